/*
 * Connects BabyFragment to its layout: the constructor looks up each required view, fails if one
 * is absent or of the wrong type, and assigns it to the fragment's field. For each of the seven
 * clickable views it also installs a DebouncingOnClickListener that forwards to onViewClicked, and
 * it keeps those views in its own fields so unbind can detach their listeners. unbind clears the
 * fragment's view fields and every listener, and it may run only once.
 */
package com.g8z.rm1.dvp7.babyphoto.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g8z.rm1.dvp7.R;
import com.google.android.material.appbar.AppBarLayout;

public class BabyFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null here marks the bindings as already released.
   */
  private BabyFragment target;

  /**
   * Clickable views are held here only so unbind can remove their listeners; iv_back, iv_edit,
   * iv_share, cl_baby_info and iv_add_photo have no matching field in the fragment.
   */
  private View toolbar;

  private View cl_add_photo;

  private View iv_back;

  private View iv_edit;

  private View iv_share;

  private View cl_baby_info;

  private View iv_add_photo;

  public BabyFragment_ViewBinding(final BabyFragment target, View source) {
    this.target = target;

    // Temporary that holds each clickable view before it is cast or stored.
    View view;
    target.cl_top = Utils.findRequiredViewAsType(source, R.id.cl_top, "field 'cl_top'", ImageView.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    // toolbar and cl_add_photo are both fields and click targets, so each is found untyped first,
    // then cast into its field, then given a listener.
    view = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar' and method 'onViewClicked'");
    target.toolbar = Utils.castView(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    toolbar = view;
    // ButterKnife's debouncing listener ignores clicks that come in rapid succession and passes
    // the rest to onViewClicked, which adds its own 500 ms guard for some buttons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_add_photo, "field 'cl_add_photo' and method 'onViewClicked'");
    target.cl_add_photo = Utils.castView(view, R.id.cl_add_photo, "field 'cl_add_photo'", ConstraintLayout.class);
    cl_add_photo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_name_2 = Utils.findRequiredViewAsType(source, R.id.tv_name_2, "field 'tv_name_2'", TextView.class);
    target.tv_birth = Utils.findRequiredViewAsType(source, R.id.tv_birth, "field 'tv_birth'", TextView.class);
    target.tv_birth_2 = Utils.findRequiredViewAsType(source, R.id.tv_birth_2, "field 'tv_birth_2'", TextView.class);
    target.tv_birth_tips = Utils.findRequiredViewAsType(source, R.id.tv_birth_tips, "field 'tv_birth_tips'", TextView.class);
    target.iv_home_head = Utils.findRequiredViewAsType(source, R.id.iv_home_head, "field 'iv_home_head'", ImageView.class);
    target.iv_baby_photo_2 = Utils.findRequiredViewAsType(source, R.id.iv_baby_photo_2, "field 'iv_baby_photo_2'", ImageView.class);
    target.rc_baby_photo = Utils.findRequiredViewAsType(source, R.id.rc_baby_photo, "field 'rc_baby_photo'", RecyclerView.class);
    // Views bound only for clicks are found by id with no cast, since the fragment keeps no field
    // for them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    iv_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_edit, "method 'onViewClicked'");
    iv_edit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    iv_share = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_baby_info, "method 'onViewClicked'");
    cl_baby_info = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_photo, "method 'onViewClicked'");
    iv_add_photo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied to a local and cleared first, so a second call throws instead of
    // touching the fragment again.
    BabyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields releases the destroyed view tree; the cl_add_photo null
    // check in the fragment's offset listener relies on this.
    target.cl_top = null;
    target.appbar = null;
    target.toolbar = null;
    target.cl_add_photo = null;
    target.tv_name = null;
    target.tv_name_2 = null;
    target.tv_birth = null;
    target.tv_birth_2 = null;
    target.tv_birth_tips = null;
    target.iv_home_head = null;
    target.iv_baby_photo_2 = null;
    target.rc_baby_photo = null;

    // Each listener is removed before its field is cleared, so the views no longer call back into
    // the fragment.
    toolbar.setOnClickListener(null);
    toolbar = null;
    cl_add_photo.setOnClickListener(null);
    cl_add_photo = null;
    iv_back.setOnClickListener(null);
    iv_back = null;
    iv_edit.setOnClickListener(null);
    iv_edit = null;
    iv_share.setOnClickListener(null);
    iv_share = null;
    cl_baby_info.setOnClickListener(null);
    cl_baby_info = null;
    iv_add_photo.setOnClickListener(null);
    iv_add_photo = null;
  }
}
