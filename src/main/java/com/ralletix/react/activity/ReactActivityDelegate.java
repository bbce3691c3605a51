/*
 * Owns one React Native host and its one surface for an activity, and drives them through their
 * life. injectReact checks a FileBundle and passes its values to initHost, which tears down any
 * earlier host, builds a new ReactHostImpl with a HermesInstance, and starts it. A listener that
 * removes itself then sets the initialized flag and fires the optional callback. startReact makes
 * or reuses the surface and returns its view, sendEvent reaches JavaScript only once the flag is
 * set, and destroyHost releases both and clears the flag; the lifecycle methods forward to the
 * host only while it is non-null.
 */
package com.ralletix.react.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.ReactHost;
import com.facebook.react.ReactInstanceEventListener;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.JSBundleLoader;
import com.facebook.react.bridge.JSExceptionHandler;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.defaults.DefaultComponentsRegistry;
import com.facebook.react.defaults.DefaultReactHostDelegate;
import com.facebook.react.defaults.DefaultTurboModuleManagerDelegate;
import com.facebook.react.fabric.ComponentFactory;
import com.facebook.react.interfaces.fabric.ReactSurface;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.runtime.ReactHostImpl;
import com.facebook.react.runtime.hermes.HermesInstance;
import com.ralletix.react.exception.ReactException;
import com.ralletix.react.model.FileBundle;

