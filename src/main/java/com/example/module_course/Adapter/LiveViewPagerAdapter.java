/*
 * Feeds a ViewPager from a fragment list and a parallel title array supplied by the caller. The
 * page count follows the list, so titles needs at least as many entries as fragments or
 * getPageTitle throws.
 */
package com.example.module_course.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages over a fixed list of fragments; titles[i] labels fragment i, which TabLayout shows
 * through getPageTitle.
 */
public class LiveViewPagerAdapter extends FragmentPagerAdapter {
    /**
     * The caller's list is kept by reference and not copied.
     */
    private List<Fragment> fragments;
    private String[] titles;

    public LiveViewPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Any position the pager asks for must also be a valid index into titles.
        return titles[position];
    }
}
