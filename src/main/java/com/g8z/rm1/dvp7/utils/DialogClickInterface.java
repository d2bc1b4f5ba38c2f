/*
 * Callback pair for a dialog's two choices: agree or refuse.
 */
package com.g8z.rm1.dvp7.utils;

public interface DialogClickInterface {

    /**
     * 点击同意的方法
     */
    void onKnow();

    /**
     * 点击拒绝的方法
     */
    void onRefused();
}
