/*
 * Single-method callback that FlashLightView uses to start a flash mode.
 */
package com.raldator.flashlight.ui;

public interface PermissionCallback {
    void onSuccess();
}
