/*
 * Reports the activity's display size in pixels as a two-element array, width first and height
 * second.
 */
package com.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

public class ScreenUtils {

    /**
     * Returns {width, height} of the activity's display in pixels.
     */
    public static int[] getScreen(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        // getMetrics adjusts the size to the current rotation, so width and height swap between
        // portrait and landscape.
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }
}
