package com.g8z.rm1.dvp7.view;

import android.content.Context;

/**
 * Builds the app's common dialogs.
 */
public class DialogHelper {

    /**
     * A modal loading dialog with the given message; the caller shows and dismisses it.
     */
    public static WaitDialog getWaitDialog(Context context, String message) {
        return new WaitDialog(context, message);
    }
}
