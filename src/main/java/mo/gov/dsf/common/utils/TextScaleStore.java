/*
 * Caches the text scale factor in a static field backed by default SharedPreferences, where 0
 * means not yet loaded and a missing preference gives 1. saveScale writes only the preference, so
 * a new value takes effect after resetApp clears the cache and restarts the app.
 */
package mo.gov.dsf.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import mo.gov.dsf.application.CustomApplication;

public class TextScaleStore {

    public static float scale = 0f;

    public static float getScale(Context context) {
        if (scale > 0) { return scale; }
        SharedPreferences prf = PreferenceManager.getDefaultSharedPreferences(context);
        float s = prf.getFloat("APP_TEXT_SCALE_SIZE", 1f);
        scale = s;
        return s;
    }

    public static void saveScale(Context context, float scale) {
        SharedPreferences prf = PreferenceManager.getDefaultSharedPreferences(context);
        prf.edit().putFloat("APP_TEXT_SCALE_SIZE", scale).commit();
    }

    public static void resetApp() {
        TextScaleStore.scale = 0f;
        CustomApplication.getInstance().restartApp();
    }
}
