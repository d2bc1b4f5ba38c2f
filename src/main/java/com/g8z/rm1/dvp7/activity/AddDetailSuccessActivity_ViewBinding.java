/*
 * Binds the views of an activity layout to fields of AddDetailSuccessActivity and routes clicks on
 * eight of them to that activity's onViewClick method through ButterKnife. The constructor looks
 * up every view by resource id, casts it to the field's declared type and stores it on the target.
 * For each clickable view it also keeps a private reference, so listeners can still be detached
 * after the activity's fields have been cleared. unbind reverses the work: it nulls every field it
 * set, removes each click listener and drops its own references, and it may run only once per
 * binding.
 */
package com.g8z.rm1.dvp7.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g8z.rm1.dvp7.R;

/**
 * Holds the link between one activity instance and its views from construction until unbind; an
 * instance cannot be rebound after unbind.
 */
public class AddDetailSuccessActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the binding is live; unbind sets it to null and uses that null to reject a
   * second call.
   */
  private AddDetailSuccessActivity target;

  /**
   * These eight view fields hold the views that were given click listeners, kept separately from
   * the activity's fields so unbind can reach them after those are nulled.
   */
  private View viewBackHome;

  private View viewBack;

  private View viewDelete;

  private View viewSaveShare;

  private View viewSavePhoto;

  private View viewShowAdOverTips;

  private View viewGuide;

  /**
   * The share button has no matching field on the activity, so this is the only reference to it
   * that unbind can use.
   */
  private View viewShare;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set before this runs or the required lookups fail.
   */
  public AddDetailSuccessActivity_ViewBinding(AddDetailSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup below is required: if an id is missing from source, ButterKnife throws an
   * IllegalStateException whose message includes the quoted description, and a view of the wrong
   * class makes the cast fail. Binding therefore stops at the first missing or mistyped view, and
   * every field set before that point stays set.
   */
  public AddDetailSuccessActivity_ViewBinding(AddDetailSuccessActivity target, View source) {
    this.target = target;

    // One local is reused for each clickable view because each needs a lookup, a cast into its
    // field, storage for unbind and a listener.
    View view;
    // findRequiredViewAsType does the lookup and the cast in one step; this form is used for every
    // view that only needs a field and no listener.
    target.tv_detail_success_title = Utils.findRequiredViewAsType(source, R.id.tv_detail_success_title, "field 'tv_detail_success_title'", TextView.class);
    // The field name and the resource id differ here (remake_content versus remake), and the
    // address field at the next step differs from its id in the same way; the description string
    // names the field, so an error message points at the Java field, not the id.
    target.tv_detail_success_remake_content = Utils.findRequiredViewAsType(source, R.id.tv_detail_success_remake, "field 'tv_detail_success_remake_content'", TextView.class);
    target.iv_detail_success_picture = Utils.findRequiredViewAsType(source, R.id.iv_detail_success_picture, "field 'iv_detail_success_picture'", ImageView.class);
    target.tv_detail_success_remake_address = Utils.findRequiredViewAsType(source, R.id.tv_detail_success_address, "field 'tv_detail_success_remake_address'", TextView.class);
    target.tv_detail_success_remake_time = Utils.findRequiredViewAsType(source, R.id.tv_detail_success_remake_time, "field 'tv_detail_success_remake_time'", TextView.class);
    target.cl_share_view = Utils.findRequiredViewAsType(source, R.id.cl_share_view, "field 'cl_share_view'", ConstraintLayout.class);
    target.csl_add_detail_main = Utils.findRequiredViewAsType(source, R.id.csl_add_detail_main, "field 'csl_add_detail_main'", ConstraintLayout.class);
    target.cl_middle = Utils.findRequiredViewAsType(source, R.id.cl_middle, "field 'cl_middle'", ConstraintLayout.class);
    target.tv_add_success = Utils.findRequiredViewAsType(source, R.id.tv_add_success, "field 'tv_add_success'", TextView.class);
    // Lookup and cast are split for clickable views so the uncast view can get the listener; the
    // description names both the field and the handler method, so a missing id reports both.
    view = Utils.findRequiredView(source, R.id.tv_detail_success_back_home, "field 'tv_detail_success_back_home' and method 'onViewClick'");
    target.tv_detail_success_back_home = Utils.castView(view, R.id.tv_detail_success_back_home, "field 'tv_detail_success_back_home'", TextView.class);
    // Saved before the listener is attached so unbind can later clear exactly this view's
    // listener.
    viewBackHome = view;
    // ButterKnife's debouncing listener shares one static enabled flag across all its instances
    // and re-enables it on the next posted frame, so a second tap on any of these bound views
    // within that window is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The listener captures the constructor's target parameter rather than the field, so
        // nulling this.target in unbind does not stop it; only removing the listener in unbind
        // does.
        target.onViewClick(v);
      }
    });
    // Back arrow image; its clicks go to the same handler, which must tell the views apart by the
    // View passed in, typically by its id.
    view = Utils.findRequiredView(source, R.id.iv_add_detail_success_back, "field 'iv_add_detail_success_back' and method 'onViewClick'");
    target.iv_add_detail_success_back = Utils.castView(view, R.id.iv_add_detail_success_back, "field 'iv_add_detail_success_back'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Delete text view, bound and wired to onViewClick in the same way as the views above.
    view = Utils.findRequiredView(source, R.id.tv_detail_success_delete, "field 'tv_detail_success_delete' and method 'onViewClick'");
    target.tv_detail_success_delete = Utils.castView(view, R.id.tv_detail_success_delete, "field 'tv_detail_success_delete'", TextView.class);
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Save-or-share text view, wired to onViewClick in the same way.
    view = Utils.findRequiredView(source, R.id.tv_detail_success_save_share, "field 'tv_detail_success_save_share' and method 'onViewClick'");
    target.tv_detail_success_save_share = Utils.castView(view, R.id.tv_detail_success_save_share, "field 'tv_detail_success_save_share'", TextView.class);
    viewSaveShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // These containers are plain fields with no listener, so clicks on them reach onViewClick only
    // if the activity wires them itself.
    target.cl_add_detail_save_or_share = Utils.findRequiredViewAsType(source, R.id.cl_add_detail_save_or_share, "field 'cl_add_detail_save_or_share'", ConstraintLayout.class);
    target.cl_add_detail_success_bottom = Utils.findRequiredViewAsType(source, R.id.cl_add_detail_success_bottom, "field 'cl_add_detail_success_bottom'", ConstraintLayout.class);
    target.cl_detail_success_sign = Utils.findRequiredViewAsType(source, R.id.cl_detail_success_sign, "field 'cl_detail_success_sign'", ConstraintLayout.class);
    target.cl_detail_success_sign_pro = Utils.findRequiredViewAsType(source, R.id.cl_detail_success_sign_pro, "field 'cl_detail_success_sign_pro'", ConstraintLayout.class);
    // The share view is laid out in eleven numbered containers, each with a title, picture and
    // time view; groups 1 to 4 also have a second title and groups 2 and 3 a second time. From
    // group 7 on, the picture is looked up before the title, which changes only the order of
    // lookups.
    target.cl_share_view_pro_1 = Utils.findRequiredViewAsType(source, R.id.cl_share_view_pro_1, "field 'cl_share_view_pro_1'", ConstraintLayout.class);
    target.tv_detail_success_title_1 = Utils.findRequiredViewAsType(source, R.id.tv_detail_success_title_1, "field 'tv_detail_success_title_1'", TextView.class);
    target.tv_detail_success_title_1_1 = Utils.findRequiredViewAsType(source, R.id.tv_detail_success_title_1_1, "field 'tv_detail_success_title_1_1'", TextView.class);
    target.iv_detail_success_picture_1 = Utils.findRequiredViewAsType(source, R.id.iv_detail_success_picture_1, "field 'iv_detail_success_picture_1'", ImageView.class);
    target.tv_detail_success_remake_time_1 = Utils.findRequiredViewAsType(source, R.id.tv_detail_success_remake_time_1, "field 'tv_detail_success_remake_time_1'", TextView.class);
    target.cl_share_view_pro_2 = Utils.findRequiredViewAsType(source, R.id.cl_share_view_pro_2, "field 'cl_share_view_pro_2'", ConstraintLayout.class);
    target.tv_detail_success_title_2 = Utils.findRequiredViewAsType(source, R.id.tv_detail_success_title_2, "field 'tv_detail_success_title_2'", TextView.class);
    target.tv_detail_success_title_2_2 = Utils.findRequiredViewAsType(source, R.id.tv_detail_success_title_2_2, "field 'tv_detail_success_title_2_2'", TextView.class);
    target.iv_detail_success_picture_2 = Utils.findRequiredViewAsType(source, R.id.iv_detail_success_picture_2, "field 'iv_detail_success_picture_2'", ImageView.class);
    target.tv_detail_success_remake_time_2 = Utils.findRequiredViewAsType(source, R.id.tv_detail_success_remake_time_2, "field 'tv_detail_success_remake_time_2'", TextView.class);
    target.tv_detail_success_remake_time_2_2 = Utils.findRequiredViewAsType(source, R.id.tv_detail_success_remake_time_2_2, "field 'tv_detail_success_remake_time_2_2'", TextView.class);
    target.cl_share_view_pro_3 = Utils.findRequiredViewAsType(source, R.id.cl_share_view_pro_3, "field 'cl_share_view_pro_3'", ConstraintLayout.class);
    target.tv_detail_success_title_3 = Utils.findRequiredViewAsType(source, R.id.tv_detail_success_title_3, "field 'tv_detail_success_title_3'", TextView.class);
    target.tv_detail_success_title_3_3 = Utils.findRequiredViewAsType(source, R.id.tv_detail_success_title_3_3, "field 'tv_detail_success_title_3_3'", TextView.class);
    target.iv_detail_success_picture_3 = Utils.findRequiredViewAsType(source, R.id.iv_detail_success_picture_3, "field 'iv_detail_success_picture_3'", ImageView.class);
    target.tv_detail_success_remake_time_3 = Utils.findRequiredViewAsType(source, R.id.tv_detail_success_remake_time_3, "field 'tv_detail_success_remake_time_3'", TextView.class);
    target.tv_detail_success_remake_time_3_3 = Utils.findRequiredViewAsType(source, R.id.tv_detail_success_remake_time_3_3, "field 'tv_detail_success_remake_time_3_3'", TextView.class);
    target.cl_share_view_pro_4 = Utils.findRequiredViewAsType(source, R.id.cl_share_view_pro_4, "field 'cl_share_view_pro_4'", ConstraintLayout.class);
    target.tv_detail_success_title_4 = Utils.findRequiredViewAsType(source, R.id.tv_detail_success_title_4, "field 'tv_detail_success_title_4'", TextView.class);
    target.tv_detail_success_title_4_4 = Utils.findRequiredViewAsType(source, R.id.tv_detail_success_title_4_4, "field 'tv_detail_success_title_4_4'", TextView.class);
    target.iv_detail_success_picture_4 = Utils.findRequiredViewAsType(source, R.id.iv_detail_success_picture_4, "field 'iv_detail_success_picture_4'", ImageView.class);
    target.tv_detail_success_remake_time_4 = Utils.findRequiredViewAsType(source, R.id.tv_detail_success_remake_time_4, "field 'tv_detail_success_remake_time_4'", TextView.class);
    // Groups 5 and 6 have a single title and a single time view, with no second variants.
    target.cl_share_view_pro_5 = Utils.findRequiredViewAsType(source, R.id.cl_share_view_pro_5, "field 'cl_share_view_pro_5'", ConstraintLayout.class);
    target.tv_detail_success_title_5 = Utils.findRequiredViewAsType(source, R.id.tv_detail_success_title_5, "field 'tv_detail_success_title_5'", TextView.class);
    target.iv_detail_success_picture_5 = Utils.findRequiredViewAsType(source, R.id.iv_detail_success_picture_5, "field 'iv_detail_success_picture_5'", ImageView.class);
    target.tv_detail_success_remake_time_5 = Utils.findRequiredViewAsType(source, R.id.tv_detail_success_remake_time_5, "field 'tv_detail_success_remake_time_5'", TextView.class);
    target.cl_share_view_pro_6 = Utils.findRequiredViewAsType(source, R.id.cl_share_view_pro_6, "field 'cl_share_view_pro_6'", ConstraintLayout.class);
    target.tv_detail_success_title_6 = Utils.findRequiredViewAsType(source, R.id.tv_detail_success_title_6, "field 'tv_detail_success_title_6'", TextView.class);
    target.iv_detail_success_picture_6 = Utils.findRequiredViewAsType(source, R.id.iv_detail_success_picture_6, "field 'iv_detail_success_picture_6'", ImageView.class);
    target.tv_detail_success_remake_time_6 = Utils.findRequiredViewAsType(source, R.id.tv_detail_success_remake_time_6, "field 'tv_detail_success_remake_time_6'", TextView.class);
    target.cl_share_view_pro_7 = Utils.findRequiredViewAsType(source, R.id.cl_share_view_pro_7, "field 'cl_share_view_pro_7'", ConstraintLayout.class);
    target.iv_detail_success_picture_7 = Utils.findRequiredViewAsType(source, R.id.iv_detail_success_picture_7, "field 'iv_detail_success_picture_7'", ImageView.class);
    target.tv_detail_success_title_7 = Utils.findRequiredViewAsType(source, R.id.tv_detail_success_title_7, "field 'tv_detail_success_title_7'", TextView.class);
    target.tv_detail_success_remake_time_7 = Utils.findRequiredViewAsType(source, R.id.tv_detail_success_remake_time_7, "field 'tv_detail_success_remake_time_7'", TextView.class);
    target.cl_share_view_pro_8 = Utils.findRequiredViewAsType(source, R.id.cl_share_view_pro_8, "field 'cl_share_view_pro_8'", ConstraintLayout.class);
    target.iv_detail_success_picture_8 = Utils.findRequiredViewAsType(source, R.id.iv_detail_success_picture_8, "field 'iv_detail_success_picture_8'", ImageView.class);
    target.tv_detail_success_title_8 = Utils.findRequiredViewAsType(source, R.id.tv_detail_success_title_8, "field 'tv_detail_success_title_8'", TextView.class);
    target.tv_detail_success_remake_time_8 = Utils.findRequiredViewAsType(source, R.id.tv_detail_success_remake_time_8, "field 'tv_detail_success_remake_time_8'", TextView.class);
    target.cl_share_view_pro_9 = Utils.findRequiredViewAsType(source, R.id.cl_share_view_pro_9, "field 'cl_share_view_pro_9'", ConstraintLayout.class);
    target.iv_detail_success_picture_9 = Utils.findRequiredViewAsType(source, R.id.iv_detail_success_picture_9, "field 'iv_detail_success_picture_9'", ImageView.class);
    target.tv_detail_success_title_9 = Utils.findRequiredViewAsType(source, R.id.tv_detail_success_title_9, "field 'tv_detail_success_title_9'", TextView.class);
    target.tv_detail_success_remake_time_9 = Utils.findRequiredViewAsType(source, R.id.tv_detail_success_remake_time_9, "field 'tv_detail_success_remake_time_9'", TextView.class);
    target.cl_share_view_pro_10 = Utils.findRequiredViewAsType(source, R.id.cl_share_view_pro_10, "field 'cl_share_view_pro_10'", ConstraintLayout.class);
    target.iv_detail_success_picture_10 = Utils.findRequiredViewAsType(source, R.id.iv_detail_success_picture_10, "field 'iv_detail_success_picture_10'", ImageView.class);
    target.tv_detail_success_title_10 = Utils.findRequiredViewAsType(source, R.id.tv_detail_success_title_10, "field 'tv_detail_success_title_10'", TextView.class);
    target.tv_detail_success_remake_time_10 = Utils.findRequiredViewAsType(source, R.id.tv_detail_success_remake_time_10, "field 'tv_detail_success_remake_time_10'", TextView.class);
    target.cl_share_view_pro_11 = Utils.findRequiredViewAsType(source, R.id.cl_share_view_pro_11, "field 'cl_share_view_pro_11'", ConstraintLayout.class);
    target.iv_detail_success_picture_11 = Utils.findRequiredViewAsType(source, R.id.iv_detail_success_picture_11, "field 'iv_detail_success_picture_11'", ImageView.class);
    target.tv_detail_success_title_11 = Utils.findRequiredViewAsType(source, R.id.tv_detail_success_title_11, "field 'tv_detail_success_title_11'", TextView.class);
    target.tv_detail_success_remake_time_11 = Utils.findRequiredViewAsType(source, R.id.tv_detail_success_remake_time_11, "field 'tv_detail_success_remake_time_11'", TextView.class);
    // The save-photo view is cast to Button, so the layout must declare a Button (or a subclass)
    // under this id.
    view = Utils.findRequiredView(source, R.id.bt_detail_success_save_photo, "field 'bt_detail_success_save_photo' and method 'onViewClick'");
    target.bt_detail_success_save_photo = Utils.castView(view, R.id.bt_detail_success_save_photo, "field 'bt_detail_success_save_photo'", Button.class);
    viewSavePhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // A ConstraintLayout used as a click target; it needs no clickable attribute in the layout,
    // because setOnClickListener makes the view clickable.
    view = Utils.findRequiredView(source, R.id.cl_show_ad_over_tips, "field 'cl_show_ad_over_tips' and method 'onViewClick'");
    target.cl_show_ad_over_tips = Utils.castView(view, R.id.cl_show_ad_over_tips, "field 'cl_show_ad_over_tips'", ConstraintLayout.class);
    viewShowAdOverTips = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The tips views are fields only and have no listener here.
    target.ll_tips = Utils.findRequiredViewAsType(source, R.id.ll_tips, "field 'll_tips'", LinearLayout.class);
    target.iv_tips = Utils.findRequiredViewAsType(source, R.id.iv_tips, "field 'iv_tips'", ImageView.class);
    // The guide container is both a field and a click target, handled by the same onViewClick.
    view = Utils.findRequiredView(source, R.id.cl_guide, "field 'cl_guide' and method 'onViewClick'");
    target.cl_guide = Utils.castView(view, R.id.cl_guide, "field 'cl_guide'", ConstraintLayout.class);
    viewGuide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.iv_guide_animal = Utils.findRequiredViewAsType(source, R.id.iv_guide_animal, "field 'iv_guide_animal'", ImageView.class);
    // The RecyclerView is only bound here; its adapter and layout manager are not set in this
    // class.
    target.rc_bottom_mb = Utils.findRequiredViewAsType(source, R.id.rc_bottom_mb, "field 'rc_bottom_mb'", RecyclerView.class);
    // Only a listener is bound for the share button and no cast is made, so any View type under
    // this id works; the description names the method alone for the same reason.
    view = Utils.findRequiredView(source, R.id.bt_detail_success_share, "method 'onViewClick'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  /**
   * Must be called at most once; callers usually run it when the activity is destroyed, so the
   * views stop being reachable through the activity's fields.
   */
  @Override
  public void unbind() {
    // Copied to a local first so the field can be cleared before the view fields are nulled
    // through the local.
    AddDetailSuccessActivity target = this.target;
    // A second call finds target null and throws, which exposes double unbinding rather than
    // hiding it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the work, so even if a later step throws, a retry is still
    // rejected.
    this.target = null;

    // Each field set in the constructor is nulled here, including the views that also got
    // listeners, so a later access to any of them after unbind fails with a NullPointerException.
    target.tv_detail_success_title = null;
    target.tv_detail_success_remake_content = null;
    target.iv_detail_success_picture = null;
    target.tv_detail_success_remake_address = null;
    target.tv_detail_success_remake_time = null;
    target.cl_share_view = null;
    target.csl_add_detail_main = null;
    target.cl_middle = null;
    target.tv_add_success = null;
    target.tv_detail_success_back_home = null;
    target.iv_add_detail_success_back = null;
    target.tv_detail_success_delete = null;
    target.tv_detail_success_save_share = null;
    target.cl_add_detail_save_or_share = null;
    target.cl_add_detail_success_bottom = null;
    target.cl_detail_success_sign = null;
    target.cl_detail_success_sign_pro = null;
    target.cl_share_view_pro_1 = null;
    target.tv_detail_success_title_1 = null;
    target.tv_detail_success_title_1_1 = null;
    target.iv_detail_success_picture_1 = null;
    target.tv_detail_success_remake_time_1 = null;
    target.cl_share_view_pro_2 = null;
    target.tv_detail_success_title_2 = null;
    target.tv_detail_success_title_2_2 = null;
    target.iv_detail_success_picture_2 = null;
    target.tv_detail_success_remake_time_2 = null;
    target.tv_detail_success_remake_time_2_2 = null;
    target.cl_share_view_pro_3 = null;
    target.tv_detail_success_title_3 = null;
    target.tv_detail_success_title_3_3 = null;
    target.iv_detail_success_picture_3 = null;
    target.tv_detail_success_remake_time_3 = null;
    target.tv_detail_success_remake_time_3_3 = null;
    target.cl_share_view_pro_4 = null;
    target.tv_detail_success_title_4 = null;
    target.tv_detail_success_title_4_4 = null;
    target.iv_detail_success_picture_4 = null;
    target.tv_detail_success_remake_time_4 = null;
    target.cl_share_view_pro_5 = null;
    target.tv_detail_success_title_5 = null;
    target.iv_detail_success_picture_5 = null;
    target.tv_detail_success_remake_time_5 = null;
    target.cl_share_view_pro_6 = null;
    target.tv_detail_success_title_6 = null;
    target.iv_detail_success_picture_6 = null;
    target.tv_detail_success_remake_time_6 = null;
    target.cl_share_view_pro_7 = null;
    target.iv_detail_success_picture_7 = null;
    target.tv_detail_success_title_7 = null;
    target.tv_detail_success_remake_time_7 = null;
    target.cl_share_view_pro_8 = null;
    target.iv_detail_success_picture_8 = null;
    target.tv_detail_success_title_8 = null;
    target.tv_detail_success_remake_time_8 = null;
    target.cl_share_view_pro_9 = null;
    target.iv_detail_success_picture_9 = null;
    target.tv_detail_success_title_9 = null;
    target.tv_detail_success_remake_time_9 = null;
    target.cl_share_view_pro_10 = null;
    target.iv_detail_success_picture_10 = null;
    target.tv_detail_success_title_10 = null;
    target.tv_detail_success_remake_time_10 = null;
    target.cl_share_view_pro_11 = null;
    target.iv_detail_success_picture_11 = null;
    target.tv_detail_success_title_11 = null;
    target.tv_detail_success_remake_time_11 = null;
    target.bt_detail_success_save_photo = null;
    target.cl_show_ad_over_tips = null;
    target.ll_tips = null;
    target.iv_tips = null;
    target.cl_guide = null;
    target.iv_guide_animal = null;
    target.rc_bottom_mb = null;

    // Each listener holds the target activity, so removing it breaks the link from the view back
    // to the activity; this relies on the view references kept in this binding, since the
    // activity's own fields are already null.
    viewBackHome.setOnClickListener(null);
    viewBackHome = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewSaveShare.setOnClickListener(null);
    viewSaveShare = null;
    viewSavePhoto.setOnClickListener(null);
    viewSavePhoto = null;
    viewShowAdOverTips.setOnClickListener(null);
    viewShowAdOverTips = null;
    viewGuide.setOnClickListener(null);
    viewGuide = null;
    // The share button is detached only through this reference, because the activity has no field
    // for it.
    viewShare.setOnClickListener(null);
    viewShare = null;
  }
}
