/*
 * Lists every stored BabyData photo in a grid, grouped under title rows, and deletes the ones the
 * user selects. setData loads the rows through LitePal into ImageTime items. setPhotoInfos sorts
 * them and inserts a title item wherever the timestamp changes, and the grid's span lookup lets
 * those title items fill a whole row. setSelectNum recounts selections to update the delete label
 * and button background, and tapping tv_next with at least one selection removes the matching
 * rows, calls postEventBus(1) and closes the screen.
 */
package com.g8z.rm1.dvp7.babyphoto;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.babyphoto.adapter.TimePhotoAdapter;
import com.g8z.rm1.dvp7.babyphoto.bean.BabyData;
import com.g8z.rm1.dvp7.babyphoto.bean.ImageTime;
import com.g8z.rm1.dvp7.babyphoto.bean.TimePoint;
import com.g8z.rm1.dvp7.base.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.litepal.LitePal;

public class PhotoEditActivity extends BaseActivity {

    @BindView(R.id.cl_top)
    ImageView cl_top;

    @BindView(R.id.gvImage)
    RecyclerView rc_all_photo;
    @BindView(R.id.tv_get_title)
    TextView tv_get_title;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.tv_next2)
    TextView tv_next2;

    /**
     * Holds photo items and title items together; title items carry the marker path "title" and
     * are created unselected.
     */
    private ArrayList<ImageTime> photoInfos=new ArrayList<>();

    private TimePhotoAdapter photoAdapter;
    private int selectNum=0;
    /**
     * Time of the last accepted click, used to drop clicks that arrive within 600 ms of it.
     */
    private long currentTime;
    private boolean isDestroy;

    private List<BabyData> babyDataList;
    private List<TimePoint> timePointList=new ArrayList<>();
    private long initTime;//确定选择事件点时间设置

    @Override
    protected void initView(Bundle savedInstanceState) {

        getSwipeBackLayout().setEnableGesture(false);
        setStatusHeight(cl_top);

        photoAdapter = new TimePhotoAdapter(this,photoInfos);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if(photoInfos.get(position).getFilePath().equals("title")){
                    return 3;
                }else {
                    return 1;
                }
            }
        });//如果是标题，占满整行
        rc_all_photo.setLayoutManager(layoutManager);
        rc_all_photo.setAdapter(photoAdapter);

        isDestroy = false;
        setData();
    }

    public void setSelectNum() {
        // Returns early when the bound views are not set, for example after unbinding.
        if (tv_next == null) return;

        selectNum = 0;
        for (int i = 0; i < photoInfos.size(); i++) {
            if (photoInfos.get(i).isSelect()) selectNum++;
        }
        tv_next2.setText("删除照片(" + selectNum + ")");
        if (selectNum == 0) {
            tv_next.setBackgroundResource(R.drawable.bg_cbc7cd_15);
        } else {
            tv_next.setBackgroundResource(R.drawable.bg_8253f1_15);
        }
    }

    @OnClick({R.id.tv_cancel, R.id.tv_next})
    public void onViewClicked(View view) {

        // Clicks within 600 ms of the previous accepted click are ignored, so a quick double tap
        // does not run the delete and finish twice.
        if (System.currentTimeMillis() - currentTime < 600) return;
        currentTime = System.currentTimeMillis();

        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_next:
                //删除照片
                if (selectNum > 0) {
                    deleteData();
                    postEventBus(1);
                    finish();
                }
                break;
        }
    }

    private void setData(){

        if (isDestroy) return;

        // Clearing first means repeated calls rebuild the list instead of appending to it.
        photoInfos.clear();

        babyDataList = LitePal.findAll(BabyData.class);
        for(int i=0; i<babyDataList.size();i++){
            ImageTime imageTime=new ImageTime();
            imageTime.setFilePath(babyDataList.get(i).getPath());
            imageTime.setSelect(false);
            imageTime.setTime(babyDataList.get(i).getTime());
            photoInfos.add(imageTime);
        }

        // With no stored photos, setPhotoInfos is never called, since it reads index 0, and the
        // adapter is not notified.
        if (photoInfos.size() > 0) {
            setPhotoInfos();

            setSelectNum();
            photoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 排序标签设置同一天照片排列在一起，并添加标题显示日期
     */
    private void setPhotoInfos() {
        if (photoInfos == null || photoInfos.size() == 0) return;

        Log.e("sasfasf","1");


        // Newest first, so each day's photos lie together under one title.
        Collections.sort(photoInfos, new Comparator<ImageTime>() {
            @Override
            public int compare(ImageTime imageInfo,ImageTime imageInfo2) {
                //按时间降序排列
                return Long.compare(imageInfo2.getTime(), imageInfo.getTime());
            }

        });

        // Records the index and time of the first item in each run of equal timestamps. Equality
        // is on the exact long value, so only identical times share a group. Index 0 always starts
        // a group, and the loop skips it because initTime begins equal to it.
        timePointList.clear();
        TimePoint tp=new TimePoint();
        tp.setPos(0);
        tp.setTime(photoInfos.get(0).getTime());
        timePointList.add(tp);

        initTime=photoInfos.get(0).getTime();
        for(int i=0;i<photoInfos.size();i++){
            if(initTime!=photoInfos.get(i).getTime()){
                //时间变化时添加事件点
                initTime=photoInfos.get(i).getTime();
                TimePoint timePoint=new TimePoint();
                timePoint.setPos(i);
                timePoint.setTime(photoInfos.get(i).getTime());
                timePointList.add(timePoint);
            }
        }

        // Inserting from the highest index down keeps the stored indices of earlier groups valid.
        // Example: sorted times 5, 5, 3 give points at 0 and 2. Adding a title at 2 gives 5, 5,
        // T3, 3, and then adding one at 0 gives T5, 5, 5, T3, 3.
        for(int i=timePointList.size()-1;i>=0;i--){
            //从后向前添加事件标题数据
            ImageTime entity = new ImageTime();
            entity.setSelect(false);
            entity.setTime(timePointList.get(i).getTime());
            entity.setFilePath("title");
            photoInfos.add(timePointList.get(i).getPos(),entity);
        }

        Log.e("sasfasf","2");
    }

    /**
     * 删除照片操作
     */
    private void deleteData(){
        for (int i = 0; i < photoInfos.size(); i++) {
            if (photoInfos.get(i).isSelect()) {
                // Deletes every BabyData row whose path equals the selected item's path, so rows
                // that share a path are removed together.
                LitePal.deleteAll(BabyData.class,"path=?",photoInfos.get(i).getFilePath());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Checked by setData, so loading stops once the activity is destroyed.
        isDestroy = true;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_photo_edit;
    }
}
