/*
 * Startup screen. It writes to preferences whether ads are shown and opens HomeActivity when the
 * noFirst preference is set. It also plays a looping start video from the app's raw resources
 * until the start button opens InputInfoActivity. Playback pauses in onPause and restarts in
 * onResume.
 */
package com.g8z.rm1.dvp7.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.base.BaseActivity;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;

public class MainActivity extends BaseActivity {

    @BindView(R.id.videoview)
    VideoView mVideoView;

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initAnylayerShow() {
        super.initAnylayerShow();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // isFreePro is stored as the inverse of CommonUtil.isShowAd() and rewritten on every
        // launch, so it follows the current ad setting.
        if (! CommonUtil.isShowAd()) {
            PreferenceUtil.put("isFreePro", true);
        }else {
            PreferenceUtil.put("isFreePro", false);
        }

        // noFirst defaults to false, so when the key has never been written this screen is kept.
        boolean noFirst = PreferenceUtil.getBoolean("noFirst", false);
        if (noFirst) {
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        }
        // The android.resource URI points at the raw resource named video_start inside this
        // package.
        mVideoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/raw/video_start"));
        mVideoView.start();

        // Reloading and restarting on completion makes the video loop; exceptions are only
        // printed, so a failed restart leaves the screen open without playback.
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                try {
                    mVideoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/raw/video_start"));
                    mVideoView.start();
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        getSwipeBackLayout().setEnableGesture(false);//关闭侧滑退出
    }

    @OnClick({ R.id.tv_start_record })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_start_record:
                // finish() takes this screen off the back stack, so Back from InputInfoActivity
                // does not return here.
                startActivity(new Intent(this, InputInfoActivity.class));
                finish();
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mVideoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the video each time the activity returns to the foreground, pairing with the
        // pause in onPause.
        mVideoView.start();
    }
}
