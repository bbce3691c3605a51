/*
 * Declares the tax payment service endpoints: token authentication, voucher lookup and PDF export,
 * and certificate orders and account-name changes. It also covers order creation, with per-channel
 * payment start, update, result polling and cancellation. Most results are parsed straight into
 * models or read as raw strings, with no DataResponse envelope. Each call on an existing order
 * identifies it by the orderNo path segment.
 */
package api;

import io.reactivex.rxjava3.core.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mo.gov.dsf.common.api.request.RequestBody;
import mo.gov.dsf.page.tax_payment.model.OrderNo;
import mo.gov.dsf.page.tax_payment.tax.adapter.Voucher;
import mo.gov.dsf.room.data.CheckTaxAddressData;
import mo.gov.dsf.room.data.DSFUserProfile;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

public interface TaxApi {

    //1 auth
    @Headers("Content-Type:application/json")
    @POST("public/api/v1/auth/token")
    Observable<DSFUserProfile> auth(@Body RequestBody.AccountTokenBody body);

    /**
     * Same request as auth, but returned as a retrofit2 Call. A Call runs synchronously with
     * execute() or asynchronously with enqueue(), outside RxJava.
     */
    @Headers("Content-Type:application/json")
    @POST("public/api/v1/auth/token")
    Call<DSFUserProfile> callAuth(@Body RequestBody.AccountTokenBody body);

    //2 voucher
    @GET("public/api/v1/new-voucher/{voucherNo}")
    Observable<Voucher> voucher(@Path("voucherNo") String voucherNo, @Query("aaid") String aaid);

    /**
     * A List query value is sent as one repeated parameter per element, so statuses ["A","B"]
     * becomes statuses=A&statuses=B. Boolean and int values are sent in text form, so yearNum 3
     * becomes yearNum=3.
     */
    @GET("public/api/v1/new-voucher/ownVouchers")
    Observable<List<Voucher>> ownVouchers(@Query("aaid") String aaid, @Query("accountType") String accountType, @Query("euid") String euid, @Query("specialMode") boolean specialMode, @Query("statuses") List<String> statuses, @Query("taxType") String taxType, @Query("year") int year, @Query("yearNum") int yearNum);

    @GET("public/api/v1/new-voucher/ownVouchersByVoucherNos")
    Observable<List<Voucher>> ownVouchersByVoucherNos(@Query("aaid") String aaid, @Query("euid") String euid, @Query("accountType") String accountType, @Query("voucherCodes") List<String> voucherCodes);

    @GET("public/api/v1/M8_voucher/exportPdf")
    @Streaming
    Observable<ResponseBody> m8Pdf(@Query("aaid") String aaid, @Query("accountType") String accountType, @Query("euid") String euid, @Query("voucherCode") String voucherCode);

    @GET("public/api/v1/voucherPdf/voucher")
    @Streaming
    Observable<ResponseBody> downloadVoucherPDF(@Query("aaid") String aaid, @Query("accountName") String accountName, @Query("accountType") String accountType, @Query("voucherNo") String voucherNo);

    @GET("public/api/v1/taxnos")
    Observable<List<String>> taxNos(@Query("aaid") String aaid, @Query("taxType") String taxType, @Query("accountType") String accountType);

    /**
     * The body is a prebuilt JSON String. It is sent as-is when the scalars converter is
     * registered first, as ApiClient.createRetrofit does.
     */
    @POST("public/api/v1/dsf/check-tax-address")
    Observable<CheckTaxAddressData> checkTaxAddress(@Body String json, @Query("accountType") String accountType);

    //3 new order
    @Headers("Content-Type:application/json")
    @POST("public/api/v1/new-order")
    Observable<OrderNo> order(@Body RequestBody.OrderItemsBody body, @Query("aaid") String aaid);

    @GET("public/api/v1/new-order/{orderNo}")
    Observable<OrderNo> checkOrder(@Path("orderNo") String orderNo);

