/*
 * Drives the screen that shows a finished album video and lets the user save it to shared storage
 * or send it to another app. A user with pro status, or a build where ads are off, saves or shares
 * directly. Other users must either buy pro through the pay dialog or watch a reward ad. The
 * isShare flag records which action is pending, so the purchase, restore and reward-ad callbacks
 * all run share() or saveAlbum() when they succeed. The source file is test1.mp4 or test8.mp4
 * under the app path, chosen by the musicSuccess preference. A copy to the SD card sets saveVideo,
 * which blocks any further save from this activity instance.
 */
package com.g8z.rm1.dvp7.activity;

import android.Manifest;
import android.animation.Animator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.net.ParseException;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.raldator.zh.bafenyilib.BFYMethod;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyilib.util.Enum.UrlType;
import com.raldator.zh.bafenyipaylib.PayListener;
import com.raldator.zh.bafenyipaylib.PayUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.bumptech.glide.Glide;
import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.adapter.ProAdapter;
import com.g8z.rm1.dvp7.base.BaseActivity;
import com.g8z.rm1.dvp7.bean.ProBean;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;
import com.g8z.rm1.dvp7.utils.TaskDialogUtil;
import com.g8z.rm1.dvp7.view.LoopViewPager;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.HashMap;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

/**
 * Views are injected by ButterKnife through the BindView fields, so they are only usable once the
 * base class has bound them before initView runs. The currentTime field is a single click-debounce
 * timestamp that every guarded button and dialog shares.
 */
public class AlbumCollectActivity extends BaseActivity {

    @BindView(R.id.bt_album_collect_save_photo)
    Button bt_album_collect_save_photo;
    @BindView(R.id.iv_album_back)
    ImageView iv_album_back;
    @BindView(R.id.cl_save_pro)
    RelativeLayout cl_save_pro;
    @BindView(R.id.cl_save_ad)
    RelativeLayout cl_save_ad;
    @BindView(R.id.cl_album_complete)
    ConstraintLayout cl_album_complete;
    @BindView(R.id.ll_save)
    ConstraintLayout ll_save;
    @BindView(R.id.vv_album_complete)
    VideoView vv_album_complete;
    @BindView(R.id.iv_album_play)
    ImageView iv_album_play;
    @BindView(R.id.iv_album_first_photo)
    ImageView iv_album_first_photo;
    /**
     * True while the cover photo and play icon are showing; every path that starts playback sets
     * it false and every path that stops playback sets it true.
     */
    private boolean isFirst = true;
    @BindView(R.id.csl_album_main)
    ConstraintLayout csl_album_main;

    private boolean closeAPP;
    private boolean isShare;
    private boolean adLoaded;
    private boolean adVideoComplete;
    private boolean isPro;
    private boolean musicSuccess;
    /**
     * The reward-ad timeout in loadRewardAd compares this against 100 and 101 to choose between an
     * error toast and running the pending action.
     */
    private int retryCount = 100;
    private int n = 100;
    private RewardVideoAD mRewardVideoAD;