import java.io.File;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class ReactActivityDelegate {

  /**
   * Null before initHost and after destroyHost; the forwarding and teardown methods check for null
   * before using it.
   */
  public ReactHost reactHost;

  /**
   * Created lazily by startReact and reused by later calls until destroyHost stops it and sets it
   * to null.
   */
  public ReactSurface reactSurface;

  public FileBundle fileBundle;

  /**
   * Becomes true on the host's first context-initialized event and is reset by destroyHost;
   * sendEvent drops events while it is false.
   */
  public boolean initialized = false;

  /**
   * Package list handed to DefaultReactHostDelegate each time createReactHost builds a host.
   */
  public abstract List getPackages();

  /**
   * Add property to bundle
   */
  public static void addExtraProperties(Map<String, Object> parameterMap, Bundle bundle) {
    // Only String, Integer, Long, Boolean and Float values are copied; a null value or any other
    // type, such as Double, is skipped without error, and a key already in the bundle is
    // overwritten.
    for (Map.Entry<String, Object> entry : parameterMap.entrySet()) {
      String key = entry.getKey();
      Object value = entry.getValue();
      if (value instanceof String) {
        bundle.putString(key, (String) value);
      } else if (value instanceof Integer) {
        bundle.putInt(key, (Integer) value);
      } else if (value instanceof Long) {
        bundle.putLong(key, (Long) value);
      } else if (value instanceof Boolean) {
        bundle.putBoolean(key, (Boolean) value);
      } else if (value instanceof Float) {
        bundle.putFloat(key, (Float) value);
      }
    }
  }

  public final ReactHost createReactHost(
      Application application,
      String reactName,
      String bundleFile,
      boolean useDeveloperSupport,
      JSExceptionHandler jsExceptionHandler) {

    DefaultTurboModuleManagerDelegate.Builder delegateBuilder =
        new DefaultTurboModuleManagerDelegate.Builder();
    // Sends runtime exceptions to jsExceptionHandler when one is given; with none, the exception
    // is rethrown wrapped in a RuntimeException.
    Function1<Exception, Unit> defaultExceptionHandler =
        exception -> {
          if (jsExceptionHandler == null) {
            throw new RuntimeException(exception);
          } else {
            jsExceptionHandler.handleException(exception);
          }
          return Unit.INSTANCE;
        };

    JSBundleLoader jsBundleLoader = createBundleLoader(application, bundleFile);
    DefaultReactHostDelegate reactHostDelegate =
        new DefaultReactHostDelegate(
            reactName,
            jsBundleLoader,
            getPackages(),
            new HermesInstance(),
            null,
            defaultExceptionHandler,
            delegateBuilder);

    ComponentFactory componentFactory = new ComponentFactory();

    // Default components are registered on the factory before the factory is given to the host.
    DefaultComponentsRegistry.register(componentFactory);

    return new ReactHostImpl(application, reactHostDelegate, componentFactory, true, useDeveloperSupport);
  }

  public final void destroyHost(@Nullable Activity activity) {

    // Teardown exceptions are swallowed, so the fields are still nulled and the flag cleared even
    // when a step fails.
    if (reactSurface != null) {
      try {
        reactSurface.stop();
        reactSurface.detach();
        reactSurface.clear();
      } catch (Exception ignored) {}
      reactSurface = null;
    }

    if (reactHost != null) {
      try {
        // Passes the activity when known and otherwise uses the no-argument form, which is the
        // case when initHost clears an earlier host.
        if (activity != null) {
          reactHost.onHostDestroy(activity);
        } else {
          reactHost.onHostDestroy();
        }
        reactHost.destroy("Destroy ReactHost", null);
        reactHost.invalidate();
      } catch (Exception ignored) {}
      reactHost = null;
    }
    initialized = false;
  }

  /**
   * Creates the loader for the React bundle
   *
   * @param application application
   * @param bundleFile path of file
   * @return JSBundleLoader
   */
  public final JSBundleLoader createBundleLoader(Application application, String bundleFile) {
    return bundleFile.startsWith("assets://")
        ? JSBundleLoader.createAssetLoader(application, bundleFile, true)
        : JSBundleLoader.createFileLoader(bundleFile);
  }

  // Public Method

  public ReactHost getReactHost() {
    return reactHost;
  }

  public void initHost(
      Application application,
      String reactName,
      String bundleFile,
      boolean useDeveloperSupport,
      @Nullable InitCallback callback,
      JSExceptionHandler jsExceptionHandler) {

    // Tears down any existing host and surface first, so only one host lives at a time.
    destroyHost(null);

    initialized = false;

    reactHost = createReactHost(application, reactName, bundleFile, useDeveloperSupport, jsExceptionHandler);

    // Registered before start(), so the listener is in place when the host begins initializing.
    reactHost.addReactInstanceEventListener(
        new ReactInstanceEventListener() {
          @Override
          public void onReactContextInitialized(ReactContext context) {
            // The flag is set on the first context initialization. The callback runs only when
            // one was given.
            if (reactHost != null) {
              reactHost.removeReactInstanceEventListener(this);
              initialized = true;
              if (callback != null) {
                callback.initialized();
              }
            }
          }
        });

    reactHost.start();
  }

  public void injectReact(
      @NonNull Activity activity,
      @NonNull FileBundle fileBundle,
      @Nullable InitCallback callback,
      JSExceptionHandler jsExceptionHandler)
      throws ReactException {

    // The checks run as empty name, empty path, then file existence, and each failure throws
    // before any existing host is touched.
    if (TextUtils.isEmpty(fileBundle.getBundleName())) {
      // This exception carries the error code with a null message, while the two below use the
      // code as the message too.
      throw new ReactException(ReactException.ERROR_BUNDLE_NAME_IS_NULL, null);
    }

    String bundleFile = fileBundle.getBundleFile();
    if (TextUtils.isEmpty(bundleFile)) {
      throw new ReactException(ReactException.ERROR_BUNDLE_FILE_IS_NULL);
    }

    if (!new File(bundleFile).exists()) {
      throw new ReactException(ReactException.ERROR_BUNDLE_FILE_NOT_FOUND);
    }

    // The activity supplies only its Application here; the React name comes from
    // FileBundle.getReactName.
    initHost(
        activity.getApplication(),
        fileBundle.getReactName(),
        bundleFile,
        fileBundle.isUseDeveloperSupport(),
        callback,
        jsExceptionHandler);
  }

  public boolean isSuccessfullyInitialized() {
    return initialized;
  }

  // Public Handle

  public void onActivityResult(
      @NonNull Activity activity,
      int requestCode,
      int resultCode,
      @Nullable Intent data) {
    if (reactHost == null) {
      return;
    }
    reactHost.onActivityResult(activity, requestCode, resultCode, data);
  }

  /**
   * Returns false when no host exists.
   */
  public boolean onBackPressed() {
    return reactHost != null && reactHost.onBackPressed();
  }

  public void onDestroy(Activity activity) {
    destroyHost(activity);
  }

  public void onHostPause(Activity activity) {
    if (reactHost != null && activity != null) {
      reactHost.onHostPause(activity);
    }
  }

  public void onHostResume(
      Activity activity,
      DefaultHardwareBackBtnHandler hardwareBackBtnHandler) {
    if (reactHost != null && activity != null) {
      reactHost.onHostResume(activity, hardwareBackBtnHandler);
    }
  }

  public boolean restartReact() {
    if (reactHost != null) {
      // Returns true whenever a host exists; the result does not reflect whether the reload
      // succeeds.
      reactHost.reload("Restart React");
      return true;
    }
    return false;
  }

  public void sendEvent(
      @NonNull String eventName,
      @Nullable Map<String, Object> params) {
    // Events sent before the first context initialization are dropped, not queued.
    if (!isSuccessfullyInitialized()) {
      return;
    }

    WritableMap paramsDataResponse = Arguments.makeNativeMap(params);
    // A success key of 1 is always added, replacing any success entry in params.
    paramsDataResponse.putInt("success", 1);

    if (reactHost == null) return;

    ReactContext currentContext = reactHost.getCurrentReactContext();
    if (currentContext != null) {
      // Emission errors are swallowed, so a failed send gives no signal to the caller.
      try {
        currentContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, paramsDataResponse);
      } catch (Exception ignored) {
      }
    }
  }

  public ReactRootView startReact(
      @NonNull Activity activity,
      @NonNull String reactName,
      @Nullable Bundle bundle) {
    if (bundle == null) {
      bundle = new Bundle();
    }

    // Parameters from the fileBundle field, when it and its map are non-null, are merged in and
    // override same-named keys in the given bundle.
    if (fileBundle != null && fileBundle.getParameters() != null) {
      addExtraProperties(fileBundle.getParameters(), bundle);
    }

    // Returns null when no host exists, after the bundle has already been filled.
    if (reactHost == null) {
      return null;
    }

    // An existing surface is reused, so reactName and bundle take effect only on the first call
    // after initHost or destroyHost.
    if (reactSurface == null) {
      reactSurface = reactHost.createSurface(activity, reactName, bundle);
    }

    reactSurface.start();

    return (ReactRootView) reactSurface.getView();
  }

  /**
   * Called at most once per initHost, after the host's first React context is ready.
   */
  public interface InitCallback {
    void initialized();
  }
}
