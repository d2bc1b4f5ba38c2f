/*
 * Reports whether every permission in a list is already granted to the app.
 */
package com.raldator.flashlight.core;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class PermissionChecker {

    /**
     * 检查是否获取所有指定的权限
     *
     * @param context      上下文
     * @param permissions 指定的权限
     * @return 是否获取所有指定的权限
     */
    public static boolean checkPermissions(Context context,
                                           String[] permissions) {
        // Returns false at the first permission not granted, skipping the rest; an empty array
        // gives true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) { // 权限未赋予
                return false;
            }
        }
        return true; // 所有所需的权限均已获取
    }
}
