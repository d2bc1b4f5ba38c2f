/*
 * Binds BabyGuideFragment's three views by id and fails if any of them is absent or of the wrong
 * type. unbind clears them again and throws if it is called twice. No click listeners are set
 * here; the fragment installs its own.
 */
package com.g8z.rm1.dvp7.babyphoto.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.g8z.rm1.dvp7.R;

public class BabyGuideFragment_ViewBinding implements Unbinder {
  private BabyGuideFragment target;

  public BabyGuideFragment_ViewBinding(BabyGuideFragment target, View source) {
    this.target = target;

    target.iv_make = Utils.findRequiredViewAsType(source, R.id.iv_make, "field 'iv_make'", ImageView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.sv_guide = Utils.findRequiredViewAsType(source, R.id.sv_guide, "field 'sv_guide'", ScrollView.class);
  }

  @Override
  public void unbind() {
    BabyGuideFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing sv_guide also ends the guide's self-reposting scroll loop at its next step.
    target.iv_make = null;
    target.iv_back = null;
    target.sv_guide = null;
  }
}
