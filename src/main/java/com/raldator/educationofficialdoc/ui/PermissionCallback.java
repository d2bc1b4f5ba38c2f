/*
 * Implemented by the view's share lambdas; onSuccess starts the pending share.
 */
package com.raldator.educationofficialdoc.ui;

public interface PermissionCallback {
    void onSuccess();
}
