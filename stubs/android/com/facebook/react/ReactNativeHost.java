// Stand-in for React Native (com.facebook.react:react-android). Its runtime needs native libraries (Hermes, Fabric)
// that this JVM cannot load, so this plain stand-in holds only the classes and members the app calls and runs no
// JavaScript.
package com.facebook.react;

import android.app.Application;

import java.util.List;

/** The settings of an application's React instance. */
public abstract class ReactNativeHost {

    private final Application application;

    protected ReactNativeHost(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }

    public abstract boolean getUseDeveloperSupport();

    public abstract List<ReactPackage> getPackages();

    public String getJSMainModuleName() {
        return "index.android";
    }

    public String getBundleAssetName() {
        return "index.android.bundle";
    }
}
