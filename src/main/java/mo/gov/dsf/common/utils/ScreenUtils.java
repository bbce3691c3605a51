/*
 * Reads screen measurements in pixels: the width and height from the default display's
 * DisplayMetrics, and the status bar height from the platform's own dimension resource.
 */
package mo.gov.dsf.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * Android Screen Util
 */
public abstract class ScreenUtils {


    /**
     * 根据在系统的资源文件名称 获取相应资源的尺寸
     */
    @SuppressLint("DiscouragedApi")
    public static int getDimenByName(Resources r, String dimenName) {
        // Looks the name up among the "android" package's dimen resources; getIdentifier returns 0
        // when there is no such resource, so an unknown name gives 0 instead of throwing.
        int x = r.getIdentifier(dimenName, "dimen", "android");
        int result = 0;
        if (x > 0) result = r.getDimensionPixelSize(x);
        return result;
    }

    /**
     * 获取 Screen Height
     */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        // Fills a fresh DisplayMetrics on each call, so the values reflect the display's state at
        // that moment.
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    /**
     * 获取Screen Width
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    /**
     * 获取状态栏 Height
     */
    public static int getStatusBarHeight(Context context) {
        // Gives 0 on a system without a status_bar_height resource.
        return getDimenByName(context.getResources(), "status_bar_height");
    }


}
