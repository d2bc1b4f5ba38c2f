/*
 * Connects AddTemplateActivity's view fields to the views in its layout and routes cancel clicks
 * to onViewClicked, and unbind undoes both. The one-argument constructor searches the window's
 * decor view, while the two-argument one searches any given root.
 */
package com.g8z.rm1.dvp7.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g8z.rm1.dvp7.R;

public class AddTemplateActivity_ViewBinding implements Unbinder {
    private AddTemplateActivity target;

    private View cancelView;

    public AddTemplateActivity_ViewBinding(AddTemplateActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddTemplateActivity_ViewBinding(final AddTemplateActivity target, View source) {
        this.target = target;

        View view;
        target.btn_add_template = Utils.findRequiredViewAsType(source, R.id.btn_add_template, "field 'btn_add_template'", Button.class);
        target.rc_add_template_select = Utils.findRequiredViewAsType(source, R.id.rc_add_template_select, "field 'rc_add_template_select'", RecyclerView.class);
        // The cancel view is both a field and a click target, so it is looked up once, cast, and
        // kept in cancelView so unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.tv_add_template_cancel, "field 'tv_add_template_cancel' and method 'onViewClicked'");
        target.tv_add_template_cancel = Utils.castView(view, R.id.tv_add_template_cancel, "field 'tv_add_template_cancel'", TextView.class);
        cancelView = view;
        // The debouncing listener drops rapid repeat clicks, so one burst of taps does not reach
        // finish several times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.csl_add_detail_main = Utils.findRequiredViewAsType(source, R.id.csl_add_detail_main, "field 'csl_add_detail_main'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        AddTemplateActivity target = this.target;
        // A second unbind call fails here instead of touching views already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btn_add_template = null;
        target.rc_add_template_select = null;
        target.tv_add_template_cancel = null;
        target.csl_add_detail_main = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
