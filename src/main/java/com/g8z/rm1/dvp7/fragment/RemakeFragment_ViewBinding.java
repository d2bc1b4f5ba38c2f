/*
 * Connects RemakeFragment to its layout. The constructor fills eight view fields of target from
 * source and attaches debounced click listeners to iv_home_add and ll_home_title, both forwarding
 * to target.onViewClicked. unbind nulls those fields and detaches both listeners, and it may run
 * once per binding.
 */
package com.g8z.rm1.dvp7.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g8z.rm1.dvp7.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class RemakeFragment_ViewBinding implements Unbinder {
  private RemakeFragment target;

  private View ivHomeAddClickTarget;

  /**
   * ll_home_title has no field on target, so this holds its only reference, letting unbind clear
   * the listener.
   */
  private View llHomeTitleClickTarget;

  public RemakeFragment_ViewBinding(final RemakeFragment target, View source) {
    this.target = target;

    target.cl_no_remake = Utils.findRequiredViewAsType(source, R.id.cl_no_remake, "field 'cl_no_remake'", ConstraintLayout.class);
    target.cl_remake_bg = Utils.findRequiredViewAsType(source, R.id.cl_remake_bg, "field 'cl_remake_bg'", ConstraintLayout.class);
    target.cl_has_remake = Utils.findRequiredViewAsType(source, R.id.cl_has_remake, "field 'cl_has_remake'", ConstraintLayout.class);
    // rc_remake_event must be a SwipeRecyclerView in the layout; a plain RecyclerView at that id
    // fails the type check.
    target.rc_remake_event = Utils.findRequiredViewAsType(source, R.id.rc_remake_event, "field 'rc_remake_event'", SwipeRecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_home_add, "field 'iv_home_add' and method 'onViewClicked'");
    target.iv_home_add = Utils.castView(view, R.id.iv_home_add, "field 'iv_home_add'", ImageView.class);
    ivHomeAddClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_home_name = Utils.findRequiredViewAsType(source, R.id.tv_home_name, "field 'tv_home_name'", TextView.class);
    target.tv_home_birth = Utils.findRequiredViewAsType(source, R.id.tv_home_birth, "field 'tv_home_birth'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_home_title, "method 'onViewClicked'");
    llHomeTitleClickTarget = view;
    // Both listeners call the same onViewClicked, so the fragment must branch on v's id; the
    // debounce drops a second tap made too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RemakeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cl_no_remake = null;
    target.cl_remake_bg = null;
    target.cl_has_remake = null;
    target.rc_remake_event = null;
    target.iv_home_add = null;
    target.tv_home_name = null;
    target.tv_home_birth = null;
    target.iv_back = null;

    // Detaching the listeners drops their captured reference to target, so views that outlive the
    // fragment do not keep it reachable.
    ivHomeAddClickTarget.setOnClickListener(null);
    ivHomeAddClickTarget = null;
    llHomeTitleClickTarget.setOnClickListener(null);
    llHomeTitleClickTarget = null;
  }
}