    /**
     * Set by the pro dialog's restore button so that showGoPro can close that dialog once the
     * restore succeeds.
     */
    private AnyLayer restoreSourceLayer;
    /**
     * The album dialog that started a reward-ad load; the ad callbacks dismiss it when the ad
     * shows or when the timeout fallback runs.
     */
    private AnyLayer adAlbumDialogLayer;
    /**
     * Captured in showAlbumDialog's data binder so that a finished reward ad or the timeout
     * fallback can close the album dialog.
     */
    private AnyLayer albumDialogLayer;
    /**
     * Copied from showProDialog's argument; buy() reads it to decide whether to send its two extra
     * analytics events.
     */
    private boolean taskPro;
    @Override
    protected int getLayout() {
        return R.layout.activity_album_collect;
    }
    /**
     * Last debounce time in milliseconds, shared across buttons, so a tap on any guarded control
     * also blocks taps on the others during the window.
     */
    private boolean twoStratView = false;
    private long currentTime = 0;
    /**
     * Video position captured in onPause; onResume uses a nonzero value to restore the normal,
     * non-fullscreen look.
     */
    int playPosition=0;
    @Override
    protected void initView(Bundle savedInstanceState) {

        // Every button here gets the base class's press-scale touch effect before any visibility
        // is set.
        addScaleTouch(bt_album_collect_save_photo);
        addScaleTouch(iv_album_back);
        addScaleTouch(cl_save_pro);
        addScaleTouch(cl_save_ad);

        // Any non-empty "theme" preference switches the root to the themed background; the same
        // check is repeated wherever playback stops.
        if(!"".equals(PreferenceUtil.getString("theme",""))){
            csl_album_main.setBackgroundResource(R.drawable.bg_amend_info);
        }
        // A user counts as pro when the stored flag is set or when ads are disabled, so ad-free
        // builds skip both the pay and the ad paths.
        isPro = PreferenceUtil.getBoolean("isPro", false)||!CommonUtil.isShowAd();
        musicSuccess = PreferenceUtil.getBoolean("musicSuccess", false);

        // Pro users see the single direct save button; everyone else sees the ll_save group with
        // the pay and reward-ad options.
        if (isPro) {
            bt_album_collect_save_photo.setVisibility(View.VISIBLE);
            ll_save.setVisibility(View.INVISIBLE);
        } else {
            bt_album_collect_save_photo.setVisibility(View.INVISIBLE);
            ll_save.setVisibility(View.VISIBLE);
        }
        // The video path is set only once write permission is held. Otherwise request code 6 is
        // used, and onRequestPermissionsResult calls initVideoPlayer after the user grants it.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 6);
        } else {
            initVideoPlayer();
        }
        // The stored id is one past the last written cover, so the cover file uses id minus one.
        // For example, firstphotoid 3 loads FirstPhoto/first2.JPEG from the external cache, while
        // a missing key gives first-1.JPEG, which normally does not exist and leaves the image
        // unset.
        int id = PreferenceUtil.getInt("firstphotoid", 0);
        int lastPhotoId = id - 1;
        File fileFirst = new File(this.getExternalCacheDir() + "/FirstPhoto/first" + lastPhotoId + ".JPEG");
        if (fileFirst.exists()) {
            Glide.with(this).load(this.getExternalCacheDir() + "/FirstPhoto/first" + lastPhotoId + ".JPEG").into(iv_album_first_photo);
        }

