/*
 * Declares Retrofit endpoints for an OAuth-style account service: token exchange and refresh,
 * profile lookup and token revocation. Every POST is form-encoded, and every GET passes the
 * caller's Authorization header. Instances come from ApiClient.createApi, whose Retrofit setup
 * lets Observable methods run through RxJava and Call methods be executed directly.
 */
package network;

import io.reactivex.rxjava3.core.Observable;

import mo.gov.dsf.page.govaccount.model.AccessToken;
import mo.gov.dsf.page.govaccount.model.CorpEntityProfile;
import mo.gov.dsf.page.govaccount.model.GovEntityProfile;
import mo.gov.dsf.page.govaccount.model.UserProfile;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface AccountApi
{
    /**
     * The overloads differ only by the client_secret field, so a caller without a secret uses the
     * shorter form.
     */
    @POST("o/token/")
    @FormUrlEncoded
    Observable<AccessToken> refreshToken(
            @Field("client_id") String clientId,
            @Field("refresh_token") String token,
            @Field("grant_type") String grant);

    @POST("o/token/")
    @FormUrlEncoded
    Observable<AccessToken> refreshToken(
            @Field("client_id") String clientId,
            @Field("client_secret") String clientSecret,
            @Field("refresh_token") String token,
            @Field("grant_type") String grant);

    /**
     * Exchanges an authorization code for tokens, sending the redirect URI alongside the code and
     * grant type.
     */
    @POST("o/token/")
    @FormUrlEncoded
    Observable<AccessToken> getTokenByCode(
            @Field("client_id") String clientId,
            @Field("code") String code,
            @Field("redirect_uri") String redirectUri,
            @Field("grant_type") String grant);

    @POST("o/token/")
    @FormUrlEncoded
    Observable<AccessToken> getTokenByCode(
            @Field("client_id") String clientId,
            @Field("client_secret") String clientSecret,
            @Field("code") String code,
            @Field("redirect_uri") String redirectUri,
            @Field("grant_type") String grant);



    /**
     * Same request as refreshToken, but returned as a Call so it can be executed synchronously
     * rather than subscribed to.
     */
    @POST("o/token/")
    @FormUrlEncoded
    Call<AccessToken> callRefreshToken(
            @Field("client_id") String clientId,
            @Field("refresh_token") String token,
            @Field("grant_type") String grant);

    @POST("o/token/")
    @FormUrlEncoded
    Call<AccessToken> callRefreshToken(
            @Field("client_id") String clientId,
            @Field("client_secret") String clientSecret,
            @Field("refresh_token") String token,
            @Field("grant_type") String grant);

    /**
     * All three profile methods hit the same path and differ only in the Gson target type, so the
     * caller must pick the one matching the response shape. The header value is sent as given, so
     * it must already carry any scheme prefix.
     */
    @GET("o/profile/")
    Observable<UserProfile> getPersonalProfile(
            @Header("Authorization") String bearerToken);

    @GET("o/profile/")
    Observable<CorpEntityProfile> getCorpEntityProfile(
            @Header("Authorization") String bearerToken);

    @GET("o/profile/")
    Observable<GovEntityProfile> getGovEntityProfile(
            @Header("Authorization") String bearerToken);

    /**
     * The bodiless reply is wrapped in Response so callers can inspect the HTTP status.
     */
    @POST("o/revoke_token/")
    @FormUrlEncoded
    Observable<Response<Void>> revokeToken(
            @Field("client_id") String clientId,
            @Field("token") String token);
}
