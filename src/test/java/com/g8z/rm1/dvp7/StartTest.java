/*
 * Drives the app's first and later starts through SplashActivity, a permission request made with
 * NotifyUtil, and the base fragment and activity classes, all under Robolectric with a paused main
 * looper. setUp resets the app's cached preference handles and file roots, so each test starts
 * from empty preferences. idle then moves the main looper's clock forward, so posted and delayed
 * work runs before a screen or a started intent is checked. Robolectric does not deliver
 * permission answers, so the tests grant permissions on the shadow application and call
 * onRequestPermissionsResult themselves.
 */
package com.g8z.rm1.dvp7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.g8z.rm1.dvp7.activity.ContactUsActivity;
import com.g8z.rm1.dvp7.activity.HomeActivity;
import com.g8z.rm1.dvp7.application.App;
import com.g8z.rm1.dvp7.activity.InputInfoActivity;
import com.g8z.rm1.dvp7.activity.SplashActivity;
import com.g8z.rm1.dvp7.base.BaseFragment;
import com.g8z.rm1.dvp7.base.BasePresenter;
import com.g8z.rm1.dvp7.utils.NotifyUtil;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;

import org.greenrobot.eventbus.EventBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Listed in the same order as the grant array passed with them, since each result belongs to
     * the permission at its index.
     */
    private static final String[] ASKED = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};

    @Before
    public void setUp() throws Exception {
        // Without this, preferences such as app_version written by an earlier test could be read
        // back here through stale cached handles.
        Screens.freshApp();
    }

    private static void idle(int millis) {
        // Runs every task that falls due within millis of looper time; for example, idle(1500)
        // lets work posted with up to a 1.5 s delay run before the next started activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void firstStartAgreesToTheNoticeAndLeadsToTheProfile() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(100);
        assertTrue(Screens.visibleTexts(splash).toString().contains("《隐私政策》"));

        splash.findViewById(R.id.tvKnow).performClick();
        idle(100);
        // Agreeing is expected to store the current version name under app_version and to ask for
        // permissions with request code 1315.
        assertEquals(AppUtils.getAppVersionName(), SPUtils.getInstance().getString("app_version", ""));
        assertEquals(1315, shadowOf(splash).getLastRequestedPermission().requestCode);

        // Granting on the shadow application first keeps later permission checks in line with the
        // all-granted answer sent on the next line.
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
        // A second prompt is expected 400 ms after the first refusal; the second refusal must
        // finish the splash without storing app_version, so the empty default comes back.
        assertTrue(Screens.visibleTexts(splash).toString().contains("后我们才能继续为您提供服务"));
        splash.findViewById(R.id.tvRefuse).performClick();
        assertTrue(splash.isFinishing());
        assertEquals("", SPUtils.getInstance().getString("app_version", ""));
    }

    @Test
    public void laterStartSkipsTheNoticeAndOpensHome() {
        // Stores what an earlier accepted start leaves behind, so the splash takes this as a later
        // start.
        SPUtils.getInstance().put("app_version", AppUtils.getAppVersionName());
        PreferenceUtil.put("noFirst", true);
        // What App.onCreate does at a start with app_version stored.
        App.getInstance().initAllSdk();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(1500);
        // A null lookup shows the notice layout was never put on screen.
        assertTrue(splash.findViewById(R.id.tvKnow) == null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aFirstDenialOfThePermissionAnswersTheCaller() {
        ContactUsActivity screen = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        String[] camera = {Manifest.permission.CAMERA};
        // The system may still ask again after a first denial.
        shadowOf(screen.getPackageManager()).setShouldShowRequestPermissionRationale(camera[0], true);
        List<Boolean> results = new ArrayList<>();
        // Each answer passed to the callback is appended, so the single false expected below shows
        // exactly one call for the denial.
        NotifyUtil.permissionRequest(screen, "camera", 1533, "相机权限", camera, results::add);
        // The request itself only follows the tap on tvAllow, as the request-code check right
        // after shows.
        screen.findViewById(R.id.tvAllow).performClick();
        assertEquals(1533, shadowOf(screen).getLastRequestedPermission().requestCode);

        screen.onRequestPermissionsResult(1533, camera, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(Collections.singletonList(false), results);
    }

    /** A fragment whose setup reads its presenter. */
    public static class PresenterFragment extends BaseFragment<BasePresenter<Object>> {
        BasePresenter<Object> seen;

        @Override
        public void finishCreateView(Bundle savedInstanceState) {
            // Copying mPresenter here records whether it was already set by the time
            // finishCreateView ran.
            seen = mPresenter;
        }

        @Override
        protected int getLayoutId() {
            return R.layout.activity_contact_us;
        }

        @Override
        protected BasePresenter<Object> createPresenter() {
            return new BasePresenter<>();
        }
    }

    @Test
    public void baseScreensHaveTheirPresenterInSetupAndLeaveTheEventBusWhenDestroyed() {
        ActivityController<ContactUsActivity> controller = Robolectric.buildActivity(ContactUsActivity.class).setup();
        PresenterFragment fragment = new PresenterFragment();
        // commitNow creates the fragment's view at once, so seen is filled before the assertion
        // reads it.
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertTrue(fragment.seen != null);

        // Registers the activity with the default EventBus; destroying it through the controller
        // is expected to unregister it.
        controller.get().createEventBus(null);
        assertTrue(EventBus.getDefault().isRegistered(controller.get()));
        controller.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(controller.get()));
    }
}
