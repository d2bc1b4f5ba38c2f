/*
 * Binds a GetNameActivity's name input and counter text, found under a source view, and routes
 * clicks on two other views to the activity's onViewClicked; unbind undoes every binding. Unbind
 * must follow construction and may run only once.
 */
package com.g8z.rm1.dvp7.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g8z.rm1.dvp7.R;

public class GetNameActivity_ViewBinding implements Unbinder {
    private GetNameActivity target;

    private View viewGetCancel;
    private View viewGetSave;

    /**
     * Uses the window's decor view as the source, so lookups search the activity's whole view
     * tree.
     */
    public GetNameActivity_ViewBinding(GetNameActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GetNameActivity_ViewBinding(final GetNameActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is absent or the view has another type; the quoted text names the field
        // in that error.
        target.et_input_name = Utils.findRequiredViewAsType(source, R.id.et_input_name, "field 'et_input_name'", EditText.class);
        target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_get_cancel, "method 'onViewClicked'");
        viewGetCancel = view;
        // Both listeners pass the clicked view to the one shared handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_get_save, "method 'onViewClicked'");
        viewGetSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        GetNameActivity target = this.target;
        // Target is cleared next, so a second call lands here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_input_name = null;
        target.tv_count = null;

        // Detaching listeners stops the views from keeping the activity reachable.
        viewGetCancel.setOnClickListener(null);
        viewGetCancel = null;
        viewGetSave.setOnClickListener(null);
        viewGetSave = null;
    }
}
