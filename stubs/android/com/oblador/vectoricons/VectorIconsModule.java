// Stand-in for react-native-vector-icons' native module (com.oblador.vectoricons.VectorIconsModule), a JavaScript
// package with no Maven artifact. Its methods are called only from JavaScript, which does not run in this build
// (see the React Native stand-in), so it holds the constructor and name only.
package com.oblador.vectoricons;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class VectorIconsModule extends ReactContextBaseJavaModule {

    public static final String NAME = "RNVectorIcons";

    public VectorIconsModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return NAME;
    }
}
