package mo.gov.dsf.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import java.util.Locale;

/**
 * The app language: "TC" (traditional Chinese) or "PT" (Portuguese), chosen in the settings and
 * kept in its own preferences file. Without a choice the device language decides: Portuguese
 * devices get "PT", all others "TC".
 */
public class LocaleUtils {

    public static final String LANGUAGE_TC = "TC";
    public static final String LANGUAGE_PT = "PT";

    public static final String PREFS_NAME = "app_language";
    public static final String KEY_LANGUAGE = "language";

    public static String getPrefLanguage(Context context) {
        String language = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_LANGUAGE, "");
        if (TextUtils.isEmpty(language)) {
            language = "pt".equals(Locale.getDefault().getLanguage()) ? LANGUAGE_PT : LANGUAGE_TC;
        }
        return language;
    }

    /**
     * Stored synchronously: the caller restarts the process right after.
     */
    public static void persistLanguage(Context context, String language) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(KEY_LANGUAGE, language);
        editor.commit();
    }

    /**
     * Everything but Portuguese is Chinese.
     */
    public static boolean isZH(Context context) {
        return !LANGUAGE_PT.equalsIgnoreCase(getPrefLanguage(context));
    }

    public static Locale getLocale(Context context) {
        return isZH(context) ? Locale.TRADITIONAL_CHINESE : new Locale("pt", "PT");
    }

    /**
     * Applies the app language to the context's resources and returns a context configured with
     * it (for attachBaseContext).
     */
    @SuppressWarnings("deprecation")
    public static Context setLocale(Context context) {
        Locale locale = getLocale(context);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context.createConfigurationContext(configuration);
    }
}
