/*
 * Application class that starts React Native in onCreate and exposes the host that React
 * activities render through. The nested host turns developer support off, builds the package list
 * from the autolinked packages plus AppReactPackage, and names "index" as the JS entry module. The
 * ReactHost is built from that host the first time getReactHost is called, then reused.
 */
package mo.gov.dsf.react;

import android.app.Application;

import androidx.annotation.NonNull;

import com.facebook.react.PackageList;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactHost;
import com.facebook.react.ReactNativeApplicationEntryPoint;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.defaults.DefaultReactHost;
import com.facebook.react.defaults.DefaultReactNativeHost;

import java.util.List;

public class MetaReactApplication extends Application implements ReactApplication {
  public final ReactNativeHost reactNativeHost = new DefaultReactNativeHost(this) {
    @Override
    public boolean getUseDeveloperSupport() {
      return false;
    }

    @Override
    public List<ReactPackage> getPackages() {
      // The returned list is extended in place, so AppReactPackage comes after every autolinked
      // package.
      @SuppressWarnings("UnnecessaryLocalVariable")
      List<ReactPackage> packages = new PackageList(this).getPackages();

      packages.add(new AppReactPackage());
      return packages;
    }

    @Override
    public String getJSMainModuleName() {
      return "index";
    }
  };

  public ReactHost reactHost;

  public final void initReactNative() {
    ReactNativeApplicationEntryPoint.loadReactNative(this);
  }

  @NonNull
  @Override
  public ReactHost getReactHost() {
    // Created on first request only, so later calls return the same host.
    if (reactHost == null) {
      reactHost = DefaultReactHost.getDefaultReactHost(this, reactNativeHost, null);
    }
    return reactHost;
  }


  @Override
  public void onCreate() {
    super.onCreate();
    // React Native is loaded after the base Application setup in super.onCreate has run.
    initReactNative();
  }
}
