/*
 * Builds Retrofit service proxies that share one OkHttp client. The client is created once, when
 * the object is first used, with 60-second connect, write and read timeouts and a logging
 * interceptor. The public createApi wraps that client with scalar and Gson converters and an
 * RxJava 3 call adapter.
 */
package mo.gov.dsf.webview.api

import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import okhttp3.logging.HttpLoggingInterceptor

object IApiFactory {
    private val defaultBaseUrl = "https://service.example/"
    const val WRITE_TIME_OUT_DEFAULT = 60 * 1000
    const val READ_TIME_OUT_DEFAULT = 60 * 1000
    const val CONNECTION_TIME_OUT_DEFAULT = 60 * 1000

    /**
     * Built with no extra interceptors, so every public createApi call reuses this plain client.
     */
    private var okHttpClient: OkHttpClient = createHttpClient()

    private fun createHttpClientBuilder(vararg networkInterceptors: Interceptor): OkHttpClient.Builder = OkHttpClient.Builder().apply {
        connectTimeout(CONNECTION_TIME_OUT_DEFAULT.toLong(), TimeUnit.MILLISECONDS)
        writeTimeout(WRITE_TIME_OUT_DEFAULT.toLong(), TimeUnit.MILLISECONDS)
        readTimeout(READ_TIME_OUT_DEFAULT.toLong(), TimeUnit.MILLISECONDS)
        for (interceptor in networkInterceptors) {
            this.addNetworkInterceptor(interceptor)
        }
    }

    fun createHttpClient(vararg networkInterceptors: Interceptor): OkHttpClient {
        val builder = createHttpClientBuilder(*networkInterceptors)
        // The logging interceptor is added last, so it sees each request after the caller's
        // network interceptors have changed it.
        return builder.addNetworkInterceptor(HttpLoggingInterceptor())
            .build()
    }

    fun <T> createApi(baseUrl: String = defaultBaseUrl, apiClass: Class<T>): T =
        createApi(baseUrl, okHttpClient, apiClass)

    private fun <T> createApi(baseUrl: String, client: OkHttpClient, apiClass: Class<T>): T =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build()
            .create(apiClass)

}
