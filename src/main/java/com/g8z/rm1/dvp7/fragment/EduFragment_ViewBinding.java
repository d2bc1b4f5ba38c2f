/*
 * Binds EduFragment's iv_screen and educationOfficialDocView fields to views found in the given
 * root, and unbind clears them so the fragment no longer refers to those views.
 */
package com.g8z.rm1.dvp7.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldator.educationofficialdoc.ui.EducationOfficialDocView;
import com.g8z.rm1.dvp7.R;

public class EduFragment_ViewBinding implements Unbinder {
  private EduFragment target;

  public EduFragment_ViewBinding(EduFragment target, View source) {
    this.target = target;

    target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
    target.educationOfficialDocView = Utils.findRequiredViewAsType(source, R.id.educationOfficialDocView, "field 'educationOfficialDocView'", EducationOfficialDocView.class);
  }

  @Override
  public void unbind() {
    EduFragment target = this.target;
    // Clearing target first makes any second unbind call fail with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_screen = null;
    target.educationOfficialDocView = null;
  }
}
