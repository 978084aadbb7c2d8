package com.dordavo.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class AppUtils {

    /**
     * The screen size in pixels: index 0 is the height and index 1 the width. Works with any
     * context, the wallpaper service's application context included.
     */
    public static int[] getScreenHeightAndWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.heightPixels, metrics.widthPixels};
    }
}
