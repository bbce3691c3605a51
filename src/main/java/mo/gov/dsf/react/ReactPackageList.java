/*
 * Holds one shared list of React packages: the autolinked packages for the running application
 * followed by AppReactPackage.
 */
package mo.gov.dsf.react;

import com.facebook.react.PackageList;
import com.facebook.react.ReactPackage;

import java.util.ArrayList;
import java.util.List;

import mo.gov.dsf.application.CustomApplication;

public class ReactPackageList {
    public static final List<ReactPackage> reactPackages = new ArrayList<>();

    static {
        // Runs once, when the class is first loaded, reading CustomApplication.getInstance() at
        // that moment.
        reactPackages.addAll(new PackageList(CustomApplication.getInstance()).getPackages());

        reactPackages.add(new AppReactPackage());
    }

    /**
     * Hands out the same mutable list on every call.
     */
    public static List<ReactPackage> getReactPackageList() {
        return reactPackages;
    }

}
