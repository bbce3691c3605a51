package api;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import mo.gov.dsf.common.api.request.RequestBody;
import mo.gov.dsf.common.api.response.DataResponse;
import mo.gov.dsf.page.service.search.model.SearchResult;

import model.SearchMotorTaxItem;
import model.VehicleTaxResult;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface SearchApi {

    /**
     * Unlike the other lookups here, this result is a list of SearchResult.
     */
    @POST("AppServices/public/EQRYNIPREFUNDLITE")
    Observable<DataResponse<List<SearchResult>>> searchTaxRefundPlant(@Body RequestBody.NidYearBody body);

    @POST("AppServices/public/EQRY137LITE")
    Observable<DataResponse<SearchResult>> searchTaxRefundInfo(@Body RequestBody.NidYearBody body);

    @POST("AppServices/public/EQRYVALIDSTORELITE")
    Observable<DataResponse<SearchResult>> searchValidityBusiness(@Body RequestBody.CadBody body);

    @POST("AppServices/public/EQRYM16LITE")
    Observable<DataResponse<SearchResult>> searchTaxNotice(@Body RequestBody.NidYearBody body);

    /**
     * This method and searchBrandVehicleList post the same body type to the same path with the
     * same lang query. The only difference is the element type the response is parsed into, so the
     * method the caller picks decides which model the data is read as.
     */
    @Headers("Content-Type:application/json")
    @POST("json/ivm/app_ivm.aspx")
    Observable<DataResponse<List<SearchMotorTaxItem>>> searchVehicleList(@Query("lang") String lang, @Body RequestBody.TaxTypeBody body);

    @Headers("Content-Type:application/json")
    @POST("json/ivm/app_ivm.aspx")
    Observable<DataResponse<List<VehicleTaxResult>>> searchBrandVehicleList(@Query("lang") String lang, @Body RequestBody.TaxTypeBody body);
}
