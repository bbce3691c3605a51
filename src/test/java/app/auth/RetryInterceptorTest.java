/*
 * Runs a RetryInterceptor ahead of a fake server interceptor. The server answers HTTP 200 with
 * code 21 unless the Authorization header is "renewed". The test's authenticator renews the header
 * when retryCode accepts the code, so exactly one resend is expected.
 */
package app.auth;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** Signed-in calls: a reply that carries the server's code 21 (token invalid) is authenticated anew and sent again. */
public class RetryInterceptorTest {

    @Test
    public void aSuccessfulReplyWithCode21IsSentAgainWithANewToken() throws Exception {
        RetryInterceptor retry = new RetryInterceptor(2, 0) {
            @Override
            public Authenticator getAuthenticator() {
                return new Authenticator() {
                    @Override
                    public Request authenticate(Request request) {
                        // Passes the request through unchanged, so the first send keeps the
                        // "expired" header.
                        return request;
                    }

                    @Override
                    public Request retryAuthentication(Response response, int callResponseCode) {
                        // Returns null for codes that retryCode rejects; the test needs it to
                        // accept the code passed for the code-21 reply.
                        return GovAuthenticator.retryCode(callResponseCode)
                                ? response.request().newBuilder().header("Authorization", "renewed").build() : null;
                    }
                };
            }
        };
        List<String> sent = new ArrayList<>();
        // Added after the retry interceptor, this one plays the server: it records each header and
        // never calls proceed, so no network is used.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(retry).addInterceptor(chain -> {
            String token = chain.request().header("Authorization");
            sent.add(token);
            // The HTTP status is 200 both times; only the code in the body differs.
            String body = "renewed".equals(token) ? "{\"code\":0,\"data\":{}}" : "{\"code\":21,\"msg\":\"token invalid\"}";
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(body, MediaType.get("application/json; charset=utf-8"))).build();
        }).build();

        try (Response response = client.newCall(new Request.Builder().url("https://service.example/api")
                .header("Authorization", "expired").build()).execute()) {
            // The first send is refused, and the renewed one gets code 0 and is not sent again.
            assertEquals(Arrays.asList("expired", "renewed"), sent);
            assertEquals("{\"code\":0,\"data\":{}}", response.body().string());
        }
    }
}
