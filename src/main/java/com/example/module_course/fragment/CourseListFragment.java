/*
 * Hosts three course pages (WeiFragment, LiveFragment and TaoFragment, in that order) in a
 * ViewPager and keeps them in step with a three-button RadioGroup. Swiping checks the matching
 * button, and checking a button moves the pager. A filter popup, opened from choose_text, sends
 * its chosen values to the page currently shown; on the live page they go to whichever of its
 * three inner pages is current. The page then reloads from page 1.
 */
package com.example.module_course.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.module_course.Adapter.MyFragmentPagerAdapter;
import com.example.module_course.bean.WeiClassBean;
import com.example.module_course.utils.MyChoosePopupWindow;
import com.wb.baselib.fragment.LazyFragment;

import java.util.ArrayList;
import java.util.List;

import ly.rrnjnx.com.module_course.R;

/*
*
* 课程
* */
public class CourseListFragment extends LazyFragment implements ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener {

    private RadioGroup classChooseGroup;
    private RadioButton weiClassRadio;
    private RadioButton livingClassRadio;
    private RadioButton tcClassRadio;
    private ViewPager courseViewPager;
    /**
     * Built over the child fragment manager with the list below; its positions 0, 1 and 2 match
     * the radio buttons and the popup's switch cases.
     */
    private MyFragmentPagerAdapter myFragmentPagerAdapter;
    private List<Fragment> fragments;
    /**
     * Kept as fields so the popup handler can call setters and getData on the same instances the
     * pager shows.
     */
    private WeiFragment weiFragment;
    private LiveFragment liveFragment;
    private TaoFragment taoFragment;
    private TextView chooseText;
    /**
     * Replaced by a new popup on every call to displayDialog.
     */
    private MyChoosePopupWindow myPopupWindow;
    private LinearLayout right;

    /**
     * Takes no arguments; all state is built in initview.
     */
    public static CourseListFragment newInsantce() {
        CourseListFragment courseListFragment = new CourseListFragment();
        return courseListFragment;
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.course_info);

