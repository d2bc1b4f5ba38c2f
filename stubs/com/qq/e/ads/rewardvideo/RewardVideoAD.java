/*
 * Stand-in for the Tencent ad SDK (com.qq.e), which cannot be had here.
 * The app only declares a field of this type and never uses it.
 */
package com.qq.e.ads.rewardvideo;

public class RewardVideoAD {
}
