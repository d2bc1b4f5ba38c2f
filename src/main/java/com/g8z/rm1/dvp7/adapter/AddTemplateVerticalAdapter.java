/*
 * Shows one group of template cards as a tappable list and tracks which of them are selected. The
 * starting selection comes from the LitePal CardItem table: an item starts selected when a stored
 * card has exactly its title. Each tap flips that item's flag, sends the whole flag list to the
 * hosting AddTemplateActivity through setSelects, and then reports either whether any item is
 * still selected or whether all items now are. The host can select or clear every item through
 * setSelect and setNoSelect. The context must be an AddTemplateActivity, because it is cast to one
 * without a check.
 */
package com.g8z.rm1.dvp7.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.activity.AddTemplateActivity;
import com.g8z.rm1.dvp7.bean.CardItem;

import java.util.ArrayList;

import org.litepal.LitePal;

@SuppressLint("InflateParams")
public class AddTemplateVerticalAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private ArrayList<CardItem> mData;
    /**
     * Reloaded from the database each time a view holder is created, and read only to collect the
     * stored titles.
     */
    private ArrayList<CardItem> mAllData;
    /**
     * Group index from the caller: 0 or 3 gives a red tick, 1 or 4 a blue tick, anything else a
     * yellow tick. It is also passed back with every activity callback so the host knows which
     * group changed.
     */
    private int num;
    /**
     * One flag per mData entry, by position, and it must stay the same length as mData because
     * onBindViewHolder and the click handler index it directly.
     */
    private ArrayList<Boolean> selectItemList=new ArrayList<>();

    public AddTemplateVerticalAdapter(Context mContext, ArrayList<CardItem> mData,int num) {
        this.mContext = mContext;
        this.mData = mData;
        this.num=num;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(mContext).inflate(R.layout.item_add_template_vertical, parent, false);
        // All saved card titles are gathered, and an item counts as already added when a saved
        // card has exactly its title.
        mAllData=(ArrayList<CardItem>) LitePal.findAll(CardItem.class);
        ArrayList<String> savedTitles=new ArrayList<>();
        for (int j = 0; j <mAllData.size() ; j++) {
            savedTitles.add(mAllData.get(j).getTitle());
        }
        // The list is filled only while it is empty, so holders created later keep the user's taps
        // instead of reverting to the database state. For example, titles A, B, C with only B
        // saved give [false, true, false], and that list is reported to the activity once.
        if (selectItemList.size()==0){
            for (int j = 0; j < mData.size(); j++) {
                if (savedTitles.contains(mData.get(j).getTitle())){
                    selectItemList.add(true);
                }else{
                    selectItemList.add(false);
                }
            }
            Log.e("addt1","22"+num);
            ((AddTemplateActivity)mContext).setSelects(num,selectItemList);
        }
        return new ViewHolder(item);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") final int i) {

        final ViewHolder holder = (ViewHolder) viewHolder;
        holder.tv_add_template_title.setText(mData.get(i).getTitle());
        holder.iv_add_template_title.setImageResource(mData.get(i).getSrc());
        // The icon is chosen again on every bind, because recycled holders may still show the
        // previous item's tick.
        if (selectItemList.get(i)){
            if (num==0||num==3){
                holder.iv_template_item_select.setImageResource(R.mipmap.icon_select_red);
            }else if(num==1||num==4){
                holder.iv_template_item_select.setImageResource(R.mipmap.icon_select_blue);
            }else{
                holder.iv_template_item_select.setImageResource(R.mipmap.icon_select_yellow);
            }
        }else{
            holder.iv_template_item_select.setImageResource(R.mipmap.icon_template_select);
        }
        holder.csl_list_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deselecting passes to cancelSelect whether any item is still selected, and
                // selecting passes to select whether every item now is. For example, with three
                // items of which two are already selected, tapping the third passes true.
                if (selectItemList.get(i)){
                    selectItemList.set(i,false);
                    ((AddTemplateActivity)mContext).setSelects(num,selectItemList);
                    ((AddTemplateActivity)mContext).cancelSelect(num,!noneSelected());
                    holder.iv_template_item_select.setImageResource(R.mipmap.icon_template_select);
                }else{
                    selectItemList.set(i,true);
                    ((AddTemplateActivity)mContext).setSelects(num,selectItemList);
                    ((AddTemplateActivity)mContext).select(num,allSelected());
                    if (num==0||num==3){
                        holder.iv_template_item_select.setImageResource(R.mipmap.icon_select_red);
                    }else if(num==1||num==4){
                        holder.iv_template_item_select.setImageResource(R.mipmap.icon_select_blue);
                    }else{
                        holder.iv_template_item_select.setImageResource(R.mipmap.icon_select_yellow);
                    }
                }
            }
        });
    }

    /**
     * Returns true when no flag is set, and also when the list is empty.
     */
    private boolean noneSelected(){
        for (int j = 0; j < selectItemList.size(); j++) {
            if (selectItemList.get(j)){
                return false;
            }
        }
        return true;
    }
    /**
     * Returns true when every flag is set, and also when the list is empty.
     */
    private boolean allSelected(){
        for (int j = 0; j < selectItemList.size(); j++) {
            if (!selectItemList.get(j)){
                return false;
            }
        }
        return true;
    }

    /**
     * Relies on selectItemList already being filled by a first onCreateViewHolder, since set()
     * needs indices that already exist. Unlike a tap, this does not call setSelects on the
     * activity.
     */
    public void setSelect(){
        for (int j = 0; j < mData.size(); j++) {
            selectItemList.set(j,true);
        }
        notifyDataSetChanged();
    }
    /**
     * Has the same precondition as setSelect: it clears every flag without notifying the activity
     * and then rebinds all rows.
     */
    public void setNoSelect(){
        for (int j = 0; j < mData.size(); j++) {
            selectItemList.set(j,false);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the item id.
        return i;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ConstraintLayout csl_list_bg;
        private TextView tv_add_template_title;
        private ImageView iv_add_template_title;
        private ImageView iv_template_item_select;

        public ViewHolder(View itemView) {
            super(itemView);
            csl_list_bg=itemView.findViewById(R.id.csl_list_bg);
            tv_add_template_title=itemView.findViewById(R.id.tv_add_template_title);
            iv_add_template_title =itemView.findViewById(R.id.iv_add_template_title);
            iv_template_item_select=itemView.findViewById(R.id.iv_template_item_select);
        }
    }
}
