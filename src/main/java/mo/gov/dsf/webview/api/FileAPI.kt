/*
 * Declares suspending calls that fetch a file from a full URL, by POST or GET, with optional extra
 * headers, returning the raw response body.
 */
package mo.gov.dsf.webview.api

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

interface FileAPI {
    @POST
    suspend fun downloadFileByPostCoroutine(@Url url: String, @HeaderMap headers: Map<String, String>? = null): Response<ResponseBody>

    @GET
    suspend fun downloadFileByGetCoroutine(@Url url: String, @HeaderMap headers: Map<String, String>? = null): Response<ResponseBody>

}
