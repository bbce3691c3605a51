package app.auth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.InterruptedIOException;

import com.google.gson.JsonParser;

import converter.ResponseConverterFactory;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.Util;

/**
 * An interceptor for OkHttp to set authenticator
 *
 */
public abstract class RetryInterceptor implements Interceptor {

    /**
     * Authenticator interface for the interceptor, which defines the basic behaviours of an
     * authenticator.
     *
     * <p>Implementations should resolve whether or not the authentication valid for each request,
     * and perform retry if needed.
     *
     */
    public interface Authenticator {

        /**
         * Prepares authentication for the given request, only if there is needed to do so.
         *
         * @param request the original request
         * @return a resolved request with valid authentication information, or just the original
         *     request if this is not needed
         * @throws IOException when an I/O error occurs
         */
        @NonNull
        Request authenticate(Request request) throws IOException;

        /**
         * Retries authentication for a specific response, based on the call's response code,
         * or return {@code null} if it is not needed to retry.
         *
         * @param response the original response
         * @param callResponseCode the code of response, in case the code is not contained in response
         * @return the retried request, or {@code null} if no need to retry
         * @throws IOException when an I/O error occurs
         */
        @Nullable
        Request retryAuthentication(Response response, int callResponseCode) throws IOException;

    }

    public final int maxRetries;
    public final int retryDelayMillis;

    /**
     * Creates the interceptor with configurations on retries
     *
     * @param maxRetries the max number of attempts that is allowed
     * @param retryDelayMillis the delay duration (in millisecond) between each retry,
     *     0 means no delay between retries
     */
    public RetryInterceptor(int maxRetries, int retryDelayMillis) {
        this.maxRetries = maxRetries;
        this.retryDelayMillis = retryDelayMillis;
    }

    /**
     * Returns the authenticator to be used in this interceptor
     *
     * @return the authenticator to be used for prepare and retry authentication of a request
     */
    public abstract Authenticator getAuthenticator();

    /**
     * The server's own code in a JSON body (ResponseConverterFactory.serverCode), so that code 21 on
     * a successful response is seen; otherwise the HTTP status. Only a JSON body is read, so
     * downloads are not copied into memory.
     */
    public final int getResponseCode(Response response) {
        final MediaType type = response.body() != null ? response.body().contentType() : null;
        if (type != null && "json".equals(type.subtype())) {
            try {
                Integer code = ResponseConverterFactory.serverCode(
                        JsonParser.parseString(response.peekBody(Long.MAX_VALUE).string()));
                if (code != null) {
                    return code;
                }
            } catch (IOException | RuntimeException e) {
                // A body that is not valid JSON: the HTTP status stands.
            }
        }
        return response.code();
    }

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        // Fetched per call, so an authenticator swapped by AuthenticatorHolder applies from the
        // next call.
        final Authenticator authenticator = getAuthenticator();
        Request request = authenticator.authenticate(chain.request());
        Response response = null;

        // maxRetries counts total attempts, not extra ones: 2 means at most two proceed calls.
        // With 0 or less the loop is skipped and null is returned.
        for (int i = 0; i < maxRetries; ++i) {
            response = chain.proceed(request);
            final int responseCode = getResponseCode(response);

            // Any 2xx ends the loop; other codes are offered to the authenticator.
            if (response.isSuccessful() && !GovAuthenticator.retryCode(responseCode)) {
                break;
            }

            final Request retryRequest = authenticator.retryAuthentication(response, responseCode);
            // Null means no retry is wanted, so the last response is returned to the caller.
            if (retryRequest == null) {
                break;
            }

            // On the last attempt the response stays open and is returned. Earlier ones are closed
            // before proceed runs again, as OkHttp requires.
            if (i != maxRetries - 1) {
                request = retryRequest;
                Util.closeQuietly(response.body());

                if (retryDelayMillis > 0) {
                    try {
                        // Runs only between attempts; with (2, 1000) a failing call waits one
                        // second at most.
                        Thread.sleep(retryDelayMillis);
                    } catch (InterruptedException e) {
                        // Restores the interrupt flag and reports it as the IOException type
                        // OkHttp callers handle.
                        Thread.currentThread().interrupt();
                        throw new InterruptedIOException();
                    }
                }
            }
        }

        return response;
    }

}
