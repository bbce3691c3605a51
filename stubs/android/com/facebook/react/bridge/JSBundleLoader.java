// Stand-in for React Native (com.facebook.react:react-android). Its runtime needs native libraries (Hermes, Fabric)
// that this JVM cannot load, so this plain stand-in holds only the classes and members the app calls and runs no
// JavaScript.
package com.facebook.react.bridge;

import android.content.Context;

/** Names the JavaScript bundle a host is to load: an asset ("assets://...") or a file path. */
public class JSBundleLoader {

    private final String sourceUrl;

    private JSBundleLoader(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public static JSBundleLoader createAssetLoader(Context context, String assetUrl, boolean loadSynchronously) {
        return new JSBundleLoader(assetUrl);
    }

    public static JSBundleLoader createFileLoader(String fileName) {
        return new JSBundleLoader(fileName);
    }

    public String getSourceUrl() {
        return sourceUrl;
    }
}
