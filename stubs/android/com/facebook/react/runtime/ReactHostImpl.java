// Stand-in for React Native (com.facebook.react:react-android). Its runtime needs native libraries (Hermes, Fabric)
// that this JVM cannot load, so this plain stand-in holds only the classes and members the app calls and runs no
// JavaScript.
package com.facebook.react.runtime;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;

import com.facebook.react.ReactHost;
import com.facebook.react.ReactInstanceEventListener;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.defaults.DefaultReactHostDelegate;
import com.facebook.react.fabric.ComponentFactory;
import com.facebook.react.interfaces.fabric.ReactSurface;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A host that loads no JavaScript: start() makes a React context at once and tells the listeners; its surfaces
 * show which bundle, component and launch options they were asked to start.
 */
public class ReactHostImpl implements ReactHost {

    private static final String TAG = "ReactHost";

    private final Context context;
    private final DefaultReactHostDelegate delegate;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<ReactInstanceEventListener> listeners = new CopyOnWriteArrayList<>();
    private ReactApplicationContext reactContext;
    private Activity currentActivity;

    /**
     * The component factory, packager access flag and dev support flag are ignored in this stub,
     * while the React Native host keeps them for rendering and developer support.
     */
    public ReactHostImpl(Context context, DefaultReactHostDelegate delegate, ComponentFactory componentFactory,
                         boolean allowPackagerServerAccess, boolean useDevSupport) {
        this.context = context;
        this.delegate = delegate;
    }

    public String getBundleSource() {
        return delegate.getJsBundleLoader() == null ? null : delegate.getJsBundleLoader().getSourceUrl();
    }

    @Override
    public void start() {
        // Unlike React Native, whose start loads and runs the JavaScript bundle before it tells
        // listeners the context is ready, this stub makes the context at once and runs no bundle.
        if (reactContext != null) {
            return;
        }
        Log.i(TAG, "start: bundle " + getBundleSource() + ", main module " + delegate.getJsMainModulePath());
        ReactApplicationContext created = new ReactApplicationContext(context);
        created.setCurrentActivity(currentActivity);
        reactContext = created;
        mainHandler.post(() -> {
            if (reactContext == created) {
                for (ReactInstanceEventListener listener : listeners) {
                    listener.onReactContextInitialized(created);
                }
            }
        });
    }

    @Override
    public void reload(String reason) {
        Log.i(TAG, "reload: " + reason);
        reactContext = null;
        start();
    }

    @Override
    public void destroy(String reason, Exception ex) {
        Log.i(TAG, "destroy: " + reason, ex);
        reactContext = null;
    }

    @Override
    public void invalidate() {
        reactContext = null;
        listeners.clear();
        currentActivity = null;
    }

    @Override
    public ReactContext getCurrentReactContext() {
        return reactContext;
    }

    @Override
    public ReactSurface createSurface(Context surfaceContext, String moduleName, Bundle initialProps) {
        return new Surface(new ReactRootView(surfaceContext), moduleName, initialProps);
    }

    @Override
    public void addReactInstanceEventListener(ReactInstanceEventListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeReactInstanceEventListener(ReactInstanceEventListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onHostResume(Activity activity, DefaultHardwareBackBtnHandler defaultBackButtonImpl) {
        currentActivity = activity;
        if (reactContext != null) {
            reactContext.setCurrentActivity(activity);
        }
    }

    /**
     * Empty in this stub, while the React Native host moves its lifecycle state to paused here.
     */
    @Override
    public void onHostPause(Activity activity) {
    }

    @Override
    public void onHostDestroy() {
        onHostDestroy(currentActivity);
    }

    @Override
    public void onHostDestroy(Activity activity) {
        if (activity == currentActivity) {
            currentActivity = null;
            if (reactContext != null) {
                reactContext.setCurrentActivity(null);
            }
        }
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (reactContext != null) {
            reactContext.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    /** No JavaScript can take the back press, so the activity handles it. */
    @Override
    public boolean onBackPressed() {
        return false;
    }

    private final class Surface implements ReactSurface {

        private final ReactRootView view;
        private final String moduleName;
        private final Bundle initialProps;

        Surface(ReactRootView view, String moduleName, Bundle initialProps) {
            this.view = view;
            this.moduleName = moduleName;
            this.initialProps = initialProps;
        }

        @Override
        public void start() {
            Log.i(TAG, "start surface: component " + moduleName + ", launch options " + initialProps);
            view.startReactApplication(getBundleSource(), moduleName, initialProps);
        }

        @Override
        public void stop() {
            view.unmountReactApplication();
        }

        @Override
        public void detach() {
        }

        @Override
        public void clear() {
            view.removeAllViews();
        }

        @Override
        public ViewGroup getView() {
            return view;
        }

        @Override
        public String getModuleName() {
            return moduleName;
        }
    }
}
