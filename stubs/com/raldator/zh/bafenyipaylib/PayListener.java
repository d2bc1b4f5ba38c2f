/*
 * Stand-in for the maker's pay library (com.raldator.zh.bafenyipaylib), which cannot be had here:
 * the purchase callback.
 */
package com.raldator.zh.bafenyipaylib;

public class PayListener {

    public interface GetPayResult {
        void onSuccess();
    }
}
