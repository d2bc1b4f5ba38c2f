/*
 * Serves as the process's Application object on top of LitePalApplication and keeps itself in a
 * static field reachable through getInstance. onCreate runs its setup in order. First it calls
 * fixOPPOTimeout, then configures the BFY library with app metadata. On Android P and later, each
 * non-main process gets its own WebView data directory suffix. It then starts the skin manager.
 * Crash reporting, ads and analytics start in initAllSdk, which onCreate calls only when a saved
 * app_version string is non-empty; otherwise they stay uninitialized until initAllSdk is called
 * elsewhere.
 */
package com.g8z.rm1.dvp7.application;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.webkit.WebView;

import androidx.multidex.MultiDex;

import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.litepal.LitePalApplication;

import skin.support.SkinCompatManager;
import skin.support.app.SkinCardViewInflater;
import skin.support.design.app.SkinMaterialViewInflater;

public class App extends LitePalApplication {
    public static Typeface typeface;
    public static boolean isOldUpdate = false;
    private static App instance;

    /**
     * Returns null until onCreate has run.
     */
    public static synchronized App getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs the secondary dex files before any class in them is loaded, which is why it
        // runs in attachBaseContext rather than onCreate.
        MultiDex.install(this);
    }

    /**
     * Finds the running process whose pid matches this one; returns null for a null context or
     * when no entry matches.
     */
    public String getProcessName(Context context) {
        if (context == null) return null;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName;
            }
        }
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        fixOPPOTimeout();
        BFYConfig.init(AppUtils.getAppName(), AppUtils.getAppPackageName(), "YOUR_BFY_APP_ID", "YOUR_BFY_APP_SECRET", AppUtils.getAppVersionName(), String.valueOf(AppUtils.getAppVersionCode()), "huawei", this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName(this);
            // Android P and later reject sharing one WebView data directory between processes, so
            // each secondary process gets a suffix named after itself.
            if (!getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }

        SkinCompatManager.withoutActivity(this)
                .addInflater(new SkinMaterialViewInflater())
                .addInflater(new SkinCardViewInflater())
                .setSkinStatusBarColorEnable(false)
                .setSkinWindowBackgroundEnable(false)
                .loadSkin();

        // Skips SDK setup while no app_version value has been saved.
        if (!SPUtils.getInstance().getString("app_version", "").equals("")) {
            initAllSdk();
        }
    }

    public void initAllSdk() {
        // 异常上报
        CrashReport.initCrashReport(instance, "YOUR_BUGLY_APP_ID", false);
        //初始化广告
        BFYAdMethod.initAd(instance, AppUtils.getAppName() + "_android", true, CommonUtil.getLocalJson(), false);
        // 预初始化
        UMConfigure.preInit(instance, "YOUR_UMENG_APP_KEY", "huawei");
    }


    /**
     * Uses reflection to call the inherited stop method on the static INSTANCE of the runtime's
     * finalizer watchdog daemon class.
     */
    public void fixOPPOTimeout() {
        try {
            Class<?> clazz = Class.forName("java.lang.Daemons$FinalizerWatchdogDaemon");
            Method method = clazz.getSuperclass().getDeclaredMethod("stop");
            method.setAccessible(true);
            Field field = clazz.getDeclaredField("INSTANCE");
            field.setAccessible(true);
            Object value = field.get(null);
            method.invoke(value);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

}
