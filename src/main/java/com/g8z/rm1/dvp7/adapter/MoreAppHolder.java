/*
 * Builds each banner page from a background image resource, overlaying a user photo taken from
 * stored UserRecordInfo records. createView reloads the records with the largest timeNum first,
 * picks a photo by banner position, and setImage chooses which of seven overlay images shows it
 * and where its container sits vertically, keyed on the background resource id. The view fields
 * point at the page most recently built, so setImage must run inside the same createView call that
 * looked them up. With no records, every overlay stays hidden and only the background is drawn.
 */
package com.g8z.rm1.dvp7.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.bean.UserRecordInfo;
import com.ms.banner.holder.BannerViewHolder;

import java.util.ArrayList;
import java.util.Collections;

import org.litepal.LitePal;

public class MoreAppHolder implements BannerViewHolder<Integer> {

    /**
     * Reloaded on every createView call, so it reflects the table as it is when each page is
     * built.
     */
    private ArrayList<UserRecordInfo> remakeItems = new ArrayList<>();
    /**
     * Layout params of v_1 and of v_1_bottom; setImage edits their verticalBias and reapplies
     * them.
     */
    private ConstraintLayout.LayoutParams layoutParams;
    private ConstraintLayout.LayoutParams layoutParams_bottom;

    private ImageView iv_image_people;
    private ImageView iv_image_people_bottom_1;
    private ImageView iv_image_people_bottom_3;
    private ImageView iv_image_people_bottom_4;
    private ImageView iv_image_people_bottom_7;
    private ImageView iv_image_people_bottom_9;
    private ImageView iv_image_people_bottom_11;

    private ConstraintLayout v_1;
    private ConstraintLayout v_1_bottom;


    @Override
    public View createView(Context context,int position,  Integer data) {
        // 返回item的布局
        View view = LayoutInflater.from(context).inflate(R.layout.item_more_app, null);
        ImageView imageView = view.findViewById(R.id.banner_image);
        iv_image_people = view.findViewById(R.id.iv_image_people);
        iv_image_people_bottom_7 = view.findViewById(R.id.iv_image_people_bottom_7);
        iv_image_people_bottom_4 = view.findViewById(R.id.iv_image_people_bottom_4);
        iv_image_people_bottom_3 = view.findViewById(R.id.iv_image_people_bottom_3);
        iv_image_people_bottom_1 = view.findViewById(R.id.iv_image_people_bottom_1);
        iv_image_people_bottom_9 = view.findViewById(R.id.iv_image_people_bottom_9);
        iv_image_people_bottom_11 = view.findViewById(R.id.iv_image_people_bottom_11);

        // Every overlay starts hidden so only the one setImage picks becomes visible.
        iv_image_people.setVisibility(View.INVISIBLE);
        iv_image_people_bottom_11.setVisibility(View.INVISIBLE);
        iv_image_people_bottom_9.setVisibility(View.INVISIBLE);
        iv_image_people_bottom_7.setVisibility(View.INVISIBLE);
        iv_image_people_bottom_4.setVisibility(View.INVISIBLE);
        iv_image_people_bottom_3.setVisibility(View.INVISIBLE);
        iv_image_people_bottom_1.setVisibility(View.INVISIBLE);

        v_1 = view.findViewById(R.id.v_1);
        v_1_bottom = view.findViewById(R.id.v_1_bottom);
        layoutParams = (ConstraintLayout.LayoutParams) v_1.getLayoutParams();  //取控件当前的布局参数
        layoutParams_bottom = (ConstraintLayout.LayoutParams) v_1_bottom.getLayoutParams();  //取控件当前的布局参数

        // Ascending by timeNum and then reversed gives largest first: timeNum values 10, 30, 20
        // end up as 30, 20, 10.
        remakeItems = (ArrayList<UserRecordInfo>) LitePal.order("timeNum asc").find(UserRecordInfo.class);
        Collections.reverse(remakeItems);

        Log.e("safsa","pos="+position);
        // Position 0, and any position above 3, use the first record; positions 1 and 2 use the
        // record at that index when it exists and otherwise fall back to the first.
        if (remakeItems.size() > 0){
            String path = remakeItems.get(0).getPhotoAddress();
            if (position == 1&&remakeItems.size() > 1)
                path = remakeItems.get(1).getPhotoAddress();
            if (position == 2&&remakeItems.size() > 2)
                path = remakeItems.get(2).getPhotoAddress();
            // Position 3 uses the second record when there are exactly two and the fourth when
            // there are more than three; with one or three records it keeps the first, so three
            // records at position 3 show index 0.
            if (position == 3){
                if (remakeItems.size() == 2)
                    path = remakeItems.get(1).getPhotoAddress();
                else if (remakeItems.size() > 3)
                    path = remakeItems.get(3).getPhotoAddress();
            }
            setImage(context,data,path);
        }

        // The background is loaded from data in every case, whether or not a photo overlay was
        // set.
        Glide.with(context).load(data).into(imageView);

        return view;
    }

