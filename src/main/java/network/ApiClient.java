/*
 * Builds a shared OkHttpClient and turns Retrofit interfaces into service objects that use it.
 * getInstance lazily creates the singleton, and its constructor fills the static client,
 * optionally with custom TLS settings. createApi then builds a new Retrofit on each call,
 * defaulting to a fixed base URL, while cancelApiRequests aborts every call on that client.
 */
package network;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import app.config.AppConfig;
import app.net.logging.OkHttpLogger;

import ssl.SslHelper;

import interceptor.InnerNetworkInterceptor;
import interceptor.OuterNetworkInterceptor;

final public class ApiClient
{
    /**
     * Reassigned by every constructor call, so a direct new ApiClient() replaces the client that
     * all later createApi calls use.
     */
    public static OkHttpClient httpClient;

    public static volatile ApiClient instance;

    /**
     * Double-checked locking: the volatile field publishes a fully built instance, and the inner
     * recheck stops two threads from both constructing one.
     */
    public static ApiClient getInstance()
    {
        // Initialize only if not initialized
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }

        return instance;
    }

    public void cancelApiRequests()
    {
        if (httpClient != null) {
            // Cancels both queued and in-flight calls.
            httpClient.dispatcher().cancelAll();
        }
    }

    public ApiClient()
    {
        if (AppConfig.PROCESS_SSL)
        {
            // Network interceptors run in the order they are added, so the body logger sees each
            // request after the outer and inner interceptors have changed it.
            httpClient = new OkHttpClient.Builder()
                    .sslSocketFactory(SslHelper.getSSLSocketFactory(), SslHelper.getX509TrustManager())
                    .hostnameVerifier(SslHelper.getHostnameVerifier())
                    .addNetworkInterceptor(new OuterNetworkInterceptor())
                    .addNetworkInterceptor(new InnerNetworkInterceptor())
                    .addNetworkInterceptor(new HttpLoggingInterceptor(new OkHttpLogger()).setLevel(HttpLoggingInterceptor.Level.BODY))
                    .build();
            // Returning here stops the plain client below from replacing the TLS-configured one.
            return;
        }

        httpClient = new OkHttpClient.Builder()
                .addNetworkInterceptor(new OuterNetworkInterceptor())
                .addNetworkInterceptor(new InnerNetworkInterceptor())
                .addNetworkInterceptor(new HttpLoggingInterceptor(new OkHttpLogger()).setLevel(HttpLoggingInterceptor.Level.BODY))
                .build();
    }

    public <T> T createApi(Class<T> clazz)
    {
        return createApi("https://account.gov.mo/", clazz);
    }

    public <T> T createApi(String baseUrl, Class<T> clazz)
    {
        return (T) createService(baseUrl, httpClient, clazz);
    }

    public static Object createService(String baseUrl, OkHttpClient httpClient, Class clazz)
    {
        // Scalars is registered before Gson, so String and primitive bodies are handled as plain
        // text rather than JSON.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(httpClient)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build()
                .create(clazz);
    }
}
