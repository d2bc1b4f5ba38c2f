/*
 * Binds a list of BabyListData groups to album cards, each showing a date, the baby's age on that
 * day, a photo count and up to three thumbnails loaded through Glide. The birth date is built from
 * the year, month and day preferences whenever the babyBirth preference is non-empty. It is read
 * in the constructor and again only through pushBirthDate, so callers must call that after the
 * birth date changes. Taps on a card are passed back as the bound position through the
 * GetClickPosition callback given to the constructor.
 */
package com.g8z.rm1.dvp7.babyphoto.adapter;

import android.content.Context;
import android.graphics.Outline;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.babyphoto.bean.BabyListData;
import com.g8z.rm1.dvp7.babyphoto.util.DayCompare;
import com.g8z.rm1.dvp7.base.BaseActivity;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

//宝宝相册：适配器
public class BabyPhotoAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private ArrayList<BabyListData> mData;
    /**
     * Fallback birth date in the yyyy-MM-dd form that formatIsoDay produces; it is replaced only
     * when a non-empty babyBirth preference exists at construction or in pushBirthDate.
     */
    private String birthDate = "2020-05-20";

    public interface GetClickPosition {
        void returnPosition(int position);
    }

    private GetClickPosition getClickPosition;


    public BabyPhotoAdapter(Context context, ArrayList<BabyListData> data, GetClickPosition getClickPosition) {
        super();
        this.mContext = context;
        this.mData = data;
        this.getClickPosition = getClickPosition;

        if (!PreferenceUtil.getString("babyBirth", "").equals("")) {
            birthDate = CommonUtil.getDate(PreferenceUtil.getInt("year", 0),
                    PreferenceUtil.getInt("month", 0), PreferenceUtil.getInt("day", 0));
        }
    }

    /**
     * onBindViewHolder checks the babyBirth preference on every bind but compares against this
     * cached value, so without this call a newly saved birth date keeps ages measured from the old
     * one.
     */
    public void pushBirthDate() {
        if (!PreferenceUtil.getString("babyBirth", "").equals("")) {
            birthDate = CommonUtil.getDate(PreferenceUtil.getInt("year", 0),
                    PreferenceUtil.getInt("month", 0), PreferenceUtil.getInt("day", 0));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_baby_photo, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder mHolder = (ViewHolder) holder;

        // Holders are recycled, so both states are set explicitly: the first row shows v_1, every
        // later row shows v_2.
        if (position == 0) {
            mHolder.v_1.setVisibility(View.VISIBLE);
            mHolder.v_2.setVisibility(View.INVISIBLE);
        } else {
            mHolder.v_1.setVisibility(View.INVISIBLE);
            mHolder.v_2.setVisibility(View.VISIBLE);
        }


        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mHolder.cl_photo.getLayoutParams();

        // Only the last card gets a 10dp bottom margin; the else branch resets it to zero so a
        // recycled holder that was last loses the gap.
        if (position == mData.size() - 1) {
            layoutParams.setMargins(0, 0, 0, SizeUtils.dp2px(10));
        } else {
            layoutParams.setMargins(0, 0, 0, 0);
        }
        mHolder.cl_photo.setLayoutParams(layoutParams);

        mHolder.tv_date.setText(formatDisplayDay(mData.get(position).getTime()));

        // The age is blank when no birth is saved or when CommonUtil.getGapCount between the birth
        // date and the photo day returns zero or less; otherwise DayCompare.dayComparePrecise
        // supplies the text.
        if (!PreferenceUtil.getString("babyBirth", "").equals("")) {
            if (CommonUtil.getGapCount(birthDate, formatIsoDay(mData.get(position).getTime())) <= 0) {
                mHolder.tv_age.setText("");
            } else {
                mHolder.tv_age.setText(DayCompare.dayComparePrecise(birthDate, formatIsoDay(mData.get(position).getTime())));
            }
        } else {
            mHolder.tv_age.setText("");
        }
        mHolder.tv_num.setText(mData.get(position).getPathList().size() + "");

        // Rounds the card to 16dp corners; setClipToOutline is needed for the outline to also cut
        // the child thumbnails.
        mHolder.cl_photo.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), SizeUtils.dp2px(16));
            }
        });
        mHolder.cl_photo.setClipToOutline(true);

        // The first path is loaded unconditionally, so every group needs at least one path.
        Glide.with(mContext).load(mData.get(position).getPathList().get(0)).into(mHolder.iv_1);

        // Type 0 shows one thumbnail, 1 shows two, 2 shows three, and the path list must hold that
        // many entries; any other type leaves iv_2 and iv_3 as the recycled holder last had them.
        if (mData.get(position).getType() == 0) {
            mHolder.iv_2.setVisibility(View.GONE);
            mHolder.iv_3.setVisibility(View.GONE);
        } else if (mData.get(position).getType() == 1) {
            mHolder.iv_2.setVisibility(View.VISIBLE);
            mHolder.iv_3.setVisibility(View.GONE);

            Glide.with(mContext).load(mData.get(position).getPathList().get(1)).into(mHolder.iv_2);
        } else if (mData.get(position).getType() == 2) {
            mHolder.iv_2.setVisibility(View.VISIBLE);
            mHolder.iv_3.setVisibility(View.VISIBLE);

            Glide.with(mContext).load(mData.get(position).getPathList().get(1)).into(mHolder.iv_2);
            Glide.with(mContext).load(mData.get(position).getPathList().get(2)).into(mHolder.iv_3);
        }

        mHolder.cl_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps for which BaseActivity.isFastClick returns true are ignored.
                if (BaseActivity.isFastClick()) {
                    return;
                }
                if (getClickPosition != null) {
                    getClickPosition.returnPosition(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private View v_1, v_2;
        private TextView tv_age, tv_date, tv_num;
        private ConstraintLayout cl_photo;
        private ImageView iv_1, iv_2, iv_3;

        public ViewHolder(View view) {
            super(view);
            v_1 = view.findViewById(R.id.v_1);
            v_2 = view.findViewById(R.id.v_2);
            tv_age = view.findViewById(R.id.tv_age);
            tv_date = view.findViewById(R.id.tv_date);
            tv_num = view.findViewById(R.id.tv_num);
            cl_photo = view.findViewById(R.id.cl_photo);
            iv_1 = view.findViewById(R.id.iv_1);
            iv_2 = view.findViewById(R.id.iv_2);
            iv_3 = view.findViewById(R.id.iv_3);
        }
    }

    /**
     * Builds a new formatter per call and formats in the device's default time zone, with
     * zero-padded month and day followed by the 年, 月 and 日 markers.
     */
    public String formatDisplayDay(long time) {
        Date date = new Date(time);
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        return format.format(date);

    }

    /**
     * Must stay in the same yyyy-MM-dd pattern as birthDate, since both strings go to the gap and
     * age helpers.
     */
    public String formatIsoDay(long time) {
        Date date = new Date(time);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);

    }

}
