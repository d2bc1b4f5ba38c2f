/*
 * Lets the user edit a profile of name, birth date, sex and head picture, reading stored values
 * from PreferenceUtil on start and writing each choice back. Taps on the form rows are debounced
 * through the shared currentTime field and open bottom AnyLayer dialogs or other activities.
 * Results come back through onActivityResult and land in the mName, mBirth, mSex and filepath
 * fields. A head picture comes either from AllPhotoActivity or from the system camera followed by
 * ImageCropActivity, and both paths end by decoding the same cache file named by photoInt. The
 * birth dialog keeps its wheel selection in the year, month and day fields and bounds it by
 * today's date captured in initView, so initView must run before showBirthDialog.
 */
package com.g8z.rm1.dvp7.activity;

import android.Manifest;
import android.animation.Animator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.OSS;
import com.bumptech.glide.Glide;
import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.application.App;
import com.g8z.rm1.dvp7.base.BaseActivity;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.DialogClickInterface;
import com.g8z.rm1.dvp7.utils.FileUtil;
import com.g8z.rm1.dvp7.utils.GlideRoundTransform;
import com.g8z.rm1.dvp7.utils.NotifyUtil;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;
import com.g8z.rm1.dvp7.wighet.WheelPicker;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class AmendInfoActivity extends BaseActivity {

    @BindView(R.id.tv_input_name)
    TextView tv_input_name;
    @BindView(R.id.rl_my_head)
    RelativeLayout rl_my_head;
    @BindView(R.id.iv_my_head)
    ImageView iv_my_head;
    @BindView(R.id.btn_complete)
    Button btn_complete;
    @BindView(R.id.tv_input_birth)
    TextView tv_input_birth;
    @BindView(R.id.tv_input_sex)
    TextView tv_input_sex;
    @BindView(R.id.csl_amend_bg)
    ConstraintLayout csl_amend_bg;
    @BindView(R.id.iv_default_head)
    ImageView iv_default_head;


    /**
     * Working selection for the birth wheels. initView replaces these defaults with today's date,
     * showBirthDialog replaces them with the stored date when one exists, and the wheel listeners
     * and setDaysOfMonth clamp them as the wheels move.
     */
    private int year = 2019;
    private int month = 1;
    private int day = 1;
    /**
     * Path of the chosen head picture. It starts as the stored headPath and becomes the photoInt
     * cache file once a new image is decoded; empty means no picture, which counts for the skip
     * check.
     */
    String filepath ="";
    /**
     * Current name, birth text and sex; empty means not set. The skip action needs at least one of
     * these, or filepath, to be non-empty.
     */
    private String mName ="";
    private String mBirth ="";
    private String mSex ="";
    /**
     * Time in ms of the last accepted tap, shared by every debounced handler, so a tap on one row
     * also blocks the others for the length of the window.
     */
    private long currentTime = 0;


    /**
     * Today's date, captured once in initView; the birth wheels never offer a date after it.
     */
    private int nowYear;
    private int nowMonth;
    private int nowDay;

    /**
     * Bottom picture sheet from showBottomDialog. onRequestPermissionsResult dismisses it, and the
     * storage request it answers is only made from that sheet, so the field is set by then.
     */
    private AnyLayer anyLayer;

    /**
     * Content URI on API 24+ or file URI, handed to the camera as EXTRA_OUTPUT; on return it is
     * only checked for null.
     */
    private Uri imageUri;
    /**
     * Filesystem path of the same photo, passed to the cropper as its source.
     */
    private String cameraPhotoPath;

    /**
     * Day lists for the day wheel, refilled each time the birth dialog binds; setDaysOfMonth picks
     * one by month and leap year.
     */
    List<String> days28 = new ArrayList<>();
    List<String> days29 = new ArrayList<>();
    List<String> days30 = new ArrayList<>();
    List<String> days31 = new ArrayList<>();
    /**
     * Identity hash of this instance, used as the cache file name under FileUtil.IMG_CACHE2. It is
     * passed to AllPhotoActivity and used as the crop output, so both image paths write one file.
     */
    int photoInt = hashCode();

    /**
     * JPEG bytes of the picture last shown; a decoded image is shown again only if its bytes
     * differ from these. The initial buffer holds no picture, so the first decoded image is shown.
     */
    byte[] shownImageBytes = new byte[1024];



    @Override
    protected int getLayout() {
        return R.layout.activity_amend_info;
    }


    private OSS oss;
    private String ossPath = "";
    /**
     * Fills the form from stored preferences. Each value is shown in #666666 text only when it is
     * non-empty; otherwise the layout's placeholder stays. A stored head path replaces the default
     * icon through Glide with a rounded transform.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        String name = PreferenceUtil.getString("name", "");
        if (!"".equals(name)) {
            tv_input_name.setText(name);
            tv_input_name.setTextColor(Color.parseColor("#666666"));
        }
        int savedYear = PreferenceUtil.getInt("year", 0);
        int savedMonth = PreferenceUtil.getInt("month", 0);
        int savedDay = PreferenceUtil.getInt("day", 0);
        // Stored parts default to 0, so a missing birth yields "0.0.0"; for example, stored year
        // y, month 3 and day 7 give "y.3.7".
        String birth = savedYear + "." + savedMonth + "." + savedDay;
        if (!"0.0.0".equals(birth)) {
            tv_input_birth.setText(birth);
            tv_input_birth.setTextColor(Color.parseColor("#666666"));
        }
        String sex = PreferenceUtil.getString("sex","");
        if(sex.equals("女")){
            iv_default_head.setImageResource(R.mipmap.icon_head_none_init);
        }else if(sex.equals("男")){
            iv_default_head.setImageResource(R.mipmap.icon_head_none_init);
        }
        if(!"".equals(sex)){
            tv_input_sex.setText(sex);
            tv_input_sex.setTextColor(Color.parseColor("#666666"));
        }
        String headPath = PreferenceUtil.getString("headPath","");
        mSex = sex;
        // mBirth stays empty while no birth date is stored, for the "at least one field" check on
        // skip.
        mBirth = "0.0.0".equals(birth) ? "" : birth;
        mName = name;
        // Keeps the stored head path as the current picture, so skipping without choosing a new
        // image saves it back unchanged.
        filepath = headPath;


        btn_complete.setBackgroundResource(R.drawable.btn_start_record_bg);
        setButtonColor();

        if(!"".equals(headPath)){
            iv_default_head.setVisibility(View.GONE);
            rl_my_head.setVisibility(View.VISIBLE);
            Glide.with(this).load(headPath).transform(new GlideRoundTransform(this, 8)).into(iv_my_head);
            ossPath = headPath;
        }
        Log.e("asf1a3f",headPath);

        String theme = PreferenceUtil.getString("theme", "");
        if (!"".equals(theme)) {
            if (theme.equals("red")) {
                csl_amend_bg.setBackgroundResource(R.drawable.bg_amend_info);
            } else if (theme.equals("blue")) {
                csl_amend_bg.setBackgroundResource(R.drawable.bg_amend_info);
            } else {
                csl_amend_bg.setBackgroundResource(R.drawable.bg_amend_info);
            }
        }

        // Calendar months are 0-based, hence the + 1. The copies in nowYear, nowMonth and nowDay
        // later bound the birth picker.
        Calendar now = Calendar.getInstance();
        year = now.get(Calendar.YEAR);
        month = now.get(Calendar.MONTH) + 1;
        day = now.get(Calendar.DAY_OF_MONTH);

        nowYear = year;
        nowMonth = month;
        nowDay = day;
    }

    /**
     * Each case ignores taps within 1000 ms of the last accepted one. The name row opens
     * GetNameActivity with the displayed text as babyName and request code 0; its reply is read by
     * result code 106.
     */
    @OnClick({R.id.ll_head_input, R.id.cls_input_name, R.id.cls_input_birth,R.id.cls_input_sex,R.id.iv_skip_input,R.id.btn_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_head_input:
                if (System.currentTimeMillis() - currentTime < 1000) {
                    return;
                }
                currentTime = System.currentTimeMillis();
                showBottomDialog();
                break;
            case R.id.cls_input_name://输入名字
                if (System.currentTimeMillis() - currentTime < 1000) {
                    return;
                }
                currentTime = System.currentTimeMillis();
                Intent intent = new Intent(this, GetNameActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("babyName",tv_input_name.getText().toString());
                intent.putExtras(bundle);
                startActivityForResult(intent,0);
                break;
            case R.id.cls_input_birth://设置日期
                if (System.currentTimeMillis() - currentTime < 1000) {
                    return;
                }
                currentTime = System.currentTimeMillis();
                showBirthDialog();
                break;
            case R.id.cls_input_sex://设置性别
                if (System.currentTimeMillis() - currentTime < 1000) {
                    return;
                }
                currentTime = System.currentTimeMillis();
                showSelectSexDialog();
                break;
            case R.id.iv_skip_input:
                if (System.currentTimeMillis() - currentTime < 1000) {
                    return;
                }
                currentTime = System.currentTimeMillis();
                // With all four values empty, nothing has been entered, so a toast asks for at
                // least one field and the screen stays open.
                if(filepath.equals("")&&mName.equals("")&&mBirth.equals("")&&mSex.equals("")){
                    CommonUtil.showToast(this,"至少填入一项信息才可完成哦～");
                    return;
                }
                // Saves all four values together before closing; birth is taken from the displayed
                // text, not from mBirth.
                PreferenceUtil.put("headPath",filepath);
                PreferenceUtil.put("name",mName);
                PreferenceUtil.put("birth",tv_input_birth.getText().toString());
                PreferenceUtil.put("sex",mSex);
                finish();
                break;
        }
    }




    /**
     * Results are matched two ways. The first branch tests only resultCode (105 decodes the
     * photoInt file, 106 carries a name), and the second tests requestCode (102 camera, 5003
     * crop), so every result is checked against both.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent resultIntent) {
        super.onActivityResult(requestCode, resultCode, resultIntent);
        // No views are touched once the activity is finishing.
        if (isFinishing()) return;
        if (resultCode == 105) {
            //从相册选取图片
            Bitmap bitmap = BitmapFactory.decodeFile(FileUtil.IMG_CACHE2 + photoInt);
            // decodeFile returns null when the file is missing or cannot be decoded; the view is
            // then left as it is.
            if (bitmap != null) {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                // Comparing the text forms of the two arrays compares them element by element. An
                // unchanged file leaves the view and filepath alone.
                if (!Arrays.toString(shownImageBytes).equals(Arrays.toString(bos.toByteArray()))) {
                    shownImageBytes = bos.toByteArray();
                    iv_default_head.setVisibility(View.GONE);
                    rl_my_head.setVisibility(View.VISIBLE);
                    Glide.with(this).load(shownImageBytes).transform(new GlideRoundTransform(this,
                            8)).into(iv_my_head);
                    // The bitmap is recycled only after its bytes are copied into shownImageBytes,
                    // which Glide loads in place of the bitmap.
                    bitmap.recycle();
                    filepath = FileUtil.IMG_CACHE2 + photoInt;
                    btn_complete.setBackgroundResource(R.drawable.btn_start_record_bg);
                }
            }
        }else if(resultCode == 106 && resultIntent !=null){//名字
            // The name is saved to preferences at once, not only on skip.
            mName = resultIntent.getStringExtra("name");
            setButtonColor();
            PreferenceUtil.put("name",mName);
            tv_input_name.setText(mName);
            tv_input_name.setTextColor(Color.parseColor("#666666"));
        }

        // Request 102 is the camera capture from openCamera; a taken photo is passed to the
        // cropper, which writes to the same photoInt file and reports back under request 5003.
        if (requestCode == 102 && resultCode == RESULT_OK) {
            Log.e("asf2asafs","111");
            // imageUri is set only in openCamera. If it is null here there is no capture target,
            // and the user is asked to retry.
            if (imageUri == null) {//拍摄照片
                CommonUtil.showToast(this, "获取图片错误,请重试");
                return;
            }
            String path = cameraPhotoPath;
            Log.e("saf2aafsa",path+" ");
            // The cropper reads the camera file and writes to the photoInt cache file, limited to
            // the centre square built by getCropAreaStr.
            startActivityForResult(ImageCropActivity.createIntent(this, path, FileUtil.IMG_CACHE2 + photoInt, getCropAreaStr()), 5003);
            return;
        } else if (requestCode == 5003) {
            //裁剪成功后
            Bitmap bitmap = BitmapFactory.decodeFile(FileUtil.IMG_CACHE2 + photoInt);
            if (bitmap != null) {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                if (!Arrays.toString(shownImageBytes).equals(Arrays.toString(bos.toByteArray()))) {
                    shownImageBytes = bos.toByteArray();
                    iv_default_head.setVisibility(View.GONE);
                    rl_my_head.setVisibility(View.VISIBLE);
                    Glide.with(this).load(shownImageBytes).transform(new GlideRoundTransform(this,
                            34)).into(iv_my_head);
                    bitmap.recycle();
                    filepath = FileUtil.IMG_CACHE2 + photoInt;
                }
            }
            // The button background is reset even when no new image was decoded.
            btn_complete.setBackgroundResource(R.drawable.btn_start_record_bg);
            return;
        }
    }


    /**
     * Only the first permission is examined. When storage is granted, the album picker opens
     * exactly as in showBottomDialog; the empty-array check covers a cancelled request, which
     * reports no permissions.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissions.length == 0) {
            return;
        }
        // 相册权限申请回调
        if (permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 授权成功
                Intent intent = new Intent(this, AllPhotoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("photoInt", photoInt);
                intent.putExtras(bundle);
                startActivityForResult(intent, 0);
                anyLayer.dismiss();
            }
        }
    }


    /**
     * Shows the picture source sheet, which outside and cancel taps dismiss. The album and camera
     * rows use a 300 ms debounce on the shared currentTime, so they also stay inactive for 300 ms
     * after the tap that opened the sheet.
     */
    private void showBottomDialog() {
        anyLayer = AnyLayer.with(this);
        anyLayer.contentView(R.layout.layout_dialog_picture)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.whitecc))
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
                .onClickToDismiss(R.id.rl_dialog_outside, R.id.rl_dialog_cancel)
                .bindData(new LayerManager.IDataBinder() {
                    @Override
                    public void bind(AnyLayer anyLayer) {
                    }
                })
                .onClick(R.id.rl_dialog_album, (anyLayer, view) -> {
                    if (System.currentTimeMillis() - currentTime < 300) {
                        return;
                    }
                    currentTime = System.currentTimeMillis();
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        // The explanation dialog is shown once only, tracked by the
                        // babyInfoAlbumQuest flag. After that, a missing permission shows only a
                        // toast and no system request is made.
                        if (!PreferenceUtil.getBoolean("babyInfoAlbumQuest",false)) {
                            PreferenceUtil.put("babyInfoAlbumQuest",true);
                            NotifyUtil.setHomePermission(this, 1, new DialogClickInterface() {
                                @Override
                                public void onKnow() {
                                    NotifyUtil.closeNoticeDialog();
                                    // Request code 0 is answered in onRequestPermissionsResult,
                                    // which matches on the permission name, not the code.
                                    ActivityCompat.requestPermissions(AmendInfoActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                                }
                                @Override
                                public void onRefused() {
                                    NotifyUtil.closeNoticeDialog();
                                }
                            });
                        }else{
                            CommonUtil.showToast(this, "请开启存储权限");
                        }
                    } else {
                        // 授权成功
                        Intent intent = new Intent(this, AllPhotoActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("photoInt", photoInt);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 0);
                        anyLayer.dismiss();
                    }

                }).onClick(R.id.rl_dialog_take_phone, (anyLayer, view) -> {
                    if (System.currentTimeMillis() - currentTime < 300) {
                        return;
                    }
                    currentTime = System.currentTimeMillis();
                    String msg1 = "存储权限:拥有打卡系统相机拍摄照片";
                    // Camera permission goes through NotifyUtil.permissionRequest. The sheet is
                    // dismissed only after the camera is launched; a denial leaves it open and
                    // shows a toast.
                    NotifyUtil.permissionRequest(this, "camera12", 1533, msg1, new String[]{Manifest.permission.CAMERA},
                            new NotifyUtil.IHomePermissionCallback() {
                                @Override
                                public void onResult(boolean result) {
                                    if (result) {
                                        openCamera();
                                        anyLayer.dismiss();
                                    } else {
                                        CommonUtil.showToast(AmendInfoActivity.this, "请到设置-应用-权限管理中开启相机权限");
                                    }
                                }
                            });
                }).show();
    }


    /**
     * Each choice sets the same default head icon, shows its label in #666666 and stores it under
     * sex at once, before the layer closes.
     */
    private void showSelectSexDialog() {
        AnyLayer.with(this)
                .contentView(R.layout.dialog_select_sex)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.whitecc))
                .cancelableOnTouchOutside(false)
                .gravity(Gravity.BOTTOM)
                .onClickToDismiss(R.id.rl_dialog_dismiss)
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
                .onClick(R.id.iv_sex_boy, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View view) {
                        iv_default_head.setImageResource(R.mipmap.icon_head_none_init);
                        tv_input_sex.setText("男");
                        tv_input_sex.setTextColor(Color.parseColor("#666666"));
                        mSex = "男";
                        PreferenceUtil.put("sex",mSex);
                        setButtonColor();
                        anyLayer.dismiss();
                    }
                })
                .onClick(R.id.iv_sex_girl, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View view) {
                        iv_default_head.setImageResource(R.mipmap.icon_head_none_init);
                        tv_input_sex.setText("女");
                        tv_input_sex.setTextColor(Color.parseColor("#666666"));
                        mSex = "女";
                        PreferenceUtil.put("sex",mSex);
                        anyLayer.dismiss();
                    }
                })
                .show();


    }



    /**
     * Opens the birth wheels at the stored date, or at today when no year is stored (year 0). The
     * lists declared here are new for each call, so the bind step fills them once; the day lists
     * are fields and must be cleared first, or an earlier opening would leave duplicates.
     */
    private void showBirthDialog() {
        Calendar now = Calendar.getInstance();

        int savedYear = PreferenceUtil.getInt("year", 0);
        int savedMonth = PreferenceUtil.getInt("month", 0);
        int savedDay = PreferenceUtil.getInt("day", 0);

        if (savedYear == 0) {
            year = now.get(Calendar.YEAR);
            month = now.get(Calendar.MONTH) + 1;
            day = now.get(Calendar.DAY_OF_MONTH);
        } else {
            year = savedYear;
            month = savedMonth;
            day = savedDay;
        }

        List<String> years = new ArrayList<>();
        List<String> months = new ArrayList<>();
        List<String> nowMonthsList = new ArrayList<>();
        List<String> nowDaysList = new ArrayList<>();

        AnyLayer.with(this)
                .contentView(R.layout.dialog_select_birth)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.whitecc))
                .cancelableOnTouchOutside(false)
                .gravity(Gravity.BOTTOM)
                .onClickToDismiss(R.id.iv_dialog_close, R.id.rl_dialog_dismiss)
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
                        if (!days28.isEmpty()) {
                            days28.clear();
                        }
                        if (!days29.isEmpty()) {
                            days29.clear();
                        }
                        if (!days30.isEmpty()) {
                            days30.clear();
                        }
                        if (!days31.isEmpty()) {
                            days31.clear();
                        }

                        // Years run from 1901 to the current year, so a year's wheel position is
                        // year - 1901; for example, 1990 is position 89.
                        for (int i = 1901; i <= nowYear; i++) {
                            years.add(i + "");
                        }
                        for (int i = 1; i < 13; i++) {
                            months.add(i + "");
                        }
                        for (int i = 1; i < 32; i++) {
                            String day1;
                            if (i < 10) {
                                day1 = "" + i;
                            } else {
                                day1 = "" + i;
                            }
                            days31.add(day1);
                        }
                        for (int i = 1; i < 31; i++) {
                            String day2;
                            if (i < 10) {
                                day2 = "" + i;
                            } else {
                                day2 = "" + i;
                            }
                            days30.add(day2);
                        }
                        for (int i = 1; i < 30; i++) {
                            String day2;
                            if (i < 10) {
                                day2 = "" + i;
                            } else {
                                day2 = "" + i;
                            }
                            days29.add(day2);
                        }
                        for (int i = 1; i < 29; i++) {
                            String day2;
                            if (i < 10) {
                                day2 = "" + i;
                            } else {
                                day2 = "" + i;
                            }
                            days28.add(day2);
                        }

                        // The lists for the current year and month stop at today, so no future
                        // date can be picked. For example, with today at month 5 day 10, the
                        // current year offers months 1-5 and month 5 offers days 1-10.
                        for (int i = 1; i <= nowMonth; i++) {
                            String month1;
                            if (i < 10) {
                                month1 = "" + i;
                            } else {
                                month1 = "" + i;
                            }
                            nowMonthsList.add(month1);
                        }
                        for (int i = 1; i <= nowDay; i++) {
                            String day1;
                            if (i < 10) {
                                day1 = "" + i;
                            } else {
                                day1 = "" + i;
                            }
                            nowDaysList.add(day1);
                        }

                        WheelPicker wheelpickerYear = anyLayer.getView(R.id.wheelpicker_year);
                        WheelPicker wheelpickerMonth = anyLayer.getView(R.id.wheelpicker_month);
                        WheelPicker wheelpickerDay = anyLayer.getView(R.id.wheelpicker_day);

                        wheelpickerYear.setData(years);
                        wheelpickerYear.setSelectedItemPosition(year - 1901);

                        // Data is set before positions because each position indexes into the list
                        // just set.
                        if (year == nowYear) {
                            wheelpickerMonth.setData(nowMonthsList);
                            if (month == nowMonth) {
                                wheelpickerDay.setData(nowDaysList);
                            } else {
                                setDaysOfMonth(wheelpickerDay, month);
                            }
                        } else {
                            wheelpickerMonth.setData(months);
                            setDaysOfMonth(wheelpickerDay, month);
                        }

                        // month - 1 and day - 1 turn the 1-based values into wheel positions.
                        wheelpickerMonth.setSelectedItemPosition(month - 1);
                        wheelpickerDay.setSelectedItemPosition(day - 1);

                        wheelpickerYear.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(WheelPicker picker, Object data, int position) {
                                // Switching to the current year pulls month and day back to today
                                // if they lie ahead. For example, 12.31 in an earlier year becomes
                                // 5.10 when today is month 5 day 10.
                                year = position + 1901;
                                if (year == nowYear) {
                                    wheelpickerMonth.setData(nowMonthsList);
                                    if (nowMonth < month) {
                                        month = nowMonth;
                                    }
                                    if (month == nowMonth) {
                                        wheelpickerDay.setData(nowDaysList);
                                        if (day > nowDay) {
                                            day = nowDay;
                                        }
                                    } else {
                                        setDaysOfMonth(wheelpickerDay, month);
                                    }
                                } else {
                                    // Other years get all 12 months, and setDaysOfMonth fits the
                                    // day list to the month, using the new year for February.
                                    wheelpickerMonth.setData(months);
                                    setDaysOfMonth(wheelpickerDay, month);
                                }

                                // day may already have been lowered above or by setDaysOfMonth, so the
                                // selection is re-applied after the data changes.
                                wheelpickerDay.setSelectedItemPosition(day - 1);
                                wheelpickerMonth.setSelectedItemPosition(month - 1);
                            }
                        });

                        wheelpickerMonth.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(WheelPicker picker, Object data, int position) {
                                // setDaysOfMonth runs first and may clamp day to the month's
                                // length. For the current month of the current year, the list is
                                // then cut to today and day is clamped again.
                                month = position + 1;
                                setDaysOfMonth(wheelpickerDay, month);
                                if (year == nowYear) {
                                    if (month == nowMonth) {
                                        wheelpickerDay.setData(nowDaysList);
                                        if (day > nowDay) {
                                            day = nowDay;
                                        }
                                    }
                                }
                                wheelpickerDay.setSelectedItemPosition(day - 1);
                            }
                        });

                        wheelpickerDay.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(WheelPicker picker, Object data, int position) {
                                // Only records the day; the wheel data is left unchanged.
                                day = position + 1;
                            }
                        });
                    }
                })
                .onClick(R.id.iv_dialog_select, (anyLayer, view) -> {
                    // Confirm writes the working date to the row and to preferences: as separate
                    // ints, as a year-month-day text under babyBirth and as dotted text under
                    // birth. It then closes the dialog.
                    tv_input_birth.setText(year + "." + month + "." + day);
                    tv_input_birth.setTextColor(Color.parseColor("#666666"));
                    mBirth = year + "." + month + "." + day;
                    PreferenceUtil.put("year", year);
                    PreferenceUtil.put("month", month);
                    PreferenceUtil.put("day", day);
                    PreferenceUtil.put("babyBirth", year + "年" + month + "月" + day + "日");
                    PreferenceUtil.put("birth", year + "." + month + "." + day);
                    setButtonColor();
                    anyLayer.dismiss();
                })
                .show();
    }


    /**
     * 设置月份和对应天数
     *
     * @param wheelpickerDay
     * @param month
     */
    public void setDaysOfMonth(WheelPicker wheelpickerDay, int month) {
        // Picks the day list by month and clamps the day field to its length. For February it
        // reads the year field (leap if divisible by 4 and not by 100, or by 400), so callers set
        // year first. For example, day 31 in month 4 becomes 30; February of 2000 has 29 days and
        // February of 1901 has 28.
        if (month == 1 || month == 3 || month == 5 || month == 7 || month == 8 || month == 10 || month == 12) {
            wheelpickerDay.setData(days31);
        } else if (month == 2) {
            if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
                if (day > 29) {
                    day = 29;
                }
                wheelpickerDay.setData(days29);
            } else {
                if (day > 28) {
                    day = 28;
                }
                wheelpickerDay.setData(days28);
            }
        } else {
            if (day > 30) {
                day = 30;
            }
            wheelpickerDay.setData(days30);
        }
    }

    /**
     * Builds "left, top, right, bottom" for a centred square half the screen width wide; for
     * example, 1080x1920 gives length 540 and "270, 690, 810, 1230".
     */
    private String getCropAreaStr() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int w_screen = dm.widthPixels;
        int h_screen = dm.heightPixels;
        int length = (int) (w_screen / 2f);
        return "" + (w_screen / 2 - length / 2) + ", " + (h_screen / 2 - length / 2) + ", "
                + (w_screen / 2 + length / 2) + ", " + (h_screen / 2 + length / 2);
    }



    //获取大些图片旋转角度
    public int readPictureDegree(String path) {
        // Returns the clockwise rotation in the EXIF orientation tag: 90, 180 or 270. It returns 0
        // for a null path, for any other orientation including flips, and for a file that cannot
        // be read.
        if (path == null) return 0;
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            // 读取图片中相机方向信息
            int orientation = exifInterface.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break; // 把图片顺时针旋转 90 度 （这个值为常数 代表顺时针转 90度）
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break; // 把图片顺时针旋转 180 度 （这个值为常数 代表顺时针转 180 度）
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    //旋转大图
    public Uri getUri(Uri uri, int angle) {
        // Only a 90 degree angle is handled: the image is decoded in full, rotated, written as
        // JPEG to img_cache3 in the app files dir (replacing any earlier one) and returned as a
        // file URI. Any other angle, or a read failure, returns the given uri.
        if (angle == 90) {
            //大图进行旋转
            try {
                InputStream in = this.getContentResolver().openInputStream(uri);
                Bitmap bm = BitmapFactory.decodeStream(in);
                in.close();
                Matrix matrix = new Matrix();
                matrix.postRotate(angle); /*翻转90度*/
                int width = bm.getWidth();
                int height = bm.getHeight();
                Bitmap bitmap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
                //将bitmap保存为jpg格式的图片
                File file = new File(App.getInstance().getFilesDir().getAbsolutePath() + "/img_cache3");
                try {
                    BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                    bos.flush();
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                uri = Uri.fromFile(file);
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        return uri;
    }

    /**
     * Recreates an empty output_photo.jpg in the external cache and asks a camera app to write
     * into it under request 102. From API 24 the file is shared through the FileProvider authority
     * <package>.fileprovider, because plain file URIs cannot be passed to other apps there;
     * earlier versions use a file URI. If no app handles the intent, the exception is only logged.
     */
    final void openCamera() {
        File photoFile = new File(getExternalCacheDir(), "output_photo.jpg");
        cameraPhotoPath = photoFile.getPath();
        try {
            if (photoFile.exists()) {
                photoFile.delete();
            }
            photoFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(this,
                    getPackageName() + ".fileprovider", photoFile);
        } else {
            imageUri = Uri.fromFile(photoFile);
        }

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        try {
            startActivityForResult(intent, 102);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setButtonColor(){

    }
}
