/*
 * Passes DocAdapter icon taps to the fragment's listener: the friend icon calls onItemLongClick
 * and the friend-circle icon calls onItemClick. The listener is read at each tap.
 */
package com.raldator.educationofficialdoc.ui;

public class FragmentDocListener implements DocAdapter.DocListener{
    public final EducationDocFragment fragment;

    public FragmentDocListener(EducationDocFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFriendClick(DocItem docItem) {
        fragment.listener.onItemLongClick(docItem);
    }

    @Override
    public void onFriendCircleClick(DocItem docItem) {
        fragment.listener.onItemClick(docItem);
    }
}
