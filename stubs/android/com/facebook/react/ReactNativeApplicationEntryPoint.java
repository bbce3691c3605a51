// Stand-in for com.facebook.react.ReactNativeApplicationEntryPoint, which the React Native Gradle plugin generates
// (it loads React Native's native libraries). This build has no React Native runtime: nothing native is loaded,
// the call is only recorded.
package com.facebook.react;

import android.content.Context;
import android.util.Log;

public final class ReactNativeApplicationEntryPoint {

    private static boolean loaded;

    private ReactNativeApplicationEntryPoint() {
    }

    public static synchronized void loadReactNative(Context context) {
        if (!loaded) {
            loaded = true;
            Log.i("ReactNative", "loadReactNative: no native React Native libraries in this build");
        }
    }

    public static synchronized boolean isLoaded() {
        return loaded;
    }
}
