// Stand-in for JPTabBar (com.jpeng.jptabbar.JPTabBar); not the library's code.
package com.jpeng.jptabbar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A bottom tab bar: setTitles/setNormalIcons/setSelectedIcons describe the tabs, generate() makes
 * one text view per tab (icon above the title). A tap selects the tab and turns the container
 * pager to the same page; paging the pager selects the tab. showBadge puts a red count on a tab.
 */
public class JPTabBar extends LinearLayout {
    private static final int SELECTED_COLOR = Color.parseColor("#3F9AF4");
    private static final int NORMAL_COLOR = Color.GRAY;
    private String[] mTitles = new String[0];
    private int[] mNormalIcons;
    private int[] mSelectedIcons;
    private TextView[] mTabs = new TextView[0];
    private TextView[] mBadges = new TextView[0];
    private ViewPager mPager;
    private int mSelectPosition;

    public JPTabBar(Context context) {
        super(context);
    }

    public JPTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JPTabBar setTitles(String... titles) {
        mTitles = titles;
        return this;
    }

    public JPTabBar setNormalIcons(int... icons) {
        mNormalIcons = icons;
        return this;
    }

    public JPTabBar setSelectedIcons(int... icons) {
        mSelectedIcons = icons;
        return this;
    }

    public void generate() {
        removeAllViews();
        setOrientation(HORIZONTAL);
        mTabs = new TextView[mTitles.length];
        mBadges = new TextView[mTitles.length];
        for (int i = 0; i < mTitles.length; i++) {
            final int position = i;
            FrameLayout cell = new FrameLayout(getContext());
            TextView tab = new TextView(getContext());
            tab.setText(mTitles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelectTab(position);
                }
            });
            cell.addView(tab, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            TextView badge = new TextView(getContext());
            badge.setTextColor(Color.WHITE);
            badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            badge.setGravity(Gravity.CENTER);
            GradientDrawable dot = new GradientDrawable();
            dot.setColor(Color.RED);
            dot.setCornerRadius(100);
            badge.setBackground(dot);
            badge.setVisibility(GONE);
            cell.addView(badge, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            mTabs[i] = tab;
            mBadges[i] = badge;
        }
        showSelected(mSelectPosition < mTitles.length ? mSelectPosition : 0);
    }

    public void setContainer(ViewPager pager) {
        mPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showSelected(position);
            }
        });
        showSelected(pager.getCurrentItem());
    }

    public int getSelectPosition() {
        return mSelectPosition;
    }

    /** Shows text on the badge of the tab at position; animate is accepted and not used. */
    public void showBadge(int position, String text, boolean animate) {
        if (position < 0 || position >= mBadges.length) {
            return;
        }
        mBadges[position].setText(text);
        mBadges[position].setVisibility(VISIBLE);
    }

    private void setSelectTab(int position) {
        showSelected(position);
        if (mPager != null) {
            mPager.setCurrentItem(position, false);
        }
    }

    private void showSelected(int position) {
        mSelectPosition = position;
        for (int i = 0; i < mTabs.length; i++) {
            boolean selected = i == position;
            mTabs[i].setSelected(selected);
            mTabs[i].setTextColor(selected ? SELECTED_COLOR : NORMAL_COLOR);
            int[] icons = selected ? mSelectedIcons : mNormalIcons;
            if (icons != null && i < icons.length) {
                mTabs[i].setCompoundDrawablesWithIntrinsicBounds(0, icons[i], 0, 0);
            }
        }
    }
}
