/*
 * Checks and requests Android runtime permissions for an Activity or a Fragment. The request
 * methods first ask hasSelfPermissions whether every permission is granted. If so they return true
 * without prompting; otherwise they start a system request with the given code and return false.
 * The outcome then arrives in the caller's permission-result callback, where verifyPermissions can
 * test the grant array.
 */
package mo.gov.dsf.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

public abstract class PermissionHelper {

    public static boolean requestPermissionsIfNeeded(final Activity activity, final int requestCode, final String... permissions) {
        if (!hasSelfPermissions(activity, permissions)) {
            activity.requestPermissions(permissions, requestCode);
            return false;
        }
        return true;
    }

    public static boolean requestFragmentPermissionsIfNeeded(final Fragment fragment, final int requestCode, final String... permissions) {
        if (!hasSelfPermissions(fragment.getContext(), permissions)) {
            fragment.requestPermissions(permissions, requestCode);
            return false;
        }
        return true;
    }

    /**
     * Despite its name this may show the system permission prompt, because it only delegates to
     * requestPermissionsIfNeeded.
     */
    public static boolean checkSelfPermission(final Activity activity, final int requestCode, final String... permissions) {
        return requestPermissionsIfNeeded(activity, requestCode, permissions);
    }


    /**
     * Stops at the first permission that is not granted; an empty list gives true.
     */
    public static boolean hasSelfPermissions(final Context context, final String... permissions) {
        for (final String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * True only if no entry is denied: {GRANTED, DENIED} gives false, and an empty array gives
     * true.
     */
    public static boolean verifyPermissions(final int... grantResults) {
        if (grantResults.length > 0) {
            for (final int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
            return true;
        }
        return true;
    }

    public static boolean checkSelfPermission(Fragment fragment, int requestCode, String... permissions) {
        return requestFragmentPermissionsIfNeeded(fragment, requestCode, permissions);
    }

}
