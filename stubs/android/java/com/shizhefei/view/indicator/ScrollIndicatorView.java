// Stand-in for shizhefei ViewPagerIndicator (com.shizhefei.view.indicator.ScrollIndicatorView); not the library's code.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.List;

/**
 * A scrollable row of tab views. The selected tab gets the transition listener's selected colour
 * and the scroll bar under it; a tap on a tab reports it to the item-selected listener.
 */
public class ScrollIndicatorView extends HorizontalScrollView {
    private final LinearLayout mTabs;
    private final Paint mBarPaint = new Paint();
    private OnTransitionTextListener mTransitionListener;
    private ColorBar mScrollBar;
    private OnItemSelectedListener mItemSelectedListener;
    private int mSelected;

    /** Told when the user taps a tab. */
    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    public ScrollIndicatorView(Context context) {
        this(context, null);
    }

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        mTabs = new LinearLayout(context);
        mTabs.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnTransitionListener(OnTransitionTextListener listener) {
        mTransitionListener = listener;
        setCurrentItem(mSelected);
    }

    public void setScrollBar(ColorBar bar) {
        mScrollBar = bar;
        invalidate();
    }

    void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mItemSelectedListener = listener;
    }

    /** Replaces the tabs with the given views, each taking an equal share of the width. */
    void setTabViews(List<View> tabs) {
        mTabs.removeAllViews();
        for (int i = 0; i < tabs.size(); i++) {
            final int position = i;
            View tab = tabs.get(i);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemSelectedListener != null) {
                        mItemSelectedListener.onItemSelected(position);
                    }
                }
            });
            mTabs.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        setCurrentItem(mSelected < tabs.size() ? mSelected : 0);
    }

    /**
     * Only marks and recolours the tabs; unlike the library's ScrollIndicatorView, which scrolls
     * the selected tab into view, this stub never changes the scroll position.
     */
    void setCurrentItem(int position) {
        mSelected = position;
        for (int i = 0; i < mTabs.getChildCount(); i++) {
            View tab = mTabs.getChildAt(i);
            tab.setSelected(i == position);
            if (mTransitionListener != null) {
                mTransitionListener.onTransition(tab, i, i == position);
            }
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mScrollBar != null && mSelected < mTabs.getChildCount()) {
            View tab = mTabs.getChildAt(mSelected);
            mBarPaint.setColor(mScrollBar.getColor());
            canvas.drawRect(tab.getLeft(), getHeight() - mScrollBar.getHeight(), tab.getRight(), getHeight(), mBarPaint);
        }
    }
}
