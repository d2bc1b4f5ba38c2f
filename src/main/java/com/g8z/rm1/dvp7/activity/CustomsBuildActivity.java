/*
 * Builds one record: the user picks or shoots a photo, names an event, and may edit the place,
 * date and remark before saving. A photo from the album picker (result code 105) or the
 * camera-then-crop chain (request 102, then 5003) ends as a cached file named with photoInt.
 * Before it is shown, getPhotoInfo copies the photo's EXIF date and GPS into shared preferences,
 * and setInfo reads them back to fill the date field and start an asynchronous reverse-geocode
 * whose callback writes the address. Preferences are the channel between these steps, including
 * the useInputAddress flag that keeps a typed address from being overwritten. The date can also be
 * chosen in a three-wheel dialog limited to 1901 through today, and saving stores a UserRecordInfo
 * and hands the same values to a success screen.
 */
package com.g8z.rm1.dvp7.activity;

import android.Manifest;
import android.animation.Animator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.bumptech.glide.Glide;
import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.application.App;
import com.g8z.rm1.dvp7.base.BaseActivity;
import com.g8z.rm1.dvp7.bean.UserRecordInfo;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.DialogClickInterface;
import com.g8z.rm1.dvp7.utils.FileUtil;
import com.g8z.rm1.dvp7.utils.GlideRoundTransform;
import com.g8z.rm1.dvp7.utils.NotifyUtil;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;
import com.g8z.rm1.dvp7.wighet.WheelPicker;
import com.umeng.analytics.MobclickAgent;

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

public class CustomsBuildActivity extends BaseActivity implements GeocodeSearch.OnGeocodeSearchListener{

    @BindView(R.id.tv_detail_cancel)
    TextView tv_detail_cancel;
    @BindView(R.id.tv_detail_save)
    TextView tv_detail_save;
    @BindView(R.id.tv_detail_title)
    TextView tv_detail_title;
    @BindView(R.id.et_detail_title)
    EditText et_detail_title;
    @BindView(R.id.iv_detail_upload_picture)
    ImageView iv_detail_upload_picture;
    @BindView(R.id.tv_detail_upload_picture)
    TextView tv_detail_upload_picture;
    @BindView(R.id.et_detail_address)
    EditText et_detail_address;
    @BindView(R.id.tv_add_detail_time)
    TextView tv_add_detail_time;
    @BindView(R.id.et_detail_remake)
    EditText et_detail_remake;
    @BindView(R.id.cc_detail_upload_picture)
    ConstraintLayout cc_detail_upload_picture;
    @BindView(R.id.csl_add_detail_main)
    ConstraintLayout csl_add_detail_main;
    @BindView(R.id.slv_add_detail)
    ScrollView slv_add_detail;

