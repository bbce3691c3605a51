/*
 * Signs each outgoing request with a Base64 HMAC-SHA256 digest and adds fixed client headers.
 * intercept builds the signature from the untouched request, then adds version, platform,
 * language, device and signature headers, plus AAID for logged-in users who have one. The signed
 * text is the URL path, then the non-empty query values in key order, then, for POST, the form
 * values in key order or the raw body, with line breaks removed. sign builds the same text from a
 * URL and a parameter map. Both load the key lazily and share it through a static field.
 */
package app.auth;

import android.net.Uri;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.TreeSet;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import app.account.UserSession;

import logging.Logger;

import mo.gov.dsf.R;
import mo.gov.dsf.application.BaseApplication;
import mo.gov.dsf.application.CustomApplication;
import mo.gov.dsf.common.utils.FileUtils;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public class SignatureInterceptor implements Interceptor {

    /**
     * Stays null until getKeys first loads it; after that it is shared by sign and every
     * interceptor instance.
     */
    public static byte[] signKey;

    /**
     * BASE64加密,HmacSHA256
     */
    public static String encrypt(byte[] signKey, String text) {
        // A missing key yields null, which the callers turn into an empty signature.
        if (signKey == null)
            return null;

        Mac sha256_HMAC;
        byte[] encoder;
        try {
            // Any failure, including a null text raising NullPointerException, returns null
            // instead of throwing.
            SecretKeySpec secret_key = new SecretKeySpec(signKey, "HmacSHA256");
            sha256_HMAC = Mac.getInstance("HmacSHA256");
            sha256_HMAC.init(secret_key);
            encoder = sha256_HMAC.doFinal(text.getBytes(StandardCharsets.UTF_8));
            return Base64Encoder.encode(encoder);
        } catch (Exception e) {
            return null;
        }
    }

    public static byte[] getKeys() {
        if (signKey == null) {
            // A load that returns null is attempted again on the next call.
            signKey = FileUtils.getSignKey(CustomApplication.getInstance(), "keys/signing.key");
        }
        return signKey;
    }

    public static String sign(String url, HashMap<String, Object> param) {
        Uri uri = Uri.parse(url);
        String frontUrl = uri.getHost();
        if (uri.getPort() > 8000) {
            frontUrl += ":" + uri.getPort();
        }

        StringBuffer base = new StringBuffer();
        if ((url.indexOf("?") != -1)) {
            base.append(url.substring(url.indexOf(frontUrl) + frontUrl.length(), url.indexOf("?")));
        } else {
            base.append(url.substring(url.indexOf(frontUrl) + frontUrl.length()));
        }
        // Only values are appended, never keys, in sorted key order. For a repeated key,
        // getQueryParameter gives the first value.
        TreeSet<String> sortUrl = new TreeSet<>(uri.getQueryParameterNames());
        for (String key : sortUrl) {
            String value = uri.getQueryParameter(key);
            if (!TextUtils.isEmpty(value)) {
                base.append(value);
            }

        }

        // signBody is taken out of the caller's map and appended after all other values, whatever
        // its key would sort to.
        if (param != null && !param.isEmpty()) {
            Object signBody = param.get("signBody");
            if (signBody != null) {
                param.remove("signBody");
            }

            TreeSet<String> sortPare = new TreeSet<>(param.keySet());
            for (String key : sortPare) {
                Object value = param.get(key);
                if (value != null && !TextUtils.isEmpty(value.toString())) {
                    // Carriage returns and newlines are dropped, so "a\r\nb" signs as "ab".
                    base.append(value.toString().replaceAll("\r|\n", ""));
                }
            }
            if (signBody != null) {
                String bodyStr = signBody.toString();
                if (!TextUtils.isEmpty(bodyStr)) {
                    base.append(bodyStr.replaceAll("\r|\n", ""));
                }
            }
        }
        String originRawData = base.toString();

        String string = encrypt(getKeys(), originRawData);
        if (string == null) {
            string = "";
        }
        return string;
    }

    public final String buildSignature(Request original) {
        HttpUrl uri = original.url();
        String url = uri.url().toString();
        String frontUrl = uri.host();
        if (uri.port() > 8000) {
            frontUrl += ":" + uri.port();
        }

        StringBuffer base = new StringBuffer();
        if ((url.indexOf("?") != -1)) {
            base.append(url.substring(url.indexOf(frontUrl) + frontUrl.length(), url.indexOf("?")));
        } else {
            base.append(url.substring(url.indexOf(frontUrl) + frontUrl.length()));

        }
        TreeSet<String> sortUrl = new TreeSet<>(uri.queryParameterNames());
        for (String key : sortUrl) {
            String value = uri.queryParameter(key);
            if (!TextUtils.isEmpty(value)) {
                base.append(value);
            }
        }

        // Only POST bodies are signed; other methods sign the path and query values alone.
        if ("POST".equalsIgnoreCase(original.method())) {
            final RequestBody body = original.body();

            try {
                // A body of unknown length (-1) or of zero length adds nothing.
                if (body.contentLength() > 0) {
                    if (body instanceof FormBody) {
                        FormBody formBody = (FormBody) original.body();
                        // A repeated form field keeps only its last value, because put replaces
                        // the earlier entry.
                        ArrayMap<String, String> pareMap = new ArrayMap<>();
                        for (int i = 0; i < formBody.size(); i++) {
                            pareMap.put(formBody.name(i), formBody.value(i));
                        }
                        TreeSet<String> sortPare = new TreeSet<>(pareMap.keySet());
                        for (String key : sortPare) {
                            String value = pareMap.get(key);
                            if (!TextUtils.isEmpty(value)) {
                                base.append(value.replaceAll("\r|\n", ""));
                            }
                        }
                    } else {
                        // Non-form bodies are written into a buffer and appended as one UTF-8
                        // string, so {"a":1} adds {"a":1}.
                        Buffer buffer = new Buffer();
                        body.writeTo(buffer);
                        String requestBodyDump = buffer.readUtf8();
                        if (!TextUtils.isEmpty(requestBodyDump)) {
                            base.append(requestBodyDump.replaceAll("\r|\n", ""));
                        }
                    }
                }
            } catch (IOException e) {
                // After an I/O error, signing continues with only the path and query.
                e.printStackTrace();
            }
        }
        String originRawData = base.toString();
        Logger.d(url + ">>加密前", originRawData);
        String string = encrypt(getKeys(), originRawData);
        if (string == null) {
            string = "";
        }
        return string;
    }

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request original = chain.request();

        // Computed before the headers below are added, so none of them are covered by the
        // signature.
        String signature = buildSignature(original);

        // Request customization: add request headers
        Request.Builder requestBuilder = original.newBuilder()
                .addHeader("Api-version", "1.0.0")
                .addHeader("App-version", CustomApplication.getAppVersion())
                .addHeader("Platform", "AND")
                .addHeader("DSF-Signature", signature)
                .addHeader("language", BaseApplication.getCurrentActivity() != null ? BaseApplication.getCurrentActivity()
                        .getString(R.string.lang) : CustomApplication.getInstance().getString(R.string.lang))
                .addHeader("source", "MTX")
                .addHeader("UUID", CustomApplication.getIDeviceId());

        // addHeader appends, so a request that already has one of these header names ends up
        // sending two values.
        if (UserSession.getInstance().isLogin()
                && !TextUtils.isEmpty(UserSession.getInstance().getProfile().getAAID())) {
            requestBuilder.addHeader("AAID", UserSession.getInstance().getProfile().getAAID());
        }

        Request request = requestBuilder.build();
        return chain.proceed(request);
    }

}
