/*
 * A CoordinatorLayout behavior for the scrolling view under an AppBarLayout. Besides the standard
 * offsetting, it keeps the child's bottom padding equal to the app bar's total scroll range plus
 * its current top. Example: with a scroll range of 300, an expanded bar (top 0) gives padding 300
 * and a fully collapsed bar (top -300) gives 0.
 */
package com.g8z.rm1.dvp7.babyphoto.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class FixScrollingBehavior extends AppBarLayout.ScrollingViewBehavior {
    /**
     * Cached from the first dependency seen. The cast assumes the dependency is always an
     * AppBarLayout.
     */
    private AppBarLayout appBarLayout;

    public FixScrollingBehavior() {
    }

    /**
     * CoordinatorLayout needs this constructor when the behavior is declared through the
     * layout_behavior XML attribute.
     */
    public FixScrollingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        if (appBarLayout == null) {
            appBarLayout = (AppBarLayout) dependency;
        }
        final boolean collapsed = super.onDependentViewChanged(parent, child, dependency);
        final int bottomPadding = calculateBottomPadding(appBarLayout);
        final boolean paddingChanged = bottomPadding != child.getPaddingBottom();
        // Padding is reset and a layout is requested only when the value changes, which avoids a
        // layout pass on every scroll callback.
        if(paddingChanged) {
            child.setPadding(child.getPaddingLeft(), child.getPaddingTop(), child.getPaddingRight(), bottomPadding);
            child.requestLayout();
        }
        // Returns true if either the position or the padding changed, so CoordinatorLayout treats
        // the child as modified.
        return paddingChanged || collapsed;
    }

    private int calculateBottomPadding(AppBarLayout appBar) {
        return appBar.getTotalScrollRange() + appBar.getTop();
    }
}
