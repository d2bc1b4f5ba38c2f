package com.g8z.rm1.dvp7.mediaUtil;

import android.view.View;

/**
 * Callback for a tap on a list item, given the tapped view and its position.
 */
public interface OnRecyclerItemClickListener {

    /**
     * 单击事件
     * @param view 点击的View
     * @param position 位置
     */
    void itemClick(View view, int position);

}