    @DELETE("public/api/v1/new-order/{orderNo}")
    Observable<String> deleteOrder(@Path("orderNo") String orderNo);

    /**
     * The other payment channels' start calls take this same query set and also return a raw
     * String. Each channel has a matching update call; updateBNU reports its outcome through a
     * text parameter instead of result.
     */
    @POST("public/api/v1/new-order/{orderNo}/boc/start")
    Observable<String> startBocPay(@Path("orderNo") String orderNo, @Query("lang") String lang, @Query("tel") String tel, @Query("email") String email, @Query("receipt") boolean receipt, @Query("type") String type);

    @POST("public/api/v1/new-order/{orderNo}/boc/update")
    Observable<String> updateBOC(@Path("orderNo") String orderNo, @Query("result") String result);

    @POST("public/api/v1/new-order/{orderNo}/mpay/start")
    Observable<String> startMPay(@Path("orderNo") String orderNo, @Query("lang") String lang, @Query("tel") String tel, @Query("email") String email, @Query("receipt") boolean receipt, @Query("type") String type);

    @POST("public/api/v1/new-order/{orderNo}/mpay/update")
    Observable<String> updateMPay(@Path("orderNo") String orderNo, @Query("result") String result);

    @POST("public/api/v1/new-order/{orderNo}/bnu/start")
    Observable<String> startBnuPay(@Path("orderNo") String orderNo, @Query("lang") String lang, @Query("tel") String tel, @Query("email") String email, @Query("receipt") boolean receipt, @Query("type") String type);

    @POST("public/api/v1/new-order/{orderNo}/bnu/update")
    Observable<String> updateBNU(@Path("orderNo") String orderNo, @Query("text") String text);

    /**
     * Polls the order's payment state for the given channel and returns it as an OrderNo.
     */
    @GET("public/api/v1/new-order/{orderNo}/pay/pull")
    Observable<OrderNo> pullOrderResult(@Path("orderNo") String orderNo, @Query("channel") String channel);

    @POST("public/api/v1/new-order/{orderNo}/pay/cancel")
    Observable<String> cancelOrder(@Path("orderNo") String orderNo, @Query("channel") String channel);

    @GET("public/api/v1/new-order/export/payment")
    @Streaming
    Observable<ResponseBody> downloadNewPDF(@Query("aaid") String aaid, @Query("orderNo") String orderNo);

    /**
     * Works like the other start calls but also takes taxNo, and its parameters come in a
     * different order, so positional arguments must follow this signature.
     */
    @POST("public/api/v1/new-order/{orderNo}/gov/start")
    Observable<String> startGov(@Path("orderNo") String orderNo, @Query("lang") String lang, @Query("type") String type, @Query("taxNo") String taxNo, @Query("tel") String tel, @Query("email") String email, @Query("receipt") boolean receipt);

    //4 update name
    @POST("public/api/v1/dsf/account-name")
    Observable<Map<String, String>> changeAccountName(@Body RequestBody.AccountTokenBody body);

    /**
     * The map is serialized as the JSON body, so its keys become the request's field names.
     */
    @Headers("Content-Type:application/json")
    @POST("public/api/v1/new-cert/submit")
    Observable<OrderNo> certOrder(@Body HashMap<String, Object> hashMap);

    /**
     * An overload with the same name that sends no body. The order is identified only by the
     * uniqueSeq path segment and the aaid query.
     */
    @Headers("Content-Type:application/json")
    @POST("public/api/v1/new-cert/supplement/{uniqueSeq}")
    Observable<OrderNo> certOrder(@Path("uniqueSeq") String uniqueSeq, @Query("aaid") String aaid);

    /**
     * employerNos is expanded into one repeated query parameter per employer number.
     */
    @POST("public/api/v1/m3m4/sendSms")
    Observable<String> sendM3M4Sms(@Query("aaid") String aaid, @Query("mobile") String mobile, @Query("year") int year, @Query("employerNos") List<String> employerNos, @Query("lang") String lang);




}
