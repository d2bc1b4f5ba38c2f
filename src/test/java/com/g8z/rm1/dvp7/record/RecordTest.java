/*
 * Walks the record flow from start to saved memory. A memory starts either from a milestone card
 * (AddDetailActivity) or as a custom one (CustomsBuildActivity). Its picture comes from the
 * gallery or from the camera followed by cropping, and it is then saved through LitePal and handed
 * to the poster screen. The static helpers are shared with PosterTest: idle and later move time,
 * photo and galleryPhoto write real JPEGs and MediaStore rows, and follow turns a started intent
 * into a built activity. Picking a picture needs a fixed order: open the picture sheet, wait 400
 * ms, choose album or camera, then deliver the result back to the screen. Two tests call the
 * geocoder callback and the date wheel directly.
 */
package com.g8z.rm1.dvp7.record;

import static org.junit.Assert.assertEquals;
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
import android.graphics.Color;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.Screens;
import com.g8z.rm1.dvp7.activity.AddDetailActivity;
import com.g8z.rm1.dvp7.activity.AddDetailSuccessActivity;
import com.g8z.rm1.dvp7.activity.AllPhotoActivity;
import com.g8z.rm1.dvp7.activity.CustomsBuildActivity;
import com.g8z.rm1.dvp7.activity.ImageCropActivity;
import com.g8z.rm1.dvp7.activity.RemakeActivity;
import com.g8z.rm1.dvp7.bean.CardItem;
import com.g8z.rm1.dvp7.bean.UserRecordInfo;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;

/** A memory recorded from a card or as a custom one. */
@RunWith(RobolectricTestRunner.class)
public class RecordTest {

    @Before
    public void setUp() throws Exception {
        // Each test starts from a reset app, so LitePal finds only the rows that the test itself
        // saves.
        Screens.freshApp();
    }

    /**
     * Lets butterknife's click guard, shared by all screens, open again before the next test (past the
     * next frame, which a pending layout waits for when frames are paused).
     */
    @After
    public void tearDown() {
        idle(100);
    }

