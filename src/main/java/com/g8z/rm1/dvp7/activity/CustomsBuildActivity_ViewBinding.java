/*
 * Wires CustomsBuildActivity's twelve view fields from a layout and routes clicks on four of them
 * (cancel, save, time and the picture container) to onViewClicked through ButterKnife's
 * DebouncingOnClickListener. Every lookup is required, so the layout must hold all twelve ids with
 * matching view types, or construction throws. unbind clears the fields and the four listeners and
 * may run only once.
 */
package com.g8z.rm1.dvp7.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g8z.rm1.dvp7.R;

/**
 * Binds CustomsBuildActivity's fields and sends clicks on the cancel, save, time and picture views
 * to onViewClicked.
 */
public class CustomsBuildActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null here marks the binding as already cleared.
   */
  private CustomsBuildActivity target;

  /**
   * Kept only so unbind can detach the listeners, which capture the activity.
   */
  private View tvDetailCancelView;
  private View tvDetailSaveView;
  private View tvAddDetailTimeView;
  private View ccDetailUploadPictureView;

  public CustomsBuildActivity_ViewBinding(CustomsBuildActivity target) {
    // Roots the lookups at the decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public CustomsBuildActivity_ViewBinding(final CustomsBuildActivity target, View source) {
    this.target = target;

    View view;
    // Cancel is both a field and a click target, so it is found once and then cast to TextView.
    view = Utils.findRequiredView(source, R.id.tv_detail_cancel, "field 'tv_detail_cancel' and method 'onViewClicked'");
    target.tv_detail_cancel = Utils.castView(view, R.id.tv_detail_cancel, "field 'tv_detail_cancel'", TextView.class);
    tvDetailCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The listener calls target.onViewClicked virtually, so a subclass that overrides
    // onViewClicked receives save clicks there.
    view = Utils.findRequiredView(source, R.id.tv_detail_save, "field 'tv_detail_save' and method 'onViewClicked'");
    target.tv_detail_save = Utils.castView(view, R.id.tv_detail_save, "field 'tv_detail_save'", TextView.class);
    tvDetailSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title TextView and the title EditText are both required, so any layout used with this
    // binding needs both ids.
    target.tv_detail_title = Utils.findRequiredViewAsType(source, R.id.tv_detail_title, "field 'tv_detail_title'", TextView.class);
    target.et_detail_title = Utils.findRequiredViewAsType(source, R.id.et_detail_title, "field 'et_detail_title'", EditText.class);
    target.iv_detail_upload_picture = Utils.findRequiredViewAsType(source, R.id.iv_detail_upload_picture, "field 'iv_detail_upload_picture'", ImageView.class);
    target.tv_detail_upload_picture = Utils.findRequiredViewAsType(source, R.id.tv_detail_upload_picture, "field 'tv_detail_upload_picture'", TextView.class);
    target.et_detail_address = Utils.findRequiredViewAsType(source, R.id.et_detail_address, "field 'et_detail_address'", EditText.class);
    // The date text is itself clickable, so tapping the shown time reaches onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_add_detail_time, "field 'tv_add_detail_time' and method 'onViewClicked'");
    target.tv_add_detail_time = Utils.castView(view, R.id.tv_add_detail_time, "field 'tv_add_detail_time'", TextView.class);
    tvAddDetailTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_detail_remake = Utils.findRequiredViewAsType(source, R.id.et_detail_remake, "field 'et_detail_remake'", EditText.class);
    // The click target is the container, not iv_detail_upload_picture or tv_detail_upload_picture,
    // which are bound as fields only.
    view = Utils.findRequiredView(source, R.id.cc_detail_upload_picture, "field 'cc_detail_upload_picture' and method 'onViewClicked'");
    target.cc_detail_upload_picture = Utils.castView(view, R.id.cc_detail_upload_picture, "field 'cc_detail_upload_picture'", ConstraintLayout.class);
    ccDetailUploadPictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.csl_add_detail_main = Utils.findRequiredViewAsType(source, R.id.csl_add_detail_main, "field 'csl_add_detail_main'", ConstraintLayout.class);
    target.slv_add_detail = Utils.findRequiredViewAsType(source, R.id.slv_add_detail, "field 'slv_add_detail'", ScrollView.class);
  }

  @Override
  public void unbind() {
    CustomsBuildActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected; code that touches them after unbind gets
    // null.
    target.tv_detail_cancel = null;
    target.tv_detail_save = null;
    target.tv_detail_title = null;
    target.et_detail_title = null;
    target.iv_detail_upload_picture = null;
    target.tv_detail_upload_picture = null;
    target.et_detail_address = null;
    target.tv_add_detail_time = null;
    target.et_detail_remake = null;
    target.cc_detail_upload_picture = null;
    target.csl_add_detail_main = null;
    target.slv_add_detail = null;

    // Each listener is removed before its view reference is dropped, because the listener holds
    // the activity.
    tvDetailCancelView.setOnClickListener(null);
    tvDetailCancelView = null;
    tvDetailSaveView.setOnClickListener(null);
    tvDetailSaveView = null;
    tvAddDetailTimeView.setOnClickListener(null);
    tvAddDetailTimeView = null;
    ccDetailUploadPictureView.setOnClickListener(null);
    ccDetailUploadPictureView = null;
  }
}
