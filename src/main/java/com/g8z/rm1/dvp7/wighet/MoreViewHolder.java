/*
 * For each banner page, builds a full-size ImageView in code and has Glide load the page's URL,
 * centre-cropped with 8 dp rounded corners.
 */
package com.g8z.rm1.dvp7.wighet;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.g8z.rm1.dvp7.bean.ProBean2;
import com.g8z.rm1.dvp7.utils.GlideRoundTransform;
import com.ms.banner.holder.BannerViewHolder;

/**
 * Builds one "more apps" banner page: the app's picture with rounded corners.
 */
public class MoreViewHolder implements BannerViewHolder<ProBean2> {

    @Override
    public View createView(Context context, int position, ProBean2 data) {
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // A new transformation is made for each page. Transforms with the same radius compare
        // equal and share a cache key, so pages reuse cached results.
        Glide.with(context).load(data.getUri()).transform(new GlideRoundTransform(context, 8)).into(imageView);
        return imageView;
    }
}
