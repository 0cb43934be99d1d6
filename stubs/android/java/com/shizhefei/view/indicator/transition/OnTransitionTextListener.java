// Stand-in for shizhefei ViewPagerIndicator (com.shizhefei.view.indicator.transition.OnTransitionTextListener); not the library's code.
package com.shizhefei.view.indicator.transition;

import android.view.View;
import android.widget.TextView;

/**
 * Colours the text of each tab: the selected colour on the selected tab, the other on the rest.
 * getTextView finds the text inside a tab view (by default the tab view itself).
 */
public class OnTransitionTextListener {
    private int mSelectColor;
    private int mUnSelectColor;

    public OnTransitionTextListener setColor(int selectColor, int unSelectColor) {
        mSelectColor = selectColor;
        mUnSelectColor = unSelectColor;
        return this;
    }

    public TextView getTextView(View tabItemView, int position) {
        return (TextView) tabItemView;
    }

    public void onTransition(View tabItemView, int position, boolean selected) {
        TextView textView = getTextView(tabItemView, position);
        if (textView != null) {
            textView.setTextColor(selected ? mSelectColor : mUnSelectColor);
        }
    }
}
