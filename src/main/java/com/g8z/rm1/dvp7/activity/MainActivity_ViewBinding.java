/*
 * Binds MainActivity's views from its layout: the video view goes into the activity's field, and
 * the start-record view gets a debounced click listener that forwards to onViewClicked. unbind may
 * run only once, and it clears both the field and the listener.
 */
package com.g8z.rm1.dvp7.activity;

import android.view.View;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g8z.rm1.dvp7.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View startRecordView;

  /**
   * Uses the window's decor view as the root, so any view in the activity's content can be found.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.videoview, "field 'mVideoView'", VideoView.class);
    view = Utils.findRequiredView(source, R.id.tv_start_record, "method 'onViewClicked'");
    startRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoView = null;

    startRecordView.setOnClickListener(null);
    startRecordView = null;
  }
}
