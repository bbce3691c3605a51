// Stand-in for React Native (com.facebook.react:react-android). Its runtime needs native libraries (Hermes, Fabric)
// that this JVM cannot load, so this plain stand-in holds only the classes and members the app calls and runs no
// JavaScript.
package com.facebook.react.defaults;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.JSBundleLoader;
import com.facebook.react.runtime.JSRuntimeFactory;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** What a host is to load: the main module name, the bundle, the packages and the exception handler. */
public class DefaultReactHostDelegate {

    private final String jsMainModulePath;
    private final JSBundleLoader jsBundleLoader;
    private final List<ReactPackage> reactPackages;
    private final JSRuntimeFactory jsRuntimeFactory;
    private final Function1<Exception, Unit> exceptionHandler;

    public DefaultReactHostDelegate(String jsMainModulePath, JSBundleLoader jsBundleLoader,
                                    List<ReactPackage> reactPackages, JSRuntimeFactory jsRuntimeFactory,
                                    Object bindingsInstaller, Function1<Exception, Unit> exceptionHandler,
                                    DefaultTurboModuleManagerDelegate.Builder turboModuleManagerDelegateBuilder) {
        this.jsMainModulePath = jsMainModulePath;
        this.jsBundleLoader = jsBundleLoader;
        this.reactPackages = reactPackages;
        this.jsRuntimeFactory = jsRuntimeFactory;
        this.exceptionHandler = exceptionHandler;
    }

    public String getJsMainModulePath() {
        return jsMainModulePath;
    }

    public JSBundleLoader getJsBundleLoader() {
        return jsBundleLoader;
    }

    public List<ReactPackage> getReactPackages() {
        return reactPackages;
    }

    public JSRuntimeFactory getJsRuntimeFactory() {
        return jsRuntimeFactory;
    }

    public void handleInstanceException(Exception error) {
        if (exceptionHandler != null) {
            exceptionHandler.invoke(error);
        }
    }
}
