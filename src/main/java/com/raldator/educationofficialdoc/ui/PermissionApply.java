/*
 * Host hook the view calls to request permissions before sharing; its callback continues the
 * share.
 */
package com.raldator.educationofficialdoc.ui;

import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

public interface PermissionApply {
    void onApply(BFYBaseActivity activity, String recordName, String permissionDes, String[] permissionArray, PermissionCallback permissionCallback);
}
