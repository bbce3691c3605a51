// Stand-in for React Native (com.facebook.react:react-android). Its runtime needs native libraries (Hermes, Fabric)
// that this JVM cannot load, so this plain stand-in holds only the classes and members the app calls and runs no
// JavaScript.
package com.facebook.react.interfaces.fabric;

import android.view.ViewGroup;

/** One React root (a component with its launch options) shown in a view. */
public interface ReactSurface {
    void start();

    void stop();

    void detach();

    void clear();

    ViewGroup getView();

    String getModuleName();
}
