/*
 * Tests the baby photo timeline. It covers the guide shown while no photo is stored, importing
 * whole days or single photos from the MediaStore gallery through TimePhotoActivity, and per-day
 * ages computed from the stored birth date. It also covers the day screen, deletion through
 * PhotoEditActivity, and sharing. gallery inserts photos into the shadow MediaStore and writes
 * them as real PNG files, while stored saves timeline rows directly as BabyData. row measures and
 * lays out a list so its view holders exist, and picker waits for the grid's background load by
 * alternating real sleeps with looper idling.
 */
package com.g8z.rm1.dvp7.babyphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.Screens;
import com.g8z.rm1.dvp7.activity.AmendInfoActivity;
import com.g8z.rm1.dvp7.babyphoto.bean.BabyData;
import com.g8z.rm1.dvp7.profile.ProfileTest;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/** The baby photo timeline, from Home's time entry (BabyPhotoActivity). */
@RunWith(RobolectricTestRunner.class)
public class BabyPhotoTest {
    /**
     * Milliseconds in 24 hours: 24 × 60 × 60 × 1000.
     */
    private static final long DAY = 86400000L;
    /**
     * Noon (UTC) of 2024-03-19 and of the day after; photos are stored by their local day. The two days
     * lie in one 10^8 ms block, which an ordering by time / 10^8 could not tell apart.
     */
    private static final long MAR19 = 19801 * DAY + DAY / 2, MAR20 = MAR19 + DAY;

