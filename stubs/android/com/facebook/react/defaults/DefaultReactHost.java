// Stand-in for React Native (com.facebook.react:react-android). Its runtime needs native libraries (Hermes, Fabric)
// that this JVM cannot load, so this plain stand-in holds only the classes and members the app calls and runs no
// JavaScript.
package com.facebook.react.defaults;

import android.content.Context;

import com.facebook.react.ReactHost;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.bridge.JSBundleLoader;
import com.facebook.react.fabric.ComponentFactory;
import com.facebook.react.runtime.JSRuntimeFactory;
import com.facebook.react.runtime.ReactHostImpl;
import com.facebook.react.runtime.hermes.HermesInstance;

/** Builds the application's one host from its ReactNativeHost settings (the bundle asset, packages, main module). */
public class DefaultReactHost {

    private static ReactHost reactHost;

    public static synchronized ReactHost getDefaultReactHost(Context context, ReactNativeHost reactNativeHost,
                                                             JSRuntimeFactory jsRuntimeFactory) {
        if (reactHost == null) {
            JSBundleLoader bundleLoader = JSBundleLoader.createAssetLoader(
                    context, "assets://" + reactNativeHost.getBundleAssetName(), true);
            DefaultReactHostDelegate delegate = new DefaultReactHostDelegate(
                    reactNativeHost.getJSMainModuleName(),
                    bundleLoader,
                    reactNativeHost.getPackages(),
                    jsRuntimeFactory != null ? jsRuntimeFactory : new HermesInstance(),
                    null,
                    null,
                    new DefaultTurboModuleManagerDelegate.Builder());
            ComponentFactory componentFactory = new ComponentFactory();
            DefaultComponentsRegistry.register(componentFactory);
            reactHost = new ReactHostImpl(context, delegate, componentFactory, true,
                    reactNativeHost.getUseDeveloperSupport());
        }
        return reactHost;
    }
}
