/*
 * Full-screen host for the document view: startActivity stores the permission hook in a static
 * field and passes the security string as an intent extra, then initBaseView reads both and hands
 * them to the view. The screen stays on while shown, and the back button finishes the activity.
 */
package com.raldator.educationofficialdoc.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

public class EducationOfficialDocActivity extends BFYBaseActivity {
    public EducationOfficialDocView educationOfficialDocView;
    /**
     * Static so it carries over from startActivity into the new instance; it holds whatever hook
     * the most recent launch supplied.
     */
    public static PermissionApply permissionApply;

    @Override
    public void onPrepareCreate() {
    }

    @Override
    public int getBaseLayout() {
        return R.layout.activity_education_official_doc;
    }

    public static void startActivity(Context context, String security, PermissionApply apply) {
        permissionApply = apply;
        Intent intent = new Intent(context, EducationOfficialDocActivity.class);
        intent.putExtra("security", security);
        context.startActivity(intent);
    }

    @Override
    public void initBaseView(Bundle bundle) {
        EducationDocs.adjustHeightForNotch(this, findViewById(R.id.iv_screen));
        setBarForBlack();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        educationOfficialDocView = findViewById(R.id.educationOfficialDocView);
        // A null fragment makes the view attach its pages to this activity's support fragment
        // manager.
        educationOfficialDocView.init(this, null, getIntent().getStringExtra("security"), permissionApply);

        findViewById(R.id.ivBack).setOnClickListener(this::onBackClick);
    }

    @Override
    public void initAnylayerShow() {
    }

    private void onBackClick(View view) {
        finish();
    }
}
