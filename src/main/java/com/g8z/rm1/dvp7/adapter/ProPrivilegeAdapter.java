/*
 * Shows a fixed list of four privilege images with no backing data: the count is hard-coded and
 * each position from 0 to 3 maps to its own drawable. The context is used to inflate each row.
 */
package com.g8z.rm1.dvp7.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.g8z.rm1.dvp7.R;

/**
 * 特权列表适配器
 */

public class ProPrivilegeAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private Activity activity;

    public ProPrivilegeAdapter(Context context, Activity activity) {
        mContext = context;
        this.activity = activity;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_pro_privilege, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        // Every position sets its own image, so a recycled holder never keeps another one's.
        if (position == 0){
            viewHolder.iv_pro_privilege.setImageResource(R.mipmap.icon_pro_privilege_1);
        }else if (position == 1){
            viewHolder.iv_pro_privilege.setImageResource(R.mipmap.icon_pro_privilege_2);
        }else if (position == 2){
            viewHolder.iv_pro_privilege.setImageResource(R.mipmap.icon_pro_privilege_3);
        }else if (position == 3){
            viewHolder.iv_pro_privilege.setImageResource(R.mipmap.icon_pro_privilege_4);
        }

    }

    @Override
    public int getItemCount() {
        // Must match the branches in onBindViewHolder; a position above 3 would get no image set
        // of its own.
        return 4;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, which stay stable because the rows never change.
        return position;
    }

    //主要作用：用于持有子view 的实例 用来提高
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_pro_privilege;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_pro_privilege = itemView.findViewById(R.id.iv_pro_privilege);

        }
    }

}
