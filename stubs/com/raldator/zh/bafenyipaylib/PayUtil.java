/*
 * Stand-in for the maker's pay library (com.raldator.zh.bafenyipaylib), which cannot be had here.
 * With no payment service every answer is "unpaid": onSuccess is never called.
 */
package com.raldator.zh.bafenyipaylib;

import android.app.Activity;
import android.app.Application;
import android.util.Log;
import android.widget.Toast;

public class PayUtil {

    private static final String TAG = "PayUtil";

    /** Looks for unfinished orders of the goods; there is no payment server, so none is found. */
    public static void checkOrderForHome(Application app, Activity activity, String appId, String appKey,
                                         String goodCode, String goodName, String price, boolean isHome,
                                         PayListener.GetPayResult result) {
        Log.i(TAG, "checkOrderForHome " + goodCode + ": no payment service, no order");
    }

    public static void pay(Activity activity, String price, PayListener.GetPayResult result) {
        Toast.makeText(activity, "支付服务不可用", Toast.LENGTH_SHORT).show();
    }

    public static void restorePay(Activity activity, PayListener.GetPayResult result) {
        Toast.makeText(activity, "支付服务不可用", Toast.LENGTH_SHORT).show();
    }
}
