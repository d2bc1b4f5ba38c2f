package com.raldator.educationofficialdoc.ui;

/**
 * Runs on the UI thread after the bitmap is saved; an empty picUrl shares the saved file alone.
 */
public  class ShareDocRunnable implements Runnable {
     public final EducationOfficialDocView.ShareCallback owner;
    public ShareDocRunnable(EducationOfficialDocView.ShareCallback owner) {
        this.owner = owner;
    }
    @Override
    public void run() {
        EducationDocs.dismissDialog();
        // picUrl must not be null, or equals throws.
        if (owner.picUrl.equals("")) {
            owner.view.educationOfficialDoc.shareWeChatSrc(owner.view.context, owner.view.path);
        } else {
            owner.view.educationOfficialDoc.sharePicsToWXFriendCircle(owner.view.context, owner.view.path, owner.picUrl);
        }
    }
}
