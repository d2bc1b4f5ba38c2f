/*
 * Shows the device's photos in a three-column grid grouped by day, newest first, and stores the
 * selected photos as BabyData rows. initView checks storage permissions, loads the stored BabyData
 * list, wires the grid and calls initData. The media callback builds photoInfos from the first
 * folder, and clickCheckFolder rebuilds it from a folder chosen in the FolderWindow; both then
 * call setPhotoInfos to sort and insert day-header rows, and setSelectNum to refresh the button.
 * The button saves at once, or, when no birth date is stored under babyBirth in preferences, first
 * opens a wheel-picker dialog that stores the date and then saves.
 */
package com.g8z.rm1.dvp7.babyphoto;

import static android.content.pm.PackageManager.PERMISSION_GRANTED;

import android.Manifest;
import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.babyphoto.adapter.TimePhotoAdapter;
import com.g8z.rm1.dvp7.babyphoto.bean.BabyData;
import com.g8z.rm1.dvp7.babyphoto.bean.ImageTime;
import com.g8z.rm1.dvp7.babyphoto.bean.TimePoint;
import com.g8z.rm1.dvp7.babyphoto.util.BabyUtil;
import com.g8z.rm1.dvp7.base.BaseActivity;
import com.g8z.rm1.dvp7.mediaUtil.FolderWindow;
import com.g8z.rm1.dvp7.mediaUtil.ILoadMediaResult;
import com.g8z.rm1.dvp7.mediaUtil.MediaHelper;
import com.g8z.rm1.dvp7.mediaUtil.MediaSelectorFolder;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;
import com.g8z.rm1.dvp7.wighet.WheelPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.litepal.LitePal;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class TimePhotoActivity extends BaseActivity {

    @BindView(R.id.cl_top)
    ImageView cl_top;
    @BindView(R.id.gvImage)
    RecyclerView rc_all_photo;


    @BindView(R.id.tv_get_title)
    TextView tv_get_title;


    @BindView(R.id.tv_next)
    TextView tv_next;

    private boolean isDestroy;
    /**
     * Holds both photo rows and day-header rows; a header has filePath "title", select false and
     * its day's time. The adapter, the span lookup, setSelectNum and saveData all read this one
     * list.
     */
    private ArrayList<ImageTime> photoInfos = new ArrayList<>();
    private TimePhotoAdapter photoAdapter;
    private MediaHelper mediaHelper = new MediaHelper(this);
    private List<MediaSelectorFolder> mMediaFolderData;
    private FolderWindow mFolderWindow;
    /**
     * Count of selected rows as last computed by setSelectNum; a tv_next click acts only when it
     * is above zero.
     */
    private int selectNum = 0;

    private boolean isMainClasses;

    /**
     * Running day marker while setPhotoInfos scans for the first index of each day.
     */
    private long initTime;
    /**
     * Today's year, 1-based month and day, taken each time the birth dialog opens; they cap the
     * picker ranges so no future date can be chosen.
     */
    private int nowYear;
    private int nowMonth;
    private int nowDay;

    /**
     * Birth date currently shown in the wheels, with month and day 1-based; the wheel listeners
     * and setDaysOfMonth change it and the confirm click stores it.
     */
    private int year;
    private int month;
    private int day;


    /**
     * First index and day of each day group in the sorted photoInfos, rebuilt on every
     * setPhotoInfos call.
     */
    private List<TimePoint> timePointList = new ArrayList<>();


    @Override
    protected int getLayout() {
        return R.layout.activity_time_photo;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Both storage permissions must already be granted; this code does not request them, and
        // without them the screen closes at once with a toast.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PERMISSION_GRANTED) {
            getSwipeBackLayout().setEnableGesture(false);
            setStatusHeight(cl_top);
            // Paths already stored as BabyData; both list builders compare every photo path
            // against it to leave out photos saved before.
            babyDataList = LitePal.findAll(BabyData.class);

            photoAdapter = new TimePhotoAdapter(this, photoInfos);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
            // Header rows fill all three columns and photos take one each; the size check keeps an
            // empty list from being indexed.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (photoInfos.size() > 0) {
                        return photoInfos.get(position).getFilePath().equals("title") ? 3 : 1;
                    }
                    return 1;
                }
            });
            rc_all_photo.setLayoutManager(gridLayoutManager);
            rc_all_photo.setAdapter(photoAdapter);

            isDestroy = false;
            isMainClasses = true;
            initData();
        } else {
            finish();
            CommonUtil.showToast(this, "存储权限缺失");
        }
    }

    /**
     * Recounts selected rows over the whole list, headers included, though headers are always
     * created unselected. The label shows one of two texts, chosen by whether babyBirth is stored,
     * followed by the count in brackets, and the background switches to a second drawable once
     * anything is selected.
     */
    public void setSelectNum() {
        // The view binding's unbind sets tv_next to null; returning here keeps a late call from
        // failing.
        if(tv_next==null){
            return;
        }
        selectNum = 0;
        for (int i = 0; i < photoInfos.size(); i++) {
            if (photoInfos.get(i).isSelect()) {
                selectNum++;
            }
        }
        if (PreferenceUtil.getString("babyBirth", "").equals("")) {
            tv_next.setText("下一步" + "(" + selectNum + ")");
        } else {
            tv_next.setText("完成" + "(" + selectNum + ")");
        }
        if (selectNum == 0) {
            tv_next.setBackgroundResource(R.drawable.bg_cbc7cd_15);
        } else {
            tv_next.setBackgroundResource(R.drawable.bg_8253f1_15);
        }
    }

    private long currentTime;

    @OnClick({R.id.iv_get_title, R.id.tv_cancel, R.id.tv_get_title, R.id.tv_next})
    public void onViewClicked(View view) {
        // Ignores a click within 600 ms of the last accepted one, e.g. clicks at 1000 and 1400 ms
        // run only the first. currentTime starts at 0, so the first click always passes.
        if ((System.currentTimeMillis() - currentTime) < 600) {
            return;
        }
        currentTime = System.currentTimeMillis();
        switch (view.getId()) {
            case R.id.iv_get_title:
            case R.id.tv_get_title:
                showMediaFolderWindows(view);
                break;
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_next:
                // With nothing selected the click does nothing. Without a stored birth date the
                // dialog handles saving and closing on confirm; otherwise the picks are saved,
                // postEventBus(1) is called and the screen closes.
                if (selectNum > 0) {
                    if (PreferenceUtil.getString("babyBirth", "").equals("")) {
                        showBirthDialog();
                    } else {
                        saveData();
                        postEventBus(1);
                        finish();
                    }
                }
                break;
        }
    }

    /**
     * isDestroy is checked only here, before loading starts.
     */
    private void initData() {
        if (isDestroy) {
            return;
        }
        mediaHelper.loadMedia(true, false, new ILoadMediaResult() {
            @Override
            public void mediaResult(List<MediaSelectorFolder> folders) {
                // A null or empty result leaves the list as it was, but the header pass, count and
                // adapter refresh below still run.
                if (folders != null && folders.size() > 0) {
                    if (mMediaFolderData == null) {
                        mMediaFolderData = folders;
                    } else {
                        mMediaFolderData.addAll(folders);
                    }
                    // Only the first folder is listed here, and its loop starts at index 1, so
                    // that folder's entry 0 is left out.
                    for (int i = 1; i < mMediaFolderData.get(0).fileData.size(); i++) {
                        ImageTime imageTime = new ImageTime();
                        imageTime.setFilePath(mMediaFolderData.get(0).fileData.get(i).filePath);
                        // Scans every stored path; any match marks the photo as saved.
                        boolean saved = false;
                        for (int j = 0; j < babyDataList.size(); j++) {
                            if (babyDataList.get(j).getPath().equals(mMediaFolderData.get(0).fileData.get(i).filePath)) {
                                saved = true;
                            }
                        }
                        imageTime.setSelect(saved);
                        // photoTime is in seconds; multiplying by 1000 gives milliseconds, and the
                        // round trip through the "yyyy-MM-dd" string gives that day's midnight in
                        // the default time zone. Photos taken the same local day then share one
                        // time and group under one header.
                        imageTime.setTime(CommonUtil.getStringToDate(CommonUtil.getDateToString(mMediaFolderData.get(0).fileData.get(i).photoTime * 1000L)));
                        // Saved photos, null paths and paths containing the fixed marker substring
                        // are left out, so every row added here is unselected.
                        if (!saved && mMediaFolderData.get(0).fileData.get(i).filePath != null && !mMediaFolderData.get(0).fileData.get(i).filePath.contains("jpush_uid"))
                        {
                            photoInfos.add(imageTime);
                        }

                    }
                }
                setPhotoInfos();
                setSelectNum();
                photoAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Rebuilds the grid from folder i of the loaded list and shows that folder's name as the
     * title. Folder 0 follows the same rules as initData; any other folder starts at index 0 and
     * drops only already-saved photos, with no null-path or marker check.
     */
    private void clickCheckFolder(int i) {
        // Clearing drops the old headers and any selection made in the previous folder.
        photoInfos.clear();
        tv_get_title.setText(mMediaFolderData.get(i).folderName);
        if (i == 0) {
            isMainClasses = true;
            for (int j = 1; j < mMediaFolderData.get(i).fileData.size(); j++) {
                ImageTime imageTime = new ImageTime();
                imageTime.setFilePath(mMediaFolderData.get(i).fileData.get(j).filePath);
                boolean saved = false;
                for (int k = 0; k < babyDataList.size(); k++) {
                    if (babyDataList.get(k).getPath().equals(mMediaFolderData.get(0).fileData.get(j).filePath)) {
                        saved = true;
                    }
                }
                imageTime.setSelect(saved);
                imageTime.setTime(CommonUtil.getStringToDate(CommonUtil.getDateToString(mMediaFolderData.get(i).fileData.get(j).photoTime * 1000L)));
                if (!saved && mMediaFolderData.get(i).fileData.get(j).filePath != null && !mMediaFolderData.get(i).fileData.get(j).filePath.contains("jpush_uid")) {
                    photoInfos.add(imageTime);
                }
            }
        } else {
            isMainClasses = false;
            for (int j = 0; j < mMediaFolderData.get(i).fileData.size(); j++) {
                ImageTime imageTime = new ImageTime();
                imageTime.setFilePath(mMediaFolderData.get(i).fileData.get(j).filePath);
                boolean saved = false;
                for (int k = 0; k < babyDataList.size(); k++) {
                    if (babyDataList.get(k).getPath().equals(mMediaFolderData.get(i).fileData.get(j).filePath)) {
                        saved = true;
                    }
                }
                imageTime.setSelect(saved);
                imageTime.setTime(CommonUtil.getStringToDate(CommonUtil.getDateToString(mMediaFolderData.get(i).fileData.get(j).photoTime * 1000L)));
                if (!saved) {
                    photoInfos.add(imageTime);
                }
            }
        }
        setPhotoInfos();
        setSelectNum();
        photoAdapter.notifyDataSetChanged();
    }

    /**
     * Sorts photoInfos by day, newest first, then inserts one header row before each day group.
     * Headers are added, not replaced, so the list must hold photos only when this runs; an empty
     * or null list is left without headers.
     */
    private void setPhotoInfos() {
        if (photoInfos == null||photoInfos.size()==0) {
            return;
        }
        Log.e("sasfasf", "1");
        // 时间降序
        Collections.sort(photoInfos, new Comparator<ImageTime>() {
            @Override
            public int compare(ImageTime lhs, ImageTime rhs) {
                // Newest day first, so each day's photos lie together under one header.
                return Long.compare(rhs.getTime(), lhs.getTime());
            }
        });
        // Index 0 always begins the first group; the loop then adds a point wherever a row's time
        // differs from the previous group's. E.g. times [A, A, B, C, C] give points at 0, 2 and 3.
        timePointList.clear();
        TimePoint timePoint = new TimePoint();
        timePoint.setPos(0);
        timePoint.setTime(photoInfos.get(0).getTime());
        timePointList.add(timePoint);
        initTime = photoInfos.get(0).getTime();
        for (int m = 0; m < photoInfos.size(); m++) {
            if (initTime != photoInfos.get(m).getTime()) {
                initTime = photoInfos.get(m).getTime();
                TimePoint timePoint1 = new TimePoint();
                timePoint1.setPos(m);
                timePoint1.setTime(photoInfos.get(m).getTime());
                timePointList.add(timePoint1);
            }
        }

        // Inserting from the last point backwards keeps the stored positions of earlier points
        // valid. With points 0 and 2 over [A, A, B]: inserting at 2 gives [A, A, hB, B], then at 0
        // gives [hA, A, A, hB, B].
        for (int i = timePointList.size() - 1; i >= 0; i--) {
            ImageTime imageTime = new ImageTime();
            imageTime.setSelect(false);
            imageTime.setTime(timePointList.get(i).getTime());
            imageTime.setFilePath("title");
            photoInfos.add(timePointList.get(i).getPos(), imageTime);
        }
        Log.e("sasfasf", "2");
    }

    /**
     * Creates the folder popup on first use with mMediaFolderData as loaded at that moment, and
     * afterwards toggles it, so a tap while it shows closes it. A chosen row's position goes to
     * clickCheckFolder as the folder index.
     */
    private void showMediaFolderWindows(View v) {
        if (mFolderWindow == null) {
            mFolderWindow = new FolderWindow(this, mMediaFolderData);
            mFolderWindow.setOnPopupItemClickListener(new FolderWindow.OnPopupItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    clickCheckFolder(position);
                }
            });
            mFolderWindow.showWindows(v);
        } else {
            if (mFolderWindow.getFolderWindow().isShowing()) {
                mFolderWindow.dismissWindows();
            } else {
                mFolderWindow.showWindows(v);
            }
        }
    }

    /**
     * Opens a bottom dialog of year, month and day wheels, starting on the date stored in
     * preferences, or on today when the stored year is 0. Outside touches and the back key do not
     * close it; confirm stores the date and saves, while close goes through
     * BabyUtil.showBabyWLDialog.
     */
    private void showBirthDialog() {
        Calendar calendar = Calendar.getInstance();
        int y = PreferenceUtil.getInt("year", 0);
        int m = PreferenceUtil.getInt("month", 0);
        int d = PreferenceUtil.getInt("day", 0);
        nowYear = calendar.get(Calendar.YEAR);
        nowMonth = calendar.get(Calendar.MONTH) + 1;
        nowDay = calendar.get(Calendar.DAY_OF_MONTH);
        if (y == 0) {
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH) + 1;
            day = calendar.get(Calendar.DAY_OF_MONTH);
        } else {
            year = y;
            month = m;
            day = d;
        }
        // The day lists are fields that bindData refills on every opening, so they are emptied
        // first to avoid doubled entries.
        if (!days28.isEmpty()) {
            days28.clear();
        }
        if (!days29.isEmpty()) {
            days29.clear();
        }
        if (!days30.isEmpty()) {
            days30.clear();
        }
        if (!days31.isEmpty()) {
            days31.clear();
        }
        // Created afresh for each dialog, so these need no clearing.
        List<String> yearList = new ArrayList<>();
        List<String> monthList = new ArrayList<>();
        List<String> nowMonthList = new ArrayList<>();
        List<String> nowDayList = new ArrayList<>();
        AnyLayer.with(this)
                .contentView(R.layout.dialog_select_birth)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.blackcc))
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .gravity(Gravity.BOTTOM)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View target) {
                        return AnimHelper.createBottomInAnim(target);
                    }

                    @Override
                    public Animator outAnim(View target) {
                        return AnimHelper.createBottomOutAnim(target);
                    }
                })
                .bindData(new LayerManager.IDataBinder() {
                    @Override
                    public void bind(AnyLayer anyLayer) {
                        // Years run from 1901 to the current year, which is why the year wheel's
                        // position is year - 1901, putting 1901 at position 0.
                        for (int i = 1901; i <= nowYear; i++) {
                            yearList.add(i + "");
                        }
                        for (int i = 1; i < 13; i++) {
                            monthList.add(i + "");
                        }
                        for (int i = 1; i < 32; i++) {
                            days31.add(i + "");
                        }
                        for (int i = 1; i < 31; i++) {
                            days30.add(i + "");
                        }
                        for (int i = 1; i < 30; i++) {
                            days29.add(i + "");
                        }
                        for (int i = 1; i < 29; i++) {
                            days28.add(i + "");
                        }

                        // Month and day lists cut off at today, used when the current year, or its
                        // current month, is shown; e.g. nowDay 15 gives days 1 to 15.
                        for (int i = 1; i <= nowMonth; i++) {
                            nowMonthList.add(i + "");
                        }
                        for (int i = 1; i <= nowDay; i++) {
                            nowDayList.add(i + "");
                        }

                        WheelPicker wheelpickerYear = anyLayer.getView(R.id.wheelpicker_year);
                        WheelPicker wheelpickerMonth = anyLayer.getView(R.id.wheelpicker_month);
                        WheelPicker wheelpickerDay = anyLayer.getView(R.id.wheelpicker_day);
                        wheelpickerYear.setData(yearList);
                        wheelpickerYear.setSelectedItemPosition(year - 1901);

                        // Chooses the month and day lists for the starting date before any
                        // position is set, since positions index into those lists.
                        if (year == nowYear) {
                            wheelpickerMonth.setData(nowMonthList);
                            if (month == nowMonth) {
                                wheelpickerDay.setData(nowDayList);
                            } else {
                                setDaysOfMonth(wheelpickerDay, month);
                            }
                        } else {
                            wheelpickerMonth.setData(monthList);
                            setDaysOfMonth(wheelpickerDay, month);
                        }
                        wheelpickerMonth.setSelectedItemPosition(month - 1);
                        wheelpickerDay.setSelectedItemPosition(day - 1);
                        wheelpickerYear.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(WheelPicker picker, Object data, int position) {
                                // A year change resets both lists. Moving to the current year
                                // clamps month to nowMonth and, in that month, day to nowDay;
                                // otherwise setDaysOfMonth clamps day to the month's length, e.g.
                                // day 29 of February drops to 28 in a year that is not leap.
                                year = 1901 + position;
                                if (year == nowYear) {
                                    wheelpickerMonth.setData(nowMonthList);
                                    if (nowMonth < month) {
                                        month = nowMonth;
                                    }
                                    if (month == nowMonth) {
                                        wheelpickerDay.setData(nowDayList);
                                        if (day > nowDay) {
                                            day = nowDay;
                                        }
                                    } else {
                                        setDaysOfMonth(wheelpickerDay, month);
                                    }
                                } else {
                                    wheelpickerMonth.setData(monthList);
                                    setDaysOfMonth(wheelpickerDay, month);
                                }
                                wheelpickerDay.setSelectedItemPosition(day - 1);
                                wheelpickerMonth.setSelectedItemPosition(month - 1);
                            }
                        });
                        wheelpickerMonth.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(WheelPicker picker, Object data, int position) {
                                // Wheel positions are 0-based, so position 0 is month 1.
                                month = position + 1;
                                // setDaysOfMonth may lower day to fit the new month, such as 31 to 30
                                // or to 28/29 in February, before the position is reapplied.
                                setDaysOfMonth(wheelpickerDay, month);
                                // After the month's full day list is set, the current month of the
                                // current year swaps in the list cut at today and clamps day to
                                // it.
                                if (year == nowYear && month == nowMonth) {
                                    wheelpickerDay.setData(nowDayList);
                                    if (day > nowDay) {
                                        day = nowDay;
                                    }
                                }
                                wheelpickerDay.setSelectedItemPosition(day - 1);
                            }
                        });
                        wheelpickerDay.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(WheelPicker picker, Object data, int position) {
                                // Only records the day; the day lists are replaced by the other
                                // two wheels.
                                day = position + 1;
                            }
                        });
                    }
                })
                .onClick(R.id.iv_dialog_select, (layer, view) -> {
                    // Stores the date as a display text under babyBirth, a dotted form under birth
                    // and three ints so the next opening starts here; saveData then stores the
                    // picks and result code 128 goes back to the caller.
                    PreferenceUtil.put("babyBirth", year + "年" + month + "月" + day + "日");
                    PreferenceUtil.put("birth", year + "." + month + "." + day);
                    PreferenceUtil.put("year", year);
                    PreferenceUtil.put("month", month);
                    PreferenceUtil.put("day", day);
                    saveData();
                    setResult(128, new Intent());
                    finish();
                })
                .onClick(R.id.iv_dialog_close, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        // Shows a further dialog from BabyUtil; this layer is dismissed only when
                        // that dialog reports closing, and the picks are not saved on this path.
                        BabyUtil.showBabyWLDialog(TimePhotoActivity.this, new BabyUtil.DialogCloseCallbackInterface() {
                            @Override
                            public void dialogCloseCallback() {
                                anyLayer.dismiss();
                            }
                        });
                    }
                }).show();
    }

    /**
     * Stores each selected row as a new BabyData with its path and day time. Headers are never
     * selected and photos saved before are not in the list, so neither is stored again.
     */
    private void saveData() {
        for (int i = 0; i < photoInfos.size(); i++) {
            if (photoInfos.get(i).isSelect()) {
                BabyData babyData = new BabyData();
                babyData.setPath(photoInfos.get(i).getFilePath());
                babyData.setTime(photoInfos.get(i).getTime());
                babyData.save();
            }
        }
    }

    /**
     * Gives the day wheel the length of month m in the year field and lowers day to fit, without
     * setting the wheel position, which callers do afterwards. Any m not listed below and not 2
     * gets 30 days.
     */
    public void setDaysOfMonth(WheelPicker wheelpickerDay, int m) {
        switch (m) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                wheelpickerDay.setData(days31);
                break;
            case 2:
                // Leap rule: a year divisible by 4 but not by 100 gets 29 days, one divisible by
                // 100 but not by 400 gets 28, and one divisible by 400 gets 29.
                if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
                    if (day > 29) {
                        day = 29;
                    }
                    wheelpickerDay.setData(days29);
                } else {
                    if (day > 28) {
                        day = 28;
                    }
                    wheelpickerDay.setData(days28);
                }
                break;
            default:
                if (day > 30) {
                    day = 30;
                }
                wheelpickerDay.setData(days30);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The flag only stops initData from starting a load; a load already started still delivers
        // its callback.
        isDestroy = true;
    }

    /**
     * Day lists for 28- to 31-day months, filled in the birth dialog's bindData and handed to the
     * day wheel by setDaysOfMonth.
     */
    List<String> days28 = new ArrayList<>();
    List<String> days29 = new ArrayList<>();
    List<String> days30 = new ArrayList<>();
    List<String> days31 = new ArrayList<>();

    /**
     * Loaded once in initView and not reloaded after saveData.
     */
    private List<BabyData> babyDataList;
}
