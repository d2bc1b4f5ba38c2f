/*
 * Shows one day's photos in a three-column grid, with the formatted date and, when a birth date is
 * stored, the baby's age on that day. initView reads the BabyListData passed under the extra
 * "list" and builds the birth date from the saved year, month and day. initRecycleView must run
 * before setData, because setData hands the day's paths to the adapter that initRecycleView
 * creates. Both formatters turn a millisecond timestamp into text in the device's default time
 * zone.
 */
package com.g8z.rm1.dvp7.babyphoto;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.babyphoto.adapter.BabyPhotoInfoAdapter;
import com.g8z.rm1.dvp7.babyphoto.bean.BabyListData;
import com.g8z.rm1.dvp7.babyphoto.util.DayCompare;
import com.g8z.rm1.dvp7.base.BaseActivity;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BabyPhotoInfoActivity extends BaseActivity {

    @BindView(R.id.cl_top)
    ImageView cl_top;

    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_age)
    TextView tv_age;
    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.rc_all_photo)
    RecyclerView rc_all_photo;

    private BabyPhotoInfoAdapter photoAdapter;
    private List<String> pathList=new ArrayList<>();

    private BabyListData dayPhotos;
    /**
     * Fallback used only when no babyBirth preference is stored, and in that case setData blanks
     * the age anyway.
     */
    private String birthDate="2020-05-20";

    @Override
    protected void initView(Bundle savedInstanceState) {

        setStatusHeight(cl_top);

        if(getIntent()!=null){
            dayPhotos = (BabyListData) getIntent().getSerializableExtra("list");
        }

        if(!PreferenceUtil.getString("babyBirth","").equals("")) {
            birthDate= CommonUtil.getDate(PreferenceUtil.getInt("year", 0),PreferenceUtil.getInt("month", 0),PreferenceUtil.getInt("day", 0));
        }

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        initRecycleView();
        setData();
    }

    private void initRecycleView(){
        photoAdapter = new BabyPhotoInfoAdapter(this,pathList);
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        rc_all_photo.setLayoutManager(manager);
        rc_all_photo.setAdapter(photoAdapter);
    }

    private void setData(){
        // Without the extra, the grid stays empty and both labels keep their layout text.
        if(dayPhotos==null) return;

        tv_date.setText(formatDisplayDay(dayPhotos.getTime()));
        if(!PreferenceUtil.getString("babyBirth","").equals("")) {
            // The age is shown only when CommonUtil.getGapCount reports a positive gap from the
            // birth date to the photo's day; a zero or negative gap blanks the label.
            if(CommonUtil.getGapCount(birthDate,formatIsoDay(dayPhotos.getTime()))<=0){
                tv_age.setText("");
            }else {
                tv_age.setText(DayCompare.dayComparePrecise(birthDate, formatIsoDay(dayPhotos.getTime())));
            }
        }else {
            tv_age.setText("");
        }

        // Reassigning the field does not change the list the adapter was built with, so the new
        // list must be passed through setData before notifying.
        pathList=dayPhotos.getPathList();

        photoAdapter.setData(pathList);
        photoAdapter.notifyDataSetChanged();
    }


    public String formatDisplayDay(long time) {
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        return sdf.format(date);
    }

    public String formatIsoDay(long time) {
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_baby_photo_info;
    }
}
