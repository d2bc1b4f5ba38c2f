/*
 * Stand-in for Leonids (com.plattysoft.leonids), which cannot be had here: a small burst of
 * image views animated over the activity's content, with the stored speed, scale, rotation,
 * acceleration and fade-out settings.
 */
package com.plattysoft.leonids;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import java.util.Random;

public class ParticleSystem {

    /** Views are heavier than drawn particles, so a burst is capped at this many. */
    private static final int MAX_VIEWS = 24;

    private final Activity activity;
    private final int maxParticles;
    private final int drawableRes;
    private final long ttl;
    private final Random random = new Random();
    private float speedMin, speedMax;          // px per ms
    private float scaleMin = 1f, scaleMax = 1f;
    private float rotationMin, rotationMax;    // degrees per second
    private float acceleration;                // px per ms²
    private int accelerationAngle;             // degrees
    private long fadeOutMs;
    private Interpolator fadeOutInterpolator = new LinearInterpolator();

    public ParticleSystem(Activity activity, int maxParticles, int drawableRes, long timeToLive) {
        this.activity = activity;
        this.maxParticles = maxParticles;
        this.drawableRes = drawableRes;
        this.ttl = timeToLive;
    }

    public ParticleSystem setSpeedRange(float min, float max) {
        speedMin = min;
        speedMax = max;
        return this;
    }

    public ParticleSystem setScaleRange(float min, float max) {
        scaleMin = min;
        scaleMax = max;
        return this;
    }

    public ParticleSystem setAcceleration(float value, int angle) {
        acceleration = value;
        accelerationAngle = angle;
        return this;
    }

    public ParticleSystem setRotationSpeedRange(float min, float max) {
        rotationMin = min;
        rotationMax = max;
        return this;
    }

    public ParticleSystem setFadeOut(long millis, Interpolator interpolator) {
        fadeOutMs = millis;
        fadeOutInterpolator = interpolator;
        return this;
    }

    /** Emits numParticles from the centre of emitter, in all directions. */
    public void oneShot(View emitter, int numParticles) {
        final ViewGroup parent = activity.findViewById(android.R.id.content);
        if (parent == null || emitter == null) return;
        int[] emitterAt = new int[2], parentAt = new int[2];
        emitter.getLocationInWindow(emitterAt);
        parent.getLocationInWindow(parentAt);
        float cx = emitterAt[0] - parentAt[0] + emitter.getWidth() / 2f;
        float cy = emitterAt[1] - parentAt[1] + emitter.getHeight() / 2f;
        double accRad = Math.toRadians(accelerationAngle);
        float accDist = 0.5f * acceleration * ttl * ttl;
        // The burst is also capped at MAX_VIEWS (24), whereas Leonids emits numParticles bounded
        // only by maxParticles, so larger bursts show fewer particles here.
        int count = Math.min(Math.min(numParticles, maxParticles), MAX_VIEWS);
        for (int i = 0; i < count; i++) {
            final ImageView particle = new ImageView(activity);
            particle.setImageResource(drawableRes);
            parent.addView(particle, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            particle.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            particle.setX(cx - particle.getMeasuredWidth() / 2f);
            particle.setY(cy - particle.getMeasuredHeight() / 2f);
            float scale = between(scaleMin, scaleMax);
            particle.setScaleX(scale);
            particle.setScaleY(scale);
            double angle = random.nextDouble() * 2 * Math.PI;
            float dist = between(speedMin, speedMax) * ttl;
            particle.animate()
                    .translationXBy((float) (Math.cos(angle) * dist + Math.cos(accRad) * accDist))
                    .translationYBy((float) (Math.sin(angle) * dist + Math.sin(accRad) * accDist))
                    .rotationBy(between(rotationMin, rotationMax) * ttl / 1000f)
                    .setDuration(ttl)
                    .setInterpolator(new LinearInterpolator())
                    .withEndAction(() -> parent.removeView(particle))
                    .start();
            if (fadeOutMs > 0) {
                ObjectAnimator fade = ObjectAnimator.ofFloat(particle, "alpha", 1f, 0f);
                fade.setStartDelay(Math.max(0, ttl - fadeOutMs));
                fade.setDuration(Math.min(fadeOutMs, ttl));
                fade.setInterpolator(fadeOutInterpolator);
                fade.start();
            }
        }
    }

    private float between(float min, float max) {
        return min + random.nextFloat() * (max - min);
    }
}
