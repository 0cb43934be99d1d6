/*
 * Reports whether an AbsListView has scrolled fully to its bottom.
 */
package com.wb.baselib.utils;

import android.view.View;
import android.widget.AbsListView;

/**
 * ListViewUtils
 */
public class ListViewUtils {
    /**
     * 监测到达listView底部
     * @param view
     * @return
     */
    public static boolean isListViewReachBottomEdge(final AbsListView view) {
        boolean result = false;
        if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
            // Child views are indexed from the first visible row, so with rows 10 to 14 visible
            // the last row is child 4.
            final View bottomChildView = view.getChildAt(view.getLastVisiblePosition() - view.getFirstVisiblePosition());
            result = bottomChildView != null && (view.getHeight() >= bottomChildView.getBottom());
        }
        return result;
    }
}
