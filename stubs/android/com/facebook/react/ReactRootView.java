// Stand-in for React Native (com.facebook.react:react-android). Its runtime needs native libraries (Hermes, Fabric)
// that this JVM cannot load, so this plain stand-in holds only the classes and members the app calls and runs no
// JavaScript.
package com.facebook.react;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The view a React component is shown in. No JavaScript runs here, so instead of the component it shows which
 * bundle, component and launch options it was asked to start.
 */
public class ReactRootView extends FrameLayout {

    private final TextView infoView;
    private String jsBundleSource;
    private String jsModuleName;
    private Bundle appProperties;
    private boolean started;

    public ReactRootView(Context context) {
        super(context);
        infoView = new TextView(context);
        infoView.setGravity(Gravity.CENTER);
        addView(infoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Called by the host's surface: records what is to be started and shows it. */
    public void startReactApplication(String bundleSource, String moduleName, Bundle initialProperties) {
        jsBundleSource = bundleSource;
        jsModuleName = moduleName;
        appProperties = initialProperties;
        started = true;
        infoView.setText("React Native is not available in this build.\nbundle: " + bundleSource
                + "\ncomponent: " + moduleName + "\nlaunch options: " + describe(initialProperties));
    }

    public void unmountReactApplication() {
        started = false;
        infoView.setText("");
    }

    public boolean isStarted() {
        return started;
    }

    public String getJSBundleSource() {
        return jsBundleSource;
    }

    public String getJSModuleName() {
        return jsModuleName;
    }

    public Bundle getAppProperties() {
        return appProperties;
    }

    private static String describe(Bundle bundle) {
        if (bundle == null) {
            return "{}";
        }
        StringBuilder sb = new StringBuilder("{");
        for (String key : bundle.keySet()) {
            if (sb.length() > 1) {
                sb.append(", ");
            }
            sb.append(key).append('=').append(bundle.get(key));
        }
        return sb.append('}').toString();
    }
}
