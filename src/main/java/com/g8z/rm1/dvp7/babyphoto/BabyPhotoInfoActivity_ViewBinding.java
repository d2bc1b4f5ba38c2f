/*
 * Links BabyPhotoInfoActivity's five view fields to the views with matching ids, and clears them
 * again in unbind. The one-argument constructor searches the window's decor view. The
 * required-view helpers throw when an id is missing or the view has a different type.
 */
package com.g8z.rm1.dvp7.babyphoto;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.g8z.rm1.dvp7.R;

public class BabyPhotoInfoActivity_ViewBinding implements Unbinder {
  private BabyPhotoInfoActivity target;

  public BabyPhotoInfoActivity_ViewBinding(BabyPhotoInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BabyPhotoInfoActivity_ViewBinding(BabyPhotoInfoActivity target, View source) {
    this.target = target;

    target.cl_top = Utils.findRequiredViewAsType(source, R.id.cl_top, "field 'cl_top'", ImageView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.rc_all_photo = Utils.findRequiredViewAsType(source, R.id.rc_all_photo, "field 'rc_all_photo'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BabyPhotoInfoActivity target = this.target;
    // A second call fails here instead of clearing twice; target is nulled first, so the binding
    // counts as spent from then on.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cl_top = null;
    target.tv_date = null;
    target.tv_age = null;
    target.iv_back = null;
    target.rc_all_photo = null;
  }
}
