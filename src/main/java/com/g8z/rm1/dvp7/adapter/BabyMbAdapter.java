/*
 * Offers a fixed strip of twelve image choices, one of which is the current selection and shows a
 * red background. Only position 0 starts unlocked. A VIP user or the "oneMonthPro" preference
 * unlocks each position as it is bound, and pushData unlocks the position it selects. Locked
 * positions show an overlay image. Tapping a position other than the current one forwards the
 * position and its unlock flag to AddDetailSuccessActivity.clickBottomMb, and the host is expected
 * to answer by calling pushData.
 */
package com.g8z.rm1.dvp7.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.activity.AddDetailSuccessActivity;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

public class BabyMbAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Index of the highlighted position, 0 by default.
     */
    private int select=0;
    /**
     * Twelve unlock flags indexed by position, matching getItemCount. Nothing in this class ever
     * sets a flag back to false, so an unlock lasts for the life of the adapter.
     */
    private List<Boolean> canSelect=new ArrayList<Boolean>(){
        {
            add(true);
            add(false);
            add(false);
            add(false);
            add(false);
            add(false);
            add(false);
            add(false);
            add(false);
            add(false);
            add(false);
            add(false);
        }
    };
    public BabyMbAdapter(Context context){
        this.context=context;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        return new ItemHolder(LayoutInflater.from(viewGroup.getContext()).
                inflate(R.layout.item_baby_mb, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // The check runs on every bind, so positions are unlocked one at a time as they come on
        // screen rather than all at once.
        if (CommonUtil.isVip() || PreferenceUtil.getBoolean("oneMonthPro",false)){
            canSelect.set(i,true);
        }
        if (i==select){
            ((ItemHolder)viewHolder).cl_select.setBackgroundResource(R.mipmap.icon_add_detail_success_select_red);
        }else{
            ((ItemHolder)viewHolder).cl_select.setBackgroundResource(R.color.white);
        }
        // Positions map to images out of order: 0 uses _1, positions 6 to 11 use _2 to _7, and
        // positions 1 to 5 use _8 to _12.
        if (i==0){
            ((ItemHolder)viewHolder).iv_people.setImageResource(R.mipmap.icon_add_detail_success_select_1);
        }else if(i==6){
            ((ItemHolder)viewHolder).iv_people.setImageResource(R.mipmap.icon_add_detail_success_select_2);
        }else if(i==7){
            ((ItemHolder)viewHolder).iv_people.setImageResource(R.mipmap.icon_add_detail_success_select_3);
        }else if(i==8){
            ((ItemHolder)viewHolder).iv_people.setImageResource(R.mipmap.icon_add_detail_success_select_4);
        }else if(i==9){
            ((ItemHolder)viewHolder).iv_people.setImageResource(R.mipmap.icon_add_detail_success_select_5);
        }else if(i==10){
            ((ItemHolder)viewHolder).iv_people.setImageResource(R.mipmap.icon_add_detail_success_select_6);
        }else if(i==11){
            ((ItemHolder)viewHolder).iv_people.setImageResource(R.mipmap.icon_add_detail_success_select_7);
        }else if(i==1){
            ((ItemHolder)viewHolder).iv_people.setImageResource(R.mipmap.icon_add_detail_success_select_8);
        }else if(i==2){
            ((ItemHolder)viewHolder).iv_people.setImageResource(R.mipmap.icon_add_detail_success_select_9);
        }else if(i==3){
            ((ItemHolder)viewHolder).iv_people.setImageResource(R.mipmap.icon_add_detail_success_select_10);
        }else if(i==4){
            ((ItemHolder)viewHolder).iv_people.setImageResource(R.mipmap.icon_add_detail_success_select_11);
        }else if(i==5){
            ((ItemHolder)viewHolder).iv_people.setImageResource(R.mipmap.icon_add_detail_success_select_12);
        }

        // INVISIBLE hides the overlay but keeps its space, so locked and unlocked items keep the
        // same layout.
        if (canSelect.get(i)){
            ((ItemHolder)viewHolder).cl_ad.setVisibility(View.INVISIBLE);
        }else{
            ((ItemHolder)viewHolder).cl_ad.setVisibility(View.VISIBLE);
        }
        // The margins are reset on every bind because recycled holders keep their old params. Each
        // item gets 13dp at the start, and only the last item gets 13dp at the end when there are
        // more than three items. With twelve items that is position 11.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) ((ItemHolder)viewHolder).cl_select.getLayoutParams();
        params.setMarginStart(SizeUtils.dp2px(13));
        if (getItemCount()>3&&i==getItemCount()-1){
            Log.e("313",""+i);
            params.setMarginEnd(SizeUtils.dp2px(13));
        }else{
            params.setMarginEnd(SizeUtils.dp2px(0));
        }
        ((ItemHolder)viewHolder).cl_select.setLayoutParams(params);



        ((ItemHolder)viewHolder).cl_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored unless the host is an AddDetailSuccessActivity, and a tap on
                // the already selected position does nothing.
                if (context instanceof AddDetailSuccessActivity){
                    if (select!=i){
                        ((AddDetailSuccessActivity)context).clickBottomMb(i,canSelect.get(i));
                    }
                }
            }
        });

    }
    /**
     * For example, pushData(4) moves the highlight to position 4, unlocks it and rebinds every
     * row. The argument must be between 0 and 11, the range of canSelect.
     */
    public void pushData(int select){
        this.select=select;
        canSelect.set(select,true);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The count is fixed at 12 to match the length of canSelect and the image mapping in
        // onBindViewHolder.
        return 12;
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        private ImageView cl_ad;
        private ImageView iv_people;
        private ConstraintLayout cl_select;
        public ItemHolder(View itemView) {
            super(itemView);
            cl_ad=itemView.findViewById(R.id.cl_ad);
            iv_people=itemView.findViewById(R.id.iv_people);
            cl_select=itemView.findViewById(R.id.cl_select);
        }
    }
}
