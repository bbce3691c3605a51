/*
 * Resolves native modules by name only when asked. The React runtime first reads the infos to
 * learn which names this package offers, then calls getModule for each one it needs.
 */
package mo.gov.dsf.react;

import androidx.annotation.Nullable;

import com.facebook.react.TurboReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.module.model.ReactModuleInfo;
import com.facebook.react.module.model.ReactModuleInfoProvider;

import java.util.HashMap;
import java.util.Map;

import mo.gov.dsf.react.module.AppModule;
import mo.gov.dsf.react.module.PayModule;
import mo.gov.dsf.react.module.UserModule;

/**
 * The app's own native modules for React bundles: AppModule, UserModule and PayModule. The names are those the
 * modules' getName() return; getModule and the module infos must list the same ones.
 */
public class AppReactPackage extends TurboReactPackage {

    private static final String APP_MODULE = "App";
    private static final String USER_MODULE = "UserModule";
    private static final String PAY_MODULE = "PayModule";

    @Nullable
    @Override
    public NativeModule getModule(String name, ReactApplicationContext reactContext) {
        // An unknown name returns null, meaning this package does not provide that module.
        switch (name) {
            case APP_MODULE:
                return new AppModule(reactContext);
            case USER_MODULE:
                return new UserModule(reactContext);
            case PAY_MODULE:
                return new PayModule(reactContext);
            default:
                return null;
        }
    }

    @Override
    public ReactModuleInfoProvider getReactModuleInfoProvider() {
        return () -> {
            Map<String, ReactModuleInfo> moduleInfos = new HashMap<>();
            for (String name : new String[]{APP_MODULE, USER_MODULE, PAY_MODULE}) {
                // The name also serves as the class name. The flags say the module does not
                // override an existing one, is built lazily rather than eagerly, has constants,
                // and is neither a C++ nor a Turbo module.
                moduleInfos.put(name, new ReactModuleInfo(name, name, false, false, true, false, false));
            }
            return moduleInfos;
        };
    }
}
