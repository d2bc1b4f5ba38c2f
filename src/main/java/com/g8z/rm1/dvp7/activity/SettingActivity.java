/*
 * Runs the settings screen. On creation it shows the saved theme's label, shows or hides the Pro
 * card, and fills the more-apps banner with pictures from config or, when config has none, from a
 * request. Row clicks go to onViewClicked, and most of them are debounced through the one shared
 * currentTime field. The theme dialog stores the choice and applies a skin. The Pro dialog leads
 * to buy() or restore(), whose success callbacks mark the user as Pro, dismiss proLayer and call
 * showGoPro, which ends the screen with result code 3.
 */
package com.g8z.rm1.dvp7.activity;

import android.animation.Animator;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.raldator.zh.bafenyilib.BFYMethod;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyilib.request.BFYRequest;
import com.raldator.zh.bafenyilib.request.BFYRequestListener;
import com.raldator.zh.bafenyipaylib.PayListener;
import com.raldator.zh.bafenyipaylib.PayUtil;
import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.adapter.ProAdapter;
import com.g8z.rm1.dvp7.base.BaseActivity;
import com.g8z.rm1.dvp7.bean.ProBean;
import com.g8z.rm1.dvp7.bean.ProBean2;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;
import com.g8z.rm1.dvp7.utils.TaskDialogUtil;
import com.g8z.rm1.dvp7.view.LoopViewPager;
import com.g8z.rm1.dvp7.wighet.MoreViewHolder;
import com.ms.banner.Banner;
import com.ms.banner.listener.OnBannerClickListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

