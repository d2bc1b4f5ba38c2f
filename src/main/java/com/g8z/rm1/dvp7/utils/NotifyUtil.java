/*
 * Shows the app's modal AnyLayer dialogs: a consent notice with tappable user-agreement and
 * privacy links, a second notice shown when the first is refused, a permission explanation that
 * then requests runtime permissions, and a permission-purpose prompt whose text is picked by a
 * type code. Results go back through DialogClickInterface or IHomePermissionCallback, not return
 * values. Dialog references are kept in two static fields so the close methods can dismiss them
 * later. Permission requests rely on PreferenceUtil flags so that each asked key shows its dialog
 * once, and on a listener placed in the host BFYBaseActivity's permissionsLinsten field.
 */
package com.g8z.rm1.dvp7.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.raldator.zh.bafenyilib.BFYMethod;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;
import com.raldator.zh.bafenyilib.util.Enum.UrlType;
import com.blankj.utilcode.util.AppUtils;
import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.activity.HomeActivity;
import com.g8z.rm1.dvp7.activity.SplashActivity;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class NotifyUtil {
    /**
     * Holds the layer last bound by showNoticeDialog, permissionRequest or setHomePermission; each
     * of the three overwrites it, so it refers only to the most recent of them.
     */
    private static AnyLayer noticeAnyLayer;

    /**
     * Does nothing before any of those dialogs has been bound (field still null) or when the
     * stored layer is already hidden.
     */
    public static void closeNoticeDialog() {
        if (noticeAnyLayer != null) {
            if (noticeAnyLayer.isShow()) {
                noticeAnyLayer.dismiss();
            }
        }
    }

    /**
     * Set only by showNoticeDialog2, so closeNoticeTwoDialog is how a caller closes that dialog,
     * whose refuse button leaves it open.
     */
    private static AnyLayer noticeTwoAnyLayer;

    public static void closeNoticeTwoDialog() {
        if (noticeTwoAnyLayer != null) {
            if (noticeTwoAnyLayer.isShow()) {
                noticeTwoAnyLayer.dismiss();
            }
        }
    }

    /**
     * Neither outside touches nor the back key close this dialog; only tvKnow or tvRefuse leave
     * it. tvKnow ends with onKnow, while tvRefuse swaps in the second notice.
     */
    public static void showNoticeDialog(Context context, DialogClickInterface dialogClickInterface) {
        AnyLayer.with(context)
                .contentView(R.layout.dialog_notice)
                .backgroundColorInt(ContextCompat.getColor(context, R.color.cl_90000))
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .bindData(anyLayer -> {
                })
                .onClick(R.id.tvKnow, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        anyLayer.dismiss();
                        dialogClickInterface.onKnow();
                    }
                })
                .onClick(R.id.tvRefuse, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        anyLayer.dismiss();
                        // The first layer is already dismissed here, so only the second notice is
                        // on screen; its two outcomes are relayed to the caller's callback, so the
                        // caller cannot tell which dialog produced onKnow.
                        showNoticeDialog2(context, new DialogClickInterface() {
                            @Override
                            public void onKnow() {
                                dialogClickInterface.onKnow();
                            }

                            @Override
                            public void onRefused() {
                                dialogClickInterface.onRefused();
                            }
                        });
                    }
                })
                .bindData(anyLayer -> {
                    // Stored so closeNoticeDialog can dismiss this dialog from outside.
                    noticeAnyLayer = anyLayer;
                    String appName = AppUtils.getAppName();
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                    spannableStringBuilder.append("感谢您使用");
                    spannableStringBuilder.append(appName);
                    spannableStringBuilder.append("!" + "\n" + "为了更好的保护您的个人信息安全，希望您仔细阅读");
                    // The position argument picks the link target: 1 opens the user agreement, and
                    // any other value (here 2) opens the privacy policy.
                    spannableStringBuilder.append(setClickableSpan(context, "《用户协议》", 1));
                    spannableStringBuilder.append("和");
                    spannableStringBuilder.append(setClickableSpan(context, "《隐私政策》", 2));
                    spannableStringBuilder.append("。如您同意隐私政策和用户服务协议，请点击\"同意并继续\"并开始使用我们的产品及服务。若点击\"不同意\"，则相关服务不可用。");
                    TextView noticeText = anyLayer.getView(R.id.tvContent);
                    // ClickableSpan only gets taps when the TextView uses LinkMovementMethod; the
                    // transparent highlight stops a coloured box from showing over a pressed link.
                    noticeText.setMovementMethod(LinkMovementMethod.getInstance());
                    noticeText.setHighlightColor(Color.TRANSPARENT);
                    noticeText.setText(spannableStringBuilder);
                })
                .show();
    }

    /**
     * Same link layout as the first notice, but tvRefuse does not dismiss the layer, so the dialog
     * stays up after onRefused until closeNoticeTwoDialog or the caller removes it.
     */
    public static void showNoticeDialog2(Context context, DialogClickInterface dialogClickInterface) {
        AnyLayer.with(context)
                .contentView(R.layout.dialog_notice_two)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(ContextCompat.getColor(context, R.color.cl_90000))
                .onClick(R.id.tvKnow, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        anyLayer.dismiss();
                        dialogClickInterface.onKnow();
                    }
                })
                .onClick(R.id.tvRefuse, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        // No dismiss on this path; the caller decides whether to close the dialog
                        // or exit.
                        dialogClickInterface.onRefused();
                    }
                })
                .bindData(anyLayer -> {
                    noticeTwoAnyLayer = anyLayer;
                    SpannableStringBuilder spannableStringBuilder2 = new SpannableStringBuilder();
                    spannableStringBuilder2.append("需同意");
                    spannableStringBuilder2.append(setClickableSpan(context, "《用户协议》", 1));
                    spannableStringBuilder2.append("和");
                    spannableStringBuilder2.append(setClickableSpan(context, "《隐私政策》", 2));
                    spannableStringBuilder2.append("后我们才能继续为您提供服务");
                    TextView noticeText2 = anyLayer.getView(R.id.tvContent);
                    noticeText2.setMovementMethod(LinkMovementMethod.getInstance());
                    noticeText2.setHighlightColor(Color.TRANSPARENT);
                    noticeText2.setText(spannableStringBuilder2);
                })
                .show();
    }


    /**
     * Link span that opens the agreement or privacy page and draws as coloured, underlined text.
     */
    private static class SpannableClickable extends ClickableSpan {
        private int textColor;
        private int position;
        private Context context;
        /**
         * Time of the last accepted click; it starts at 0, so the first click always passes the
         * 500 ms check.
         */
        private long currentTime;

        SpannableClickable(Context context, int textColor, int position) {
            this.context = context;
            this.textColor = textColor;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // Debounce: clicks at 1000 and 1300 ms give 300 < 500, so the second is ignored; a
            // click at 1600 ms is accepted, because currentTime only moves on accepted clicks.
            if (System.currentTimeMillis() - currentTime < 500) return;
            currentTime = System.currentTimeMillis();
            // Only a HomeActivity or SplashActivity context opens a page; with any other context
            // the click does nothing.
            if (context instanceof HomeActivity) {
                if (position == 1)
                    BFYMethod.openUrl((HomeActivity) context, UrlType.UrlTypeUserAgreement);
                else
                    BFYMethod.openUrl((HomeActivity) context, UrlType.UrlTypePrivacy);
            }

            if (context instanceof SplashActivity) {
                if (position == 1)
                    BFYMethod.openUrl((SplashActivity) context, UrlType.UrlTypeUserAgreement);
                else
                    BFYMethod.openUrl((SplashActivity) context, UrlType.UrlTypePrivacy);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Calling super first keeps the default link styling; the color then replaces the
            // default link colour, and the shadow layer is cleared.
            super.updateDrawState(ds);
            ds.setColor(textColor);
            ds.setUnderlineText(true);
            ds.clearShadowLayer();
        }
    }

    /**
     * Wraps the whole text in one span. SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended before or
     * after it in the builder from joining the link.
     */
    private static SpannableString setClickableSpan(Context context, String text, int position) {
        SpannableString spanText = new SpannableString(text);
        spanText.setSpan(new SpannableClickable(context, ContextCompat.getColor(context, R.color.title), position), 0, spanText.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanText;
    }

    /**
     * Returns true only if every permission is granted. An empty array returns true.
     */
    public static boolean checkPermission(Context context, String[] permissions) {
        // Stops at the first permission that is not granted, so later entries are not checked.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Shared by all permissionRequest calls and read inside the result listener, so two
     * overlapping requests would see each other's value.
     */
    private static boolean showRationale;

    public interface IHomePermissionCallback {
        void onResult(boolean granted);
    }

    /**
     * Asks for permissions at most once per askedKey. If already granted, the callback gets
     * true immediately. If the key is already set, the callback gets false and no dialog is shown.
     * context must be a BFYBaseActivity, because the allow button casts it.
     */
    public static void permissionRequest(Context context, String askedKey, int permissionRequestCode, String content, String[] permissions, IHomePermissionCallback callback) {
        // An already granted set shows no dialog and leaves askedKey unset.
        if (checkPermission(context, permissions)) {
            callback.onResult(true);
            return;
        }
        // showRationale is reset before the stored key is checked. A denial on API levels below 23
        // then leaves showRationale true, so the tip key is never set on those versions.
        showRationale = true;
        // askedKey becomes true as soon as either button is pressed, so a later call with the same
        // key reports false without asking again.
        if (PreferenceUtil.getBoolean(askedKey, false)) {
            callback.onResult(false);
            return;
        }
        AnyLayer.with(context)
                .contentView(R.layout.dialog_permission_tips)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(ContextCompat.getColor(context, R.color.cl_90000))
                .onClick(R.id.tvAllow, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        // The Activity cast throws for a non-Activity context. The listener is
                        // installed right after the request because results come back
                        // asynchronously, after this handler has returned.
                        ActivityCompat.requestPermissions((Activity) context, permissions, permissionRequestCode);
                        ((BFYBaseActivity) context).permissionsLinsten = (requestCode, requestedPermissions, grantResults) -> {
                            // Only permissions[0] decides showRationale and forms the tip key, so
                            // an empty array here would throw.
                            if (requestCode == permissionRequestCode) {
                                // Success is judged by checking all requested permissions again
                                // rather than by reading grantResults, so a partial grant counts
                                // as a denial.
                                if (checkPermission(context, permissions)) {
                                    callback.onResult(true);
                                } else {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                                        showRationale = ((Activity) context).shouldShowRequestPermissionRationale(permissions[0]);

                                    // Every denial gives the callback false; the tip key only
                                    // records that the system will not ask again.
                                    callback.onResult(false);
                                    // With no rationale to show, a key such as
                                    // "needPermissionTips" followed by the first permission name
                                    // is stored for later tip dialogs.
                                    if (!showRationale) {
                                        PreferenceUtil.put("needPermissionTips" + permissions[0], true);
                                    }
                                }
                            }
                        };
                        // Set before any result arrives, so even if the system dialog is dismissed
                        // without a choice this key will not show the tips dialog again.
                        PreferenceUtil.put(askedKey, true);
                        anyLayer.dismiss();
                    }
                })
                .onClick(R.id.tvDeny, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        // The callback runs before the key is stored and the layer closed, so a
                        // callback that reads askedKey still sees the previous value.
                        callback.onResult(false);
                        PreferenceUtil.put(askedKey, true);
                        anyLayer.dismiss();
                    }
                })
                .bindData(anyLayer -> {
                    // Overwrites the notice reference, so closeNoticeDialog now dismisses this
                    // permission dialog.
                    noticeAnyLayer = anyLayer;
                    TextView tvContent = anyLayer.getView(R.id.tvContent);
                    tvContent.setText(content);
                })
                .show();
    }

    /**
     * The two buttons only report onKnow or onRefused and do not dismiss the layer; the caller
     * closes it, for example with closeNoticeDialog. Types 1, 2, 3, 4, 6 and 7 set the text; any
     * other value keeps the layout's own text.
     */
    public static void setHomePermission(Context context, int type, DialogClickInterface dialogClickInterface) {
        AnyLayer.with(context)
                .contentView(R.layout.dialog_splash_permission)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(ContextCompat.getColor(context, R.color.white30))
                .onClick(R.id.btn_know, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        dialogClickInterface.onKnow();
                    }
                })
                .onClick(R.id.btn_not_know, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        dialogClickInterface.onRefused();
                    }
                })
                .bindData(anyLayer -> {
                    noticeAnyLayer = anyLayer;
                    TextView tvContent = anyLayer.getView(R.id.tvContent);
                    if (type == 1) {
                        tvContent.setText("存储权限：读取您的系统相册图片，以便设置头像");
                    } else if (type == 2) {
                        tvContent.setText("相机权限：需要您开启相机权限拍摄宝宝图片来设置头像" + "\n\n" + "\n" + "存储权限：用于保存图片到系统相册");
                        // Types 2 and 4 start with both the camera and storage lines, then drop
                        // the line for whatever is already granted. The storage check runs last,
                        // so when both are granted its camera-only text is what shows.
                        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                            tvContent.setText("存储权限：用于保存图片到系统相册");
                        }
                        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            tvContent.setText("相机权限：需要您开启相机权限拍摄宝宝图片来设置头像");
                        }

                    } else if (type == 3) {
                        tvContent.setText("存储权限：用于您从系统相册选取图片以记录事件");
                    } else if (type == 4) {
                        tvContent.setText("相机权限：需要您开启相机权限拍摄宝宝图片来记录事件" + "\n\n" + "\n" + "存储权限：用于保存图片到系统相册");
                        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                            tvContent.setText("存储权限：用于保存图片到系统相册");
                        }
                        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            tvContent.setText("相机权限：需要您开启相机权限拍摄宝宝图片来记录事件");
                        }
                    } else if (type == 6) {
                        tvContent.setText("存储权限：用于保存图片到系统相册");
                    } else if (type == 7) {
                        tvContent.setText("存储权限：用于保存视频到系统相册");
                    }
                })
                .show();
    }
}
