/*
 * Checks the record album screens against records saved in LitePal. It covers RemakeActivity's
 * newest-first list with its swipe delete and poster, the video built from the records and played
 * in AlbumCollectActivity, and MergyHandler's failure path. It also covers the save and share
 * options without Pro, and RemakeEventActivity's list. setUp resets the app, mounts external
 * storage, grants storage permissions and saves three records whose photo files come from
 * RecordTest.photo. Rows are read through laid-out view holders, and the table through titles.
 */
package com.g8z.rm1.dvp7.album;

import static com.g8z.rm1.dvp7.record.RecordTest.idle;
import static com.g8z.rm1.dvp7.record.RecordTest.later;
import static com.g8z.rm1.dvp7.record.RecordTest.photo;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.Screens;
import com.g8z.rm1.dvp7.activity.AddDetailSuccessActivity;
import com.g8z.rm1.dvp7.activity.AlbumCollectActivity;
import com.g8z.rm1.dvp7.activity.RemakeActivity;
import com.g8z.rm1.dvp7.activity.RemakeEventActivity;
import com.g8z.rm1.dvp7.bean.UserRecordInfo;
import com.g8z.rm1.dvp7.fragment.RemakeFragment;
import com.g8z.rm1.dvp7.phototovedio.LoadingDialog;
import com.g8z.rm1.dvp7.phototovedio.MergyHandler;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The memory album, its video and the other record list. */
@RunWith(RobolectricTestRunner.class)
public class AlbumTest {

    @Before
    public void setUp() throws Exception {
        Screens.freshApp();
        // Mounted storage and granted permissions let the screens write under the external storage
        // directory, where the video and the saved copies are looked for below.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Three memories, recorded in this order of dates.
        memory("第一次笑", 20230101);
        memory("第一次翻身", 20230301);
        memory("第一次走路", 20230520);
    }

    @After
    public void tearDown() {
        idle(100);
    }

    /**
     * Writes a photo file named after timeNum and saves a record pointing at it. The date text has
     * no zero padding: 20230520 splits into 2023, 5 and 20 and gives 2023.5.20.
     */
    private static void memory(String title, int timeNum) throws Exception {
        File picture = photo(new File(RuntimeEnvironment.getApplication().getFilesDir(), "img_cache2/img_" + timeNum));
        UserRecordInfo info = new UserRecordInfo();
        info.setTitle(title);
        info.setPhotoAddress(picture.getPath());
        info.setRecordAddress("上海");
        info.setTime(timeNum / 10000 + "." + timeNum / 100 % 100 + "." + timeNum % 100);
        info.setRemake("开怀大笑的一天！");
        info.setTimeNum(timeNum);
        info.save();
    }

