/*
 * Renders a flat ImageTime list that mixes date headers with photo rows, a header being any entry
 * whose file path is the literal "title". Tapping a photo toggles its select flag, tapping a
 * header's select-all marks every photo with exactly the header's time, and either way the hosting
 * TimePhotoActivity or PhotoEditActivity is told to refresh its selected count. Header rows also
 * show the baby's age on that day, from a birth date read from preferences once in the
 * constructor.
 */
package com.g8z.rm1.dvp7.babyphoto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.babyphoto.PhotoEditActivity;
import com.g8z.rm1.dvp7.babyphoto.TimePhotoActivity;
import com.g8z.rm1.dvp7.babyphoto.bean.ImageTime;
import com.g8z.rm1.dvp7.babyphoto.util.DayCompare;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class TimePhotoAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private ArrayList<ImageTime> mPhotoInfos;
    private long currentTime = 0;
    /**
     * Used while the babyBirth preference is empty; no method re-reads it, so a birth date saved
     * later only takes effect in a new adapter.
     */
    private String birthDate = "2020-05-20";


    public TimePhotoAdapter(Context context, ArrayList<ImageTime> photoInfos) {
        super();
        this.mContext = context;
        this.mPhotoInfos = photoInfos;

        if (!PreferenceUtil.getString("babyBirth", "").equals("")) {
            birthDate = CommonUtil.getDate(PreferenceUtil.getInt("year", 0), PreferenceUtil.getInt("month", 0), PreferenceUtil.getInt("day", 0));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_photo_time, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header branch hides the photo block and the photo branch hides the header block,
        // both set on each bind because holders are recycled.
        ViewHolder mHolder = (ViewHolder) holder;
        //标签

        if (mPhotoInfos.get(position).getFilePath().equals("title")) {

            // tv_az is hidden above the first header and shown above every later one.
            if (position == 0) {
                mHolder.tv_az.setVisibility(View.GONE);
            } else {
                mHolder.tv_az.setVisibility(View.VISIBLE);
            }

            mHolder.lnTimeView.setVisibility(View.VISIBLE);
            mHolder.cl_photo.setVisibility(View.GONE);
            mHolder.tvHeaderTime.setText(formatDisplayDay(mPhotoInfos.get(position).getTime()));

            // Same age rule as the album cards: blank without a saved birth or when
            // CommonUtil.getGapCount returns zero or less, otherwise the
            // DayCompare.dayComparePrecise text.
            if (!PreferenceUtil.getString("babyBirth", "").equals("")) {
                if (CommonUtil.getGapCount(birthDate, formatIsoDay(mPhotoInfos.get(position).getTime())) <= 0) {
                    mHolder.tvHeaderAge.setText("");
                } else {
                    mHolder.tvHeaderAge.setText(DayCompare.dayComparePrecise(birthDate, formatIsoDay(mPhotoInfos.get(position).getTime())));
                }
            } else {
                mHolder.tvHeaderAge.setText("");
            }
        } else {
            Glide.with(mContext).load(mPhotoInfos.get(position).getFilePath()).into(mHolder.iv_item_photo);
            mHolder.cl_photo.setVisibility(View.VISIBLE);
            mHolder.lnTimeView.setVisibility(View.GONE);
        }

        if (mPhotoInfos.get(position).isSelect()) {
            mHolder.iv_photo_select.setImageResource(R.mipmap.icon_photo_ss);
        } else {
            mHolder.iv_photo_select.setImageResource(R.mipmap.icon_photo_nn);
        }

        // Selects the matching photos, then clears the header's own flag so the header never
        // counts as selected, updates the host's count and rebinds all rows so the new icons show.
        mHolder.tv_select_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelect(mPhotoInfos.get(position).getTime());

                mPhotoInfos.get(position).setSelect(false);
                // Only these two hosts get a count update; in any other Context the flags change
                // silently.
                if (mContext instanceof TimePhotoActivity) {
                    ((TimePhotoActivity) mContext).setSelectNum();
                } else if (mContext instanceof PhotoEditActivity) {
                    ((PhotoEditActivity) mContext).setSelectNum();
                }
                notifyDataSetChanged();
            }
        });

        // cl_photo is gone on header rows, so this fires only for photos; it flips the flag and
        // icon on this holder directly instead of rebinding.
        mHolder.cl_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPhotoInfos.get(position).isSelect()) {
                    mHolder.iv_photo_select.setImageResource(R.mipmap.icon_photo_nn);
                    mPhotoInfos.get(position).setSelect(false);
                } else {
                    mHolder.iv_photo_select.setImageResource(R.mipmap.icon_photo_ss);
                    mPhotoInfos.get(position).setSelect(true);
                }
                if (mContext instanceof TimePhotoActivity) {
                    ((TimePhotoActivity) mContext).setSelectNum();
                } else if (mContext instanceof PhotoEditActivity) {
                    ((PhotoEditActivity) mContext).setSelectNum();
                }
            }
        });
    }

    //选中同一时间下的所有图片（不含标题项）
    private void setSelect(long time) {
        // Matching is exact millisecond equality across the whole list: a header at time T selects
        // every non-header item whose time is T, wherever it sits, and already selected items stay
        // selected.
        for (int i = 0; i < mPhotoInfos.size(); i++) {
            if (mPhotoInfos.get(i).getTime() == time && !mPhotoInfos.get(i).getFilePath().equals("title")) {
                mPhotoInfos.get(i).setSelect(true);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mPhotoInfos.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_item_photo, iv_photo_select;
        private ConstraintLayout cl_photo, lnTimeView, tv_az;
        private TextView tvHeaderTime, tvHeaderAge, tv_select_all;

        public ViewHolder(View view) {
            super(view);
            iv_item_photo = view.findViewById(R.id.iv_item_photo);
            iv_photo_select = view.findViewById(R.id.iv_photo_select);
            cl_photo = view.findViewById(R.id.cl_photo);
            lnTimeView = view.findViewById(R.id.lnTimeView);
            tvHeaderTime = view.findViewById(R.id.tvHeaderTime);
            tv_select_all = view.findViewById(R.id.tv_select_all);
            tv_az = view.findViewById(R.id.tv_az);
            tvHeaderAge = view.findViewById(R.id.tvHeaderAge);
        }
    }

    public String formatDisplayDay(long time) {
        Date date = new Date(time);
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        return format.format(date);

    }

    /**
     * Gives the yyyy-MM-dd day compared against birthDate.
     */
    public String formatIsoDay(long time) {
        Date date = new Date(time);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);

    }

}
