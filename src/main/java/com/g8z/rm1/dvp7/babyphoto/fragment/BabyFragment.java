/*
 * Shows a baby's photo timeline: LitePal BabyData records that share a time value are grouped into
 * one row each, sorted newest first and handed to BabyPhotoAdapter. A collapsing header shows the
 * name, the birthday and the days left to the next birthday, all read from preferences.
 * finishCreateView wires the header, builds the adapter, loads the rows and subscribes to an event
 * bus whose message 1 reloads them; onResume refreshes the header and the rows. The info, edit and
 * add-photo buttons share the currentTime timestamp, so a tap within 500 ms of the last accepted
 * one is ignored.
 */
package com.g8z.rm1.dvp7.babyphoto.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.raldator.zh.bafenyilib.BFYMethod;
import com.bumptech.glide.Glide;
import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.activity.AmendInfoActivity;
import com.g8z.rm1.dvp7.babyphoto.BabyPhotoInfoActivity;
import com.g8z.rm1.dvp7.babyphoto.PhotoEditActivity;
import com.g8z.rm1.dvp7.babyphoto.TimePhotoActivity;
import com.g8z.rm1.dvp7.babyphoto.adapter.BabyPhotoAdapter;
import com.g8z.rm1.dvp7.babyphoto.bean.BabyData;
import com.g8z.rm1.dvp7.babyphoto.bean.BabyListData;
import com.g8z.rm1.dvp7.base.BaseFragment;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.NotifyUtil;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.litepal.LitePal;

public class BabyFragment extends BaseFragment {


