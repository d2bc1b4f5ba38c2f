/*
 * Robolectric tests that drive the profile screens end to end: first-run entry, the checks behind
 * Complete and Skip, editing from the home title, and taking a head photo from the album or the
 * camera. Robolectric only records a started intent. Each flow therefore reads the next started
 * intent, builds the target activity from it, and hands the target's result back through
 * receiveResult on the caller. Clicks go through tap, which spaces them a second apart in
 * wall-clock time using the static lastTap shared by every test in the class. Results are checked
 * through PreferenceUtil values, toasts and view visibility.
 */
package com.g8z.rm1.dvp7.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.Screens;
import com.g8z.rm1.dvp7.activity.AllPhotoActivity;
import com.g8z.rm1.dvp7.activity.AmendInfoActivity;
import com.g8z.rm1.dvp7.activity.GetNameActivity;
import com.g8z.rm1.dvp7.activity.HomeActivity;
import com.g8z.rm1.dvp7.activity.ImageCropActivity;
import com.g8z.rm1.dvp7.activity.InputInfoActivity;
import com.g8z.rm1.dvp7.activity.MainActivity;
import com.g8z.rm1.dvp7.home.HomeTest;
import com.g8z.rm1.dvp7.utils.FileUtil;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Before
    public void setUp() throws Exception {
        Screens.freshApp();
    }

    private static void idle(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Static, so the one-second spacing carries over between tests in the same JVM. It starts at
     * 0, so the first tap never waits.
     */
    private static long lastTap;

    /** Clicks a view; the screens take one tap a second (wall-clock time), so it waits for that. */
    private static void tap(Activity activity, int id) throws InterruptedException {
        // For example, a last tap at T and a current time of T+300 give a wait of 700 ms. A
        // negative result means a second has already passed, so there is no sleep.
        long wait = lastTap + 1000 - System.currentTimeMillis();
        if (wait > 0) Thread.sleep(wait);
        activity.findViewById(id).performClick();
        lastTap = System.currentTimeMillis();
        // Lets the work posted by the click run before the caller inspects the screen.
        idle(300);
    }

    /** Enters a name on GetNameActivity, opened from the given screen, and hands back its result. */
    private static void enterName(Activity from, String name) throws InterruptedException {
        tap(from, R.id.cls_input_name);
        Intent toName = shadowOf(from).getNextStartedActivity();
        GetNameActivity getName = Robolectric.buildActivity(GetNameActivity.class, toName).setup().get();
        ((EditText) getName.findViewById(R.id.et_input_name)).setText(name);
        tap(getName, R.id.tv_get_save);
        // Passes the name screen's own result code and intent back to the caller, so the caller's
        // onActivityResult sees what GetNameActivity set.
        shadowOf(from).receiveResult(toName, shadowOf(getName).getResultCode(), shadowOf(getName).getResultIntent());
    }

    /** Picks the birth year some years before the one the wheel starts at, and confirms. */
    public static void turnBirthYearBack(Activity from, int years) throws InterruptedException {
        tap(from, R.id.cls_input_birth);
        View wheel = from.findViewById(R.id.wheelpicker_year);
        // The drag distance per year is derived from scaledDensity. At scaledDensity 1 a row is
        // 39.6 px, so going back two years drags 79.2 px.
        float rowHeight = 18 * wheel.getResources().getDisplayMetrics().scaledDensity * 2.2f;
        // Starts from the wheel's vertical middle and moves downward. Each row of downward travel
        // moves the selection one year earlier.
        float y = wheel.getHeight() / 2f, to = y + years * rowHeight;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        // The move and the release are stamped one and two seconds after the press, which gives a
        // slow, even drag. The 1000 ms idle lets the wheel settle before the dialog is confirmed.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 10, to, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 10, to, 0));
        idle(1000);
        tap(from, R.id.iv_dialog_select);
    }

    private static void writeJpeg(File file, int width, int height) throws Exception {
        file.getParentFile().mkdirs();
        // A solid-colour bitmap is enough to produce a file that decodes at the given width and
        // height.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3388CC);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** Puts a picture in the device's album: its MediaStore row, then the file the row names. */
    private static void albumPhoto(ContentResolver resolver) throws Exception {
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DISPLAY_NAME, "baby.jpg");
        row.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // The row is inserted first, and the path stored in its DATA column decides where the JPEG
        // is written. The album screen then finds a picture that really decodes.
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        try (Cursor c = resolver.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            c.moveToFirst();
            writeJpeg(new File(c.getString(0)), 40, 30);
        }
    }

    @Test
    public void firstRunProfileIsStoredAndOpensHome() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, R.id.tv_start_record);
        Intent toInfo = shadowOf(main).getNextStartedActivity();
        InputInfoActivity info = Robolectric.buildActivity(InputInfoActivity.class, toInfo).setup().get();

        // Head photo from the album.
        shadowOf(info.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        albumPhoto(info.getContentResolver());
        tap(info, R.id.ll_head_input);
        tap(info, R.id.rl_dialog_album);
        Intent toAlbum = shadowOf(info).getNextStartedActivity();
        AllPhotoActivity album = Robolectric.buildActivity(AllPhotoActivity.class, toAlbum).setup().get();
        RecyclerView grid = album.findViewById(R.id.rc_all_photo);
        grid.getChildAt(0).performClick();
        // Tapping a photo finishes the album screen with result code 105, which is then delivered
        // to the info screen with no data intent.
        assertEquals(105, shadowOf(album).getResultCode());
        shadowOf(info).receiveResult(toAlbum, 105, null);
        assertEquals(View.VISIBLE, info.findViewById(R.id.rl_my_head).getVisibility());

        enterName(info, "小米");
        tap(info, R.id.cls_input_sex);
        tap(info, R.id.iv_sex_girl);
        // Two years back from today gives the same birth date that HomeTest.firstRunProfile
        // writes, so the two tests agree on the stored values.
        turnBirthYearBack(info, 2);
        tap(info, R.id.btn_complete);

        Intent toHome = shadowOf(info).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), toHome.getComponent().getClassName());
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR) - 2, month = now.get(Calendar.MONTH) + 1, day = now.get(Calendar.DAY_OF_MONTH);
        assertEquals("小米", PreferenceUtil.getString("name", ""));
        assertEquals("女", PreferenceUtil.getString("sex", ""));
        assertEquals(year, PreferenceUtil.getInt("year", 0));
        assertEquals(month, PreferenceUtil.getInt("month", 0));
        assertEquals(day, PreferenceUtil.getInt("day", 0));
        assertEquals(year + "." + month + "." + day, PreferenceUtil.getString("birth", ""));
        // babyBirth stores the same date with the 年/月/日 separators, again without zero padding.
        assertEquals(year + "年" + month + "月" + day + "日", PreferenceUtil.getString("babyBirth", ""));
        String head = PreferenceUtil.getString("headPath", "");
        // The head photo must have been copied under FileUtil.IMG_CACHE2 and be non-empty, not
        // just referenced from the album.
        assertTrue(head.startsWith(FileUtil.IMG_CACHE2) && new File(head).length() > 0);
        assertTrue(PreferenceUtil.getBoolean("noFirst", false));
        assertTrue(PreferenceUtil.getBoolean("isFirstLogin", false));
        assertTrue(PreferenceUtil.getBoolean("isSetInfo", false));
    }

    @Test
    public void completeWantsANameAndABirthDateWhileSkipLeadsOn() throws Exception {
        InputInfoActivity info = Robolectric.buildActivity(InputInfoActivity.class).setup().get();
        tap(info, R.id.btn_complete);
        assertEquals("请输入宝宝的名字", ShadowToast.getTextOfLatestToast());

        // The name screen refuses a blank name and stays open.
        tap(info, R.id.cls_input_name);
        GetNameActivity getName = Robolectric.buildActivity(GetNameActivity.class,
                shadowOf(info).getNextStartedActivity()).setup().get();
        ((EditText) getName.findViewById(R.id.et_input_name)).setText("  ");
        tap(getName, R.id.tv_get_save);
        assertFalse(getName.isFinishing());

        enterName(info, "小米");
        tap(info, R.id.btn_complete);
        assertEquals("请选择宝宝的生日", ShadowToast.getTextOfLatestToast());
        // When the birth date is missing, no screen is started and noFirst keeps its default, so
        // nothing is marked as done.
        assertNull(shadowOf(info).getNextStartedActivity());
        assertFalse(PreferenceUtil.getBoolean("noFirst", false));

        // Skip leads to home even with the birth date missing, and it still sets noFirst and
        // isFirstLogin.
        tap(info, R.id.tv_skip_input);
        assertEquals(HomeActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        assertTrue(PreferenceUtil.getBoolean("noFirst", false));
        assertTrue(PreferenceUtil.getBoolean("isFirstLogin", false));
    }

    @Test
    public void anEditedNameAndBirthDateShowOnHomesTitle() throws Exception {
        // Starts from the stored two-year-old profile. Because the wheel opens at the stored year,
        // one more year back makes the child three, which the year minus 3 below checks.
        HomeTest.firstRunProfile();
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        tap(home, R.id.cl_home_title);
        Intent toAmend = shadowOf(home).getNextStartedActivity();
        // Home is paused and stopped while the edit screen is in front, and restarted afterwards,
        // so it has to show the edited values when it comes back.
        controller.pause().stop();
        AmendInfoActivity amend = Robolectric.buildActivity(AmendInfoActivity.class, toAmend).setup().get();
        assertTrue(Screens.visibleTexts(amend).contains("小米"));

        enterName(amend, "豆豆");
        turnBirthYearBack(amend, 1);
        // This button closes the edit screen, and the edits must already be stored when home
        // resumes.
        tap(amend, R.id.iv_skip_input);
        assertTrue(amend.isFinishing());

        controller.restart().resume();
        idle(200);
        int year = Calendar.getInstance().get(Calendar.YEAR) - 3;
        assertEquals("豆豆", ((TextView) home.findViewById(R.id.tv_home_name)).getText().toString());
        assertEquals("三周岁", ((TextView) home.findViewById(R.id.tv_home_age)).getText().toString());
        assertTrue(((TextView) home.findViewById(R.id.tv_home_birth)).getText().toString().startsWith(year + "."));
    }

    @Test
    public void aCameraPhotoIsCroppedIntoTheHead() throws Exception {
        AmendInfoActivity amend = Robolectric.buildActivity(AmendInfoActivity.class).setup().get();
        shadowOf(amend.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Backing out of the camera leaves nothing to crop.
        tap(amend, R.id.ll_head_input);
        tap(amend, R.id.rl_dialog_take_phone);
        // A cancelled camera result must not start the crop screen.
        shadowOf(amend).receiveResult(shadowOf(amend).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(amend).getNextStartedActivity());

        tap(amend, R.id.ll_head_input);
        tap(amend, R.id.rl_dialog_take_phone);
        Intent toCamera = shadowOf(amend).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, toCamera.getAction());
        // The camera app writes its picture where the app asked.
        writeJpeg(new File(amend.getExternalCacheDir(), "output_photo.jpg"), 60, 40);
        shadowOf(amend).receiveResult(toCamera, Activity.RESULT_OK, null);

        Intent toCrop = shadowOf(amend).getNextStartedActivity();
        ImageCropActivity crop = Robolectric.buildActivity(ImageCropActivity.class, toCrop).setup().get();
        idle(100);
        tap(crop, R.id.tv_crop_confirm);
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        // The crop screen's OK is delivered with no data, and the head view appears regardless,
        // since the crop result is read from storage rather than from the intent.
        shadowOf(amend).receiveResult(toCrop, Activity.RESULT_OK, null);
        assertEquals(View.VISIBLE, amend.findViewById(R.id.rl_my_head).getVisibility());

        tap(amend, R.id.iv_skip_input);
        Bitmap head = BitmapFactory.decodeFile(PreferenceUtil.getString("headPath", ""));
        assertEquals(head.getWidth(), head.getHeight());
    }
}
