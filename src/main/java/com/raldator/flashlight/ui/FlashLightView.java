/*
 * Compound view with four flash-mode buttons that all pass the same checks before using the flash.
 * A click is first debounced by NotchUtils.isFastClick. It is then dropped unless SecurityVerify
 * accepts the package name and security string, and dropped with a log line if init has not
 * created the FlashLight. Only then is PermissionApply asked for the camera permission, and its
 * callback starts the matching FlashLight mode. init must run before clicks can do anything and
 * before onStop.
 */
package com.raldator.flashlight.ui;

import android.Manifest;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.raldator.flashlight.core.FlashLight;
import com.raldator.security.SecurityVerify;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

public class FlashLightView extends ConstraintLayout {
    public String security;
    public PermissionApply permissionApply;
    public BFYBaseActivity activity;
    public FlashLight flashLight;

    public FlashLightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_flash_light, this);
        // The constructor's Context is captured here, and its package name is what each handler
        // checks against security.
        findViewById(R.id.iv_general_flash).setOnClickListener(view -> onGeneralFlashClick(context, view));
        findViewById(R.id.iv_fast_flash).setOnClickListener(view -> onFastFlashClick(context, view));
        findViewById(R.id.iv_slow_flash).setOnClickListener(view -> onSlowFlashClick(context, view));
        findViewById(R.id.iv_sos_flash).setOnClickListener(view -> onSosFlashClick(context, view));
    }

    private void onGeneralFlashClick(Context context, View view) {
        // The debounce runs before the other checks, so a click that later fails them still starts
        // the 500 ms window shared by every button.
        if (NotchUtils.isFastClick())return;
        if(!SecurityVerify.securityPackageName(context.getPackageName(), security))return;
        if(flashLight == null){
            Log.i("FlashLightView", "FlashLightView: ******自定义view需要初始化*****\n******自定义view需要初始化*****\n******自定义view需要初始化*****\n******自定义view需要初始化*****");
            return;
        }
        // The first string is a per-mode key and the second is rationale text for the handler; the
        // flash starts only if the handler invokes the callback.
        permissionApply.onApply(activity, "flashlight_camera_general", "相机权限:用于使用手电筒功能", new String[]{Manifest.permission.CAMERA}, this::onGeneralFlashCallback);
    }

    private void onFastFlashClick(Context context, View view) {
        if (NotchUtils.isFastClick())return;
        if(!SecurityVerify.securityPackageName(context.getPackageName(), security))return;
        if(flashLight == null){
            Log.i("FlashLightView", "FlashLightView: ******自定义view需要初始化*****\n******自定义view需要初始化*****\n******自定义view需要初始化*****\n******自定义view需要初始化*****");
            return;
        }
        permissionApply.onApply(activity, "flashlight_camera_fast", "相机权限:用于使用手电筒功能", new String[]{Manifest.permission.CAMERA}, this::onFastFlashCallback);
    }

    private void onSlowFlashClick(Context context, View view) {
        if (NotchUtils.isFastClick())return;
        if(!SecurityVerify.securityPackageName(context.getPackageName(), security))return;
        if(flashLight == null){
            Log.i("FlashLightView", "FlashLightView: ******自定义view需要初始化*****\n******自定义view需要初始化*****\n******自定义view需要初始化*****\n******自定义view需要初始化*****");
            return;
        }
        permissionApply.onApply(activity, "flashlight_camera_slow", "相机权限:用于使用手电筒功能", new String[]{Manifest.permission.CAMERA}, this::onSlowFlashCallback);
    }

    private void onSosFlashClick(Context context, View view) {
        if (NotchUtils.isFastClick())return;
        if(!SecurityVerify.securityPackageName(context.getPackageName(), security))return;
        if(flashLight == null){
            Log.i("FlashLightView", "FlashLightView: ******自定义view需要初始化*****\n******自定义view需要初始化*****\n******自定义view需要初始化*****\n******自定义view需要初始化*****");
            return;
        }
        permissionApply.onApply(activity, "flashlight_camera_sos", "相机权限:用于使用手电筒功能", new String[]{Manifest.permission.CAMERA}, this::onSosFlashCallback);
    }
    public void init(BFYBaseActivity activity, String security, PermissionApply permissionApply){
        this.security = security;
        this.activity = activity;
        this.permissionApply = permissionApply;
        this.flashLight = new FlashLight(activity, security);
        // tvSecurity is visible exactly when the check that gates every click fails.
        findViewById(R.id.tvSecurity).setVisibility(SecurityVerify.securityPackageName(activity.getPackageName(), security)?GONE:VISIBLE);
    }

    public void onStop(){
        // flashLight is assigned only in init, so this throws a NullPointerException if init never
        // ran.
        flashLight.onStop();
    }


    /**
     * Runs as the PermissionCallback, so it is reached only after the permission step reports
     * success.
     */
    private void onGeneralFlashCallback() {
        flashLight.startGeneral();
    }

    private void onFastFlashCallback() {
        flashLight.startFast();
    }

    private void onSlowFlashCallback() {
        flashLight.startSlow();
    }

    private void onSosFlashCallback() {
        flashLight.startSos();
    }
}
