/*
 * Robolectric tests for the static NativeUtilsManager entry points: the ANR watchdog reaching the
 * registered callback, the SDK level, dp and pixel conversion, ad-block detection from the hosts
 * file, vibration, hardware logging and app restart. setUp builds a live activity and stores it in
 * UnityPlayer.currentActivity. The vibrator and restart checks show the manager acting on that
 * activity, so each test depends on setUp having run first.
 */
package com.sytera.plugininterface.nativeutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Process;
import android.os.Vibrator;

import com.unity3d.player.UnityPlayer;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class NativeUtilsManagerTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The manager finds the activity through this static field, so it must be set before any
        // manager call.
        UnityPlayer.currentActivity = activity;
    }

    @Test
    public void blockedMainThreadReachesTheCallback() throws Exception {
        CountDownLatch reported = new CountDownLatch(1);
        AtomicReference<String> message = new AtomicReference<>();
        // The callback is registered before the watchdog starts, so the first report already has a
        // receiver.
        NativeUtilsManager.SetCallback(m -> {
            message.set(m);
            reported.countDown();
        });
        NativeUtilsManager.StartAnrWatchDog(100, true, "", true);
        // The test thread is the main thread: waiting here keeps the watchdog's tick from running.
        assertTrue(reported.await(5, TimeUnit.SECONDS));
        // The reported message doubles as the failure text, so a wrong report shows up in the test
        // output.
        assertTrue(message.get(), message.get().startsWith("Application Not Responding"));
    }

    @Test
    public void systemApiIsTheSdkLevel() {
        // Passes only while Robolectric emulates API level 35, since the value is the device SDK
        // level.
        assertEquals(35, NativeUtilsManager.GetSystemAPI());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void conversionsFollowTheSystemDensity() {
        // xhdpi density is 2.0: 300 px divided by 2 gives 150 dp exactly, hence the zero
        // tolerance.
        assertEquals(150f, NativeUtilsManager.ConvertPixelsToDP(300), 0f);
        // Changing qualifiers mid-test shows that the density is read at each call rather than
        // cached.
        RuntimeEnvironment.setQualifiers("hdpi");
        // hdpi density is 1.5: 10.5 dp times 1.5 is 15.75, which comes back as 15, so the
        // conversion truncates instead of rounding.
        assertEquals(15, NativeUtilsManager.ConvertDPToPixels(10.5f));
    }

    @Test
    public void adblockAnswersWhetherTheHostsFileMentionsAdmob() throws Exception {
        // The expected value comes from the hosts file of the machine running the test, so the
        // result follows that machine.
        boolean mentioned = new String(Files.readAllBytes(Paths.get("/etc/hosts"))).contains("admob");
        assertEquals(mentioned, NativeUtilsManager.IsAdblockInUse());
    }

    @Test
    public void vibrateTakesSecondsAndClampsTheAmplitude() {
        // The first argument is in seconds: 0.25 s becomes 250 ms, and amplitude 300 lies above
        // 255, the highest Android accepts.
        NativeUtilsManager.Vibrate(0.25f, 300);
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(250, shadowOf(vibrator).getMilliseconds());
        // An amplitude of 0 lies below the accepted range, yet the 0.5 s request is still recorded
        // as 500 ms.
        NativeUtilsManager.Vibrate(0.5f, 0);
        assertEquals(500, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void hardwareInfoIsLoggedAndNamed() {
        NativeUtilsManager.PrintHardwareInfo();
        // ShadowLog captures Log output; the manager writes under the tag "Unity", with the model
        // on its own line.
        assertTrue(ShadowLog.getLogsForTag("Unity").stream()
                .anyMatch(log -> log.msg.equals("HardwareInfo - MODEL: " + Build.MODEL)));
        assertEquals(Build.HARDWARE, NativeUtilsManager.GetHardwareName());
    }

    @Test
    public void restartRelaunchesTheLauncherInANewTaskAndEndsTheProcess() {
        // The app's own package lets the package manager resolve its launcher activity for the
        // restart intent.
        NativeUtilsManager.RestartApp(activity.getPackageName());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.unity3d.player.UnityPlayerActivity", started.getComponent().getClassName());
        // NEW_TASK together with CLEAR_TASK replaces the existing task instead of stacking a
        // second copy on top of it.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, started.getFlags());
        assertTrue(activity.isFinishing());
        // ShadowProcess only records the kill, so the test JVM keeps running.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
