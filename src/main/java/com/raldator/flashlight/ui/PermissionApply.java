/*
 * Supplied by the host to request the listed permissions and then report through the callback.
 */
package com.raldator.flashlight.ui;

import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

public interface PermissionApply {
    void onApply(BFYBaseActivity activity, String permission, String referContent, String[] permissions, PermissionCallback callback);
}
