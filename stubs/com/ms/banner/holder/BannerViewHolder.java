// Stand-in for the old Banner library's BannerViewHolder, which cannot be had here: builds one page's view.
package com.ms.banner.holder;

import android.content.Context;
import android.view.View;

public interface BannerViewHolder<T> {
    View createView(Context context, int position, T data);
}