    @BindView(R.id.cl_top)
    ImageView cl_top;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.cl_add_photo)
    ConstraintLayout cl_add_photo;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_name_2)
    TextView tv_name_2;
    @BindView(R.id.tv_birth)
    TextView tv_birth;
    @BindView(R.id.tv_birth_2)
    TextView tv_birth_2;
    @BindView(R.id.tv_birth_tips)
    TextView tv_birth_tips;
    @BindView(R.id.iv_home_head)
    ImageView iv_home_head;
    @BindView(R.id.iv_baby_photo_2)
    ImageView iv_baby_photo_2;
    @BindView(R.id.rc_baby_photo)
    RecyclerView rc_baby_photo;
    /**
     * Built once in recyclerViewInit; setData and onResume both call pushBirthDate on it, so it
     * must exist before either of them runs.
     */
    private BabyPhotoAdapter mCardAdapterVertical;
    /**
     * Day rows for the list; setData clears and refills this same object rather than reassigning
     * it, so the reference given to the adapter constructor stays the one being filled, and click
     * positions index into it.
     */
    private ArrayList<BabyListData> babyListDataList = new ArrayList<>();
    /**
     * Time of the last accepted tap on a guarded button; the info, edit and add-photo buttons
     * share this one value, so a tap on any of them blocks all three for 500 ms.
     */
    private long currentTime;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_baby;
    }

    @Override
    public void finishCreateView(Bundle state) {
        setStatusHeight(cl_top);
        setAvatarChange();
        recyclerViewInit();
        // Uses mCardAdapterVertical, so it has to come after recyclerViewInit.
        setData();
        createEventBus(event -> {
            // The event can arrive after the fragment is detached, when requireContext would
            // throw.
            if (!isAdded()) return;
            if (event.getMessage() == 1) {
                setData();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        setBabyInfo();
        // A birth date edited on another screen reaches the rows' ages here.
        mCardAdapterVertical.pushBirthDate();
        mCardAdapterVertical.notifyDataSetChanged();
    }

    private void setAvatarChange() {
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Fraction of the header scrolled away, from 0 when expanded to 1 when fully
                // collapsed; for example an offset of -300 with a scroll range of 300 gives 1.
                float collapseRatio = Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange();
                // Any partial collapse snaps to 0, so the toolbar shows only when the header is
                // fully collapsed and the add-photo block shows otherwise.
                if (collapseRatio < 1) {
                    collapseRatio = 0;
                }

                // Guards against the listener firing after unbind has set the view fields to null.
                if (cl_add_photo != null) {
                    if (collapseRatio == 1) {
                        cl_add_photo.setVisibility(View.INVISIBLE);
                        toolbar.setVisibility(View.VISIBLE);
                    } else {
                        cl_add_photo.setVisibility(View.VISIBLE);
                        toolbar.setVisibility(View.INVISIBLE);
                    }
                }

            }
        });
    }

    private void recyclerViewInit() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rc_baby_photo.setLayoutManager(layoutManager);
        mCardAdapterVertical = new BabyPhotoAdapter(requireContext(), babyListDataList, new BabyPhotoAdapter.GetClickPosition() {
            @Override
            public void returnPosition(int position) {
                Intent intent = new Intent(requireContext(), BabyPhotoInfoActivity.class);
                // The row object goes in as an extra, so BabyListData must be Serializable or
                // Parcelable for putExtra to accept it.
                intent.putExtra("list", babyListDataList.get(position));
                startActivity(intent);
            }
        });
        rc_baby_photo.setAdapter(mCardAdapterVertical);
    }

    private void setData() {
        // Rebuilds every row from all stored records on each call; nothing from the previous load
        // is kept.
        List<BabyData> babyDataList = LitePal.findAll(BabyData.class);
        babyListDataList.clear();
        for (BabyData babyData : babyDataList) {
            boolean found = false;
            long time = babyData.getTime();
            int pos = 0;
            // Linear search for a row with exactly the same time, so grouping is by equal
            // timestamps and a full load is quadratic in the number of rows.
            for (int j = 0; j < babyListDataList.size(); j++) {
                if (time == babyListDataList.get(j).getTime()) {
                    found = true;
                    pos = j;
                    break;
                }
            }
            if (found) {
                BabyListData dayData = babyListDataList.get(pos);
                List<String> list = dayData.getPathList();
                list.add(babyData.getPath());
                // The type follows the photo count: a new row is 0, a second photo makes it 1, and
                // a third or later makes it 2. For example, three records with the same time end
                // as one row with three paths and type 2.
                if (list.size() == 2) {
                    dayData.setType(1);
                } else {
                    dayData.setType(2);
                }
                dayData.setPathList(list);
            } else {
                BabyListData dayData = new BabyListData();
                dayData.setTime(time);
                List<String> list = new ArrayList<>();
                list.add(babyData.getPath());
                dayData.setPathList(list);
                dayData.setType(0);
                babyListDataList.add(dayData);
            }
        }
        // Long.compare avoids the overflow that subtracting two longs and casting the result to
        // int could cause; grouping never leaves two rows with the same time.
        Collections.sort(babyListDataList, new Comparator<BabyListData>() {
            @Override
            public int compare(BabyListData lhs, BabyListData rhs) {
                // Newest day first.
                return Long.compare(rhs.getTime(), lhs.getTime());
            }
        });

        // The birth date is pushed before the redraw so the rebuilt rows bind with it.
        mCardAdapterVertical.pushBirthDate();
        mCardAdapterVertical.notifyDataSetChanged();
    }

    @OnClick({R.id.toolbar, R.id.cl_baby_info, R.id.iv_back, R.id.iv_share, R.id.iv_edit, R.id.iv_add_photo, R.id.cl_add_photo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cl_baby_info:
                // Debounce: a tap within 500 ms of the last accepted one is dropped, and the
                // timestamp moves only when a tap goes through.
                if (System.currentTimeMillis() - currentTime < 500) {
                    return;
                }
                currentTime = System.currentTimeMillis();
                // Request codes 157, 158 and 159 tell apart the results from the info, add-photo
                // and edit screens.
                startActivityForResult(new Intent(requireContext(), AmendInfoActivity.class), 157);
                break;
            case R.id.iv_share:
                BFYMethod.share(requireContext());
                break;
            case R.id.iv_back:
                requireActivity().finish();
                break;
            case R.id.iv_edit:
                if (System.currentTimeMillis() - currentTime < 500) {
                    return;
                }
                currentTime = System.currentTimeMillis();
                startActivityForResult(new Intent(requireContext(), PhotoEditActivity.class), 159);
                break;
            case R.id.iv_add_photo:
            case R.id.cl_add_photo:
                if (System.currentTimeMillis() - currentTime < 500) {
                    return;
                }
                currentTime = System.currentTimeMillis();
                // Both storage permissions are requested together; the picker opens only if the
                // callback reports them granted, and otherwise a toast points the user to the
                // system settings.
                String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                NotifyUtil.permissionRequest(requireContext(), "storage8", 1033, "存储权限:用于打开系统相册选择照片", permissions, new NotifyUtil.IHomePermissionCallback() {
                    @Override
                    public void onResult(boolean granted) {
                        if (granted) {
                            startActivityForResult(new Intent(requireContext(), TimePhotoActivity.class), 158);
                        } else {
                            CommonUtil.showToast(requireContext(), "请到设置-应用-权限管理中开启存储权限");
                        }
                    }
                });
                break;
        }
    }

    private void setBabyInfo() {
        // Called from onResume; it returns early when the fragment is detached, because
        // requireContext below would throw.
        if (!isAdded()) return;
        String name = PreferenceUtil.getString("name", "");
        String birth = PreferenceUtil.getString("babyBirth", "");
        String headPath = PreferenceUtil.getString("headPath", "");
        // An empty preference means the value is unset, and the view keeps whatever text it
        // already shows.
        if (!name.equals("")) {
            // Names longer than 9 characters are cut to 9 and followed by an ellipsis, so a
            // 12-character name shows its first 9 characters and then "...".
            if (name.length() > 9) {
                name = name.substring(0, 9) + "...";
            }
            tv_name.setText(name);
            tv_name_2.setText(name);
        }
        if (!birth.equals("")) {
            tv_birth.setText("生日:" + birth);
            tv_birth_2.setText("生日:" + birth);
            // Days from today to the date getNext returns; a gap of 0 means the birthday is today.
            int day = CommonUtil.getGapCount(CommonUtil.getDateToString(System.currentTimeMillis()), getNext());
            if (day == 0) {
                tv_birth_tips.setText("今天是你的生日哦！");
            } else {
                tv_birth_tips.setText("距离下次生日还有:" + day + "天");
            }
        }
        // The same image is loaded into both header image views.
        if (!headPath.equals("")) {
            Glide.with(requireContext()).load(headPath).into(iv_home_head);
            Glide.with(requireContext()).load(headPath).into(iv_baby_photo_2);
        }
    }

    /**
     * Builds the next birthday as a year-month-day string from the month and day stored in
     * preferences: this year if that date is today or later, otherwise next year. With today as
     * month 6 day 15, a stored month 3 day 10 goes to next year, while month 6 day 15 stays in
     * this year; both parts are zero-padded, so month 3 day 5 ends in -03-05.
     */
    private String getNext() {
        int month = PreferenceUtil.getInt("month", 0);
        int day = PreferenceUtil.getInt("day", 0);
        Calendar c = Calendar.getInstance();
        int nowYear = c.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added to get a value from 1 to 12 before
        // comparing.
        int nowMonth = c.get(Calendar.MONTH) + 1;
        int nowDay = c.get(Calendar.DATE);
        int newYear = nowYear;
        if (month < nowMonth) {
            newYear += 1;
        } else if (month == nowMonth) {
            if (day < nowDay) {
                newYear += 1;
            }
        }
        String m = month + "";
        String d = day + "";
        return newYear + "-" + (month < 10 ? "0" + m : m) + "-" + (day < 10 ? "0" + d : d);
    }
}
