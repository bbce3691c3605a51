package logging;

import android.util.Log;

/**
 * Static logging facade of the app. Each call goes to android.util.Log under the given tag; a null
 * message is written as "null" because Log rejects null messages.
 */
public final class Logger {

    private Logger() {
    }

    public static void v(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }

    /**
     * Same as d.
     */
    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    /**
     * Same as e.
     */
    public static void error(String tag, String msg) {
        e(tag, msg);
    }
}
