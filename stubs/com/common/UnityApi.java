// Stand-in for the game's ad and channel SDK (not to be had): only the members the project calls.
// No ad is shown and nothing is fetched; each request is logged and kept in calls, so that a run can
// read back what it was asked to show. Refresh times and switches are 0 and off until set.
package com.common;

import android.app.Activity;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UnityApi {
    public static final Map<String, Integer> refreshTimes = new HashMap<>();
    public static final Map<String, Boolean> switches = new HashMap<>();
    public static final List<String> calls = new ArrayList<>();

    public static Activity getActivity() {
        return UnityPlayer.currentActivity;
    }

    public static int getRefreshTime(String id) {
        Integer time = refreshTimes.get(id);
        return time == null ? 0 : time;
    }

    public static boolean getSwitchStatus(String key) {
        return Boolean.TRUE.equals(switches.get(key));
    }

    public static void showAd(Activity activity, String id, String windowJson, String btnJson) {
        record("showAd " + id + " " + windowJson + " " + btnJson);
    }

    public static void closeFreeAd() {
        record("closeFreeAd");
    }

    public static void showAgeIcon(Activity activity) {
        record("showAgeIcon");
    }

    public static void hideAgeIcon() {
        record("hideAgeIcon");
    }

    public static void showAboutInfo(Activity activity) {
        record("showAboutInfo");
    }

    public static void showPrivacyPolicy(Activity activity) {
        record("showPrivacyPolicy");
    }

    public static void moreGame() {
        record("moreGame");
    }

    private static synchronized void record(String call) {
        Log.i("UnityApi", call);
        calls.add(call);
    }
}
