// Stand-in for com.facebook.react.PackageList, which the React Native Gradle plugin generates from the native
// packages linked into the app. The one such package in this tree besides the app's own AppReactPackage is the
// icon-font package elnovia.ElnoViaPackage.
package com.facebook.react;

import android.app.Application;

import java.util.ArrayList;
import java.util.Arrays;

import elnovia.ElnoViaPackage;

public class PackageList {

    public PackageList(ReactNativeHost reactNativeHost) {
    }

    public PackageList(Application application) {
    }

    /** A new, modifiable list on each call. */
    public ArrayList<ReactPackage> getPackages() {
        return new ArrayList<>(Arrays.<ReactPackage>asList(new ElnoViaPackage()));
    }
}
