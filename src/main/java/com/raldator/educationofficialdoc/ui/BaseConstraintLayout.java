/*
 * Gives custom layouts a shared setup: the constructor inflates the subclass's getLayout()
 * resource into this ConstraintLayout and binds annotated views, so subclasses can look up their
 * children as soon as super returns. It also offers a process-wide click debounce, bulk click
 * wiring and a press-shrink touch effect.
 */
package com.raldator.educationofficialdoc.ui;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

public abstract class BaseConstraintLayout extends ConstraintLayout {

    /**
     * Shared by every instance and by both isFastClick overloads, so an accepted click on one view
     * debounces clicks on all others.
     */
    public static long lastClickTime;
    public Context context;

    public BaseConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // getLayout() is called from the superclass constructor, before any subclass field
        // initializers have run, so it must return a constant rather than read instance state.
        LayoutInflater.from(context).inflate(getLayout(), this);
        ButterKnife.bind(this);
    }

    public abstract int getLayout();

    /**
     * 防抖
     */
    public static synchronized boolean isFastClick() {
        return isFastClick(500);
    }

    /**
     * Returns true when fewer than time ms have passed since the last accepted click, and a
     * rejected click does not move lastClickTime. With time 500, clicks at 1000, 1300 and 1600 ms
     * give false, true, false.
     */
    public static synchronized boolean isFastClick(int time) {
        long nowTime = System.currentTimeMillis();
        if (nowTime - lastClickTime < time) {
            return true;
        }
        lastClickTime = nowTime;
        return false;
    }

    public void addClick(int[] viewIds, ClickCallback clickCallback) {
        for (int id : viewIds) {
            // Every id must exist in this layout; a missing one gives null from findViewById, and
            // the setOnClickListener call then throws.
            findViewById(id).setOnClickListener(view -> clickCallback.onClick(view));
        }
    }

    /**
     * 动作回调
     */
    public interface ClickCallback {
        void onClick(View view);
    }

    public void addScaleTouch(View scaleView) {
        scaleView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Shrinks the view to 95% on press; the delayed restore 500 ms later also
                        // covers gestures that end without ACTION_UP.
                        v.animate().scaleX(0.95f).scaleY(0.95f).setDuration(50).start();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (v != null) v.animate().scaleX(1f).scaleY(1f).setDuration(50).start();
                            }
                        }, 500);
                        break;
                    case MotionEvent.ACTION_UP:
                        v.animate().scaleX(1f).scaleY(1f).setDuration(50).start();
                        break;
                }
                // Returning false leaves the event unconsumed, so the view's own click handling
                // still runs.
                return false;
            }
        });
    }
}
