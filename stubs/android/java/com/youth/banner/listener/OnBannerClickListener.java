// Stand-in for youth Banner 1.4 (com.youth.banner.listener.OnBannerClickListener); not the library's code.
package com.youth.banner.listener;

/**
 * Called with the clicked page, counted from 1.
 */
public interface OnBannerClickListener {

    void OnBannerClick(int position);
}
