/*
 * Crops an image to a rectangle given in screen pixels. The source is decoded once, scaled down
 * and turned upright, then shown. After layout the frame view is moved over the rectangle, and
 * confirm maps that same rectangle back through the image view's matrix to bitmap pixels, cuts it
 * out and writes it as JPEG. decodeSampled and writeJpeg are static and package-visible, and
 * AllPhotoActivity uses them without the crop step. The decoded bitmap belongs to this screen and
 * is recycled in onDestroy.
 */
package com.g8z.rm1.dvp7.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.base.BaseActivity;
import com.g8z.rm1.dvp7.utils.CommonUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Shows an image under a crop frame placed at cropArea ("l, t, r, b" in screen px); confirm writes
 * the part of the image under the frame to outPath as JPEG and returns RESULT_OK, cancel returns
 * RESULT_CANCELED.
 */
public class ImageCropActivity extends BaseActivity {

    private ImageView iv_crop_image;
    private View v_crop_frame;
    private Bitmap bitmap;
    /**
     * Crop rectangle in screen pixels. It both positions the frame and feeds confirm's mapping, so
     * the two agree.
     */
    private Rect area;

    public static Intent createIntent(Activity activity, String srcPath, String outPath, String cropArea) {
        Intent intent = new Intent(activity, ImageCropActivity.class);
        intent.putExtra("srcPath", srcPath);
        intent.putExtra("outPath", outPath);
        intent.putExtra("cropArea", cropArea);
        return intent;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_image_crop;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        iv_crop_image = findViewById(R.id.iv_crop_image);
        v_crop_frame = findViewById(R.id.v_crop_frame);
        findViewById(R.id.tv_crop_cancel).setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        findViewById(R.id.tv_crop_confirm).setOnClickListener(v -> confirm());

        area = parseArea(getIntent().getStringExtra("cropArea"));
        bitmap = decodeSampled(getIntent().getStringExtra("srcPath"), 1280);
        // A null path or an undecodable file ends the screen at once with RESULT_CANCELED.
        if (bitmap == null) {
            CommonUtil.showToast(this, "获取图片错误,请重试");
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        iv_crop_image.setImageBitmap(bitmap);
        // The frame is placed once the views have their screen positions.
        v_crop_frame.post(() -> {
            int[] loc = new int[2];
            ((View) v_crop_frame.getParent()).getLocationOnScreen(loc);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) v_crop_frame.getLayoutParams();
            lp.width = area.width();
            lp.height = area.height();
            // Margins are relative to the parent, so the parent's screen offset is subtracted:
            // with area.top 600 and the parent at y 72, topMargin is 528.
            lp.leftMargin = area.left - loc[0];
            lp.topMargin = area.top - loc[1];
            v_crop_frame.setLayoutParams(lp);
        });
    }

