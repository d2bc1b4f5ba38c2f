/*
 * Shows a blocking dialog built from the dialog_baby_wl layout with AnyLayer, centred over a dark
 * background, that neither an outside tap nor the back key can close. The content slides in from
 * the bottom and leaves the same way. tv_close only dismisses the dialog. tv_exit first runs the
 * caller's callback and then dismisses it, so the caller can close its own page in response.
 */
package com.g8z.rm1.dvp7.babyphoto.util;

import android.animation.Animator;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.g8z.rm1.dvp7.R;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class BabyUtil {

    /**
     * The callback is used only inside the tv_exit click, so a null callback fails at that click,
     * not when the dialog is shown.
     */
    public static void showBabyWLDialog(Context context, DialogCloseCallbackInterface dialogCloseCallbackInterface) {
        AnyLayer.with(context)
                .contentView(R.layout.dialog_baby_wl)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(context.getResources().getColor(R.color.blackcc))
                .gravity(Gravity.CENTER)
                .onClickToDismiss(R.id.tv_close)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View target) {
                        return AnimHelper.createBottomInAnim(target);
                    }

                    @Override
                    public Animator outAnim(View target) {
                        return AnimHelper.createBottomOutAnim(target);
                    }
                })
                .onClick(R.id.tv_exit, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer layer, View v) {
                        // The callback runs before dismiss, while the layer is still on screen.
                        dialogCloseCallbackInterface.dialogCloseCallback();//关闭页面
                        layer.dismiss();
                    }
                })
                .show();
    }

    /**
     * Implemented by the caller to react to the user choosing tv_exit.
     */
    public interface DialogCloseCallbackInterface{
        public void dialogCloseCallback();
    }
}
