/*
 * Pages a list of ProBean entries in a ViewPager, one image page each. The value from getSrc is
 * turned into an Integer so Glide loads it as a drawable resource id. Pages are attached in
 * instantiateItem, returned as their own key for the identity check in isViewFromObject, and
 * detached in destroyItem.
 */
package com.g8z.rm1.dvp7.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.bean.ProBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 适配器
 */

public class ProAdapter extends PagerAdapter {
    private List<ProBean> list = new ArrayList<>();
    private Context mContext;
    private LayoutInflater inflater = null;

    public ProAdapter(List<ProBean> list, Context context) {
        this.list = list;
        this.mContext = context;
        inflater = LayoutInflater.from(mContext);
    }



    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Inflated without a parent, then attached by the addView call below.
        View view = inflater.inflate(R.layout.layout_pro_vp2, null);
        ImageView iv_pro_item = view.findViewById(R.id.iv_pro_item);

        Glide.with(mContext).load(Integer.valueOf(list.get(position).getSrc())).into(iv_pro_item);

        container.addView(view);

        return view;
    }


    public class ViewHolder {
        private TextView tv_item_title;
        private TextView tv_item_content;
        private ImageView iv_pro_item;
    }

}
