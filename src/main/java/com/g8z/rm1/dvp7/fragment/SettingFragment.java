/*
 * Drives the settings screen. Once the view is built, it shows the chosen theme name and hides the
 * more-apps row. On each resume it toggles a privacy-policy marker and the Pro card from stored
 * preferences and remote config. All clicks arrive through the single onViewClicked switch, which
 * debounces most buttons against one shared timestamp and hands the work to BFYMethod helpers or
 * to the host HomeActivity. The theme dialog writes the choice to the "theme" preference, swaps
 * the skin and tells the host to refresh, and finishCreateView reads that same preference on the
 * next build so the label persists.
 */
package com.g8z.rm1.dvp7.fragment;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.raldator.zh.bafenyilib.BFYMethod;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyilib.util.Enum.UrlType;
import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.activity.AboutActivity;
import com.g8z.rm1.dvp7.activity.HomeActivity;
import com.g8z.rm1.dvp7.base.BaseFragment;
import com.g8z.rm1.dvp7.bean.ProBean2;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;
import com.ms.banner.Banner;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

import skin.support.SkinCompatManager;

/**
 * The bound fields are set by the SettingFragment_ViewBinding constructor and set back to null by
 * its unbind, so they hold views only between those two calls.
 */
public class SettingFragment extends BaseFragment {

    @BindView(R.id.iv_more_app_close)
    ImageView iv_more_app_close;
    @BindView(R.id.iv_more_app_ad)
    ImageView iv_more_app_ad;
    @BindView(R.id.tv_setting_theme)
    TextView tv_setting_theme;
    @BindView(R.id.tv_setting_suggestion)
    TextView tv_setting_suggestion;
    @BindView(R.id.tv_setting_reputation)
    TextView tv_setting_reputation;
    @BindView(R.id.tv_setting_share)
    TextView tv_setting_share;
    @BindView(R.id.tv_setting_about)
    TextView tv_setting_about;
    @BindView(R.id.iv_policy_tips)
    ImageView iv_policy_tips;
    @BindView(R.id.csl_setting_pro)
    ConstraintLayout csl_setting_pro;
    @BindView(R.id.rly_moreapp)
    ConstraintLayout rly_moreapp;
    @BindView(R.id.tv_setting_price)
    TextView tv_setting_price;
    @BindView(R.id.tv_setting_theme_one)
    TextView tv_setting_theme_one;
    @BindView(R.id.tv_restore)
    TextView tv_restore;
    @BindView(R.id.banner_more)
    Banner banner_more;
    @BindView(R.id.cl_more_1)
    ConstraintLayout cl_more_1;
    @BindView(R.id.cl_banner)
    ConstraintLayout cl_banner;

    //上次点击的时间，用于防止重复点击
    private long currentTime = 0;

    private List<String> piclist = new ArrayList<>();

    private List<ProBean2> proAppList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    public void finishCreateView(Bundle savedInstanceState) {
        // An empty or missing value leaves the layout's default label. Any stored value other than
        // red or blue shows the label the yellow option writes, which matches the three values
        // showThemeDialog stores.
        String theme = PreferenceUtil.getString("theme", "");
        if (!"".equals(theme)) {
            if (theme.equals("red")) {
                tv_setting_theme_one.setText("魔力红");
            } else if (theme.equals("blue")) {
                tv_setting_theme_one.setText("清新蓝");
            } else {
                tv_setting_theme_one.setText("快乐黄");
            }
        }
        rly_moreapp.setVisibility(View.GONE);
    }

