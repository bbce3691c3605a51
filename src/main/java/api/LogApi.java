/*
 * Posts a log entry keyed by functionType and reads the response body back as a raw String.
 */
package api;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LogApi {
    @POST("public/api/v1/log/insertLog")
    Observable<String> log(@Query("functionType") String functionType);
}
