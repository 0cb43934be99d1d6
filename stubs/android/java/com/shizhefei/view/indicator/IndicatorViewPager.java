// Stand-in for shizhefei ViewPagerIndicator (com.shizhefei.view.indicator.IndicatorViewPager); not the library's code.
package com.shizhefei.view.indicator;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Ties a ScrollIndicatorView to a ViewPager: the adapter gives one tab view and one fragment per
 * page; a tab tap turns the pager, a page turn selects the tab.
 */
public class IndicatorViewPager {
    private final ScrollIndicatorView mIndicatorView;
    private final ViewPager mViewPager;

    public IndicatorViewPager(ScrollIndicatorView indicatorView, ViewPager viewPager) {
        mIndicatorView = indicatorView;
        mViewPager = viewPager;
        indicatorView.setOnItemSelectedListener(new ScrollIndicatorView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {
                mViewPager.setCurrentItem(position, false);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mIndicatorView.setCurrentItem(position);
            }
        });
    }

    public void setAdapter(final IndicatorFragmentPagerAdapter adapter) {
        List<View> tabs = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            tabs.add(adapter.getViewForTab(i, null, mIndicatorView));
        }
        mIndicatorView.setTabViews(tabs);
        mViewPager.setAdapter(new FragmentPagerAdapter(adapter.mFragmentManager) {
            @Override
            public Fragment getItem(int position) {
                return adapter.getFragmentForPage(position);
            }

            @Override
            public int getCount() {
                return adapter.getCount();
            }
        });
        mIndicatorView.setCurrentItem(mViewPager.getCurrentItem());
    }

    /**
     * Gives the pages as fragments and a view for each tab.
     */
    public static abstract class IndicatorFragmentPagerAdapter {
        private final FragmentManager mFragmentManager;

        public IndicatorFragmentPagerAdapter(FragmentManager fragmentManager) {
            mFragmentManager = fragmentManager;
        }

        public abstract int getCount();

        public abstract View getViewForTab(int position, View convertView, ViewGroup container);

        public abstract Fragment getFragmentForPage(int position);
    }
}
