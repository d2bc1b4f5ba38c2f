/*
 * Shows the saved cards on the home screen, colored by type. A tap is ignored if it comes within
 * one second of the previous accepted tap. Otherwise, unless the fragment's cancelCardDelete
 * reports that it handled the tap, a tap stores today's date and zeroed coordinates in preferences
 * and opens AddDetailActivity with the card's title and time. A long press puts exactly one card
 * into delete mode. Deleting removes the matching rows from LitePal and the item from the list,
 * then asks HomeActivity to show or hide its add hint and refresh. The context must be a
 * HomeActivity and the fragment a HomeFragment, since both are cast without checks.
 */
package com.g8z.rm1.dvp7.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.activity.AddDetailActivity;
import com.g8z.rm1.dvp7.activity.HomeActivity;
import com.g8z.rm1.dvp7.bean.CardItem;
import com.g8z.rm1.dvp7.fragment.HomeFragment;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

import org.litepal.LitePal;

public class CardAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private ArrayList<CardItem> mData;
    private Fragment fragment;

    public CardAdapter(Context mContext, ArrayList<CardItem> mData,Fragment fragment) {
        this.mContext = mContext;
        this.mData = mData;
        this.fragment=fragment;
    }

    /**
     * Time of the last accepted tap. It is shared by all cards, so the one-second debounce applies
     * across the whole list rather than per card.
     */
    private long currentTime=0;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(mContext).inflate(R.layout.item_card, parent, false);
        return new ViewHolder(item);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") final int i) {

        final ViewHolder holder = (ViewHolder) viewHolder;

        holder.tv_card_title.setText(mData.get(i).getTitle());

        holder.iv_card_title.setImageResource(mData.get(i).getSrc());

        // Type 0 gives yellow, 1 blue and 2 green, and any other value falls through to pink.
        if (mData.get(i).getType() == 0) {
            holder.csl_card_bg.setBackgroundResource(
                    R.drawable.bg_setting_pro_yellow);
        } else if (mData.get(i).getType() == 1) {
            holder.csl_card_bg.setBackgroundResource(
                    R.drawable.bg_card_blue);
        } else if (mData.get(i).getType() == 2) {
            holder.csl_card_bg.setBackgroundResource(
                    R.drawable.bg_card_green);
        } else {
            holder.csl_card_bg.setBackgroundResource(
                    R.drawable.bg_card_pink);
        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, a tap at 5000 ms is accepted, and a second tap at 5600 ms is
                // dropped because only 600 ms have passed.
                if ((System.currentTimeMillis() - currentTime) < 1000) {
                    return;
                }
                currentTime = System.currentTimeMillis();
                // When the fragment's cancelCardDelete() returns true, the tap only dismisses its
                // state and nothing opens.
                if (!((HomeFragment)fragment).cancelCardDelete()){
                    final Calendar c = Calendar.getInstance();
                    final int mYear = c.get(Calendar.YEAR);
                    // Calendar.MONTH counts from 0, so adding 1 gives a month from 1 to 12.
                    final int mMonth = c.get(Calendar.MONTH) + 1;
                    final int mDay = c.get(Calendar.DAY_OF_MONTH);
                    Intent intent = new Intent(mContext, AddDetailActivity.class);
                    // The preferences are written before startActivity, so they are already in
                    // place when AddDetailActivity starts.
                    PreferenceUtil.put("isChangeDate",true);
                    PreferenceUtil.put("mYear", mYear);
                    PreferenceUtil.put("mMonth", mMonth);
                    PreferenceUtil.put("mDay", mDay);
                    PreferenceUtil.put("longitude", 0.0f);
                    PreferenceUtil.put("latitude", 0.0f);
                    Bundle bundle = new Bundle();
                    bundle.putString("customTitle",mData.get(i).getTitle());
                    bundle.putString("time",mData.get(i).getTime());
                    intent.putExtras(bundle);
                    ActivityUtils.startActivity(intent);
                }
            }
        });


        // The delete overlay follows the item's delete flag on every bind, so recycled holders
        // never keep a stale overlay.
        if (!mData.get(i).getDelete()){
            holder.cl_card_select_delete.setVisibility(View.GONE);
        }else{
            holder.cl_card_select_delete.setVisibility(View.VISIBLE);
        }
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // All flags are cleared before this one is set, so at most one card is in delete
                // mode at any time. HomeActivity.updateCard then refreshes the display.
                for (CardItem item:mData) {
                    item.setDelete(false);
                }
                mData.get(i).setDelete(true);
                ((HomeActivity)mContext).updateCard();
                return true;
            }
        });

        holder.cl_card_select_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mData.get(i).setDelete(false);
                ((HomeActivity)mContext).updateCard();
            }
        });

        holder.cl_card_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The query matches on both title and time, so every stored row with that same
                // pair is deleted, while only position i leaves the in-memory list.
                LitePal.deleteAll(CardItem.class, "title = ? and time = ?", mData.get(i).getTitle(),mData.get(i).getTime());
                mData.remove(i);
                holder.cl_card_select_delete.setVisibility(View.GONE);
                // An empty list brings back the add hint, and any remaining card hides it.
                if (mData.size()==0){
                    ((HomeActivity)mContext).showAddHint();
                }else {
                    ((HomeActivity)mContext).closeAddHint();
                }
                ((HomeActivity)mContext).updateCard();
                CommonUtil.showToast(mContext,"删除成功");
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ConstraintLayout csl_card_bg;
        private ConstraintLayout cl_card_select_delete;
        private TextView tv_card_title;
        private ImageView iv_card_title;
        private ConstraintLayout cl_card_delete;
        private boolean onlyClick=false;

        public ViewHolder(View itemView) {
            super(itemView);
            csl_card_bg = itemView.findViewById(R.id.csl_card_bg);
            cl_card_select_delete = itemView.findViewById(R.id.cl_card_select_delete);
            tv_card_title = itemView.findViewById(R.id.tv_card_title);
            iv_card_title = itemView.findViewById(R.id.iv_card_title);
            cl_card_delete = itemView.findViewById(R.id.cl_card_delete);


        }
    }

    /**
     * Clears the first flagged card, rebinds and stops. The long-press rule keeps at most one card
     * flagged, so stopping early misses nothing.
     */
    public void cancelCardDelete(){
        for (CardItem item:mData) {
            if (item.getDelete()){
                item.setDelete(false);
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Replaces the list with every stored card in the reverse of findAll's order. It does not call
     * notifyDataSetChanged, so the caller has to refresh the view.
     */
    public void updateData(){
        mData=(ArrayList<CardItem>)LitePal.findAll(CardItem.class);
        Collections.reverse(mData);
    }

    public void test(){
        Log.e("test",""+mData.get(1).getDelete());
        mData.get(1).setDelete(true);
        notifyDataSetChanged();
    }
}
