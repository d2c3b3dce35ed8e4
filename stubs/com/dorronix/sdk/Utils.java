// Part of the stand-in for the game's ad and channel SDK: the one helper the project calls.
package com.dorronix.sdk;

import android.content.Context;

public class Utils {
    public static int dp2px(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
