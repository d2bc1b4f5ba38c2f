/*
 * Connects HomeFragment to its layout. The constructor looks up each required view in source and
 * stores it in the matching field of target, and it gives seven views a click listener that
 * forwards to target.onViewClicked. unbind undoes this by nulling the fields and detaching every
 * listener, and it may run only once per binding.
 */
package com.g8z.rm1.dvp7.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g8z.rm1.dvp7.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Each ClickTarget field keeps a view that got a listener, including the three views with no
   * field on target, so unbind can detach the listener later.
   */
  private View clHomeFragmentClickTarget;

  private View tvMuBanClickTarget;

  private View clHomeAddClickTarget;

  private View clIntoProClickTarget;

  private View clHomeTitleClickTarget;

  private View clRemakeClickTarget;

  private View clTimeClickTarget;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception if the id is absent from source or the view
    // is not of the given type, so a layout change that drops or retypes one of these ids breaks
    // binding.
    target.rc_vertical_list = Utils.findRequiredViewAsType(source, R.id.rc_vertical_list, "field 'rc_vertical_list'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.cl_home_fragment, "field 'cl_home_fragment' and method 'onViewClicked'");
    target.cl_home_fragment = Utils.castView(view, R.id.cl_home_fragment, "field 'cl_home_fragment'", ConstraintLayout.class);
    clHomeFragmentClickTarget = view;
    // DebouncingOnClickListener suppresses a click that arrives too soon after another, so a quick
    // double tap runs onViewClicked once; all seven listeners call the same method, which must
    // tell the views apart by v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mu_ban, "field 'tv_mu_ban' and method 'onViewClicked'");
    target.tv_mu_ban = Utils.castView(view, R.id.tv_mu_ban, "field 'tv_mu_ban'", TextView.class);
    tvMuBanClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_home_add, "field 'cl_home_add' and method 'onViewClicked'");
    target.cl_home_add = Utils.castView(view, R.id.cl_home_add, "field 'cl_home_add'", ConstraintLayout.class);
    clHomeAddClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cl_none = Utils.findRequiredViewAsType(source, R.id.cl_none, "field 'cl_none'", ConstraintLayout.class);
    target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cl_into_pro, "field 'cl_into_pro' and method 'onViewClicked'");
    // cl_into_pro is cast to ImageView, so its layout element must be an ImageView or a subclass
    // of it.
    target.cl_into_pro = Utils.castView(view, R.id.cl_into_pro, "field 'cl_into_pro'", ImageView.class);
    clIntoProClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.iv_home_default_head = Utils.findRequiredViewAsType(source, R.id.iv_home_default_head, "field 'iv_home_default_head'", ImageView.class);
    target.rl_home_head = Utils.findRequiredViewAsType(source, R.id.rl_home_head, "field 'rl_home_head'", RelativeLayout.class);
    target.iv_home_head = Utils.findRequiredViewAsType(source, R.id.iv_home_head, "field 'iv_home_head'", ImageView.class);
    target.tv_home_month = Utils.findRequiredViewAsType(source, R.id.tv_home_month, "field 'tv_home_month'", TextView.class);
    // cl_home_title, cl_remake and cl_time get only a listener; no target field holds them, so
    // their ClickTarget field is the only reference kept.
    view = Utils.findRequiredView(source, R.id.cl_home_title, "method 'onViewClicked'");
    clHomeTitleClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_remake, "method 'onViewClicked'");
    clRemakeClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_time, "method 'onViewClicked'");
    clTimeClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a repeated unbind throws above instead of clearing twice.
    this.target = null;

    target.rc_vertical_list = null;
    target.cl_home_fragment = null;
    target.tv_mu_ban = null;
    target.cl_home_add = null;
    target.cl_none = null;
    target.iv_screen = null;
    target.cl_into_pro = null;
    target.iv_home_default_head = null;
    target.rl_home_head = null;
    target.iv_home_head = null;
    target.tv_home_month = null;

    // Each listener captures target, so it is detached here; otherwise a view that outlives the
    // fragment would keep the fragment reachable.
    clHomeFragmentClickTarget.setOnClickListener(null);
    clHomeFragmentClickTarget = null;
    tvMuBanClickTarget.setOnClickListener(null);
    tvMuBanClickTarget = null;
    clHomeAddClickTarget.setOnClickListener(null);
    clHomeAddClickTarget = null;
    clIntoProClickTarget.setOnClickListener(null);
    clIntoProClickTarget = null;
    clHomeTitleClickTarget.setOnClickListener(null);
    clHomeTitleClickTarget = null;
    clRemakeClickTarget.setOnClickListener(null);
    clRemakeClickTarget = null;
    clTimeClickTarget.setOnClickListener(null);
    clTimeClickTarget = null;
  }
}
