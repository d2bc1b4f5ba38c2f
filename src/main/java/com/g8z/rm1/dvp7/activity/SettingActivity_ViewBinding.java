/*
 * Connects a SettingActivity to its inflated layout. The constructor looks up each view by id and
 * stores fourteen of them in the activity's fields. It attaches a click listener to nine views,
 * and every one of them forwards to the activity's single onViewClicked(View) handler, which has
 * to tell them apart by the view passed in. The clickable views are also kept in private fields so
 * that unbind() can detach their listeners later. unbind() is meant to run once: it leaves the
 * activity's view fields null, and any further call throws.
 */
package com.g8z.rm1.dvp7.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g8z.rm1.dvp7.R;
import com.ms.banner.Banner;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind() sets it to null to mark the binding as cleared.
   */
  private SettingActivity target;

  /**
   * Clickable views are held here as well as on the activity because six of them (about, share,
   * score, feedback, theme change, about back) have no activity field, and unbind() still needs
   * every one to remove its listener.
   */
  private View viewSettingPro;

  private View viewMoreApp;

  private View viewRestore;

  private View viewAbout;

  private View viewShare;

  private View viewScore;

  private View viewFeedback;

  private View viewThemeChange;

  private View viewAboutBack;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set
   * before this runs or the required lookups fail.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The lookups use ButterKnife's required variants, which throw if a view is missing or has the
   * wrong type; the quoted text names the field or method for that error message.
   */
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.iv_policy_tips = Utils.findRequiredViewAsType(source, R.id.iv_policy_tips, "field 'iv_policy_tips'", ImageView.class);
    target.tv_setting_theme = Utils.findRequiredViewAsType(source, R.id.tv_setting_theme, "field 'tv_setting_theme'", TextView.class);
    target.tv_setting_suggestion = Utils.findRequiredViewAsType(source, R.id.tv_setting_suggestion, "field 'tv_setting_suggestion'", TextView.class);
    target.tv_setting_reputation = Utils.findRequiredViewAsType(source, R.id.tv_setting_reputation, "field 'tv_setting_reputation'", TextView.class);
    target.tv_setting_share = Utils.findRequiredViewAsType(source, R.id.tv_setting_share, "field 'tv_setting_share'", TextView.class);
    target.tv_setting_about = Utils.findRequiredViewAsType(source, R.id.tv_setting_about, "field 'tv_setting_about'", TextView.class);
    // For views that are both stored and clicked, the view is found once as a plain View and then
    // cast for the field, so the stored instance is the same one that receives the listener.
    view = Utils.findRequiredView(source, R.id.csl_setting_pro, "field 'csl_setting_pro' and method 'onViewClicked'");
    target.csl_setting_pro = Utils.castView(view, R.id.csl_setting_pro, "field 'csl_setting_pro'", ConstraintLayout.class);
    viewSettingPro = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread has finished
    // with the current one, so a fast double tap reaches onViewClicked once.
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
    // These views are only clicked and never stored on the activity, so the error text names just
    // the method.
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
    view = Utils.findRequiredView(source, R.id.iv_about_back, "method 'onViewClicked'");
    viewAboutBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so the guard above trips on any later call.
    this.target = null;

    target.iv_policy_tips = null;
    target.tv_setting_theme = null;
    target.tv_setting_suggestion = null;
    target.tv_setting_reputation = null;
    target.tv_setting_share = null;
    target.tv_setting_about = null;
    target.csl_setting_pro = null;
    target.rly_moreapp = null;
    target.tv_setting_price = null;
    target.tv_setting_theme_one = null;
    target.tv_restore = null;
    target.banner_more = null;
    target.cl_more_1 = null;
    target.cl_banner = null;

    // Removing each listener drops the anonymous listener's captured reference to the activity;
    // otherwise any view outliving the binding would keep the activity reachable.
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
    viewAboutBack.setOnClickListener(null);
    viewAboutBack = null;
  }
}
