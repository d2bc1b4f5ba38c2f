/*
 * Robolectric tests for the home screen, run on a profile stored the way the first-run screen
 * stores it. The tests cover seeding the cards for the child's age band, switching tabs, replacing
 * the cards with saved templates, the delete overlay and deletion, and the share and torch
 * permission paths. Each test starts from Screens.freshApp and writes its profile with
 * firstRunProfile. Most then go through openHome, which also closes the offer dialog. Results are
 * checked in three places: the LitePal CardItem table, PreferenceUtil values and the visible
 * views. Between steps, idle advances the paused main looper so that posted and delayed UI work
 * runs.
 */
package com.g8z.rm1.dvp7.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.Screens;
import com.g8z.rm1.dvp7.activity.AddTemplateActivity;
import com.g8z.rm1.dvp7.activity.HomeActivity;
import com.g8z.rm1.dvp7.adapter.CardAdapter;
import com.g8z.rm1.dvp7.bean.CardItem;
import com.g8z.rm1.dvp7.fragment.EduFragment;
import com.g8z.rm1.dvp7.fragment.HomeFragment;
import com.g8z.rm1.dvp7.fragment.LightFragment;
import com.g8z.rm1.dvp7.fragment.SettingFragment;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each test writes its own profile after this call and never
        // builds on the previous test's screens.
        Screens.freshApp();
    }

    private static void idle(int millis) {
        // Advances the main looper's clock by the given time and runs every task that falls due
        // within it, including delayed posts that a plain click would leave pending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The profile as the first-run screen stores it: 小米, a girl born two years ago today. */
    public static void firstRunProfile() {
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH counts from zero, so the +1 gives 1 to 12. Subtracting two from this year
        // makes the child exactly two years old today.
        int year = now.get(Calendar.YEAR) - 2, month = now.get(Calendar.MONTH) + 1, day = now.get(Calendar.DAY_OF_MONTH);
        PreferenceUtil.put("name", "小米");
        PreferenceUtil.put("sex", "女");
        PreferenceUtil.put("year", year);
        PreferenceUtil.put("month", month);
        PreferenceUtil.put("day", day);
        // Built without zero padding, so month 3 and day 7 give "year.3.7" rather than
        // "year.03.07". The birth-text assertion in homeShowsTheProfileTitleAndSwitchesTabs reads
        // this value back.
        PreferenceUtil.put("birth", year + "." + month + "." + day);
        PreferenceUtil.put("noFirst", true);
        // firstLoginSeedsTheCardsOfTheAgeBand expects home to turn this flag back to false, so
        // setting it true here is what makes home seed the cards.
        PreferenceUtil.put("isFirstLogin", true);
        PreferenceUtil.put("isSetInfo", true);
    }

    /** Home after a first run, with the one-month offer (shown to a user who is not VIP) closed. */
    private static ActivityController<HomeActivity> openHome() {
        firstRunProfile();
        // setup() takes the activity through create, start, resume and visible. The 500 ms idle
        // then gives the offer time to appear before it is checked and closed.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        idle(500);
        assertTrue(Screens.visibleTexts(home.get()).contains("免费领取1个月会员"));
        home.get().findViewById(R.id.iv_data_error_close).performClick();
        idle(500);
        return home;
    }

    private static <T extends Fragment> T fragment(HomeActivity home, Class<T> type) {
        // Scans the attached fragments in order and returns the first one of the given class. It
        // returns null when the tab holding that class has never been added.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String title(HomeActivity home, int id) {
        // Looks the id up in the window's decor view, so it finds title views anywhere in the
        // activity's window.
        return text(home.getWindow().getDecorView(), id);
    }

    @Test
    public void homeShowsTheProfileTitleAndSwitchesTabs() {
        HomeActivity home = openHome().get();
        assertFalse(Screens.visibleTexts(home).contains("免费领取1个月会员"));
        assertEquals("小米", title(home, R.id.tv_home_name));
        assertEquals("二周岁", title(home, R.id.tv_home_age));
        // Compares against the stored birth string rather than rebuilding it, so the test does not
        // depend on how the date is formatted.
        assertEquals(PreferenceUtil.getString("birth", ""), title(home, R.id.tv_home_birth));
        // No newer version and the privacy text seen is the current one: no dots.
        assertEquals(View.INVISIBLE, home.findViewById(R.id.iv_new_update).getVisibility());
        assertEquals(View.INVISIBLE, home.findViewById(R.id.iv_policy_tips).getVisibility());

        // The three arrays are parallel: index i pairs a tab's container with its radio button and
        // with the one fragment class that must then be visible. The order ends on the home tab,
        // so the activity is left there.
        int[] tabs = {R.id.rl_main_edu, R.id.rl_main_setting, R.id.rl_main_light, R.id.rl_main_home};
        int[] buttons = {R.id.rbt_main_edu, R.id.rbt_main_setting, R.id.rbt_main_light, R.id.rbt_main_home};
        Class<?>[] shown = {EduFragment.class, SettingFragment.class, LightFragment.class, HomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            home.findViewById(tabs[i]).performClick();
            idle(200);
            assertTrue(((RadioButton) home.findViewById(buttons[i])).isChecked());
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                // Every attached fragment is checked, and it must be visible exactly when its
                // class is the expected one. The class name is the assertion message, so a failure
                // names the offending fragment.
                assertEquals(f.getClass().getSimpleName(), f.getClass() == shown[i], f.isVisible());
            }
        }

        // Back twice exits.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The first back press only shows the toast and keeps the activity open. The second one,
        // sent with no idle in between, finishes it.
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(home.isFinishing());
    }

    @Test
    public void firstLoginSeedsTheCardsOfTheAgeBand() {
        HomeActivity home = openHome().get();
        List<CardItem> cards = LitePal.findAll(CardItem.class);
        // A two-year-old falls in the 2-3 band, and the test expects 16 seeded rows, each with age
        // 3, paired with the "2-3岁" label below.
        assertEquals(16, cards.size());
        for (CardItem card : cards) assertEquals(3, card.getAge());
        // The default here is true, so reading false proves the flag was actually written.
        assertFalse(PreferenceUtil.getBoolean("isFirstLogin", true));
        assertEquals("2-3岁", title(home, R.id.tv_home_month));
        RecyclerView list = home.findViewById(R.id.rc_vertical_list);
        assertEquals(16, list.getAdapter().getItemCount());
        // Newest first: the last seeded card leads the list.
        assertEquals("一起上钢琴课", text(list.getChildAt(0), R.id.tv_card_title));
    }

    @Test
    public void savedTemplatesReplaceTheCards() {
        ActivityController<HomeActivity> controller = openHome();
        HomeActivity home = controller.get();
        home.findViewById(R.id.tv_mu_ban).performClick();
        // Robolectric records the started intent but does not open the activity it names. The test
        // therefore pauses and stops home itself and builds AddTemplateActivity from that intent.
        Intent toTemplates = shadowOf(home).getNextStartedActivity();
        assertEquals(AddTemplateActivity.class.getName(), toTemplates.getComponent().getClassName());
        controller.pause().stop();
        AddTemplateActivity templates = Robolectric.buildActivity(AddTemplateActivity.class, toTemplates).setup().get();
        idle(200);

        // Nothing ticked yet: saving is refused.
        templates.findViewById(R.id.btn_add_template).performClick();
        assertEquals("请选择模版", ShadowToast.getTextOfLatestToast());
        assertFalse(templates.isFinishing());

        // One row of "0~6个月", then all of it, then the first card of "6~12个月".
        RecyclerView columns = templates.findViewById(R.id.rc_add_template_select);
        // Each column of the horizontal list holds its own vertical list of cards. Row clicks and
        // the column header are reached through the column view at a given position.
        RecyclerView youngRows = columns.getLayoutManager().findViewByPosition(0).findViewById(R.id.rc_vertical_list);
        youngRows.getChildAt(0).findViewById(R.id.csl_list_bg).performClick();
        columns.getLayoutManager().findViewByPosition(0).findViewById(R.id.iv_template_select).performClick();
        columns.scrollToPosition(1);
        // The idle lets the scroll lay out column 1, so findViewByPosition(1) returns a view
        // instead of null.
        idle(200);
        RecyclerView rows = columns.getLayoutManager().findViewByPosition(1).findViewById(R.id.rc_vertical_list);
        assertEquals("去超市购物", text(rows.getChildAt(0), R.id.tv_add_template_title));
        rows.getChildAt(0).findViewById(R.id.csl_list_bg).performClick();
        templates.findViewById(R.id.btn_add_template).performClick();
        assertTrue(templates.isFinishing());

        List<CardItem> cards = LitePal.findAll(CardItem.class);
        // Column 0 contributes 11 cards and column 1 contributes 1, for 12 in all; the 16 seeded
        // cards are gone. The row ticked before the header does not appear twice, which the count
        // of 11 age-0 cards confirms.
        assertEquals(12, cards.size());
        int young = 0;
        for (CardItem card : cards) young += card.getAge() == 0 ? 1 : 0;
        assertEquals(11, young);
        assertEquals("去超市购物", cards.get(0).getTitle());

        // Bringing home back to the foreground is what makes it show the new table: 12 items, and
        // the band label of the age-0 cards.
        controller.restart().resume();
        idle(200);
        RecyclerView list = home.findViewById(R.id.rc_vertical_list);
        assertEquals(12, list.getAdapter().getItemCount());
        assertEquals("0-6个月", title(home, R.id.tv_home_month));
    }

    /** Whether the image shows the given mipmap. */
    private static boolean shows(ImageView image, int mipmap) {
        // Two drawables loaded from the same resource share one ConstantState, so an identity
        // check tells which mipmap the view shows without comparing pixels.
        return image.getDrawable().getConstantState() == image.getContext().getDrawable(mipmap).getConstantState();
    }

    @Test
    public void aTemplateColumnPagedBackToRepaintsItsOwnHeader() {
        // Only the stored profile is needed here; the template screen is built directly, without
        // going through home.
        firstRunProfile();
        AddTemplateActivity templates = Robolectric.buildActivity(AddTemplateActivity.class).setup().get();
        idle(200);
        RecyclerView columns = templates.findViewById(R.id.rc_add_template_select);
        View first = columns.getLayoutManager().findViewByPosition(0);
        // Paging to the last column and straight back hands column 0 to another holder.
        for (int i : new int[]{1, 2, 3, 4, 0}) {
            columns.scrollToPosition(i);
            idle(200);
        }
        View column = columns.getLayoutManager().findViewByPosition(0);
        // A different view object at position 0 proves that the column was bound again, which is
        // the case this test exercises.
        assertFalse(column == first);
        ImageView header = column.findViewById(R.id.iv_template_select);
        header.performClick();
        assertTrue(shows(header, R.mipmap.icon_select_red));
        // Unticking one card leaves the column no longer all ticked.
        RecyclerView rows = column.findViewById(R.id.rc_vertical_list);
        rows.getChildAt(0).findViewById(R.id.csl_list_bg).performClick();
        assertTrue(shows(header, R.mipmap.icon_select_white));
        // Ticking it again makes the column whole.
        rows.getChildAt(0).findViewById(R.id.csl_list_bg).performClick();
        assertTrue(shows(header, R.mipmap.icon_select_red));
    }

    /** The first row of a list laid out 1080 by 2000 pixels. */
    private static View firstRow(RecyclerView list) {
        // An exact 1080 by 2000 measure and layout makes a RecyclerView that is not attached to a
        // window create and bind its rows. Calling it again after a data change makes the second
        // read see the rebound row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        return list.getChildAt(0);
    }

    @Test
    public void cancellingDeleteModeOnTheCardGridHidesItsDeleteOverlay() {
        HomeActivity home = openHome().get();
        // The adapter gets the test's own list, so the final assertion can check that
        // cancelCardDelete cleared the flag on that same CardItem.
        ArrayList<CardItem> cards = new ArrayList<>(LitePal.findAll(CardItem.class));
        cards.get(0).setDelete(true);
        CardAdapter adapter = new CardAdapter(home, cards, fragment(home, HomeFragment.class));
        RecyclerView grid = new RecyclerView(home);
        grid.setLayoutManager(new LinearLayoutManager(home));
        grid.setAdapter(adapter);
        assertEquals(View.VISIBLE, firstRow(grid).findViewById(R.id.cl_card_select_delete).getVisibility());
        adapter.cancelCardDelete();
        assertEquals(View.GONE, firstRow(grid).findViewById(R.id.cl_card_select_delete).getVisibility());
        assertFalse(cards.get(0).getDelete());
    }

    @Test
    public void aDeletedCardLeavesTheTableAndTheList() {
        HomeActivity home = openHome().get();
        RecyclerView list = home.findViewById(R.id.rc_vertical_list);
        // A long click puts the list into delete mode and shows the overlay on the row. The row is
        // read again after the idle, because binding may replace the child view.
        list.getChildAt(0).performLongClick();
        idle(100);
        View first = list.getChildAt(0);
        assertEquals(View.VISIBLE, first.findViewById(R.id.cl_card_select_delete).getVisibility());
        first.findViewById(R.id.cl_card_delete).performClick();
        idle(100);

        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        List<CardItem> cards = LitePal.findAll(CardItem.class);
        // The newest card, shown first, is the one removed, so the table and the adapter drop to
        // 15, and the next card in list order moves to the top.
        assertEquals(15, cards.size());
        for (CardItem card : cards) assertFalse(card.getTitle().equals("一起上钢琴课"));
        assertEquals(15, list.getAdapter().getItemCount());
        assertEquals("尝试一次架子鼓", text(list.getChildAt(0), R.id.tv_card_title));
    }

    @Test
    public void aDocCardSharesOnceStorageIsGrantedWhileTheTorchStaysLocked() throws Exception {
        HomeActivity home = openHome().get();
        home.findViewById(R.id.rl_main_edu).performClick();
        idle(300);
        RecyclerView docs = fragment(home, EduFragment.class).requireView().findViewById(R.id.rv_edu_official_doc);
        // The share button first shows an explanation dialog; no permission is requested until
        // Allow is tapped.
        docs.getChildAt(0).findViewById(R.id.iv_friend).performClick();
        idle(300);
        assertTrue(Screens.visibleTexts(home).contains("存储权限:保存图片到系统相册并转发给微信好友"));
        home.findViewById(R.id.tvAllow).performClick();
        String[] asked = shadowOf(home).getLastRequestedPermission().requestedPermissions;
        assertEquals(1933, shadowOf(home).getLastRequestedPermission().requestCode);
        shadowOf(home.getApplication()).grantPermissions(asked);
        // Granting in the shadow application and then delivering the result by hand copies what
        // the system would do after the user accepts the request.
        home.onRequestPermissionsResult(1933, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Intent share = null;
        // The share intent is not produced by looper idling alone, so each round also sleeps in
        // real time, for at most 100 rounds of 20 ms. getNextStartedActivity removes what it
        // returns, so started intents other than ACTION_SEND are skipped and dropped.
        for (int i = 0; i < 100 && (share == null || !Intent.ACTION_SEND.equals(share.getAction())); i++) {
            Thread.sleep(20);
            idle(20);
            share = shadowOf(home).getNextStartedActivity();
        }
        assertNotNull("the card is shared as a picture", share);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/png", share.getType());

        home.findViewById(R.id.rl_main_light).performClick();
        idle(300);
        View light = fragment(home, LightFragment.class).requireView();
        assertEquals(View.VISIBLE, light.findViewById(R.id.tvSecurity).getVisibility());
        light.findViewById(R.id.iv_general_flash).performClick();
        idle(300);
        // The refused licence keeps the button from asking for the camera at all.
        assertNull(home.findViewById(R.id.tvAllow));
        // The last requested code is still the one from the storage request, which shows the torch
        // button made no new permission request.
        assertEquals(1933, shadowOf(home).getLastRequestedPermission().requestCode);
    }
}
