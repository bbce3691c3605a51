package mo.gov.dsf.common.utils;

import android.content.Context;

/**
 * Pixel / density-independent pixel conversion.
 */
public class DisplayUtils {

    public static int px2dip(Context context, int px) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (px / density + 0.5f);
    }
}
