// Part of the stand-in for the game's ad and channel SDK: in the game the SDK's config fills these
// values; here they stay "" until the host example or a test sets them.
package com.dorronix.sdk;

import com.common.UnityApi;

public class ChannelTool {
    public static String APPNAME = "";
    public static String RZDJNum = "";
    public static String ZZQR = "";
    public static String CBDW = "";

    public static boolean getState(String key) {
        return UnityApi.getSwitchStatus(key);
    }
}
