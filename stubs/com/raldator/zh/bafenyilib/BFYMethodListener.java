/*
 * Stand-in for the maker's base library (com.raldator.zh.bafenyilib), which cannot be had here:
 * the callbacks of BFYMethod.
 */
package com.raldator.zh.bafenyilib;

import com.raldator.zh.bafenyilib.util.Enum.ShowUpdateType;

public class BFYMethodListener {

    public interface GetUpdateResult {
        void onResult(ShowUpdateType showUpdateType);
    }

    /** Receives the ad configuration handed over by the server during the splash report. */
    public interface AdServiceResult {
        void onResult(String adServiceId);
    }

    /** End of the splash report: whether the server answered, a message and the ad configuration. */
    public interface SplashReportResult {
        void onResult(boolean success, String msg, String adServiceId);
    }
}
