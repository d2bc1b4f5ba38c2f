/*
 * Lists every image path MediaStore returns, newest first, in a four-column grid. PhotoAdapter
 * calls tailorPhoto with the tapped path; tailorPhoto shrinks the image, writes it as JPEG to a
 * numbered cache file and ends the screen with result 105.
 */
package com.g8z.rm1.dvp7.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.adapter.PhotoAdapter;
import com.g8z.rm1.dvp7.base.BaseActivity;
import com.g8z.rm1.dvp7.bean.PhotoInfo;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.FileUtil;

import java.util.ArrayList;

/**
 * Album picker: a grid of the device's images, newest first. The picked image is written to
 * FileUtil.IMG_CACHE2 + photoInt (extra "photoInt") and the screen ends with result 105, the
 * picked original's path in extra "photoPath".
 */
public class AllPhotoActivity extends BaseActivity {

    /**
     * Suffix of the cache file name, taken from the caller's extra "photoInt"; without the extra
     * it is 0, so the file is IMG_CACHE2 + "0".
     */
    private int photoInt;

    @Override
    protected int getLayout() {
        return R.layout.activity_all_photo;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        photoInt = getIntent().getIntExtra("photoInt", 0);
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        RecyclerView rc_all_photo = findViewById(R.id.rc_all_photo);
        rc_all_photo.setLayoutManager(new GridLayoutManager(this, 4));
        rc_all_photo.setAdapter(new PhotoAdapter(this, loadPhotos()));
    }

    private ArrayList<PhotoInfo> loadPhotos() {
        ArrayList<PhotoInfo> list = new ArrayList<>();
        String[] projection = {MediaStore.Images.Media.DATA};
        // Sorting by DATE_ADDED descending gives the newest-first order. Try-with-resources closes
        // the cursor, and a null cursor ends the loop with an empty list.
        try (Cursor c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (c != null && c.moveToNext()) {
                String path = c.getString(0);
                // Rows without a file path are skipped rather than added as empty entries.
                if (path == null) continue;
                PhotoInfo info = new PhotoInfo();
                info.setPath(path);
                list.add(info);
            }
        } catch (SecurityException e) {
            // No storage permission: the grid stays empty.
            e.printStackTrace();
        }
        return list;
    }

    /** Called by PhotoAdapter with the tapped image. */
    public void tailorPhoto(String path) {
        // Decoded with the crop screen's sampler, so the cached copy is upright per EXIF and its
        // longer side stays under 2560 px.
        Bitmap bitmap = ImageCropActivity.decodeSampled(path, 1280);
        boolean ok = bitmap != null && ImageCropActivity.writeJpeg(bitmap, FileUtil.IMG_CACHE2 + photoInt);
        if (bitmap != null) bitmap.recycle();
        if (!ok) {
            CommonUtil.showToast(this, "获取图片错误,请重试");
            return;
        }
        // The result carries the original's path; the resized copy exists only at the cache path
        // chosen through photoInt.
        setResult(105, new Intent().putExtra("photoPath", path));
        finish();
    }
}
