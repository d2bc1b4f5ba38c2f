/*
 * Drives the camera torch in four modes: steady, fast blink, slow blink and an SOS pattern.
 * Hardware is touched only by open and close, which use CameraManager torch mode from API 23 and a
 * legacy Camera preview in torch mode below it; both are synchronized and guarded by status, so
 * repeated calls do nothing. Each start method checks the camera permission, stops any other
 * running mode, then toggles its own: calling it while that mode runs turns it off. Blink modes
 * run on one background thread held in thread and are stopped by interrupt; onStop resets
 * everything.
 */
package com.raldator.flashlight.core;

import android.Manifest;
import android.content.Context;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.raldator.security.SecurityVerify;

/**
 * 闪光灯相关
 */
public class FlashLight {

    private final Context context;
    /**
     * Legacy camera held while the torch is lit below API 23; null when released or never opened.
     */
    private Camera mCamera = null;
    /**
     * Whether open last ran without a following close; it flips even if the hardware call threw,
     * and the SOS loop reads it to pick its next step.
     */
    private boolean status = false;
    /**
     * True while one of the start modes is active.
     */
    private boolean isOpen = false;
    /**
     * Active mode: 0 none, 1 steady, 2 fast, 3 slow, 4 SOS.
     */
    private int currentStatus = 0;
    /**
     * Blink thread of the last fast, slow or SOS mode; steady mode starts none, and the reference
     * stays after the thread ends.
     */
    private Thread thread;
    private CameraManager manager;


    public FlashLight(Context context, String name) {
        // A failed package check is only logged; construction continues either way.
        if (!SecurityVerify.securityPackageName(context.getPackageName(), name)) {
            Log.e("raldator", "flashlight(\u624b\u7535\u7b52)************\u9a8c\u7b7e\u5931\u8d25*************");
        }
        // manager stays null below API 21; open and close use it only from API 23.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        }
        this.context = context;
    }


