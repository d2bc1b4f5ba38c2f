/*
 * Connects SettingFragment to its inflated layout. The constructor looks up each bound id in the
 * source view and casts it into the fragment's field. For every id that onViewClicked handles, it
 * attaches a click listener that forwards to that method. Views that carry listeners are also kept
 * in this object's own fields, so unbind can detach them after clearing the fragment's references.
 * One instance serves a single bind and unbind cycle.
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
import com.ms.banner.Banner;

/**
 * Holds the fragment until unbind; a null target marks the bindings as already cleared.
 */
public class SettingFragment_ViewBinding implements Unbinder {
  private SettingFragment target;

  /**
   * These references exist so unbind can remove the listeners. For rly_l_about, rly_share,
   * rly_score, rly_feedback and rly_theme_change the fragment has no field, so these are the only
   * handles on those views.
   */
  private View viewSettingPro;

  private View viewMoreApp;

  private View viewRestore;

  private View viewAbout;

  private View viewShare;

  private View viewScore;

  private View viewFeedback;

  private View viewThemeChange;

  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or the view is not of
    // the given class, and the quoted description names the failing field in that error.
    target.iv_more_app_close = Utils.findRequiredViewAsType(source, R.id.iv_more_app_close, "field 'iv_more_app_close'", ImageView.class);
    target.iv_more_app_ad = Utils.findRequiredViewAsType(source, R.id.iv_more_app_ad, "field 'iv_more_app_ad'", ImageView.class);
    target.tv_setting_theme = Utils.findRequiredViewAsType(source, R.id.tv_setting_theme, "field 'tv_setting_theme'", TextView.class);
    target.tv_setting_suggestion = Utils.findRequiredViewAsType(source, R.id.tv_setting_suggestion, "field 'tv_setting_suggestion'", TextView.class);
    target.tv_setting_reputation = Utils.findRequiredViewAsType(source, R.id.tv_setting_reputation, "field 'tv_setting_reputation'", TextView.class);
    target.tv_setting_share = Utils.findRequiredViewAsType(source, R.id.tv_setting_share, "field 'tv_setting_share'", TextView.class);
    target.tv_setting_about = Utils.findRequiredViewAsType(source, R.id.tv_setting_about, "field 'tv_setting_about'", TextView.class);
    target.iv_policy_tips = Utils.findRequiredViewAsType(source, R.id.iv_policy_tips, "field 'iv_policy_tips'", ImageView.class);
    // For views that are both fields and click targets, the view is fetched once, cast into the
    // field, saved here and given a listener, so the field and the listener refer to the same
    // instance.
    view = Utils.findRequiredView(source, R.id.csl_setting_pro, "field 'csl_setting_pro' and method 'onViewClicked'");
    target.csl_setting_pro = Utils.castView(view, R.id.csl_setting_pro, "field 'csl_setting_pro'", ConstraintLayout.class);
    viewSettingPro = view;
    // Each listener forwards to the single onViewClicked, which dispatches on the view id and
    // applies the fragment's own time checks after Butterknife's debouncing.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_moreapp, "field 'rly_moreapp' and method 'onViewClicked'");
    target.rly_moreapp = Utils.castView(view, R.id.rly_moreapp, "field 'rly_moreapp'", ConstraintLayout.class);
    viewMoreApp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_setting_price = Utils.findRequiredViewAsType(source, R.id.tv_setting_price, "field 'tv_setting_price'", TextView.class);
    target.tv_setting_theme_one = Utils.findRequiredViewAsType(source, R.id.tv_setting_theme_one, "field 'tv_setting_theme_one'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_restore, "field 'tv_restore' and method 'onViewClicked'");
    target.tv_restore = Utils.castView(view, R.id.tv_restore, "field 'tv_restore'", TextView.class);
    viewRestore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.banner_more = Utils.findRequiredViewAsType(source, R.id.banner_more, "field 'banner_more'", Banner.class);
    target.cl_more_1 = Utils.findRequiredViewAsType(source, R.id.cl_more_1, "field 'cl_more_1'", ConstraintLayout.class);
    target.cl_banner = Utils.findRequiredViewAsType(source, R.id.cl_banner, "field 'cl_banner'", ConstraintLayout.class);
    // These five ids are needed only for clicks, so each view is found and kept here but not
    // assigned to the fragment.
    view = Utils.findRequiredView(source, R.id.rly_l_about, "method 'onViewClicked'");
    viewAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_share, "method 'onViewClicked'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_score, "method 'onViewClicked'");
    viewScore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_feedback, "method 'onViewClicked'");
    viewFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_theme_change, "method 'onViewClicked'");
    viewThemeChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SettingFragment target = this.target;
    // Clearing target before anything else makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the fragment object outlive its view hierarchy without
    // holding on to it.
    target.iv_more_app_close = null;
    target.iv_more_app_ad = null;
    target.tv_setting_theme = null;
    target.tv_setting_suggestion = null;
    target.tv_setting_reputation = null;
    target.tv_setting_share = null;
    target.tv_setting_about = null;
    target.iv_policy_tips = null;
    target.csl_setting_pro = null;
    target.rly_moreapp = null;
    target.tv_setting_price = null;
    target.tv_setting_theme_one = null;
    target.tv_restore = null;
    target.banner_more = null;
    target.cl_more_1 = null;
    target.cl_banner = null;

    // Removing each listener cuts the link from the view to the fragment held by the anonymous
    // listener classes, which capture target.
    viewSettingPro.setOnClickListener(null);
    viewSettingPro = null;
    viewMoreApp.setOnClickListener(null);
    viewMoreApp = null;
    viewRestore.setOnClickListener(null);
    viewRestore = null;
    viewAbout.setOnClickListener(null);
    viewAbout = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewScore.setOnClickListener(null);
    viewScore = null;
    viewFeedback.setOnClickListener(null);
    viewFeedback = null;
    viewThemeChange.setOnClickListener(null);
    viewThemeChange = null;
  }
}
