/*
 * Hosts an EducationOfficialDocView and routes its permission requests through the app's
 * NotifyUtil prompt. finishCreateView initialises the view with a PermissionApply that asks
 * NotifyUtil and reports back to the view only when the user grants the request.
 */
package com.g8z.rm1.dvp7.fragment;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.raldator.educationofficialdoc.ui.EducationOfficialDocView;
import com.raldator.educationofficialdoc.ui.PermissionApply;
import com.raldator.educationofficialdoc.ui.PermissionCallback;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;
import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.base.BaseFragment;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.NotifyUtil;

public class EduFragment extends BaseFragment {
    @BindView(R.id.educationOfficialDocView)
    EducationOfficialDocView educationOfficialDocView;
    @BindView(R.id.iv_screen)
    ImageView iv_screen;

    @Override
    public void finishCreateView(Bundle state) {
        setStatusHeight(iv_screen);
        // The activity is cast to BFYBaseActivity, so this fragment must sit in an activity of
        // that type or a ClassCastException is thrown here.
        educationOfficialDocView.init((BFYBaseActivity) requireActivity(), this, "YOUR_APP_KEY", new PermissionApply() {
            @Override
            public void onApply(BFYBaseActivity bfyBaseActivity, String permissionGroup, String rationale, String[] permissions, PermissionCallback permissionCallback) {
                NotifyUtil.permissionRequest(requireContext(), permissionGroup, 1933, rationale, permissions, new NotifyUtil.IHomePermissionCallback() {
                    @Override
                    public void onResult(boolean result) {
                        // On denial permissionCallback is never called, so the view gets no
                        // success signal; the user only sees a toast asking them to enable storage
                        // permission in system settings.
                        if (result) {
                            permissionCallback.onSuccess();
                        } else {
                            CommonUtil.showToast(requireContext(), "请到设置-应用-权限管理中开启存储权限");
                        }


                    }
                });

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_edu;
    }
}
