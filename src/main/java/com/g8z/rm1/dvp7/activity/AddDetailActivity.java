package com.g8z.rm1.dvp7.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.bean.CardItem;
import com.g8z.rm1.dvp7.bean.UserRecordInfo;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;

import org.litepal.LitePal;

/**
 * Records a card's event: the twin of CustomsBuildActivity with its own layout and binding, whose
 * photo, address and date flows it keeps; only the title is fixed, from the card (extra
 * "customTitle"), instead of typed. Saving removes the card, found by its title and "time".
 */
public class AddDetailActivity extends CustomsBuildActivity {

    private long saveTime = 0;

    @Override
    protected int getLayout() {
        return R.layout.activity_add_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        String title = getIntent().getStringExtra("customTitle");
        tv_detail_title.setText(title == null ? "" : title);
    }

    @Override
    public void onViewClicked(View view) {
        if (view.getId() != R.id.tv_detail_save) {
            super.onViewClicked(view);
            return;
        }
        // Saved as the twin saves, with the card's title.
        if ((System.currentTimeMillis() - saveTime) < 500) {
            return;
        }
        saveTime = System.currentTimeMillis();
        if (photoAddress.equals("")) {
            CommonUtil.showToast(this, "请上传照片");
            return;
        }
        String title = tv_detail_title.getText().toString();
        String time = tv_add_detail_time.getText().toString();
        PreferenceUtil.put("pushRemake", true);
        PreferenceUtil.put("newBuildVideo", true);
        PreferenceUtil.put("needTips", true);
        PreferenceUtil.put("redTips", true);

        UserRecordInfo info = new UserRecordInfo();
        info.setTitle(title);
        info.setPhotoAddress(photoAddress);
        info.setRecordAddress(et_detail_address.getText().toString());
        info.setTime(time);
        info.setRemake(et_detail_remake.getText().toString());
        info.setPhotoShareType(0);
        info.setTimeNum(CommonUtil.getTimeNum(time));
        info.save();
        LitePal.deleteAll(CardItem.class, "title = ? and time = ?", title, getIntent().getStringExtra("time"));

        Intent intent = new Intent(this, AddDetailSuccessActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("Title", title);
        bundle.putString("Remake", et_detail_remake.getText().toString());
        bundle.putString("PhotoAddress", photoAddress);
        bundle.putString("RemakeAddress", et_detail_address.getText().toString());
        bundle.putString("Time", time);
        bundle.putBoolean("Save", true);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }
}
