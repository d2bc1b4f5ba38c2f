/*
 * Shows a tips panel with a timed particle sequence and then hides it. initView calls
 * showAdOverTipsDialog, which scales the panel in over 500 ms and fires a particle burst from the
 * image 100 ms in. About 500 ms after the scaling ends, it smashes the panel into particles. A
 * separate timer at 2100 ms restores the smashed panel and hides the container. Each delayed step
 * checks the bound views for null, because unbind clears them and a timer can fire after the
 * activity has gone.
 */
package com.g8z.rm1.dvp7.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.fadai.particlesmasher.ParticleSmasher;
import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.base.BaseActivity;
import com.plattysoft.leonids.ParticleSystem;

/**
 * @ClassName RewardBombActivity
 */
public class RewardBombActivity extends BaseActivity {
    @BindView(R.id.cl_show_ad_over_tips)
    ConstraintLayout cl_show_ad_over_tips;
    @BindView(R.id.ll_tips)
    LinearLayout ll_tips;
    @BindView(R.id.iv_tips)
    ImageView iv_tips;

    /**
     * Created in initView before the dialog starts, and used by both the smash step and the 2100
     * ms restore.
     */
    private ParticleSmasher smasher;

    @Override
    protected int getLayout() {
        return R.layout.activity_reward_bomb;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        smasher = new ParticleSmasher(this);
        showAdOverTipsDialog();

        // 2100 ms comes after the smash, which runs at about 1000 ms (500 ms of scaling plus a 500
        // ms wait), so the panel is restored only after it has broken apart.
        new Handler().postDelayed(new Runnable(){
            public void run() {
                if (smasher != null && ll_tips != null) {
                    smasher.reShowView(ll_tips);
                }

                if (cl_show_ad_over_tips != null) {
                    // INVISIBLE hides the container but keeps its layout space.
                    cl_show_ad_over_tips.setVisibility(View.INVISIBLE);
                    ll_tips.clearAnimation();
                }

            }
        }, 2100);
    }

    /**
     * 显示提示弹框并播放粒子动画
     */
    private void showAdOverTipsDialog() {
        cl_show_ad_over_tips.setVisibility(View.VISIBLE);
        // Both axes grow from 30% to full size together over the same 500 ms, so the panel scales
        // up evenly around its pivot.
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(ll_tips, "scaleX", 0.3f,  1f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(ll_tips, "scaleY", 0.3f,  1f);
        scaleXAnimator.setDuration(500);
        scaleYAnimator.setDuration(500);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(scaleXAnimator).with(scaleYAnimator);
        animatorSet.start();

        new Handler().postDelayed(new Runnable(){
            public void run() {
                if (cl_show_ad_over_tips == null) {
                    return;
                }
                // Allows up to 130 particles, each living 450 ms and drawn with the white circle
                // drawable; oneShot emits 100 of them from iv_tips at once.
                new ParticleSystem(RewardBombActivity.this, 130, R.drawable.circle_white_8, 450)
                        .setSpeedRange(0.2f, 0.35f)
                        .setScaleRange(0.8f, 1.3f)
                        .setAcceleration(0.0001f, 90)
                        .setRotationSpeedRange(90, 180)
                        .setFadeOut(200, new AccelerateInterpolator())
                        .oneShot(iv_tips, 100);
            }
        }, 100);

        // Added after start, but the set runs for 500 ms, so the listener is in place before the
        // set ends.
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {

                new Handler().postDelayed(new Runnable(){
                    public void run() {
                        if (cl_show_ad_over_tips != null) {
                            // If the container is already hidden, the smash is skipped.
                            if (cl_show_ad_over_tips.getVisibility() == View.VISIBLE) {
                                if (smasher != null) {
                                    smasher.with(ll_tips)
                                            .setStyle(1)
                                            .setHorizontalMultiple(1.3f)
                                            .setVerticalMultiple(6)
                                            .start();
                                }
                            }
                        }
                    }
                }, 500);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }
}