        initview();
    }

    public void initview() {
        classChooseGroup = getViewById(R.id.class_choose_group);
        weiClassRadio = getViewById(R.id.wei_class_radio);
        livingClassRadio = getViewById(R.id.living_class_radio);
        tcClassRadio = getViewById(R.id.tc_class_radio);
        courseViewPager = getViewById(R.id.course_viewPager);
        chooseText = getViewById(R.id.choose_text);
        right = getViewById(R.id.menu_layout_right);

        chooseText.setOnClickListener(this);
        weiClassRadio.setOnClickListener(this);
        livingClassRadio.setOnClickListener(this);
        tcClassRadio.setOnClickListener(this);

        fragments = new ArrayList<Fragment>();
        weiFragment = new WeiFragment();
        liveFragment = new LiveFragment();
        taoFragment = new TaoFragment();
        fragments.add(weiFragment);
        fragments.add(liveFragment);
        fragments.add(taoFragment);
        // The pages are held by this fragment's child FragmentManager.
        myFragmentPagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), fragments);
        courseViewPager.setAdapter(myFragmentPagerAdapter);

        // With only three pages, a limit of 3 keeps every page alive once created instead of
        // letting the pager destroy off-screen pages.
        courseViewPager.setOffscreenPageLimit(3);
        courseViewPager.addOnPageChangeListener(this);
        // The first check runs before the listener is attached, so it does not call back into the
        // pager; the pager already starts at page 0.
        classChooseGroup.check(R.id.wei_class_radio);

        classChooseGroup.setOnCheckedChangeListener(this);


    }

    /**
     * popupWindow弹窗
     */
    public void displayDialog() {

        // Anchored to drawer_layout at the right edge with no offset; the listener is set after
        // showing, so only later item clicks reach it.
        myPopupWindow = new MyChoosePopupWindow(getActivity());
        myPopupWindow.showAtLocation((View) getViewById(R.id.drawer_layout), Gravity.RIGHT, 0, 0);

        myPopupWindow.setOnItemClickListener(new MyChoosePopupWindow.OnItemClickListener() {
            @Override
            public void onItemClick(String coursename, String xueduanId, String xuekeId, String nianjiId, String zhishidianId, String leixingId) {
                // Chooses the target by the outer pager's current page, so the filter goes only to
                // the page visible when the user confirms it.
                switch (courseViewPager.getCurrentItem()) {
                    case 0:

                        // The existing list is cleared in place so old rows are gone before the
                        // filtered first page arrives. Only this branch clears a list.
                        List<WeiClassBean.CourseWeiList> list1  = weiFragment.getList();
                        list1.clear();
                        weiFragment.setList(list1);
                        weiFragment.setPage(1);
                            weiFragment.setXueduan(xueduanId);
                            weiFragment.setXueke(xuekeId);
                            weiFragment.setNianji(nianjiId);
                            weiFragment.setZhishidian(zhishidianId);
                            weiFragment.setLeixing(leixingId);
                            weiFragment.setCourseName(coursename);
                            weiFragment.setPage(1);
                            // The page number is passed as the string "1", so the reload starts
                            // from the first page with the new filter values already set.
                            weiFragment.getData(String.valueOf(1));

                        break;
                    case 1:

                        // The live page has its own pager; its current item 0, 1 or 2 picks the
                        // living, yg or hf fragment, and only that one is reloaded.
                        ViewPager viewPager = liveFragment.getViewPager();
                        int currentItem = viewPager.getCurrentItem();
                        LiveLivingFragment liveLivingFragment = liveFragment.getLiveLivingFragment();
                        LiveYgFragment liveYgFragment = liveFragment.getLiveYgFragment();
                        LiveHfFragment liveHfFragment = liveFragment.getLiveHfFragment();
                        switch (currentItem) {
                            case 0:
                                liveLivingFragment.setPage(1);
                                liveLivingFragment.setXueduan(xueduanId);
                                liveLivingFragment.setXueke(xuekeId);
                                liveLivingFragment.setNianji(nianjiId);
                                liveLivingFragment.setZhishidian(zhishidianId);
                                liveLivingFragment.setLeixing(leixingId);
                                liveLivingFragment.setCouseName(coursename);
                                // As in the other branches, page is set to 1 both before and after
                                // the filter setters, and then page 1 is fetched.
                                liveLivingFragment.setPage(1);
                                liveLivingFragment.getData(String.valueOf(1));
                                break;
                            case 1:
                                liveYgFragment.setPage(1);
                                liveYgFragment.setXueduan(xueduanId);
                                liveYgFragment.setXueke(xuekeId);
                                liveYgFragment.setNianji(nianjiId);
                                liveYgFragment.setZhishidian(zhishidianId);
                                liveYgFragment.setLeixing(leixingId);
                                liveYgFragment.setCouseName(coursename);
                                liveYgFragment.setPage(1);
                                liveYgFragment.getData(String.valueOf(1));
                                break;
                            case 2:
                                liveHfFragment.setPage(1);
                                liveHfFragment.setXueduan(xueduanId);
                                liveHfFragment.setXueke(xuekeId);
                                liveHfFragment.setNianji(nianjiId);
                                liveHfFragment.setZhishidian(zhishidianId);
                                liveHfFragment.setLeixing(leixingId);
                                liveHfFragment.setCourseName(coursename);
                                liveHfFragment.setPage(1);
                                liveHfFragment.getData(String.valueOf(1));
                                break;
                        }

                        break;
                    case 2:

                            // Same steps as the live sub-pages: reset to page 1, apply the six
                            // values, then fetch page 1. Unlike case 0, any rows already in the
                            // list are left in place.
                            taoFragment.setPage(1);
                            taoFragment.setXueduan(xueduanId);
                            taoFragment.setXueke(xuekeId);
                            taoFragment.setNianji(nianjiId);
                            taoFragment.setZhishidian(zhishidianId);
                            taoFragment.setLeixing(leixingId);
                            taoFragment.setCourseName(coursename);
                            taoFragment.setPage(1);
                            taoFragment.getData(String.valueOf(1));

                        break;
                }
            }
        });
    }

    /**
     * Only choose_text does anything here; the radio buttons also route clicks here, but their
     * page change comes from onCheckedChanged.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.choose_text) {
            displayDialog();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Maps page 0, 1 or 2 to its radio button. Checking it calls onCheckedChanged, which sets the
     * page the pager is already on; the pager does not select that page again, so the two
     * listeners do not loop.
     */
    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                classChooseGroup.check(R.id.wei_class_radio);
                break;
            case 1:
                classChooseGroup.check(R.id.living_class_radio);
                break;
            case 2:
                classChooseGroup.check(R.id.tc_class_radio);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * The reverse of onPageSelected: each button id moves the pager to its index, and any other id
     * is ignored.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        if (i == R.id.wei_class_radio) {
            courseViewPager.setCurrentItem(0);
        } else if (i == R.id.living_class_radio) {
            courseViewPager.setCurrentItem(1);
        } else if (i == R.id.tc_class_radio) {
            courseViewPager.setCurrentItem(2);
        }
    }



    /**
     * Lets outside callers switch pages; the position must be 0, 1 or 2 to match a page, and the
     * radio group follows through onPageSelected.
     */
    @Override
    public void setCurrentFragment(int postion) {
        super.setCurrentFragment(postion);
        courseViewPager.setCurrentItem(postion);
    }
}
