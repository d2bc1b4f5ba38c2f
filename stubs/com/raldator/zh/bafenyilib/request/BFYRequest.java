/*
 * Stand-in for the maker's base library (com.raldator.zh.bafenyilib), which cannot be had here.
 * There is no server to ask, so every request fails.
 */
package com.raldator.zh.bafenyilib.request;

public class BFYRequest {

    /** Fetches the "more apps" pictures; the server cannot be reached, so it reports failure. */
    public static void getMoreAppPic(BFYRequestListener.getMoreAppPicResult listener) {
        listener.onResult(false, null);
    }
}
