/*
 * Connects RemakeEventActivity's annotated fields to its layout: the title text, the swipe list
 * and the constraint layout are looked up and assigned. The back button gets a debounced listener
 * that calls onViewClicked. Each lookup requires its id to exist with the expected type. unbind
 * may run only once; it clears the fields and removes the back listener.
 */
package com.g8z.rm1.dvp7.activity;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g8z.rm1.dvp7.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class RemakeEventActivity_ViewBinding implements Unbinder {
  private RemakeEventActivity target;

  private View backView;

  public RemakeEventActivity_ViewBinding(RemakeEventActivity target) {
    // The decor view is the root, so the activity's content views can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  public RemakeEventActivity_ViewBinding(final RemakeEventActivity target, View source) {
    this.target = target;

    View view;
    target.tv_remake_event = Utils.findRequiredViewAsType(source, R.id.tv_remake_event, "field 'tv_remake_event'", TextView.class);
    target.rc_remake_event = Utils.findRequiredViewAsType(source, R.id.rc_remake_event, "field 'rc_remake_event'", SwipeRecyclerView.class);
    target.csl_add_detail_main = Utils.findRequiredViewAsType(source, R.id.csl_add_detail_main, "field 'csl_add_detail_main'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_remake_event_back, "method 'onViewClicked'");
    backView = view;
    // The debouncing listener ignores a second click posted right after the first, so a quick
    // double tap on back reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RemakeEventActivity target = this.target;
    // A second unbind fails here with a clear message rather than touching views already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_remake_event = null;
    target.rc_remake_event = null;
    target.csl_add_detail_main = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
