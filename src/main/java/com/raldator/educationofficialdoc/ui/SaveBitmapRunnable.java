package com.raldator.educationofficialdoc.ui;

import android.graphics.Bitmap;

/**
 * Saves the bitmap off the UI thread, then posts sharing back to the UI thread.
 */
public class SaveBitmapRunnable implements Runnable {
    public final BitmapSaver owner;
    public final Bitmap bitmap;
    public final String fileName;
    public final BitmapSaver.SaveCallback callback;
    public SaveBitmapRunnable(BitmapSaver owner, Bitmap bitmap, String fileName, BitmapSaver.SaveCallback callback) {
        this.owner = owner;
        this.bitmap = bitmap;
        this.fileName = fileName;
        this.callback = callback;
    }

    @Override
    public void run() {
        BitmapSaver.saveBitmap(owner, bitmap, fileName);
        // The cast throws ClassCastException unless the callback is a ShareCallback.
        EducationOfficialDocView.ShareCallback callback = (EducationOfficialDocView.ShareCallback) this.callback;
        // With no activity the share is skipped, and the dialog is left open.
        if (callback.view.activity != null) {
            callback.view.activity.runOnUiThread(new ShareDocRunnable(callback));
        }
    }
}
