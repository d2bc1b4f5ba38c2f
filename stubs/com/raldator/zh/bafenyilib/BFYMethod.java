/*
 * Stand-in for the maker's base library (com.raldator.zh.bafenyilib), which cannot be had here.
 * Its server cannot be reached: no review state, ads on, no update, no more-apps list.
 */
package com.raldator.zh.bafenyilib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyilib.util.Enum.ShowUpdateType;
import com.raldator.zh.bafenyilib.util.Enum.UrlType;

public class BFYMethod {

    private static final String TAG = "BFYMethod";
    private static final String H5_URL = "https://h5.service.example/";

    private static boolean phoneState;

    public static boolean isReviewState() {
        return false;
    }

    public static boolean isShowAdState() {
        return true;
    }

    /** Whether the device id (READ_PHONE_STATE) may be used in reports. */
    public static void setPhoneState(boolean state) {
        phoneState = state;
    }

    /**
     * Launch report and remote config. The server cannot be reached, so no ad config is handed to
     * adResult, and result hears (false, message, local ad config) on the main thread.
     */
    public static void splashReportStatistical(Activity activity, BFYMethodListener.AdServiceResult adResult,
                                               final BFYMethodListener.SplashReportResult result) {
        final String adJson = BFYConfig.getOtherParamsForKey("adJson", "");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                result.onResult(false, "config server unreachable", adJson);
            }
        });
    }

    /** Update check: no newer version can be found. */
    public static void getUpdateType(boolean showDialog, boolean showToast, BFYMethodListener.GetUpdateResult result) {
        result.onResult(ShowUpdateType.ShowUpdateTypeNone);
    }

    /** Would download the newer APK; there is none. */
    public static void updateApk(Activity activity) {
        Log.i(TAG, "updateApk: no update available");
    }

    public static String getRelyVersion(String relyVersion) {
        return relyVersion == null ? "" : relyVersion;
    }

    public static void openUrl(Activity activity, UrlType type) {
        String page;
        switch (type) {
            case UrlTypeUserAgreement: page = "agreement"; break;
            case UrlTypePrivacy: page = "privacy"; break;
            case UrlTypeMoreApp: page = "moreapp"; break;
            default: page = "feedback"; break;
        }
        Uri uri = Uri.parse(H5_URL + page).buildUpon()
                .appendQueryParameter("app", activity.getPackageName()).build();
        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    /** Opens the app's page in the store; a device may have no store app. */
    public static void score(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "no store app", e);
        }
    }

    public static void share(Context context) {
        String name = BFYConfig.getAppName() != null ? BFYConfig.getAppName() : context.getPackageName();
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, name);
        Intent chooser = Intent.createChooser(send, name);
        if (!(context instanceof Activity)) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    /** The "more apps" row is shown only with a more-apps config; there is none. */
    public static void setShowMoreApp(View view) {
        view.setVisibility(View.GONE);
    }
}
