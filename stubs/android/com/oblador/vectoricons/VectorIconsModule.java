// Stand-in for react-native-vector-icons' native module (com.oblador.vectoricons.VectorIconsModule), a JavaScript
// package with no Maven artifact. The app vendors the module's drawing part as elnovia.IconImageGenerator (module
// name "RNElnoVia", registered by elnovia.ElnoViaPackage); this module answers JavaScript's calls through it.
package com.oblador.vectoricons;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import elnovia.IconImageGenerator;

public class VectorIconsModule extends ReactContextBaseJavaModule {

    public VectorIconsModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return IconImageGenerator.NAME;
    }

    /** Resolves the file URI of the glyph drawn as a PNG (cached), or rejects when it can't be written. */
    @ReactMethod
    public void getImageForFont(String fontFamily, String glyph, Integer fontSize, Integer color, Promise promise) {
        try {
            promise.resolve(getImageForFontSync(fontFamily, glyph, fontSize, color));
        } catch (Exception e) {
            promise.reject("E_IMAGE", e);
        }
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public String getImageForFontSync(String fontFamily, String glyph, Integer fontSize, Integer color) throws Exception {
        return IconImageGenerator.getImageForFont(fontFamily, glyph, fontSize, color, getReactApplicationContext());
    }
}
