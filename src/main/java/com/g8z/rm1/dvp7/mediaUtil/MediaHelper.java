package com.g8z.rm1.dvp7.mediaUtil;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the device's photos (and videos if asked) from MediaStore on a background thread and
 * groups them by folder. The result always holds at least the "all" folder, whose first item is a
 * placeholder with an empty path (the camera entry), which callers skip.
 */
public class MediaHelper {

    private static final String[] PROJECTION = {
            MediaStore.MediaColumns.DATA,
            MediaStore.Images.ImageColumns.DATE_TAKEN,
            MediaStore.MediaColumns.DATE_ADDED,
            MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME};

    private final Activity activity;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public MediaHelper(Activity activity) {
        // Created as a field initialiser of the activity, so the activity is only stored here.
        this.activity = activity;
    }

    public void loadMedia(final boolean images, final boolean videos, final ILoadMediaResult result) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<MediaSelectorFile> files = new ArrayList<>();
                if (images) query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, files);
                if (videos) query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, files);
                Collections.sort(files, new Comparator<MediaSelectorFile>() {
                    @Override
                    public int compare(MediaSelectorFile a, MediaSelectorFile b) {
                        return Long.compare(b.photoTime, a.photoTime);
                    }
                });

                final List<MediaSelectorFolder> folders = new ArrayList<>();
                MediaSelectorFolder all = new MediaSelectorFolder(images && !videos ? "所有照片" : "全部");
                all.fileData.add(new MediaSelectorFile("", 0));
                folders.add(all);
                Map<String, MediaSelectorFolder> byName = new LinkedHashMap<>();
                for (MediaSelectorFile file : files) {
                    all.fileData.add(file);
                    String name = file.bucket;
                    MediaSelectorFolder folder = byName.get(name);
                    if (folder == null) {
                        folder = new MediaSelectorFolder(name);
                        byName.put(name, folder);
                        folders.add(folder);
                    }
                    folder.fileData.add(file);
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!activity.isFinishing() && !activity.isDestroyed()) {
                            result.mediaResult(folders);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Adds the files under uri that still exist.
     */
    private void query(Uri uri, List<MediaSelectorFile> files) {
        Cursor cursor = null;
        try {
            cursor = activity.getContentResolver().query(uri, PROJECTION, null, null,
                    MediaStore.MediaColumns.DATE_ADDED + " DESC");
            if (cursor == null) return;
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (TextUtils.isEmpty(path) || !new File(path).exists()) continue;
                long taken = cursor.getLong(1);
                // DATE_TAKEN is in milliseconds and may be missing; DATE_ADDED is in seconds.
                long seconds = taken > 0 ? taken / 1000 : cursor.getLong(2);
                String bucket = cursor.getString(3);
                if (TextUtils.isEmpty(bucket)) {
                    File parent = new File(path).getParentFile();
                    bucket = parent != null ? parent.getName() : "";
                }
                MediaSelectorFile file = new MediaSelectorFile(path, seconds);
                file.bucket = bucket;
                files.add(file);
            }
        } catch (Exception e) {
            // Without storage permission or a media provider, the result is just the empty list.
            Log.e("MediaHelper", "query failed: " + e);
        } finally {
            if (cursor != null) cursor.close();
        }
    }
}
