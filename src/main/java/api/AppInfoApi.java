/*
 * Declares public endpoints for location info, maintenance status, payment-tool icons and feedback
 * submission. appInfo and appInfo2 call the same path and differ only in returning a Single or an
 * Observable.
 */
package api;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

import mo.gov.dsf.common.api.request.RequestBody;
import mo.gov.dsf.common.api.response.DataResponse;
import mo.gov.dsf.common.api.response.EmptyData;
import mo.gov.dsf.page.setting.model.AppInfo;
import mo.gov.dsf.page.setting.model.PayIcon;

import place.PlaceInfo;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AppInfoApi {
  @Headers("Content-Type:application/json")
  @POST("json/about/about_location.ashx")
  Observable<DataResponse<List<PlaceInfo>>> place(@Query("lang") String lang);

  @GET("json/maintenance/maintenance.ashx")
  @Headers("Content-Type:application/json")
  Observable<DataResponse<AppInfo>> appInfo2(@Query("lang") String lang);

  @GET("json/maintenance/maintenance.ashx")
  @Headers("Content-Type:application/json")
  Single<DataResponse<AppInfo>> appInfo(@Query("lang") String lang);

  /**
   * The absolute URL overrides the client's base address. The no-cache headers ask for a fresh
   * copy instead of a cached one.
   */
  @GET("https://eserv5.service.example/MacauTax/icon/paytools.json")
  @Headers({
      "Cache-Control: no-cache",
      "Pragma: no-cache",
      "Expires: 0",
  })
  Observable<List<PayIcon>> getPaymentToolIcon();

  /**
   * The leading slash resolves the path from the host root and drops any path segment of the base
   * URL; sendOpinions resolves the same way.
   */
  @POST("/AppServices/public/inquire")
  Observable<DataResponse<EmptyData>> sendEmail(@Body RequestBody.FeedbackBody body);

  @POST("/AppServices/public/advice")
  Observable<DataResponse<EmptyData>> sendOpinions(@Body RequestBody.FeedbackBody body);

}