import skin.support.SkinCompatManager;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity {

    /**
     * These ButterKnife-bound views are null until binding. setProVisible and the request callback
     * check for null before using them.
     */
    @BindView(R.id.tv_setting_about)
    TextView tv_setting_about;
    @BindView(R.id.tv_setting_price)
    TextView tv_setting_price;
    @BindView(R.id.tv_setting_share)
    TextView tv_setting_share;
    @BindView(R.id.tv_setting_suggestion)
    TextView tv_setting_suggestion;
    @BindView(R.id.tv_setting_theme)
    TextView tv_setting_theme;
    @BindView(R.id.tv_setting_theme_one)
    TextView tv_setting_theme_one;
    @BindView(R.id.tv_setting_reputation)
    TextView tv_setting_reputation;
    @BindView(R.id.tv_restore)
    TextView tv_restore;
    @BindView(R.id.rly_moreapp)
    ConstraintLayout rly_moreapp;
    @BindView(R.id.banner_more)
    Banner banner_more;
    @BindView(R.id.cl_banner)
    ConstraintLayout cl_banner;
    @BindView(R.id.cl_more_1)
    ConstraintLayout cl_more_1;
    @BindView(R.id.csl_setting_pro)
    ConstraintLayout csl_setting_pro;
    @BindView(R.id.iv_policy_tips)
    ImageView iv_policy_tips;

    /**
     * One timestamp is shared by every debounced click, including the banner and the Pro dialog
     * buttons. A tap on About at 10000 ms followed by a tap on Share at 10400 ms gives 400 < 1000,
     * so Share is ignored.
     */
    private long currentTime = 0;
    /**
     * Set by showProDialog and read by buy to decide whether to send the "one_13" and "one_14"
     * analytics events.
     */
    private boolean taskPro;

    /**
     * Replaced by the config list or by the fetched list. It may be null after the config read in
     * initView.
     */
    private List<String> piclist = new ArrayList<>();

    /**
     * Pages for banner_more, built one ProBean2 per picture URI. Items are only appended here,
     * never cleared.
     */
    private List<ProBean2> proAppList = new ArrayList<>();


    @Override
    protected int getLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Reset on every creation, and only the theme dialog sets it back to true. The stored flag
        // therefore shows whether a theme was picked since this screen was last created.
        PreferenceUtil.put("isChange", false);


        String theme = PreferenceUtil.getString("theme", "");
        // An empty value means no theme has been stored, so the label keeps its layout text.
        if (!"".equals(theme)) {

            if (theme.equals("red")) {
                tv_setting_theme_one.setText("可爱红");
            } else if (theme.equals("blue")) {
                tv_setting_theme_one.setText("青春蓝");
            } else {
                tv_setting_theme_one.setText("清新绿");
            }
        }
        setProVisible();
        showMoreApp();

        // When config already holds the pictures, the banner is built at once and the request
        // below is skipped.
        piclist = BFYConfig.getMoreAppPics();

        if (piclist != null) {
            for (int i = 0; i < piclist.size(); i++) {
                Log.e("zxca", "q" + piclist.size());
                ProBean2 bean = new ProBean2();
                bean.setUri(piclist.get(i));
                proAppList.add(bean);
            }

            MoreViewHolder viewHolder = new MoreViewHolder();
            // The offscreen limit equals the page count, so every page stays loaded. With four
            // pictures the limit is 4.
            banner_more.setPages(proAppList, viewHolder).setOffscreenPageLimit(proAppList.size()).setBannerStyle(0).start();

        }else {
            Log.e("zxca", "error" );
        }


        // This is exclusive with the branch above, so the banner is started only once, either from
        // config or from the fetch.
        if (piclist == null) {
            BFYRequest.getMoreAppPic(new BFYRequestListener.getMoreAppPicResult() {
                @Override
                public void onResult(boolean isSuccess, ArrayList<String> moreAppPicList) {
                    Log.e("zxca3334", "" + isSuccess);
                    if (isSuccess) {
                        // Guards against banner_more being null when the result arrives.
                        if (banner_more != null) {
                            // The fetched list replaces piclist. If that list is empty, no pages
                            // are added and the banner starts with zero pages.
                            piclist = moreAppPicList;

                            for (int i = 0; i < piclist.size(); i++) {
                                ProBean2 bean = new ProBean2();
                                bean.setUri(piclist.get(i));

                                proAppList.add(bean);
                            }

                            MoreViewHolder viewHolder = new MoreViewHolder();
                            banner_more.setPages(proAppList, viewHolder).setOffscreenPageLimit(proAppList.size()).setBannerStyle(0).start();

                        }
                    } else {
                        // On failure the banner and both of its containers are hidden, posted to
                        // the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (banner_more != null) {
                                    banner_more.setVisibility(View.GONE);
                                    cl_banner.setVisibility(View.GONE);
                                    cl_more_1.setVisibility(View.GONE);
                                }
                            }
                        });
                    }

                }
            });

        }
        // Attached whether or not pictures exist. Every page opens the same more-apps URL
        // regardless of position, with a 500 ms debounce.
        banner_more.setOnBannerClickListener(new OnBannerClickListener() {
            @Override public void onBannerClick(List list, int position) {
                if (System.currentTimeMillis() - currentTime < 500) {
                    return;
                }
                currentTime = System.currentTimeMillis();
                BFYMethod.openUrl(SettingActivity.this, com.raldator.zh.bafenyilib.util.Enum.UrlType.UrlTypeMoreApp);
            }
        });

    }

    public void showMoreApp() {
        BFYMethod.setShowMoreApp(rly_moreapp);
    }

    public void setProVisible() {
        if (csl_setting_pro == null) return;
        // The card is hidden when the user is Pro or ads are off, and shown otherwise. showGoPro
        // calls this again after a purchase so the card disappears.
        if (PreferenceUtil.getBoolean("isPro", false) || !CommonUtil.isShowAd()) {
            csl_setting_pro.setVisibility(View.GONE);
        } else {
            csl_setting_pro.setVisibility(View.VISIBLE);
        }
    }

    /**
     * tv_restore is the Pro card's restore, which runs the same restore as the Pro dialog's.
     */
    @OnClick({R.id.iv_about_back, R.id.rly_moreapp, R.id.rly_l_about, R.id.rly_theme_change, R.id.rly_score, R.id.rly_share, R.id.rly_feedback, R.id.csl_setting_pro, R.id.tv_restore})
    public void onViewClicked(View view) {
        // Theme uses a 500 ms window and the other debounced rows use 1000 ms. Feedback and
        // restore are not debounced here.
        switch (view.getId()) {
            case R.id.iv_about_back:
                finish();
                break;
            case R.id.rly_moreapp:
                if (System.currentTimeMillis() - currentTime < 1000) {
                    return;
                }
                currentTime = System.currentTimeMillis();
                BFYMethod.openUrl(this, com.raldator.zh.bafenyilib.util.Enum.UrlType.UrlTypeMoreApp);

                break;
            case R.id.rly_l_about:
                if (System.currentTimeMillis() - currentTime < 1000) {
                    return;
                }
                currentTime = System.currentTimeMillis();
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.rly_theme_change:
                if (System.currentTimeMillis() - currentTime < 500) {
                    return;
                }
                currentTime = System.currentTimeMillis();
                showThemeDialog();
                break;
            case R.id.rly_score:
                if (System.currentTimeMillis() - currentTime < 1000) {
                    return;
                }
                currentTime = System.currentTimeMillis();
                BFYMethod.score(this);
                break;
            case R.id.rly_share:
                if (System.currentTimeMillis() - currentTime < 1000) {
                    return;
                }
                currentTime = System.currentTimeMillis();
                BFYMethod.share(this);
                break;
            case R.id.rly_feedback:
                BFYMethod.openUrl(this, com.raldator.zh.bafenyilib.util.Enum.UrlType.UrlTypeFeedBack);
                break;

            case R.id.csl_setting_pro:
                if (System.currentTimeMillis() - currentTime < 1000) {
                    return;
                }
                currentTime = System.currentTimeMillis();
                showProDialog(false);
                // The analytics event is sent after the dialog is requested, even when the reentry
                // guard in showProDialog returned early.
                MobclickAgent.onEvent(this, "014_1.3.0_setting1");
                break;
            case R.id.tv_restore:
                // This calls the same restore() as the Pro dialog's restore button, but without
                // that button's debounce.
                restore();
                break;

        }


    }

    /**
     * Holds the last Pro dialog built. It is used to refuse a second dialog and to dismiss the
     * dialog when a purchase or restore succeeds.
     */
    AnyLayer proLayer = null;

    /**
     * The theme dialog is not stored in proLayer, so hideAnyLayer and the proLayer.isShow() checks
     * never see it.
     */
    private void showThemeDialog() {
        // Bottom sheet that ignores outside touches and closes only through cl_theme_cancel or one
        // of the three options.
        AnyLayer.with(this)
                .contentView(R.layout.dialog_change_theme)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.black99))
                .cancelableOnTouchOutside(false)
                .gravity(Gravity.BOTTOM)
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
                        // Each option dismisses the dialog, updates the label, stores the theme
                        // key, applies the skin and sets isChange to true.
                        anyLayer.dismiss();
                        tv_setting_theme_one.setText("青春蓝");
                        PreferenceUtil.put("theme", "blue");
                        // "blue" loads the skin named "bluetheme" with strategy 1.
                        SkinCompatManager.getInstance().loadSkin("bluetheme", 1);
                        PreferenceUtil.put("isChange", true);
                    }
                })
                .onClick(R.id.iv_theme_yellow, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        anyLayer.dismiss();
                        tv_setting_theme_one.setText("清新绿");
                        PreferenceUtil.put("theme", "yellow");
                        // Green is stored as "yellow" and restores the default skin, which is why
                        // initView's else branch shows the green label.
                        SkinCompatManager.getInstance().restoreDefaultTheme();
                        PreferenceUtil.put("isChange", true);
                    }
                })
                .onClick(R.id.iv_theme_red, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        anyLayer.dismiss();
                        tv_setting_theme_one.setText("可爱红");
                        PreferenceUtil.put("theme", "red");
                        // "red" loads the skin named "pinktheme", matching the red label in
                        // initView.
                        SkinCompatManager.getInstance().loadSkin("pinktheme", 1);
                        PreferenceUtil.put("isChange", true);
                    }
                })
                .show();

    }

    /**
     * Dismisses only the pro dialog held in proLayer.
     */
    public void hideAnyLayer() {
        if (proLayer != null) {
            if (proLayer.isShow()) {
                proLayer.dismiss();
            }
        }
    }

    public void showProDialog(final boolean taskPro) {
        // The flag is stored before the reentry check, so a call while a dialog is showing still
        // overwrites it.
        this.taskPro = taskPro;
        // Filled inside bind, which runs when the layer shows its content.
        List<ProBean> proList = new ArrayList<>();
        // Keeps a second tap from stacking another Pro dialog on the visible one.
        if (proLayer != null && proLayer.isShow()) {
            return;
        }
        proLayer = AnyLayer.with(this)
                .contentView(R.layout.dialog_pro_centre)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.black99))
                .cancelableOnTouchOutside(false)
                .gravity(Gravity.BOTTOM)
                .onClickToDismiss(R.id.iv_pro_centre_back)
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
                        TextView original_price = anyLayer.getContentView().findViewById(R.id.tv_pro_centre_38);
                        ((TextView) anyLayer.getContentView().findViewById(R.id.tv_18)).setText(CommonUtil.getPrice());
                        final ImageView iv_pro_centre_1 = anyLayer.getView(R.id.iv_pro_centre_1);
                        final ImageView iv_pro_centre_2 = anyLayer.getView(R.id.iv_pro_centre_2);
                        final ImageView iv_pro_centre_3 = anyLayer.getView(R.id.iv_pro_centre_3);
                        final ImageView iv_pro_centre_4 = anyLayer.getView(R.id.iv_pro_centre_4);
                        LoopViewPager vp_pro = anyLayer.getView(R.id.vp_pro);
                        // Four privilege images are added in the order 1, 4, 3, 2. Page indices 0
                        // to 3 map to dots 1 to 4.
                        ProBean proBean = new ProBean();
                        proBean.setSrc(R.mipmap.icon_pro_privilege_1);
                        proList.add(proBean);
                        proList.add(new ProBean(R.mipmap.icon_pro_privilege_4));
                        proList.add(new ProBean(R.mipmap.icon_pro_privilege_3));
                        proBean = new ProBean();
                        proBean.setSrc(R.mipmap.icon_pro_privilege_2);
                        proList.add(proBean);
                        ProAdapter adapter = new ProAdapter(proList, SettingActivity.this);
                        vp_pro.setAdapter(adapter);
                        vp_pro.setLooperPic(true);
                        vp_pro.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                            }

                            @Override
                            public void onPageSelected(int position) {
                                // All dots are reset to white, then the selected one is made
                                // black. A position outside 0 to 3 leaves every dot white.
                                iv_pro_centre_1.setBackgroundResource(R.drawable.circle_white);
                                iv_pro_centre_2.setBackgroundResource(R.drawable.circle_white);
                                iv_pro_centre_3.setBackgroundResource(R.drawable.circle_white);
                                iv_pro_centre_4.setBackgroundResource(R.drawable.circle_white);
                                if (position == 0) {
                                    iv_pro_centre_1.setBackgroundResource(R.drawable.circle_black);
                                } else if (position == 1) {
                                    iv_pro_centre_2.setBackgroundResource(R.drawable.circle_black);
                                } else if (position == 2) {
                                    iv_pro_centre_3.setBackgroundResource(R.drawable.circle_black);
                                } else if (position == 3) {
                                    iv_pro_centre_4.setBackgroundResource(R.drawable.circle_black);
                                }
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {

                            }
                        });
                        // setFlags replaces the existing paint flags with anti-alias plus
                        // strike-through, so the original price is drawn struck out.
                        original_price.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
                        // Read from the config key "original_price" with "40" as the default,
                        // which gives the text "40元".
                        original_price.setText(BFYConfig.getOtherParamsForKey("original_price", "40") + "元");
                        ((ConstraintLayout) anyLayer.getView(R.id.cl_one_month_pro)).setVisibility(View.INVISIBLE);
                        Button bt_pro_buy = anyLayer.getView(R.id.bt_pro_buy);
                        addScaleTouch(bt_pro_buy);
                    }
                })
                .onClick(R.id.cl_theme_cancel, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        anyLayer.dismiss();
                    }
                })
                .onClick(R.id.tv_restore, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        // Dialog buttons use the same currentTime as the screen's rows, so a
                        // recent row tap also blocks them.
                        if (System.currentTimeMillis() - currentTime < 1000) {
                            return;
                        }
                        currentTime = System.currentTimeMillis();
                        restore();
                    }
                })
                .onClick(R.id.tv_pro_use, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        if (System.currentTimeMillis() - currentTime < 1000) {
                            return;
                        }
                        currentTime = System.currentTimeMillis();
                        BFYMethod.openUrl(SettingActivity.this, com.raldator.zh.bafenyilib.util.Enum.UrlType.UrlTypeUserAgreement);
                    }
                })
                .onClick(R.id.tv_pro_policy, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        if (System.currentTimeMillis() - currentTime < 1000) {
                            return;
                        }
                        currentTime = System.currentTimeMillis();
                        BFYMethod.openUrl(SettingActivity.this, com.raldator.zh.bafenyilib.util.Enum.UrlType.UrlTypePrivacy);
                    }
                })
                .onClick(R.id.bt_pro_buy, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        if (System.currentTimeMillis() - currentTime < 1000) {
                            return;
                        }
                        currentTime = System.currentTimeMillis();
                        // The analytics event is sent before checkToPay starts the payment.
                        MobclickAgent.onEvent(SettingActivity.this, "015_1.3.0_paid3");
                        checkToPay();
                    }
                });
        proLayer.show();


    }

    /**
     * Always returns true once buy has started. The shown caller ignores the result.
     */
    public boolean checkToPay() {
        buy();
        return true;
    }

    /**
     * 支付
     */
    public void buy() {
        // When the dialog was opened as a task, one event is sent before payment and another after
        // it succeeds.
        if (taskPro) {
            CommonUtil.tencentAnalytics(this, "one_13");
        }
        // Only success is handled. On success the Pro dialog is dismissed, isPro is stored and
        // showGoPro runs.
        PayUtil.pay(this, CommonUtil.getPrice(), new PayListener.GetPayResult() {
            @Override
            public void onSuccess() {
                MobclickAgent.onEvent(SettingActivity.this, "016_1.3.0_paid4");
                if (proLayer != null && proLayer.isShow()) {
                    proLayer.dismiss();
                }
                // showGoPro writes the same flag again, so either write alone marks the user as
                // Pro.
                PreferenceUtil.put("isPro", true);// 是pro
                showGoPro();

                if (taskPro) {
                    CommonUtil.tencentAnalytics(SettingActivity.this, "one_14");
                }
            }
        });
    }

    public void restore() {
        // Follows the same success path as buy, but sends no analytics events.
        PayUtil.restorePay(this, new PayListener.GetPayResult() {
            @Override
            public void onSuccess() {
                if (proLayer != null && proLayer.isShow()) {
                    proLayer.dismiss();
                }
                PreferenceUtil.put("isPro", true);// 是pro
                showGoPro();
            }
        });
    }

    private void showGoPro() {
        // Written before setProVisible runs, so the refresh below hides the Pro card.
        PreferenceUtil.put("isPro", true);
        // Also dismisses the dialog held by TaskDialogUtil's instance before the confirmation is
        // shown.
        TaskDialogUtil.getInstance().hideAnyLayer();
        setProVisible();
        // Neither an outside touch nor the back key closes this dialog. Only btn_update does, so
        // the screen always ends through it.
        AnyLayer.with(this).contentView(R.layout.dialog_vip_pro).gravity(Gravity.BOTTOM)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.black99))
                .cancelableOnTouchOutside(false).cancelableOnClickKeyBack(false)
                .onClick(R.id.btn_update, (layer, v) -> {
                    layer.dismiss();
                    // Result code 3 goes back to the screen that started this activity, with an
                    // empty Intent.
                    setResult(3, new Intent());
                    finish();
                }).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The policy tip shows whenever the stored PrivacyPolicy value differs from the config
        // value. It is checked again on every resume, and when both are unset they are equal and
        // the tip stays hidden.
        if (!PreferenceUtil.getString("PrivacyPolicy", "").equals(BFYConfig.getOtherParamsForKey("PrivacyPolicy", ""))) {
            iv_policy_tips.setVisibility(View.VISIBLE);
        } else {
            iv_policy_tips.setVisibility(View.INVISIBLE);
        }

    }
}
