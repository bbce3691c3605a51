/*
 * Starts AppReactActivity for the individual tax screens, passing one of the string constants
 * below plus a second per-screen name. For certificates it also passes a map holding the requested
 * cerType. Most declaration screens share the DeclarationList value and differ only in that second
 * name.
 */
package mo.gov.dsf.common.utils;

import android.content.Context;

import java.util.HashMap;

import mo.gov.dsf.react.activity.AppReactActivity;

public class ReactStarter {
    /**
     * Plain public static fields that are read at each call, so the starters use whatever value
     * these hold when they are invoked.
     */
    public static String DeclarationList = "DeclarationList";
    public static String CerList = "CerList";
    public static String PaperReceipt = "PaperReceipt";
    /**
     * Uses the four-argument form, passing CerList for both names and a map whose only entry is
     * cerType.
     */
    public static void startCerReact(Context context, String cerType) {
        HashMap<String, String> map = new HashMap<>();
        map.put("cerType", cerType);
        AppReactActivity.startActivity(
                context, CerList, CerList, map);
    }

    public static void startM10React(Context context) {
        AppReactActivity.startActivity(context, DeclarationList, "M10");
    }
    public static void startM12React(Context context) {
        AppReactActivity.startActivity(context, DeclarationList, "M12");
    }
    public static void startM1React(Context context) {
        AppReactActivity.startActivity(context, DeclarationList, DeclarationList);
    }
    public static void startM3M4React(Context context) {
        AppReactActivity.startActivity(context, DeclarationList, "M3M4List");
    }
    public static void startM5React(Context context) {
        AppReactActivity.startActivity(context, DeclarationList, "M5");
    }
    public static void startM5SearchReact(Context context) {
        // Passes the literal "ProfitTax" for both names instead of one of the shared constants.
        AppReactActivity.startActivity(context, "ProfitTax","ProfitTax");
    }
    public static void startM6React(Context context) {
        AppReactActivity.startActivity(context, DeclarationList, "M6");
    }
    public static void startM7React(Context context) {
        AppReactActivity.startActivity(context,  DeclarationList,  "M7");
    }
    public static void startPaperReceiptReact(Context context) {
        AppReactActivity.startActivity(context, PaperReceipt , "Paper");
    }
}
