/*
 * Builds the shared OkHttp client and turns Retrofit service interfaces into working
 * implementations bound to fixed base addresses. The constructor, reached through the lazily
 * created singleton, sets httpClient to a client with signing, retry, network and logging
 * interceptors. Every createApi variant then builds a fresh Retrofit instance over that same
 * client, so cancelApiRequests reaches calls from all services. ApiTransformer is composed onto
 * request streams; it passes responses through and converts errors with ExceptionHandle.
 */
package api;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.functions.Function;

import java.util.concurrent.TimeUnit;

import logging.Logger;
import app.auth.AuthRetryInterceptor;
import app.auth.SignatureInterceptor;
import app.net.logging.OkHttpLogger;
import converter.ResponseConverterFactory;
import interceptor.NetworkInterceptor;
import mo.gov.dsf.common.api.exception.ExceptionHandle;
import mo.gov.dsf.common.api.response.DataResponse;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 *
 * Network request API
 */
public final class ApiClient {
    /**
     * A single shared, stateless transformer that can be reused across any number of streams.
     */
    public static ApiTransformer transformer = new ApiTransformer();

    public static OkHttpClient httpClient;

    /**
     * Retrofit tries converters in the order they are registered, so the scalars converter takes
     * String and primitive types first. For example, LogApi's Observable<String> receives the raw
     * body, and TaxApi.checkTaxAddress sends its String body as-is. Other types fall to
     * ResponseConverterFactory when isXmlVersion is true and to Gson otherwise. The result is
     * untyped, so callers cast it.
     */
    public static Object createRetrofit(String url, OkHttpClient client, Class clazz, boolean isXmlVersion) {
        return new Retrofit.Builder()
                .baseUrl(url)
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(isXmlVersion ? ResponseConverterFactory.create() : GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build()
                .create(clazz);
    }

    /**
     * All three timeouts are 60000 ms, that is 60 seconds. Caller interceptors are added as
     * network interceptors in argument order, and a null array is skipped. The method also assigns
     * a plain default client to httpClient; the constructor's assignment runs after
     * createHttpClient returns and replaces it.
     */
    public static OkHttpClient.Builder newClientBuilder(Interceptor... interceptors) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(60000L, TimeUnit.MILLISECONDS);
        builder.writeTimeout(60000L, TimeUnit.MILLISECONDS);
        builder.readTimeout(60000L, TimeUnit.MILLISECONDS);
        httpClient = new OkHttpClient.Builder().build();
        if (interceptors != null) {
            for (Interceptor ic : interceptors) {
                builder.addNetworkInterceptor(ic);
            }
        }
        return builder;
    }

    public static OkHttpClient createHttpClient(Interceptor... interceptors) {
        // AuthRetryInterceptor is an application interceptor and runs once per call, before every
        // network interceptor. The logger is added last, so it sees the request as the earlier
        // interceptors left it; BODY level logs full headers and bodies.
        return newClientBuilder(interceptors)
                .addInterceptor(new AuthRetryInterceptor())
                .addNetworkInterceptor(new NetworkInterceptor())
                .addNetworkInterceptor(new HttpLoggingInterceptor(new OkHttpLogger()).setLevel(HttpLoggingInterceptor.Level.BODY))
                .build();
    }

    /**
     * SignatureInterceptor runs as the first network interceptor because it is passed into
     * newClientBuilder before NetworkInterceptor and the logger are added.
     */
    public ApiClient() {
        httpClient = createHttpClient(new SignatureInterceptor());
    }

    /**
     * Singleton
     */
    public static volatile ApiClient instance;
    /**
     * Double-checked locking. The volatile field lets the unsynchronized first check see a fully
     * built instance, and the second check inside the lock stops two threads that both saw null
     * from each building a client.
     */
    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    /**
     * Cancels every queued and running call on the client's dispatcher. Services created through
     * createApi share httpClient, so their calls are cancelled too.
     */
    public void cancelApiRequests() {
        if (httpClient != null) {
            httpClient.dispatcher().cancelAll();
        }
    }

    /**
     * Uses the first base address, with isXmlVersion set to true.
     */
    public <T> T createApi(Class<T> clazz) {
        return createApi("https://eserv5.service.example/", clazz, true);
    }

    /**
     * Uses the second base address; createDSFApi builds exactly the same configuration.
     */
    public <T> T createDSF2Api(Class<T> clazz) {
        return createApi("https://eserv4.service.example/", clazz, true);
    }

    public <T> T createDSFApi(Class<T> clazz) {
        return createApi("https://eserv4.service.example/", clazz, true);
    }

    public <T> T createApi(Class<T> clazz, Boolean isXmlVersion) {
        return createApi("https://eserv5.service.example/", clazz, isXmlVersion.booleanValue());
    }

    public <T> T createApi(Class<T> clazz, boolean isXmlVersion) {
        return createApi("https://eserv5.service.example/", clazz, isXmlVersion);
    }

    /**
     * The unchecked cast holds because Retrofit.create returns an implementation of clazz.
     * httpClient is read at call time, so whichever client is current then is the one used.
     */
    public <T> T createApi(String baseUrl, Class<T> clazz, boolean isXmlVersion) {
        return (T) createRetrofit(baseUrl, httpClient, clazz, isXmlVersion);
    }

    public static class ApiTransformer implements ObservableTransformer {
        @Override
        public ObservableSource apply(Observable upstream) {
            // map leaves each item unchanged through ResponseMapper. onErrorResumeNext replaces
            // any upstream error with the one ErrorHandler builds, so downstream onError sees the
            // converted exception rather than the raw one.
            return upstream.map(new ResponseMapper()).onErrorResumeNext(new ErrorHandler());
        }
    }

    public static class ResponseMapper implements Function<DataResponse, DataResponse> {
        @Override
        public DataResponse apply(DataResponse response) throws Exception {
            return response;
        }
    }

    public static class ErrorHandler implements Function<Throwable, Observable<Object>> {
        @Override
        public Observable<Object> apply(Throwable throwable) throws Exception {
            // Logs the raw throwable before conversion, so the original stack trace stays in the
            // log.
            Logger.e("API ERROR", "錯誤", throwable);
            return Observable.error(ExceptionHandle.handleException(throwable));
        }
    }

}
