/*
 * Feeds a RecyclerView with one header row at adapter position 0, followed by one row per
 * UserRecordInfo, so every data index is the adapter position minus one. The header's content is
 * driven by a pending request: pushPhotobg, hideTips, setName or showTips store a code in type
 * (plus path or name) and rebind only position 0. onBindViewHolder then applies that request once
 * and resets type to 0. Tapping an item row is throttled, then forwards the record's fields to
 * intentGo on whichever of three host activities the adapter was given.
 */
package com.g8z.rm1.dvp7.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.activity.HomeActivity;
import com.g8z.rm1.dvp7.activity.RemakeActivity;
import com.g8z.rm1.dvp7.activity.RemakeEventActivity;
import com.g8z.rm1.dvp7.bean.UserRecordInfo;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;

import java.util.ArrayList;
import java.util.Collections;

import org.litepal.LitePal;

public class RemakeEventAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private ArrayList<UserRecordInfo> mData;
    private Activity activity;
    /**
     * Time of the last accepted item click, shared by all rows, so the throttle applies across the
     * whole list rather than per row.
     */
    private long currentTime = 0;
    /**
     * path, type and name form the pending header request: type 1 loads a photo, 2 hides the tips,
     * 3 sets photo and name, 4 shows the tips, and 0 means nothing pending.
     */
    private String path = "";
    private int type = 0;
    private String name = "";

    public RemakeEventAdapter(Context mContext, ArrayList<UserRecordInfo> mData, Activity activity) {
        this.mContext = mContext;
        this.mData = mData;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
       // View type equals the position (see getItemViewType), so only position 0 inflates the
       // header layout.
       if(viewType!=0){
           View view = LayoutInflater.from(mContext).inflate(R.layout.item_remake_event, parent, false);
           return new ViewHolder(view);
       }else{
           View view = LayoutInflater.from(mContext).inflate(R.layout.item_remake_header, parent, false);
           return new HeaderViewHolder(view);
       }
    }

    /**
     * Loads every record in ascending timeNum order, then reverses the list so the newest comes
     * first. It does not notify the adapter, so the list only redraws on a later change
     * notification.
     */
    public void updateData(){
        mData = (ArrayList<UserRecordInfo>) LitePal.order("timeNum asc").find(UserRecordInfo.class);
        Collections.reverse(mData);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
       if(i!=0){
           // The header occupies position 0; for example, adapter position 3 reads mData index 2.
           int position=i-1;
           ViewHolder holder = (RemakeEventAdapter.ViewHolder) viewHolder;
           holder.tv_remake_event_title.setText(mData.get(position).getTitle());
           holder.tv_remake_event_time.setText(mData.get(position).getTime());

           Glide.with(mContext).load(mData.get(position).getPhotoAddress()).into(holder.iv_remake_event_photo);
           holder.cl_remake_event_item.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   // Example: a click at 5000 ms is accepted, one at 5600 ms is dropped (600 <
                   // 1000), and one at 6100 ms is accepted.
                   if (System.currentTimeMillis() - currentTime < 1000) {
                       //两次点击间隔不足1000ms，不执行点击事件
                       return;
                   }
                   currentTime = System.currentTimeMillis();
                   // A second per-row guard: the row is locked after navigating and unlocked by a
                   // Handler on the click thread 1000 ms later.
                   if (!holder.onlyClick) {
                       if (activity instanceof RemakeEventActivity) {
                           ((RemakeEventActivity) activity).intentGo(mData.get(position).getTitle(), mData.get(position).getRemake(), mData.get(position).getPhotoAddress(), mData.get(position).getRecordAddress(), mData.get(position).getTime(), mData.get(position).getPhotoShareType());
                       } else if (activity instanceof HomeActivity) {
                           ((HomeActivity) activity).intentGo(mData.get(position).getTitle(), mData.get(position).getRemake(), mData.get(position).getPhotoAddress(), mData.get(position).getRecordAddress(), mData.get(position).getTime(), mData.get(position).getPhotoShareType());
                       } else if (activity instanceof RemakeActivity) {
                           ((RemakeActivity) activity).intentGo(mData.get(position).getTitle(), mData.get(position).getRemake(), mData.get(position).getPhotoAddress(), mData.get(position).getRecordAddress(), mData.get(position).getTime(), mData.get(position).getPhotoShareType());
                       }
                       // Saves the data index, not the adapter position.
                       PreferenceUtil.put("clickRemakeItem", position);
                       holder.onlyClick = true;
                       new Handler().postDelayed(new Runnable() {
                           @Override
                           public void run() {
                               holder.onlyClick = false;
                           }
                       }, 1000);
                   }
               }
           });
       }
       else{
            HeaderViewHolder holder = (HeaderViewHolder) viewHolder;
            Log.e("qzz8",PreferenceUtil.getBoolean("needTips",false)+"");
            // Tip visibility is first taken from the persisted needTips flag (default false) on
            // every header bind, before any pending request is applied.
            if(PreferenceUtil.getBoolean("needTips",false)){
                holder.cl_tips.setVisibility(View.VISIBLE);
            }else {
                holder.cl_tips.setVisibility(View.GONE);
            }
            Log.e("z1xv3vz1w",type+"aaa");
           // An empty path means no photo was supplied, so the image view keeps whatever it showed
           // before.
           if(type == 1 && !path.equals("")){
                Glide.with(mContext).load(path).into(holder.iv_remake_photo);
           }else if(type == 2){
                if(holder.cl_tips != null && holder.cl_tips.getVisibility()==View.VISIBLE){
                    holder.cl_tips.setVisibility(View.GONE);
                    PreferenceUtil.put("needTips",false);
                }
                if(!path.equals("")){
                    Glide.with(mContext).load(path).into(holder.iv_remake_photo);
                }
           }else if(type == 3){
               if(!path.equals("")){
                   Glide.with(mContext).load(path).into(holder.iv_remake_photo);
               }

               if(!name.equals("")){
                   holder.tv_remake_name.setText(name);
               }
           }else if(type == 4){
               if(PreferenceUtil.getBoolean("needTips",false)){
                   holder.cl_tips.setVisibility(View.VISIBLE);
               }
           }
           // Clearing the request means a later rebind, such as scrolling the header back into
           // view, does not replay it.
           type = 0;


            holder.iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Goes through hideTips, so the tips are hidden by rebinding the header with
                    // type 2, which also clears the saved flag.
                    hideTips();
                    Log.e("qrw1","44");

                }
            });
           holder.cl_remake_photo_bg.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   // Checks mContext rather than activity; only a RemakeActivity context forwards
                   // the tap to its remakeFragment.
                   if(!(mContext instanceof HomeActivity)){
                       if(mContext instanceof RemakeActivity){
                           ((RemakeActivity) mContext).remakeFragment.click();
                       }
                   }
               }
           });
       }

    }

    /**
     * Replaces the list reference and redraws every row, header included.
     */
    public void changeData(ArrayList<UserRecordInfo> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_remake_event_title;
        private TextView tv_remake_event_time;
        private ImageView iv_remake_event_photo;
        private ConstraintLayout cl_remake_event_item;
        /**
         * Per-row lock set after a click navigates and cleared 1000 ms later.
         */
        private boolean onlyClick = false;

        public ViewHolder(View itemView) {
            super(itemView);

            tv_remake_event_time = itemView.findViewById(R.id.tv_remake_event_time);
            tv_remake_event_title = itemView.findViewById(R.id.tv_remake_event_title);
            iv_remake_event_photo = itemView.findViewById(R.id.iv_remake_event_photo);
            cl_remake_event_item = itemView.findViewById(R.id.cl_remake_event_item);
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout cl_tips;
        ImageView iv_remake_photo;
        TextView tv_remake_name;
        ImageView iv_close;
        ConstraintLayout cl_remake_photo_bg;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            cl_tips = itemView.findViewById(R.id.cl_tips);
            iv_remake_photo = itemView.findViewById(R.id.iv_remake_photo);
            tv_remake_name = itemView.findViewById(R.id.tv_remake_name);
            iv_close = itemView.findViewById(R.id.iv_close);
            cl_remake_photo_bg = itemView.findViewById(R.id.cl_remake_photo_bg);
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot for the header, so an empty list still shows the header.
        return mData.size()+1;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int position) { return position;}

    /**
     * Each of these header methods stores its request and refreshes position 0 only; the work
     * happens in the next header bind.
     */
    public void pushPhotobg(String path){
        Log.e("qrw1","22");
        this.type = 1;
        this.path = path;
        notifyItemChanged(0);
    }

    public void hideTips(){
        Log.e("qrw1","33");
        this.type = 2;
        notifyItemChanged(0);
    }

    public void setName(String name){
        this.name = name;
        this.type = 3;
        notifyItemChanged(0);
    }

    public void showTips(){
        type = 4;
        notifyItemChanged(0);
    }
}
