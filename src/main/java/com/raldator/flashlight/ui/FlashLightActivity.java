/*
 * Full-screen activity that hosts the flashlight view. startActivity puts the permission handler
 * in a static field and the security string in the Intent. initBaseView keeps the screen on, sizes
 * the notch spacer and passes both values to the view's init. onStop is forwarded to the view.
 */
package com.raldator.flashlight.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

public class FlashLightActivity extends BFYBaseActivity {
    public FlashLightView flashLightView;
    /**
     * Static so startActivity can set it before the activity exists; initBaseView reads the value
     * stored last, because the handler is not carried in the Intent.
     */
    public static PermissionApply permissionApply;

    public static void startActivity(Context context, String security, PermissionApply permissionApply) {
        FlashLightActivity.permissionApply = permissionApply;
        Intent start = new Intent(context, FlashLightActivity.class);
        start.putExtra("security", security);
        context.startActivity(start);
    }

    @Override
    public int getBaseLayout() {
        return R.layout.activity_flash_light;
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {

        // FLAG_KEEP_SCREEN_ON是保持屏幕长亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        NotchUtils.setupNotch(this, findViewById(R.id.ivNotch));
        flashLightView = findViewById(R.id.flashLightView);
        flashLightView.init(this, getIntent().getStringExtra("security"),permissionApply);
        findViewById(R.id.ivBack).setOnClickListener(this::onBackClick);
    }

    private void onBackClick(View view) {
        if (NotchUtils.isFastClick())return;
        finish();
    }

    @Override
    public void onPrepareCreate() {

    }

    @Override
    public void initAnylayerShow() {

    }

    @Override
    public void onStop() {
        super.onStop();
        flashLightView.onStop();
    }
}