    @Before
    public void setUp() throws Exception {
        Screens.freshApp();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private static void idle(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Saves small PNG photos into the device's MediaStore (Pictures), taken at the given times. */
    private static List<String> gallery(long... taken) throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        List<String> paths = new ArrayList<>();
        for (long time : taken) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, "IMG_" + time + ".png");
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, "Pictures");
            values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, time);
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            // The resolver assigns the file path; reading it back from the DATA column lets a real
            // PNG be written there, so the gallery row points at an existing file.
            try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
                cursor.moveToFirst();
                paths.add(cursor.getString(0));
            }
            File file = new File(paths.get(paths.size() - 1));
            // The Pictures folder may not exist yet under the shadow storage.
            file.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        return paths;
    }

    /** The profile's birth date as InputInfoActivity stores it. */
    private static void birth(int year, int month, int day) {
        // birth(2024, 1, 10) stores 2024年1月10日 and the numbers 2024, 1 and 10; the tests expect
        // the age texts to follow the numeric year once it is edited.
        PreferenceUtil.put("babyBirth", year + "年" + month + "月" + day + "日");
        PreferenceUtil.put("year", year);
        PreferenceUtil.put("month", month);
        PreferenceUtil.put("day", day);
    }

    private static void stored(String path, long time) {
        BabyData data = new BabyData();
        data.setPath(path);
        // The time goes through CommonUtil's date-string round trip, the same form the assertions
        // build with getStringToDate.
        data.setTime(CommonUtil.getStringToDate(CommonUtil.getDateToString(time)));
        data.save();
    }

    /** A tap, then the main looper runs what it posted (ButterKnife re-enables clicks that way). */
    private static void tap(View view) {
        view.performClick();
        idle(100);
    }

    /** TimePhotoActivity once its background MediaStore load has reached the grid. */
    private static TimePhotoActivity picker(Intent intent) throws Exception {
        TimePhotoActivity picker = Robolectric.buildActivity(TimePhotoActivity.class, intent).setup().get();
        RecyclerView grid = picker.findViewById(R.id.gvImage);
        // Waits at most 100 rounds of 20 ms sleep and 50 ms looper time for the grid to fill, so
        // an empty gallery returns after about 2 s with no items.
        for (int i = 0; i < 100 && grid.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(20);
            idle(50);
        }
        return picker;
    }

    /** Row position of a laid-out list. */
    private static View row(Activity activity, int list, int position) {
        RecyclerView recycler = activity.findViewById(list);
        // Measuring and laying out at 1080 × 4000 px creates holders for the first rows; without a
        // layout the lookup returns null.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 4000);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void guideImportsADayFromTheGalleryAndAsksForTheBirthDate() throws Exception {
        // Two photos a second apart on the 19th and one on the 20th, so the picker shows two day
        // headers.
        gallery(MAR20, MAR19 + 1000, MAR19);
        BabyPhotoActivity timeline = Robolectric.buildActivity(BabyPhotoActivity.class).setup().get();
        idle(100);
        // With no stored BabyData, the timeline is expected to show its guide.
        assertTrue(timeline.guideFragment.isVisible());

        tap(timeline.findViewById(R.id.iv_make));
        Intent started = shadowOf(timeline).getNextStartedActivity();
        TimePhotoActivity picker = picker(started);
        // Newest day first, each under its header: 20th, one photo; 19th, two photos.
        assertEquals(5, ((RecyclerView) picker.findViewById(R.id.gvImage)).getAdapter().getItemCount());
        assertEquals("2024年03月20日", text(row(picker, R.id.gvImage, 0), R.id.tvHeaderTime));
        // Position 2 is the 19th's header, since 0 and 1 are the 20th's header and photo, so
        // selecting all picks two photos.
        tap(row(picker, R.id.gvImage, 2).findViewById(R.id.tv_select_all));
        assertEquals("下一步(2)", text(picker, R.id.tv_next));

        tap(picker.findViewById(R.id.tv_next));
        // The extra idle lets the confirm dialog appear before its select button is tapped.
        idle(400);
        tap(picker.findViewById(R.id.iv_dialog_select));
        List<BabyData> rows = LitePal.findAll(BabyData.class);
        assertEquals(2, rows.size());
        // Both saved rows carry the 19th's day. With no birth date given, the year preference is
        // expected to be set to the current year, and result code 128 is passed back.
        assertEquals(CommonUtil.getStringToDate("2024-03-19"), rows.get(0).getTime());
        assertEquals(Calendar.getInstance().get(Calendar.YEAR), PreferenceUtil.getInt("year", 0));
        assertEquals(128, shadowOf(picker).getResultCode());

        // Returning 128 to the timeline is expected to swap the guide for the photo list, which
        // shows the 19th with a count of 2 and nothing for the 20th.
        shadowOf(timeline).receiveResult(started, 128, new Intent());
        idle(100);
        assertTrue(timeline.babyFragment.isVisible());
        List<String> shown = Screens.visibleTexts(timeline);
        assertTrue(shown.toString(), shown.contains("2024年03月19日") && shown.contains("2"));
        assertFalse(shown.contains("2024年03月20日"));
    }

    @Test
    public void timelineAddsPhotosFromAFolderAndShowsEachDayWithItsAge() throws Exception {
        birth(2024, 1, 10);
        List<String> paths = gallery(MAR20, MAR19);
        // One of the two gallery photos, the 19th's, is already in the timeline.
        stored(paths.get(1), MAR19);
        BabyPhotoActivity timeline = Robolectric.buildActivity(BabyPhotoActivity.class).setup().get();
        idle(100);
        assertTrue(timeline.babyFragment.isVisible());

        tap(timeline.findViewById(R.id.cl_add_photo));
        TimePhotoActivity picker = picker(shadowOf(timeline).getNextStartedActivity());
        tap(picker.findViewById(R.id.tv_get_title));
        // The folder list opens as a popup; item 1 is expected to be the Pictures folder that
        // holds these photos.
        PopupWindow folders = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = (ListView) folders.getContentView();
        list.performItemClick(null, 1, 1);
        assertEquals("Pictures", text(picker, R.id.tv_get_title));
        // The photo already in the timeline is left out: the 20th's header and photo remain.
        assertEquals(2, ((RecyclerView) picker.findViewById(R.id.gvImage)).getAdapter().getItemCount());
        // Age from a birth on 2024-01-10: up to 2024-03-20 is two months and ten days.
        assertEquals("2个月10天", text(row(picker, R.id.gvImage, 0), R.id.tvHeaderAge));
        // Row 1 is the 20th's only photo, after its header at row 0.
        tap(row(picker, R.id.gvImage, 1).findViewById(R.id.cl_photo));
        // The picker ignores a tap within 600 ms (wall clock) of the previous one.
        Thread.sleep(650);
        tap(picker.findViewById(R.id.tv_next));
        assertTrue(picker.isFinishing());

        // The earlier 19th row plus the new 20th row; the timeline lists the 20th first, with the
        // 19th one day younger at 2个月9天.
        assertEquals(2, LitePal.findAll(BabyData.class).size());
        assertEquals("2024年03月20日", text(row(timeline, R.id.rc_baby_photo, 0), R.id.tv_date));
        assertEquals("2个月10天", text(row(timeline, R.id.rc_baby_photo, 0), R.id.tv_age));
        assertEquals("2个月9天", text(row(timeline, R.id.rc_baby_photo, 1), R.id.tv_age));
    }

    @Test
    public void aPhotoKeepsItsLocalDayAndItsAgeFollowsAnEditedBirthDate() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // The default zone is restored in finally so that later tests keep their own dates.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            birth(2023, 11, 30);
            Calendar day = Calendar.getInstance();
            day.clear();
            // clear then set gives the local midnight of 2024-11-30 in Shanghai.
            day.set(2024, Calendar.NOVEMBER, 30);
            // 07:30 in Shanghai is 23:30 UTC of the day before.
            gallery(day.getTimeInMillis() + DAY / 48 * 15);
            ActivityController<BabyPhotoActivity> controller = Robolectric.buildActivity(BabyPhotoActivity.class).setup();
            BabyPhotoActivity timeline = controller.get();
            idle(100);
            tap(timeline.findViewById(R.id.cl_add_photo));
            TimePhotoActivity picker = picker(shadowOf(timeline).getNextStartedActivity());
            assertEquals("2024年11月30日", text(row(picker, R.id.gvImage, 0), R.id.tvHeaderTime));
            tap(row(picker, R.id.gvImage, 0).findViewById(R.id.tv_select_all));
            tap(picker.findViewById(R.id.tv_next));
            // The stored time is expected to be the local midnight of the photo's day, not of the
            // UTC day before.
            assertEquals(day.getTimeInMillis(), LitePal.findAll(BabyData.class).get(0).getTime());
            assertEquals("2024年11月30日", text(row(timeline, R.id.rc_baby_photo, 0), R.id.tv_date));
            // Birth on 2023-11-30 to a photo on 2024-11-30 is exactly one year.
            assertEquals("1岁0个月0天", text(row(timeline, R.id.rc_baby_photo, 0), R.id.tv_age));

            // The timeline's buttons share one 500 ms (wall clock) tap guard, last set by cl_add_photo.
            Thread.sleep(500);
            tap(timeline.findViewById(R.id.cl_baby_info));
            Intent toAmend = shadowOf(timeline).getNextStartedActivity();
            // The timeline is paused and stopped while the amend screen runs, so restart and
            // resume later take it through its return path before the age is read again.
            controller.pause().stop();
            AmendInfoActivity amend = Robolectric.buildActivity(AmendInfoActivity.class, toAmend).setup().get();
            // The year wheel is turned back by one, so 2023 becomes 2022, as checked below.
            ProfileTest.turnBirthYearBack(amend, 1);
            // AmendInfoActivity takes one tap a second (wall clock), and the wheel's confirm was one.
            Thread.sleep(1000);
            tap(amend.findViewById(R.id.iv_skip_input));
            assertEquals(2022, PreferenceUtil.getInt("year", 0));
            controller.restart().resume();
            // From a birth on 2022-11-30, the same photo is now exactly two years.
            assertEquals("2岁0个月0天", text(row(timeline, R.id.rc_baby_photo, 0), R.id.tv_age));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void aDayOpensWithItsPhotosAndAge() throws Exception {
        birth(2024, 1, 10);
        List<String> paths = gallery(MAR19, MAR19 + 1000);
        // Both photos are stored on the 19th, so the timeline has one row for that day.
        stored(paths.get(0), MAR19);
        stored(paths.get(1), MAR19);
        BabyPhotoActivity timeline = Robolectric.buildActivity(BabyPhotoActivity.class).setup().get();
        idle(100);
        tap(row(timeline, R.id.rc_baby_photo, 0).findViewById(R.id.cl_photo));

        Intent day = shadowOf(timeline).getNextStartedActivity();
        BabyPhotoInfoActivity info = Robolectric.buildActivity(BabyPhotoInfoActivity.class, day).setup().get();
        assertEquals("2024年03月19日", text(info, R.id.tv_date));
        // Birth on 2024-01-10 to 2024-03-19 gives two months and nine days, and the day screen
        // lists both photos.
        assertEquals("2个月9天", text(info, R.id.tv_age));
        assertEquals(2, ((RecyclerView) info.findViewById(R.id.rc_all_photo)).getAdapter().getItemCount());
    }

    @Test
    public void deletedPhotoLeavesTheTableAndTheTimeline() throws Exception {
        birth(2024, 1, 10);
        List<String> paths = gallery(MAR19, MAR20, MAR19 + 1000);
        stored(paths.get(0), MAR19);
        stored(paths.get(1), MAR20);
        stored(paths.get(2), MAR19);
        BabyPhotoActivity timeline = Robolectric.buildActivity(BabyPhotoActivity.class).setup().get();
        idle(100);
        // Row 0 is the 20th, and row 1 is the 19th with its two photos.
        assertEquals("2", text(row(timeline, R.id.rc_baby_photo, 1), R.id.tv_num));

        tap(timeline.findViewById(R.id.iv_edit));
        PhotoEditActivity edit = Robolectric.buildActivity(PhotoEditActivity.class,
                shadowOf(timeline).getNextStartedActivity()).setup().get();
        // One header a day, newest first: 20th, its photo, 19th, its two photos.
        assertEquals(5, ((RecyclerView) edit.findViewById(R.id.gvImage)).getAdapter().getItemCount());
        assertEquals("2024年03月19日", text(row(edit, R.id.gvImage, 2), R.id.tvHeaderTime));
        // Position 3 is the first photo under the 19th's header at position 2; selecting it puts
        // one photo in the delete label.
        tap(row(edit, R.id.gvImage, 3).findViewById(R.id.cl_photo));
        assertEquals("删除照片(1)", text(edit, R.id.tv_next2));
        tap(edit.findViewById(R.id.tv_next));

        List<BabyData> rows = LitePal.findAll(BabyData.class);
        // Deleting removes that row from the table, finishes the editor and leaves the 19th's
        // count at 1.
        assertEquals(2, rows.size());
        assertTrue(edit.isFinishing());
        assertEquals("1", text(row(timeline, R.id.rc_baby_photo, 1), R.id.tv_num));
    }

    @Test
    public void shareOffersTheAppThroughTheChooser() {
        birth(2024, 1, 10);
        BabyPhotoActivity timeline = Robolectric.buildActivity(BabyPhotoActivity.class).setup().get();
        idle(100);
        tap(timeline.findViewById(R.id.iv_share));

        Intent chooser = shadowOf(timeline).getNextStartedActivity();
        // Sharing is expected to wrap an ACTION_SEND carrying the app's name as text in a chooser.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(timeline.getString(R.string.app_name), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void anEmptyGalleryOrNoStoragePermissionSavesNothing() throws Exception {
        // With an empty intent and an empty gallery, the wait ends with no items, and next neither
        // counts a photo nor finishes the picker.
        TimePhotoActivity empty = picker(new Intent());
        idle(100);
        tap(empty.findViewById(R.id.tv_next));
        assertEquals("下一步(0)", text(empty, R.id.tv_next));
        assertFalse(empty.isFinishing());

        // With read permission denied, the picker is expected to finish during setup, and nothing
        // is saved.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        TimePhotoActivity denied = Robolectric.buildActivity(TimePhotoActivity.class).setup().get();
        assertTrue(denied.isFinishing());
        assertEquals(0, LitePal.findAll(BabyData.class).size());
    }

    @Test
    public void aPhotoTheDayAfterBirthAcrossTheClockChangeShowsItsAge() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            // Clocks go forward on 2024-03-10, so the next local midnight is 23 hours later.
            birth(2024, 3, 10);
            Calendar day = Calendar.getInstance();
            day.clear();
            // Noon of the 11th in New York, the day after the birth.
            day.set(2024, Calendar.MARCH, 11, 12, 0);
            stored(gallery(day.getTimeInMillis()).get(0), day.getTimeInMillis());
            BabyPhotoActivity timeline = Robolectric.buildActivity(BabyPhotoActivity.class).setup().get();
            idle(100);
            assertEquals("2024年03月11日", text(row(timeline, R.id.rc_baby_photo, 0), R.id.tv_date));
            // Midnight of the 10th to midnight of the 11th is only 23 h here, yet the expected age
            // is one day.
            assertEquals("1天", text(row(timeline, R.id.rc_baby_photo, 0), R.id.tv_age));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
