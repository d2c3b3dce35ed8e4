/*
 * Robolectric test for VideoPicManager. It checks that showPic adds exactly one LinearLayout to
 * the activity's content view, anchored bottom-right with fixed size and margins, that a repeated
 * show adds nothing, and that hidePic removes the view again.
 */
package com.dorronix.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class VideoPicManagerTest {

    @Test
    @Config(qualifiers = "xhdpi")
    public void picIsShownBottomRightOnceAndHidden() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        VideoPicManager manager = VideoPicManager.getInstance(activity);
        // Hiding before anything is shown must leave the content view untouched and must not
        // throw.
        manager.hidePic();
        assertEquals(0, content.getChildCount());

        manager.showPic();
        // The second showPic must not add a duplicate view, so the child count stays at one.
        manager.showPic();
        assertEquals(1, content.getChildCount());
        View pic = content.getChildAt(0);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) pic.getLayoutParams();
        assertEquals(LinearLayout.class, pic.getClass());
        // The xhdpi qualifier gives density 2.0, so these pixel values equal 33 by 30 dp.
        assertEquals(66, params.width);
        assertEquals(60, params.height);
        assertEquals(Gravity.BOTTOM | Gravity.RIGHT, params.gravity);
        // At density 2.0 these margins equal 200 dp from the bottom and 110 dp from the right.
        assertEquals(400, params.bottomMargin);
        assertEquals(220, params.rightMargin);

        manager.hidePic();
        assertEquals(0, content.getChildCount());
    }
}
