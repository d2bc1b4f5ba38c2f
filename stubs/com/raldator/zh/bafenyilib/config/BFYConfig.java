/*
 * Stand-in for the maker's base library (com.raldator.zh.bafenyilib), which cannot be had here.
 * It keeps the app's identity; with no config server, remote parameters fall back to the defaults.
 */
package com.raldator.zh.bafenyilib.config;

import android.app.Application;

import java.util.List;

public class BFYConfig {

    private static String appName, packageName, appId, appSecret, versionName, versionCode, channel;
    private static Application application;

    public static void init(String appName, String packageName, String appId, String appSecret,
                            String versionName, String versionCode, String channel, Application application) {
        BFYConfig.appName = appName;
        BFYConfig.packageName = packageName;
        BFYConfig.appId = appId;
        BFYConfig.appSecret = appSecret;
        BFYConfig.versionName = versionName;
        BFYConfig.versionCode = versionCode;
        BFYConfig.channel = channel;
        BFYConfig.application = application;
    }

    public static String getAppName() {
        return appName;
    }

    public static String getPackageName() {
        return packageName;
    }

    public static String getAppVersionCode() {
        return versionCode;
    }

    /** Newest published version code: with no update server, the app's own one. */
    public static String getUpdateVersion() {
        return versionCode;
    }

    /** Remote parameter: none can be fetched, so always the caller's default. */
    public static String getOtherParamsForKey(String key, String def) {
        return def;
    }

    /** The ad platform chosen by the server; none is configured, so empty. */
    public static String getAdServer() {
        return "";
    }

    /** Pictures of the maker's other apps, cached from the server; none here. */
    public static List<String> getMoreAppPics() {
        return null;
    }
}
