/*
 * Connects AlbumCollectActivity's view fields to the views in its layout and sends clicks from
 * eight of them to the single onViewClicked handler. Each clickable view is kept in its own field
 * so unbind can detach its listener; unbind also nulls the ten target fields and refuses to run a
 * second time. A missing required view, or a view of a different type than its field, ends the
 * constructor with an exception.
 */
package com.g8z.rm1.dvp7.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g8z.rm1.dvp7.R;

public class AlbumCollectActivity_ViewBinding implements Unbinder {
    private AlbumCollectActivity target;

    /**
     * These eight references exist only so unbind can clear the listeners; the activity never sees
     * them.
     */
    private View playView;
    private View firstPhotoView;
    private View completeView;
    private View savePhotoView;
    private View backView;
    private View saveProView;
    private View saveAdView;
    private View shareView;

    public AlbumCollectActivity_ViewBinding(AlbumCollectActivity target) {
        // The decor view is the root of the activity's whole window, so every id in its content
        // layout can be found from it.
        this(target, target.getWindow().getDecorView());
    }

    public AlbumCollectActivity_ViewBinding(final AlbumCollectActivity target, View source) {
        this.target = target;

        View view;
        // The main layout gets a field but no click handler.
        target.csl_album_main = Utils.findRequiredViewAsType(source, R.id.csl_album_main, "field 'csl_album_main'", ConstraintLayout.class);
        // The description names both the field and the method, and is what appears in the
        // exception if this id is missing.
        view = Utils.findRequiredView(source, R.id.iv_album_play, "field 'iv_album_play' and method 'onViewClicked'");
        target.iv_album_play = Utils.castView(view, R.id.iv_album_play, "field 'iv_album_play'", ImageView.class);
        playView = view;
        // Each listener passes the clicked view to onViewClicked, so that one method serves all
        // eight views; the debouncing base class drops rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_album_first_photo, "field 'iv_album_first_photo' and method 'onViewClicked'");
        target.iv_album_first_photo = Utils.castView(view, R.id.iv_album_first_photo, "field 'iv_album_first_photo'", ImageView.class);
        firstPhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_album_complete, "field 'cl_album_complete' and method 'onViewClicked'");
        target.cl_album_complete = Utils.castView(view, R.id.cl_album_complete, "field 'cl_album_complete'", ConstraintLayout.class);
        completeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The video view is bound as a field only, and taps on it are not routed.
        target.vv_album_complete = Utils.findRequiredViewAsType(source, R.id.vv_album_complete, "field 'vv_album_complete'", VideoView.class);
        view = Utils.findRequiredView(source, R.id.bt_album_collect_save_photo, "field 'bt_album_collect_save_photo' and method 'onViewClicked'");
        target.bt_album_collect_save_photo = Utils.castView(view, R.id.bt_album_collect_save_photo, "field 'bt_album_collect_save_photo'", Button.class);
        savePhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_album_back, "field 'iv_album_back' and method 'onViewClicked'");
        target.iv_album_back = Utils.castView(view, R.id.iv_album_back, "field 'iv_album_back'", ImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // ll_save is bound as a ConstraintLayout field with no click handler, while the two save
        // options after it are cast to RelativeLayout.
        target.ll_save = Utils.findRequiredViewAsType(source, R.id.ll_save, "field 'll_save'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.cl_save_pro, "field 'cl_save_pro' and method 'onViewClicked'");
        target.cl_save_pro = Utils.castView(view, R.id.cl_save_pro, "field 'cl_save_pro'", RelativeLayout.class);
        saveProView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_save_ad, "field 'cl_save_ad' and method 'onViewClicked'");
        target.cl_save_ad = Utils.castView(view, R.id.cl_save_ad, "field 'cl_save_ad'", RelativeLayout.class);
        saveAdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The share button is looked up only for its click, so the activity gets no field for it
        // and unbind has no field to null for it.
        view = Utils.findRequiredView(source, R.id.bt_album_collect_share, "method 'onViewClicked'");
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        AlbumCollectActivity target = this.target;
        // Reading and clearing target first makes a repeat call fail right away.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the ten fields lets the activity drop its view references once bindings are
        // released.
        target.csl_album_main = null;
        target.iv_album_play = null;
        target.iv_album_first_photo = null;
        target.cl_album_complete = null;
        target.vv_album_complete = null;
        target.bt_album_collect_save_photo = null;
        target.iv_album_back = null;
        target.ll_save = null;
        target.cl_save_pro = null;
        target.cl_save_ad = null;

        // Each listener is removed before its reference is dropped, so the views no longer call
        // back into the activity.
        playView.setOnClickListener(null);
        playView = null;
        firstPhotoView.setOnClickListener(null);
        firstPhotoView = null;
        completeView.setOnClickListener(null);
        completeView = null;
        savePhotoView.setOnClickListener(null);
        savePhotoView = null;
        backView.setOnClickListener(null);
        backView = null;
        saveProView.setOnClickListener(null);
        saveProView = null;
        saveAdView.setOnClickListener(null);
        saveAdView = null;
        shareView.setOnClickListener(null);
        shareView = null;
    }
}
