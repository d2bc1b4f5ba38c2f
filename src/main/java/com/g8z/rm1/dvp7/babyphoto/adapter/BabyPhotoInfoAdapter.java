/*
 * Shows a list of image paths as one Glide-loaded ImageView per row, using the item_photo_info
 * layout.
 */
package com.g8z.rm1.dvp7.babyphoto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.g8z.rm1.dvp7.R;

import java.util.List;

public class BabyPhotoInfoAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<String> mPaths;
    private long currentTime = 0;

    public BabyPhotoInfoAdapter(Context context, List<String> paths) {
        super();
        this.mContext = context;
        this.mPaths = paths;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_photo_info, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder mHolder = (ViewHolder) holder;

        // Glide loads asynchronously into the recycled view, replacing whatever image that holder
        // showed before.
        Glide.with(mContext).load(mPaths.get(position)).into(mHolder.iv_item_photo);
    }

    /**
     * Swaps the list by reference without notifying RecyclerView; the caller must call a notify
     * method afterwards for rows to refresh.
     */
    public void setData(List<String> data) {
        mPaths = data;
    }

    @Override
    public int getItemCount() {
        return mPaths.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_item_photo;

        public ViewHolder(View view) {
            super(view);
            iv_item_photo = view.findViewById(R.id.iv_item_photo);
        }
    }

}
