package com.g8z.rm1.dvp7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.g8z.rm1.dvp7.activity.HomeActivity;
import com.g8z.rm1.dvp7.application.App;
import com.g8z.rm1.dvp7.activity.InputInfoActivity;
import com.g8z.rm1.dvp7.activity.SplashActivity;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private static final String[] ASKED = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};

    @Before
    public void setUp() throws Exception {
        Screens.freshApp();
    }

    private static void idle(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void firstStartAgreesToTheNoticeAndLeadsToTheProfile() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(100);
        assertTrue(Screens.visibleTexts(splash).toString().contains("《隐私政策》"));

        splash.findViewById(R.id.tvKnow).performClick();
        idle(100);
        assertEquals(AppUtils.getAppVersionName(), SPUtils.getInstance().getString("app_version", ""));
        assertEquals(1315, shadowOf(splash).getLastRequestedPermission().requestCode);

        shadowOf(splash.getApplication()).grantPermissions(ASKED);
        splash.onRequestPermissionsResult(1315, ASKED, new int[]{PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        idle(1500);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(InputInfoActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertTrue(PreferenceUtil.getBoolean("PhoneState", false));
    }

    @Test
    public void refusingTwiceFinishes() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(100);
        splash.findViewById(R.id.tvRefuse).performClick();
        idle(400);
        assertTrue(Screens.visibleTexts(splash).toString().contains("后我们才能继续为您提供服务"));
        splash.findViewById(R.id.tvRefuse).performClick();
        assertTrue(splash.isFinishing());
        assertEquals("", SPUtils.getInstance().getString("app_version", ""));
    }

    @Test
    public void laterStartSkipsTheNoticeAndOpensHome() {
        SPUtils.getInstance().put("app_version", AppUtils.getAppVersionName());
        PreferenceUtil.put("noFirst", true);
        // What App.onCreate does at a start with app_version stored.
        App.getInstance().initAllSdk();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(1500);
        assertTrue(splash.findViewById(R.id.tvKnow) == null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }
}