    /**
     * Each known background id turns on one overlay, sets a vertical bias on its container and
     * reapplies the params; an unknown id leaves everything hidden. Bias runs from 0 at the top to
     * 1 at the bottom, so the v_1 cases sit low (0.76 to 0.932) and the v_1_bottom cases sit high
     * (0.118 to 0.35).
     */
    private void setImage(Context context, int data, String path) {
        switch (data){
            case R.mipmap.icon_one_month_bg1:
                iv_image_people_bottom_1.setVisibility(View.VISIBLE);
                layoutParams_bottom.verticalBias = 0.118f;
                v_1_bottom.setLayoutParams(layoutParams_bottom);
                Glide.with(context).load(path).into(iv_image_people_bottom_1);
                break;
            case R.mipmap.icon_one_month_bg2:
                iv_image_people_bottom_3.setVisibility(View.VISIBLE);
                layoutParams_bottom.verticalBias = 0.144f;
                v_1_bottom.setLayoutParams(layoutParams_bottom);
                Glide.with(context).load(path).into(iv_image_people_bottom_3);
                break;
            // Shares the overlay image used for the second background, placed slightly lower with
            // a bias of 0.152 instead of 0.144.
            case R.mipmap.icon_one_month_bg3:
                iv_image_people_bottom_3.setVisibility(View.VISIBLE);
                layoutParams_bottom.verticalBias = 0.152f;
                v_1_bottom.setLayoutParams(layoutParams_bottom);
                Glide.with(context).load(path).into(iv_image_people_bottom_3);
                break;
            case R.mipmap.icon_one_month_bg4:
                iv_image_people_bottom_4.setVisibility(View.VISIBLE);
                layoutParams_bottom.verticalBias = 0.19f;
                v_1_bottom.setLayoutParams(layoutParams_bottom);
                Glide.with(context).load(path).into(iv_image_people_bottom_4);
                break;
            case R.mipmap.icon_one_month_bg5:
                iv_image_people.setVisibility(View.VISIBLE);
                layoutParams.verticalBias = 0.925f;
                v_1.setLayoutParams(layoutParams);
                Glide.with(context).load(path).into(iv_image_people);
                break;
            case R.mipmap.icon_one_month_bg6:
                iv_image_people.setVisibility(View.VISIBLE);
                layoutParams.verticalBias = 0.926f;
                v_1.setLayoutParams(layoutParams);
                Glide.with(context).load(path).into(iv_image_people);
                break;
            case R.mipmap.icon_one_month_bg7:
                iv_image_people_bottom_7.setVisibility(View.VISIBLE);
                layoutParams_bottom.verticalBias = 0.188f;
                v_1_bottom.setLayoutParams(layoutParams_bottom);
                Glide.with(context).load(path).into(iv_image_people_bottom_7);
                break;
            case R.mipmap.icon_one_month_bg8:
                iv_image_people.setVisibility(View.VISIBLE);
                layoutParams.verticalBias = 0.932f;
                v_1.setLayoutParams(layoutParams);
                Glide.with(context).load(path).into(iv_image_people);
                break;
            case R.mipmap.icon_one_month_bg9:
                iv_image_people_bottom_9.setVisibility(View.VISIBLE);
                layoutParams.verticalBias = 0.760f;
                v_1.setLayoutParams(layoutParams);
                Glide.with(context).load(path).into(iv_image_people_bottom_9);
                break;
            case R.mipmap.icon_one_month_bg10:
                iv_image_people.setVisibility(View.VISIBLE);
                layoutParams.verticalBias = 0.84f;
                v_1.setLayoutParams(layoutParams);
                Glide.with(context).load(path).into(iv_image_people);
                break;
            case R.mipmap.icon_one_month_bg11:
                iv_image_people_bottom_11.setVisibility(View.VISIBLE);
                layoutParams_bottom.verticalBias = 0.35f;
                v_1_bottom.setLayoutParams(layoutParams_bottom);
                Glide.with(context).load(path).into(iv_image_people_bottom_11);
                break;
            default:
                break;
        }
    }
}
