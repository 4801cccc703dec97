/* Part of the Banner stand-in (see Banner). */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
