/*
 * Builds a three-page tabbed screen when the lazy view is first created. It inflates the layout,
 * creates one list fragment per page, and hands them with the tab titles to a pager adapter. It
 * then binds the tab strip to the pager. The getters expose the child fragments and the pager so
 * other code can reach them, but each returns null until onCreateViewLazy has run.
 */
package com.example.module_course.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.example.module_course.Adapter.LiveViewPagerAdapter;
import com.wb.baselib.fragment.LazyFragment;

import java.util.ArrayList;
import java.util.List;

import ly.rrnjnx.com.module_course.R;

public class LiveFragment extends LazyFragment {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * These titles go to the adapter in the same order as the fragments added below, so reordering
     * one without the other mismatches tabs and pages.
     */
    private String[] titles = {"正在直播", "直播预告", "直播回放"};

    private List<Fragment> fragments;
    private LiveViewPagerAdapter liveViewPagerAdapter;
    private LiveLivingFragment liveLivingFragment;
    private LiveYgFragment liveYgFragment;
    private LiveHfFragment liveHfFragment;

    /**
     * Returns null until onCreateViewLazy has created the child fragments.
     */
    public LiveLivingFragment getLiveLivingFragment() {
        return liveLivingFragment;
    }

    public LiveYgFragment getLiveYgFragment() {
        return liveYgFragment;
    }

    public LiveHfFragment getLiveHfFragment() {
        return liveHfFragment;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public boolean isLazyFragment() {
        // Returns true, while each of the three child fragments returns false from the same
        // method.
        return true;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.live_class_fragment);

        tabLayout = (TabLayout) getViewById(R.id.living_tab);
        viewPager = (ViewPager) getViewById(R.id.living_viewpager);
        liveLivingFragment = new LiveLivingFragment();
        liveYgFragment = new LiveYgFragment();
        liveHfFragment = new LiveHfFragment();
        fragments = new ArrayList<>();
        fragments.add(liveLivingFragment);
        fragments.add(liveYgFragment);
        fragments.add(liveHfFragment);

        // The child fragment manager is used because the pages are nested inside this fragment
        // rather than owned by the activity.
        liveViewPagerAdapter = new LiveViewPagerAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(liveViewPagerAdapter);
        // With only three pages, a limit of 3 keeps every page alive once created, so switching
        // tabs does not rebuild a page or lose its loaded list.
        viewPager.setOffscreenPageLimit(3);
        // Creates one tab per adapter page and keeps the selected tab and the current page in sync
        // in both directions.
        tabLayout.setupWithViewPager(viewPager);
    }
}
