/*
 * Robolectric tests of GameHomepageView, the start overlay added on top of the activity's decor
 * view. They cover text filled from the ChannelTool statics, credit rows hidden when their values
 * are empty, the privacy-consent check box controlled by switch "400", and buttons forwarded to
 * UnityApi. Every check reads the static UnityApi.calls log and switches, so setUp clears both and
 * resets the ChannelTool values before each test.
 */
package com.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.common.UnityApi;
import com.dorronix.sdk.ChannelTool;
import com.renrovan.mi.R;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameHomepageViewTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        UnityApi.calls.clear();
        UnityApi.switches.clear();
        ChannelTool.APPNAME = "跑酷";
        ChannelTool.RZDJNum = "2020SR000001";
        ChannelTool.ZZQR = "";
        ChannelTool.CBDW = "";
    }

    /**
     * The overlay is taken as the decor view's last child, so after a second show() in one test,
     * lookups reach the newest overlay.
     */
    private View overlay() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        return decor.getChildAt(decor.getChildCount() - 1);
    }

    private String text(int id) {
        return ((TextView) overlay().findViewById(id)).getText().toString();
    }

    @Test
    public void showAttachesTheOverlayWithNamesCreditsAndConsent() {
        new GameHomepageView().show(activity);
        assertEquals("跑酷", text(R.id.app_name_text));
        // game_name adds a label in front of the name, while app_name_text shows the name on its
        // own.
        assertEquals("游戏名称：跑酷", text(R.id.game_name));
        assertEquals("软著登记号：2020SR000001", text(R.id.software_registration));
        assertEquals(View.VISIBLE, overlay().findViewById(R.id.software_registration).getVisibility());
        assertEquals(View.GONE, overlay().findViewById(R.id.copyright_owner).getVisibility());
        assertEquals(View.GONE, overlay().findViewById(R.id.company_name).getVisibility());
        // With switch 400 off, the consent box starts ticked and its row is hidden, so the player
        // is never asked.
        assertTrue(((CheckBox) overlay().findViewById(R.id.qc_checkBox_yd)).isChecked());
        assertEquals(View.GONE, overlay().findViewById(R.id.checkbox_layout).getVisibility());
        // Showing the overlay already asks the SDK for the age icon, before any button is pressed.
        assertEquals(Arrays.asList("showAgeIcon"), UnityApi.calls);

        UnityApi.switches.put("400", true);
        new GameHomepageView().show(activity);
        // With switch 400 on, the box starts unticked and its row is visible, so the player has to
        // tick it.
        assertFalse(((CheckBox) overlay().findViewById(R.id.qc_checkBox_yd)).isChecked());
        assertEquals(View.VISIBLE, overlay().findViewById(R.id.checkbox_layout).getVisibility());
    }

    @Test
    public void startNeedsConsent() {
        UnityApi.switches.put("400", true);
        new GameHomepageView().show(activity);
        overlay().findViewById(R.id.start_btn).performClick();
        // Idling the main looper runs anything the click posted before the toast is read.
        ShadowLooper.idleMainLooper();
        // Without consent the click only shows this toast, and the overlay stays visible.
        assertEquals("请先确认勾选隐私政策", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, overlay().getVisibility());

        // performClick on a CheckBox toggles it, which gives the consent the start button checks.
        overlay().findViewById(R.id.qc_checkBox_yd).performClick();
        overlay().findViewById(R.id.start_btn).performClick();
        // Start closes the free ad and then hides the age icon, in that order, and the overlay is
        // set GONE rather than removed.
        assertEquals(Arrays.asList("showAgeIcon", "closeFreeAd", "hideAgeIcon"), UnityApi.calls);
        assertEquals(View.GONE, overlay().getVisibility());
    }

    @Test
    public void buttonsReachTheSdk() {
        new GameHomepageView().show(activity);
        overlay().findViewById(R.id.privacy_policy_btn).performClick();
        overlay().findViewById(R.id.qc_button_yszc).performClick();
        overlay().findViewById(R.id.more_game_btn).performClick();
        // Each button makes one SDK call: privacy_policy_btn makes showAboutInfo, qc_button_yszc
        // makes showPrivacyPolicy, more_game_btn makes moreGame.
        assertEquals(Arrays.asList("showAgeIcon", "showAboutInfo", "showPrivacyPolicy", "moreGame"), UnityApi.calls);
    }
}
