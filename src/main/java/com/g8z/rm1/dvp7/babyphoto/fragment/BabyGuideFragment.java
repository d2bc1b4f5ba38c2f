/*
 * Runs a guide screen whose scroll view scrolls itself slowly until the user chooses to make a
 * photo, which requests storage permissions and then opens the photo picker. A Handler drives the
 * scrolling by reposting a single Runnable; granting permission, the picker's result and onDestroy
 * each remove it. When the picker answers request 158 with result 128, the host BabyPhotoActivity
 * switches to fragment 1.
 */
package com.g8z.rm1.dvp7.babyphoto.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.BindView;

import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.babyphoto.BabyPhotoActivity;
import com.g8z.rm1.dvp7.babyphoto.TimePhotoActivity;
import com.g8z.rm1.dvp7.base.BaseFragment;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.NotifyUtil;

public class BabyGuideFragment extends BaseFragment {

    @BindView(R.id.iv_make)
    ImageView iv_make;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.sv_guide)
    ScrollView sv_guide;

    Handler handler = new Handler();
    /**
     * Scrolls 4 px every 30 ms, about 133 px per second, and reposts itself only while sv_guide is
     * bound, so the loop stops at its next step once unbind clears the field.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (sv_guide != null) {
                sv_guide.scrollBy(0, 4);
                handler.postDelayed(this, 30);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_baby_guide;
    }

    /**
     * Time of the last accepted make tap, used for the 500 ms repeat-tap guard.
     */
    private long currentTime;

    @Override
    public void finishCreateView(Bundle state) {
        iv_make.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (System.currentTimeMillis() - currentTime < 500) {
                    return;
                }
                currentTime = System.currentTimeMillis();
                String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                NotifyUtil.permissionRequest(requireContext(), "storage908", 1033, "存储权限:用于打开相册选择图片", permissions, new NotifyUtil.IHomePermissionCallback() {
                    @Override
                    public void onResult(boolean granted) {
                        if (granted) {
                            // Stops the scrolling before leaving, so the loop does not keep
                            // running behind the picker.
                            if (handler != null) {
                                handler.removeCallbacks(runnable);
                            }
                            startActivityForResult(new Intent(requireContext(), TimePhotoActivity.class), 158);
                        } else {
                            CommonUtil.showToast(requireContext(), "请到设置-应用-权限管理中开启存储权限");
                        }
                    }
                });
            }
        });

        // Assumes the host is BabyPhotoActivity; with any other host the cast throws.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((BabyPhotoActivity) requireContext()).finish();
            }
        });

        startScroll();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 128 for request 158 switches screens; any other result leaves the guide as
        // it is, with its scrolling already stopped.
        if (requestCode == 158 && resultCode == 128) {
            if (!isAdded()) return;
            if (handler != null) {
                handler.removeCallbacks(runnable);
            }
            ((BabyPhotoActivity) requireContext()).toggleFragment(1);
        }
    }

    private void startScroll() {
        // The first step runs 50 ms after the view is set up, and the runnable schedules every
        // later step.
        handler.postDelayed(runnable, 50);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes any pending step so the runnable does not run after the fragment is gone.
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
    }
}
