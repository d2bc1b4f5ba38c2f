/*
 * Shows a notice screen whose disclaimer line is built from the app name and whose back icon
 * closes it.
 */
package com.g8z.rm1.dvp7.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.base.BaseActivity;

/**
 * 功能描述：关于通知界面
 **/
public class AboutNoticeActivity extends BaseActivity {
    @BindView(R.id.tv_company_name)
    TextView tv_company_name;
    @BindView(R.id.tv_disclaimer)
    TextView tv_disclaimer;

    @Override
    protected int getLayout() {
        return R.layout.activity_about_notice;
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        // Only iv_back is bound to this handler, so the default branch is never taken by the shown
        // bindings.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The disclaimer is built once at init, with the app name placed inside 「」 corner brackets
        // at the start of a fixed Chinese sentence.
        tv_disclaimer.setText("「" +  AppUtils.getAppName() + "」APP的所有图片版权均归本公司所有，未经允许不可引用或转载，违者将追究法律责任，本公司享有最终解释权。");
    }
}
