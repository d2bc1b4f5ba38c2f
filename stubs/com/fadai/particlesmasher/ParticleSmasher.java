/*
 * Stand-in for ParticleSmasher (com.fadai.particlesmasher), which cannot be had here:
 * "smashing" a view fades it out, and reShowView brings it back.
 */
package com.fadai.particlesmasher;

import android.app.Activity;
import android.view.View;

public class ParticleSmasher {

    private final Activity activity;

    public ParticleSmasher(Activity activity) {
        this.activity = activity;
    }

    public SmashAnimator with(View view) {
        return new SmashAnimator(view);
    }

    /** Restores a smashed view: visible, opaque, normal size. */
    public void reShowView(View view) {
        view.animate().cancel();
        view.setAlpha(1f);
        view.setScaleX(1f);
        view.setScaleY(1f);
        view.setVisibility(View.VISIBLE);
    }
}
