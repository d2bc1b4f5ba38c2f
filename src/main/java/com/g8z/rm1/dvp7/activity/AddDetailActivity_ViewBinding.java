/*
 * Binds AddDetailActivity's form views through ButterKnife: eleven views are assigned to the
 * activity's fields, and four of them also get a listener that forwards taps to onViewClicked.
 * Those four are looked up once and then cast, so the same view object serves as both the field
 * and the click source. unbind clears every field, detaches the four listeners, and may run only
 * once.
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

public class AddDetailActivity_ViewBinding implements Unbinder {
  private AddDetailActivity target;

  private View tvAddDetailTimeView;

  private View ccDetailUploadPictureView;

  private View tvDetailSaveView;

  private View tvDetailCancelView;

  /**
   * Binds against the decor view, so the activity's layout has to be set first or the required
   * lookups throw.
   */
  public AddDetailActivity_ViewBinding(AddDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddDetailActivity_ViewBinding(final AddDetailActivity target, View source) {
    this.target = target;

    View view;
    // Plain fields are looked up and cast in one step; a missing id or wrong type throws naming
    // the field.
    target.tv_detail_title = Utils.findRequiredViewAsType(source, R.id.tv_detail_title, "field 'tv_detail_title'", TextView.class);
    target.tv_detail_upload_picture = Utils.findRequiredViewAsType(source, R.id.tv_detail_upload_picture, "field 'tv_detail_upload_picture'", TextView.class);
    target.et_detail_address = Utils.findRequiredViewAsType(source, R.id.et_detail_address, "field 'et_detail_address'", EditText.class);
    // For a view that is both a field and a click target, the description names both, so a missing
    // id reports each use.
    view = Utils.findRequiredView(source, R.id.tv_add_detail_time, "field 'tv_add_detail_time' and method 'onViewClicked'");
    // castView checks the type of the already-found view instead of looking it up a second time,
    // so the field and the listener share one object.
    target.tv_add_detail_time = Utils.castView(view, R.id.tv_add_detail_time, "field 'tv_add_detail_time'", TextView.class);
    // Kept only so unbind can remove this listener later.
    tvAddDetailTimeView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_detail_remake = Utils.findRequiredViewAsType(source, R.id.et_detail_remake, "field 'et_detail_remake'", EditText.class);
    target.iv_detail_upload_picture = Utils.findRequiredViewAsType(source, R.id.iv_detail_upload_picture, "field 'iv_detail_upload_picture'", ImageView.class);
    target.csl_add_detail_main = Utils.findRequiredViewAsType(source, R.id.csl_add_detail_main, "field 'csl_add_detail_main'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.cc_detail_upload_picture, "field 'cc_detail_upload_picture' and method 'onViewClicked'");
    // The upload-picture container is both a layout and a click target, so taps anywhere in it go
    // to onViewClicked.
    target.cc_detail_upload_picture = Utils.castView(view, R.id.cc_detail_upload_picture, "field 'cc_detail_upload_picture'", ConstraintLayout.class);
    ccDetailUploadPictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.slv_add_detail = Utils.findRequiredViewAsType(source, R.id.slv_add_detail, "field 'slv_add_detail'", ScrollView.class);
    // Save and cancel follow the same pattern: field assignment, listener, and a stored reference
    // for unbind.
    view = Utils.findRequiredView(source, R.id.tv_detail_save, "field 'tv_detail_save' and method 'onViewClicked'");
    target.tv_detail_save = Utils.castView(view, R.id.tv_detail_save, "field 'tv_detail_save'", TextView.class);
    tvDetailSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detail_cancel, "field 'tv_detail_cancel' and method 'onViewClicked'");
    target.tv_detail_cancel = Utils.castView(view, R.id.tv_detail_cancel, "field 'tv_detail_cancel'", TextView.class);
    tvDetailCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddDetailActivity target = this.target;
    // A second unbind throws because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding stops referencing the activity even if a later
    // step fails.
    this.target = null;

    // Every field assigned in the constructor is reset here, so the activity must not touch these
    // views after unbind.
    target.tv_detail_title = null;
    target.tv_detail_upload_picture = null;
    target.et_detail_address = null;
    target.tv_add_detail_time = null;
    target.et_detail_remake = null;
    target.iv_detail_upload_picture = null;
    target.csl_add_detail_main = null;
    target.cc_detail_upload_picture = null;
    target.slv_add_detail = null;
    target.tv_detail_save = null;
    target.tv_detail_cancel = null;

    // Each of the four clickable views drops its listener, which releases the captured activity,
    // and its stored reference is then cleared.
    tvAddDetailTimeView.setOnClickListener(null);
    tvAddDetailTimeView = null;
    ccDetailUploadPictureView.setOnClickListener(null);
    ccDetailUploadPictureView = null;
    tvDetailSaveView.setOnClickListener(null);
    tvDetailSaveView = null;
    tvDetailCancelView.setOnClickListener(null);
    tvDetailCancelView = null;
  }
}
