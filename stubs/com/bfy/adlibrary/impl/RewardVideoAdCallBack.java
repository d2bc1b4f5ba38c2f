/*
 * Stand-in for the ad aggregation library (com.bfy.adlibrary), which cannot be had here:
 * rewarded video callbacks.
 */
package com.bfy.adlibrary.impl;

public interface RewardVideoAdCallBack {
    void onShowRewardVideo(boolean isShow);

    /** completed: the video was watched to the end. */
    void onCloseRewardVideo(boolean completed);

    void onErrorRewardVideo(boolean isAdEnable, String platform, int errCode, boolean hasCsj);

    void onGetReward(boolean rewardVerify, int rewardAmount, String rewardName, int errCode, String errMsg);
}
