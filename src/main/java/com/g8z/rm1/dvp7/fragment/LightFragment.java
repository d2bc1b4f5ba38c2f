/*
 * Hosts a FlashLightView and routes its permission requests through NotifyUtil. finishCreateView
 * initialises the view with the host activity and a PermissionApply. A grant resumes the view's
 * flow through permissionCallback, while a denial only shows a toast.
 */
package com.g8z.rm1.dvp7.fragment;

import android.os.Bundle;

import butterknife.BindView;

import com.raldator.flashlight.ui.FlashLightView;
import com.raldator.flashlight.ui.PermissionApply;
import com.raldator.flashlight.ui.PermissionCallback;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;
import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.base.BaseFragment;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.NotifyUtil;

public class LightFragment extends BaseFragment {

    @BindView(R.id.flashLightView)
    FlashLightView flashLightView;


    @Override
    public void finishCreateView(Bundle state) {

        // The cast requires the host activity to be a BFYBaseActivity, or a ClassCastException is
        // thrown.
        flashLightView.init((BFYBaseActivity) requireActivity(), "YOUR_APP_KEY", new PermissionApply() {
            @Override
            public void onApply(BFYBaseActivity bfyBaseActivity, String permissionGroup, String rationale, String[] permissions, PermissionCallback permissionCallback) {
                NotifyUtil.permissionRequest(bfyBaseActivity, permissionGroup, 1534, rationale, permissions, new NotifyUtil.IHomePermissionCallback() {
                    @Override
                    public void onResult(boolean result) {
                        // A denied request leaves permissionCallback uncalled and shows a toast
                        // asking the user to enable camera permission in system settings.
                        if(result){
                            permissionCallback.onSuccess();
                        }else {
                            CommonUtil.showToast(requireContext(),"请到设置-应用-权限管理中开启相机权限");
                        }


                    }
                });
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_light;
    }

}
