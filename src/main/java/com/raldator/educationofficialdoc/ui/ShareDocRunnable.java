package com.raldator.educationofficialdoc.ui;

/**
 * Runs on the UI thread after the bitmap is saved; an empty caption shares the saved file alone.
 */
public  class ShareDocRunnable implements Runnable {
     public final EducationOfficialDocView.ShareCallback owner;
    public ShareDocRunnable(EducationOfficialDocView.ShareCallback owner) {
        this.owner = owner;
    }
    @Override
    public void run() {
        EducationDocs.dismissDialog();
        // caption must not be null, or equals throws.
        if (owner.caption.equals("")) {
            owner.view.educationOfficialDoc.shareWeChatSrc(owner.view.context, owner.view.path);
        } else {
            owner.view.educationOfficialDoc.sharePicsToWXFriendCircle(owner.view.context, owner.view.path, owner.caption);
        }
    }
}
