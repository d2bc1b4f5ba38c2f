package com.g8z.rm1.dvp7.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;

/**
 * First-run profile screen, the twin of AmendInfoActivity with its own layout and binding: the
 * head, name, birth and sex rows are the twin's (each choice is stored when it is made). Complete
 * needs a name and a birth date, then marks the first run as done and opens home; skip opens home
 * without a profile.
 */
public class InputInfoActivity extends AmendInfoActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_input_info;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // This screen's binding has no csl_amend_bg, which the twin's initView themes.
        csl_amend_bg = findViewById(R.id.csl_amend_bg);
        super.initView(savedInstanceState);
    }

    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_complete:
                if (isFastClick()) return;
                // Name and birth date are stored by the twin's flows as soon as they are chosen.
                if ("".equals(PreferenceUtil.getString("name", ""))) {
                    CommonUtil.showToast(this, "请输入宝宝的名字");
                    return;
                }
                if (PreferenceUtil.getInt("year", 0) == 0) {
                    CommonUtil.showToast(this, "请选择宝宝的生日");
                    return;
                }
                PreferenceUtil.put("headPath", filepath);
                // HomeFragment then computes the age band and seeds the default cards for it.
                PreferenceUtil.put("isSetInfo", true);
                PreferenceUtil.put("isFirstLogin", true);
                PreferenceUtil.put("noFirst", true);
                goHome();
                break;
            case R.id.tv_skip_input:
                if (isFastClick()) return;
                // Without a birth date HomeFragment seeds the cards of its default age band.
                PreferenceUtil.put("isFirstLogin", true);
                PreferenceUtil.put("noFirst", true);
                goHome();
                break;
            default:
                super.onViewClicked(view);
                break;
        }
    }

    private void goHome() {
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }
}
