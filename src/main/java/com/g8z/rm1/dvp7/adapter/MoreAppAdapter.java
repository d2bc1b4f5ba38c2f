/*
 * Pages a list of ProBean2 entries in a ViewPager, one image per page, loaded from the entry's URI
 * with Glide and a rounded-corner transform given the radius argument 8. instantiateItem attaches
 * the new page to the container and returns it as the page's key, which isViewFromObject matches
 * by identity and destroyItem later detaches.
 */
package com.g8z.rm1.dvp7.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.bean.ProBean2;
import com.g8z.rm1.dvp7.utils.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

/**
 * 适配器
 */

public class MoreAppAdapter extends PagerAdapter {
    private List<ProBean2> list = new ArrayList<>();
    private Context mContext;
    private LayoutInflater inflater = null;

    public MoreAppAdapter(List<ProBean2> list, Context context) {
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
        // Inflated without a parent, so the page is attached by hand with addView below; without
        // that call the pager would show nothing.
        View view = inflater.inflate(R.layout.layout_more_app, null);
        ImageView iv_pro_item = view.findViewById(R.id.iv_pro_item);

        Log.e("zzxc",list.get(position).getUri());
        Glide.with(mContext).load(list.get(position).getUri()).transform(new GlideRoundTransform(mContext,8)).into(iv_pro_item);

        container.addView(view);

        return view;
    }


    public class ViewHolder {
        private TextView tv_item_title;
        private TextView tv_item_content;
        private ImageView iv_pro_item;
    }

}
