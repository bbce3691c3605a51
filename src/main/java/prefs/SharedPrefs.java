package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key-value store: one SharedPreferences file. The type of a value follows the value
 * written, or on reading, the default given.
 */
public class SharedPrefs {

    public static final String PREFS_NAME = "dsf_shared_prefs";

    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The stored string, or "" when there is none.
     */
    public static String getValue(Context context, String key) {
        return (String) getValue(context, key, "");
    }

    /**
     * Reads the value as the type of defaultValue (String, Integer, Boolean, Long or Float).
     */
    public static Object getValue(Context context, String key, Object defaultValue) {
        SharedPreferences prefs = getPrefs(context);
        if (defaultValue instanceof Integer) {
            return prefs.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return prefs.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Long) {
            return prefs.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return prefs.getFloat(key, (Float) defaultValue);
        }
        return prefs.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    public static boolean getBooleanValue(Context context, String key) {
        return getPrefs(context).getBoolean(key, false);
    }

    /**
     * Writes synchronously and returns whether the value was stored. Other types than Integer,
     * Boolean, Long and Float are stored as their string form.
     */
    public static boolean putValue(Context context, String key, Object value) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        return editor.commit();
    }

    /**
     * commit true writes at once, false in the background.
     */
    public static void remove(Context context, String key, boolean commit) {
        SharedPreferences.Editor editor = getPrefs(context).edit().remove(key);
        if (commit) {
            editor.commit();
        } else {
            editor.apply();
        }
    }
}
