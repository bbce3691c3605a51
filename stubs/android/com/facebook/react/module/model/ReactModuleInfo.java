// Stand-in for React Native (com.facebook.react:react-android). Its runtime needs native libraries (Hermes, Fabric)
// that this JVM cannot load, so this plain stand-in holds only the classes and members the app calls and runs no
// JavaScript.
package com.facebook.react.module.model;

/** Describes one native module of a package. */
public class ReactModuleInfo {

    private final String name;
    private final String className;
    private final boolean canOverrideExistingModule;
    private final boolean needsEagerInit;
    private final boolean isCxxModule;
    private final boolean isTurboModule;

    public ReactModuleInfo(String name, String className, boolean canOverrideExistingModule, boolean needsEagerInit,
                           boolean hasConstants, boolean isCxxModule, boolean isTurboModule) {
        this.name = name;
        this.className = className;
        this.canOverrideExistingModule = canOverrideExistingModule;
        this.needsEagerInit = needsEagerInit;
        this.isCxxModule = isCxxModule;
        this.isTurboModule = isTurboModule;
    }

    public String name() {
        return name;
    }

    public String className() {
        return className;
    }

    public boolean canOverrideExistingModule() {
        return canOverrideExistingModule;
    }

    public boolean needsEagerInit() {
        return needsEagerInit;
    }

    public boolean isCxxModule() {
        return isCxxModule;
    }

    public boolean isTurboModule() {
        return isTurboModule;
    }
}
