/*
 * Exercises the settings screens, reached either as Home's settings tab or as SettingActivity. It
 * covers theme choice, Pro buy and restore with no payment service, the one-month VIP earned
 * through an ad, outgoing links, and the about screens with their policy dots. Each test resets
 * the app, destroys the ad-task singleton and stores noFirst before building any screen. Taps go
 * through click, which idles 100 ms after each one. The buttons' repeat guards read the wall
 * clock, so pauseBetweenTaps sleeps just over a second before a repeated tap. Evidence comes from
 * stored preferences, toasts, started intents and the colour of the Pro card's drawable.
 */
package com.g8z.rm1.dvp7.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.g8z.rm1.dvp7.BuildConfig;
import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.Screens;
import com.g8z.rm1.dvp7.activity.AboutActivity;
import com.g8z.rm1.dvp7.activity.AboutNoticeActivity;
import com.g8z.rm1.dvp7.activity.ContactUsActivity;
import com.g8z.rm1.dvp7.activity.HomeActivity;
import com.g8z.rm1.dvp7.activity.RewardBombActivity;
import com.g8z.rm1.dvp7.activity.SettingActivity;
import com.g8z.rm1.dvp7.activity.SplashActivity;
import com.g8z.rm1.dvp7.application.App;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;
import com.g8z.rm1.dvp7.utils.TaskDialogUtil;
import com.g8z.rm1.dvp7.view.LoopViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Settings (the Home tab and SettingActivity), Pro, the one-month VIP, about. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void setUp() throws Exception {
        Screens.freshApp();
        // The helper of the ad task is a singleton; a new process starts without one.
        TaskDialogUtil.getInstance().destroy();
        PreferenceUtil.put("noFirst", true);
    }

    private static void idle(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The settings buttons ignore a tap within 1000 ms (wall clock) of the previous one. */
    private static void pauseBetweenTaps() throws InterruptedException {
        // 1050 ms clears the 1000 ms guard with a margin, and the idle then runs whatever fell due
        // meanwhile.
        Thread.sleep(1050);
        idle(100);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle(100);
    }

    /** Home's settings tab, once the one-month offer that Home opens with is closed. */
    private static HomeActivity settingsTab() {
        return settingsTab(Robolectric.buildActivity(HomeActivity.class).setup().get());
    }

    private static HomeActivity settingsTab(HomeActivity home) {
        idle(100);
        // tv_update is found only while the one-month offer is open. Closing it first means the
        // settings tab is tapped with no offer showing.
        if (home.findViewById(R.id.tv_update) != null) click(home, R.id.iv_data_error_close);
        idle(500);
        click(home, R.id.rl_main_setting);
        return home;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Colour of the Pro card, whose drawable each skin replaces. */
    private static int proCard(Activity activity) {
        // Reads the Pro card's current background colour. Comparing it with a given drawable
        // resource's colour tells which skin is applied.
        return ((GradientDrawable) activity.findViewById(R.id.csl_setting_pro).getBackground()).getColor().getDefaultColor();
    }

    private static int colourOf(Activity activity, int drawable) {
        return ((GradientDrawable) ContextCompat.getDrawable(activity, drawable)).getColor().getDefaultColor();
    }

    @Test
    public void aThemeChosenIsStoredAndReskinsTheScreen() {
        HomeActivity home = settingsTab();
        click(home, R.id.rly_theme_change);
        click(home, R.id.iv_theme_blue);
        assertEquals("blue", PreferenceUtil.getString("theme", ""));
        // The same stored theme is labelled differently on Home's tab and on SettingActivity, as
        // the next check shows.
        assertEquals("清新蓝", text(home, R.id.tv_setting_theme_one));
        assertEquals(colourOf(home, R.drawable.bg_setting_pro_yellow_bluetheme), proCard(home));

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("青春蓝", text(settings, R.id.tv_setting_theme_one));
        click(settings, R.id.rly_theme_change);
        click(settings, R.id.iv_theme_red);
        assertEquals("red", PreferenceUtil.getString("theme", ""));
        // Choosing red also stores isChange. The Home screen built earlier is reskinned as well,
        // not just the screen that made the choice.
        assertTrue(PreferenceUtil.getBoolean("isChange", false));
        assertEquals(colourOf(settings, R.drawable.bg_setting_pro_yellow_pinktheme), proCard(settings));
        assertEquals(colourOf(home, R.drawable.bg_setting_pro_yellow_pinktheme), proCard(home));
    }

    @Test
    public void theStoredThemeIsAppliedAgainAtTheNextStart() {
        PreferenceUtil.put("theme", "red");
        // Stores the current version name as app_version and initialises the SDKs before the
        // splash is built, then idles 1.5 s for it to start its next screen.
        SPUtils.getInstance().put("app_version", AppUtils.getAppVersionName());
        App.getInstance().initAllSdk();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(1500);

        Intent next = shadowOf(splash).getNextStartedActivity();
        // Home is built from the splash's own intent, so any extras the splash passes are kept.
        HomeActivity home = settingsTab(Robolectric.buildActivity(HomeActivity.class, next).setup().get());
        assertEquals("魔力红", text(home, R.id.tv_setting_theme_one));
        assertEquals(colourOf(home, R.drawable.bg_setting_pro_yellow_pinktheme), proCard(home));
    }

    @Test
    public void buyAndRestoreLeaveAnUnpaidUserUnpaid() throws Exception {
        HomeActivity home = settingsTab();
        click(home, R.id.tv_restore);
        // With no payment service, restore only shows the unavailable toast.
        assertEquals("支付服务不可用", ShadowToast.getTextOfLatestToast());
        click(home, R.id.csl_setting_pro);
        // The Pro page shows the price from CommonUtil, a fixed 40元 label and a looping pager with
        // four pages.
        assertEquals(CommonUtil.getPrice(), text(home, R.id.tv_18));
        assertEquals("40元", text(home, R.id.tv_pro_centre_38));
        assertEquals(4, ((LoopViewPager) home.findViewById(R.id.vp_pro)).getAdapter().getCount());

        click(home, R.id.bt_pro_buy);
        assertEquals("支付服务不可用", ShadowToast.getTextOfLatestToast());
        // Waits out the guard so that reopening the Pro card is not ignored.
        pauseBetweenTaps();
        click(home, R.id.csl_setting_pro);
        click(home, R.id.tv_restore);

        assertFalse(PreferenceUtil.getBoolean("isPro", false));
        // btn_update is not found, and the Pro card is still visible after both buy and restore
        // failed.
        assertNull(home.findViewById(R.id.btn_update));
        assertEquals(View.VISIBLE, home.findViewById(R.id.csl_setting_pro).getVisibility());
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Toasts are reset so that the next read comes from SettingActivity's restore and not from
        // Home's.
        ShadowToast.reset();
        click(settings, R.id.tv_restore);
        assertEquals("支付服务不可用", ShadowToast.getTextOfLatestToast());
        click(settings, R.id.csl_setting_pro);
        click(settings, R.id.bt_pro_buy);
        assertFalse(PreferenceUtil.getBoolean("isPro", false));
        assertNull(settings.findViewById(R.id.btn_update));
    }

    @Test
    public void proEntriesHideOnceProIsSet() {
        PreferenceUtil.put("isPro", true);
        HomeActivity home = settingsTab();
        // With isPro stored before Home is built, the Pro card is GONE and no one-month offer is
        // shown.
        assertEquals(View.GONE, home.findViewById(R.id.csl_setting_pro).getVisibility());
        assertNull(home.findViewById(R.id.tv_update));
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.GONE, settings.findViewById(R.id.csl_setting_pro).getVisibility());
    }

    @Test
    public void watchingTheAdStoresTheOneMonthVip() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle(100);
        click(home, R.id.tv_update);
        click(home, R.id.tv_update); // a second tap while the ad tips show starts no second flow
        // 2000 ms covers the ad tips and the ad itself, while the second tap started no second
        // flow.
        idle(2000);

        assertTrue(PreferenceUtil.getBoolean("oneMonthPro", false));
        assertEquals(1, PreferenceUtil.getInt("home_pro", 0));
        // The grant stores oneMonthPro, home_pro as 1 and today as one_month_pro_time, so the day
        // gap to today is 0.
        assertEquals(0, CommonUtil.getGapCount(PreferenceUtil.getString("one_month_pro_time", "0")));
        assertTrue(Screens.visibleTexts(home).contains("已为你开通一个月会员，尽情使用全部功能吧！"));
        // Not offered again while it lasts.
        HomeActivity later = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // A Home built while the month lasts shows no offer.
        assertNull(later.findViewById(R.id.tv_update));
    }

    @Test
    public void theOneMonthVipIsOfferedAgainAfterThirtyDays() {
        PreferenceUtil.put("oneMonthPro", true);
        // Twenty-nine days ago is still within the month, so building Home leaves the flag set.
        PreferenceUtil.put("one_month_pro_time", CommonUtil.getFutureDate(-29));
        Robolectric.buildActivity(HomeActivity.class).setup();
        assertTrue(PreferenceUtil.getBoolean("oneMonthPro", false));
        // At 30 days, Home clears oneMonthPro and shows the offer again. The default of true in
        // the next read means only a stored false can pass.
        PreferenceUtil.put("one_month_pro_time", CommonUtil.getFutureDate(-30));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle(100);
        assertFalse(PreferenceUtil.getBoolean("oneMonthPro", true));
        assertTrue(home.findViewById(R.id.tv_update) != null);
    }

    @Test
    public void feedbackRateShareAndMoreAppsCarryTheirData() throws Exception {
        String pkg = "com.g8z.rm1.dvp7";
        HomeActivity home = settingsTab();
        // The more-apps label is not visible on Home's tab.
        assertFalse(Screens.visibleTexts(home).contains("更多应用"));
        click(home, R.id.rly_feedback);
        // Feedback opens a page URI carrying the package name as its app parameter; rating opens
        // the market details for the same package.
        assertEquals("https://h5.service.example/feedback?app=" + pkg,
                shadowOf(home).getNextStartedActivity().getDataString());
        click(home, R.id.rly_score);
        assertEquals("market://details?id=" + pkg, shadowOf(home).getNextStartedActivity().getDataString());
        // Share is tapped third in a row, so the wall-clock guard must pass first.
        pauseBetweenTaps();
        click(home, R.id.rly_share);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text is just the app's name.
        assertEquals(home.getString(R.string.app_name), send.getStringExtra(Intent.EXTRA_TEXT));

        // No more-apps config or pictures can be fetched: the row and the banner stay hidden.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.GONE, settings.findViewById(R.id.rly_moreapp).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.cl_banner).getVisibility());
        // Tapping the hidden row still runs its handler, which opens the more-apps page for the
        // package.
        click(settings, R.id.rly_moreapp);
        assertEquals("https://h5.service.example/moreapp?app=" + pkg,
                shadowOf(settings).getNextStartedActivity().getDataString());
    }

    /** The dot on Home's settings tab, and the one on the settings tab's about row. */
    private static View homeDot(HomeActivity home) {
        // Both dots share the id iv_policy_tips, so each lookup is scoped to its parent row first.
        return home.findViewById(R.id.rl_main_setting).findViewById(R.id.iv_policy_tips);
    }

    private static View settingsDot(HomeActivity home) {
        return home.findViewById(R.id.rly_l_about).findViewById(R.id.iv_policy_tips);
    }

    @Test
    public void aboutShowsTheVersionsAndItsPrivacyLinkClearsTheDots() {
        // A stored policy different from the current one makes both dots show when Home starts.
        PreferenceUtil.put("PrivacyPolicy", "an older policy");
        ActivityController<HomeActivity> homeController = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = settingsTab(homeController.get());
        assertEquals(View.VISIBLE, homeDot(home).getVisibility());
        assertEquals(View.VISIBLE, settingsDot(home).getVisibility());
        click(home, R.id.rly_l_about);

        ActivityController<AboutActivity> controller = Robolectric.buildActivity(AboutActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        AboutActivity about = controller.get();
        assertEquals("Version " + AppUtils.getAppVersionName() + " / " + BuildConfig.relyVersion,
                text(about, R.id.tv_about_version));
        assertEquals(View.VISIBLE, about.findViewById(R.id.iv_policy_tips).getVisibility());
        // Opening the privacy link hides the about screen's dot at once and starts a view of a
        // privacy page.
        click(about, R.id.rl_test_google);
        assertEquals(View.INVISIBLE, about.findViewById(R.id.iv_policy_tips).getVisibility());
        assertTrue(shadowOf(about).getNextStartedActivity().getDataString().contains("/privacy?"));

        // Pause and resume bring the about screen back to the front, as after returning from the
        // opened page, before the next row is tapped.
        controller.pause().resume();
        click(about, R.id.rl_setting_invited);
        assertTrue(shadowOf(about).getNextStartedActivity().getDataString().contains("/agreement?"));
        controller.pause().resume();
        click(about, R.id.rl_about_update);
        // The update row reports that the installed version is the latest.
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
        click(about, R.id.rl_setting_score);
        ContactUsActivity contact = Robolectric.buildActivity(ContactUsActivity.class,
                shadowOf(about).getNextStartedActivity()).setup().get();
        assertEquals(CommonUtil.getAppCompany(), text(contact, R.id.tv_company_name));
        controller.pause().resume();
        click(about, R.id.rl_about_notice);
        AboutNoticeActivity notice = Robolectric.buildActivity(AboutNoticeActivity.class,
                shadowOf(about).getNextStartedActivity()).setup().get();
        assertTrue(text(notice, R.id.tv_disclaimer).contains(AppUtils.getAppName()));

        // Resuming Home re-reads the policy state, so both of Home's dots turn invisible after the
        // privacy link was opened.
        homeController.pause().resume();
        idle(100);
        assertEquals(View.INVISIBLE, homeDot(home).getVisibility());
        assertEquals(View.INVISIBLE, settingsDot(home).getVisibility());
    }

    @Test
    public void rewardBombPlaysItsBurstAndCloses() {
        RewardBombActivity bomb = Robolectric.buildActivity(RewardBombActivity.class).setup().get();
        assertEquals(View.VISIBLE, bomb.findViewById(R.id.cl_show_ad_over_tips).getVisibility());
        idle(2200);
        // The over-tips panel is visible on start and hidden after 2200 ms of idling.
        assertEquals(View.INVISIBLE, bomb.findViewById(R.id.cl_show_ad_over_tips).getVisibility());
    }
}
