/*
 * Robolectric tests of ADPlugin: turning nine screen ratios into the SDK's window and button JSON,
 * reading ad ids and positions from the bundled asset, and showing native ads either once or on a
 * refresh timer kept in ADPlugin.map. The fixed 540 by 960 dp screen at xhdpi gives 1080 by 1920
 * pixels, from which the expected numbers follow. The static call log and refresh times are
 * cleared before each test, and every ad and timer is closed after it.
 */
package com.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.common.UnityApi;
import com.unity3d.player.UnityPlayer;

import java.util.Arrays;
import java.util.Collections;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w540dp-h960dp-xhdpi")
public class ADPluginTest {
    /**
     * The nine ratios stored for Native_WK_Data_1001 in the bundled asset, used here as expected
     * values.
     */
    private static final double[] SHIPPED = {0.8, 0.5, 0.5, 0.25, 1.0, 0.3, 0.08, 0.5, 0.8};
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        UnityPlayer.currentActivity = activity;
        UnityApi.calls.clear();
        UnityApi.refreshTimes.clear();
    }

    /** The SDK record of the shipped native ad shown with these button arguments. */
    private static String shownShipped(String btnName, int order) {
        // The expected record comes from the same generator, so the tests that use it check when
        // and how often showAd happens, not the JSON itself.
        String[] args = ADPlugin.generateWKArgs(SHIPPED[0], SHIPPED[1], SHIPPED[2], SHIPPED[3], SHIPPED[4],
                SHIPPED[5], SHIPPED[6], SHIPPED[7], SHIPPED[8], btnName, order);
        return "showAd 1001 " + args[0] + " " + args[1];
    }

    @After
    public void tearDown() {
        // Stops any refresh timer a test started; a live timer would keep adding showAd records to
        // later tests.
        ADPlugin.AD_CloseNative();
    }

    @Test
    public void wkArgsComeFromRatiosOfTheScreen() throws Exception {
        String[] args = ADPlugin.generateWKArgs(0.8, 0.5, 0.5, 0.25, 1.0, 0.3, 0.08, 0.5, 0.8, "btn", 2);
        JSONObject window = new JSONObject(args[0]);
        // 864 is 0.8 times the 1080 px width.
        assertEquals("864.0", window.getString("width"));
        // 108 is (1080 - 864) / 2, which centres the 864 px window on the screen.
        assertEquals("108.0", window.getString("x"));
        // 480 is 0.25 times the 1920 px height.
        assertEquals("480.0", window.getString("y"));
        JSONObject button = new JSONObject(args[1]);
        assertEquals("378.0", button.getString("btn_x"));
        // A non-negative order is appended to the button name, giving btn2.
        assertEquals("btn2", button.getString("btn_name"));
        // A negative order leaves the name bare.
        assertEquals("btn", new JSONObject(ADPlugin.generateWKArgs(0, 0, 0, 0, 0, 0, 0, 0, 0, "btn", -1)[1]).getString("btn_name"));
        // An empty button name makes the whole button argument an empty string.
        assertEquals("", ADPlugin.generateWKArgs(0, 0, 0, 0, 0, 0, 0, 0, 0, "", 2)[1]);
    }

    @Test
    public void adDataIsReadFromTheShippedAsset() {
        // In the shipped asset Native_1 maps to id 1001, with 1001's ratios stored under
        // Native_WK_Data_1001.
        assertEquals("1001", ADPlugin.getAdId(activity, "Native_1"));
        assertArrayEquals(SHIPPED, ADPlugin.getAdPosition(activity, "Native_WK_Data_1001"), 0);
        assertEquals("2001", ADPlugin.getWkBtnName(activity, "Video_1"));
        // Video_1 maps to 2001, which counts as a video id while 1001 does not.
        assertTrue(ADPlugin.isVideoID(activity, "2001"));
        assertFalse(ADPlugin.isVideoID(activity, "1001"));
        // Missing keys give null for positions and an empty string for ids and names, never an
        // exception.
        assertNull(ADPlugin.getAdPosition(activity, "Native_WK_Data_none"));
        assertEquals("", ADPlugin.getAdId(activity, "none"));
        assertEquals("", ADPlugin.getWkBtnName(activity, "none"));
    }

    @Test
    public void nativeAdWithoutRefreshIsShownOnceFromTheGivenNumbers() {
        // 1001 has no refresh time (0 by default), so the given ratios are shown once and no timer
        // is stored.
        ADPlugin.AD_Native(activity, "1001", SHIPPED, "btn", 1);
        assertEquals(Collections.singletonList(shownShipped("btn", 1)), UnityApi.calls);
        assertTrue(ADPlugin.map.isEmpty());
    }

    @Test
    public void refreshedNativeAdIsShownAtOnceThenEachPeriodUntilReplaced() throws Exception {
        UnityApi.refreshTimes.put("1001", 1);
        // With a null position the plug-in reads the stored ratios itself, and the expected record
        // has an unnumbered button (order -1) although order 1 was passed.
        ADPlugin.AD_Native(activity, "1001", null, "btn", 1);
        TimeThreadUtils first = ADPlugin.map.get("1001");
        // 1.5 s covers the immediate show and one 1 s tick; idling the main looper delivers the
        // tick's handler message, giving two showAd records.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        String shown = shownShipped("btn", -1);
        assertEquals(Arrays.asList(shown, shown), UnityApi.calls);

        // A second request for the same id must stop the old timer and store a new one in map.
        ADPlugin.AD_Native(activity, "1001", null, "btn", 1);
        // setStop interrupts the old thread's sleep, so it should end well within the one-second
        // join.
        first.join(1000);
        assertFalse(first.isAlive());
        assertTrue(ADPlugin.map.get("1001").isAlive());
    }

    @Test
    public void closeStopsEveryTimerAndClosesTheAd() throws Exception {
        UnityApi.refreshTimes.put("1001", 1);
        // A 1 s refresh time leaves a live timer in map for the close to stop.
        ADPlugin.AD_Native(activity, "1001", null, "btn", 1);
        TimeThreadUtils timer = ADPlugin.map.get("1001");
        ADPlugin.AD_CloseNative();
        timer.join(1000);
        assertFalse(timer.isAlive());
        assertTrue(ADPlugin.map.isEmpty());
        // closeFreeAd is the last recorded call, so no tick showed the ad again after the close.
        assertEquals("closeFreeAd", UnityApi.calls.get(UnityApi.calls.size() - 1));
    }
}
