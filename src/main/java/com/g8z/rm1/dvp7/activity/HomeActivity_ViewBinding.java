/*
 * Wires HomeActivity's views and clicks for Butterknife. The constructor looks up six view fields
 * in the given root view. It also gives four layouts click listeners that all forward to
 * target.onViewClicked, which must tell them apart by the clicked view. The layouts are kept in
 * this class's own fields only so that unbind() can detach their listeners. unbind() may run once,
 * and afterwards the activity's six view fields are null.
 */
package com.g8z.rm1.dvp7.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g8z.rm1.dvp7.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  /**
   * Held only so unbind() can remove the click listener set on each layout; these layouts have no
   * field on the activity.
   */
  private View rlMainHomeView;
  private View rlMainEduView;
  private View rlMainSettingView;
  private View rlMainLightView;

  public HomeActivity_ViewBinding(HomeActivity target) {
    // Uses the window's decor view as the lookup root, so the activity must already have set its
    // content view or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException quoting the given description if the id is
    // missing under source; the AsType variants also check the view's class.
    target.iv_policy_tips = Utils.findRequiredView(source, R.id.iv_policy_tips, "field 'iv_policy_tips'");
    target.iv_new_update = Utils.findRequiredViewAsType(source, R.id.iv_new_update, "field 'iv_new_update'", ImageView.class);
    target.rbt_main_home = Utils.findRequiredViewAsType(source, R.id.rbt_main_home, "field 'rbt_main_home'", RadioButton.class);
    target.rbt_main_edu = Utils.findRequiredViewAsType(source, R.id.rbt_main_edu, "field 'rbt_main_edu'", RadioButton.class);
    target.rbt_main_setting = Utils.findRequiredViewAsType(source, R.id.rbt_main_setting, "field 'rbt_main_setting'", RadioButton.class);
    target.rbt_main_light = Utils.findRequiredViewAsType(source, R.id.rbt_main_light, "field 'rbt_main_light'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.rl_main_home, "method 'onViewClicked'");
    rlMainHomeView = view;
    // All four layouts share one handler, so HomeActivity must branch on p0's id; the debouncing
    // listener drops a repeat click that arrives while the previous one is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_main_edu, "method 'onViewClicked'");
    rlMainEduView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_main_setting, "method 'onViewClicked'");
    rlMainSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_main_light, "method 'onViewClicked'");
    rlMainLightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // Clearing target first makes a second unbind() fail here instead of touching fields that were
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_policy_tips = null;
    target.iv_new_update = null;
    target.rbt_main_home = null;
    target.rbt_main_edu = null;
    target.rbt_main_setting = null;
    target.rbt_main_light = null;

    // Detaching each listener drops the anonymous listener's reference to the activity.
    rlMainHomeView.setOnClickListener(null);
    rlMainHomeView = null;
    rlMainEduView.setOnClickListener(null);
    rlMainEduView = null;
    rlMainSettingView.setOnClickListener(null);
    rlMainSettingView = null;
    rlMainLightView.setOnClickListener(null);
    rlMainLightView = null;
  }
}
