/*
 * Declares the Retrofit endpoints for sign-in, token and profile calls, address lookup and
 * submission, and per-account tax record queries. Each method returns a cold Observable, so no
 * request is sent until something subscribes. Every path resolves against the base URL the
 * interface is created with. Most results arrive wrapped in DataResponse, while several tax-record
 * queries are parsed straight into their model types.
 */
package api;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.tax.TaxpayerRecord;
import mo.gov.dsf.common.api.request.RequestBody;
import mo.gov.dsf.common.api.response.DataResponse;
import mo.gov.dsf.common.api.response.EmptyData;
import mo.gov.dsf.page.service.search.model.SearchResult;
import mo.gov.dsf.room.data.AccessToken;
import mo.gov.dsf.room.data.Andar;
import mo.gov.dsf.room.data.BankRecord;
import mo.gov.dsf.room.data.DSFUserProfile;
import mo.gov.dsf.room.data.EmailAddress;
import mo.gov.dsf.room.data.JobRecord;
import mo.gov.dsf.room.data.MacauAddress;
import mo.gov.dsf.room.data.PersonalDebt;
import mo.gov.dsf.room.data.RebatePlan;
import mo.gov.dsf.room.data.TaxAddressResult;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AccountApi {

    /**
     * Sends the keyword body and expects a list of address matches inside the DataResponse
     * envelope.
     */
    @POST("mws82/Tx820040")
    Observable<DataResponse<List<MacauAddress>>> quireAddress(@Body RequestBody.KeywordDataBody body);

    @POST("AppServices/Login")
    Observable<DataResponse<AccessToken>> login(@Body RequestBody.CredentialsBody body);

    @POST("AppServices/app/gbase")
    Observable<DataResponse<EmptyData>> updateToken(@Body RequestBody.TokenUsernameBody body);

    @POST("mws82/Tx820031")
    Observable<DataResponse<TaxAddressResult>> submitAddress(@Body RequestBody.SubmitTaxInfoBody body);

    @POST("mws82/Tx820050")
    Observable<DataResponse<ArrayList<String>>> confirmAddress(@Body RequestBody.SubmitTaxInfoBody body);

    /**
     * No body is sent, so the request carries only what the client's interceptors add.
     */
    @POST("AppServices/Logout")
    Observable<DataResponse<EmptyData>> logout();

    @POST("AppServices/app/profile")
    Observable<DataResponse<DSFUserProfile>> profile();

    /**
     * Same endpoint and result type as the overload above, but here the caller passes the
     * Authorization header value explicitly.
     */
    @POST("AppServices/app/profile")
    Observable<DataResponse<DSFUserProfile>> profile(@Header("Authorization") String tokenHeader);

    @POST("AppServices/app/glang")
    Observable<DataResponse<EmptyData>> changeLang(@Body RequestBody.BaseRequest body);

    // TAX REGULATION

    @GET("mtws22vnd/public/api/v1/taxInfo/search/txEmailAddress")
    Observable<DataResponse<EmailAddress>> mailingInfo(@Query("accountType") String accountType);

    /**
     * Unlike the calls above, the body is parsed directly as a list of records with no
     * DataResponse envelope, so wrapper-based response handling does not apply to it.
     */
    @GET("mtws22vnd/public/api/v1/taxInfo/search/eqry137")
    Observable<List<TaxpayerRecord>> refundTax(@Query("accountType") String accountType);

    @GET("mtws22vnd/public/api/v1/taxInfo/search/acctransfer")
    Observable<BankRecord> bankRecord();

    /**
     * Parsed as a map from string keys to lists of rebate plans.
     */
    @GET("mtws22vnd/public/api/v1/taxInfo/search/eqryNipredund")
    Observable<Map<String, List<RebatePlan>>> taxRebatePlan(@Query("accountType") String accountType);

    @GET("mtws22vnd/public/api/v1/taxInfo/search/debt")
    Observable<PersonalDebt> personalDebt(@Query("accountType") String accountType);

    @GET("mtws22vnd/public/api/v1/taxInfo/search/eqry252")
    Observable<List<JobRecord>> jobRecord(@Query("accountType") String accountType);

    /**
     * Retrofit skips null query values, so a null argument leaves that parameter out of the URL.
     */
    @GET("mtws22vnd/public/api/v1/taxInfo/search/eqryValidstorelit")
    Observable<SearchResult> searchValidityBusiness(@Query("cad") String cad, @Query("cadx") String cadx, @Query("name") String name);

    @POST("mws82/Tx820051")
    Observable<DataResponse<List<Andar>>> loadAndar(@Body RequestBody.DataWrapperBody body);
}
