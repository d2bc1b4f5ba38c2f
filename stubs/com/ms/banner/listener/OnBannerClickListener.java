// Stand-in for the old Banner library's OnBannerClickListener, which cannot be had here.
package com.ms.banner.listener;

import java.util.List;

public interface OnBannerClickListener {
    void onBannerClick(List datas, int position);
}
