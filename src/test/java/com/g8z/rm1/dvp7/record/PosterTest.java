/*
 * Drives the memory poster screen (AddDetailSuccessActivity) the way a user would. poster builds
 * the screen from the extras of a memory that was either just recorded or opened from the album.
 * Each test then clicks through saving, the storage notice, permission results, locked templates
 * and sharing. setUp resets the app, reports external storage as mounted and pauses frames so that
 * looper idling can end. Timing comes from RecordTest's idle and later helpers. The checks look at
 * files written under the SD card's shard folder, at template visibility and at the isPro
 * preference staying false.
 */
package com.g8z.rm1.dvp7.record;

import static com.g8z.rm1.dvp7.record.RecordTest.idle;
import static com.g8z.rm1.dvp7.record.RecordTest.later;
import static com.g8z.rm1.dvp7.record.RecordTest.photo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.Screens;
import com.g8z.rm1.dvp7.activity.AddDetailSuccessActivity;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The memory poster. */
@RunWith(RobolectricTestRunner.class)
public class PosterTest {

    @Before
    public void setUp() throws Exception {
        Screens.freshApp();
        // The poster is saved under CommonUtil.getSDCardPath, so storage must read as mounted
        // before the save checks below can find the written file.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The guide's pulse repeats forever; with frames drawn only as the clock moves, idling ends.
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void tearDown() {
        // As in RecordTest, idling 100 ms lets the click guard that all screens share open again
        // before the next test starts.
        idle(100);
    }

    /** The poster of a memory: Save=true right after recording, false when opened from the album. */
    private static AddDetailSuccessActivity poster(boolean save) throws Exception {
        // A real 64x48 JPEG in the files dir's img_cache2 folder gives PhotoAddress an actual
        // picture to load.
        File picture = photo(new File(RuntimeEnvironment.getApplication().getFilesDir(), "img_cache2/img_0"));
        // Save and photoShareType are the only non-text extras; the rest are the texts the poster
        // lays out.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddDetailSuccessActivity.class)
                .putExtra("Title", "第一次走路").putExtra("Remake", "开怀大笑的一天！")
                .putExtra("PhotoAddress", picture.getPath()).putExtra("RemakeAddress", "上海")
                .putExtra("Time", "2023.5.20").putExtra("Save", save).putExtra("photoShareType", 0);
        // setup() runs create, start and resume. The 100 ms idle afterwards lets posted layout and
        // loading work run before any test reads view sizes.
        AddDetailSuccessActivity poster = Robolectric.buildActivity(AddDetailSuccessActivity.class, intent).setup().get();
        idle(100);
        return poster;
    }

    @Test
    public void theSavedPosterIsAnImageFileAndAskingForStorageStartsNoPayment() throws Exception {
        AddDetailSuccessActivity poster = poster(false);
        // On an album-opened poster, the first save tap brings up a storage notice. It needs 100
        // ms of idling to show before btn_know dismisses it and sends the permission request whose
        // code is read next.
        poster.findViewById(R.id.bt_detail_success_save_photo).performClick();
        idle(100);
        poster.findViewById(R.id.btn_know).performClick();
        int code = shadowOf(poster).getLastRequestedPermission().requestCode;
        String[] asked = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        // The phone-state grant of the first start is what let the buy branch run.
        shadowOf(poster.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(poster.getApplication()).grantPermissions(asked);
        // The grant is delivered by hand through onRequestPermissionsResult with the same request
        // code. The toast check then shows that this path started no payment attempt.
        poster.onRequestPermissionsResult(code, asked,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertFalse(ShadowToast.showedToast("支付服务不可用"));

        // This moves both clocks past the double-tap guard, so the second save tap counts. With
        // storage now granted, that tap writes the file.
        later(1100);
        poster.findViewById(R.id.bt_detail_success_save_photo).performClick();
        File[] saved = new File(CommonUtil.getSDCardPath(), "shard").listFiles();
        // Exactly one file is written. Its width equals the laid-out width of cl_share_view, which
        // shows the poster image is rendered from that view at its drawn size.
        assertEquals(1, saved.length);
        View drawn = poster.findViewById(R.id.cl_share_view);
        assertEquals(drawn.getWidth(), BitmapFactory.decodeFile(saved[0].getPath()).getWidth());
        assertFalse(PreferenceUtil.getBoolean("isPro", false));
    }

    @Test
    public void aLockedTemplateOpensOnlyAfterTheAdAndTheUserStaysUnpaid() throws Exception {
        // The poster is opened as right after recording. The template at adapter position 1 shows
        // the cl_ad badge, which marks it as locked.
        AddDetailSuccessActivity poster = poster(true);
        RecyclerView templates = poster.findViewById(R.id.rc_bottom_mb);
        View second = templates.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(View.VISIBLE, second.findViewById(R.id.cl_ad).getVisibility());

        // Selecting the locked template shows the ad tip. The pro-7 frame stays invisible and
        // cl_middle stays visible until the ad has run.
        second.findViewById(R.id.cl_select).performClick();
        assertTrue(Screens.visibleTexts(poster).contains("广告后即可解锁一次模板使用"));
        assertEquals(View.INVISIBLE, poster.findViewById(R.id.cl_share_view_pro_7).getVisibility());
        assertEquals(View.VISIBLE, poster.findViewById(R.id.cl_middle).getVisibility());

        idle(1600); // the tip shows for 1.5 s, then the rewarded ad starts
        idle(100); // and is watched to the end
        // After the ad the frames swap: pro-7 is shown and cl_middle hidden. Even so, neither
        // isPro nor VIP status is set.
        assertEquals(View.VISIBLE, poster.findViewById(R.id.cl_share_view_pro_7).getVisibility());
        assertEquals(View.INVISIBLE, poster.findViewById(R.id.cl_middle).getVisibility());
        assertFalse(PreferenceUtil.getBoolean("isPro", false));
        assertFalse(CommonUtil.isVip());

        // 分享 saves the poster and hands that picture to the share sheet through the FileProvider.
        shadowOf(poster.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Storage write is already granted, so the share tap saves and starts the chooser without
        // a permission step.
        poster.findViewById(R.id.bt_detail_success_share).performClick();
        Intent send = shadowOf(poster).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The expected URI is built from the single file in shard. The stream extra is decoded
        // first so that percent-encoded characters in the provider path compare equal.
        assertEquals("content://com.g8z.rm1.dvp7.fileprovider/external/shard/" + new File(CommonUtil.getSDCardPath(), "shard").list()[0],
                Uri.decode(send.getParcelableExtra(Intent.EXTRA_STREAM).toString()));
    }
}
