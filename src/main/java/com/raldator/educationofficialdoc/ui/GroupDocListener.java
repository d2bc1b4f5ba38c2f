/*
 * Passes DocAdapter icon taps to the host fragment's listener, read at each tap. onFriendClick
 * calls onItemLongClick, and onFriendCircleClick calls onItemClick.
 */
package com.raldator.educationofficialdoc.ui;

public class GroupDocListener implements DocAdapter.DocListener {
    public final EducationOfficialDoc3Fragment host;

    public GroupDocListener(EducationOfficialDoc3Fragment host) {
        this.host = host;
    }

    @Override
    public void onFriendClick(DocItem docItem) {
        host.listener.onItemLongClick(docItem);
    }

    @Override
    public void onFriendCircleClick(DocItem docItem) {
        host.listener.onItemClick(docItem);
    }
}
