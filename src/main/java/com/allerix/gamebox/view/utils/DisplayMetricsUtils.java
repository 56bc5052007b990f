/*
 * Reads the screen height in pixels and converts dp to pixels with rounding: 3 dp at density 1.5
 * gives 4.5, plus 0.5, cut to 5.
 */
package com.allerix.gamebox.view.utils;

import android.content.Context;

public class DisplayMetricsUtils {

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dipTopx(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
