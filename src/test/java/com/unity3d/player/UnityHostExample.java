/*
 * A runnable walkthrough under Robolectric that drives the plug-ins one after another. It stores
 * the activity in UnityPlayer.currentActivity, registers an ANR callback, sets the app name and
 * switch 400, then runs NativeUtilsManager, the native-ad path through ADPlugin, the home overlay,
 * the video pic and finally a restart. It asserts nothing: it prints each result and then the
 * UnityApi.calls log.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.common.UnityApi;
import com.dorronix.sdk.ChannelTool;
import com.dorronix.ui.VideoPicManager;
import com.renrovan.mi.BuildConfig;
import com.sytera.plugininterface.nativeutils.NativeUtilsManager;
import com.ui.GameHomepageView;
import com.utils.ADPlugin;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The start: plays Unity's part under Robolectric and makes the calls that the game's scripts make.
 * Run with: mvn -q test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

    @Test
    public void run() {
        // Building the activity from the package's launch intent gives it the same intent a
        // launcher start would carry.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
        Activity activity = Robolectric.buildActivity(Activity.class, launch).setup().get();
        // UnityApi.getActivity and the plug-ins read this field, so it is set before any of them
        // runs.
        UnityPlayer.currentActivity = activity;
        NativeUtilsManager.SetCallback(message -> System.out.println("OnAppNotResponding: " + message));
        ChannelTool.APPNAME = "Demo Game";
        // Switch 400 on makes the home overlay show its consent box unticked.
        UnityApi.switches.put("400", true);

        // The watchdog keeps running in the background after this call returns; the lambda
        // registered above prints any report it makes.
        NativeUtilsManager.StartAnrWatchDog(5000, true, "", true);
        System.out.println("GetSystemAPI: " + NativeUtilsManager.GetSystemAPI());
        System.out.println("ConvertPixelsToDP(300): " + NativeUtilsManager.ConvertPixelsToDP(300));
        // Prints the truncated pixel count, as the conversion test shows, not a rounded one.
        System.out.println("ConvertDPToPixels(10.5): " + NativeUtilsManager.ConvertDPToPixels(10.5f));
        System.out.println("IsAdblockInUse: " + NativeUtilsManager.IsAdblockInUse());
        // 0.25 s at amplitude 128, which lies inside the accepted 1 to 255 range.
        NativeUtilsManager.Vibrate(0.25f, 128);
        NativeUtilsManager.PrintHardwareInfo();
        System.out.println("GetHardwareName: " + NativeUtilsManager.GetHardwareName());

        // Native_1 resolves to an ad id from the bundled asset (1001 in the shipped data), and
        // that ad's ratios are stored under Native_WK_Data_ plus the id.
        String id = ADPlugin.getAdId(activity, "Native_1");
        // Gives nine screen ratios, or null when the key is missing from the asset.
        double[] position = ADPlugin.getAdPosition(activity, "Native_WK_Data_" + id);
        System.out.println("native ad " + id + " at " + Arrays.toString(position)
                + ", video: " + ADPlugin.isVideoID(activity, id));
        // With no refresh time set for the id, the ad is shown once from this position, and
        // AD_CloseNative then records closeFreeAd.
        ADPlugin.AD_Native(activity, id, position, "btn", 0);
        ADPlugin.AD_CloseNative();

        new GameHomepageView().show(activity);
        // The pic goes into the content view while the overlay goes onto the decor view itself,
        // which the next print makes visible.
        VideoPicManager.getInstance(activity).showPic();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        System.out.println("views on the decor view: " + decor.getChildCount()
                + ", on the content view: " + ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());

        // RestartApp finishes the activity and records a process kill, so it runs last.
        NativeUtilsManager.RestartApp(activity.getPackageName());
        // getNextStartedActivity removes the intent from Robolectric's queue, so a second call
        // would return null.
        System.out.println("RestartApp started: " + Shadows.shadowOf(activity).getNextStartedActivity());

        System.out.println("the SDK was asked to:");
        // calls holds every SDK request in the order the steps above made them.
        for (String call : UnityApi.calls) {
            System.out.println("  " + call);
        }
    }
}
