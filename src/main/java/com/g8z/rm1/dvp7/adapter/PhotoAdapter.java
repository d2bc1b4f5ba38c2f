/*
 * Lists PhotoInfo entries as image thumbnails with single selection. Each row loads its path with
 * Glide and shows the selected or unselected mark from isSelect. A tap, at most one per second
 * across the adapter, clears every selection, selects that photo, redraws the list and passes its
 * path to AllPhotoActivity.tailorPhoto, so the context must be that activity. getSelectPath and
 * setAllNormal2 read and reset the selection from outside.
 */
package com.g8z.rm1.dvp7.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.activity.AllPhotoActivity;
import com.g8z.rm1.dvp7.bean.PhotoInfo;

import java.util.ArrayList;

/**
 * 适配器
 */

public class PhotoAdapter extends RecyclerView.Adapter {
    private ArrayList<PhotoInfo> mPhotoInfos;
    private Context mContext;

    private long currentTime = 0;


    public PhotoAdapter(Context context, ArrayList<PhotoInfo> list) {
        mContext = context;
        mPhotoInfos = list;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_photo, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        Glide.with(mContext).load(mPhotoInfos.get(position).getPath()).into(viewHolder.iv_item_photo);

        // Only 0 shows the unselected mark; any other value shows the selected one.
        if (mPhotoInfos.get(position).getIsSelect() == 0)
            viewHolder.iv_photo_select.setImageResource(R.mipmap.icon_photo_n);
        else
            viewHolder.iv_photo_select.setImageResource(R.mipmap.icon_photo_s);

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (System.currentTimeMillis() - currentTime < 1000) {
                    //两次点击事件起间距不能小于1秒
                    return;
                }
                currentTime = System.currentTimeMillis();

                // Clearing before setting keeps exactly one photo selected; this version skips the
                // redraw because notifyDataSetChanged follows right after.
                setAllNormal();
                mPhotoInfos.get(position).setIsSelect(1);
                notifyDataSetChanged();
                ((AllPhotoActivity) mContext).tailorPhoto(mPhotoInfos.get(position).getPath());
            }
        });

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
        private boolean onlyClick = false;
        private ImageView iv_item_photo;
        private ImageView iv_photo_select;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_item_photo = itemView.findViewById(R.id.iv_item_photo);
            iv_photo_select = itemView.findViewById(R.id.iv_photo_select);
        }
    }

    /**
     * Scans every item and keeps the path of the last one flagged 1; when nothing is selected the
     * initial empty path is returned.
     */
    public String getSelectPath() {
        String path = "";
        for (int i = 0; i < mPhotoInfos.size(); i++) {
            if (mPhotoInfos.get(i).getIsSelect() == 1)
                path = mPhotoInfos.get(i).getPath();
        }
        return path;
    }

    private void setAllNormal() {
        for (int i = 0; i < mPhotoInfos.size(); i++) {
            mPhotoInfos.get(i).setIsSelect(0);
        }
    }
    /**
     * Public reset that also redraws the rows, for callers outside the click handler.
     */
    public void setAllNormal2() {
        for (int i = 0; i < mPhotoInfos.size(); i++) {
            mPhotoInfos.get(i).setIsSelect(0);
        }
        notifyDataSetChanged();
    }
}
