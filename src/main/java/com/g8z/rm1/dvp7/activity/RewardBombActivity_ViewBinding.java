/*
 * Assigns RewardBombActivity's three annotated views from its layout, and each id must exist with
 * the expected type; no click handlers are bound. unbind may run only once and sets all three
 * fields to null, so the activity's delayed tasks check them before use.
 */
package com.g8z.rm1.dvp7.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.g8z.rm1.dvp7.R;

public class RewardBombActivity_ViewBinding implements Unbinder {
  private RewardBombActivity target;

  public RewardBombActivity_ViewBinding(RewardBombActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RewardBombActivity_ViewBinding(RewardBombActivity target, View source) {
    this.target = target;

    target.cl_show_ad_over_tips = Utils.findRequiredViewAsType(source, R.id.cl_show_ad_over_tips, "field 'cl_show_ad_over_tips'", ConstraintLayout.class);
    target.ll_tips = Utils.findRequiredViewAsType(source, R.id.ll_tips, "field 'll_tips'", LinearLayout.class);
    target.iv_tips = Utils.findRequiredViewAsType(source, R.id.iv_tips, "field 'iv_tips'", ImageView.class);
  }

  @Override
  public void unbind() {
    RewardBombActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cl_show_ad_over_tips = null;
    target.ll_tips = null;
    target.iv_tips = null;
  }
}