    /**
     * Content Uri (API 24 and up) or file Uri of the camera output file; openCamera sets it, and
     * the 102 result only checks it for null.
     */
    private Uri imageUri;
    /**
     * Plain path of the same camera file, used to read its EXIF and as the crop source.
     */
    private String cameraPhotoPath;
    /**
     * Date currently shown in the date wheels, with month 1-based (1..12); initView overwrites
     * these defaults with today, and showBirthDialog reloads them from the stored date.
     */
    private int year = 2019;
    private int month = 1;
    private int day = 1;
    /**
     * Today's date, fixed once in initView and used as the upper bound of every wheel.
     */
    private int nowYear;//现在的年月日
    private int nowMonth;
    private int nowDay;
    private boolean save = false;
    /**
     * Day labels for 28-, 29-, 30- and 31-day months, filled in the date dialog's bind and swapped
     * into the day wheel by setDaysOfMonth.
     */
    List<String> days28 = new ArrayList<>();
    List<String> days29 = new ArrayList<>();
    List<String> days30 = new ArrayList<>();
    List<String> days31 = new ArrayList<>();
    /**
     * JPEG bytes of the image last shown; a newly decoded cache file is re-rendered only when its
     * bytes differ from these.
     */
    byte[] imageBytes = new byte[1024];
    /**
     * Suffix of this screen's cache image file; initView replaces this default with the stored
     * counter before any use.
     */
    int photoInt = hashCode();
    /**
     * Time of the last accepted tap, shared by the save button (500 ms guard) and both
     * photo-source buttons (300 ms guard), so a tap on one also briefly blocks the others.
     */
    private long currentTime = 0;
    /**
     * Path of the cached image once one is shown; saving refuses while it is empty.
     */
    String photoAddress = "";
    // The address the last photo's location filled in; any other text in the field was typed.
    private String geoAddress = "";
    /**
     * Recreated in each setInfo call; if construction throws it keeps its previous value, and when
     * that is null getAddressByLatlng skips the lookup.
     */
    private GeocodeSearch geocodeSearch;
    /**
     * The photo-source sheet, kept as a field so the permission result can dismiss it after
     * opening the album.
     */
    private AnyLayer anyLayer;
    //过滤输入中的换行符
    InputFilter mInputFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            return source.toString().replace("\n", "");
        }
    };
    @Override
    protected int getLayout() {
        return R.layout.activity_customs_build;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Math.random() * 1000 gives 0..999 after the cast, and % 11 maps that to 0..10, the cases
        // setRemake handles; e.g. 0.5 gives 500, and 500 % 11 = 5.
        int remarkIndex = (int) (Math.random() * 1000) % 11;
        setRemake(remarkIndex);
        // The stored counter becomes this screen's cache-file suffix and is advanced at once, so
        // the next screen writes a different file; e.g. stored 7 means this screen uses IMG_CACHE2
        // + 7 and leaves 8 behind.
        photoInt = PreferenceUtil.getInt("numberPhoto",0);

        PreferenceUtil.put("numberPhoto",PreferenceUtil.getInt("numberPhoto",0)+1);

        // Clears the typed-address flag, which the click handler sets and getPhotoInfo and setInfo
        // read.
        PreferenceUtil.put("useInputAddress",false);

        // Any non-empty theme value, known or not, applies the same corner and main backgrounds;
        // an empty value keeps the layout's own.
        String theme = PreferenceUtil.getString("theme",""); //更换背景主题
        if(!"".equals(theme)){
            if (theme.equals("red")){
                cc_detail_upload_picture.setBackgroundResource(R.mipmap.bg_amend_info_corner);
                csl_add_detail_main.setBackgroundResource(R.drawable.bg_amend_info);

            }else if(theme.equals("blue")){
                cc_detail_upload_picture.setBackgroundResource(R.mipmap.bg_amend_info_corner);
                csl_add_detail_main.setBackgroundResource(R.drawable.bg_amend_info);

            }else {
                cc_detail_upload_picture.setBackgroundResource(R.mipmap.bg_amend_info_corner);
                csl_add_detail_main.setBackgroundResource(R.drawable.bg_amend_info);

            }
        }
        addScaleTouch(tv_detail_save);
        addScaleTouch(tv_detail_cancel);

        // One Handler on the main thread serves both fields' delayed scrolls.
        Handler handler = new Handler();
        //点击输入框后延时滚动到底部，避免被软键盘遮挡
        et_detail_address.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Acting on ACTION_UP only and returning false leaves the touch to the EditText
                // itself, so it still takes focus and places the cursor; the 100 ms delay lets the
                // keyboard resize the window before the scroll.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The null check covers a run that arrives after the bound view is
                            // gone.
                            if(slv_add_detail != null) {
                                slv_add_detail.fullScroll(ScrollView.FOCUS_DOWN);//滚动到底部
                                et_detail_address.requestFocus();
                            }
                        }
                    }, 100);
                }
                return false;
            }
        });

        // Same delayed scroll as the address field, for the remark field.
        et_detail_remake.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(slv_add_detail != null) {
                                slv_add_detail.fullScroll(ScrollView.FOCUS_DOWN);//滚动到底部
                                et_detail_remake.requestFocus();
                            }
                        }
                    }, 100);
                }
                return false;
            }
        });

        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so 1 is added to get 1..12. The wheel pickers and
        // setDaysOfMonth rely on that range.
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        nowYear = year;
        nowMonth = month;
        nowDay = day;
        // Written as year.month.day with no zero padding, the same form setInfo and the date
        // dialog write.
        tv_add_detail_time.setText(nowYear + "." + nowMonth + "." + nowDay);
    }

    @OnClick({R.id.cc_detail_upload_picture, R.id.tv_add_detail_time,
            R.id.tv_detail_cancel, R.id.tv_detail_save})
    public void onViewClicked(View view) {
        // The photo and date targets hide the keyboard before opening their bottom sheets.
        switch (view.getId()) {
            case R.id.cc_detail_upload_picture:
                //由于地址信息获取，判断用户有没有填写地址信息
                if (!et_detail_address.getText().toString().equals("") && !et_detail_address.getText().toString().equals(geoAddress)) {
                    // Text equal to geoAddress was filled by the last reverse-geocode, so only
                    // non-empty text that differs counts as typed; e.g. after editing one
                    // character of the geocoded address the flag becomes true, and the next
                    // photo's GPS is ignored.
                    PreferenceUtil.put("useInputAddress",true);
                }else {
                    PreferenceUtil.put("useInputAddress",false);
                }
                hideSoftKeyBoard();
                showBottomDialog();
                break;
            case R.id.tv_add_detail_time:
                hideSoftKeyBoard();
                showBirthDialog();
                break;
            case R.id.tv_detail_cancel:
                finish();
                break;
            case R.id.tv_detail_save:
                // Taps within 500 ms of the last accepted tap are dropped, so one double tap
                // cannot save two records; a tap rejected by the checks below still counts as
                // accepted.
                if ((System.currentTimeMillis() - currentTime) < 500) {
                    return;
                }
                currentTime = System.currentTimeMillis();
                if (photoAddress.equals("")) {
                    CommonUtil.showToast(this, "请上传照片");
                    break;
                }
                if (et_detail_title.getText().toString().equals("")) {
                    CommonUtil.showToast(this, "请输入事件");
                    break;
                }
                // These flags are set only when both required fields are present, just before the
                // record is written.
                PreferenceUtil.put("pushRemake", true);
                PreferenceUtil.put("newBuildVideo",true);
                PreferenceUtil.put("needTips",true);
                PreferenceUtil.put("redTips",true);
                MobclickAgent.onEvent(this, "025_1.3.0_function14");

                // Record fields come straight from the on-screen text, so the date is stored in
                // its year.month.day display form alongside its numeric timeNum.
                UserRecordInfo info = new UserRecordInfo();
                info.setTitle(et_detail_title.getText().toString());
                info.setPhotoAddress(photoAddress);
                info.setRecordAddress(et_detail_address.getText().toString());
                info.setTime(tv_add_detail_time.getText().toString());
                info.setRemake(et_detail_remake.getText().toString());
                info.setPhotoShareType(0);

                //将年月日变成纯数字类型
                int timeNum = CommonUtil.getTimeNum(tv_add_detail_time.getText().toString());
                info.setTimeNum(timeNum);
                info.save();

                Intent intent = new Intent(this, AddDetailSuccessActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("Title", et_detail_title.getText().toString());
                bundle.putString("Remake", et_detail_remake.getText().toString());
                bundle.putString("PhotoAddress", photoAddress);
                bundle.putString("RemakeAddress", et_detail_address.getText().toString());
                bundle.putString("Time", tv_add_detail_time.getText().toString());
                bundle.putBoolean("Save", true);
                intent.putExtras(bundle);
                startActivity(intent);
                // Finishing here removes the form from the back stack, so Back from the success
                // screen does not return to an already-saved form.
                finish();

                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        // Handles three results: the album picker's result code 105, the camera capture (request
        // 102) and the crop (request 5003).
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 105 is handled regardless of requestCode. The image is read from the
        // per-screen cache file; its EXIF date and GPS from the picked original, as for the camera.
        if (resultCode == 105) {
            // getPhotoInfo runs before the decode so setInfo below reads this photo's date and
            // place, not the previous one's.
            getPhotoInfo(data.getStringExtra("photoPath"));
            Bitmap bitmap = BitmapFactory.decodeFile(FileUtil.IMG_CACHE2 + photoInt);
            if (bitmap != null) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                // Comparing the decimal renderings of both arrays skips re-rendering, setInfo and
                // the address lookup when the cache file holds the same image as before.
                if (!Arrays.toString(imageBytes).equals(Arrays.toString(baos.toByteArray()))) {
                    imageBytes = baos.toByteArray();
                    tv_detail_upload_picture.setVisibility(View.GONE);
                    iv_detail_upload_picture.setVisibility(View.VISIBLE);
                    Glide.with(this).load(imageBytes).transform(new GlideRoundTransform(this,3)).into(iv_detail_upload_picture);
                    // The placeholder background is cleared once a picture is shown.
                    cc_detail_upload_picture.setBackgroundResource(R.color.colorNone);
                    setInfo();
                    // photoAddress is set only after a successful decode, and that is what unlocks
                    // saving.
                    photoAddress = FileUtil.IMG_CACHE2 + photoInt;
                }
            }
        }
        // The album result arrives with request code 0 and falls to default here.
        switch (requestCode) {
            case 102:
                // A cancelled capture leaves only the empty file openCamera created.
                if (resultCode != RESULT_OK) {
                    break;
                }
                if (imageUri == null) {
                    CommonUtil.showToast(this, "获取图片错误,请重试");
                    break;
                }
                getPhotoInfo(cameraPhotoPath);//获取拍照时的信息，例如经纬度，拍摄时间，存在本地
                // The crop screen reads the raw camera file and writes to this screen's cache
                // file, the path the 105 and 5003 branches decode; getCropAreaStr supplies the
                // initial rectangle.
                Intent cropIntent = ImageCropActivity.createIntent(this, cameraPhotoPath,
                        FileUtil.IMG_CACHE2 + photoInt, getCropAreaStr());
                startActivityForResult(cropIntent, 5003);
                break;
            case 5003:
                // Same as the 105 branch minus getPhotoInfo, which already ran on the raw camera
                // file before cropping.
                Bitmap bitmap = BitmapFactory.decodeFile(FileUtil.IMG_CACHE2 + photoInt);
                if (bitmap != null) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                    if (!Arrays.toString(imageBytes).equals(Arrays.toString(baos.toByteArray()))) {
                        imageBytes = baos.toByteArray();
                        tv_detail_upload_picture.setVisibility(View.GONE);
                        iv_detail_upload_picture.setVisibility(View.VISIBLE);
                        Glide.with(this).load(imageBytes).transform(new GlideRoundTransform(this,3)).into(iv_detail_upload_picture);
                        cc_detail_upload_picture.setBackgroundResource(R.color.colorNone);
                        setInfo();
                        photoAddress = FileUtil.IMG_CACHE2 + photoInt;
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 存储权限获取成功后打开相册
        if (permissions.length != 0) {
            if ((permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(this, AllPhotoActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("photoInt", photoInt);
                    intent.putExtras(bundle);
                    // Request code 0 reaches onActivityResult, where only result code 105 is acted
                    // on.
                    startActivityForResult(intent, 0);
                    anyLayer.dismiss();
                }
            }
        }
    }

    private void showBottomDialog() {
        // Outside taps do not cancel this sheet; only the outside area view and the cancel button
        // listed in onClickToDismiss close it.
        anyLayer = AnyLayer.with(this)
                .contentView(R.layout.layout_dialog_picture)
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
                .onClickToDismiss(R.id.rl_dialog_outside, R.id.rl_dialog_cancel)
                .bindData(new LayerManager.IDataBinder() {
                    @Override
                    public void bind(AnyLayer anyLayer) {
                    }
                })
            .onClick(R.id.rl_dialog_album, (layer, v) -> {
                // 300 ms repeat-tap guard, sharing currentTime with the save button.
                if ((System.currentTimeMillis() - currentTime) < 300) {
                    return;
                }
                currentTime = System.currentTimeMillis();
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // The explanation dialog and system prompt are shown only while this
                    // preference is unset; after that, taps without permission only get a toast.
                    if(!PreferenceUtil.getBoolean("babyPhotoAlbumQuest", false)) {
                        PreferenceUtil.put("babyPhotoAlbumQuest", true);
                        NotifyUtil.setHomePermission(this, 3, new DialogClickInterface() {
                            @Override
                            public void onKnow() {
                                NotifyUtil.closeNoticeDialog();
                                // Request code 0 routes the outcome to onRequestPermissionsResult,
                                // which opens the album on grant.
                                ActivityCompat.requestPermissions(CustomsBuildActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                            }

                            @Override
                            public void onRefused() {
                                NotifyUtil.closeNoticeDialog();
                            }
                        });
                    } else{
                        CommonUtil.showToast(this, "请开启存储权限");
                    }
                } else {
                    // Permission already held: go straight to the picker with photoInt, and the
                    // 105 result is then read from IMG_CACHE2 + photoInt.
                    Intent intent = new Intent(this, AllPhotoActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("photoInt", photoInt);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 0);
                    layer.dismiss();
                }
            })
            .onClick(R.id.rl_dialog_take_phone, (layer, v) -> {
                if ((System.currentTimeMillis() - currentTime) < 300) {
                    return;
                }
                currentTime = System.currentTimeMillis();
                // NotifyUtil handles the camera permission request and reports through onResult;
                // the sheet closes only when openCamera is reached.
                NotifyUtil.permissionRequest(this, "camera18", 1533, "存储权限:拥有打卡系统相机拍摄照片", new String[]{Manifest.permission.CAMERA}, new NotifyUtil.IHomePermissionCallback() {
                    @Override
                    public void onResult(boolean isSuccess) {
                        if (isSuccess) {
                            openCamera();
                            layer.dismiss();
                        } else {
                            CommonUtil.showToast(CustomsBuildActivity.this, "请到设置-应用-权限管理中开启相机权限");
                        }
                    }
                });
            })
            .show();
    }


    /**
     * 在调取系统相机前，先生成一个照片文件
     */
    final void openCamera() {
        // A fixed file name in the external cache dir, so each capture replaces the last; deleting
        // and recreating it keeps an earlier photo from being read if this capture writes nothing.
        File photoFile = new File(getExternalCacheDir(), "output_photo.jpg");
        cameraPhotoPath = photoFile.getPath();
        try {
            if (photoFile.exists()) {
                photoFile.delete();
            }
            // An IOException here is only logged; the capture intent is still sent with the Uri.
            photoFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //通过FileProvider创建一个content类型的Uri，进行封装
            imageUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", photoFile);
        } else {
            imageUri = Uri.fromFile(photoFile);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        try {
            // Wrapped because startActivityForResult throws ActivityNotFoundException when no app
            // handles the capture intent; the caller still dismisses the sheet.
            startActivityForResult(intent, 102);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getPhotoInfo(String photoPath) {
        // Copies a photo's EXIF capture date and GPS position into preferences for setInfo to
        // read; the two reads sit in separate try blocks, so a date failure does not skip the
        // location.
        try {
            ExifInterface exifInterface = new ExifInterface(photoPath);
            String time = exifInterface.getAttribute(ExifInterface.TAG_DATETIME);
            // The EXIF date is applied only while isChangeDate is true, and the date dialog clears
            // it, so a manually chosen date survives later photos; with the flag set and no EXIF
            // date, today is stored instead.
            if (PreferenceUtil.getBoolean("isChangeDate", false)) {
                if (time == null) {
                    Calendar calendar = Calendar.getInstance();
                    int y = calendar.get(Calendar.YEAR);
                    int m = calendar.get(Calendar.MONTH) + 1;
                    int d = calendar.get(Calendar.DAY_OF_MONTH);
                    PreferenceUtil.put("mYear", y);
                    PreferenceUtil.put("mMonth", m);
                    PreferenceUtil.put("mDay", d);
                } else {
                    // A date in an unexpected layout throws inside getRemakeTime, and the empty
                    // catch below leaves the stored date as it was.
                    getRemakeTime(time);
                }
            }
        } catch (Exception ex) {

        }
        try {
            ExifInterface exifInterface = new ExifInterface(photoPath);
            String latValue = exifInterface.getAttribute(ExifInterface.TAG_GPS_LATITUDE);
            String lngValue = exifInterface.getAttribute(ExifInterface.TAG_GPS_LONGITUDE);
            String latRef = exifInterface.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF);
            String lngRef = exifInterface.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF);
            // A typed address leaves the stored position untouched.
            if(!PreferenceUtil.getBoolean("useInputAddress",false)){
                if(latValue != null && latRef != null && lngValue != null && lngRef != null ){
                    // Latitude goes to the key named longitude and longitude to latitude; setInfo
                    // and getAddressByLatlng swap them back, so LatLonPoint still receives
                    // latitude first.
                    float lat = convertRationalLatLonToFloat(latValue, latRef);
                    float lng = convertRationalLatLonToFloat(lngValue, lngRef);
                    PreferenceUtil.put("longitude", lat);
                    PreferenceUtil.put("latitude", lng);
                }else {
                    // 1.0 marks a photo with no GPS, and setInfo then clears the address instead
                    // of looking one up; 0, the read default, means nothing has been stored.
                    PreferenceUtil.put("longitude", 1.0f);
                    PreferenceUtil.put("latitude", 1.0f);
                }
            }
        } catch (Exception e) {
            // Unreadable GPS counts as none, so the previous photo's place is not kept.
            if(!PreferenceUtil.getBoolean("useInputAddress",false)){
                PreferenceUtil.put("longitude", 1.0f);
                PreferenceUtil.put("latitude", 1.0f);
            }
        }
    }

    public void setInfo() {
        //设置日期
        int y = PreferenceUtil.getInt("mYear", 0);
        int m = PreferenceUtil.getInt("mMonth", 0);
        int d = PreferenceUtil.getInt("mDay", 0);
        tv_add_detail_time.setText(y + "." + m + "." + d);

        //进行逆地址解析，设置地址位置
        float longitude = PreferenceUtil.getFloat("longitude", 0);
        float latitude = PreferenceUtil.getFloat("latitude", 0);
        try {
            // A fresh GeocodeSearch per call; an AMapException from its constructor is only logged
            // and leaves the old instance, or null, in place.
            geocodeSearch = new GeocodeSearch(this);
            geocodeSearch.setOnGeocodeSearchListener(this);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        // Cases for the stored longitude key, which holds latitude per getPhotoInfo: a typed
        // address or 0 (never stored) does nothing, 1.0 clears the field, and any other value,
        // e.g. 31.2, starts a lookup whose result arrives in onRegeocodeSearched.
        if(!PreferenceUtil.getBoolean("useInputAddress",false) && longitude != 0){
            if (longitude == 1) {
                et_detail_address.setText("");
            }else {
                getAddressByLatlng(latitude,longitude);
            }
        }
    }

    private void getAddressByLatlng(double lat, double lon){
        //latitude纬度  longitude经度
        LatLonPoint latLonPoint = new LatLonPoint(lon, lat);
        //第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 500f, GeocodeSearch.AMAP);
        // The request is asynchronous: this returns at once, and onRegeocodeSearched later
        // overwrites the address field with whatever it finds, even if the user has typed in the
        // meantime.
        if (geocodeSearch != null) {
            geocodeSearch.getFromLocationAsyn(query);//发起异步逆地理编码请求
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        // A failed lookup (e.g. no network) reports another code and no result.
        if (rCode != AMapException.CODE_AMAP_SUCCESS || regeocodeResult == null || regeocodeResult.getRegeocodeAddress() == null) {
            return;
        }
        RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
        String formatAddress = regeocodeAddress.getFormatAddress();
        String province = regeocodeAddress.getProvince(); // 省或直辖市
        String city = regeocodeAddress.getCity();// 城市
        String district = regeocodeAddress.getDistrict();// 区县
        String shortAddress = province + city + district;
        // The formatted address's leading province + city + district (no city for a municipality)
        // is dropped and replaced by shortAddress.
        if (formatAddress.startsWith(shortAddress)) {
            formatAddress = formatAddress.substring(shortAddress.length());
        }
        // e.g. with shortAddress "ABC", formatAddress "ABCRoad 5" is cut to "Road 5" and the field
        // gets "ABCRoad 5"; a formatAddress not starting with "ABC" is kept whole after the
        // prefix.
        String address = shortAddress + formatAddress;
        et_detail_address.setText(address);
        geoAddress = address;
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

    }

    //解析经纬度
    private float convertRationalLatLonToFloat(String rationalString, String ref) {
        /**
         * 度、分、秒分别以 “分子/分母” 的形式给出，用逗号分隔；
         * 度 + 分/60 + 秒/3600 即得到经纬度，南纬和西经取负值。
         */

        String[] parts = rationalString.split(",");  //将字符串按逗号进行分割，将经纬度进行分割，分别前后表示为度 分 秒

        String[] pair;

        // Fewer than three comma parts, or a part without "/", throws, and getPhotoInfo's catch
        // treats that as no GPS.
        pair = parts[0].split("/");  //在按/符号进行分割， 表示为10/1，意思是第一个是被除数，第二个参数为除数

        double degrees = Double.parseDouble(pair[0].trim()) / Double.parseDouble(pair[1].trim());//这里才是真的表示度数的 如120/1得到的度数就是120.0f

        pair = parts[1].split("/");

        double minutes = Double.parseDouble(pair[0].trim()) / Double.parseDouble(pair[1].trim());

        pair = parts[2].split("/");

        double seconds = Double.parseDouble(pair[0].trim()) / Double.parseDouble(pair[1].trim());

        // Worked example: "30/1,15/1,3600/100" gives 30 + 15/60 + 36/3600 = 30 + 0.25 + 0.01 =
        // 30.26, and ref "S" turns it into -30.26.
        double result = degrees + (minutes / 60) + (seconds / 3600);

        // Any ref other than S or W keeps the value positive.
        if ((ref.equals("S") || ref.equals("W"))) {

            return (float) -result;

        } else {

            return (float) result;

        }

    }

    //解析拍摄时间并保存年月日
    public void getRemakeTime(String time) {
        // Expects EXIF's "YYYY:MM:DD HH:MM:SS" layout and takes fixed positions 0-3, 5-6 and 8-9,
        // so any separator works but a shorter string throws StringIndexOutOfBoundsException.
        String substring = time.substring(0, 4);
        String substring1 = time.substring(5, 7);
        String substring2 = time.substring(8, 10);
        // A leading zero is cut, so "03" becomes "3" before parsing.
        if (substring1.substring(0, 1).equals("0")) {
            substring1 = substring1.substring(1);
        }
        if (substring2.substring(0, 1).equals("0")) {
            substring2 = substring2.substring(1);
        }
        int y = Integer.valueOf(substring);
        int m = Integer.valueOf(substring1);
        int d = Integer.valueOf(substring2);
        // Stored under the same keys setInfo and the date dialog read.
        PreferenceUtil.put("mYear", y);
        PreferenceUtil.put("mMonth", m);
        PreferenceUtil.put("mDay", d);
    }


    private void showBirthDialog() {
        // The dialog opens on the stored date, falling back to today when none is stored.
        year = PreferenceUtil.getInt("mYear", nowYear);
        month = PreferenceUtil.getInt("mMonth", nowMonth);
        day = PreferenceUtil.getInt("mDay", nowDay);

        // The day lists are fields reused by setDaysOfMonth, so they are emptied before bind refills
        // them. Otherwise, each opening would append duplicates.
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
        // These four lists are new for each opening, so they need no clearing.
        List<String> years = new ArrayList<>();
        List<String> months = new ArrayList<>();
        List<String> nowMonths = new ArrayList<>();
        List<String> nowDays = new ArrayList<>();
        AnyLayer.with(this)
                .contentView(R.layout.dialog_select_photo_time)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.black99))
                .cancelableOnTouchOutside(false)
                .gravity(Gravity.BOTTOM)
                .onClickToDismiss(R.id.iv_dialog_close,R.id.rl_dialog_dismiss)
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
                        // Years run from 1901 to the current year, so wheel position p means year
                        // p + 1901; e.g. position 0 is 1901.
                        for (int i = 1901; i <= nowYear; i++) {
                            years.add(i + "");
                        }
                        for (int i = 1; i < 13; i++) {
                            months.add(i + "");
                        }
                        for (int i = 1; i < 32; i++) {
                            days31.add(i + "");
                        }
                        for (int i = 1; i < 31; i++) {
                            days30.add(i + "");
                        }
                        for (int i = 1; i < 30; i++) {
                            days29.add(i + "");
                        }
                        for (int i = 1; i < 29; i++) {
                            days28.add(i + "");
                        }
                        // Month and day lists cut off at today, used when the current year (and
                        // month) is selected so no future date can be picked.
                        for (int i = 1; i <= nowMonth; i++) {
                            nowMonths.add(i + "");
                        }
                        for (int i = 1; i <= nowDay; i++) {
                            nowDays.add(i + "");
                        }
                        WheelPicker wheelpicker_year = anyLayer.getView(R.id.wheelpicker_year);
                        WheelPicker wheelpicker_month = anyLayer.getView(R.id.wheelpicker_month);
                        WheelPicker wheelpicker_day = anyLayer.getView(R.id.wheelpicker_day);

                        //年的选择
                        wheelpicker_year.setData(years);
                        wheelpicker_year.setSelectedItemPosition(year - 1901);
                        // Chooses the starting lists: the cut-off ones for the current year and
                        // month, otherwise all months and setDaysOfMonth's list, which also clamps
                        // the day field.
                        if (year == nowYear) {
                            wheelpicker_month.setData(nowMonths);
                            if (month == nowMonth) {
                                wheelpicker_day.setData(nowDays);
                            } else {
                                setDaysOfMonth(wheelpicker_day, month);
                            }
                        } else {
                            wheelpicker_month.setData(months);
                            setDaysOfMonth(wheelpicker_day, month);
                        }

                        // Positions are 0-based, so month m and day d sit at m - 1 and d - 1.
                        wheelpicker_month.setSelectedItemPosition(month - 1);
                        wheelpicker_day.setSelectedItemPosition(day - 1);

                        wheelpicker_year.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(WheelPicker picker, Object data, int position) {
                                // Example with today in month 5, day 10: switching to the current
                                // year while month 8, day 20 is selected clamps month to 5 and day
                                // to 10, and the wheels offer only 1..5 and 1..10.
                                year = position + 1901;
                                if (year == nowYear) {
                                    wheelpicker_month.setData(nowMonths);
                                    if (nowMonth < month) {
                                        month = nowMonth;
                                    }
                                    if (month == nowMonth) {
                                        wheelpicker_day.setData(nowDays);
                                        if (day > nowDay) {
                                            day = nowDay;
                                        }
                                    } else {
                                        setDaysOfMonth(wheelpicker_day, month);
                                    }
                                } else {
                                    // Other years get all twelve months and the full list for the
                                    // month, with the day clamped for February or 30-day months.
                                    wheelpicker_month.setData(months);
                                    setDaysOfMonth(wheelpicker_day, month);
                                }
                                // The day is set before the month. setDaysOfMonth, or the current
                                // month's list, has already clamped the day.
                                wheelpicker_day.setSelectedItemPosition(day - 1);
                                wheelpicker_month.setSelectedItemPosition(month - 1);
                            }
                        });

                        wheelpicker_month.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(WheelPicker picker, Object data, int position) {
                                // In the current year the month wheel holds only 1..nowMonth, so
                                // month never exceeds today here.
                                month = position + 1;
                                // setDaysOfMonth runs first so the day gets clamped to the month's
                                // length. The current-month case then narrows the range to today.
                                setDaysOfMonth(wheelpicker_day, month);
                                if (year == nowYear && month == nowMonth) {
                                    wheelpicker_day.setData(nowDays);
                                    if (day > nowDay) {
                                        day = nowDay;
                                    }
                                }
                                wheelpicker_day.setSelectedItemPosition(day - 1);
                            }
                        });

                        wheelpicker_day.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(WheelPicker picker, Object data, int position) {
                                // Only records the choice; nothing is written until the confirm
                                // button.
                                day = position + 1;
                            }
                        });
                    }
                })
                .onClick(R.id.iv_dialog_select, (layer, v) -> {
                    // Confirm writes the chosen date to the field and preferences; clearing
                    // isChangeDate stops later photos' EXIF dates from replacing it. Closing any
                    // other way writes nothing, and the next opening reloads the fields from
                    // preferences.
                    tv_add_detail_time.setText(year + "." + month + "." + day);
                    PreferenceUtil.put("mYear", year);
                    PreferenceUtil.put("mMonth", month);
                    PreferenceUtil.put("mDay", day);
                    PreferenceUtil.put("isChangeDate", false);
                    layer.dismiss();
                })
                .show();
    }

    public void setDaysOfMonth(WheelPicker wheelpicker_day, int month) {
        // Reads the year field for February's leap check and clamps the day field to the month's
        // length, so callers must set year first.
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                wheelpicker_day.setData(days31);
                break;
            case 2:
                // Gregorian rule: divisible by 4 but not by 100, or divisible by 400; e.g. 1904
                // and 2000 are leap years, 1900 is not.
                if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
                    if (day > 29) {
                        day = 29;
                    }
                    wheelpicker_day.setData(days29);
                } else {
                    if (day > 28) {
                        day = 28;
                    }
                    wheelpicker_day.setData(days28);
                }
                break;
            // Every other value, meaning 4, 6, 9 and 11 for a 1-based month, takes 30 days.
            default:
                if (day > 30) {
                    day = 30;
                }
                wheelpicker_day.setData(days30);
                break;
        }
    }

    //计算裁剪区域
    private String getCropAreaStr() {
        // A centred square with a side of half the screen width; the vertical bounds also use the
        // width. On a 1080 x 1920 screen: left 540 - 270 = 270, top 960 - 270 = 690, right 810,
        // bottom 1230, returned as "270, 690, 810, 1230".
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int viewWidth = displayMetrics.widthPixels;
        int viewHeight = displayMetrics.heightPixels;
        int left = viewWidth / 2 - viewWidth / 4;
        int top = viewHeight / 2 - viewWidth / 4;
        int right = viewWidth / 2 + viewWidth / 4;
        int bottom = viewHeight / 2 + viewWidth / 4;
        return left + ", " + top + ", " + right + ", " + bottom;
    }

    //读取照片旋转的角度
    public int readPictureDegree(String path) {
        // Maps the EXIF orientation tag to 0, 90, 180 or 270 degrees; a null path, a missing tag,
        // other orientation values such as flips, and read errors all give 0.
        int degree = 0;
        if (path == null) {
            return 0;
        }

        try {
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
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

    public Uri getUri(Uri photoUri, int degree) {
        // Only degree 90 is handled: the image is decoded, rotated 90 degrees, written as JPEG to
        // img_cache3 in the app's files dir, and a file Uri to it is returned. Any other degree,
        // or an input that cannot be opened, returns photoUri unchanged.
        if (degree == 90) {
            Bitmap bitmap = null;
            try {
                InputStream in = getContentResolver().openInputStream(photoUri);
                bitmap = BitmapFactory.decodeStream(in);
                in.close();
                Matrix matrix = new Matrix();
                matrix.postRotate(degree); /*翻转90度*/
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
                File rotatedFile = new File(App.getInstance().getFilesDir().getAbsolutePath()+ "/img_cache3");

                BufferedOutputStream bos;
                try {
                    // A write failure is only logged, and the Uri of the file is still returned.
                    bos = new BufferedOutputStream(new FileOutputStream(rotatedFile));
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                    bos.flush();
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                photoUri = Uri.fromFile(rotatedFile);
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        return photoUri;
    }

    public void setRemake(int value) {
        // Prefills the remark with one of eleven captions for values 0..10; any other value leaves
        // the field unchanged.
        switch (value) {
            case 0:
                et_detail_remake.setText("开怀大笑的一天！");
                break;
            case 1:
                et_detail_remake.setText("珍藏宝贝成长的每一瞬间");
                break;
            case 2:
                et_detail_remake.setText("你想要一个乐园，我想要给你全世界");
                break;
            case 3:
                et_detail_remake.setText("童心未泯，一切皆甜。");
                break;
            case 4:
                et_detail_remake.setText("愿快乐幸福永伴左右");
                break;
            case 5:
                et_detail_remake.setText("愿我们的宝贝永远在爱的海洋徜徉");
                break;
            case 6:
                et_detail_remake.setText("你是上帝给我最好的礼物");
                break;
            case 7:
                et_detail_remake.setText("你陪我变老，我陪你长大");
                break;
            case 8:
                et_detail_remake.setText("这个世界和你想的一样美丽");
                break;
            case 9:
                et_detail_remake.setText("你是我们不期而遇的温暖");
                break;
            case 10:
                et_detail_remake.setText("日夜相对，仍百看不厌");
                break;
            default:
                break;
        }
    }
}
