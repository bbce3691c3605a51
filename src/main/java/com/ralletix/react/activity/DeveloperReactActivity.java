/*
 * Shows a component of the application-wide ReactHost, which comes from the Application. onCreate
 * starts the host, then creates and starts a surface and sets its view as the content. After that,
 * lifecycle calls, activity results and back presses are forwarded to the host. Because the host
 * outlives the activity, onDestroy stops only this activity's surface and reports the destroy to
 * the host. sendEvent emits through whatever React context the host has at that moment.
 */
package com.ralletix.react.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactHost;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.interfaces.fabric.ReactSurface;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.util.Map;

/**
 * Shows a component of the application's own React host (its bundle asset, or the development server when
 * the host has developer support). The component is the "appName" of the launch options, which the intent
 * carries as the bundle extra "react_launch_options".
 */
public class DeveloperReactActivity extends RxBaseActivity implements DefaultHardwareBackBtnHandler {

    public static final String EXTRA_LAUNCH_OPTIONS = "react_launch_options";

    public ReactHost reactHost;
    public ReactSurface reactSurface;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle launchOptions = getIntent().getBundleExtra(EXTRA_LAUNCH_OPTIONS);
        // Without launch options the component name is null.
        String componentName = launchOptions != null ? launchOptions.getString("appName") : null;
        reactHost = ((ReactApplication) getApplication()).getReactHost();
        // The host is started before the surface is created from it.
        reactHost.start();
        reactSurface = reactHost.createSurface(this, componentName, launchOptions);
        reactSurface.start();
        setContentView(reactSurface.getView());
    }

    /** Sends an event to JavaScript, with success = 1 in every payload as the bundle container does. */
    public void sendEvent(String eventName, Map<String, Object> params) {
        // Events sent before onCreate sets the host, or while it has no current context, are
        // dropped.
        if (reactHost == null) {
            return;
        }
        ReactContext context = reactHost.getCurrentReactContext();
        if (context == null) {
            return;
        }
        // "success" is put after the conversion, so it replaces any "success" in params.
        WritableMap payload = Arguments.makeNativeMap(params);
        payload.putInt("success", 1);
        // A failing emit is ignored, and the caller learns nothing of it.
        try {
            context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, payload);
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        reactHost.onHostResume(this, this);
    }

    @Override
    protected void onPause() {
        reactHost.onHostPause(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (reactSurface != null) {
            reactSurface.stop();
            // The field is cleared so the surface is stopped only once.
            reactSurface = null;
        }
        if (reactHost != null) {
            reactHost.onHostDestroy(this);
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        reactHost.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back goes to JavaScript first; if it is not handled, invokeDefaultOnBackPressed gives
        // the normal back.
        if (!reactHost.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        super.onBackPressed();
    }
}
