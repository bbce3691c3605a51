// Stand-in for React Native (com.facebook.react:react-android). Its runtime needs native libraries (Hermes, Fabric)
// that this JVM cannot load, so this plain stand-in holds only the classes and members the app calls and runs no
// JavaScript.
package com.facebook.react.bridge;

import java.util.List;
import java.util.Map;

/** Builds the maps and arrays that go to JavaScript. */
public class Arguments {

    public static WritableMap createMap() {
        return new JavaOnlyMap();
    }

    public static WritableArray createArray() {
        return new JavaOnlyArray();
    }

    /** Copies a Java map (nested maps and lists included); a null map gives an empty one. */
    public static WritableMap makeNativeMap(Map<String, Object> map) {
        WritableMap result = createMap();
        if (map == null) {
            return result;
        }
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            if (value == null) {
                result.putNull(key);
            } else if (value instanceof Boolean) {
                result.putBoolean(key, (Boolean) value);
            } else if (value instanceof Number) {
                result.putDouble(key, ((Number) value).doubleValue());
            } else if (value instanceof Map) {
                @SuppressWarnings("unchecked")
                Map<String, Object> child = (Map<String, Object>) value;
                result.putMap(key, makeNativeMap(child));
            } else if (value instanceof List) {
                result.putArray(key, makeNativeArray((List<?>) value));
            } else {
                result.putString(key, value.toString());
            }
        }
        return result;
    }

    private static WritableArray makeNativeArray(List<?> list) {
        WritableArray result = createArray();
        for (Object value : list) {
            if (value == null) {
                result.pushNull();
            } else if (value instanceof Boolean) {
                result.pushBoolean((Boolean) value);
            } else if (value instanceof Number) {
                result.pushDouble(((Number) value).doubleValue());
            } else if (value instanceof Map) {
                @SuppressWarnings("unchecked")
                Map<String, Object> child = (Map<String, Object>) value;
                result.pushMap(makeNativeMap(child));
            } else if (value instanceof List) {
                result.pushArray(makeNativeArray((List<?>) value));
            } else {
                result.pushString(value.toString());
            }
        }
        return result;
    }
}
