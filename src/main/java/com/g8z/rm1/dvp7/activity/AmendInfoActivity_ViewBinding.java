/*
 * Wires AmendInfoActivity's eight view fields from a layout and routes clicks on six views to its
 * onViewClicked, each through ButterKnife's DebouncingOnClickListener. Every id is looked up as
 * required, so a layout missing one, or holding a view of another type, makes construction throw
 * instead of leaving a null field. Five of the clickable views (head, name, birth and sex rows and
 * skip) have no activity field and are kept here only so their listeners can be detached. unbind
 * undoes fields and listeners and may run only once.
 */
package com.g8z.rm1.dvp7.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g8z.rm1.dvp7.R;

/**
 * Binds AmendInfoActivity's fields and sends clicks on the head, name, birth, sex, save and
 * complete views to onViewClicked.
 */
public class AmendInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind is detected.
   */
  private AmendInfoActivity target;

  /**
   * Held so unbind can remove listeners that capture the activity.
   */
  private View btnCompleteView;
  private View llHeadInputView;
  private View clsInputNameView;
  private View clsInputBirthView;
  private View clsInputSexView;
  private View ivSkipInputView;

  public AmendInfoActivity_ViewBinding(AmendInfoActivity target) {
    // Roots the lookups at the window's decor view, so the content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public AmendInfoActivity_ViewBinding(final AmendInfoActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message when the id is missing or has
    // the wrong type.
    target.tv_input_name = Utils.findRequiredViewAsType(source, R.id.tv_input_name, "field 'tv_input_name'", TextView.class);
    target.rl_my_head = Utils.findRequiredViewAsType(source, R.id.rl_my_head, "field 'rl_my_head'", RelativeLayout.class);
    target.iv_my_head = Utils.findRequiredViewAsType(source, R.id.iv_my_head, "field 'iv_my_head'", ImageView.class);
    // btn_complete is both a field and a click target: it is found once, cast to Button, then
    // given the listener.
    view = Utils.findRequiredView(source, R.id.btn_complete, "field 'btn_complete' and method 'onViewClicked'");
    target.btn_complete = Utils.castView(view, R.id.btn_complete, "field 'btn_complete'", Button.class);
    btnCompleteView = view;
    // The debouncing listener ignores a click that arrives before the main thread has re-enabled
    // clicks after the previous one, so a quick double tap normally reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_input_birth = Utils.findRequiredViewAsType(source, R.id.tv_input_birth, "field 'tv_input_birth'", TextView.class);
    target.tv_input_sex = Utils.findRequiredViewAsType(source, R.id.tv_input_sex, "field 'tv_input_sex'", TextView.class);
    target.csl_amend_bg = Utils.findRequiredViewAsType(source, R.id.csl_amend_bg, "field 'csl_amend_bg'", ConstraintLayout.class);
    target.iv_default_head = Utils.findRequiredViewAsType(source, R.id.iv_default_head, "field 'iv_default_head'", ImageView.class);
    // Bound for its click only; the activity has no field for this row.
    view = Utils.findRequiredView(source, R.id.ll_head_input, "method 'onViewClicked'");
    llHeadInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cls_input_name, "method 'onViewClicked'");
    clsInputNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cls_input_birth, "method 'onViewClicked'");
    clsInputBirthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cls_input_sex, "method 'onViewClicked'");
    clsInputSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_skip_input, "method 'onViewClicked'");
    ivSkipInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AmendInfoActivity target = this.target;
    // A second call throws instead of silently clearing references again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected; code that touches them after unbind gets
    // null.
    target.tv_input_name = null;
    target.rl_my_head = null;
    target.iv_my_head = null;
    target.btn_complete = null;
    target.tv_input_birth = null;
    target.tv_input_sex = null;
    target.csl_amend_bg = null;
    target.iv_default_head = null;

    // Each listener holds the activity, so it is removed before the view reference is dropped.
    btnCompleteView.setOnClickListener(null);
    btnCompleteView = null;
    llHeadInputView.setOnClickListener(null);
    llHeadInputView = null;
    clsInputNameView.setOnClickListener(null);
    clsInputNameView = null;
    clsInputBirthView.setOnClickListener(null);
    clsInputBirthView = null;
    clsInputSexView.setOnClickListener(null);
    clsInputSexView = null;
    ivSkipInputView.setOnClickListener(null);
    ivSkipInputView = null;
  }
}
