/*
 * Connects TimePhotoActivity's annotated fields to views found by id in a source view, and sends
 * clicks on four views to onViewClicked through ButterKnife's DebouncingOnClickListener. A
 * required view that is missing makes the Utils lookups fail while binding, not later. unbind
 * reverses the work by nulling the activity's fields and removing each listener, and it may run
 * only once.
 */
package com.g8z.rm1.dvp7.babyphoto;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g8z.rm1.dvp7.R;

public class TimePhotoActivity_ViewBinding implements Unbinder {
  private TimePhotoActivity target;

  private View ivGetTitleView;

  private View tvCancelView;

  private View tvGetTitleView;

  private View tvNextView;

  public TimePhotoActivity_ViewBinding(TimePhotoActivity target) {
    // Binds against the window's decor view, so the activity's content must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public TimePhotoActivity_ViewBinding(final TimePhotoActivity target, View source) {
    this.target = target;

    View view;
    target.cl_top = Utils.findRequiredViewAsType(source, R.id.cl_top, "field 'cl_top'", ImageView.class);
    target.rc_all_photo = Utils.findRequiredViewAsType(source, R.id.gvImage, "field 'rc_all_photo'", RecyclerView.class);
    // tv_get_title and tv_next are stored on the activity and also get a click listener; tv_cancel
    // and iv_get_title only get a listener, and their views are kept here so unbind can remove it.
    view = Utils.findRequiredView(source, R.id.tv_get_title, "field 'tv_get_title' and method 'onViewClicked'");
    target.tv_get_title = Utils.castView(view, R.id.tv_get_title, "field 'tv_get_title'", TextView.class);
    tvGetTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onViewClicked'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_get_title, "method 'onViewClicked'");
    ivGetTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    TimePhotoActivity target = this.target;
    // target doubles as the bound flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cl_top = null;
    target.rc_all_photo = null;
    target.tv_get_title = null;
    target.tv_next = null;

    // Clearing each listener drops the anonymous listener's reference to the activity.
    tvGetTitleView.setOnClickListener(null);
    tvGetTitleView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    ivGetTitleView.setOnClickListener(null);
    ivGetTitleView = null;
  }
}
