package helper;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.WritableMap;

/**
 * Builds the one map a module hands to a JavaScript callback. Fields put since the last cleanResponse go out
 * with invokeResponse; invokeError and invokeCancel send a map of their own.
 */
public class ResponseHelper {

    private WritableMap response;

    public ResponseHelper() {
        cleanResponse();
    }

    public void cleanResponse() {
        response = Arguments.createMap();
    }

    public void putString(String key, String value) {
        response.putString(key, value);
    }

    public void putDouble(String key, double value) {
        response.putDouble(key, value);
    }

    public void invokeResponse(Callback callback) {
        if (callback != null) {
            callback.invoke(response);
        }
    }

    public void invokeError(Callback callback, String error) {
        WritableMap map = Arguments.createMap();
        map.putString("error", error);
        if (callback != null) {
            callback.invoke(map);
        }
    }

    public void invokeCancel(Callback callback) {
        WritableMap map = Arguments.createMap();
        map.putBoolean("didCancel", true);
        if (callback != null) {
            callback.invoke(map);
        }
    }
}
