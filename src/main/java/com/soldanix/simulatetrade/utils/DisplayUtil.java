/*
 * Returns the display density scale factor from the default display's metrics, where 1.0 means 160
 * dpi and 2.0 means 320 dpi.
 */
package com.soldanix.simulatetrade.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class DisplayUtil {
    public static float getScreenDensity(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        return metrics.density;
    }
}
