package app.auth;

import android.util.Base64;

/**
 * Base64 text of the signature bytes, on one line (it is sent as a header value).
 */
public final class Base64Encoder {

    private Base64Encoder() {
    }

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
