/*
 * Adapter for a tab indicator over a pager that pairs the fragment list and the title list by
 * position. getCount follows the fragment list, each page comes from that list, and each tab view
 * shows the title at the same index. Both lists are kept by reference, so they must stay the same
 * length; a title list shorter than the fragment list fails in getViewForTab.
 */
package com.wb.baselib.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.wb.baselib.R;

import java.util.List;

/**
 * Tabs over fragment pages: the tab of page i shows titles[i] in its TextView test_tv.
 */
public class CourseListTabAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    private Context mContext;
    private List<Fragment> fragments;
    private List<String> titles;

    public CourseListTabAdapter(FragmentManager fragmentManager, Context context, List<Fragment> fragments, List<String> titles) {
        super(fragmentManager);
        this.mContext = context;
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        // A recycled tab view is reused; only a new one is inflated from base_tab_item.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.base_tab_item, container, false);
        }
        TextView textView = (TextView) convertView.findViewById(R.id.test_tv);
        textView.setText(titles.get(position));
        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        return fragments.get(position);
    }
}