    private void confirm() {
        if (isFastClick() || bitmap == null) return;
        // Frame (screen px) -> image view coordinates -> bitmap pixels.
        int[] loc = new int[2];
        iv_crop_image.getLocationOnScreen(loc);
        // The frame's rectangle is shifted into the image view's coordinates and then passed
        // through the inverted image matrix, which gives drawable coordinates.
        RectF r = new RectF(area);
        r.offset(-loc[0], -loc[1]);
        Matrix inverse = new Matrix();
        Drawable d = iv_crop_image.getDrawable();
        Rect crop = new Rect();
        if (d != null && d.getIntrinsicWidth() > 0 && iv_crop_image.getImageMatrix().invert(inverse)) {
            inverse.mapRect(r);
            // Scales drawable units to bitmap pixels, since the drawable's intrinsic size can
            // differ from the bitmap's; a 1280 px bitmap with intrinsic width 640 gives s = 2,
            // which doubles every edge.
            float s = bitmap.getWidth() / (float) d.getIntrinsicWidth();
            crop.set(Math.round(r.left * s), Math.round(r.top * s), Math.round(r.right * s), Math.round(r.bottom * s));
        }
        // intersect clips the rectangle to the bitmap and returns false when they do not overlap.
        // A rectangle left empty because the mapping was skipped also fails here, and any result
        // under 2 px on a side is refused.
        if (!crop.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight()) || crop.width() < 2 || crop.height() < 2) {
            // Not laid out or outside the image: the centre square.
            int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
            int l = (bitmap.getWidth() - side) / 2;
            int t = (bitmap.getHeight() - side) / 2;
            crop.set(l, t, l + side, t + side);
        }
        // createBitmap may return the source itself when the crop covers it whole, which is why
        // only a different bitmap is recycled below.
        Bitmap out = Bitmap.createBitmap(bitmap, crop.left, crop.top, crop.width(), crop.height());
        boolean ok = writeJpeg(out, getIntent().getStringExtra("outPath"));
        if (out != bitmap) out.recycle();
        // After a failed write the screen stays open, so confirm can be tried again.
        if (!ok) {
            CommonUtil.showToast(this, "图片保存失败,请重试");
            return;
        }
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bitmap != null) {
            // The view drops the bitmap before it is recycled, so it never draws a recycled
            // bitmap.
            iv_crop_image.setImageDrawable(null);
            bitmap.recycle();
            bitmap = null;
        }
    }

    /** "l, t, r, b"; anything unreadable gives a centred square half the screen wide. */
    private Rect parseArea(String cropArea) {
        try {
            // A null string, fewer than four parts or a non-number throws and falls to the
            // default, as does a rectangle whose width or height is zero or negative.
            String[] p = cropArea.split(",");
            Rect r = new Rect(Integer.parseInt(p[0].trim()), Integer.parseInt(p[1].trim()),
                    Integer.parseInt(p[2].trim()), Integer.parseInt(p[3].trim()));
            if (r.width() > 0 && r.height() > 0) return r;
        } catch (Exception ignored) {
        }
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // A quarter of the width is half the square's side: on a 1080 × 1920 screen the square is
        // (270, 690, 810, 1230).
        int half = dm.widthPixels / 4;
        return new Rect(dm.widthPixels / 2 - half, dm.heightPixels / 2 - half,
                dm.widthPixels / 2 + half, dm.heightPixels / 2 + half);
    }

    /** Decodes an image file so its longer side is at most about maxSide, upright per its EXIF. */
    static Bitmap decodeSampled(String path, int maxSide) {
        if (path == null) return null;
        BitmapFactory.Options o = new BitmapFactory.Options();
        // This pass reads only the size. An unreadable file leaves the sizes at -1, so the loop
        // stops at sample 1 and the second decode returns null.
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        int sample = 1;
        // Doubles the sample while the halved image would still reach maxSide, so the decoded
        // longer side ends below twice maxSide: 4000 px with 1280 gives sample 2 and about 2000
        // px.
        while (Math.max(o.outWidth, o.outHeight) / (sample * 2) >= maxSide) {
            sample *= 2;
        }
        o = new BitmapFactory.Options();
        o.inSampleSize = sample;
        Bitmap bm = BitmapFactory.decodeFile(path, o);
        if (bm == null) return null;
        int degree = 0;
        try {
            // Only the three plain rotations are undone; mirrored or unknown orientations, and a
            // failed EXIF read, leave the bitmap as decoded.
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90: degree = 90; break;
                case ExifInterface.ORIENTATION_ROTATE_180: degree = 180; break;
                case ExifInterface.ORIENTATION_ROTATE_270: degree = 270; break;
                default: break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (degree != 0) {
            Matrix m = new Matrix();
            m.postRotate(degree);
            Bitmap rotated = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), m, true);
            // The decoded bitmap is recycled unless createBitmap returned that same object.
            if (rotated != bm) bm.recycle();
            bm = rotated;
        }
        return bm;
    }

    /** Writes bm as JPEG to path, creating the parent folder; false if that fails. */
    static boolean writeJpeg(Bitmap bm, String path) {
        if (path == null) return false;
        File file = new File(path);
        File dir = file.getParentFile();
        // If the folder still cannot be created, opening the stream throws and the method returns
        // false.
        if (dir != null) dir.mkdirs();
        try (OutputStream os = new FileOutputStream(file)) {
            // Quality is 90. A false from compress is passed through, and the stream is closed in
            // every case.
            return bm.compress(Bitmap.CompressFormat.JPEG, 90, os);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
