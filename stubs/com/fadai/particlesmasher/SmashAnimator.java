/*
 * Stand-in for ParticleSmasher (com.fadai.particlesmasher), which cannot be had here: the smash
 * of one view, shown as a fade and stretch by the horizontal/vertical multiples, then hidden.
 */
package com.fadai.particlesmasher;

import android.view.View;

public class SmashAnimator {

    private static final long DURATION = 400;

    private final View view;
    private int style;
    private float horizontalMultiple = 1f;
    private float verticalMultiple = 1f;

    SmashAnimator(View view) {
        this.view = view;
    }

    /** Kept only; the stand-in has one look for every style. */
    public SmashAnimator setStyle(int style) {
        this.style = style;
        return this;
    }

    public SmashAnimator setHorizontalMultiple(float multiple) {
        horizontalMultiple = multiple;
        return this;
    }

    public SmashAnimator setVerticalMultiple(float multiple) {
        verticalMultiple = multiple;
        return this;
    }

    public void start() {
        // The particles of the real smash spread over multiple x the view; here the view stretches
        // a little towards that area while it fades.
        view.animate()
                .alpha(0f)
                .scaleX(1f + (horizontalMultiple - 1f) * 0.2f)
                .scaleY(1f + (verticalMultiple - 1f) * 0.05f)
                .setDuration(DURATION)
                .withEndAction(() -> view.setVisibility(View.INVISIBLE))
                .start();
    }
}
