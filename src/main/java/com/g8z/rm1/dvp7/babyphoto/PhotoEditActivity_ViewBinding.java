/*
 * Links PhotoEditActivity's view fields to the views with matching ids and routes clicks on
 * tv_next and tv_cancel to onViewClicked, then undoes all of it in unbind. The required-view
 * lookups throw if an id is missing or the view has the wrong type. Both click views are kept in
 * fields so that unbind can detach their listeners.
 */
package com.g8z.rm1.dvp7.babyphoto;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g8z.rm1.dvp7.R;

public class PhotoEditActivity_ViewBinding implements Unbinder {
  private PhotoEditActivity target;

  private View tvNextView;

  private View tvCancelView;

  public PhotoEditActivity_ViewBinding(PhotoEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhotoEditActivity_ViewBinding(final PhotoEditActivity target, View source) {
    this.target = target;

    target.cl_top = Utils.findRequiredViewAsType(source, R.id.cl_top, "field 'cl_top'", ImageView.class);
    // The field rc_all_photo is bound to the view with id gvImage, not to an id of the same name.
    target.rc_all_photo = Utils.findRequiredViewAsType(source, R.id.gvImage, "field 'rc_all_photo'", RecyclerView.class);
    target.tv_get_title = Utils.findRequiredViewAsType(source, R.id.tv_get_title, "field 'tv_get_title'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onViewClicked'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    tvNextView = view;
    // Butterknife's DebouncingOnClickListener drops clicks that arrive right after another
    // debounced click, on top of the activity's own 600 ms check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_next2 = Utils.findRequiredViewAsType(source, R.id.tv_next2, "field 'tv_next2'", TextView.class);
    // tv_cancel has no field in the activity; only its click is bound.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PhotoEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cl_top = null;
    target.rc_all_photo = null;
    target.tv_get_title = null;
    target.tv_next = null;
    target.tv_next2 = null;

    // Removing the listeners drops their references to the activity.
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
