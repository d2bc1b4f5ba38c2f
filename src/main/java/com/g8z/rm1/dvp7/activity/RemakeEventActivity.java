/*
 * Lists the stored UserRecordInfo records in a swipe list, largest timeNum first, and each row
 * except the header offers a delete action. initView loads the records through LitePal, and the
 * delete handler and onActivityResult reload them the same way. This keeps remakeItems matching
 * the adapter rows shifted by one. onResume shows the record count in the title, and the delete
 * handler updates it. The screen closes itself when a reload finds no records. intentGo opens a
 * record's details with request code 111, and onActivityResult answers that code with a reload.
 */
package com.g8z.rm1.dvp7.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.adapter.RemakeEventAdapter;
import com.g8z.rm1.dvp7.base.BaseActivity;
import com.g8z.rm1.dvp7.bean.UserRecordInfo;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.Collections;

import org.litepal.LitePal;

/**
 * @ClassName RemakeEventActivity
 */
public class RemakeEventActivity extends BaseActivity {
    @BindView(R.id.tv_remake_event)
    TextView             tv_remake_event;
    /**
     * Built in initView from the reversed list; the delete handler hands it each new list through
     * changeData.
     */
    RemakeEventAdapter remakeEventAdapter;
    @BindView(R.id.rc_remake_event)
    SwipeRecyclerView    rc_remake_event;
    /**
     * After the reverse, index i holds the record shown in adapter row i + 1.
     */
    private ArrayList<UserRecordInfo> remakeItems = new ArrayList<>();

    @BindView(R.id.csl_add_detail_main)
    ConstraintLayout     csl_add_detail_main;

    @Override
    protected int getLayout() {
        return R.layout.activity_remake_event;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        PreferenceUtil.getString("theme", "");
        // Sorted ascending here and reversed just before the adapter is built, so the largest
        // timeNum comes first.
        remakeItems = (ArrayList<UserRecordInfo>) LitePal.order("timeNum asc").find(UserRecordInfo.class);

        SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                if (position == 0) return; // row 0 is the header, not a record, as in RemakeFragment
                // The delete item is added first, so it is menu position 0, the only position the
                // click listener acts on.
                SwipeMenuItem deleteItem = new SwipeMenuItem(RemakeEventActivity.this);
                deleteItem.setText("删除")
                        .setImage(R.mipmap.icon_remake_event_delete)
                        .setBackground(R.drawable.bg_card_red)
                        .setTextColor(getResources().getColor(R.color.white))
                        .setTextSize(16)
                        .setWidth(dpToPx(getResources(), 80))
                        .setHeight(dpToPx(getResources(), 80));
                rightMenu.addMenuItem(deleteItem);

                // A transparent 20 dp item at menu position 1 that sits beside the delete button.
                SwipeMenuItem spacerItem = new SwipeMenuItem(RemakeEventActivity.this);

                spacerItem.setBackground(R.color.colorNone)
                        .setText("")
                        .setWidth(dpToPx(getResources(), 20))
                        .setHeight(dpToPx(getResources(), 80));
                rightMenu.addMenuItem(spacerItem);
            }
        };


        OnItemMenuClickListener mMenuItemClickListener = new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                // Only the delete item at position 0 acts; a tap on the spacer at position 1 is
                // ignored and leaves the menu open.
                if (menuBridge.getPosition() == 0) {
                    menuBridge.closeMenu();
                    // The toast appears before the delete runs and is the same no matter how many
                    // rows the delete removes.
                    CommonUtil.showToast(RemakeEventActivity.this, "删除成功");
                    // Deletes every record with the same photoAddress, so rows sharing a photo are
                    // all removed together. Row 0 is the header, so the record is adapterPosition-1.
                    LitePal.deleteAll(UserRecordInfo.class, "photoAddress = ?", remakeItems.get(adapterPosition - 1).getPhotoAddress());

                    // Reloads and reverses the list the same way initView does, so adapter
                    // positions keep matching remakeItems indexes plus one.
                    remakeItems = (ArrayList<UserRecordInfo>) LitePal.order("timeNum asc").find(UserRecordInfo.class);
                    Collections.reverse(remakeItems);

                    remakeEventAdapter.changeData(remakeItems);
                    // With no records left, the screen closes instead of showing an empty list.
                    if (remakeItems.isEmpty()) {
                        finish();
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The count comes from the reloaded list size, e.g. 3 records left
                                // shows 3.
                                tv_remake_event.setText("已记录" + remakeItems.size() + "个事件");
                            }
                        });
                    }
                }
            }
        };

        rc_remake_event.setSwipeMenuCreator(mSwipeMenuCreator);
        rc_remake_event.setOnItemMenuClickListener(mMenuItemClickListener);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Vertical linear layout, one record per row below the header.
        rc_remake_event.setLayoutManager(linearLayoutManager);

        // Must happen before the adapter is built, because the delete handler reads remakeItems by
        // adapter position, less the header row.
        Collections.reverse(remakeItems);
        remakeEventAdapter = new RemakeEventAdapter(this, remakeItems, this);
        rc_remake_event.setAdapter(remakeEventAdapter);
    }


    /*
     *获取推荐banner视图需要设置的LayoutParams
     */
    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams() {
        Point screenSize = new Point();
        getWindowManager().getDefaultDisplay().getSize(screenSize);
        return new FrameLayout.LayoutParams(screenSize.x,
                Math.round(screenSize.x / (640f / 100f)));
    }

    @OnClick(R.id.iv_remake_event_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_remake_event_back) {
            if (recordCount == LitePal.findAll(UserRecordInfo.class).size()) {
                finish();
            } else {
                finish();
            }
        }
    }

    /**
     * Set in onResume from a database count of all records.
     */
    int recordCount;

    @Override
    protected void onResume() {
        super.onResume();
        // Counted again on each resume, so returning from another screen shows the current total.
        recordCount = LitePal.findAll(UserRecordInfo.class).size();
        tv_remake_event.setText("已记录" + recordCount + "个事件");
    }

    /**
     * Same extras and request code as RemakeActivity.intentGo; the 111 code brings control back to
     * onActivityResult here.
     */
    public void intentGo(String title, String remake, String photoAddress, String remakeAddress, String time, int photoShareType) {
        Intent intent = new Intent(this, AddDetailSuccessActivity.class);

        Bundle data = new Bundle();
        data.putString("Title", title);
        data.putString("Remake", remake);
        data.putString("PhotoAddress", photoAddress);
        data.putString("RemakeAddress", remakeAddress);
        data.putString("Time", time);
        data.putInt("photoShareType", photoShareType);

        intent.putExtras(data);
        startActivityForResult(intent, 111);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 111) {//从详情页过来的
            // Reversed as in initView, so the delete keeps indexing it newest first; the adapter
            // refreshes itself through updateData.
            remakeItems = (ArrayList<UserRecordInfo>) LitePal.order("timeNum asc").find(UserRecordInfo.class);
            Collections.reverse(remakeItems);
            // An empty reload closes the screen; the adapter calls below still run before it goes.
            if (remakeItems.size() == 0) {
                finish();
            }
            remakeEventAdapter.updateData();
            // Redraws every row from the data the adapter now holds.
            remakeEventAdapter.notifyDataSetChanged();
            Log.e("返回值", "111");
        }
    }

    /**
     * applyDimension multiplies dp by the display density, and the cast drops the fraction, e.g.
     * 80 dp at density 2.75 gives 220 px and 20 dp at 1.5 gives 30 px.
     */
    public static int dpToPx(Resources res, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, res.getDisplayMetrics());
    }
}
