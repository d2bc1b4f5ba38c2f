/*
 * Runs the app's main screen: a bottom bar of four radio buttons switches among four fragments
 * kept in one list, and the activity also drives the membership dialogs and the purchase and
 * restore flow. initView runs the startup steps in order: version check, theme seeding, a card
 * count read from LitePal, fragment setup, an order check, then an optional one-month offer dialog
 * and an optional switch to the edu tab. onResume compares the saved card count with the database
 * and reloads the home fragment's card adapter when they differ or when a preference flag asks for
 * it. The field anyLayer holds the current dialog, so payment callbacks and hideAnyLayer can
 * dismiss it. The field lastSelectedPosition records which fragment toggleFragment must hide next.
 */
package com.g8z.rm1.dvp7.activity;

import android.animation.Animator;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.raldator.zh.bafenyilib.BFYMethod;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyipaylib.PayListener;
import com.raldator.zh.bafenyipaylib.PayUtil;
import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.adapter.MoreAppHolder;
import com.g8z.rm1.dvp7.adapter.ProAdapter;
import com.g8z.rm1.dvp7.application.App;
import com.g8z.rm1.dvp7.base.BaseActivity;
import com.g8z.rm1.dvp7.bean.CardItem;
import com.g8z.rm1.dvp7.bean.ProBean;
import com.g8z.rm1.dvp7.fragment.EduFragment;
import com.g8z.rm1.dvp7.fragment.HomeFragment;
import com.g8z.rm1.dvp7.fragment.LightFragment;
import com.g8z.rm1.dvp7.fragment.SettingFragment;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;
import com.g8z.rm1.dvp7.utils.TaskDialogUtil;
import com.g8z.rm1.dvp7.view.LoopViewPager;
import com.ms.banner.Banner;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

