/*
 * Converts ratio-based ad layouts into pixel JSON arguments for UnityApi.showAd and runs refresh
 * timers for native ads. Ad ids, positions and button names come from the "adData" asset, parsed
 * afresh on each call. AD_Native either shows an ad once with the caller's nine ratios or, when
 * UnityApi gives a refresh time above zero, starts a TimeThreadUtils whose handler rereads the
 * layout from "Native_WK_Data_<id>" and shows the ad again. The static map holds these timers
 * keyed by ad id, so AD_Native and AD_CloseNative can stop them.
 */
package com.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.common.UnityApi;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ADPlugin {
    /**
     * Shared by every caller; AD_Native empties it before adding, so it holds at most one timer
     * after that call.
     */
    static Map<String, TimeThreadUtils> map = new HashMap<>();

    /**
     * @param width_ratio  窗口宽度比例 (背景宽度/屏幕宽度)
     * @param height_ratio 窗口高度比例
     * @param X_ratio      窗口X轴起始点
     * @param Y_ratio      窗口Y轴起始点
     * @param alpha        透明度
     * @param btnWidth_ratio    按钮宽度比例
     * @param btnHeight_ratio   按钮高度比例
     * @param btnX_ratio        按钮X轴起始点
     * @param btnY_ratio        按钮Y轴起始点
     * @param btnName     按钮名称
     * @param order 按钮名称后缀序号, 小于0时不追加
     */
    public static String[] generateWKArgs(double width_ratio, double height_ratio, double X_ratio, double Y_ratio, double alpha,
                                          double btnWidth_ratio, double btnHeight_ratio, double btnX_ratio, double btnY_ratio, String btnName,
                                          int order) {

        // 窗口 参数
        double width;
        double height;
        double x;
        double y;

        //按钮 参数
        double btnWidth;
        double btnHeight;
        double btnX;
        double btnY;

        // Index 0 is taken as the screen width and index 1 as the height, in pixels.
        int[] screen = ScreenUtils.getScreen(UnityApi.getActivity());
        int screenWidth = screen[0];
        int screenHeight = screen[1];

        //窗口尺寸
        width = screenWidth * width_ratio;
        height = screenHeight * height_ratio;
        // The ratio both places the window and shifts it back by the same share of its width,
        // keeping it on screen: with a screen width of 1080, width_ratio 0.5 gives 540 and X_ratio
        // 0.5 gives 540 - 270 = 270 (centred), while X_ratio 1 gives 1080 - 540 = 540
        // (right-aligned).
        x = screenWidth * X_ratio - width * X_ratio;
        // Unlike x, y is not offset by the height, so Y_ratio is simply the top edge as a share of
        // the screen height: 0.25 on a 1920 screen gives 480.
        y = screenHeight * Y_ratio;


        JSONObject jsonObject_window = new JSONObject();
        try {
            // Numbers are stored as strings built by concatenation, so 540 is written as "540.0".
            jsonObject_window.put("width", width + "");
            jsonObject_window.put("height", height + "");
            jsonObject_window.put("x", x + "");
            jsonObject_window.put("y", y + "");
            jsonObject_window.put("alpha", alpha + "");


            // The window always carries this fixed scene name, while the button JSON gets an empty
            // one.
            jsonObject_window.put("scene_name", "VIP礼包");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        //按钮尺寸
        btnWidth = screenWidth * btnWidth_ratio;
        btnHeight = screenHeight * btnHeight_ratio;
        // Same formula as the window's x, applied to the button's own width.
        btnX = screenWidth * btnX_ratio - btnWidth * btnX_ratio;
        btnY = screenHeight * btnY_ratio;

        JSONObject jsonObject_btn = new JSONObject();
        try {
            jsonObject_btn.put("btn_width", btnWidth + "");
            jsonObject_btn.put("btn_height", btnHeight + "");
            jsonObject_btn.put("btn_x", btnX + "");
            jsonObject_btn.put("btn_y", btnY + "");
            jsonObject_btn.put("btn_alpha", "1.0");

            // A non-negative order is appended to the name, so "btn" with order 2 becomes "btn2",
            // and -1 leaves it as "btn".
            if (order > -1) {
                jsonObject_btn.put("btn_name", btnName + order);
            } else {
                jsonObject_btn.put("btn_name", btnName);
            }

            //是否开启按钮动画
            jsonObject_btn.put("btn_isscale", true);

            jsonObject_btn.put("scene_name", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String[] arrayArgsJson = new String[2];
        arrayArgsJson[0] = jsonObject_window.toString();
        arrayArgsJson[1] = jsonObject_btn.toString();

        // An empty or null button name blanks the second string even though its JSON was built, so
        // showAd receives no button arguments.
        if (TextUtils.isEmpty(btnName)) {
            arrayArgsJson[1] = "";
        }

        return arrayArgsJson;
    }

    /**
     * Parses a comma-separated list of numbers stored under id_wk; "0.5,0.3" gives {0.5, 0.3}. It
     * returns null when the key is missing, and callers that index up to [8] need at least nine
     * numbers.
     */
    public static double[] getAdPosition(Context context, String id_wk) {
        double[] position = null;
        try {
            String json = AssetsUtils.getJson(context, "adData");
            JSONObject jsonObject = new JSONObject(json);
            // JSONObject.get throws JSONException for a missing key, which is caught below and
            // leaves position null.
            Log.e("test11111", id_wk + " " + jsonObject.get(id_wk));
            String wk_data = String.valueOf(jsonObject.get(id_wk));
            String[] wkArrays = wk_data.split(",");

            position = new double[wkArrays.length];
            for (int i = 0; i < wkArrays.length; i++) {
                position[i] = Double.parseDouble(wkArrays[i]);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return position;
    }

    /**
     * Returns the value under type as a string, or "" when the asset is empty or the key is
     * absent; getWkBtnName below does the same lookup for its own key.
     */
    public static String getAdId(Context context, String type) {
        String json = AssetsUtils.getJson(context, "adData");
        if (TextUtils.isEmpty(json)) {
            return "";
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            return String.valueOf(jsonObject.get(type));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getWkBtnName(Context context, String id_wk) {
        String json = AssetsUtils.getJson(context, "adData");
        if (TextUtils.isEmpty(json)) {
            return "";
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            return String.valueOf(jsonObject.get(id_wk));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static void AD_Native(final Activity context, final String id, final double[] arrays, final String btnName, final int order) {
        int refreshTime = UnityApi.getRefreshTime(id);

        Log.i("test11111", "id = " + id + " refreshTime = " + refreshTime);

        //获取key值循环
        for (String key : map.keySet()) {
            Log.i("test11111", "key = " + key);
            if (map.get(key) != null)
                map.get(key).setStop();

            map.remove(key);
        }

        if (refreshTime > 0) {
            // The no-argument Handler binds to the calling thread's Looper, so AD_Native must be
            // called on a thread that has one, and handleMessage runs on that thread.
            TimeThreadUtils timerThread = new TimeThreadUtils(refreshTime, 0, new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    try {
                        //再次获取广告位置数据
                        String id_wk = "Native_WK_Data_" + id;
                        double[] wkArrays = getAdPosition(context, id_wk);
                        String[] argsString = generateWKArgs(wkArrays[0], wkArrays[1], wkArrays[2]
                                , wkArrays[3], wkArrays[4], wkArrays[5], wkArrays[6], wkArrays[7], wkArrays[8], btnName, -1);

                        UnityApi.showAd(context, id, argsString[0], argsString[1]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            timerThread.start();
            if (map.get(id) == null) {
                map.put(id, timerThread);

                Log.i("test11111", "map.put " + id);
            }
        } else {

            // Without a refresh time, the ad is shown once using the caller's ratios and the order
            // suffix.
            String[] argsString = ADPlugin.generateWKArgs(arrays[0], arrays[1], arrays[2], arrays[3], arrays[4],
                    arrays[5], arrays[6], arrays[7], arrays[8], btnName, order);

            UnityApi.showAd(context, id, argsString[0], argsString[1]);
        }
    }

    /**
     * 是视频广告
     */
    public static boolean isVideoID(Context activity, String id) {
        String json = AssetsUtils.getJson(activity, "adData");
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()){
                String key = iterator.next();

                // A match needs a key starting with "Video_" whose value, as a string, equals id;
                // the iteration order of the keys does not affect the result.
                if(key.startsWith("Video_")&&String.valueOf(jsonObject.get(key)).equals(id)){
                    return true;
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Stops and removes all refresh timers before calling closeFreeAd, so no timer shows the
     * native ad again after it is closed.
     */
    public static void AD_CloseNative() {

        //获取key值循环
        for (String key : map.keySet()) {
            Log.i("tianhou", "key = " + key);
            map.get(key).setStop();
            map.remove(key);
        }

        UnityApi.closeFreeAd();
    }

}
