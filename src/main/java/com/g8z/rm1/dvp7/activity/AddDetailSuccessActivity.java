/*
 * Shows a photo record passed in the launching intent's extras (title, remark, address, time,
 * photo path) laid out in one of twelve poster templates, and lets the user save it to the
 * gallery, share it, or delete the record. A template choice flows from clickBottomMb into
 * photoShareType. pushUi copies it into currentShareType and shows the matching container. The
 * save paths capture cl_share_view and mark that index in savedTemplates. Templates that are not
 * free are unlocked by a rewarded video with a 5 second watchdog, and the pro dialog routes to
 * PayUtil purchase or restore. One shared currentTime timestamp debounces most taps on the screen.
 */
package com.g8z.rm1.dvp7.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.ParseException;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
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
import com.fadai.particlesmasher.ParticleSmasher;
import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.adapter.BabyMbAdapter;
import com.g8z.rm1.dvp7.adapter.ProAdapter;
import com.g8z.rm1.dvp7.base.BaseActivity;
import com.g8z.rm1.dvp7.bean.ProBean;
import com.g8z.rm1.dvp7.bean.UserRecordInfo;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.DialogClickInterface;
import com.g8z.rm1.dvp7.utils.GlideRoundTransform;
import com.g8z.rm1.dvp7.utils.NotifyUtil;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;
import com.g8z.rm1.dvp7.utils.TaskDialogUtil;
import com.g8z.rm1.dvp7.view.LoopViewPager;
import com.plattysoft.leonids.ParticleSystem;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.LitePal;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class AddDetailSuccessActivity extends BaseActivity {
    @BindView(R.id.iv_guide_animal)
    ImageView iv_guide_animal;
    @BindView(R.id.cl_guide)
    ConstraintLayout cl_guide;
    @BindView(R.id.cl_detail_success_sign_pro)
    ConstraintLayout cl_detail_success_sign_pro;
    @BindView(R.id.rc_bottom_mb)
    RecyclerView rc_bottom_mb;
    @BindView(R.id.cl_share_view)
    ConstraintLayout cl_share_view;
    @BindView(R.id.ll_tips)
    LinearLayout ll_tips;
    @BindView(R.id.iv_tips)
    ImageView iv_tips;
    @BindView(R.id.cl_show_ad_over_tips)
    ConstraintLayout cl_show_ad_over_tips;
    @BindView(R.id.cl_middle)
    ConstraintLayout cl_middle;

    @BindView(R.id.cl_add_detail_save_or_share)
    ConstraintLayout cl_add_detail_save_or_share;
    @BindView(R.id.cl_add_detail_success_bottom)
    ConstraintLayout cl_add_detail_success_bottom;

    @BindView(R.id.tv_detail_success_title)
    TextView tv_detail_success_title;
    @BindView(R.id.cl_detail_success_sign)
    ConstraintLayout cl_detail_success_sign;
    @BindView(R.id.csl_add_detail_main)
    ConstraintLayout csl_add_detail_main;
    @BindView(R.id.tv_detail_success_remake)
    TextView tv_detail_success_remake_content;
    @BindView(R.id.tv_detail_success_address)
    TextView tv_detail_success_remake_address;
    @BindView(R.id.tv_detail_success_remake_time)
    TextView tv_detail_success_remake_time;
    @BindView(R.id.iv_detail_success_picture)
    ImageView iv_detail_success_picture;
    @BindView(R.id.iv_detail_success_picture_10)
    ImageView iv_detail_success_picture_10;
    @BindView(R.id.iv_detail_success_picture_11)
    ImageView iv_detail_success_picture_11;
    @BindView(R.id.iv_detail_success_picture_2)
    ImageView iv_detail_success_picture_2;

    @BindView(R.id.iv_detail_success_picture_3)
    ImageView iv_detail_success_picture_3;
    @BindView(R.id.iv_detail_success_picture_4)
    ImageView iv_detail_success_picture_4;
    @BindView(R.id.iv_detail_success_picture_5)
    ImageView iv_detail_success_picture_5;
    @BindView(R.id.iv_detail_success_picture_6)
    ImageView iv_detail_success_picture_6;
    @BindView(R.id.iv_detail_success_picture_7)
    ImageView iv_detail_success_picture_7;
    @BindView(R.id.iv_detail_success_picture_8)
    ImageView iv_detail_success_picture_8;
    @BindView(R.id.iv_detail_success_picture_9)
    ImageView iv_detail_success_picture_9;
    @BindView(R.id.iv_detail_success_picture_1)
    ImageView iv_detail_success_picture_1;
    @BindView(R.id.tv_detail_success_remake_time_1)
    TextView tv_detail_success_remake_time_1;
    @BindView(R.id.tv_detail_success_remake_time_10)
    TextView tv_detail_success_remake_time_10;
    @BindView(R.id.tv_detail_success_remake_time_11)
    TextView tv_detail_success_remake_time_11;
    @BindView(R.id.tv_detail_success_remake_time_2)
    TextView tv_detail_success_remake_time_2;

    @BindView(R.id.tv_detail_success_remake_time_2_2)
    TextView tv_detail_success_remake_time_2_2;
    @BindView(R.id.tv_detail_success_remake_time_9)
    TextView tv_detail_success_remake_time_9;
    @BindView(R.id.tv_detail_success_remake_time_8)
    TextView tv_detail_success_remake_time_8;
    @BindView(R.id.tv_detail_success_remake_time_7)
    TextView tv_detail_success_remake_time_7;
    @BindView(R.id.tv_detail_success_remake_time_6)
    TextView tv_detail_success_remake_time_6;
    @BindView(R.id.tv_detail_success_remake_time_5)
    TextView tv_detail_success_remake_time_5;
    @BindView(R.id.tv_detail_success_remake_time_4)
    TextView tv_detail_success_remake_time_4;
    @BindView(R.id.tv_detail_success_remake_time_3)
    TextView tv_detail_success_remake_time_3;
    @BindView(R.id.tv_detail_success_remake_time_3_3)
    TextView tv_detail_success_remake_time_3_3;
    @BindView(R.id.tv_detail_success_title_9)
    TextView tv_detail_success_title_9;
    @BindView(R.id.tv_detail_success_title_8)
    TextView tv_detail_success_title_8;
    @BindView(R.id.tv_detail_success_title_7)
    TextView tv_detail_success_title_7;
    @BindView(R.id.tv_detail_success_title_6)
    TextView tv_detail_success_title_6;
    @BindView(R.id.tv_detail_success_title_5)
    TextView tv_detail_success_title_5;
    @BindView(R.id.tv_detail_success_title_3)
    TextView tv_detail_success_title_3;
    @BindView(R.id.tv_detail_success_title_3_3)
    TextView tv_detail_success_title_3_3;
    @BindView(R.id.tv_detail_success_title_4)
    TextView tv_detail_success_title_4;
    @BindView(R.id.tv_detail_success_title_4_4)
    TextView tv_detail_success_title_4_4;

    @BindView(R.id.tv_detail_success_title_11)
    TextView tv_detail_success_title_11;
    @BindView(R.id.tv_detail_success_title_10)
    TextView tv_detail_success_title_10;
    @BindView(R.id.tv_detail_success_title_2)
    TextView tv_detail_success_title_2;
    @BindView(R.id.tv_detail_success_title_2_2)
    TextView tv_detail_success_title_2_2;

    @BindView(R.id.tv_detail_success_title_1)
    TextView tv_detail_success_title_1;
    @BindView(R.id.tv_detail_success_title_1_1)
    TextView tv_detail_success_title_1_1;
    /**
     * cl_share_view_pro_1 to _11 hold the eleven non-plain templates. pushUi maps photoShareType
     * 1..5 to containers _7.._11 and 6..11 to _1.._6.
     */
    @BindView(R.id.cl_share_view_pro_1)
    ConstraintLayout cl_share_view_pro_1;
    @BindView(R.id.cl_share_view_pro_2)
    ConstraintLayout cl_share_view_pro_2;
    @BindView(R.id.cl_share_view_pro_3)
    ConstraintLayout cl_share_view_pro_3;
    @BindView(R.id.cl_share_view_pro_4)
    ConstraintLayout cl_share_view_pro_4;
    @BindView(R.id.cl_share_view_pro_5)
    ConstraintLayout cl_share_view_pro_5;
    @BindView(R.id.cl_share_view_pro_6)
    ConstraintLayout cl_share_view_pro_6;
    @BindView(R.id.cl_share_view_pro_7)
    ConstraintLayout cl_share_view_pro_7;
    @BindView(R.id.cl_share_view_pro_8)
    ConstraintLayout cl_share_view_pro_8;
    @BindView(R.id.cl_share_view_pro_9)
    ConstraintLayout cl_share_view_pro_9;
    @BindView(R.id.cl_share_view_pro_10)
    ConstraintLayout cl_share_view_pro_10;
    @BindView(R.id.cl_share_view_pro_11)
    ConstraintLayout cl_share_view_pro_11;

    @BindView(R.id.tv_add_success)
    TextView tv_add_success;

    @BindView(R.id.tv_detail_success_delete)
    TextView tv_detail_success_delete;
    @BindView(R.id.tv_detail_success_back_home)
    TextView tv_detail_success_back_home;

    @BindView(R.id.tv_detail_success_save_share)//去分享按钮
            TextView tv_detail_success_save_share;
    @BindView(R.id.iv_add_detail_success_back)//返回按钮
            ImageView iv_add_detail_success_back;
    @BindView(R.id.bt_detail_success_save_photo)
    Button bt_detail_success_save_photo;//保存相册按钮


    /**
     * These values are copied from the extras Title, Remake, PhotoAddress, RemakeAddress and Time
     * in initView. pushUi rewrites the template texts from them each time a template is shown.
     */
    String title,
            remake,
            photoAddress,
            remakeAddress,
            time;
    /**
     * While true, onKeyDown swallows Back and Home. It is cleared after a completed reward video
     * and can be set through setBanBack.
     */
    boolean banBack = false;
    private boolean isBuy = false;

    private ParticleSmasher smasher;
    private AnyLayer adTipsAnyLayer, adOverTipsAnyLayer;//看广告弹窗


    /**
     * Holds the Save extra. True keeps the plain layout with template 0 and makes onPause store
     * currentShareType on the last record. False rebuilds the template passed as photoShareType.
     */
    private boolean save;
    private BabyMbAdapter mbAdapter;
    /**
     * Set by showProDialog. When true, buy sends the one_13 analytics event before paying and
     * one_14 after a successful payment.
     */
    private boolean taskPro;
    AnyLayer proDialogLayer = null;
    /**
     * currentShareType is the template on screen and is set only by pushUi. photoShareType is the
     * one requested, from the intent extra or the bottom list, and may run ahead of it while a
     * reward video is pending.
     */
    int currentShareType = 0;
    int photoShareType = 0;
    /**
     * Time of the last accepted tap, shared by onViewClick, clickBottomMb and the pro dialog
     * links. Example: a save tap accepted at 10000 ms stores 10000, so a template tap at 10300 ms
     * falls inside clickBottomMb's 400 ms window and is dropped.
     */
    private long currentTime = 0;
    /**
     * Holds the last JPEG encoding of the photo. It is replaced whenever decodeFile succeeds in
     * initView or pushUi, and stays this 1024-byte array until a decode succeeds.
     */
    byte[] photoBytes = new byte[1024];
    /**
     * 100 is the resting value. A first watchdog timeout in loadRewardAd shows a retry toast and
     * moves it to 101. A second timeout at 101 applies the template through pushUi and returns it
     * to 100, as a completed video also does.
     */
    private int retryCount = 100;
    /**
     * One saved flag per template index 0..11, read and set through currentShareType. Each
     * template can be saved once for the life of this activity instance.
     */
    private List<Boolean> savedTemplates = new ArrayList<Boolean>() {
        {
            add(false);
            add(false);
            add(false);
            add(false);
            add(false);
            add(false);
            add(false);
            add(false);
            add(false);
            add(false);
            add(false);
            add(false);
        }
    };
    /**
     * Set by onShowRewardVideo. The watchdog in loadRewardAd acts only while it is false.
     */
    private boolean adShown = false;
    private ImageView iv_rote;
    /**
     * Filled by saveShare. topBitmap is a second capture of cl_share_view. sharePicName is the
     * file name SavePhoto returned (null on failure), and the share button puts it into the stream
     * URI.
     */
    Bitmap topBitmap;
    String sharePicName;
    /**
     * Holds the layer from showLoadingDialog. Whichever of onShowRewardVideo, the watchdog or
     * onCloseRewardVideo runs first dismisses it, and the isShow checks turn the later calls into
     * no-ops.
     */
    private AnyLayer loadingDialog;


    @Override
    protected int getLayout() {
        return R.layout.activity_add_detail_success;
    }

    /**
     * Reads the record from the extras and fills the plain layout. When Save is false it switches
     * to the stored template straight away.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        // With no extras there is no record to show, so the activity closes before any field is
        // read.
        Bundle bundle = this.getIntent().getExtras();
        if (bundle == null) {
            finish();
            return;
        }
        title = bundle.getString("Title");
        remake = bundle.getString("Remake");
        photoAddress = bundle.getString("PhotoAddress");
        remakeAddress = bundle.getString("RemakeAddress");
        time = bundle.getString("Time");
        save = bundle.getBoolean("Save");
        addScaleTouch(tv_detail_success_save_share);
        addScaleTouch(tv_detail_success_delete);
        addScaleTouch(bt_detail_success_save_photo);
        addScaleTouch(tv_detail_success_back_home);
        addScaleTouch(iv_add_detail_success_back);
        // The guide overlay keeps showing on each visit until the user taps cl_guide, which stores
        // isSuccessGuideShow=true.
        if (!PreferenceUtil.getBoolean("isSuccessGuideShow", false)) {
            cl_guide.setVisibility(View.VISIBLE);
            startGuideAnimation();
        } else {
            cl_guide.setVisibility(View.INVISIBLE);
        }
        // The adapter must exist before pushUi runs, because pushUi calls mbAdapter.pushData. In
        // the Save=false branch below, pushUi runs right away.
        mbAdapter = new BabyMbAdapter(this);
        rc_bottom_mb.setAdapter(mbAdapter);
        // Save=false shows the stored template and replaces the share and home controls with
        // delete and back. Save=true keeps template 0 in cl_middle, with currentShareType left at
        // 0.
        if (!save) {
            photoShareType = bundle.getInt("photoShareType");
            hideTemplates();
            pushUi();
            tv_detail_success_save_share.setVisibility(View.GONE);
            tv_detail_success_delete.setVisibility(View.VISIBLE);
            iv_add_detail_success_back.setVisibility(View.VISIBLE);
            tv_add_success.setVisibility(View.GONE);
            tv_detail_success_back_home.setVisibility(View.GONE);
            cl_add_detail_save_or_share.setVisibility(View.VISIBLE);
            cl_add_detail_success_bottom.setVisibility(View.GONE);

        } else {

            hideTemplates();
            cl_middle.setVisibility(View.VISIBLE);
        }

        // An empty address or time hides its line in the plain layout. The text is still set just
        // below.
        if (remakeAddress.equals("")) {
            tv_detail_success_remake_address.setVisibility(View.GONE);
        }

        if (time.equals("")) {
            tv_detail_success_remake_time.setVisibility(View.GONE);
        }
        tv_detail_success_title.setText(title);

        tv_detail_success_remake_content.setText(remake);
        tv_detail_success_remake_address.setText(remakeAddress);
        tv_detail_success_remake_time.setText(time);
        //这里加入非法判断
        Bitmap bitmap = BitmapFactory.decodeFile(photoAddress);
        if (bitmap != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);//100是不压缩
            photoBytes = baos.toByteArray();
            Glide.with(this).load(photoBytes).//添加显示路径，图片或者String类型的网络路径
                    transform(new GlideRoundTransform(this, 4)).//用来设置圆角大小
                    into(iv_detail_success_picture);

        }

        // Created here so that showAdOverTipsDialog and the reward close handler can explode and
        // then restore ll_tips.
        smasher = new ParticleSmasher(this);
    }

    /**
     * Called only from initView while the guide is visible.
     */
    private void startGuideAnimation() {

        AnimationSet animationSet = new AnimationSet(true);
        // Pulses between 100% and 80% size around the point at 80% of the view's width and height.
        // It repeats forever and each repeat reverses, so the image eases back and forth until
        // clearAnimation.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.8f, 1.0f, 0.8f, Animation.RELATIVE_TO_SELF, 0.8f, Animation.RELATIVE_TO_SELF, 0.8f);
        scaleAnimation.setDuration(800);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        scaleAnimation.setRepeatMode(Animation.REVERSE);


        //减速插值器
        scaleAnimation.setInterpolator(this, android.R.anim.decelerate_interpolator);
        animationSet.addAnimation(scaleAnimation);
        iv_guide_animal.startAnimation(animationSet);
    }

    @OnClick({R.id.tv_detail_success_save_share,
            R.id.tv_detail_success_delete
            , R.id.tv_detail_success_back_home,
            R.id.iv_add_detail_success_back,
            R.id.bt_detail_success_save_photo,
            R.id.bt_detail_success_share,
            R.id.cl_guide,
            R.id.cl_show_ad_over_tips})
    public void onViewClick(View view) {
        // Each branch matches an id in the @OnClick list above. The 1000 ms debounces share
        // currentTime with clickBottomMb and the pro dialog.
        switch (view.getId()) {
            case R.id.cl_show_ad_over_tips:
                cl_show_ad_over_tips.setVisibility(View.INVISIBLE);
                break;
            case R.id.tv_detail_success_back_home:


                finish();
                break;
            case R.id.tv_detail_success_save_share:

                // A tap less than 1000 ms after the last accepted one is dropped. Example: a tap
                // accepted at 5000 ms blocks every tap until 6000 ms.
                if (System.currentTimeMillis() - currentTime < 1000) return;
                currentTime = System.currentTimeMillis();

                // Saving is tracked per template: savedTemplates has one flag per photoShareType
                // 0..11, and saveShare sets the flag for currentShareType. A currentShareType
                // outside 0..11 would throw IndexOutOfBoundsException here.
                if (savedTemplates.get(currentShareType)) {
                    CommonUtil.showToast(this, "图片已保存");
                } else {
                    saveShare();
                }
                break;
            // The save-to-album button uses the same permission gate and per-template check as
            // saveShare. It only writes the file and leaves sharePicName and topBitmap unchanged.
            case R.id.bt_detail_success_save_photo:
                if (System.currentTimeMillis() - currentTime < 1000) return;
                currentTime = System.currentTimeMillis();
                // Without write permission nothing is saved. The first time, a notice dialog
                // appears and storage is requested from onKnow. After that only a toast appears,
                // because savePhotoAlbumQuest stays true.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    if (!PreferenceUtil.getBoolean("savePhotoAlbumQuest", false)) {
                        PreferenceUtil.put("savePhotoAlbumQuest", true);
                        NotifyUtil.setHomePermission(this, 6, new DialogClickInterface() {
                            @Override
                            public void onKnow() {
                                NotifyUtil.closeNoticeDialog();
                                // Request code 1, as saveShare asks: code 2 is the buy request.
                                ActivityCompat.requestPermissions(AddDetailSuccessActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                            }

                            @Override
                            public void onRefused() {
                                NotifyUtil.closeNoticeDialog();
                            }
                        });
                    } else {
                        CommonUtil.showToast(this, "保存相册，需要开启存储权限");

                    }
                    return;
                }

                // Tracked per template, as the share button does: a template saved by either
                // button is refused, another template can still be saved.
                if (savedTemplates.get(currentShareType)) {
                    CommonUtil.showToast(this, "图片已保存");

                } else {
                    try {
                        SavePhoto savePhoto = new SavePhoto(this);
                        String picName;
                        // Template 0 is captured with cl_detail_success_sign visible, the others
                        // with cl_detail_success_sign_pro. The sign is shown only for the
                        // synchronous draw and hidden again right after it.
                        if (currentShareType == 0) {
                            cl_detail_success_sign.setVisibility(View.VISIBLE);
                            picName = savePhoto.saveBitmapFromView(cl_share_view);
                            cl_detail_success_sign.setVisibility(View.INVISIBLE);

                        } else {
                            cl_detail_success_sign_pro.setVisibility(View.VISIBLE);
                            picName = savePhoto.saveBitmapFromView(cl_share_view);

                            cl_detail_success_sign_pro.setVisibility(View.INVISIBLE);
                        }
                        // A null name means SavePhoto caught an IOException. The flag stays false,
                        // so a later tap can try again.
                        if (picName == null) {
                            CommonUtil.showToast(this, "存入相册失败");
                            break;
                        }
                        CommonUtil.showToast(this, "存入相册成功");
                        savedTemplates.set(currentShareType, true);
                    } catch (ParseException e) {
                        e.printStackTrace();
                        CommonUtil.showToast(this, "存入相册失败");

                    }


                }
                break;


            case R.id.bt_detail_success_share:
                // Saves the poster as saveShare does, then hands the saved file to the share sheet.
                saveShare();
                // The share is skipped when no capture has set sharePicName, for example after a
                // failed save or after a permission refusal before any save.
                if (sharePicName == null) break;
                // FileProvider builds the URI with authority packageName + ".fileprovider" for the
                // file /shard/sharePicName under the SD card path. FLAG_GRANT_READ_URI_PERMISSION
                // lets the chosen app read it.
                Intent send = new Intent(Intent.ACTION_SEND).setType("image/png").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        .putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider",
                                new File(CommonUtil.getSDCardPath() + "/shard", sharePicName)));
                startActivity(Intent.createChooser(send, "分享"));
                break;
            case R.id.tv_detail_success_delete:
                // Deletes every record with this photo path, then sets result RESULT_OK and
                // the pushRemake and newBuildVideo flags before closing.
                LitePal.deleteAll(UserRecordInfo.class, " photoAddress=? ", photoAddress);
                setResult(RESULT_OK, new Intent());
                CommonUtil.showToast(this, "删除成功");
                PreferenceUtil.put("pushRemake", true);
                PreferenceUtil.put("newBuildVideo", true);
                finish();
                break;
            case R.id.iv_add_detail_success_back:
                finish();
                break;
            // Closes the guide for good and stops the endless pulse started in
            // startGuideAnimation.
            case R.id.cl_guide:
                cl_guide.setVisibility(View.INVISIBLE);
                PreferenceUtil.put("isSuccessGuideShow", true);
                iv_guide_animal.clearAnimation();


        }
    }

    /**
     * Entry point for a template choice, with its index and whether it can be used directly.
     * photoShareType is set before the branch, so either pushUi now or the reward callback later
     * shows this index. currentShareType changes only when pushUi runs. The 400 ms debounce shares
     * currentTime with the buttons.
     */
    public void clickBottomMb(int type, boolean isPro) {


        if (System.currentTimeMillis() - currentTime < 400) return;
        currentTime = System.currentTimeMillis();


        photoShareType = type;


        if (isPro) {
            pushUi();
        } else {
            showAddDetailDialog();
        }
    }

    /**
     * Shows the ad notice, then after 1500 ms closes it. If the network is up, it shows the
     * loading layer and requests the reward video. The whole delayed step is skipped when
     * cl_middle is null.
     */
    private void showAddDetailDialog() {
        MobclickAgent.onEvent(this, "008_1.3.0_function6");


        showAdTipsDialog();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The notice is dismissed only if it is still showing.
                if (adTipsAnyLayer != null && adTipsAnyLayer.isShow()) {
                    adTipsAnyLayer.dismiss();
                }
                if (cl_middle != null) {
                    if (!CommonUtil.isNetworkAvailable(AddDetailSuccessActivity.this)) {//手机网络不可用
                        Toast.makeText(AddDetailSuccessActivity.this, "当前网络不可用，请连接网络", Toast.LENGTH_SHORT).show();
                    } else {
                        CommonUtil.tencentAnalytics(AddDetailSuccessActivity.this, "one_03");
                        showLoadingDialog();
                        loadRewardAd();
                    }
                }
            }
        }, 1500);


    }

    /**
     * The user cannot close this layer. bindData stores it in adTipsAnyLayer so the delayed step
     * in showAddDetailDialog can dismiss it, and keeps iv_rote so onDismissed can stop the
     * rotation.
     */
    private void showAdTipsDialog() {


        AnyLayer.with(this)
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

                        TextView tv_message = layer.getView(R.id.tv_message);
                        tv_message.setText("广告后即可解锁一次模板使用");
                        Animation animation = AnimationUtils.loadAnimation(AddDetailSuccessActivity.this, R.anim.anim_rotate);
                        animation.setFillAfter(true);
                        iv_rote.startAnimation(animation);


                    }
                })
                .show();
    }

    /**
     * Timeline from the call: the tips card grows from 30% to full size over 500 ms. Particles
     * burst from iv_tips at 100 ms. ParticleSmasher explodes the card 500 ms after the scale ends,
     * at about 1000 ms. The 2000 ms step in onCloseRewardVideo then restores the card and hides
     * the overlay.
     */
    private void showAdOverTipsDialog() {
        if (cl_show_ad_over_tips == null) return;

        cl_show_ad_over_tips.setVisibility(View.VISIBLE);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(ll_tips, "scaleX", 0.3f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(ll_tips, "scaleY", 0.3f, 1f);

        scaleX.setDuration(500);
        scaleY.setDuration(500);
        AnimatorSet set = new AnimatorSet();
        set.play(scaleX).with(scaleY);
        set.start();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (cl_show_ad_over_tips == null) return;
                // Following the leonids constructor, the system holds up to 130 particles of
                // circle_white_8, each living 450 ms. oneShot then emits 100 of them from iv_tips.
                ParticleSystem particleSystem = new ParticleSystem(AddDetailSuccessActivity.this, 130, R.drawable.circle_white_8, 450);
                particleSystem.setSpeedRange(0.20f, 0.35f);
                particleSystem.setScaleRange(0.8f, 1.3f);
                particleSystem.setAcceleration(0.0001f, 90);
                particleSystem.setRotationSpeedRange(90, 180);
                particleSystem.setFadeOut(200, new AccelerateInterpolator());
                particleSystem.oneShot(iv_tips, 100);
            }
        }, 100);

        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {


            }

            @Override
            public void onAnimationEnd(Animator animator) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (cl_show_ad_over_tips == null) return;
                        // The smash runs only if the overlay is still visible and ll_tips has a
                        // measured size. An overlay already closed by a tap, or a card with no
                        // layout size, skips it.
                        if (cl_show_ad_over_tips.getVisibility() == View.VISIBLE && smasher != null
                        && ll_tips!=null && ll_tips.getWidth()>0 && ll_tips.getHeight()>0  ) {

                            smasher.with(ll_tips).setStyle(1).setHorizontalMultiple(1.3f)
                                    .setVerticalMultiple(6f).start();
                        }


                    }
                }, 500);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });


    }

    /**
     * Hides cl_middle and all eleven template containers. pushUi calls it first, so only the
     * chosen template is visible afterwards.
     */
    public void hideTemplates() {
        cl_middle.setVisibility(View.INVISIBLE);
        cl_share_view_pro_1.setVisibility(View.INVISIBLE);
        cl_share_view_pro_2.setVisibility(View.INVISIBLE);
        cl_share_view_pro_3.setVisibility(View.INVISIBLE);
        cl_share_view_pro_4.setVisibility(View.INVISIBLE);
        cl_share_view_pro_5.setVisibility(View.INVISIBLE);
        cl_share_view_pro_6.setVisibility(View.INVISIBLE);
        cl_share_view_pro_7.setVisibility(View.INVISIBLE);
        cl_share_view_pro_8.setVisibility(View.INVISIBLE);
        cl_share_view_pro_9.setVisibility(View.INVISIBLE);
        cl_share_view_pro_10.setVisibility(View.INVISIBLE);
        cl_share_view_pro_11.setVisibility(View.INVISIBLE);


    }


    /**
     * Set and cleared within a single onCloseRewardVideo call.
     */
    private boolean adVideoComplete;

    /**
     * Starts a rewarded video along with a 5000 ms watchdog. If onShowRewardVideo has not fired by
     * then, the first timeout shows a retry toast and the next one applies the template anyway
     * (see retryCount). In either case the loading layer is closed.
     */
    private void loadRewardAd() {
        // Reset before the request so the watchdog cannot see an adShown left true by an earlier ad.
        adShown = false;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!adShown) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Checked again on the UI thread because onShowRewardVideo may have
                            // set adShown between the delayed check and this runnable running.
                            if (!adShown) {
                                if (retryCount == 100) {
                                    CommonUtil.showToast(AddDetailSuccessActivity.this, "数据异常，请重试");
                                    retryCount++;
                                } else {
                                    pushUi();
                                    retryCount = 100;
                                }

                                if (loadingDialog != null && loadingDialog.isShow()) {
                                    loadingDialog.dismiss();
                                }
                            }
                        }
                    });
                }
            }
        }, 5000);

        // onShowRewardVideo marks the ad as shown and closes the loading layer. onCloseRewardVideo
        // with isComplete applies photoShareType through pushUi and plays the unlock animation. An
        // incomplete view only shows a toast and leaves the template on screen unchanged.
        BFYAdMethod.showRewardVideoAd(this, true, BFYConfig.getAdServer(), CommonUtil.getAdJson(), new RewardVideoAdCallBack() {

            @Override
            public void onShowRewardVideo(boolean isAdShow) {
                // Setting adShown here stops the watchdog from later treating this ad as a
                // timeout.
                adShown = true;
                if (loadingDialog != null && loadingDialog.isShow()) {
                    loadingDialog.dismiss();
                }

                MobclickAgent.onEvent(AddDetailSuccessActivity.this, "009_1.3.0_ad3");//成功展示广告
            }

            @Override
            public void onCloseRewardVideo(boolean isComplete) {
                Log.e("ad", "close" + isComplete);
                if (isComplete) {
                    adVideoComplete = true;
                    banBack = false;

                    if (adVideoComplete) {
                        // pushUi shows the template picked in clickBottomMb, because
                        // photoShareType was set before the ad started.
                        pushUi();
                        adVideoComplete = false;
                        MobclickAgent.onEvent(AddDetailSuccessActivity.this, "010_1.3.0_function7");//使用广告解锁模板
                        showAdOverTipsDialog();
                        // After 2000 ms the smasher re-shows the card and the overlay is hidden,
                        // which ends the sequence started by showAdOverTipsDialog.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (adOverTipsAnyLayer != null && adOverTipsAnyLayer.isShow()) {
                                    adOverTipsAnyLayer.dismiss();
                                }

                                if (smasher != null && ll_tips != null) {
                                    smasher.reShowView(ll_tips);
                                }
                                if (cl_show_ad_over_tips != null) {
                                    cl_show_ad_over_tips.setVisibility(View.INVISIBLE);
                                    ll_tips.clearAnimation();
                                }
                            }
                        }, 2000);
                    }

                    // The retry state and the loading layer are reset after a completed view, so
                    // the next failed request starts again with the toast.
                    retryCount = 100;
                    if (loadingDialog != null && loadingDialog.isShow()) {
                        loadingDialog.dismiss();
                    }
                } else {

                    CommonUtil.showToast(AddDetailSuccessActivity.this, "未看完，不能获得奖励！");
                }
            }

            @Override
            public void onErrorRewardVideo(boolean isError, String platform, int errCode, boolean isReward) {
                // Only real errors are counted. The analytics key depends on whether platform
                // equals "tt", and the value is the error code as text.
                if (!isError) return;
                Map<String, String> map = new HashMap<>();
                if (platform.equals("tt")) {
                    map.put("chuanshanjia", String.valueOf(errCode));
                } else {
                    map.put("youlianghui", String.valueOf(errCode));
                }
                MobclickAgent.onEvent(AddDetailSuccessActivity.this, "ad_error", map);

            }

            @Override
            public void onGetReward(boolean isVerify, int reward, String rewardName,
                                    int errCode, String errMsg) {

            }
        });

    }

    /**
     * Needs storage permission and asks for it the same way as the save button (request code 1).
     * On success the template on screen is captured twice: saved to the gallery (its file name
     * kept in sharePicName for the share button) and kept in topBitmap.
     */
    public void saveShare() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (!PreferenceUtil.getBoolean("savePhotoAlbumQuest", false)) {
                PreferenceUtil.put("savePhotoAlbumQuest", true);
                NotifyUtil.setHomePermission(this, 6, new DialogClickInterface() {
                    @Override
                    public void onKnow() {
                        NotifyUtil.closeNoticeDialog();
                        ActivityCompat.requestPermissions(AddDetailSuccessActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                    }

                    @Override
                    public void onRefused() {
                        NotifyUtil.closeNoticeDialog();
                    }
                });
            } else {
                CommonUtil.showToast(this, "保存相册，需要开启存储权限");
            }

            return;
        }
        // There is no savedTemplates check here. The share button relies on that to capture a
        // fresh file on each tap, while tv_detail_success_save_share checks the flag before
        // calling.
        try {
            SavePhoto savePhoto = new SavePhoto(this);
            if (currentShareType == 0) {
                cl_detail_success_sign.setVisibility(View.VISIBLE);
                sharePicName = savePhoto.saveBitmapFromView(cl_share_view);
                topBitmap = CommonUtil.viewConversionBitmap(cl_share_view);

                cl_detail_success_sign.setVisibility(View.INVISIBLE);
            } else {
                cl_detail_success_sign_pro.setVisibility(View.VISIBLE);
                sharePicName = savePhoto.saveBitmapFromView(cl_share_view);
                topBitmap = CommonUtil.viewConversionBitmap(cl_share_view);
                cl_detail_success_sign_pro.setVisibility(View.INVISIBLE);
            }
            if (sharePicName == null) {
                CommonUtil.showToast(this, "存入相册失败");
                return;
            }
            CommonUtil.showToast(this, "存入相册成功");
            savedTemplates.set(currentShareType, true);
        } catch (ParseException e) {
            e.printStackTrace();
            CommonUtil.showToast(this, "存入相册失败");

        }


    }

    /**
     * Starts a PayUtil payment at CommonUtil.getPrice(). On success it closes the pro dialog,
     * stores isPro=true and shows showGoPro, which offers to apply the template.
     */
    public void buy() {
        if (taskPro) {
            CommonUtil.tencentAnalytics(this, "one_13");
        }
        PayUtil.pay(this, CommonUtil.getPrice(), new PayListener.GetPayResult() {
            @Override
            public void onSuccess() {

                if (proDialogLayer != null && proDialogLayer.isShow()) {
                    proDialogLayer.dismiss();
                }
                PreferenceUtil.put("isPro", true);
                showGoPro();
                if (taskPro) {
                    CommonUtil.tencentAnalytics(AddDetailSuccessActivity.this, "one_14");
                }
            }
        });

    }

    /**
     * With Save true, each pause writes currentShareType into the UserRecordInfo returned by
     * LitePal.findLast. Nothing is written when findLast returns null.
     */
    @Override
    public void onPause() {
        super.onPause();

        if (save) {
            UserRecordInfo userRecordInfo = LitePal.findLast(UserRecordInfo.class);
            if (userRecordInfo != null) {
                userRecordInfo.setPhotoShareType(currentShareType);
                userRecordInfo.save();
            }

        }
    }


    /**
     * Confirmation shown after a purchase or restore. Its button rebuilds the requested template
     * through proPushUi and also closes restoreSourceLayer, the pro dialog layer kept when Restore
     * was tapped.
     */
    private void showGoPro() {

        // Hides TaskDialogUtil's layer before this one is shown.
        TaskDialogUtil.getInstance().hideAnyLayer();
        AnyLayer.with(this)
                .contentView(R.layout.dialog_vip_pro)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.black99))//背景色
                .cancelableOnClickKeyBack(false)
                .cancelableOnTouchOutside(false)
                .gravity(Gravity.BOTTOM)
                .onClick(R.id.btn_update, (layer, v) -> {
                    layer.dismiss();
                    proPushUi();
                    if (restoreSourceLayer != null && restoreSourceLayer.isShow()) {
                        restoreSourceLayer.dismiss();

                    }
                })
                .show();
        PreferenceUtil.put("isPro", true);
        isBuy = false;

    }

    private AnyLayer restoreSourceLayer;

    public void proPushUi() {
        pushUi();
    }

    /**
     * Applies photoShareType. It copies the value to currentShareType, hides every template,
     * passes the index to mbAdapter.pushData, then fills and shows one container. Example: type 7
     * shows cl_share_view_pro_2 with both title and time pairs and the photo in
     * iv_detail_success_picture_2. A type outside 0..11 leaves every template hidden.
     */
    public void pushUi() {
        if (cl_middle == null) return;
        // Set before the switch so that savedTemplates and the save paths use the index of the
        // template about to appear.
        currentShareType = photoShareType;
        hideTemplates();
        mbAdapter.pushData(photoShareType);
        // Only case 0 sets the remark and address. The other cases set title and time, and cases
        // 6..9 also fill a second title or time view. Each case decodes the photo again and loads
        // it into its own picture view.
        switch (photoShareType) {
            //普通版
            case 0:
                cl_middle.setVisibility(View.VISIBLE);
                tv_detail_success_title.setText(title);
                tv_detail_success_remake_content.setText(remake);
                tv_detail_success_remake_address.setText(remakeAddress);
                tv_detail_success_remake_time.setText(time);
                //这里加入非法判断
                Bitmap bitmap = BitmapFactory.decodeFile(photoAddress);
                if (bitmap != null) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);//100是不压缩
                    photoBytes = baos.toByteArray();
                    Glide.with(this).load(photoBytes).//添加显示路径，图片或者String类型的网络路径
                            transform(new GlideRoundTransform(this, 4)).//用来设置圆角大小
                            into(iv_detail_success_picture_1);
                }
                break;

            case 1:
                cl_share_view_pro_7.setVisibility(View.VISIBLE);
                tv_detail_success_title_7.setText(title);
                tv_detail_success_remake_time_7.setText(time);
                //这里加入非法判断
                Bitmap bitmap1 = BitmapFactory.decodeFile(photoAddress);
                if (bitmap1 != null) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    bitmap1.compress(Bitmap.CompressFormat.JPEG, 100, baos);//100是不压缩
                    photoBytes = baos.toByteArray();
                    Glide.with(this).load(photoBytes).//添加显示路径，图片或者String类型的网络路径
                            transform(new GlideRoundTransform(this, 4)).//用来设置圆角大小
                            into(iv_detail_success_picture_7);
                }
                break;
            case 2:

                cl_share_view_pro_8.setVisibility(View.VISIBLE);
                tv_detail_success_title_8.setText(title);
                tv_detail_success_remake_time_8.setText(time);
                //这里加入非法判断
                Bitmap bitmap2 = BitmapFactory.decodeFile(photoAddress);
                if (bitmap2 != null) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    bitmap2.compress(Bitmap.CompressFormat.JPEG, 100, baos);//100是不压缩
                    photoBytes = baos.toByteArray();
                    Glide.with(this).load(photoBytes).//添加显示路径，图片或者String类型的网络路径
                            transform(new GlideRoundTransform(this, 4)).//用来设置圆角大小
                            into(iv_detail_success_picture_8);
                }
                break;
            case 3:

                cl_share_view_pro_9.setVisibility(View.VISIBLE);
                Bitmap bitmap3 = BitmapFactory.decodeFile(photoAddress);
                tv_detail_success_title_9.setText(title);
                tv_detail_success_remake_time_9.setText(time);
                if (bitmap3 != null) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    bitmap3.compress(Bitmap.CompressFormat.JPEG, 100, baos);//100是不压缩
                    photoBytes = baos.toByteArray();
                    Glide.with(this).load(photoBytes).//添加显示路径，图片或者String类型的网络路径
                            transform(new GlideRoundTransform(this, 4)).//用来设置圆角大小
                            into(iv_detail_success_picture_9);
                }
                break;
            case 4:

                cl_share_view_pro_10.setVisibility(View.VISIBLE);
                tv_detail_success_title_10.setText(title);
                tv_detail_success_remake_time_10.setText(time);
                //这里加入非法判断
                Bitmap bitmap4 = BitmapFactory.decodeFile(photoAddress);
                if (bitmap4 != null) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    bitmap4.compress(Bitmap.CompressFormat.JPEG, 100, baos);//100是不压缩
                    photoBytes = baos.toByteArray();
                    Glide.with(this).load(photoBytes).//添加显示路径，图片或者String类型的网络路径
                            transform(new GlideRoundTransform(this, 4)).//用来设置圆角大小
                            into(iv_detail_success_picture_10);
                }
                break;
            case 5:
                cl_share_view_pro_11.setVisibility(View.VISIBLE);
                tv_detail_success_title_11.setText(title);
                tv_detail_success_remake_time_11.setText(time);
                //这里加入非法判断
                Bitmap bitmap5 = BitmapFactory.decodeFile(photoAddress);
                if (bitmap5 != null) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    bitmap5.compress(Bitmap.CompressFormat.JPEG, 100, baos);//100是不压缩
                    photoBytes = baos.toByteArray();
                    Glide.with(this).load(photoBytes).//添加显示路径，图片或者String类型的网络路径
                            transform(new GlideRoundTransform(this, 4)).//用来设置圆角大小
                            into(iv_detail_success_picture_11);
                }
                break;
            case 6:
                cl_share_view_pro_1.setVisibility(View.VISIBLE);
                tv_detail_success_title_1.setText(title);
                tv_detail_success_title_1_1.setText(title);
                tv_detail_success_remake_time_1.setText(time);
                //这里加入非法判断
                Bitmap bitmap6 = BitmapFactory.decodeFile(photoAddress);
                if (bitmap6 != null) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    bitmap6.compress(Bitmap.CompressFormat.JPEG, 100, baos);//100是不压缩
                    photoBytes = baos.toByteArray();
                    Glide.with(this).load(photoBytes).//添加显示路径，图片或者String类型的网络路径
                            transform(new GlideRoundTransform(this, 4)).//用来设置圆角大小
                            into(iv_detail_success_picture_1);
                }
                break;
            case 7:
                cl_share_view_pro_2.setVisibility(View.VISIBLE);
                tv_detail_success_title_2.setText(title);
                tv_detail_success_remake_time_2.setText(time);
                tv_detail_success_title_2_2.setText(title);
                tv_detail_success_remake_time_2_2.setText(time);
                //这里加入非法判断
                Bitmap bitmap7 = BitmapFactory.decodeFile(photoAddress);
                if (bitmap7 != null) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    bitmap7.compress(Bitmap.CompressFormat.JPEG, 100, baos);//100是不压缩
                    photoBytes = baos.toByteArray();
                    Glide.with(this).load(photoBytes).//添加显示路径，图片或者String类型的网络路径
                            transform(new GlideRoundTransform(this, 4)).//用来设置圆角大小
                            into(iv_detail_success_picture_2);
                }
                break;
            case 8:
                cl_share_view_pro_3.setVisibility(View.VISIBLE);
                tv_detail_success_title_3.setText(title);
                tv_detail_success_remake_time_3.setText(time);
                tv_detail_success_title_3_3.setText(title);
                tv_detail_success_remake_time_3_3.setText(time);
                //这里加入非法判断
                Bitmap bitmap8 = BitmapFactory.decodeFile(photoAddress);
                if (bitmap8 != null) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    bitmap8.compress(Bitmap.CompressFormat.JPEG, 100, baos);//100是不压缩
                    photoBytes = baos.toByteArray();
                    Glide.with(this).load(photoBytes).//添加显示路径，图片或者String类型的网络路径
                            transform(new GlideRoundTransform(this, 4)).//用来设置圆角大小
                            into(iv_detail_success_picture_3);
                }
                break;
            case 9:
                cl_share_view_pro_4.setVisibility(View.VISIBLE);
                tv_detail_success_title_4.setText(title);
                tv_detail_success_title_4_4.setText(title);
                tv_detail_success_remake_time_4.setText(time);
                //这里加入非法判断
                Bitmap bitmap9 = BitmapFactory.decodeFile(photoAddress);
                if (bitmap9 != null) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    bitmap9.compress(Bitmap.CompressFormat.JPEG, 100, baos);//100是不压缩
                    photoBytes = baos.toByteArray();
                    Glide.with(this).load(photoBytes).//添加显示路径，图片或者String类型的网络路径
                            transform(new GlideRoundTransform(this, 4)).//用来设置圆角大小
                            into(iv_detail_success_picture_4);
                }
                break;
            case 10:
                cl_share_view_pro_5.setVisibility(View.VISIBLE);
                tv_detail_success_title_5.setText(title);
                tv_detail_success_remake_time_5.setText(time);
                //这里加入非法判断
                Bitmap bitmap10 = BitmapFactory.decodeFile(photoAddress);
                if (bitmap10 != null) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    bitmap10.compress(Bitmap.CompressFormat.JPEG, 100, baos);//100是不压缩
                    photoBytes = baos.toByteArray();
                    Glide.with(this).load(photoBytes).//添加显示路径，图片或者String类型的网络路径
                            transform(new GlideRoundTransform(this, 4)).//用来设置圆角大小
                            into(iv_detail_success_picture_5);
                }
                break;
            case 11:
                cl_share_view_pro_6.setVisibility(View.VISIBLE);
                tv_detail_success_title_6.setText(title);
                tv_detail_success_remake_time_6.setText(time);
                //这里加入非法判断
                Bitmap bitmap11 = BitmapFactory.decodeFile(photoAddress);
                if (bitmap11 != null) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    bitmap11.compress(Bitmap.CompressFormat.JPEG, 100, baos);//100是不压缩
                    photoBytes = baos.toByteArray();
                    Glide.with(this).load(photoBytes).//添加显示路径，图片或者String类型的网络路径
                            transform(new GlideRoundTransform(this, 4)).//用来设置圆角大小
                            into(iv_detail_success_picture_6);
                }
                break;
        }

    }

    /**
     * While banBack is true, Back and Home presses are consumed. Otherwise the default handling
     * runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (banBack && (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void setBanBack(boolean banBack) {
        this.banBack = banBack;
    }

    /**
     * Closes only the pro dialog, and only if it is showing. Other layers are left as they are.
     */
    public void hideAnyLayer() {
        if (proDialogLayer != null && proDialogLayer.isShow()) {
            proDialogLayer.dismiss();
        }


    }

    /**
     * proBeans is filled inside bind, so it holds exactly the four privilege images for this
     * dialog instance. Page position 0..3 lights the matching dot; other indices leave all dots white.
     */
    public void showProDialog(boolean taskPro) {
        // The taskPro value stored here decides whether buy sends its analytics events.
        this.taskPro = taskPro;
        List<ProBean> proBeans = new ArrayList<>();

        proDialogLayer = AnyLayer.with(this)
                .contentView(R.layout.dialog_pro_centre)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.black99))//背景色
                .cancelableOnTouchOutside(false)
                .gravity(Gravity.BOTTOM)
                .onClickToDismiss(R.id.iv_pro_centre_back)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public android.animation.Animator inAnim(View target) {
                        return AnimHelper.createBottomInAnim(target);
                    }

                    @Override
                    public android.animation.Animator outAnim(View target) {
                        return AnimHelper.createBottomOutAnim(target);
                    }
                })
                .bindData(new LayerManager.IDataBinder() {
                    @Override
                    public void bind(AnyLayer layer) {
                        // The current price text comes from CommonUtil.getPrice(), the same value
                        // buy passes to PayUtil.
                        TextView tv_old_price = layer.getContentView().findViewById(R.id.tv_pro_centre_38);
                        TextView tv_money = layer.getContentView().findViewById(R.id.tv_18);
                        tv_money.setText(CommonUtil.getPrice());
                        ImageView iv_pro_centre_1 = layer.getView(R.id.iv_pro_centre_1);
                        ImageView iv_pro_centre_2 = layer.getView(R.id.iv_pro_centre_2);
                        ImageView iv_pro_centre_3 = layer.getView(R.id.iv_pro_centre_3);
                        ImageView iv_pro_centre_4 = layer.getView(R.id.iv_pro_centre_4);
                        LoopViewPager pro = layer.getView(R.id.vp_pro);
                        ProBean proBean = new ProBean();
                        proBean.setSrc(R.mipmap.icon_pro_privilege_1);
                        proBeans.add(proBean);
                        ProBean proBean2 = new ProBean();
                        proBean2.setSrc(R.mipmap.icon_pro_privilege_4);
                        proBeans.add(proBean2);
                        ProBean proBean3 = new ProBean();
                        proBean3.setSrc(R.mipmap.icon_pro_privilege_3);
                        proBeans.add(proBean3);
                        ProBean proBean4 = new ProBean();
                        proBean4.setSrc(R.mipmap.icon_pro_privilege_2);
                        proBeans.add(proBean4);
                        ProAdapter proAdapter = new ProAdapter(proBeans, AddDetailSuccessActivity.this);
                        pro.setAdapter(proAdapter);
                        pro.setLooperPic(true);
                        pro.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                            }

                            @Override
                            public void onPageSelected(int position) {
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
                        Button bt_pro_buy = layer.getView(R.id.bt_pro_buy);
                        addScaleTouch(bt_pro_buy);
                        // The old price is read from the remote config key original_price, with
                        // "40" as the default. It is shown with a strike-through and the 元 suffix.
                        tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//横线
                        tv_old_price.setText(BFYConfig.getOtherParamsForKey("original_price", "40") + "元");
                        ConstraintLayout cl_one_month_pro = layer.getView(R.id.cl_one_month_pro);
                        cl_one_month_pro.setVisibility(View.INVISIBLE);
                    }
                })
                .onClick(R.id.tv_restore, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View view) {

                        // Debounced in the shared 1000 ms window. The dialog layer is kept in
                        // restoreSourceLayer so showGoPro can close it after a successful restore.
                        if (System.currentTimeMillis() - currentTime < 1000) return;
                        currentTime = System.currentTimeMillis();
                        restoreSourceLayer = anyLayer;
                        restore();
                    }
                })
                .onClick(R.id.tv_pro_use, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View view) {

                        if (System.currentTimeMillis() - currentTime < 1000) return;
                        currentTime = System.currentTimeMillis();
                        // Opens the user agreement page through BFYMethod. The privacy link below
                        // works the same way, with the same debounce.
                        BFYMethod.openUrl(AddDetailSuccessActivity.this, UrlType.UrlTypeUserAgreement);
                    }
                })
                .onClick(R.id.tv_pro_policy, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View view) {

                        if (System.currentTimeMillis() - currentTime < 1000) return;
                        currentTime = System.currentTimeMillis();
                        BFYMethod.openUrl(AddDetailSuccessActivity.this, UrlType.UrlTypePrivacy);
                    }
                })
                .onClick(R.id.bt_pro_buy, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View view) {
                        // The layer is dismissed before the debounce check. checkToPay then starts
                        // the payment.
                        anyLayer.dismiss();
                        if (System.currentTimeMillis() - currentTime < 1000) return;
                        currentTime = System.currentTimeMillis();


                        checkToPay();
                    }

                });

        proDialogLayer.show();
    }

    /**
     * Always returns true once buy has started. The payment outcome arrives later through
     * PayListener.
     */
    public boolean checkToPay() {
        buy();
        return true;

    }

    /**
     * Restores a previous purchase through PayUtil. Success takes the same path as buy: close the
     * pro dialog, store isPro and show showGoPro.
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
     * Each call builds a new layer that cannot be cancelled by touch or Back, and overwrites
     * loadingDialog.
     */
    private void showLoadingDialog() {

        loadingDialog = AnyLayer.with(this)
                .contentView(R.layout.dialog_loading)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.black50));
        loadingDialog.show();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An interrupted permission request can deliver empty arrays, and those are ignored.
        if (permissions.length <= 0) {
            return;
        }
        // Codes 2 and 3 re-check READ_PHONE_STATE and retry buy or restore. The storage prompts
        // use code 1, which runs nothing here, so the save happens on the user's next tap.
        if (requestCode == 2) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                buy();

            } else {
                CommonUtil.showToast(this, "该功能需要系统电话权限，请前往设置开启");

            }
        } else if (requestCode == 3) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                restore();

            } else {
                CommonUtil.showToast(this, "该功能需要系统电话权限，请前往设置开启");

            }
        }
    }

    /**
     * Releases the ad SDK and the TaskDialogUtil singleton together with the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        BFYAdMethod.onDestroy();
        TaskDialogUtil.getInstance().destroy();

    }

    private String getGoodsName() {
        String payName = "PRO高级版";

        return payName;
    }

    /**
     * An inner, non-static class, so saveBitmapFromView can pass the outer activity to CommonUtil.
     */
    public class SavePhoto {

        Context context;

        public SavePhoto(Context context) {
            this.context = context;
        }

        /**
         * Renders the view into a new ARGB_8888 bitmap of its current size and saves it as a PNG.
         * The view must have a positive width and height, because createBitmap rejects zero.
         * Returns the file name on success and null when saving throws IOException.
         */
        public String saveBitmapFromView(View view) throws ParseException {
            int w = view.getWidth();
            int h = view.getHeight();
            Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(bmp);
            view.layout(0, 0, w, h);
            view.draw(c);
            try {
                // The same name goes to saveFile2, into the /Pictures/ path given to
                // updateFileFromDatabase, and back to the caller.
                String picName = bmp.toString() + ".png";
                CommonUtil.saveFile2(bmp, picName, AddDetailSuccessActivity.this);
                CommonUtil.updateFileFromDatabase(AddDetailSuccessActivity.this, CommonUtil.getSDCardPath() + "/Pictures/" + picName);
                return bmp.toString() + ".png";
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }

        public void saveBitmap(Bitmap bm, String picName) {
        }
    }
}
