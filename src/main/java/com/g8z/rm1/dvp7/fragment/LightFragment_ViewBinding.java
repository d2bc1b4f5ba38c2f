/*
 * Binds LightFragment's single flashLightView field to its view in source and clears it again on
 * unbind.
 */
package com.g8z.rm1.dvp7.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldator.flashlight.ui.FlashLightView;
import com.g8z.rm1.dvp7.R;

public class LightFragment_ViewBinding implements Unbinder {
  private LightFragment target;

  public LightFragment_ViewBinding(LightFragment target, View source) {
    this.target = target;

    target.flashLightView = Utils.findRequiredViewAsType(source, R.id.flashLightView, "field 'flashLightView'", FlashLightView.class);
  }

  @Override
  public void unbind() {
    LightFragment target = this.target;
    // target is nulled on the first unbind, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flashLightView = null;
  }
}
