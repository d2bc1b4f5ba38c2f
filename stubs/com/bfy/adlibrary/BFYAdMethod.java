/*
 * Stand-in for the ad aggregation library (com.bfy.adlibrary), which cannot be had here.
 * It shows no ad: a splash ends at once, and a rewarded video counts as watched to the end.
 */
package com.bfy.adlibrary;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.bfy.adlibrary.impl.SplashAdCallBack;

public class BFYAdMethod {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static boolean initialised;
    private static String downloadPopup = "off";

    public static void initAd(Context context, String appName, boolean isApplication, String adJson, boolean debug) {
        initialised = true;
    }

    /** "on": ask before an ad starts a download. */
    public static void IsShowDownloadTypePopup(String state) {
        downloadPopup = state;
    }

    public static boolean isNotInitAd() {
        return !initialised;
    }

    public static boolean isTTInit() {
        return initialised;
    }

    /** No splash ad to show: the splash ends right away. */
    public static void showSplashAd(Activity activity, ViewGroup container, String adServer, String adJson,
                                    boolean showSkip, String splashAd, final SplashAdCallBack callBack) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callBack.skipNextPager();
            }
        });
    }

    /** The video is reported shown, rewarded and closed after being watched to the end. */
    public static void showRewardVideoAd(final Activity activity, boolean isAdEnable, String adServer, String adJson,
                                         final RewardVideoAdCallBack callBack) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing() || activity.isDestroyed()) return;
                callBack.onShowRewardVideo(true);
                callBack.onGetReward(true, 1, "reward", 0, "");
                callBack.onCloseRewardVideo(true);
            }
        });
    }

    public static void onDestroy() {
        MAIN.removeCallbacksAndMessages(null);
    }
}
