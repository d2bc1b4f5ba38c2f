package com.raldator.educationofficialdoc.ui;

/**
 * Runs on the UI thread after the bitmap is saved; an empty caption shares the saved file alone.
 */
public  class ShareDocRunnable implements Runnable {
     public final EducationOfficialDocView.ShareCallback callback;
    public ShareDocRunnable(EducationOfficialDocView.ShareCallback callback) {
        this.callback = callback;
    }
    @Override
    public void run() {
        EducationDocs.dismissDialog();
        // caption must not be null, or equals throws.
        if (callback.caption.equals("")) {
            callback.view.educationOfficialDoc.shareWeChatSrc(callback.view.context, callback.view.path);
        } else {
            callback.view.educationOfficialDoc.sharePicsToWXFriendCircle(callback.view.context, callback.view.path, callback.caption);
        }
    }
}