    public static void idle(int millis) {
        // Runs the main-looper tasks that fall due within the span, advancing only the looper's
        // clock. Guards that read System.currentTimeMillis need later instead.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * The user acts again after a while: the looper's clock and the wall clock both move on, since the
     * screens' double-tap guards read System.currentTimeMillis.
     */
    public static void later(int millis) throws InterruptedException {
        idle(millis);
        // Sleeping the thread is what moves the wall clock. later(600) costs 600 ms of real test
        // time on top of the looper advance.
        Thread.sleep(millis);
    }

    /** A small real JPEG on disk, as a gallery or camera would leave it. */
    public static File photo(File file) throws Exception {
        return photo(file, Color.rgb(200, 120, 60));
    }

    private static File photo(File file, int color) throws Exception {
        // The parent folders are created first because cache paths passed in may not exist yet in
        // a fresh app.
        file.getParentFile().mkdirs();
        // Creates one flat-colour 64x48 bitmap and writes it at JPEG quality 90. Calling this
        // again with another colour rewrites the same path with different bytes, which is how a
        // test changes the picked picture.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** A photo in the device's gallery (MediaStore row and file). */
    public static File galleryPhoto(String name) throws Exception {
        // Inserting with RELATIVE_PATH gives the MediaStore row a DATA path. That path is read
        // back so a real JPEG can be written where the album screen will look.
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        row.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        row.put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/");
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        try (Cursor c = resolver.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            // moveToFirst puts the cursor on the inserted row; column 0 is DATA, the only column
            // requested.
            c.moveToFirst();
            return photo(new File(c.getString(0)));
        }
    }

    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        // Takes the intent the screen started most recently, checks it targets the given class,
        // and builds that activity with it so its extras carry over.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Picks the newest gallery photo through AllPhotoActivity and hands its result back. */
    private static void pickFromAlbum(Activity screen) {
        // Tapping the upload area opens the picture sheet. 400 ms of idling lets it show before
        // its album row is tapped.
        screen.findViewById(R.id.cc_detail_upload_picture).performClick();
        idle(400);
        screen.findViewById(R.id.rl_dialog_album).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        AllPhotoActivity album = Robolectric.buildActivity(AllPhotoActivity.class, pick).setup().get();
        idle(100);
        ((RecyclerView) album.findViewById(R.id.rc_all_photo)).getChildAt(0).performClick();
        assertEquals(105, shadowOf(album).getResultCode());
        shadowOf(screen).receiveResult(pick, 105, shadowOf(album).getResultIntent());
    }

    /** Opens the camera from the picture sheet and gives its capture request. */
    private static Intent openCamera(Activity screen) {
        screen.findViewById(R.id.cc_detail_upload_picture).performClick();
        idle(400);
        screen.findViewById(R.id.rl_dialog_take_phone).performClick();
        Intent capture = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The camera row must start an image-capture intent. It is returned so the test can answer
        // it with a result.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        return capture;
    }

    @Test
    public void aCardsMemoryIsSavedWithItsTitle() throws Exception {
        // A gallery photo has to exist for pickFromAlbum to tap. Storage write is granted up front
        // so the picks meet no permission step.
        galleryPhoto("a.jpg");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Two cards share a title but have different times. This lets the check after saving show
        // that only the card with the matching time is removed.
        for (String time : new String[]{"3个月", "6个月"}) {
            CardItem seeded = new CardItem();
            seeded.setTitle("第一次翻身");
            seeded.setTime(time);
            seeded.save();
        }

        // What a milestone card hands over (CardAdapter).
        Intent card = new Intent(RuntimeEnvironment.getApplication(), AddDetailActivity.class)
                .putExtra("customTitle", "第一次翻身").putExtra("time", "3个月");
        AddDetailActivity detail = Robolectric.buildActivity(AddDetailActivity.class, card).setup().get();
        assertEquals("第一次翻身", ((TextView) detail.findViewById(R.id.tv_detail_title)).getText().toString());

        // Saving before any picture is picked stores no record. The idle lets whatever that tap
        // posted run before the picture sheet is opened.
        detail.findViewById(R.id.tv_detail_save).performClick();
        assertTrue(LitePal.findAll(UserRecordInfo.class).isEmpty());
        idle(100);

        pickFromAlbum(detail);

        ((EditText) detail.findViewById(R.id.et_detail_address)).setText("上海");
        // The first save tap armed the button's wall-clock guard; waiting 600 ms lets the second
        // tap through.
        later(600);
        detail.findViewById(R.id.tv_detail_save).performClick();

        List<UserRecordInfo> saved = LitePal.findAll(UserRecordInfo.class);
        assertEquals(1, saved.size());
        assertEquals("第一次翻身", saved.get(0).getTitle());
        assertEquals("上海", saved.get(0).getRecordAddress());
        assertTrue(new File(saved.get(0).getPhotoAddress()).isFile());
        // A successful save also stores pushRemake as true.
        assertTrue(PreferenceUtil.getBoolean("pushRemake", false));
        // The recorded card (title and time) leaves Home; its namesake of another time stays.
        assertEquals("6个月", LitePal.findAll(CardItem.class).get(0).getTime());
        Intent success = shadowOf(detail).getNextStartedActivity();
        assertEquals(AddDetailSuccessActivity.class.getName(), success.getComponent().getClassName());
        // Save=true marks the poster as opened right after recording, the case PosterTest runs
        // with poster(true).
        assertTrue(success.getBooleanExtra("Save", false));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void aCustomMemoryKeepsTheTypedAddressAndTakesThePhotosDate() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The album photo's EXIF date differs from the camera shot's, so the date shown after each
        // pick tells which picture set it.
        ExifInterface picked = new ExifInterface(galleryPhoto("b.jpg").getPath());
        picked.setAttribute(ExifInterface.TAG_DATETIME, "2024:03:08 09:00:00");
        picked.saveAttributes();
        RemakeActivity album = Robolectric.buildActivity(RemakeActivity.class).setup().get();
        idle(100);
        album.findViewById(R.id.iv_home_add).performClick();
        // The add button on RemakeActivity starts CustomsBuildActivity, which follow builds from
        // that intent.
        CustomsBuildActivity build = follow(album, CustomsBuildActivity.class);

        ((EditText) build.findViewById(R.id.et_detail_title)).setText("第一次游泳");
        ((EditText) build.findViewById(R.id.et_detail_address)).setText("杭州西湖");
        // Backing out of the camera leaves nothing to crop.
        Intent cancelled = openCamera(build);
        // Queued starts are cleared so that the null check means the cancelled result started no
        // crop screen.
        shadowOf(build).clearNextStartedActivities();
        shadowOf(build).receiveResult(cancelled, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(build).getNextStartedActivityForResult());
        // The wait gets past the picture area's wall-clock guard so the camera can be opened
        // again.
        later(400);
        Intent capture = openCamera(build);

        // The camera writes its picture, with the time and place it was taken.
        File shot = photo(new File(build.getExternalCacheDir(), "output_photo.jpg"));
        ExifInterface exif = new ExifInterface(shot.getPath());
        exif.setAttribute(ExifInterface.TAG_DATETIME, "2023:05:20 10:00:00");
        exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE, "30/1,15/1,0/1");
        exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, "N");
        exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, "120/1,10/1,0/1");
        exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, "E");
        exif.saveAttributes();
        shadowOf(build).receiveResult(capture, Activity.RESULT_OK, null);

        // A successful capture starts the crop screen for a result. Confirming the crop sets
        // RESULT_OK there, and that result is delivered back to the build screen.
        Intent crop = shadowOf(build).getNextStartedActivityForResult().intent;
        ImageCropActivity cropper = Robolectric.buildActivity(ImageCropActivity.class, crop).setup().get();
        idle(100);
        cropper.findViewById(R.id.tv_crop_confirm).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        shadowOf(build).receiveResult(crop, Activity.RESULT_OK, null);
        // The date is shown as year.month.day without zero padding, so 2023:05:20 10:00:00 becomes
        // 2023.5.20.
        assertEquals("2023.5.20", ((TextView) build.findViewById(R.id.tv_add_detail_time)).getText().toString());
        // An album photo gives its date the same way.
        later(400);
        pickFromAlbum(build);
        // The album photo's 2024:03:08 gives 2024.3.8, replacing the camera date.
        assertEquals("2024.3.8", ((TextView) build.findViewById(R.id.tv_add_detail_time)).getText().toString());

        later(600);
        build.findViewById(R.id.tv_detail_save).performClick();
        UserRecordInfo saved = LitePal.findAll(UserRecordInfo.class).get(0);
        assertEquals("第一次游泳", saved.getTitle());
        assertEquals("杭州西湖", saved.getRecordAddress());
        // The stored time is the date of the latest picture, not the first one.
        assertEquals("2024.3.8", saved.getTime());
        Intent success = shadowOf(build).getNextStartedActivity();
        assertEquals(AddDetailSuccessActivity.class.getName(), success.getComponent().getClassName());
        // The typed address, not anything from the shot's GPS tags, reaches both the record and
        // the poster's RemakeAddress extra.
        assertEquals("杭州西湖", success.getStringExtra("RemakeAddress"));
    }

    @Test
    public void anAddressTypedAfterAPhotoWithoutGpsOutlivesTheNextPhoto() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File picture = galleryPhoto("c.jpg");
        RemakeActivity album = Robolectric.buildActivity(RemakeActivity.class).setup().get();
        idle(100);
        album.findViewById(R.id.iv_home_add).performClick();
        CustomsBuildActivity build = follow(album, CustomsBuildActivity.class);
        pickFromAlbum(build);

        EditText address = build.findViewById(R.id.et_detail_address);
        address.setText("杭州西湖");
        // Rewrites the same gallery file in blue, still without GPS tags, so the second pick sees
        // new content at the same path.
        photo(picture, Color.BLUE);
        later(400);
        pickFromAlbum(build);
        // The address typed between the two picks survives the second pick unchanged.
        assertEquals("杭州西湖", address.getText().toString());
    }

    @Test
    public void aDayPastTodayFallsBackToTodayWhenTheYearTurnsToThisOne() throws Exception {
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR), month = now.get(Calendar.MONTH) + 1, day = now.get(Calendar.DAY_OF_MONTH);
        // Last year, this month, the day after today's (none on a month's last day).
        PreferenceUtil.put("mYear", year - 1);
        PreferenceUtil.put("mMonth", month);
        // The day is clamped to the month's length. On the last day of a 30-day month the stored
        // day is 30, not 31, so nothing lies past today.
        PreferenceUtil.put("mDay", Math.min(day + 1, now.getActualMaximum(Calendar.DAY_OF_MONTH)));
        CustomsBuildActivity build = Robolectric.buildActivity(CustomsBuildActivity.class).setup().get();
        build.findViewById(R.id.tv_add_detail_time).performClick();
        idle(400);

        View wheel = build.findViewById(R.id.wheelpicker_year);
        // Starting mid-wheel and dragging up one full wheel height moves the year wheel from the
        // stored last year toward this year.
        float y = wheel.getHeight() / 2f, to = y - wheel.getHeight();
        long t = SystemClock.uptimeMillis();
        // Down, move and up are spread over two seconds of event time, making a slow drag rather
        // than a fling.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 10, to, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 10, to, 0));
        // One second of idling lets the wheel settle on its new year before the dialog is
        // confirmed.
        idle(1000);
        build.findViewById(R.id.iv_dialog_select).performClick();
        // With this year chosen, the stored day would lie after today, so the field falls back to
        // today. For example, if today is day 20, the stored day 21 gives this year's day 20.
        assertEquals(year + "." + month + "." + day, ((TextView) build.findViewById(R.id.tv_add_detail_time)).getText().toString());
    }

    @Test
    public void aFailedLookupLeavesTheAddressAndAFoundOneKeepsItsStreet() throws Exception {
        CustomsBuildActivity build = Robolectric.buildActivity(CustomsBuildActivity.class).setup().get();
        EditText address = build.findViewById(R.id.et_detail_address);
        // What the geocoder reports without a network: no result, code 1804.
        build.onRegeocodeSearched(null, 1804);
        // After the failed lookup the address field is still empty.
        assertEquals("", address.getText().toString());

        // A municipality has no city.
        RegeocodeAddress found = new RegeocodeAddress();
        found.setProvince("北京市");
        found.setCity("");
        found.setDistrict("海淀区");
        found.setFormatAddress("北京市海淀区中关村街道中关村大街27号");
        // Code 1000 with an empty city fills the field with the full formatted address, street and
        // number included.
        build.onRegeocodeSearched(new RegeocodeResult(null, found), 1000);
        assertEquals("北京市海淀区中关村街道中关村大街27号", address.getText().toString());
    }
}
