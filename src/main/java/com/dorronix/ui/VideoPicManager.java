/*
 * Keeps one shared overlay that puts an inflated layout_video view in the bottom-right corner of
 * an activity's content frame and takes it away again. The first call to getInstance builds the
 * instance from its activity, and later calls return that same instance and ignore their argument.
 * showPic inflates the view on first use and attaches it again on each call, while hidePic only
 * detaches it.
 */
package com.dorronix.ui;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.renrovan.mi.R;
import com.dorronix.sdk.Utils;

import java.lang.ref.WeakReference;

public class VideoPicManager {

  private static VideoPicManager mInstance;
  /**
   * Held weakly so the static instance does not by itself keep the activity from being collected.
   */
  private WeakReference<Activity> mActivity;
  private FrameLayout mContentView;

  private LinearLayout mGoPic;
  public boolean mShowPic;


  private VideoPicManager(Activity activity) {
    mActivity = new WeakReference<Activity>(activity);
    mContentView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
  }

  public static synchronized VideoPicManager getInstance(Activity activity) {
    if (mInstance == null) {
      mInstance = new VideoPicManager(activity);
    }
    return mInstance;
  }

  public void showPic() {
    Log.e("XYZ", "showPic");
    if (mContentView == null) {
      return;
    }
    if (mGoPic == null) {
      createPic();
    }
    // Detaching first lets showPic be called repeatedly, since addView rejects a view that already
    // has a parent.
    if (mGoPic.getParent() != null) {
      ((ViewGroup) mGoPic.getParent()).removeView(mGoPic);
    }
    // The view is 33 by 30 dp, sitting 200 dp above and 110 dp left of the frame's bottom-right
    // corner.
    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(Utils.dp2px(mActivity.get(), 33), Utils.dp2px(mActivity.get(), 30));
    params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
    params.bottomMargin = Utils.dp2px(mActivity.get(), 200);
    params.rightMargin = Utils.dp2px(mActivity.get(), 110);

    mContentView.addView(mGoPic, params);
  }

  public void hidePic() {
    Log.e("XYZ", "hidePic");
    if (mContentView == null) {
      // Unlike showPic, hidePic looks the content frame up again if it was not found at
      // construction.
      mContentView = mActivity.get().getWindow().getDecorView().findViewById(android.R.id.content);
    }
    if (mContentView == null) {
      return;
    }
    if (mGoPic == null) {
      return;
    }
    mContentView.removeView(mGoPic);
  }

  private void createPic() {
    mGoPic = (LinearLayout) LayoutInflater.from(mActivity.get()).inflate(R.layout.layout_video, null);
  }
}