    /**
     * Returns early when the fragment is not attached, so callers can invoke it at any time. The
     * Pro card is hidden when isPro is already true or CommonUtil.isShowAd() returns false, and it
     * is shown only when neither holds.
     */
    public void hidePro() {
        if (!isAdded()) {
            return;
        }
        if (PreferenceUtil.getBoolean("isPro", false) || !CommonUtil.isShowAd()) {
            csl_setting_pro.setVisibility(View.GONE);
        } else {
            csl_setting_pro.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The marker shows while the locally stored PrivacyPolicy value differs from the remote
        // config value for the same key. INVISIBLE rather than GONE keeps its layout space.
        if (!PreferenceUtil.getString("PrivacyPolicy", "").equals(BFYConfig.getOtherParamsForKey("PrivacyPolicy", ""))) {
            iv_policy_tips.setVisibility(View.VISIBLE);
        } else {
            iv_policy_tips.setVisibility(View.INVISIBLE);
        }
        // This is rechecked on every resume, so the Pro card follows the current isPro flag and ad
        // setting each time the screen returns.
        hidePro();
    }

    AnyLayer dialogLayer = null;

    /**
     * tv_restore on the Pro card runs the same restore as the Pro dialog's.
     */
    @OnClick({R.id.rly_l_about, R.id.rly_score, R.id.rly_feedback, R.id.rly_share,R.id.csl_setting_pro, R.id.rly_moreapp,R.id.rly_theme_change, R.id.tv_restore})
    public void onViewClicked(View view) {
        // Guarded buttons share the currentTime stamp, so a click counts only if enough time has
        // passed since the last accepted click on any of them. For example, if About is accepted
        // at 10,000 ms, a Share tap at 10,600 is dropped (600 < 1000) and leaves the stamp at
        // 10,000, while a theme tap at 10,600 passes its 500 ms limit. Feedback and restore skip
        // the check and never update the stamp.
        switch (view.getId()) {
            case R.id.rly_l_about:
                if (System.currentTimeMillis() - currentTime < 1000) {
                    return;
                }
                currentTime = System.currentTimeMillis();
                startActivity(new Intent(requireContext(), AboutActivity.class));
                break;
            case R.id.rly_score:
                if (System.currentTimeMillis() - currentTime < 1000) {
                    return;
                }
                currentTime = System.currentTimeMillis();
                BFYMethod.score(requireContext());
                break;
            case R.id.rly_feedback:
                // Casting requireContext() to HomeActivity requires the fragment to be hosted by
                // HomeActivity; any other host makes the cast throw ClassCastException.
                BFYMethod.openUrl((HomeActivity) requireContext(), UrlType.UrlTypeFeedBack);
                break;
            case R.id.rly_share:
                if (System.currentTimeMillis() - currentTime < 1000) {
                    return;
                }
                currentTime = System.currentTimeMillis();
                BFYMethod.share(requireContext());
                break;
            case R.id.rly_moreapp:
                if (System.currentTimeMillis() - currentTime < 1000) {
                    return;
                }
                currentTime = System.currentTimeMillis();
                BFYMethod.openUrl((HomeActivity) requireContext(), UrlType.UrlTypeMoreApp);
                break;
            case R.id.csl_setting_pro:
                if (System.currentTimeMillis() - currentTime < 1000) {
                    return;
                }
                currentTime = System.currentTimeMillis();
                ((HomeActivity) requireContext()).showProDialog(false,true);
                // Records a Umeng analytics event for the Pro card tap after the host has been
                // asked to open its Pro dialog.
                MobclickAgent.onEvent(requireContext(), "014_1.3.0_setting1");
                break;
            case R.id.rly_theme_change:
                // This uses a shorter 500 ms window than the other guarded buttons, still measured
                // against the shared stamp.
                if (System.currentTimeMillis() - currentTime < 500) {
                    return;
                }
                currentTime = System.currentTimeMillis();
                showThemeDialog();
                break;
            case R.id.tv_restore:
                ((HomeActivity) requireContext()).restore();
                break;
        }
    }

    /**
     * Builds and shows a new bottom sheet on each call. Because outside touches are disabled, only
     * the cancel button or a theme choice closes it. Each choice dismisses the sheet, relabels the
     * row, persists the value, switches the skin, then notifies the host.
     */
    private void showThemeDialog() {
        AnyLayer.with(requireContext())
                .contentView(R.layout.dialog_change_theme)
                .backgroundColorInt(ContextCompat.getColor(requireContext(), R.color.black99))
                //禁止外部点击
                .cancelableOnTouchOutside(false)
                //对齐方式
                .gravity(Gravity.BOTTOM)
                //点击取消按钮关闭
                .onClickToDismiss(R.id.cl_theme_cancel)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View target) {
                        return AnimHelper.createBottomInAnim(target);
                    }
                    @Override
                    public Animator outAnim(View target) {
                        return AnimHelper.createBottomOutAnim(target);
                    }
                })
                .bindData(new LayerManager.IDataBinder() {
                    @Override
                    public void bind(AnyLayer anyLayer) {

                    }
                })
                .onClick(R.id.iv_theme_blue, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        anyLayer.dismiss();
                        tv_setting_theme_one.setText("清新蓝");
                        // Stores the value that finishCreateView maps back to this label on the
                        // next build.
                        PreferenceUtil.put("theme","blue");
                        SkinCompatManager.getInstance().loadSkin("bluetheme",1);
                        ((HomeActivity) requireContext()).updateTheme();
                    }
                })
                .onClick(R.id.iv_theme_yellow, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        anyLayer.dismiss();
                        tv_setting_theme_one.setText("快乐黄");
                        PreferenceUtil.put("theme","yellow");
                        // Yellow loads no skin and reverts to the default resources, consistent
                        // with finishCreateView showing the yellow label for any value other than
                        // red or blue.
                        SkinCompatManager.getInstance().restoreDefaultTheme();
                        ((HomeActivity) requireContext()).updateTheme();
                    }
                })
                .onClick(R.id.iv_theme_red, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        anyLayer.dismiss();
                        tv_setting_theme_one.setText("魔力红");
                        PreferenceUtil.put("theme","red");
                        // The skin name here differs from the stored value, so only "red" in
                        // preferences identifies this choice to finishCreateView.
                        SkinCompatManager.getInstance().loadSkin("pinktheme",1);
                        ((HomeActivity) requireContext()).updateTheme();
                    }
                })
                .show();
    }
}
