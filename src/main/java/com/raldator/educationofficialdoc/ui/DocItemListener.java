package com.raldator.educationofficialdoc.ui;

/**
 * Callbacks for a tap or a long press on one document in the grid.
 */
public interface DocItemListener {
    void onItemClick(DocItem docBean);
    void onItemLongClick(DocItem docBean);
}
