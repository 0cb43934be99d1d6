/*
 * Shows the teacher's courses as two swipeable tabs, one fragment per course type, under a top bar
 * with a back button. onCreate styles the scroll indicator so the selected tab's text and its
 * underline bar use the main_bg color and the other tabs use black. It then binds the indicator to
 * the view pager through IndicatorViewPager, using a CourseListTabAdapter built from matching
 * fragment and title lists. The presenter is null and the inherited initView, setListener and
 * processLogic hooks are empty, so all setup happens in onCreate.
 */
package ly.rrnjnx.com.module_basic.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.wb.baselib.adapter.CourseListTabAdapter;
import com.wb.baselib.base.BasePreaenter;
import com.wb.baselib.base.MvpActivity;
import com.wb.baselib.view.MyViewPager;
import com.wb.baselib.view.TopBarView;

import java.util.ArrayList;
import java.util.List;

import ly.rrnjnx.com.module_basic.R;
import ly.rrnjnx.com.module_basic.fragment.TeacherLivingFragment;
import ly.rrnjnx.com.module_basic.fragment.TeacherWeiFragment;

/**
 * 我的课程
 */

public class TeacherCourseActivity extends MvpActivity {


    private TopBarView top_bar_view;
    private ScrollIndicatorView scrollIndicatorView;
    private MyViewPager mViewPage;
    private IndicatorViewPager indicatorViewPager;

    @Override
    protected BasePreaenter onCreatePresenter() {
        // No presenter is created, and this screen makes no calls through one.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_class_detail);
        mViewPage = getViewById(R.id.my_view_pager);
        top_bar_view = getViewById(R.id.top_bar_view);
        scrollIndicatorView = getViewById(R.id.view_indicator);
        top_bar_view.showLBackATitle(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, "我的课程");
        scrollIndicatorView.setOnTransitionListener(new OnTransitionTextListener() {
            @Override
            public TextView getTextView(View tabItemView, int position) {
                // The color transition is applied to the test_tv text view inside each tab item.
                return (TextView) tabItemView.findViewById(R.id.test_tv);
            }
        }.setColor(getResources().getColor(R.color.main_bg), Color.BLACK));
        // The selection bar is drawn in main_bg with a size of 4.
        scrollIndicatorView.setScrollBar(new ColorBar(this, getResources().getColor(R.color.main_bg), 4));

        //fragment
        List<Fragment> fragmentList = new ArrayList<>();
        // Fragments and titles are paired by index: position 0 is the micro-course tab and
        // position 1 the live-course tab. Adding to one list without the other would mis-pair
        // them.
        fragmentList.add(new TeacherWeiFragment());
        fragmentList.add(new TeacherLivingFragment());
        List<String> titles = new ArrayList<>();
        titles.add("微课");
        titles.add("直播课");

        // With a limit of 2 and only two pages, both fragments stay alive, so switching tabs does
        // not recreate them.
        mViewPage.setOffscreenPageLimit(2);
        indicatorViewPager = new IndicatorViewPager(scrollIndicatorView, mViewPage);
        CourseListTabAdapter courseListTabAdapter = new CourseListTabAdapter(getSupportFragmentManager(), this,
                fragmentList, titles);
        indicatorViewPager.setAdapter(courseListTabAdapter);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }
}
