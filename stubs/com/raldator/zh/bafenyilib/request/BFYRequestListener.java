/*
 * Stand-in for the maker's base library (com.raldator.zh.bafenyilib), which cannot be had here:
 * callbacks of BFYRequest.
 */
package com.raldator.zh.bafenyilib.request;

import java.util.ArrayList;

public class BFYRequestListener {

    public interface getMoreAppPicResult {
        void onResult(boolean isSuccess, ArrayList<String> picUrls);
    }
}
