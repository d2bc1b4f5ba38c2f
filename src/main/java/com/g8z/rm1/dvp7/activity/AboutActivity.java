/*
 * Drives the About screen: on creation it shows the app name, a version line and two indicator
 * dots, and it routes taps on six clickable views to closing the screen, opening other screens or
 * web pages, or an update check. The privacy-policy dot compares a locally stored policy value
 * with the one from BFYConfig. Opening the privacy page stores the current config value, so the
 * dot stays hidden until that value changes. Taps that leave the screen share one buttonClick
 * flag, which is set by the first such tap and cleared in onResume, so a fast second tap cannot
 * open a second screen or page.
 */
package com.g8z.rm1.dvp7.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.raldator.zh.bafenyilib.BFYMethod;
import com.raldator.zh.bafenyilib.BFYMethodListener;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyilib.util.Enum.ShowUpdateType;
import com.raldator.zh.bafenyilib.util.Enum.UrlType;
import com.blankj.utilcode.util.AppUtils;
import com.g8z.rm1.dvp7.BuildConfig;
import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.application.App;
import com.g8z.rm1.dvp7.base.BaseActivity;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;

import java.text.SimpleDateFormat;

public class AboutActivity extends BaseActivity {
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    @BindView(R.id.tv_about_version)
    TextView tv_about_version;
    @BindView(R.id.iv_policy_tips)
    ImageView iv_policy_tips;
    @BindView(R.id.tv_about_score_en)
    TextView tv_about_score_en;
    @BindView(R.id.tv_about_invited_en)
    TextView tv_about_invited_en;
    @BindView(R.id.tv_update_en)
    TextView tv_update_en;
    @BindView(R.id.tv_about_title_en)
    TextView tv_about_title_en;
    @BindView(R.id.iv_icon_app)
    ImageView iv_icon_app;
    @BindView(R.id.iv_new_update)
    ImageView iv_new_update;
    /**
     * Guard against repeated navigation from four of the click cases: true from the first accepted
     * tap until the activity resumes again.
     */
    private boolean buttonClick = false;

    @Override
    protected int getLayout() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitle();
        showUpdateTips();
        // The dot shows whenever the stored value differs from the configured one, for example
        // when a new policy value has been published since the page was last opened here.
        if (PreferenceUtil.getString("PrivacyPolicy", "").equals(BFYConfig.getOtherParamsForKey("PrivacyPolicy", ""))) {
            iv_policy_tips.setVisibility(View.INVISIBLE);
        } else {
            iv_policy_tips.setVisibility(View.VISIBLE);
        }
        // The title is set twice with the same app name; the later plain call, after the version, is the
        // one that stays.
        tv_about_title_en.setText("" + AppUtils.getAppName());
        // The text reads "Version ", then the version name from CommonUtil, " / ", then the value
        // BFYMethod derives from BuildConfig.relyVersion.
        tv_about_version.setText("Version " + CommonUtil.getVersionName(this) + " / " + BFYMethod.getRelyVersion(BuildConfig.relyVersion));
        tv_about_title_en.setText(AppUtils.getAppName());
    }

    private void initTitle() {
        // Switches the status bar to dark text and icons before the rest of the view is set up.
        mImmersionBar.statusBarDarkFont(true, 0).init();
    }

    @OnClick({R.id.iv_about_back, R.id.rl_setting_score, R.id.rl_setting_invited, R.id.rl_about_update, R.id.rl_test_google,R.id.rl_about_notice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_about_back:
                finish();
                break;
            case R.id.rl_setting_score:
                // A guarded case returns before doing anything while the flag is set, so only the
                // first tap after a resume takes effect.
                if (buttonClick)
                    return;
                buttonClick = true;
                startActivity(new Intent(this, ContactUsActivity.class));
                break;
            case R.id.rl_setting_invited:
                if (buttonClick)
                    return;
                buttonClick = true;
                BFYMethod.openUrl(this, UrlType.UrlTypeUserAgreement);
                break;
            case R.id.rl_about_update:
                // The update row has no buttonClick guard, so each tap starts a new check; any
                // result other than ShowUpdateTypeNone starts updateApk, and otherwise a short
                // toast says the app is already up to date.
                BFYMethod.getUpdateType(false, true, new BFYMethodListener.GetUpdateResult() {
                    @Override
                    public void onResult(ShowUpdateType showUpdateType) {
                        if (showUpdateType != ShowUpdateType.ShowUpdateTypeNone) {//去更新
                            BFYMethod.updateApk(AboutActivity.this);
                        } else {
                            Toast.makeText(AboutActivity.this, "当前已是最新版本", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                break;
            case R.id.rl_test_google:
                if (buttonClick)
                    return;
                buttonClick = true;
                // The dot is hidden at once and the current config value is saved, so the check in
                // initView hides it on later visits until the config value changes.
                iv_policy_tips.setVisibility(View.INVISIBLE);
                PreferenceUtil.put("PrivacyPolicy", BFYConfig.getOtherParamsForKey("PrivacyPolicy", ""));
                BFYMethod.openUrl(this, UrlType.UrlTypePrivacy);
                break;
            case R.id.rl_about_notice://关于通知
                if (buttonClick)
                    return;
                buttonClick = true;
                startActivity(new Intent(this, AboutNoticeActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables the guarded taps when the user comes back from the screen or page opened by
        // the last accepted tap.
        buttonClick = false;
    }

    private void showUpdateTips() {
        // The static App.isOldUpdate flag is read only from initView, so a change to it while this
        // screen stays open is not shown until the activity is created again.
        if (App.isOldUpdate) {
            iv_new_update.setVisibility(View.VISIBLE);
        } else {
            iv_new_update.setVisibility(View.INVISIBLE);
        }
    }
}
