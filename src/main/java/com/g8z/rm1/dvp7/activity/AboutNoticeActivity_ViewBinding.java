/*
 * Binds AboutNoticeActivity's two text views and its back icon through ButterKnife. The icon's
 * listener forwards taps to onViewClicked, and unbind later clears the fields and removes that
 * listener.
 */
package com.g8z.rm1.dvp7.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g8z.rm1.dvp7.R;

public class AboutNoticeActivity_ViewBinding implements Unbinder {
  private AboutNoticeActivity target;

  private View ivBackView;

  /**
   * Uses the window's decor view as the root, so the layout must be set before this constructor
   * runs.
   */
  public AboutNoticeActivity_ViewBinding(AboutNoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutNoticeActivity_ViewBinding(final AboutNoticeActivity target, View source) {
    this.target = target;

    View view;
    // Both text views are required: a missing id or a wrong view type throws with the field name
    // in the message.
    target.tv_company_name = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tv_company_name'", TextView.class);
    target.tv_disclaimer = Utils.findRequiredViewAsType(source, R.id.tv_disclaimer, "field 'tv_disclaimer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // The listener is kept in ivBackView's view so unbind can remove it; the debouncing base class
    // drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AboutNoticeActivity target = this.target;
    // Calling unbind a second time throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_company_name = null;
    target.tv_disclaimer = null;

    // Removing the listener releases the anonymous class that holds the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
