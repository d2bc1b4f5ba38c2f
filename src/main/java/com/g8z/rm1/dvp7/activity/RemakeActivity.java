/*
 * Hosts a RemakeFragment and offers two ways to leave the screen. customButtonClick saves today's
 * date and zeroed coordinates to preferences, then starts a custom build. intentGo opens the
 * detail-success screen with a record's fields. initView puts the fragment in place before either
 * action is used.
 */
package com.g8z.rm1.dvp7.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.base.BaseActivity;
import com.g8z.rm1.dvp7.fragment.RemakeFragment;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;

import java.util.Calendar;

/**
 * @ClassName RemakeActivity
 */
public class RemakeActivity extends BaseActivity {

    /**
     * Public and created with the activity, so it exists before initView adds it to the container.
     */
    public RemakeFragment remakeFragment = new RemakeFragment();
    private FragmentManager fm;

    @Override
    protected int getLayout() {
        return R.layout.activity_remake;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initFragment();
    }

    private void initFragment() {
        fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // replace removes any fragment already in the tb container, so the container holds only
        // this one.
        ft.replace(R.id.tb, remakeFragment);
        ft.commit();
    }

    public void customButtonClick() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so adding 1 stores the month as 1 to 12, e.g. March
        // becomes 3.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        PreferenceUtil.put("isChangeDate", true);
        PreferenceUtil.put("mYear", year);
        PreferenceUtil.put("mMonth", month);
        PreferenceUtil.put("mDay", day);

        // Location is reset to 0 for the custom build, alongside the date saved just above.
        PreferenceUtil.put("longitude", 0f);
        PreferenceUtil.put("latitude", 0f);

        startActivity(new Intent(this, CustomsBuildActivity.class));
    }

    public void intentGo(String title, String remake, String photoAddress, String remakeAddress,String time,int photoShareType) {
        Intent intent = new Intent(this, AddDetailSuccessActivity.class);
        Bundle data = new Bundle();
        data.putString("Title", title);
        data.putString("Remake", remake);
        data.putString("PhotoAddress", photoAddress);
        data.putString("RemakeAddress", remakeAddress);
        data.putString("Time", time);
        data.putInt("photoShareType", photoShareType);

        intent.putExtras(data);
        // Request code 111 marks the return from the detail screen, the same code
        // RemakeEventActivity checks in its onActivityResult.
        startActivityForResult(intent, 111);
    }
}
