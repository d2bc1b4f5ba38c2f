package com.g8z.rm1.dvp7.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that can page through its adapter automatically, going back to page 0 after the last
 * one. Positions reported to listeners are the adapter's real positions.
 */
public class LoopViewPager extends ViewPager {

    private static final long INTERVAL_MS = 3000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean looping;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                int target = (getCurrentItem() + 1) % adapter.getCount();
                // The jump back to the first page is not animated across all pages.
                setCurrentItem(target, target != 0);
            }
            handler.postDelayed(this, INTERVAL_MS);
        }
    };

    public LoopViewPager(Context context) {
        super(context);
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Turns automatic paging on or off.
     */
    public void setLooperPic(boolean loop) {
        looping = loop;
        restart();
    }

    private void restart() {
        handler.removeCallbacks(next);
        if (looping) {
            handler.postDelayed(next, INTERVAL_MS);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While the user drags, the timer waits; it starts over once the finger is lifted.
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            handler.removeCallbacks(next);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            restart();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restart();
    }

    @Override
    protected void onDetachedFromWindow() {
        // A closed dialog must not keep the pager alive through the pending callback.
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
