/*
 * Receives click and long-click events for a single DocItem.
 */
package com.raldator.educationofficialdoc.ui;

public interface DocItemListener {
    void onItemClick(DocItem item);
    void onItemLongClick(DocItem item);
}