import org.litepal.LitePal;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class HomeActivity extends BaseActivity {

    @BindView(R.id.rbt_main_home)
    RadioButton rbt_main_home;

    @BindView(R.id.rbt_main_light)
    RadioButton rbt_main_light;

    @BindView(R.id.rbt_main_edu)
    RadioButton rbt_main_edu;

    @BindView(R.id.rbt_main_setting)
    RadioButton rbt_main_setting;

    /**
     * Set by the one-month dialog's binder and by showProDialog. showProDialog returns early while
     * this layer is showing, and restore, buy and hideAnyLayer dismiss it only when it is non-null
     * and shown.
     */
    private AnyLayer anyLayer = null;
    private FragmentManager fragmentManager;
    /**
     * The order comes from getFragments: 0 home, 1 edu, 2 setting, 3 light. toggleFragment,
     * onViewClicked and showGoPro all rely on these indices.
     */
    private ArrayList<Fragment> fragments;
    /**
     * Time of the last back press that showed the exit toast. A second press within 2000 ms of it
     * finishes the activity.
     */
    private long mExitTime;
    /**
     * Starts at 3, but initView replaces it with the database count. onResume reloads cards
     * whenever this differs from a fresh count.
     */
    private int cardCount = 3;//卡片 数量
    /**
     * Index of the fragment now visible. toggleFragment hides it before showing another, and
     * showGoPro checks it for 2 (settings).
     */
    private int lastSelectedPosition = 0;

    /**
     * Copied from showProDialog's isTask. buy reads it to send two extra analytics events, one
     * before paying and one after success.
     */
    private boolean taskPro;
    //首页 学习 设置 灯泡 4个碎片
    private HomeFragment homeFragment = new HomeFragment();
    private SettingFragment settingFragment = new SettingFragment();
    private EduFragment eduFragment = new EduFragment();
    private LightFragment lightFragment = new LightFragment();//灯泡
    //防止重复点击的上次点击时间
    private long currentTime = 0L;

    @BindView(R.id.iv_policy_tips)
    View iv_policy_tips;

    @BindView(R.id.iv_new_update)
    ImageView iv_new_update;

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Both config values are parsed as plain integers, and a non-numeric value would throw
        // NumberFormatException. For example, update version 12 against app version 11 calls
        // showUpdateTips, which sets App.isOldUpdate to true. Otherwise the flag is cleared.
        if (Integer.parseInt(BFYConfig.getUpdateVersion()) > Integer.parseInt(BFYConfig.getAppVersionCode())) {
            showUpdateTips();
        } else {
            App.isOldUpdate = false;
        }
        // A theme is written only when none is stored, so a theme the user already chose is kept.
        String preferenceTheme = PreferenceUtil.getString("theme", "");
        if (preferenceTheme.equals("")) PreferenceUtil.put("theme", "yellow");

        // Cleared at start so that only a later writer of this flag can make onResume reload the
        // cards.
        PreferenceUtil.put("needPushAddTemp", false);
        // Baseline for onResume: a later count that differs triggers a reload.
        cardCount = LitePal.findAll(CardItem.class).size();//卡片数量


        // Must run before the toggleFragment call below, because it fills fragments and
        // fragmentManager.
        initFragment();


        // updateTheme has an empty body in this class.
        updateTheme();//主题更新

        //滑动后退禁止使用
        getSwipeBackLayout().setEnableGesture(false);


        // The success callback has an empty body, so nothing in this activity reacts to this order
        // check.
        PayUtil.checkOrderForHome(App.getInstance(), HomeActivity.this, "YOUR_APP_ID"
                , "YOUR_APP_KEY", CommonUtil.getGoodCode(), CommonUtil.getGoodName(), CommonUtil.getPrice(), true, new PayListener.GetPayResult() {
                    @Override
                    public void onSuccess() {

                    }
                });

        if (!CommonUtil.isVip()) {
            // The one-month offer is considered only for users who are not VIP.
            isShowOneMonthDialog();
        }

        if (!CommonUtil.isShowAd()) {
            // When ads are not shown the app opens on the edu tab. initFragment left
            // lastSelectedPosition at 0, so toggleFragment(1) hides home and adds edu.
            toggleState(false, true, false, false);
            toggleFragment(1);
        }
    }

    /**
     * Shows the offer when no start time is stored (the default "0") or when getGapCount on the
     * stored time is at least 30. For example, a gap of 29 shows nothing and 30 shows the dialog.
     * Both paths clear oneMonthPro, which lets showProDialog show its one-month panel again. The
     * isFinishing check stops a dialog from being attached to a closing activity.
     */
    private void isShowOneMonthDialog() {
        if (isFinishing()){
            return;
        }
        if (PreferenceUtil.getString("one_month_pro_time", "0").equals("0")) {
            //没有时间
            PreferenceUtil.put("oneMonthPro", false);
            showOneMonthDialog();
        } else {
            if (CommonUtil.getGapCount(PreferenceUtil.getString("one_month_pro_time", "0")) >= 30) {
                PreferenceUtil.put("oneMonthPro", false);
                showOneMonthDialog();
            }
        }
    }

    private void showOneMonthDialog() {
        // Records a show event with two analytics calls before building the dialog.
        CommonUtil.tencentAnalytics(this, "one_01");
        MobclickAgent.onEvent(this, "001_1.3.0_function1");

        // Bottom sheet that back and outside taps cannot close. Only iv_data_error_close dismisses
        // it, and tv_update opens the task dialog.
        AnyLayer.with(this)
                .contentView(R.layout.dialog_one_month)
                .cancelableOnClickKeyBack(false)
                .cancelableOnTouchOutside(false)
                .gravity(Gravity.BOTTOM)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View view) {
                        return AnimHelper.createBottomInAnim(view);
                    }

                    @Override
                    public Animator outAnim(View view) {
                        return AnimHelper.createBottomOutAnim(view);
                    }
                })
                .backgroundColorInt(ContextCompat.getColor(this, R.color.color_4d000000))
                .bindData(new LayerManager.IDataBinder() {
                    @Override
                    public void bind(AnyLayer anyLayer) {
                        // Storing the layer here lets a later buy or restore success dismiss this
                        // dialog too.
                        HomeActivity.this.anyLayer = anyLayer;
                        ConstraintLayout tv_update = anyLayer.getView(R.id.tv_update);
                        TextView iv_data_error_close = anyLayer.getView(R.id.iv_data_error_close);

                        ImageView iv_pro_centre_1 = anyLayer.getView(R.id.iv_pro_centre_1);
                        ImageView iv_pro_centre_2 = anyLayer.getView(R.id.iv_pro_centre_2);
                        ImageView iv_pro_centre_3 = anyLayer.getView(R.id.iv_pro_centre_3);
                        ImageView iv_pro_centre_4 = anyLayer.getView(R.id.iv_pro_centre_4);
                        addScaleTouch(tv_update);
                        addScaleTouch(iv_data_error_close);
                        Banner bannerMoreApp = anyLayer.getView(R.id.bannerMoreApp);
                        // Eleven backgrounds are listed, and four distinct ones are chosen at
                        // random, one per page-indicator dot in picPoint.
                        List<Object> bgList = new ArrayList<>();
                        List<ImageView> picPoint = new ArrayList<>();
                        picPoint.add(iv_pro_centre_1);
                        picPoint.add(iv_pro_centre_2);
                        picPoint.add(iv_pro_centre_3);
                        picPoint.add(iv_pro_centre_4);
                        bgList.add(R.mipmap.icon_one_month_bg1);
                        bgList.add(R.mipmap.icon_one_month_bg2);
                        bgList.add(R.mipmap.icon_one_month_bg3);
                        bgList.add(R.mipmap.icon_one_month_bg4);
                        bgList.add(R.mipmap.icon_one_month_bg5);
                        bgList.add(R.mipmap.icon_one_month_bg6);
                        bgList.add(R.mipmap.icon_one_month_bg7);
                        bgList.add(R.mipmap.icon_one_month_bg8);
                        bgList.add(R.mipmap.icon_one_month_bg9);
                        bgList.add(R.mipmap.icon_one_month_bg10);
                        bgList.add(R.mipmap.icon_one_month_bg11);

                        if (bgList.size() > 0) {
                            List<Object> showBannerBgList = new ArrayList<>();
                            // getRandomNum(11) gives four distinct indices. For example [3, 4, 5,
                            // 9] puts bg4, bg5, bg6 and bg10 into the banner in that order.
                            int[] randomBgList = getRandomNum(bgList.size());
                            for (int i = 0; i < randomBgList.length; i++) {
                                showBannerBgList.add(bgList.get(randomBgList[i]));
                            }


                            // The off-screen limit equals the page count (4), so every page stays
                            // loaded.
                            bannerMoreApp.setPages(showBannerBgList, new MoreAppHolder())
                                    .setOffscreenPageLimit(showBannerBgList.size())
                                    .setBannerStyle(0)
                                    .start();
                            if (picPoint.size() > 1) {
                                for (int i = 0; i < picPoint.size(); i++) {
                                    picPoint.get(i).setVisibility(View.VISIBLE);
                                }

                                // Marks the first dot as current before any page change arrives.
                                picPoint.get(0).setBackgroundResource(R.drawable.circle_black);
                                bannerMoreApp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                                    @Override
                                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                    }

                                    @Override
                                    public void onPageSelected(int position) {
                                        // All dots are reset to white first, so exactly one dot is
                                        // black afterwards.
                                        for (int j = 0; j < picPoint.size(); j++) {
                                            picPoint.get(j).setBackgroundResource(R.drawable.circle_white);
                                        }
                                        // The modulo keeps the dot index in 0..3 for any
                                        // non-negative position. For example, a reported position
                                        // of 5 selects the second dot, because 5 % 4 = 1.
                                        picPoint.get(position % picPoint.size()).setBackgroundResource(R.drawable.circle_black);
                                    }

                                    @Override
                                    public void onPageScrollStateChanged(int state) {

                                    }
                                });
                            }
                        }
                    }
                })
                .onClick(R.id.tv_update, (anyLayer, v) -> {
                    // Argument 0 here, where the membership dialog's one-month panel passes 1.
                    TaskDialogUtil.getInstance().showStartTaskDialog(this, 0);
                })
                .onClick(R.id.iv_data_error_close, (anyLayer, v) -> {
                    anyLayer.dismiss();
                })
                .show();
    }

    /**
     * Returns four distinct indices in [0, size), each drawn at random and then stepped forward,
     * wrapping modulo size, past the values drawn before it. size must be at least 4: with fewer
     * there is no free value and a while loop below would not end, and size 0 makes nextInt throw.
     * The only caller passes 11.
     */
    private int[] getRandomNum(int size) {
        int[] indices = {0, 1, 2, 3};
        Random random = new Random();
        indices[0] = random.nextInt(size);
        indices[1] = random.nextInt(size);
        indices[2] = random.nextInt(size);
        indices[3] = random.nextInt(size);

        // Only one earlier value can clash, so a single step is enough. For example, with size 11
        // and both draws 10, the step gives (10 + 1) % 11 = 0.
        if (indices[1] == indices[0]) {
            indices[1] = (indices[1] + 1) % size;
        }

        // This loops rather than stepping once, because one step can land on the other earlier
        // value. With size 11, indices[0]=3 and indices[1]=4, a draw of 3 steps to 4 and then to 5.
        while (indices[2] == indices[0] || indices[2] == indices[1]) {
            indices[2] = (indices[2] + 1) % size;
        }


        // Up to three earlier values can clash. With earlier values [2, 3, 4], a draw of 2 steps
        // to 3, then 4, then 5.
        while (indices[3] == indices[0] || indices[3] == indices[1] || indices[3] == indices[2]) {
            indices[3] = (indices[3] + 1) % size;
        }
        return indices;
    }

    public void updateCard() {
        // Delegates to the home fragment; the activity keeps no card state beyond cardCount.
        homeFragment.updateCard();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_home;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // While an update is pending, the policy dot stays hidden and the update icon from
        // showUpdateTips is shown instead. Otherwise the dot appears when the stored PrivacyPolicy
        // value differs from the remote config value, both defaulting to "".
        if (App.isOldUpdate) {
            iv_policy_tips.setVisibility(View.INVISIBLE);
        } else {
            if (!PreferenceUtil.getString("PrivacyPolicy", "").equals(BFYConfig.getOtherParamsForKey("PrivacyPolicy", ""))) {
                iv_policy_tips.setVisibility(View.VISIBLE);
            } else {
                iv_policy_tips.setVisibility(View.INVISIBLE);
            }
        }


        int currentCardCount = LitePal.findAll(CardItem.class).size();
        // Any stored card closes the add hint; a count of zero leaves the hint as it is.
        if (currentCardCount != 0) closeAddHint();

        // Example: the baseline is 3 and the user added one card elsewhere, so a count of 4
        // differs and triggers a reload.
        if (cardCount != currentCardCount || PreferenceUtil.getBoolean("needPushAddTemp", false)) {
            // Returning before the flag and baseline are touched leaves both unchanged, so a later
            // onResume retries once the adapter exists.
            if (homeFragment.mCardAdapterVertical == null) return;
            PreferenceUtil.put("needPushAddTemp", false);
            // The count is reread rather than taken from currentCardCount, so it matches the data that
            // updateData loads next.
            cardCount = LitePal.findAll(CardItem.class).size();//获取卡片数量
            // Data is reloaded before notifyDataSetChanged so the list redraws with the new rows,
            // and the scroll event is pushed afterwards.
            homeFragment.mCardAdapterVertical.updateData();
            homeFragment.mCardAdapterVertical.notifyDataSetChanged();
            homeFragment.pushScrollEvent();
        }
    }

    /**
     * On a successful restore it closes any open dialog, stores isPro and shows the success sheet.
     */
    public void restore() {
        //恢复购买
        PayUtil.restorePay(this, new PayListener.GetPayResult() {
            @Override
            public void onSuccess() {
                if (anyLayer != null && anyLayer.isShow()) {
                    anyLayer.dismiss();
                }
                PreferenceUtil.put("isPro", true);
                showGoPro();
            }
        });
    }

    /**
     * isSetting only chooses which analytics event is sent on success. The success path then works
     * the same as restore's.
     */
    public void buy(boolean isSetting) {
        if (taskPro) CommonUtil.tencentAnalytics(this, "one_13");
        PayUtil.pay(this, CommonUtil.getPrice(), new PayListener.GetPayResult() {
            @Override
            public void onSuccess() {
                if (!isSetting) {
                    MobclickAgent.onEvent(HomeActivity.this, "013_1.3.0_paid2");
                } else {
                    MobclickAgent.onEvent(HomeActivity.this, "016_1.3.0_paid4");
                }
                if (anyLayer != null && anyLayer.isShow()) {
                    anyLayer.dismiss();
                }
                PreferenceUtil.put("isPro", true);
                showGoPro();
                if (taskPro) CommonUtil.tencentAnalytics(HomeActivity.this, "one_14");
            }
        });
    }

    //购买成功后弹出 成功界面
    private void showGoPro() {
        // Stores isPro and hides any dialog held by TaskDialogUtil before showing the success
        // sheet, which only its btn_update button closes.
        PreferenceUtil.put("isPro", true);
        TaskDialogUtil.getInstance().hideAnyLayer();
        AnyLayer.with(this)
                .contentView(R.layout.dialog_vip_pro)
                .cancelableOnClickKeyBack(false)
                .gravity(Gravity.BOTTOM)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.black99))
                .cancelableOnTouchOutside(false)
                .onClick(R.id.btn_update, (anyLayer, v) -> {
                    anyLayer.dismiss();
                    // Clears delete mode and hides the pro entries in both fragments that show
                    // them.
                    homeFragment.cancelCardDelete();
                    homeFragment.hidePro();
                    settingFragment.hidePro();
                    // If the settings tab is visible, the view returns to the home tab.
                    if (lastSelectedPosition == 2) {
                        toggleState(true, false, false, false);
                        toggleFragment(0);
                    }
                })
                .show();
    }


    //跳转到 添加成功页面
    public void intentGo(String title, String remake, String photoAddress, String remakeAddress, String time, int photoShareType) {

        // The keys below ("Title", "Remake" and the rest) must match what AddDetailSuccessActivity
        // reads. Request code 111 identifies the result.
        Intent intent = new Intent(this, AddDetailSuccessActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("Title", title);
        bundle.putString("Remake", remake);
        bundle.putString("PhotoAddress", photoAddress);
        bundle.putString("RemakeAddress", remakeAddress);
        bundle.putString("Time", time);
        bundle.putInt("photoShareType", photoShareType);//晒图分享功能
        intent.putExtras(bundle);
        startActivityForResult(intent, 111);

    }

    ///////////////////////////////////////////
    /////////添加碎片  首次默认显示首页/////////
    ///////////////////////////////////////////
    private void initFragment() {
        fragments = getFragments();
        fragmentManager = getSupportFragmentManager();
        //首次进入默认展示  首页fragment
        toggleState(true, false, false, false);
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // replace leaves only the home fragment in container tb. Setting lastSelectedPosition to 0
        // below matches that, so the first toggleFragment hides home.
        ft.replace(R.id.tb, fragments.get(0));
        ft.commit();
        lastSelectedPosition = 0;
    }

    public ArrayList<Fragment> getFragments() {
        // Builds a new list each call, but of the same fragment instances held in fields, so every
        // call gives the same fragments in the same order.
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(homeFragment);
        fragments.add(eduFragment);
        fragments.add(settingFragment);
        fragments.add(lightFragment);
        return fragments;
    }


    //设置 图标 状态
    private void toggleState(boolean isHome, boolean isEdu, boolean isSetting, boolean isLight) {
        // Each caller passes exactly one true, so one tab shows as checked.
        rbt_main_home.setChecked(isHome);
        rbt_main_edu.setChecked(isEdu);
        rbt_main_setting.setChecked(isSetting);
        rbt_main_light.setChecked(isLight);
    }

    //显示碎片
    private void toggleFragment(int position) {
        // Hides the current fragment and either shows the target or adds it on first use.
        // Fragments are never removed, so each keeps its views and state between switches. If
        // position equals lastSelectedPosition, the same fragment is hidden and shown in one
        // transaction. A position outside 0..3 throws from fragments.get.
        FragmentTransaction ft = fragmentManager.beginTransaction();
        Fragment destFragment = fragments.get(position);
        if (destFragment.isAdded()) {
            ft.hide(fragments.get(lastSelectedPosition)).show(destFragment);
        } else {
            ft.hide(fragments.get(lastSelectedPosition)).add(R.id.tb, destFragment);
        }
        // commitAllowingStateLoss does not throw if the activity's state was already saved, for
        // example when a dialog callback runs late. The change may then be lost on restore.
        ft.commitAllowingStateLoss();
        lastSelectedPosition = position;

    }

    @Override
    protected void onPostResume() {
        // Adds nothing beyond the superclass.
        super.onPostResume();
    }

    @OnClick({R.id.rl_main_home, R.id.rl_main_edu, R.id.rl_main_setting, R.id.rl_main_light})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_main_home:
                // The home tab switches even when cancelCardDelete closed a delete mode, unlike
                // the other three tabs.
                homeFragment.cancelCardDelete();//关闭删除
                toggleState(true, false, false, false);
                toggleFragment(0);
                break;
            case R.id.rl_main_edu:
                // cancelCardDelete returns true when it closed a delete mode. That click is then
                // used up and the tab does not change.
                if (!homeFragment.cancelCardDelete()) {
                    toggleState(false, true, false, false);
                    toggleFragment(1);
                }
                break;
            case R.id.rl_main_setting:
                if (!homeFragment.cancelCardDelete()) {
                    toggleState(false, false, true, false);
                    toggleFragment(2);
                }
                break;
            case R.id.rl_main_light:
                if (!homeFragment.cancelCardDelete()) {
                    toggleState(false, false, false, true);
                    toggleFragment(3);
                }
                break;
        }
    }

    //自定义点击事件页面
    public void customButtonClick() {
        // If a delete mode was open, the click only closes it and no page opens.
        if (homeFragment == null) return;
        if (!homeFragment.cancelCardDelete()) {
            //跳转到自定义页面
            Calendar calendar = Calendar.getInstance();
            //初始值
            int mYear = calendar.get(Calendar.YEAR);
            // Calendar.MONTH counts from 0, so 1 is added; for example March gives 2 + 1 = 3.
            int mMonth = calendar.get(Calendar.MONTH) + 1;
            int mDay = calendar.get(Calendar.DAY_OF_MONTH);

            // Today's date goes into preferences, with isChangeDate set and longitude and latitude
            // reset to 0, before CustomsBuildActivity starts.
            PreferenceUtil.put("isChangeDate", true);
            PreferenceUtil.put("mYear", mYear);
            PreferenceUtil.put("mMonth", mMonth);
            PreferenceUtil.put("mDay", mDay);

            PreferenceUtil.put("longitude", 0.f);
            PreferenceUtil.put("latitude", 0.f);
            startActivity(new Intent(this, CustomsBuildActivity.class));
        }
    }

    /**
     * Setting this to the current database count means onResume sees no difference and does not
     * reload the cards.
     */
    public void setCardCount(int cardCount) {
        this.cardCount = cardCount;
    }

    //节日页面点击添加  给引导 文字
    public void showAddHint() {
        // Shows the hint and then pushes event code 444 to the home fragment.
        homeFragment.showAddHint();
        homeFragment.pushEvent(444);
    }

    //关闭引导文字
    public void closeAddHint() {
        homeFragment.closeAddHint();
    }

    //删除卡片
    public void closeAddHint(int position) {
        homeFragment.closeAddHint();
        homeFragment.delete(position);
    }

    //关闭弹窗
    public void hideAnyLayer() {
        // Does nothing when no layer exists or it is not shown.
        if (anyLayer != null && anyLayer.isShow()) anyLayer.dismiss();
    }

    //弹出会员权益
    public void showProDialog(boolean isTask, boolean isSetting) {
        taskPro = isTask;
        // Created outside the binder and filled inside it, in the order privilege 1, 4, 3, 2.
        List<ProBean> proBeans = new ArrayList<>();
        if (anyLayer != null && anyLayer.isShow()) {
            return;
        }
        anyLayer = AnyLayer.with(this)
                .contentView(R.layout.dialog_pro_centre)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.whitecc))
                .cancelableOnTouchOutside(false)
                .gravity(Gravity.BOTTOM)
                .onClickToDismiss(R.id.iv_pro_centre_back)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View view) {
                        return AnimHelper.createBottomInAnim(view);
                    }

                    @Override
                    public Animator outAnim(View view) {
                        return AnimHelper.createBottomOutAnim(view);
                    }
                })

                .bindData(new LayerManager.IDataBinder() {
                    @Override
                    public void bind(AnyLayer anyLayer) {
                        TextView tv_pro_centre_38 = anyLayer.getContentView().findViewById(R.id.tv_pro_centre_38);

                        TextView tv_18 = anyLayer.getContentView().findViewById(R.id.tv_18);
                        // The price text comes from the same CommonUtil.getPrice value that buy
                        // passes to PayUtil.pay.
                        tv_18.setText(CommonUtil.getPrice());

                        ImageView iv_pro_centre_1 = anyLayer.getView(R.id.iv_pro_centre_1);
                        ImageView iv_pro_centre_2 = anyLayer.getView(R.id.iv_pro_centre_2);
                        ImageView iv_pro_centre_3 = anyLayer.getView(R.id.iv_pro_centre_3);
                        ImageView iv_pro_centre_4 = anyLayer.getView(R.id.iv_pro_centre_4);
                        LoopViewPager vpPro = anyLayer.getView(R.id.vp_pro);

                        ProBean proBean = new ProBean();
                        proBean.setSrc(R.mipmap.icon_pro_privilege_1);

                        proBeans.add(proBean);
                        proBeans.add(new ProBean(R.mipmap.icon_pro_privilege_4));
                        proBeans.add(new ProBean(R.mipmap.icon_pro_privilege_3));
                        ProBean proBean2 = new ProBean();
                        proBean2.setSrc(R.mipmap.icon_pro_privilege_2);
                        proBeans.add(proBean2);
                        ProAdapter proAdapter = new ProAdapter(proBeans, HomeActivity.this);
                        vpPro.setAdapter(proAdapter);
                        vpPro.setLooperPic(true);

                        vpPro.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                            }

                            @Override
                            public void onPageSelected(int position) {
                                iv_pro_centre_1.setBackgroundResource(R.drawable.circle_white);
                                iv_pro_centre_2.setBackgroundResource(R.drawable.circle_white);
                                iv_pro_centre_3.setBackgroundResource(R.drawable.circle_white);
                                iv_pro_centre_4.setBackgroundResource(R.drawable.circle_white);

                                // Positions 0 to 3 each light one dot; any other position leaves
                                // all four dots white.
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


                        Button bt_pro_buy = anyLayer.getView(R.id.bt_pro_buy);
                        addScaleTouch(bt_pro_buy);

                        // setFlags replaces every paint flag with strike-through plus anti-alias,
                        // which draws the original price crossed out.
                        tv_pro_centre_38.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                        // The remote original_price falls back to "40", followed by the yuan sign.
                        tv_pro_centre_38.setText(BFYConfig.getOtherParamsForKey("original_price", "40") + "元");

                        ConstraintLayout clOneMonthPro = anyLayer.getView(R.id.cl_one_month_pro);

                        // The panel is hidden when opened from a task, or when the offer was
                        // already used (oneMonthPro true).
                        if (isTask) {
                            clOneMonthPro.setVisibility(View.INVISIBLE);
                        }
                        if (PreferenceUtil.getBoolean("oneMonthPro", false)) {
                            clOneMonthPro.setVisibility(View.INVISIBLE);
                            return;
                        }
                    }
                })
                .onClick(R.id.cl_one_month_pro, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        TaskDialogUtil.getInstance().showStartTaskDialog(HomeActivity.this, 1);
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
                        // currentTime is shared by restore, the terms link, the privacy link and
                        // buy, so a tap on any of them within 1000 ms of a previous one is
                        // ignored.
                        if ((System.currentTimeMillis() - currentTime) < 1000) return;
                        currentTime = System.currentTimeMillis();
                        restore();
                    }
                })
                .onClick(R.id.tv_pro_use, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        if ((System.currentTimeMillis() - currentTime) < 1000) return;
                        currentTime = System.currentTimeMillis();
                        BFYMethod.openUrl(HomeActivity.this, com.raldator.zh.bafenyilib.util.Enum.UrlType.UrlTypeUserAgreement);
                    }
                })
                .onClick(R.id.tv_pro_policy, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        if ((System.currentTimeMillis() - currentTime) < 1000) return;
                        currentTime = System.currentTimeMillis();
                        BFYMethod.openUrl(HomeActivity.this, com.raldator.zh.bafenyilib.util.Enum.UrlType.UrlTypePrivacy);
                    }
                })
                .onClick(R.id.bt_pro_buy, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        // Dismissal happens before the debounce check, so a quick second tap still
                        // closes the dialog but does not start a second payment.
                        anyLayer.dismiss();
                        if ((System.currentTimeMillis() - currentTime) < 1000) return;
                        currentTime = System.currentTimeMillis();

                        // Payment starts first, then an analytics event picked by isSetting is
                        // sent.
                        checkToPay(isSetting);
                        if (!isSetting) {
                            MobclickAgent.onEvent(HomeActivity.this, "012_1.3.0_paid1");
                            Log.e("asf13a", "012_1.3.0_paid1");
                        } else {
                            MobclickAgent.onEvent(HomeActivity.this, "015_1.3.0_paid3");
                        }
                    }
                });
        anyLayer.show();
    }

    public boolean checkToPay(boolean isSetting) {
        // Always returns true once buy has started, whatever the payment result.
        buy(isSetting);
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Example: a press at t = 0 shows the toast, and a press at t = 1500 ms finishes. A press
        // at t = 2500 ms would show the toast again and restart the window. Returning true
        // consumes the key, so the default back handling never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the TaskDialogUtil singleton after the superclass teardown.
        TaskDialogUtil.getInstance().destroy();
    }

    /**
     * Empty here; initView still calls it during setup.
     */
    public void updateTheme() {
    }

    private void showUpdateTips() {
        // The flag makes onResume keep the policy dot hidden while the update icon is visible.
        App.isOldUpdate = true;
        iv_policy_tips.setVisibility(View.INVISIBLE);
        iv_new_update.setVisibility(View.VISIBLE);
    }
}
