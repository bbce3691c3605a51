// Stand-in for React Native (com.facebook.react:react-android). Its runtime needs native libraries (Hermes, Fabric)
// that this JVM cannot load, so this plain stand-in holds only the classes and members the app calls and runs no
// JavaScript.
package com.facebook.react.fabric;

/** The registry of native view components; here it only records what was registered. */
public class ComponentFactory {

    private boolean defaultComponentsRegistered;

    public boolean isDefaultComponentsRegistered() {
        return defaultComponentsRegistered;
    }

    public void setDefaultComponentsRegistered() {
        defaultComponentsRegistered = true;
    }
}
