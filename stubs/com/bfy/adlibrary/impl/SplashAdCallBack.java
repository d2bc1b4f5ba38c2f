/*
 * Stand-in for the ad aggregation library (com.bfy.adlibrary), which cannot be had here:
 * splash ad callbacks.
 */
package com.bfy.adlibrary.impl;

public interface SplashAdCallBack {
    void OnShow(boolean error);

    void OnError(boolean error, String msg, int type);

    /** The splash is over (shown, skipped or failed): the app moves on. */
    void skipNextPager();

    void OnClick();
}