    private static String titleAt(RecyclerView list, int position) {
        // Position 0 is the list header, so records start at position 1; the holder must already
        // be laid out, or the lookup returns null.
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(R.id.tv_remake_event_title)).getText().toString();
    }

    /** Swipes the row open and taps its first menu item, delete. */
    private static void deleteRow(RecyclerView list, int position) {
        // The delete item is expected to be child 0 of the row's swipe_right menu; idle then runs
        // what the delete posts.
        ViewGroup menu = list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.swipe_right);
        menu.getChildAt(0).performClick();
        idle(100);
    }

    private static List<String> titles() {
        List<String> titles = new ArrayList<>();
        // Titles come in the order findAll returns rows, which the assertions expect to match the
        // order memory saved them in.
        for (UserRecordInfo info : LitePal.findAll(UserRecordInfo.class)) titles.add(info.getTitle());
        return titles;
    }

    @Test
    public void theAlbumListsNewestFirstDeletesTheSwipedRowAndOpensAPoster() {
        // While paused, the choreographer delivers no frames, so idling cannot keep running the
        // poster's endless animation.
        ShadowChoreographer.setPaused(true); // the poster's guide pulses forever
        RemakeActivity album = Robolectric.buildActivity(RemakeActivity.class).setup().get();
        idle(100);
        RecyclerView list = album.findViewById(R.id.rc_remake_event);
        // Newest first by date: 20230520 sits at row 1 and 20230301 at row 2, which leaves the
        // oldest at row 3.
        assertEquals("第一次走路", titleAt(list, 1));
        assertEquals("第一次翻身", titleAt(list, 2));

        // Deleting row 2 removes 第一次翻身 from both the table and the list, so the oldest record
        // moves up to row 2, and the newBuildVideo flag is expected to be set.
        deleteRow(list, 2);
        assertEquals(List.of("第一次笑", "第一次走路"), titles());
        assertEquals("第一次笑", titleAt(list, 2));
        assertTrue(PreferenceUtil.getBoolean("newBuildVideo", false));

        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cl_remake_event_item).performClick();
        // Opening a row starts the poster screen with the record's title in the Title extra.
        Intent poster = shadowOf(album).getNextStartedActivity();
        assertEquals(AddDetailSuccessActivity.class.getName(), poster.getComponent().getClassName());
        assertEquals("第一次走路", poster.getStringExtra("Title"));

        // Built from the same intent, the poster deletes its record, returns RESULT_OK and
        // finishes, which leaves only the oldest record.
        AddDetailSuccessActivity shown = Robolectric.buildActivity(AddDetailSuccessActivity.class, poster).setup().get();
        idle(100);
        shown.findViewById(R.id.tv_detail_success_delete).performClick();
        assertEquals(List.of("第一次笑"), titles());
        assertEquals(Activity.RESULT_OK, shadowOf(shown).getResultCode());
        assertTrue(shown.isFinishing());
        assertTrue(PreferenceUtil.getBoolean("pushRemake", false)); // the album reloads on return
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theHeaderMakesTheVideoAndOpensItInTheAlbumScreen() throws Exception {
        RemakeActivity album = Robolectric.buildActivity(RemakeActivity.class).setup().get();
        idle(100);
        RecyclerView list = album.findViewById(R.id.rc_remake_event);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cl_remake_photo_bg).performClick();
        // Tapping the header photo is expected to start the build and show its waiting message at
        // once.
        assertTrue(Screens.visibleTexts(album).contains("生成视频需要较长时间请耐心等待！"));
        // Up to the task that copies the clips and starts capturing the first record's frame;
        // then the screen is slow to show that record's photo and text.
        File endClip = new File(Environment.getExternalStorageDirectory(), "BabyMP42/end.mp4");
        while (!endClip.exists()) shadowOf(Looper.getMainLooper()).runOneTask();
        Thread.sleep(1000);

        // The frames are drawn on a worker thread that waits for the screen between records.
        Intent next = null;
        // Polls at most 300 times, each time moving looper time by 100 ms and wall time by 20 ms.
        // If the player screen is never started, the wait ends after about 30 s of looper time and
        // 6 s of sleep.
        for (int i = 0; i < 300 && next == null; i++) {
            idle(100);
            Thread.sleep(20);
            next = shadowOf(album).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(AlbumCollectActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("firstinto", false));
        File video = new File(CommonUtil.getAppPath(album), "test1.mp4");
        // test1.mp4 is expected to be larger in bytes than the start clip alone, and newBuildVideo
        // is expected to be cleared.
        assertTrue(video.length() > new File(Environment.getExternalStorageDirectory(), "BabyMP4/start.mp4").length());
        assertFalse(PreferenceUtil.getBoolean("newBuildVideo", true));
        // The cover is the first record's frame, drawn with its photo, not the empty template.
        Field covers = RemakeFragment.class.getDeclaredField("bitmaps");
        covers.setAccessible(true);
        // Reads the fragment's private bitmaps list by reflection. A shadow bitmap's description
        // names the file it was decoded from, so the first cover must mention img_20230101, the
        // photo of the first record saved.
        Bitmap cover = ((List<Bitmap>) covers.get(album.remakeFragment)).get(0);
        assertTrue(shadowOf(cover).getDescription(), shadowOf(cover).getDescription().contains("img_20230101"));

        AlbumCollectActivity player = Robolectric.buildActivity(AlbumCollectActivity.class, next).setup().get();
        // The player must load the built file and show the completion panel.
        assertEquals(video.getPath(), shadowOf((VideoView) player.findViewById(R.id.vv_album_complete)).getVideoPath());
        assertEquals(View.VISIBLE, player.findViewById(R.id.cl_album_complete).getVisibility());
    }

    @Test
    public void aSlideshowThatCannotBeCopiedIsReportedAsFailed() {
        // made names a file that is never written, so onFinish has nothing to copy; exactly one
        // onFailure call and no file at the destination are expected.
        File made = new File(RuntimeEnvironment.getApplication().getFilesDir(), "test4.mp4"); // never written
        File copy = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "test4.mp4");
        List<Object> failures = new ArrayList<>();
        // An anonymous subclass collects each message passed to onFailure.
        new MergyHandler(new LoadingDialog(), made.getPath(), copy.getPath()) {
            @Override
            public void onFailure(Object msg) {
                failures.add(msg);
            }
        }.onFinish();
        assertEquals(1, failures.size());
        assertFalse(copy.exists());
    }

    @Test
    public void withoutProTheVideoIsSavedAndSharedAfterTheAdWhileBuyingLeavesTheUserUnpaid() throws Exception {
        File video = new File(CommonUtil.getAppPath(RuntimeEnvironment.getApplication()), "test8.mp4");
        // Four known bytes let the saved copy be compared byte for byte later.
        Files.write(video.toPath(), new byte[]{1, 2, 3, 4});
        AlbumCollectActivity player = Robolectric.buildActivity(AlbumCollectActivity.class).setup().get();
        idle(100);
        player.findViewById(R.id.iv_album_play).performClick();
        // Starting playback is expected to hide the plain save button and show the ll_save panel
        // of save options.
        assertTrue(((VideoView) player.findViewById(R.id.vv_album_complete)).isPlaying());
        assertEquals(View.INVISIBLE, player.findViewById(R.id.bt_album_collect_save_photo).getVisibility());
        assertEquals(View.VISIBLE, player.findViewById(R.id.ll_save).getVisibility());

        later(500);
        player.findViewById(R.id.cl_save_pro).performClick();
        idle(100);
        later(1100);
        // Buying is expected to show the payment-unavailable toast and leave isPro false.
        player.findViewById(R.id.bt_pro_buy).performClick();
        assertTrue(ShadowToast.showedToast("支付服务不可用"));
        assertFalse(PreferenceUtil.getBoolean("isPro", false));

        later(500);
        player.findViewById(R.id.cl_save_ad).performClick();
        idle(100); // the rewarded ad, watched to the end
        // After the ad, the video is expected to appear as shard/mytest.mp4 under external
        // storage, holding the same four bytes.
        File saved = new File(Environment.getExternalStorageDirectory(), "shard/mytest.mp4");
        assertArrayEquals(Files.readAllBytes(video.toPath()), Files.readAllBytes(saved.toPath()));

        later(500);
        player.findViewById(R.id.bt_album_collect_share).performClick();
        idle(100);
        // The share dialog must show its title and both the free and the Pro options before the
        // free one is chosen.
        assertTrue(Screens.visibleTexts(player).containsAll(List.of("分享给好友", "免费分享", "高级版 快速分享")));
        later(600);
        player.findViewById(R.id.btn_album_create).performClick();
        idle(100);
        Intent share = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("video/*", share.getType());
        // The stream must be a content URI rather than a file path.
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // the receiving app finds the video behind it through the app's FileProvider
        try (Cursor found = player.getContentResolver().query(stream, null, null, null, null)) {
            assertTrue(found.moveToFirst());
            assertEquals(video.getName(), found.getString(found.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(video.length(), found.getLong(found.getColumnIndex(OpenableColumns.SIZE)));
        }
        assertFalse(PreferenceUtil.getBoolean("isPro", false));
    }

    @Test
    public void theOtherRecordListDeletesTheRecordItShows() {
        RemakeEventActivity events = Robolectric.buildActivity(RemakeEventActivity.class).setup().get();
        idle(100);
        RecyclerView list = events.findViewById(R.id.rc_remake_event);
        // This list also puts its header at row 0 and the newest record first, so row 2 is 第一次翻身.
        assertEquals("第一次翻身", titleAt(list, 2));

        deleteRow(list, 2);
        assertEquals(List.of("第一次笑", "第一次走路"), titles());
        // The counter is expected to show the two remaining records.
        assertEquals("已记录2个事件", ((TextView) events.findViewById(R.id.tv_remake_event)).getText().toString());
        // The header is no record: it has no delete menu.
        ViewGroup headerMenu = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.swipe_right);
        assertTrue(headerMenu == null || headerMenu.getChildCount() == 0);

        // Back from row 1's poster, a swipe delete of row 1 still removes the newest.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cl_remake_event_item).performClick();
        // Handing back RESULT_CANCELED for the poster started for a result leaves the record in
        // place. The swipe delete then removes 第一次走路, and only 第一次笑 remains, since 第一次翻身 was
        // deleted earlier.
        shadowOf(events).receiveResult(shadowOf(events).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        idle(100);
        deleteRow(list, 1);
        assertEquals(List.of("第一次笑"), titles());
    }
}
