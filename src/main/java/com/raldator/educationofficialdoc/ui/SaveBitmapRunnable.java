package com.raldator.educationofficialdoc.ui;

import android.graphics.Bitmap;
import android.widget.Toast;

/**
 * Saves the bitmap off the UI thread, then posts sharing back to the UI thread.
 */
public class SaveBitmapRunnable implements Runnable {
    public final BitmapSaver saver;
    public final Bitmap bitmap;
    public final String fileName;
    public final BitmapSaver.SaveCallback callback;
    public SaveBitmapRunnable(BitmapSaver saver, Bitmap bitmap, String fileName, BitmapSaver.SaveCallback callback) {
        this.saver = saver;
        this.bitmap = bitmap;
        this.fileName = fileName;
        this.callback = callback;
    }

    @Override
    public void run() {
        boolean saved = BitmapSaver.saveBitmap(saver, bitmap, fileName);
        // The cast throws ClassCastException unless the callback is a ShareCallback.
        EducationOfficialDocView.ShareCallback callback = (EducationOfficialDocView.ShareCallback) this.callback;
        // With no activity the share is skipped, and the dialog is left open. A failed save is
        // not shared; the dialog closes and a toast says so.
        if (callback.view.activity != null && saved) {
            callback.view.activity.runOnUiThread(new ShareDocRunnable(callback));
        } else if (callback.view.activity != null) {
            callback.view.activity.runOnUiThread(() -> {
                EducationDocs.dismissDialog();
                Toast.makeText(callback.view.context, "图片生成中失败", Toast.LENGTH_SHORT).show();
            });
        }
    }
}
