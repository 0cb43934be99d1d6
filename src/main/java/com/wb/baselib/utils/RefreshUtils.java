/*
 * Gives a SmartRefreshLayout one shared style: a water-drop pull header, a pulsing-ball footer
 * that scales, content kept in place while either is dragged, and theme colours.
 */
package com.wb.baselib.utils;

import android.content.Context;

import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.wb.baselib.R;

/**
 * 主要用来管理下拉刷新控件样式
 */
public class RefreshUtils {
    private static RefreshUtils refreshUtils;

    /**
     * Lazily created singleton with no state, so every caller styles its layouts the same way.
     */
    public static RefreshUtils getInstance() {
        if (refreshUtils == null) {
            refreshUtils = new RefreshUtils();
        }
        return refreshUtils;
    }
    public void initRefreSh(SmartRefreshLayout smartRefreshLayout, final Context mContext) {
        smartRefreshLayout.setRefreshHeader(new WaterDropHeader(mContext));
        smartRefreshLayout.setRefreshFooter(new BallPulseFooter(mContext).setSpinnerStyle(SpinnerStyle.Scale));
        //设置 Footer 为 破球样式
        smartRefreshLayout.setEnableFooterTranslationContent(false);
        // With translation disabled at both ends, header and footer draw over the content instead
        // of pushing it.
        smartRefreshLayout.setEnableHeaderTranslationContent(false);
        smartRefreshLayout.setPrimaryColorsId(R.color.main_bg, android.R.color.white);
    }
}
