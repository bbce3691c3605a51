/*
 * Exposes one React Native native module: getModule builds a VectorIconsModule only for the name
 * "RNElnoVia" and returns null for any other name. The info provider advertises that same name, so
 * the package lookup resolves to it.
 */
package elnovia;

import androidx.annotation.Nullable;

import com.facebook.react.TurboReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.module.model.ReactModuleInfo;
import com.facebook.react.module.model.ReactModuleInfoProvider;
import com.oblador.vectoricons.VectorIconsModule;

import java.util.HashMap;
import java.util.Map;

/**
 * Supplies the icon native module under the single name "RNElnoVia".
 */
public class ElnoViaPackage extends TurboReactPackage {

  @Nullable
  @Override
  public NativeModule getModule(String name, ReactApplicationContext reactContext) {
    if (name.equals("RNElnoVia")) {
      return new VectorIconsModule(reactContext);
    } else {
      return null;
    }
  }

  @Override
  public ReactModuleInfoProvider getReactModuleInfoProvider() {
    return () -> {
      Map<String, ReactModuleInfo> moduleInfos = new HashMap<>();
      // The same string serves as both the module name and the class name; the final true flag
      // marks it as a TurboModule, and the other four flags are off.
      moduleInfos.put(
              "RNElnoVia",
              new ReactModuleInfo(
                      "RNElnoVia",
                      "RNElnoVia",
                      false,
                      false,
                      false,
                      false,
                      true
              )
      );
      return moduleInfos;
    };
  }
}
