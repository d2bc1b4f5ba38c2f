/*
 * Shows saved cards as vertical rows with a title and image, and handles opening, selecting and
 * deleting them. A tap, at most one per second, opens AddDetailActivity with the card's title and
 * time, after storing today's date and zeroed coordinates in preferences, unless the host
 * HomeFragment first reports that it cleared a pending selection. A long press flags one card for
 * deletion, which shows its overlay; tapping the overlay unflags it, and its delete button removes
 * the card from the LitePal table and from the list. The context must be a HomeActivity and the
 * fragment a HomeFragment, because both are cast before use.
 */
package com.g8z.rm1.dvp7.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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

/**
 * 适配器
 */

public class CardAdapterVertical extends RecyclerView.Adapter {
    /**
     * Held by reference to the caller's list, so removals and delete flags made here show in it
     * until updateData swaps in a new list.
     */
    private ArrayList<CardItem> mData;
    private Context mContext;
    private Fragment fragment;

    /**
     * Time of the last accepted tap, shared by every row, so the one-second gap applies across the
     * whole adapter and not per card.
     */
    private long currentTime = 0;


    public CardAdapterVertical(Context context, ArrayList<CardItem> list, Fragment fragment) {
        mContext = context;
            this.mData = list;
        this.fragment = fragment;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_card_vertical, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        // Only the first row gets the left spacer; the else branch is needed because a recycled
        // holder may still have it visible.
        if (position == 0){
            viewHolder.v_left.setVisibility(View.VISIBLE);
        }else {
            viewHolder.v_left.setVisibility(View.GONE);
        }

        viewHolder.tv_card_title.setText(mData.get(position).getTitle());
        viewHolder.iv_card_title.setImageResource(mData.get(position).getSrc());

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (System.currentTimeMillis() - currentTime < 1000) {
                    //两次点击事件起间距不能小于1秒
                    return;
                }
                currentTime = System.currentTimeMillis();
                // A true result from the fragment's cancelCardDelete means this tap only dismisses
                // a selection and does not open the detail screen.
                if (!((HomeFragment) fragment).cancelCardDelete()) {
                    Calendar calendar = Calendar.getInstance();
                    int mYear = calendar.get(Calendar.YEAR);
                    // Calendar months are zero-based, so one is added: March reads as 2 and is
                    // stored as 3.
                    int mMonth = calendar.get(Calendar.MONTH) + 1;
                    int mDay = calendar.get(Calendar.DAY_OF_MONTH);
                    Intent intent = new Intent(mContext, AddDetailActivity.class);
                    // Preference values are written before the activity starts; the bundle itself
                    // carries only the card's title and time.
                    PreferenceUtil.put("isChangeDate",true);
                    PreferenceUtil.put("mYear",mYear);
                    PreferenceUtil.put("mMonth",mMonth);
                    PreferenceUtil.put("mDay",mDay);
                    PreferenceUtil.put("longitude",0.0f);
                    PreferenceUtil.put("latitude",0.0f);
                    Bundle bundle = new Bundle();
                    bundle.putString("customTitle",mData.get(position).getTitle());
                    bundle.putString("time",mData.get(position).getTime());
                    intent.putExtras(bundle);
                    ActivityUtils.startActivity(intent);
                }
            }
        });

        // The overlay follows the item's delete flag and is set in both directions, so a recycled
        // holder does not keep a stale overlay.
        if (!mData.get(position).getDelete()) {
            viewHolder.cl_card_select_delete.setVisibility(View.GONE);
        } else {
            viewHolder.cl_card_select_delete.setVisibility(View.VISIBLE);
        }


        //长按删除
        viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Every flag is cleared first so at most one card is selected at a time; returning
                // true consumes the long press so no click follows it.
                for (CardItem data : mData) {
                    data.setDelete(false);
                }
                mData.get(position).setDelete(true);
                ((HomeActivity) mContext).updateCard();

                return true;
            }
        });

        viewHolder.cl_card_select_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the overlay itself unflags just this card and has HomeActivity refresh.
                mData.get(position).setDelete(false);
                ((HomeActivity) mContext).updateCard();
            }
        });

        viewHolder.cl_card_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HomeFragment) fragment).cancelCardDelete();
                // Every stored row whose title and time both match is deleted, so duplicate cards
                // with the same pair go together.
                LitePal.deleteAll(CardItem.class,"title = ? and time = ?",mData.get(position).getTitle(),mData.get(position).getTime());
                mData.remove(position);
                // With the list now empty the add hint is shown; otherwise closeAddHint receives
                // the removed position.
                if (mData.size() == 0)
                    ((HomeActivity) mContext).showAddHint();
                else
                    ((HomeActivity) mContext).closeAddHint(position);
                ((HomeActivity) mContext).updateCard();

                CommonUtil.showToast(mContext,"删除成功");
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

    //主要作用：用于持有子view 的实例 用来提高
    public class ViewHolder extends RecyclerView.ViewHolder {
        private boolean onlyClick = false;

        private View v_left;
        private ConstraintLayout csl_list_bg;
        private TextView tv_card_title;
        private ImageView iv_card_title;
        private ConstraintLayout cl_card_select_delete;
        private ConstraintLayout cl_card_delete;

        public ViewHolder(View itemView) {
            super(itemView);
            v_left = itemView.findViewById(R.id.v_left);
            csl_list_bg = itemView.findViewById(R.id.csl_list_bg);
            tv_card_title = itemView.findViewById(R.id.tv_card_title);
            iv_card_title = itemView.findViewById(R.id.iv_card_title);
            cl_card_select_delete = itemView.findViewById(R.id.cl_card_select_delete);
            cl_card_delete = itemView.findViewById(R.id.cl_card_delete);
        }
    }

    /**
     * Clears the first flagged card it finds, redraws every row and returns true; with no flagged
     * card, including an empty list, it changes nothing and returns false.
     */
    public boolean cancelCardDelete() {
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getDelete()) {
                mData.get(i).setDelete(false);
                notifyDataSetChanged();
                return true;
            }
        }
        return false;
    }

    public void updateData(){
        // Replaces the list with every stored card in reversed query order; nothing here redraws
        // the rows, and the caller's original list stops being shared.
        mData = (ArrayList<CardItem>) LitePal.findAll(CardItem.class);
        Collections.reverse(mData);
    }

    public void test(){
        // Reads and clears the flag of the item at index 1, so it needs at least two cards or get
        // throws IndexOutOfBoundsException.
        Log.e("test",""+mData.get(1).getDelete());
        if (mData.get(1).getDelete())
            mData.get(1).setDelete(false);
        notifyDataSetChanged();
    }


}
