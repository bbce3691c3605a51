// Stand-in for React Native (com.facebook.react:react-android). Its runtime needs native libraries (Hermes, Fabric)
// that this JVM cannot load, so this plain stand-in holds only the classes and members the app calls and runs no
// JavaScript.
package com.facebook.react;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.interfaces.fabric.ReactSurface;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;

/** Owns one React instance and the surfaces that show its components. */
public interface ReactHost {
    void start();

    void reload(String reason);

    void destroy(String reason, Exception ex);

    void invalidate();

    ReactContext getCurrentReactContext();

    ReactSurface createSurface(Context context, String moduleName, Bundle initialProps);

    void addReactInstanceEventListener(ReactInstanceEventListener listener);

    void removeReactInstanceEventListener(ReactInstanceEventListener listener);

    void onHostResume(Activity activity, DefaultHardwareBackBtnHandler defaultBackButtonImpl);

    void onHostPause(Activity activity);

    void onHostDestroy();

    void onHostDestroy(Activity activity);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    boolean onBackPressed();
}
