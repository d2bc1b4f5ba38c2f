/*
 * Shows the company name from CommonUtil and opens the library's feedback page when the feedback
 * row is tapped; the back view finishes the screen.
 */
package com.g8z.rm1.dvp7.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.base.BaseActivity;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.raldator.zh.bafenyilib.BFYMethod;
import com.raldator.zh.bafenyilib.util.Enum;

/**
 * Contact-us page: the company name and a feedback entry opening the feedback page.
 */
public class ContactUsActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_contact_us;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_company_name)).setText(CommonUtil.getAppCompany());
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        findViewById(R.id.rly_feedback).setOnClickListener(v -> {
            // A tap that isFastClick flags is dropped before the page is opened.
            if (isFastClick()) return;
            BFYMethod.openUrl(this, Enum.UrlType.UrlTypeFeedBack);
        });
    }
}
