/*
 * Draws a vertical list of strings around pos, a fractional item index kept at the centre row,
 * fading rows by distance. A drag moves pos directly. On release, a ValueAnimator runs pos to a
 * whole index. Only when that animator ends on its own does finishSettle commit the selection. It
 * calls the listener only if the index differs from the one at the start of the gesture.
 * stopSettle clears the settle field before cancelling, so a cancelled animator's end callback
 * changes nothing. setData and setSelectedItemPosition snap pos without reporting.
 */
package com.g8z.rm1.dvp7.wighet;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of strings. The item in the middle row is the selected one. Dragging scrolls
 * the wheel; on release it settles on the nearest item (a fling carries it further) and then
 * reports the new selection. Setting the data or the position in code does not report.
 */
public class WheelPicker extends View {

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    /** Rows shown: the selected one and two on each side. */
    private static final int VISIBLE = 5;

    private List<?> data = new ArrayList<>();
    /**
     * The committed index. It is 0 when data is empty, because clamp returns 0 for a size of 0.
     */
    private int selected;
    /** Fractional item index currently at the centre row. */
    private float pos;
    /**
     * The selection when the current gesture began, compared with the target at the end of the
     * settle.
     */
    private int startSelected;
    /**
     * The previous touch y, so each move applies only the change since the last event.
     */
    private float lastY;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final float itemHeight;
    private VelocityTracker velocity;
    private ValueAnimator settle;
    private OnItemSelectedListener listener;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(0xFFE5E5E5);
        linePaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
        // Example: 18 sp at density 3 gives 54 px text and rows of about 118.8 px.
        itemHeight = textSize * 2.2f;
    }

    public void setData(List data) {
        // The list is kept by reference, not copied.
        this.data = data == null ? new ArrayList<>() : data;
        stopSettle();
        // Re-clamps the old selection to the new size; with selected 10 and a new 5-item list, it
        // becomes 4.
        setPosition(selected);
        requestLayout();
    }

    public void setSelectedItemPosition(int position) {
        stopSettle();
        setPosition(position);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    private void setPosition(int position) {
        selected = clamp(position);
        pos = selected;
        invalidate();
    }

    private int clamp(int position) {
        return Math.max(0, Math.min(position, data.size() - 1));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float maxText = 0;
        for (int i = 0; i < data.size(); i++) {
            maxText = Math.max(maxText, paint.measureText(String.valueOf(data.get(i))));
        }
        // The widest text plus padding, plus one row height of extra horizontal room.
        int w = (int) maxText + getPaddingLeft() + getPaddingRight() + (int) itemHeight;
        int h = (int) (itemHeight * VISIBLE) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        canvas.drawLine(0, cy - itemHeight / 2, getWidth(), cy - itemHeight / 2, linePaint);
        canvas.drawLine(0, cy + itemHeight / 2, getWidth(), cy + itemHeight / 2, linePaint);
        int centre = Math.round(pos);
        float textOffset = (paint.descent() + paint.ascent()) / 2;
        // Draws one row beyond the visible ones on each side, so rows scrolled partly into view
        // show. Example: pos 3.4 gives centre 3 and draws indices 0 through 6.
        for (int i = centre - VISIBLE / 2 - 1; i <= centre + VISIBLE / 2 + 1; i++) {
            if (i < 0 || i >= data.size()) continue;
            float distance = Math.abs(i - pos);
            paint.setColor(i == centre ? 0xFF333333 : 0xFF999999);
            // Rows fade as they move away from the centre.
            paint.setAlpha((int) (255 * Math.max(0.2f, 1f - distance * 0.3f)));
            // Subtracting the middle of ascent and descent centres the text vertically on its row.
            canvas.drawText(String.valueOf(data.get(i)), cx, cy + (i - pos) * itemHeight - textOffset, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no data, the touch is not consumed and passes to the views behind.
        if (data.isEmpty()) return false;
        if (velocity == null) velocity = VelocityTracker.obtain();
        velocity.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // If a settle is still running, this keeps the start from the earlier gesture. So
                // grabbing the wheel mid-settle and returning to the original item reports
                // nothing.
                if (settle == null) startSelected = selected;
                stopSettle();
                lastY = event.getY();
                // Stops a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger down lowers pos, which brings earlier items to the centre.
                // With rows of 100 px, a 250 px drag down moves pos from 5 to 2.5.
                pos -= (event.getY() - lastY) / itemHeight;
                pos = Math.max(0, Math.min(pos, data.size() - 1));
                lastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Units of 1000 give pixels per second.
                velocity.computeCurrentVelocity(1000);
                float vy = velocity.getYVelocity();
                velocity.recycle();
                velocity = null;
                // A fling moves on by the distance it would travel in about a quarter second.
                float extra = Math.abs(vy) > 500 ? -vy * 0.25f / itemHeight : 0;
                // Example: an upward fling of -2000 px/s with rows of 100 px adds 5. So pos 2.5
                // becomes 7.5, which rounds to 8 and is then clamped to the list.
                settleTo(clamp(Math.round(pos + extra)));
                return true;
        }
        return true;
    }

    private void settleTo(final int target) {
        final ValueAnimator animator = ValueAnimator.ofFloat(pos, target);
        settle = animator;
        // 150 ms plus 40 ms per item of travel, capped at 600: a 5-item settle takes 350 ms, and
        // 12 or more take 600.
        animator.setDuration((long) Math.min(600, 150 + Math.abs(target - pos) * 40));
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                pos = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // A settle replaced or stopped by stopSettle no longer owns the wheel.
                if (settle == animator) finishSettle(target);
            }
        });
        animator.start();
    }

    private void finishSettle(int target) {
        settle = null;
        selected = target;
        pos = target;
        invalidate();
        // Reports only when the committed index differs from the one at the gesture's start and
        // still lies inside the list.
        if (listener != null && target != startSelected && target < data.size()) {
            listener.onItemSelected(this, data.get(target), target);
        }
    }

    private void stopSettle() {
        ValueAnimator animator = settle;
        // Cleared before cancel because cancelling calls onAnimationEnd. With settle already null,
        // that callback's ownership check fails and nothing is committed.
        settle = null;
        if (animator != null) animator.cancel();
    }
}
