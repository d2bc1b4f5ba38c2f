/*
 * Robolectric tests of the education document screens. One launches the activity through its
 * static starter with a check that grants the asked permissions and succeeds, shares the first
 * row's picture, and checks the saved PNG's height against the share card. The other shows two
 * stage fragments side by side, for each of three fragment classes, and checks each list's item
 * count.
 */
package com.raldator.educationofficialdoc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.g8z.rm1.dvp7.Screens;
import com.raldator.educationofficialdoc.ui.EducationDocFragment;
import com.raldator.educationofficialdoc.ui.EducationOfficialDoc3Fragment;
import com.raldator.educationofficialdoc.ui.EducationOfficialDocActivity;
import com.raldator.educationofficialdoc.ui.EducationOfficialDocFragment;
import com.raldator.educationofficialdoc.ui.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileInputStream;
import java.nio.ByteBuffer;
import java.util.function.Supplier;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // quotes wrap by their real text widths
public class EducationOfficialDocTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Screens.freshApp();
    }

    @Test
    public void friendButtonSharesTheRenderedPicture() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The lambda is passed as the check: it grants the requested permissions to the
        // application and calls onSuccess, so the screen goes on as if the check had passed.
        EducationOfficialDocActivity.startActivity(host, "YOUR_APP_KEY", (activity, key, des, permissions, callback) -> {
            shadowOf(app).grantPermissions(permissions);
            callback.onSuccess();
        });
        // Robolectric records the started intent instead of launching it, so the activity under
        // test is built from that intent, extras included.
        Intent started = shadowOf(host).getNextStartedActivity();
        EducationOfficialDocActivity activity = Robolectric.buildActivity(EducationOfficialDocActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvSecurity).getVisibility());
        assertEquals("幼儿期", ((TextView) activity.findViewById(R.id.tv_1)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.rv_edu_official_doc);
        assertEquals(12, list.getAdapter().getItemCount());
        // findViewByPosition only finds a row that is already laid out, which setup and the
        // main-looper idle above provide.
        View first = list.getLayoutManager().findViewByPosition(0);
        first.findViewById(R.id.iv_friend).performClick();

        Intent share = null;
        // The share intent comes asynchronously, so this polls at most 100 times with 20 ms
        // sleeps, about 2 s, idling the main looper each round so posted callbacks run.
        for (int i = 0; i < 100 && share == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            share = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("the saved picture is shared", share);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.tencent.mm", share.getComponent().getPackageName());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(uri.toString().endsWith(".png"));
        File png = new File(activity.educationOfficialDocView.educationOfficialDoc.getBasePicPath(),
                "style_edu_style14_2_1.png");
        try (FileInputStream in = new FileInputStream(png)) {
            ByteBuffer head = ByteBuffer.wrap(new byte[24]);
            // The 24 bytes hold the 8-byte PNG signature, then the IHDR chunk's length and type,
            // then the width at offset 16 and the height at offset 20, which getInt reads
            // big-endian, as ByteBuffer does by default.
            assertEquals(24, in.read(head.array()));
            assertEquals("PNG", new String(head.array(), 1, 3, "US-ASCII"));
            // the picture holds the whole quote, at the height of the card laid out for it
            assertEquals(activity.educationOfficialDocView.cl_share.getHeight(), head.getInt(20));
        }
    }

    @Test
    public void stageFragmentsShownTogetherEachFillTheirOwnList() {
        twoStagesSideBySide(EducationOfficialDocFragment::new);
        twoStagesSideBySide(EducationDocFragment::new);
        twoStagesSideBySide(EducationOfficialDoc3Fragment::new);
    }

    /** Shows a 童年期 (11 items) and a 青春期 (12 items) fragment of one kind in one activity. */
    private void twoStagesSideBySide(Supplier<Fragment> kind) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        activity.setContentView(root);
        String[] names = {"童年期", "青春期"};
        Fragment[] stages = new Fragment[names.length];
        for (int i = 0; i < names.length; i++) {
            FrameLayout box = new FrameLayout(activity);
            // add places the fragment in the container with this id, so each box needs its own id
            // or both fragments would land in one box.
            box.setId(View.generateViewId());
            root.addView(box);
            Bundle arguments = new Bundle();
            arguments.putString("name", names[i]);
            stages[i] = kind.get();
            stages[i].setArguments(arguments);
            // commitNow creates the fragment's view before returning, so requireView works right
            // after.
            activity.getSupportFragmentManager().beginTransaction().add(box.getId(), stages[i]).commitNow();
        }
        // Each fragment's root view is its RecyclerView; the counts 11 and 12 show that each list
        // follows its own name argument, since two lists sharing one stage's data would give equal
        // counts.
        assertEquals(11, ((RecyclerView) stages[0].requireView()).getAdapter().getItemCount());
        assertEquals(12, ((RecyclerView) stages[1].requireView()).getAdapter().getItemCount());
    }
}
