/*
 * Singleton helper that runs a watch-a-reward-ad flow on top of whichever activity is current.
 * showStartTaskDialog records the activity, shows a spinning tips layer, and 1.5 seconds later
 * dismisses it and requests a reward video behind a wait dialog, with a 4-second CountDownTimer as
 * a fallback in case the ad never reports being shown. A fully watched ad, or the timer ending
 * with mAdError at 1, runs taskOver to store today's date and flags in PreferenceUtil, then
 * showTaskOverDialog displays the result layer. Every step reads the shared context field, casting
 * it to specific activity classes to forward pro-dialog and layer-hiding calls, so setContext or
 * showStartTaskDialog must run before the other public methods.
 */
package com.g8z.rm1.dvp7.utils;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.activity.AddDetailSuccessActivity;
import com.g8z.rm1.dvp7.activity.AlbumCollectActivity;
import com.g8z.rm1.dvp7.activity.HomeActivity;
import com.g8z.rm1.dvp7.activity.SettingActivity;
import com.g8z.rm1.dvp7.base.BaseActivity;
import com.g8z.rm1.dvp7.view.DialogHelper;
import com.g8z.rm1.dvp7.view.WaitDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class TaskDialogUtil {

    /**
     * Host activity for all dialogs, toasts and the ad call. It is replaced on every setContext or
     * showStartTaskDialog call and cast to Activity in showRewardAd, so it must be an Activity.
     */
    private Context context;
    private static TaskDialogUtil instance;
    private ImageView iv_rote;
    private TextView tv_start;
    private AnyLayer adTipsAnyLayer;
    private CountDownTimer countDownTimer;
    private AnyLayer taskOverLayer;
    /**
     * Built once, against the first context supplied, and reused even after context changes, until
     * destroy drops the instance.
     */
    private WaitDialog mWaitDialog;
    /**
     * Read only by the fallback timer's onFinish: 1 grants the reward on timeout, anything else
     * shows a retry toast. Each path shown resets it to 0.
     */
    private int mAdError = 0;
    /**
     * 0 and 1 select which analytics event fires; other values fire none.
     */
    private int typeMain;

    /**
     * Lazy creation without synchronization, so calls are expected from a single (UI) thread.
     */
    public static TaskDialogUtil getInstance() {
        if (instance == null)  {
                instance = new TaskDialogUtil();
                Log.e("zv13a", "11");
        }
        return instance;
    }

    /**
     * The wait dialog is created only when none exists yet, so a later context does not rebuild
     * it.
     */
    public void setContext(BaseActivity context) {
        this.context = context;
        if (mWaitDialog == null) {
            mWaitDialog = DialogHelper.getWaitDialog(context, "loading...");
        }
    }

    /**
     * Clearing the singleton makes the next getInstance build a fresh helper. Without this, the
     * old wait dialog and its activity would be carried over. A running fallback timer is
     * cancelled and the wait dialog closed.
     */
    public void destroy() {
        instance = null;
        if (taskOverLayer != null && taskOverLayer.isShow()) {
            taskOverLayer.dismiss();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        hideDialog();
    }

    public void showStartTaskDialog(BaseActivity context, int typeMain) {
        this.typeMain = typeMain;
        this.context = context;
        if (mWaitDialog == null) {
            mWaitDialog = DialogHelper.getWaitDialog(context, "loading...");
        }
        // An ad-tips layer that is already showing makes this call a no-op. typeMain and context
        // have already been updated by this point.
        if (adTipsAnyLayer != null && adTipsAnyLayer.isShow()) {
            return;
        }
        if (this.typeMain == 0) {
            MobclickAgent.onEvent(context, "002_1.3.0_function2");
        } else if (this.typeMain == 1) {
            MobclickAgent.onEvent(context, "005_1.3.0_function4");
        }
        showAdTipsDialog();

        // Close the tips dialog after a short delay and show the reward ad
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (adTipsAnyLayer != null && adTipsAnyLayer.isShow()) {
                    adTipsAnyLayer.dismiss();
                }
                showRewardAd();
            }
        },1500);


    }

    private void showAdTipsDialog() {

        // bindData stores the layer in adTipsAnyLayer so the re-entry check and the delayed
        // runnable can find it. The dismiss listener stops the rotation so the animation does not
        // outlive the layer.
        AnyLayer.with(context)
                .contentView(R.layout.dialog_ad_tips)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .onLayerDismissListener(new LayerManager.OnLayerDismissListener() {
                    @Override
                    public void onDismissing(AnyLayer layer) {
                    }
                    @Override
                    public void onDismissed(AnyLayer layer) {
                        if (iv_rote != null) {
                            iv_rote.clearAnimation();
                        }
                    }
                })
                .bindData(new LayerManager.IDataBinder() {
                    @Override
                    public void bind(AnyLayer layer) {
                        adTipsAnyLayer = layer;
                        iv_rote = layer.getView(R.id.iv_rote);
                        Animation rotate = AnimationUtils.loadAnimation(context, R.anim.anim_rotate);
                        // Keeps the view at the animation's final transform instead of snapping
                        // back when it ends.
                        rotate.setFillAfter(true);
                        iv_rote.startAnimation(rotate);
                    }
                })
                .show();
    }

    /**
     * Clearing needShowTaskOverDialog marks the pending result (set by taskOver) as consumed.
     * Existing layers are hidden first so the result layer does not stack on them.
     */
    public void showTaskOverDialog() {
        if (this.context == null) {
            return;
        }
        PreferenceUtil.put("needShowTaskOverDialog", false);
        hideAnyLayer();
        // Lets the success screen update its UI before the result layer covers it.
        if (context instanceof AddDetailSuccessActivity) {
            ((AddDetailSuccessActivity)context).proPushUi();
        }
        AnyLayer.with(context)
                .contentView(R.layout.dialog_task_start_4)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(ContextCompat.getColor(context, R.color.blackcc))
                .bindData(new LayerManager.IDataBinder() {
                    @Override
                    public void bind(AnyLayer layer) {
                        taskOverLayer = layer;
                    }
                })
                .onClick(R.id.iv_data_error_close, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer layer, View v) {
                        layer.dismiss();
                    }
                })
                .onClick(R.id.btn_get_pro, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer layer, View v) {
                        layer.dismiss();
                    }
                })
                .onClick(R.id.cl_vip, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer layer, View v) {
                        showProDialog();
                    }
                })
                .show();
    }

    /**
     * Network absence stops here with a toast, before the wait dialog or timer start.
     */
    private void showRewardAd() {
        if (context == null) {
            return;
        }
        if (!CommonUtil.isNetworkAvailable(context)) {
            Toast.makeText(context, "当前网络不可用，请连接网络", Toast.LENGTH_SHORT).show();
            return;
        }
        showDialog();

        // 4000 ms fallback with 1000 ms ticks that only log. onShowRewardVideo cancels it, so
        // onFinish runs only if the ad has not reported showing within 4 seconds.
        countDownTimer = new CountDownTimer(4000,1000) {
            @Override
            public void onTick(long l) {
                Log.e("1910", "l: " + l/1000);
            }

            @Override
            public void onFinish() {
                Log.e("问题定位", "3");
                hideDialog();
                // With mAdError at 1, any open result layer is dismissed before taskOver and
                // showTaskOverDialog, so only one copy shows.
                if (mAdError == 1) {
                    mAdError = 0;
                    if (taskOverLayer != null && taskOverLayer.isShow()) {
                        taskOverLayer.dismiss();
                    }
                    taskOver();
                    showTaskOverDialog();
                } else {
                    Toast.makeText(context, "数据异常，请重试！", Toast.LENGTH_SHORT).show();
                    mAdError = 0;
                }
                Log.e("问题定位", "4");
            }
        }.start();
        // The context is cast to Activity here; a non-activity context would throw
        // ClassCastException.
        BFYAdMethod.showRewardVideoAd((Activity) context, true, BFYConfig.getAdServer(), CommonUtil.getAdJson(), new RewardVideoAdCallBack() {
            @Override
            public void onShowRewardVideo(boolean b) {

                // Resetting here keeps a late timer from granting. The cancel and hide go through
                // runOnUiThread so they run on the main thread whichever thread delivers this
                // callback.
                mAdError = 0;
                if (taskOverLayer != null && taskOverLayer.isShow()) {
                    taskOverLayer.dismiss();
                }

                ((Activity) context).runOnUiThread(new Runnable() {
                                                       @Override
                                                       public void run() {
                                                           countDownTimer.cancel();
                                                           hideDialog();
                                                       }
                                                   }
                );
            }

            @Override
            public void onCloseRewardVideo(boolean clickReward) {
                if (context == null) {
                    return;
                }
                // clickReward true is the only path that grants from the ad itself. It also bumps
                // the home_pro counter, e.g. 2 becomes 3.
                if (clickReward) {
                    taskOver();
                    showTaskOverDialog();
                    int homePro = PreferenceUtil.getInt("home_pro", 0);
                    PreferenceUtil.put("home_pro", homePro + 1);
                } else {
                    CommonUtil.showToast(context, "未看完，不能获得奖励！");
                }
            }

            @Override
            public void onErrorRewardVideo(boolean isAdEnable, String adPlatform, int errorMsg, boolean hasCsj) {
                // With ads disabled, no error event is sent.
                if (!isAdEnable) {
                    return;
                }
                Map<String, String> map2 = new HashMap<>();
                // adPlatform "tt" picks one key and any other value the other; the error code is
                // stored as a string. A null adPlatform would throw here.
                map2.put(adPlatform.equals("tt") ? "chuanshanjia" : "youlianghui", String.valueOf(errorMsg));
                MobclickAgent.onEvent(context, "ad_error", map2);
            }

            @Override
            public void onGetReward(boolean rewardVerify, int rewardAmount, String rewardName, int errCoed, String errCode) {
            }
        });
    }

    /**
     * A trailing "-" is appended before splitting, but String.split drops trailing empty strings,
     * so a three-part date still yields exactly three elements.
     */
    private void taskOver() {
        String futureDate = CommonUtil.getFutureDate(0) + "-";
        String[] arr = futureDate.split("-");
        String year = "", month = "", day = "";
        // Any other part count leaves year, month and day empty, and "--" is stored.
        if (arr.length == 3) {
            year = arr[0];
            month = arr[1];
            day = arr[2];
            // A leading zero is stripped: "05" becomes "5", while "10" stays "10".
            if (month.length() == 2 && month.substring(0, 1).equals("0")) {
                month = month.substring(1, 2);
            }
            if (day.length() == 2 && day.substring(0, 1).equals("0")) {
                day = day.substring(1, 2);
            }
        }
        // Stores the unpadded date and sets two flags. needShowTaskOverDialog stays true until
        // showTaskOverDialog clears it.
        PreferenceUtil.put("one_month_pro_time", year + "-" + month + "-" + day);
        PreferenceUtil.put("oneMonthPro", true);
        PreferenceUtil.put("needShowTaskOverDialog", true);
    }

    /**
     * Dismisses this helper's result layer and then asks the host activity to hide its own layers.
     */
    public void hideAnyLayer(){
        if (taskOverLayer != null && taskOverLayer.isShow()) {
            taskOverLayer.dismiss();
        }
        closeAnyLayer();

    }

    /**
     * Independent instanceof checks dispatch to the host's pro dialog. HomeActivity takes an extra
     * false argument. Other activity types do nothing.
     */
    private void showProDialog() {
        if (context == null) {
            return;
        }
        if (context instanceof HomeActivity) {
            ((HomeActivity) context).showProDialog(true, false);
        }
        if (context instanceof SettingActivity) {
            ((SettingActivity) context).showProDialog(true);
        }
        if (context instanceof AlbumCollectActivity) {
            ((AlbumCollectActivity) context).showProDialog(true);
        }
        if (context instanceof AddDetailSuccessActivity) {
            ((AddDetailSuccessActivity) context).showProDialog(true);
        }
    }

    /**
     * Same dispatch by activity type as showProDialog, calling each host's hideAnyLayer.
     */
    private void closeAnyLayer() {
        if (context == null) {
            return;
        }
        if (context instanceof HomeActivity) {
            ((HomeActivity) context).hideAnyLayer();
        }
        if (context instanceof SettingActivity) {
            ((SettingActivity) context).hideAnyLayer();
        }
        if (context instanceof AlbumCollectActivity) {
            ((AlbumCollectActivity) context).hideAnyLayer();
        }
        if (context instanceof AddDetailSuccessActivity) {
            ((AddDetailSuccessActivity) context).hideAnyLayer();
        }
    }

    /**
     * Exceptions from show, such as on a finishing activity, are caught and printed so the ad flow
     * continues.
     */
    private void showDialog() {
        try {
            if (mWaitDialog != null && !mWaitDialog.isShowing()) {
                mWaitDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks isShowing first so repeated calls from the timer, the ad callback and destroy are
     * harmless. Exceptions are only printed.
     */
    private void hideDialog() {
        try {
            if (mWaitDialog != null && mWaitDialog.isShowing()) {
                mWaitDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
