// Stand-in for React Native (com.facebook.react:react-android). Its runtime needs native libraries (Hermes, Fabric)
// that this JVM cannot load, so this plain stand-in holds only the classes and members the app calls and runs no
// JavaScript.
package com.facebook.react.modules.core;

/** What the host calls when JavaScript leaves a back press to the activity. */
public interface DefaultHardwareBackBtnHandler {
    void invokeDefaultOnBackPressed();
}
