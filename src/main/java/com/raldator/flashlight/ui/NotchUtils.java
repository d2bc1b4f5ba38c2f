/*
 * Two helpers: a click debounce whose timestamp is shared by all callers, and notch handling that
 * lets the activity draw into the notch and sizes a spacer to match.
 */
package com.raldator.flashlight.ui;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import com.smarx.notchlib.INotchScreen;
import com.smarx.notchlib.NotchScreenManager;

public class NotchUtils {
    public static long lastClickTime;
    public synchronized static boolean isFastClick() {
        long time = System.currentTimeMillis();
        // Clicks at 1000 and 1300 ms differ by 300, so the second returns true and lastClickTime
        // stays 1000; a click at 1600 then passes.
        if (Math.abs(time - lastClickTime) < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    public static void setupNotch(Activity activity, View ivCurNotch) {
        // 1.设置应用显示为长条屏全屏模式
        NotchScreenManager.getInstance().setDisplayInNotch(activity);

        // 2.获取刘海大小、位置等信息
        NotchScreenManager.getInstance().getNotchInfo(activity, info -> adjustNotchHeight(ivCurNotch, info));
    }
    public static void adjustNotchHeight(View ivCurNotch, INotchScreen.NotchScreenInfo info) {
        // 获取到刘海屏信息则使用刘海高度
        if (info.hasNotch && info.notchRects.size() > 0) {
            ViewGroup.LayoutParams layoutParams = ivCurNotch.getLayoutParams();
            // The spacer's height becomes the bottom edge, in pixels, of the first notch
            // rectangle.
            layoutParams.height = info.notchRects.get(0).bottom;
            ivCurNotch.setLayoutParams(layoutParams);
        } else {
            // 没有获取到刘海屏尺寸信息,设置默认高度10dp
            ViewGroup.LayoutParams layoutParams = ivCurNotch.getLayoutParams();
            // Converts 10 dp to pixels with rounding: density 2.75 gives 27.5 + 0.5, which
            // truncates to 28.
            layoutParams.height = (int) (10 * Resources.getSystem().getDisplayMetrics().density + 0.5f);
            ivCurNotch.setLayoutParams(layoutParams);
        }
    }
}
