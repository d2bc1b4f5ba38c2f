/*
 * Runs the startup screen. It first applies the saved skin. On a first launch, or after the
 * version name changes, it shows a notice dialog and then requests the storage and phone-state
 * permissions; repeat launches of the same version go straight to initialization. startInitData()
 * sets up analytics according to the stored phone-state flag and reports startup through
 * BFYMethod. It then either waits up to ten seconds for the ad SDK to show a splash ad or moves on
 * at once, and every path forward ends in startToMain(), which isSkip lets run only once.
 */
package com.g8z.rm1.dvp7.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.raldator.zh.bafenyilib.BFYMethod;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.SplashAdCallBack;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.application.App;
import com.g8z.rm1.dvp7.base.BaseActivity;
import com.g8z.rm1.dvp7.utils.DialogClickInterface;
import com.g8z.rm1.dvp7.utils.NotifyUtil;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import skin.support.SkinCompatManager;

public class SplashActivity extends BaseActivity {
    
    @BindView(R.id.splash_container)
    ViewGroup container;
    
    /**
     * Polling timer created in the statistics callback; it is nulled once the splash ad has been
     * shown, so later ticks and onDestroy leave it alone.
     */
    CountDownTimer countDownTimerAd;
    
    /**
     * Set the first time startToMain() runs or when the activity is destroyed; after that,
     * startToMain() and showSplashAd() return at once, which prevents a second navigation.
     */
    private boolean isSkip;

    
    /**
     * Requested together under request code 1315; of these, only READ_PHONE_STATE is checked
     * afterwards, and it decides the analytics setup.
     */
    private final String[] generalPermission = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };

    
    @Override
    protected void initView(Bundle savedInstanceState) {
        getSwipeBackLayout().setEnableGesture(false);
        PreferenceUtil.put("version", AppUtils.getAppVersionCode());
        // "red" loads the pinktheme skin and "blue" the bluetheme skin, any other non-empty value
        // restores the default, and an empty value leaves the skin manager untouched.
        String theme = PreferenceUtil.getString("theme", "");
        if(!"".equals(theme)){
            if(theme.equals("red")){
                SkinCompatManager.getInstance().loadSkin("pinktheme",1);
            }else if(theme.equals("blue")){
                SkinCompatManager.getInstance().loadSkin("bluetheme",1);
            }else{
                SkinCompatManager.getInstance().restoreDefaultTheme();
            }
        }
        String appVersion = SPUtils.getInstance().getString("app_version", "");
        // A stored version name equal to the running one means the notice was already accepted for
        // this version, so initialization starts without the dialog; an empty or different value
        // shows the dialog again.
        if(!TextUtils.isEmpty(appVersion) && appVersion.equals(AppUtils.getAppVersionName())){
            startInitData();
        }else {
            NotifyUtil.showNoticeDialog(this, new DialogClickInterface() {
                @Override
                public void onKnow() {
                    String appVersion = SPUtils.getInstance().getString("app_version", "");
                    // Only an empty stored value, meaning a first acceptance, triggers
                    // initAllSdk(); after a version change the old name is still stored, so the
                    // SDKs are not initialized from here.
                    if(appVersion.equals("")){
                        App.getInstance().initAllSdk();
                    }
                    
                    // The current version name is saved before permissions are asked, so the
                    // dialog does not reappear on the next launch even if the permission prompt is
                    // interrupted.
                    SPUtils.getInstance().put("app_version",AppUtils.getAppVersionName());
                    requestPermission();
                }

                @Override
                public void onRefused() {
                    // Declining closes the splash without opening any other screen.
                    finish();
                }
            });
        }
    }

    
    private void startInitData() {
        BFYAdMethod.IsShowDownloadTypePopup("on");
        // PhoneState is true only after READ_PHONE_STATE was granted; analytics is initialized
        // only in that case, while BFYMethod is told the state either way.
        if(PreferenceUtil.getBoolean("PhoneState",false)){
            UMConfigure.init(this,UMConfigure.DEVICE_TYPE_PHONE,null);
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
            UMConfigure.setProcessEvent(true);
            BFYMethod.setPhoneState(true);
        }else {
            BFYMethod.setPhoneState(false);
        }
        // The first lambda initializes the ad SDK with the app name plus "_android" and the
        // service id the library supplies; the second receives the outcome and decides whether to
        // wait for a splash ad.
        BFYMethod.splashReportStatistical(this,
                adServiceId -> BFYAdMethod.initAd(this,getResources().getString(R.string.app_name) + "_android",false, adServiceId,false),
                (success,msg,adServiceId)->{
                    // A splash ad is attempted only when the report came back with success false
                    // and isShowAdState() is true; in every other case the app proceeds straight
                    // to the next screen.
                    if(!success && BFYMethod.isShowAdState()){
                        // Poll until the ad SDK is ready, then show the splash ad; give up after 10 s
                        countDownTimerAd = new CountDownTimer(10000, 500) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                // Example: with ticks every 500 ms, if both SDK checks pass at 3
                                // s, the ad is shown on that tick and the timer is cancelled, so
                                // onFinish never runs; if they never pass, onFinish runs after
                                // about twenty ticks.
                                if(!BFYAdMethod.isNotInitAd()){
                                    if(BFYAdMethod.isTTInit()){
                                        
                                        // The null check and the assignment below let the ad be
                                        // shown at most once per timer, even if onTick runs again.
                                        if(countDownTimerAd!=null){
                                            showSplashAd();
                                            countDownTimerAd.cancel();
                                        }
                                        countDownTimerAd=null;
                                    }
                                }
                            }

                            @Override
                            public void onFinish() {
                                // A cancelled timer never gets here, so this runs only when no
                                // tick managed to show the ad.
                                startToMain();
                            }
                        }.start();
                    }else{
                        startToMain();
                    }
                });
    }

    
    private void requestPermission() {
        // When every permission is already held, phone-state consent is recorded directly;
        // otherwise the outcome arrives in onRequestPermissionsResult under code 1315.
        if (!NotifyUtil.checkPermission(this,generalPermission)) {
            ActivityCompat.requestPermissions(this,generalPermission,1315);
        }else{
            PreferenceUtil.put("PhoneState",true);
            startInitData();
        }
    }

    
    final void showSplashAd() {
        // Skipped once navigation has happened or the activity was destroyed, so an SDK that
        // becomes ready late cannot show an ad over a finished screen.
        if (isSkip) return;
        // The ad server, adJson and splashAd values come from BFYConfig, and the two parameters
        // default to empty strings when absent.
        BFYAdMethod.showSplashAd(this, container, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), true, BFYConfig.getOtherParamsForKey("splashAd", ""), new SplashAdCallBack() {
            @Override
            public void OnShow(boolean error) {
            }

            @Override
            public void OnError(boolean error, String msg, int type) {
            }

            // Of the four callbacks, this is the only one that navigates.
            @Override
            public void skipNextPager() {
                startToMain();
            }

            @Override
            public void OnClick() {
            }
        });
    }

    
    final void startToMain() {
        if (isSkip) return;
        isSkip=true;
        // noFirst being false, which includes never having been stored, opens InputInfoActivity;
        // once it is true, HomeActivity opens instead.
        if(!PreferenceUtil.getBoolean("noFirst", false)){
            startActivity(new Intent(this, InputInfoActivity.class));
        }else {
            startActivity(new Intent(this, HomeActivity.class));
        }
        // Finishing removes the splash from the back stack, so pressing Back on the next screen
        // does not return here.
        finish();
    }

    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Setting isSkip stops any callback that arrives after destruction from starting another
        // activity; cancelling stops the polling timer.
        isSkip=true;
        if(countDownTimerAd!=null){
            countDownTimerAd.cancel();
        }
    }

    
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Returns early when the binding has not supplied the container.
        if(container==null){return;}
        // Android passes an empty permissions array when the request is interrupted, and then
        // nothing continues here. Otherwise initialization proceeds whether or not the permissions
        // were granted, and only READ_PHONE_STATE sets the PhoneState flag.
        if (permissions.length != 0 && requestCode==1315) {
            if(ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED){
                PreferenceUtil.put("PhoneState",true);
            }
            startInitData();
        }
    }

    
    @Override
    protected int getLayout() {
        return R.layout.activity_splash_main;
    }
    
    @Override
    public void onBackPressed() {
        //不允许用户点击返回键而取消开屏广告
    }
}