    //打开闪光灯
    private synchronized void open() {
        if (status) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                // Uses camera id "0"; any failure is printed and status still becomes true.
                manager.setTorchMode("0", true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            FeatureInfo[] features = context.getPackageManager().getSystemAvailableFeatures();
            // Below API 23 the torch is lit only if the device lists the flash feature; the
            // mCamera null check avoids reopening a camera already held.
            for (FeatureInfo f : features) {
                if (PackageManager.FEATURE_CAMERA_FLASH.equals(f.name)) { //判断设备是否支持闪光灯
                    if (null == mCamera) {
                        try {
                            mCamera = Camera.open();
                            Camera.Parameters parameters = mCamera.getParameters();
                            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                            mCamera.setParameters(parameters);
                            mCamera.startPreview();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        status = true;
    }

    // 关闭闪光灯
    private synchronized void close() {
        if (!status) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                manager.setTorchMode("0", false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (mCamera != null) {
                try {
                    // Stopping the preview and releasing frees the camera; mCamera is cleared even
                    // if release throws, so the next open starts fresh.
                    mCamera.stopPreview();
                    mCamera.release();
                } catch (RuntimeException e) {
                    Log.i("flashlight", "close: \u76f8\u673a\u91ca\u653e\u5931\u8d25");
                }
                mCamera = null;
            }
        }
        status = false;
    }

    /**
     * 开关互换
     */
    public void converse() {
        // Toggles the torch directly, without touching isOpen, currentStatus or a running thread.
        if (status) {
            close();
        } else {
            open();
        }
    }

    /**
     * 销毁
     */
    public void onStop() {
        // Interrupting makes a blink loop close the torch and exit; the direct close then covers
        // steady mode and anything left lit.
        if (thread != null) {
            thread.interrupt(); //停止线程
        }
        isOpen = false;
        currentStatus = 0;
        close();
    }

    /***
     * 闪光模式 普通
     * */
    public void startGeneral() {
        if (!PermissionChecker.checkPermissions(context, new String[]{Manifest.permission.CAMERA})) {
            Log.e("flashlight", "startGeneral: \u8bf7\u83b7\u53d6\u76f8\u673a\u6743\u9650");
            return;
        }
        // Switching from another mode: stop its thread and torch, leaving isOpen false so the else
        // branch below starts steady mode.
        if (isOpen && currentStatus != 1) {
            isOpen = false;
            if (thread != null) {
                thread.interrupt();
            }
            close();
        }
        if (isOpen) {
            isOpen = false;
            currentStatus = 0;
            close();
        } else {
            isOpen = true;
            currentStatus = 1;
            // The 100 ms delay gives a just-interrupted blink thread time to turn the torch off
            // before it is lit here, unless the mode was turned off or changed meanwhile.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                if (isOpen && currentStatus == 1) open();
            }, 100);
        }
    }

    /***闪光模式 快速
     * 0.3内
     * 闪一下
     * */

    public void startFast() {
        if (!PermissionChecker.checkPermissions(context, new String[]{Manifest.permission.CAMERA})) {
            Log.e("flashlight", "startFast: \u8bf7\u83b7\u53d6\u76f8\u673a\u6743\u9650");
            return;
        }
        // E.g. with slow mode running (3), this block stops it, isOpen becomes false, and the code
        // below starts fast mode with currentStatus 2.
        if (isOpen && currentStatus != 2) {
            isOpen = false;
            if (thread != null) {
                thread.interrupt(); //停止线程
            }
            close();
        }
        if (isOpen) {
            isOpen = false;
            if (thread != null) {
                thread.interrupt(); //停止线程
            }
            currentStatus = 0;
            close();
        } else {
            isOpen = true;
            currentStatus = 2;
            // Alternates open and close every 300 ms, so one flash cycle lasts 600 ms.
            thread = new Thread(() -> {
                int index = 0;
                while (true) {
                    if (index < 0) {
                        break;
                    }
                    try {
                        if (index % 2 == 0) {
                            open();
                        } else {
                            close();
                        }
                        // An interrupt raised while open or close runs leaves the flag set, so
                        // this sleep throws at once and the loop still exits through the catch.
                        Thread.sleep(300);
                        index++;

                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        // Closing on exit means an interrupted blink never leaves the torch lit.
                        close();
                        break;
                    }
                }
            });
            thread.start();
        }
    }

    /**
     * 慢闪
     * 每1秒  亮暗
     */
    public void startSlow() {
        if (!PermissionChecker.checkPermissions(context, new String[]{Manifest.permission.CAMERA})) {
            Log.e("flashlight", "startSlow: \u8bf7\u83b7\u53d6\u76f8\u673a\u6743\u9650");
            return;
        }
        if (isOpen && currentStatus != 3) {
            isOpen = false;
            if (thread != null) {
                thread.interrupt(); //停止线程
            }
            close();
        }

        if (isOpen) {
            isOpen = false;
            if (thread != null) {
                thread.interrupt(); //停止线程
            }
            currentStatus = 0;
            close();
        } else {
            currentStatus = 3;
            isOpen = true;
            // Lit for 1000 ms, dark for 1000 ms, repeating until interrupted.
            thread = new Thread(() -> {
                int index = 0;
                while (true) {
                    if (index < 0) {
                        break;
                    }
                    try {
                        if (index % 2 == 0) {
                            open();
                        } else {
                            close();
                        }
                        Thread.sleep(1000);
                        index++;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        close();
                        break;
                    }
                }
            });
            thread.start();
        }
    }


    /**
     * sos 模式
     * 三短(0.3s) 三长(1s) 三短(0.3s) 后停3秒 循环
     */
    public void startSos() {
        if (!PermissionChecker.checkPermissions(context, new String[]{Manifest.permission.CAMERA})) {
            Log.e("flashlight", "startSos: \u8bf7\u83b7\u53d6\u76f8\u673a\u6743\u9650");
            return;
        }
        if (isOpen && currentStatus != 4) {
            isOpen = false;
            if (thread != null) {
                thread.interrupt(); //停止线程
            }
            close();
        }
        if (isOpen) {
            isOpen = false;
            if (thread != null) {
                thread.interrupt(); //停止线程
            }
            currentStatus = 0;
            close();
        } else {
            isOpen = true;
            currentStatus = 4;
            thread = new Thread(() -> {
                //循环次数
                int index = 0;
                //本阶段已亮起的次数
                int count = 0;
                //当前阶段 0 短闪 1 长闪 2 短闪
                int phase = 0;
                while (true) {
                    if (index < 0) {
                        break;
                    }
                    try {
                        // status decides the step: when dark, light the torch and count the flash;
                        // when lit, turn it off.
                        if (!status) {
                            count++;
                            open();
                        } else {
                            close();
                        }
                        if (phase == 0 || phase == 2) {
                            Thread.sleep(300);
                        } else {
                            Thread.sleep(1000);
                        }
                        // The phase advances right after the third flash's lit sleep, so the dark
                        // gap after it already uses the next phase's timing, e.g. 1000 ms after
                        // the third short flash of phase 0.
                        if (count == 3) {
                            if (phase == 0) {
                                phase = 1;
                            } else if (phase == 1) {
                                phase = 2;
                            } else {
                                phase = 0;
                            }
                        }
                        if (count == 3) {
                            count = 0;
                        }
                        // Holds once per cycle: after the final short flash's 300 ms dark step,
                        // adding 3000 ms before the next cycle's first flash.
                        if (count == 0 && phase == 0 && !status) {
                            Thread.sleep(3000);
                        }
                        index++;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        close();
                        break;
                    }
                }
            });
            thread.start();
        }
    }
}