        // Launch extras take priority over the stored preference; when extras are present, a
        // missing key reads as false.
        Bundle bundleFrom = getIntent().getExtras();
        boolean firstinto = false;
        if (bundleFrom != null) {
            firstinto = bundleFrom.getBoolean("firstinto");
        } else {
            firstinto = PreferenceUtil.getBoolean("firstinto", false);
        }
        // On first entry the video starts at once in fullscreen on a black background, mirroring
        // the play-button branch of onViewClicked.
        if (firstinto) {
            if (!vv_album_complete.isPlaying()) {
                iv_album_play.setVisibility(View.INVISIBLE);
                isFirst = false;
                iv_album_first_photo.setVisibility(View.INVISIBLE);
                csl_album_main.setBackgroundResource(R.color.black);
                Log.e("af13af", "111");
                vv_album_complete.start();
                cl_album_complete.setVisibility(View.VISIBLE);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }

        // A touch during playback stops it and restores the cover UI. Returning false leaves the
        // event unconsumed, so the VideoView still gets it.
        vv_album_complete.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (vv_album_complete.isPlaying()) {

                    iv_album_play.setVisibility(View.VISIBLE);
                    isFirst = true;
                    iv_album_first_photo.setVisibility(View.VISIBLE);
                    String theme = PreferenceUtil.getString("theme", "");
                    Log.e("af13af", "33" + theme);
                    if (!"".equals(theme)) {
                        csl_album_main.setBackgroundResource(R.drawable.bg_amend_info);
                    }
                    cl_album_complete.setVisibility(View.INVISIBLE);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    // resume() followed by pause() stops the player at its current frame;
                    // exceptions are only logged so a player in a bad state does not crash the
                    // touch handler.
                    try {
                        vv_album_complete.resume();
                        vv_album_complete.pause();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                return false;
            }
        });
        // When playback ends naturally, this resets the same UI as a touch does; the player is
        // already stopped, so no pause is needed.
        vv_album_complete.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                iv_album_play.setVisibility(View.VISIBLE);
                isFirst = true;
                iv_album_first_photo.setVisibility(View.VISIBLE);
                String theme = PreferenceUtil.getString("theme", "");
                if (!"".equals(theme)) {
                    csl_album_main.setBackgroundResource(R.drawable.bg_amend_info);
                }
                cl_album_complete.setVisibility(View.INVISIBLE);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        });
    }

    @OnClick({R.id.iv_album_play,R.id.bt_album_collect_save_photo, R.id.bt_album_collect_share, R.id.cl_save_pro, R.id.cl_save_ad, R.id.iv_album_back, R.id.iv_album_first_photo, R.id.cl_album_complete})
    public void onViewClicked(View view) {

        // The save, share, pro and ad cases each ignore a tap that comes within 400 ms of the last
        // accepted one. For example, an accepted tap at 10000 ms makes a tap at 10300 return
        // early, while one at 10450 goes through and becomes the new timestamp.
        switch (view.getId()) {
            case R.id.bt_album_collect_save_photo:
                if (System.currentTimeMillis() - currentTime < 400) {
                    return;
                } else {
                    currentTime = System.currentTimeMillis();
                }
                // After one successful copy, saveVideo stays true for this activity, so further
                // save attempts only show a toast.
                if (saveVideo) {
                    CommonUtil.showToast(this, "视频已保存");
                    return;
                }
                if (isPro) {

                    saveAlbum();

                } else {

                    // isShare must be set before the dialog opens, because the later ad or
                    // purchase callbacks read it to choose between saving and sharing.
                    isShare = false;
                    showAlbumDialog();

                }
                break;
            // Sharing is not blocked by saveVideo, so it stays available after a save.
            case R.id.bt_album_collect_share://分享
                if (System.currentTimeMillis() - currentTime < 400) {
                    return;
                } else {
                    currentTime = System.currentTimeMillis();
                }
                if (isPro) {
                    share();
                } else {

                    isShare = true;
                    showAlbumDialog();
                }
                break;
            // Opens the purchase dialog without the task analytics flag; a successful purchase
            // then saves, because isShare is cleared here.
            case R.id.cl_save_pro:
                if (System.currentTimeMillis() - currentTime < 400) {
                    return;
                } else {
                    currentTime = System.currentTimeMillis();
                }
                if (saveVideo) {
                    CommonUtil.showToast(this, "视频已保存");
                    return;
                }

                isShare = false;
                showProDialog(false);
                MobclickAgent.onEvent(this, "018_1.3.0_function10");

                break;

            case R.id.cl_save_ad:

                if (System.currentTimeMillis() - currentTime < 400) {
                    return;
                } else {
                    currentTime = System.currentTimeMillis();
                }
                if (saveVideo) {
                    CommonUtil.showToast(this, "视频已保存");
                    return;
                }
                // A reward ad cannot load offline, so the loading dialog and ad request are
                // skipped when there is no network.
                if (!CommonUtil.isNetworkAvailable(this)) {
                    Toast.makeText(this, "当前网络不可用，请连接网络", Toast.LENGTH_SHORT).show();
                    return;
                }
                isShare = false;
                showLoadingDialog();
                loadRewardAd();
                MobclickAgent.onEvent(this, "021_1.3.0_function11");
                break;
            case R.id.iv_album_back:
                // RESULT_OK is returned even when nothing was saved.
                setResult(RESULT_OK, new Intent());
                finish();
                break;
            // The play icon and the cover photo both start playback; a tap while already playing
            // does nothing.
            case R.id.iv_album_play:
            case R.id.iv_album_first_photo:

                if (!vv_album_complete.isPlaying()) {
                    iv_album_play.setVisibility(View.INVISIBLE);
                    isFirst = false;
                    iv_album_first_photo.setVisibility(View.INVISIBLE);
                    csl_album_main.setBackgroundResource(R.color.black);
                    Log.e("af13af", "222");
                    vv_album_complete.start();
                    cl_album_complete.setVisibility(View.VISIBLE);
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
        }
    }

    /**
     * Shown after a purchase or restore succeeds; it closes any TaskDialogUtil layer first. The
     * stored pro flag is written as soon as the dialog appears, not when its button is pressed.
     */
    private void showGoPro() {
        TaskDialogUtil.getInstance().hideAnyLayer();
        AnyLayer.with(this)
                .contentView(R.layout.dialog_vip_pro)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.black99))
                .gravity(Gravity.BOTTOM)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .onClick(R.id.btn_update, ((layer, v) -> {
                    // The confirm button closes this dialog and the pay dialog that started a
                    // restore, then runs the pending save or share. It also swaps the layout to
                    // the pro-only save button.
                    layer.dismiss();
                    if (restoreSourceLayer != null && restoreSourceLayer.isShow()) {
                        restoreSourceLayer.dismiss();
                    }
                    if (isShare){
                        share();
                    }
                    else {
                        saveAlbum();
                    }
                    bt_album_collect_save_photo.setVisibility(View.VISIBLE);
                    ll_save.setVisibility(View.INVISIBLE);
                }))
                .show();
        PreferenceUtil.put("isPro", true);
        isBuy = false;
    }

    /**
     * Bottom sheet offering a paid quick path and a free path behind a reward ad. When isShare is
     * set, its three texts are relabelled for sharing.
     */
    public void showAlbumDialog() {

        AnyLayer.with(this)
                .contentView(R.layout.dialog_albume_video)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.black99))
                .cancelableOnTouchOutside(false)
                .gravity(Gravity.BOTTOM)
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


                        // Kept so that a completed reward ad can close this sheet later.
                        albumDialogLayer = anyLayer;
                        TextView albumTitle = anyLayer.getView(R.id.tv_album);
                        Button albumCreate1 = anyLayer.getView(R.id.btn_album_create1);
                        Button albumCreate = anyLayer.getView(R.id.btn_album_create);
                        if (isShare) {
                            albumTitle.setText("分享给好友");
                            albumCreate1.setText("高级版 快速分享");
                            albumCreate.setText("免费分享");
                        }
                    }
                })
                .onClick(R.id.btn_album_create, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View view) {
                        // This dialog debounces with a 500 ms window on the same shared timestamp.
                        if (System.currentTimeMillis() - currentTime < 500) {
                            return;
                        } else {
                            currentTime = System.currentTimeMillis();
                        }
                        if (!CommonUtil.isNetworkAvailable(AlbumCollectActivity.this)) {
                            Toast.makeText(AlbumCollectActivity.this, "当前网络不可用，请连接网络", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        showLoadingDialog();
                        // Remembered so that onShowRewardVideo can close this sheet once the ad
                        // appears.
                        adAlbumDialogLayer = anyLayer;
                        loadRewardAd();


                    }
                })
                .onClick(R.id.iv_album_cancel, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View view) {
                        anyLayer.dismiss();
                    }
                })
                .onClick(R.id.btn_album_create1, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View view) {
                        if (System.currentTimeMillis() - currentTime < 500) {
                            return;
                        } else {
                            currentTime = System.currentTimeMillis();
                        }
                        // This local reads only the stored preference and hides the field of the
                        // same name. If the stored flag is already set, the tap does nothing.
                        boolean isPro = PreferenceUtil.getBoolean("isPro", false);
                        if (!isPro) {
                            showProDialog(false);
                            // The album sheet is closed one second later instead of at once, so
                            // the pay dialog opens before this sheet goes away.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    anyLayer.dismiss();
                                }
                            }, 1000);

                        }

                    }
                })
                .show();
    }


    /**
     * Closes the pay dialog if one is showing; nothing in this activity calls it.
     */
    public void hideAnyLayer() {
        if (proDialogLayer != null && proDialogLayer.isShow()) {
            proDialogLayer.dismiss();

        }
    }

    AnyLayer proDialogLayer = null;

    /**
     * Builds the bottom pay dialog each time it is called and keeps it in proDialogLayer, which
     * the purchase and restore callbacks dismiss. The taskPro argument only changes which
     * analytics events buy() sends.
     */
    public void showProDialog(boolean taskPro) {
        this.taskPro = taskPro;
        // Created outside the binder, so the four feature images are added to this list inside
        // bind.
        ArrayList<ProBean> proBeans = new ArrayList<>();

        proDialogLayer = AnyLayer.with(this)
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

                        TextView tvOldPrice = anyLayer.getContentView().findViewById(R.id.tv_pro_centre_38);
                        TextView tvPrice = anyLayer.getContentView().findViewById(R.id.tv_18);

                        // The displayed price comes from the same CommonUtil.getPrice() value that
                        // buy() charges.
                        tvPrice.setText(CommonUtil.getPrice());


                        ImageView iv_pro_centre_1 = anyLayer.getView(R.id.iv_pro_centre_1);
                        ImageView iv_pro_centre_2 = anyLayer.getView(R.id.iv_pro_centre_2);
                        ImageView iv_pro_centre_3 = anyLayer.getView(R.id.iv_pro_centre_3);
                        ImageView iv_pro_centre_4 = anyLayer.getView(R.id.iv_pro_centre_4);

                        LoopViewPager vp_pro = anyLayer.getView(R.id.vp_pro);

                        // 把需要显示的图片放入集合
                        ProBean proBean1 = new ProBean();
                        proBean1.setSrc(R.mipmap.icon_pro_privilege_1);
                        proBeans.add(proBean1);
                        ProBean proBean2 = new ProBean();
                        proBean2.setSrc(R.mipmap.icon_pro_privilege_4);
                        proBeans.add(proBean2);
                        ProBean proBean3 = new ProBean();
                        proBean3.setSrc(R.mipmap.icon_pro_privilege_3);
                        proBeans.add(proBean3);
                        ProBean proBean4 = new ProBean();
                        proBean4.setSrc(R.mipmap.icon_pro_privilege_2);
                        proBeans.add(proBean4);

                        ProAdapter proAdapter = new ProAdapter(proBeans, AlbumCollectActivity.this);
                        vp_pro.setAdapter(proAdapter);
                        // 设置无限轮播
                        vp_pro.setLooperPic(true);
                        // 设置页面监听
                        vp_pro.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {

                            }

                            //设置小圆点
                            @Override
                            public void onPageSelected(int position) {

                                // Each page change resets all four dots to white and marks one
                                // black. Positions 0 to 3 map to dots 1 to 4; any other position
                                // leaves every dot white.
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
                        });


                        // Drawn with a strike-through next to the real price. The value comes from
                        // the remote "original_price" parameter, with "40" as the fallback, plus a
                        // currency suffix.
                        tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                        tvOldPrice.setText(BFYConfig.getOtherParamsForKey("original_price", "40") + "元");

                        ConstraintLayout clOneMonthPro = anyLayer.getView(R.id.cl_one_month_pro);
                        // The one-month plan row is hidden, so only the main plan can be bought
                        // from here.
                        clOneMonthPro.setVisibility(View.INVISIBLE);

                        Button btBuy = anyLayer.getView(R.id.bt_pro_buy);
                        addScaleTouch(btBuy);
                    }
                })
                .onClick(R.id.cl_theme_cancel, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View view) {
                        anyLayer.dismiss();
                    }
                })
                .onClick(R.id.tv_restore, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View view) {
                        // The restore, terms, privacy and buy buttons use a 1000 ms window on the
                        // shared debounce timestamp.
                        if (System.currentTimeMillis() - currentTime < 1000) {
                            return;
                        } else {
                            currentTime = System.currentTimeMillis();
                        }
                        // Saved before restore() so that showGoPro can close this dialog after the
                        // restore succeeds.
                        restoreSourceLayer = anyLayer;
                        restore();
                    }
                })
                .onClick(R.id.tv_pro_use, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View view) {
                        if (System.currentTimeMillis() - currentTime < 1000) {
                            return;
                        } else {
                            currentTime = System.currentTimeMillis();
                        }
                        BFYMethod.openUrl(AlbumCollectActivity.this, UrlType.UrlTypeUserAgreement);
                    }
                })
                .onClick(R.id.tv_pro_policy, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View view) {
                        if (System.currentTimeMillis() - currentTime < 1000) {
                            return;
                        } else {
                            currentTime = System.currentTimeMillis();
                        }
                        BFYMethod.openUrl(AlbumCollectActivity.this, UrlType.UrlTypePrivacy);
                    }
                })
                .onClick(R.id.bt_pro_buy, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View view) {
                        if (System.currentTimeMillis() - currentTime < 1000) {
                            return;
                        } else {
                            currentTime = System.currentTimeMillis();
                        }

                        checkToPay();
                    }
                });
        proDialogLayer.show();
    }

    private boolean isBuy = false;

    /**
     * Always returns true after starting the purchase; the result comes back through buy()'s pay
     * callback.
     */
    public boolean checkToPay() {

        buy();
        return true;
    }

    /**
     * Asks the pay library to restore an earlier purchase. Only a success callback is given, so a
     * failed restore leaves every dialog as it is.
     */
    public void restore() {

        PayUtil.restorePay(this, new PayListener.GetPayResult() {
            @Override
            public void onSuccess() {
                if (proDialogLayer != null && proDialogLayer.isShow()) {
                    proDialogLayer.dismiss();
                }
                PreferenceUtil.put("isPro", true);

                showGoPro();
            }
        });

    }

    /**
     * Picks the same source file that initVideoPlayer and share() use, then copies it to shared
     * storage once write permission is held.
     */
    public void saveAlbum() {
        File video;
        if (musicSuccess) {
            video = new File(CommonUtil.getAppPath(this) , "test1" + ".mp4");
        } else {
            video = new File(CommonUtil.getAppPath(this), "test8" + ".mp4");
        }
        // Request code 1 matches the case in onRequestPermissionsResult that calls this method
        // again.
        int REQUEST_EXTERNAL_STORAGE = 1;
        String[] PERMISSIONS_STORAGE = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        int permission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    this,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            );
            return; // onRequestPermissionsResult saves once it is granted
        }


        try {

            saveMp4ToAlbum(video);

        } catch (ParseException e) {
            e.printStackTrace();
            CommonUtil.showToast(this, "存入相册失败");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (vv_album_complete != null) {
            // A nonzero position means playback had started before the activity paused. The
            // background and fullscreen state are reset, but playback is not resumed.
            if (playPosition != 0) {

                Log.e("33", "5");
                if (!"".equals(PreferenceUtil.getString("theme",""))){
                    csl_album_main.setBackgroundResource(R.drawable.bg_amend_info);
                }
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (vv_album_complete != null) {
            // The position is recorded before any pause so that onResume can tell whether playback
            // had begun.
            playPosition = vv_album_complete.getCurrentPosition();
        }
        // Leaving the screen mid-play stops the video and shows the cover and play icon again, so
        // the user restarts playback by tapping.
        if (vv_album_complete != null && vv_album_complete.isPlaying()) {

            vv_album_complete.resume();
            vv_album_complete.pause();
            cl_album_complete.setVisibility(View.INVISIBLE);
            iv_album_play.setVisibility(View.VISIBLE);
            isFirst = true;
            iv_album_first_photo.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (vv_album_complete != null) {
            // suspend() releases the player's resources, and the ad library gets its own cleanup
            // call.
            vv_album_complete.suspend();
        }
        BFYAdMethod.onDestroy();
    }

    /**
     * Sends analytics, then starts payment at CommonUtil.getPrice(). On success it closes the pay
     * dialog, stores the pro flag and opens showGoPro, which runs the pending save or share when
     * its button is tapped.
     */
    public void buy() {
        if (taskPro) {
            CommonUtil.tencentAnalytics(this, "one_13");
        }
        MobclickAgent.onEvent(this, "019_1.3.0_paid5");
        PayUtil.pay(this, CommonUtil.getPrice(), new PayListener.GetPayResult() {
            @Override
            public void onSuccess() {
                MobclickAgent.onEvent(AlbumCollectActivity.this, "020_1.3.0_paid6");
                if (proDialogLayer != null && proDialogLayer.isShow()) {
                    proDialogLayer.dismiss();
                }
                PreferenceUtil.put("isPro", true);

                showGoPro();
                if (taskPro) {
                    CommonUtil.tencentAnalytics(AlbumCollectActivity.this, "one_14");
                }
            }
        });
    }

    StringBuilder mFormatBuilder;
    Formatter mFormatter;

    /**
     * Only sets the path; playback waits for a tap or the first-entry auto start in initView.
     */
    private void initVideoPlayer() {
        Log.e("getAppPath", CommonUtil.getAppPath(this));
        File cacheFile;
        if (musicSuccess) {
            cacheFile = new File(CommonUtil.getAppPath(this), "test1" + ".mp4");
        } else {
            cacheFile = new File(CommonUtil.getAppPath(this), "test8" + ".mp4");
        }
        String videoPath = cacheFile.getPath();
        vv_album_complete.setVideoPath(videoPath);
    }


    private boolean saveVideo = false;

    /**
     * Copies the source video to mytest.mp4 in the shard folder on the SD card, replacing any
     * earlier copy. It then asks the media scanner to index the new file.
     */
    public void saveMp4ToAlbum(File source) {
        String video = CommonUtil.getSDCardPath() + "/shard/mytest.mp4";
        File file = new File(CommonUtil.getSDCardPath() + "/shard", "mytest" + ".mp4");
        if (file.exists())
            file.delete();
        file.getParentFile().mkdirs(); // the folder exists only once a poster was saved
        // Copies in 1 KB chunks. read() returns -1 only at end of file, so the loop ends there; a
        // source of zero bytes produces an empty copy.
        byte[] buffer = new byte[1024];
        int byteRead = 0;
        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            fis = new FileInputStream(source);
            fos = new FileOutputStream(video);
            while ((byteRead = fis.read(buffer)) >= 0) {
                fos.write(buffer, 0, byteRead);
            }
            fis.close();
            fos.close();

            // Set only after both streams close cleanly. From then on the save buttons in
            // onViewClicked stop at a toast.
            saveVideo = true;
            CommonUtil.showToast(this, "存入相册成功");
        } catch (IOException e) {
            e.printStackTrace();
            CommonUtil.showToast(this, "存入相册失败");
            // Returning here skips the media-scan broadcast, so a failed copy is never indexed.
            return;
        } finally {
            try {
                // Runs on both paths, including after the normal close above; closing an already
                // closed file stream again does nothing.
                if (fis != null) fis.close();
                if (fos != null) fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        //刷新媒体库
        this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + video)));

    }

    /**
     * Shares the same source file that saveAlbum copies, not the SD card copy.
     */
    public void share() {

        File path;
        if (musicSuccess) {
            path = new File(CommonUtil.getAppPath(this), "test1" + ".mp4");
        } else {
            path = new File(CommonUtil.getAppPath(this), "test8" + ".mp4");
        }

        Uri uri;
        // The authority is the package name plus ".fileprovider", which has to match a
        // FileProvider declared for this app; otherwise getUriForFile throws.
        uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", path);
        Intent intent = new Intent();
        // Grants the receiving app access to the content URI, since it cannot read the app-private
        // path directly.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("video/*");

        intent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(intent);

    }

    private AnyLayer loadingDialog = null;

    /**
     * Blocking overlay that cannot be closed by touch or the back key; only the reward-ad
     * callbacks or the 5-second timeout dismiss it.
     */
    private void showLoadingDialog() {
        loadingDialog = AnyLayer.with(this)
                .contentView(R.layout.dialog_loading)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.black50));
        loadingDialog.show();
    }

    /**
     * Set by onShowRewardVideo and cleared at the start of each load; the timeout reads it to tell
     * whether the ad appeared.
     */
    boolean adShown = false;

    /**
     * Requests a reward ad and starts a 5-second timer in parallel. If the ad has not appeared
     * when the timer fires, the timer's fallback runs instead. A completed view runs the pending
     * save or share through onCloseRewardVideo.
     */
    private void loadRewardAd() {
        adShown = false;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // The Handler is created on the main thread in this method, so runOnUiThread here
                // runs the block immediately.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {


                        if (!adShown) {
                            // With retryCount at 100 the user only gets an error toast. At 101 the
                            // pending save or share runs as if the ad had been watched, and the
                            // counter goes back to 100.
                            if (retryCount == 100) {
                                CommonUtil.showToast(AlbumCollectActivity.this, "数据异常，请重试");
                            } else if (retryCount == 101) {
                                if (adAlbumDialogLayer != null && adAlbumDialogLayer.isShow()) {
                                    adAlbumDialogLayer.dismiss();
                                }
                                if (isShare) {
                                    share();
                                } else {
                                    saveAlbum();
                                }
                                if (albumDialogLayer != null && albumDialogLayer.isShow()) {
                                    albumDialogLayer.dismiss();
                                }
                                retryCount = 100;
                            }


                            // Dismissed only when the ad never appeared. If it did appear,
                            // onShowRewardVideo has already closed the overlay.
                            if (loadingDialog != null && loadingDialog.isShow())
                                loadingDialog.dismiss();

                        }
                    }
                });
            }
        }, 5000);
        BFYAdMethod.showRewardVideoAd(this, true, BFYConfig.getAdServer(), CommonUtil.getAdJson(), new RewardVideoAdCallBack() {
            @Override
            public void onShowRewardVideo(boolean isLoadVideo) {
                // Once the ad is on screen, the album sheet that started the load is closed along
                // with the loading overlay, and adShown stops the timeout fallback.
                if (adAlbumDialogLayer != null && adAlbumDialogLayer.isShow()) {
                    adAlbumDialogLayer.dismiss();
                }
                adShown = true;
                if (loadingDialog != null && loadingDialog.isShow()) {
                    loadingDialog.dismiss();
                }
                MobclickAgent.onEvent(AlbumCollectActivity.this, "022_1.3.0_ad4");
            }

            @Override
            public void onCloseRewardVideo(boolean isCompleteView) {
                // The reward is given only for a fully watched ad. Closing early shows a toast and
                // leaves the save or share undone.
                if (isCompleteView) {
                    adVideoComplete = true;
                    MobclickAgent.onEvent(AlbumCollectActivity.this, "023_1.3.0_function12");
                    if (adVideoComplete) {
                        adVideoComplete = false;
                        if (isShare) {
                            share();
                        } else {
                            saveAlbum();
                        }
                        if (albumDialogLayer != null && albumDialogLayer.isShow()) {
                            albumDialogLayer.dismiss();
                        }
                        if (loadingDialog != null && loadingDialog.isShow())
                            loadingDialog.dismiss();
                    }

                } else {
                    CommonUtil.showToast(AlbumCollectActivity.this, "未看完，不能获得奖励！");
                }
            }

            @Override
            public void onGetReward(boolean isVerify, int reward, String rewardName, int errCode, String errMsg) {

            }

            @Override
            public void onErrorRewardVideo(boolean isError, String platform, int errCode, boolean isReward) {
                // Calls with isError false are ignored. Otherwise errCode goes to analytics under
                // one of two keys, chosen by whether platform equals "tt".
                if (!isError) {
                    return;
                }
                HashMap<String, String> map = new HashMap<>();
                String code = platform.equals("tt") ? "chuanshanjia" : "youlianghui";
                map.put(code, String.valueOf(errCode));
                MobclickAgent.onEvent(AlbumCollectActivity.this, "ad_error", map);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // An empty permissions array, which happens when the request is cancelled, skips every
        // case.
        if (permissions.length > 0) {
            switch (requestCode) {
                case 1:
                    // Code 1 comes from saveAlbum and checks the live permission state rather than
                    // grantResults before saving again.
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        saveAlbum();
                    }
                    break;
                case 6:
                    // Code 6 comes from initView; only a granted result sets the video path,
                    // otherwise the player stays empty.
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        initVideoPlayer();
                    } else {
                        CommonUtil.showToast(this, "你拒绝了这个权限");
                    }
                 break;
                case 2:
                    // Codes 2 and 3 need the phone-state permission before buying or restoring;
                    // when it is denied the user is pointed to system settings.
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                        buy();
                    } else {
                        CommonUtil.showToast(this, "该功能需要系统电话权限，请前往设置开启");
                    }
                  break;
                case 3:
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                        restore();
                    } else {
                        CommonUtil.showToast(this, "该功能需要系统电话权限，请前往设置开启");
                    }
                   break;
                default:
                    break;
            }
        }
    }
}
