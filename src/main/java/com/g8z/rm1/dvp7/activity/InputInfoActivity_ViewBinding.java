/*
 * Binds InputInfoActivity's views for Butterknife and routes their clicks. Six view fields are
 * looked up in the root view, and six clickable views get listeners that all call
 * target.onViewClicked with the clicked view. Only btn_complete is both an activity field and a
 * click source. The other click sources are kept in this class purely so unbind() can detach them.
 * unbind() nulls the seven activity fields, removes every listener, and may be called only once.
 */
package com.g8z.rm1.dvp7.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g8z.rm1.dvp7.R;

public class InputInfoActivity_ViewBinding implements Unbinder {
  private InputInfoActivity target;

  private View btnCompleteView;
  private View clsInputNameView;
  private View clsInputBirthView;
  private View clsInputSexView;
  private View tvSkipInputView;
  private View llHeadInputView;

  public InputInfoActivity_ViewBinding(InputInfoActivity target) {
    // Looks views up under the window's decor view, which holds the layout only after the activity
    // has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  public InputInfoActivity_ViewBinding(final InputInfoActivity target, View source) {
    this.target = target;

    View view;
    // Type-checked lookup: a missing id or a view of another class raises IllegalStateException
    // whose message carries the quoted description.
    target.iv_my_head = Utils.findRequiredViewAsType(source, R.id.iv_my_head, "field 'iv_my_head'", ImageView.class);
    target.iv_default_head = Utils.findRequiredViewAsType(source, R.id.iv_default_head, "field 'iv_default_head'", ImageView.class);
    target.rl_my_head = Utils.findRequiredViewAsType(source, R.id.rl_my_head, "field 'rl_my_head'", RelativeLayout.class);
    target.tv_input_sex = Utils.findRequiredViewAsType(source, R.id.tv_input_sex, "field 'tv_input_sex'", TextView.class);
    target.tv_input_name = Utils.findRequiredViewAsType(source, R.id.tv_input_name, "field 'tv_input_name'", TextView.class);
    target.tv_input_birth = Utils.findRequiredViewAsType(source, R.id.tv_input_birth, "field 'tv_input_birth'", TextView.class);
    // btn_complete is found once as a plain View, then cast to Button for the field; the same
    // instance takes the listener and is stored in btnCompleteView for unbind().
    view = Utils.findRequiredView(source, R.id.btn_complete, "field 'btn_complete' and method 'onViewClicked'");
    target.btn_complete = Utils.castView(view, R.id.btn_complete, "field 'btn_complete'", Button.class);
    btnCompleteView = view;
    // Every listener in this constructor forwards to the one onViewClicked, so the activity tells
    // the six sources apart by p0's id; the debouncing base skips a repeat click that lands before
    // the previous one has finished.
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
    view = Utils.findRequiredView(source, R.id.tv_skip_input, "method 'onViewClicked'");
    tvSkipInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_head_input, "method 'onViewClicked'");
    llHeadInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InputInfoActivity target = this.target;
    // target doubles as the bound flag: null means unbind() already ran, and a second call throws
    // here instead of dereferencing nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, activity code reading these fields gets null, so it must not use them once
    // unbind() has run.
    target.iv_my_head = null;
    target.iv_default_head = null;
    target.rl_my_head = null;
    target.tv_input_sex = null;
    target.tv_input_name = null;
    target.tv_input_birth = null;
    target.btn_complete = null;

    // Removing the listeners breaks their hold on the activity; btn_complete's view is detached
    // here like the rest, even though its activity field was nulled above.
    btnCompleteView.setOnClickListener(null);
    btnCompleteView = null;
    clsInputNameView.setOnClickListener(null);
    clsInputNameView = null;
    clsInputBirthView.setOnClickListener(null);
    clsInputBirthView = null;
    clsInputSexView.setOnClickListener(null);
    clsInputSexView = null;
    tvSkipInputView.setOnClickListener(null);
    tvSkipInputView = null;
    llHeadInputView.setOnClickListener(null);
    llHeadInputView = null;
  }
}
