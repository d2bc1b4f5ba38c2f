/*
 * Sends DocAdapter icon taps to the host's listener, looked up at each tap. The friend icon maps
 * to onItemLongClick and the friend-circle icon maps to onItemClick.
 */
package com.raldator.educationofficialdoc.ui;

public class HostDocListener implements DocAdapter.DocListener{
    public final EducationOfficialDocFragment host;

    public HostDocListener(EducationOfficialDocFragment host) {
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
