/*
 * Declares two banner endpoints keyed by language, one returning a list of Banner items and the
 * other a single Banner2, both wrapped in DataResponse.
 */
package api;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import mo.gov.dsf.common.api.response.DataResponse;
import mo.gov.dsf.main.model.Banner;
import mo.gov.dsf.main.model.Banner2;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface BannerApi {

    @GET("json/banner/banner1.ashx")
    Observable<DataResponse<List<Banner>>> banner(@Query("lang") String lang);

    @GET("json/banner/banner2.ashx")
    Observable<DataResponse<Banner2>> banner2(@Query("lang") String lang);

}
