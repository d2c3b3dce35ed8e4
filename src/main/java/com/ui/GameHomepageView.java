/*
 * Builds a start screen over the whole activity window from resources found by name at runtime,
 * fills in the app name and optional registration lines from ChannelTool, and wires its buttons to
 * UnityApi. The start button is gated by a consent checkbox: when it is checked the screen and age
 * icon are hidden and closeFreeAd is called, otherwise a toast asks the user to tick it. When
 * UnityApi.getSwitchStatus("400") is false, the checkbox starts checked and its row is hidden, so
 * start works at once. Each call to show inflates and adds a new copy of the screen.
 */
package com.ui;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.common.UnityApi;
import com.dorronix.sdk.ChannelTool;

public class GameHomepageView {

  private View mHomepageView;
  private ImageButton mPrivacyPolicyBtn;
  private ImageButton mMoreGameBtn;
  private ImageButton mStartBtn;

  private LinearLayout mLinearLayout_checkBox;
  private CheckBox mCheckBox;

  public void show(final Activity activity) {
    LayoutInflater layoutInflater = activity.getLayoutInflater();
    // getIdentifier resolves names in the app's own package rather than through a compiled R
    // class, and returns 0 when no resource has that name, so every name used here must exist in
    // the layout.
    int resId = activity.getResources().getIdentifier("game_homepage_layout", "layout", activity.getPackageName());
    mHomepageView = layoutInflater.inflate(resId, null);

    //隐私政策
    resId = activity.getResources().getIdentifier("privacy_policy_btn", "id", activity.getPackageName());
    mPrivacyPolicyBtn = mHomepageView.findViewById(resId);

    //推荐游戏
    resId = activity.getResources().getIdentifier("more_game_btn", "id", activity.getPackageName());
    mMoreGameBtn = mHomepageView.findViewById(resId);

    //开始游戏
    resId = activity.getResources().getIdentifier("start_btn", "id", activity.getPackageName());
    mStartBtn = mHomepageView.findViewById(resId);

    //CheckBox整个布局
    resId = activity.getResources().getIdentifier("checkbox_layout", "id", activity.getPackageName());
    mLinearLayout_checkBox = mHomepageView.findViewById(resId);

    //checkBox
    resId = activity.getResources().getIdentifier("qc_checkBox_yd", "id", activity.getPackageName());
    mCheckBox = this.mHomepageView.findViewById(resId);

    //隐私政策
    resId = activity.getResources().getIdentifier("qc_button_yszc", "id", activity.getPackageName());
    TextView textView_ys = this.mHomepageView.findViewById(resId);

    //应用名称
    resId = activity.getResources().getIdentifier("app_name_text", "id", activity.getPackageName());
    TextView textView = this.mHomepageView.findViewById(resId);
    textView.setText(ChannelTool.APPNAME);

    //游戏名称
    resId = activity.getResources().getIdentifier("game_name", "id", activity.getPackageName());
    textView = this.mHomepageView.findViewById(resId);
    textView.setText("游戏名称：" + ChannelTool.APPNAME);

    // Each optional line keeps the layout's own visibility unless its ChannelTool value is
    // non-empty, in which case it is filled in and shown; these values must be non-null for
    // isEmpty to run.
    if (!ChannelTool.RZDJNum.isEmpty()) {
      //软著登记号
      resId = activity.getResources().getIdentifier("software_registration", "id", activity.getPackageName());
      textView = this.mHomepageView.findViewById(resId);
      textView.setText("软著登记号：" + ChannelTool.RZDJNum);
      textView.setVisibility(View.VISIBLE);
    }
    if (!ChannelTool.ZZQR.isEmpty()) {
      //著作权人
      resId = activity.getResources().getIdentifier("copyright_owner", "id", activity.getPackageName());
      textView = this.mHomepageView.findViewById(resId);
      textView.setText("著作权人：" + ChannelTool.ZZQR);
      textView.setVisibility(View.VISIBLE);
    }
    if (!ChannelTool.CBDW.isEmpty()) {
      //出版单位
      resId = activity.getResources().getIdentifier("company_name", "id", activity.getPackageName());
      textView = this.mHomepageView.findViewById(resId);
      textView.setText("公司名称：" + ChannelTool.CBDW);
      textView.setVisibility(View.VISIBLE);
    }

    // Only this log uses ChannelTool.getState; the decision below uses UnityApi.getSwitchStatus
    // with the same key.
    Log.e("test111", "ChannelTool.getState==" + ChannelTool.getState("400"));
    // With the switch off, consent is treated as given: the box is checked and its row removed
    // from layout, so the start button proceeds on the first tap.
    if (!UnityApi.getSwitchStatus("400")) {
      mCheckBox.setChecked(true);
      mLinearLayout_checkBox.setVisibility(View.GONE);
    }

    this.mPrivacyPolicyBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        UnityApi.showAboutInfo(activity);
      }
    });

    this.mMoreGameBtn.setOnClickListener(new View.OnClickListener() {
      public void onClick(View view) {
        Log.i("test888", "more game");
        UnityApi.moreGame();

      }
    });

    this.mStartBtn.setOnClickListener(new View.OnClickListener() {
      public void onClick(View view) {
        // The checkbox state is read at click time, so a user ticking it after show still unlocks
        // the start button.
        if (mCheckBox.isChecked()) {
          UnityApi.closeFreeAd();
          mHomepageView.setVisibility(View.GONE);
          UnityApi.hideAgeIcon();
        } else {
          // Click callbacks already run on the UI thread, so this runOnUiThread runs the toast
          // immediately.
          activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
              Toast.makeText(activity, "请先确认勾选隐私政策", Toast.LENGTH_SHORT).show();
            }
          });
        }
      }
    });

    textView_ys.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        UnityApi.showPrivacyPolicy(activity);
      }
    });
    // Added to the decor view rather than the content frame, so the screen covers the whole
    // window; the cast relies on the decor view being a FrameLayout.
    FrameLayout frameLayout = (FrameLayout) activity.getWindow().getDecorView();
    frameLayout.addView(mHomepageView);
    // The age icon appears together with the screen and is hidden again only by a successful start
    // tap.
    UnityApi.showAgeIcon(activity);
  }

}
