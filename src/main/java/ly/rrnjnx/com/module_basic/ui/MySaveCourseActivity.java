/*
 * Shows the user's saved items as two swipeable tabs, saved courses and saved questions, under a
 * top bar whose back action closes the screen. All setup happens in onCreate after the base call.
 * The layout is set, the tab strip is styled, and the two fragments and their titles are joined to
 * the pager through an IndicatorViewPager. No presenter is created, and the other lifecycle hooks
 * are empty.
 */
package ly.rrnjnx.com.module_basic.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import ly.rrnjnx.com.module_basic.fragment.MySaveCourseFragment;
import ly.rrnjnx.com.module_basic.fragment.MySaveTestFragment;

/**
 * 收藏功能界面
 */
public class MySaveCourseActivity  extends MvpActivity{

    private ScrollIndicatorView scrollIndicatorView;
    private IndicatorViewPager indicatorViewPager;
    private MyViewPager mViewPage;
    private TopBarView my_save_topBar;

    @Override
    protected BasePreaenter onCreatePresenter() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_save);
        my_save_topBar = getViewById(R.id.my_save_topBar);
        my_save_topBar.showLBackATitle(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MySaveCourseActivity.this.finish();
            }
        },"我的收藏");
        mViewPage = getViewById(R.id.my_view_pager);
        scrollIndicatorView= getViewById(R.id.view_indicator);
        scrollIndicatorView.setOnTransitionListener(new OnTransitionTextListener(){
            @Override
            public TextView getTextView(View tabItemView, int position) {

                // Each tab item's text view is looked up by id so the indicator can recolor it as
                // the pager moves. The selected tab gets the main_bg color and the others get
                // black.
                return (TextView) tabItemView.findViewById(R.id.test_tv);
            }
        }.setColor(getResources().getColor(R.color.main_bg),Color.BLACK));

        // The bar under the selected tab uses the same main_bg color and is 4 units tall.
        scrollIndicatorView.setScrollBar(new ColorBar(this,getResources().getColor(R.color.main_bg), 4));

        // Fragments and titles are matched by index, so both lists must keep the same order and
        // length.
        List<Fragment> fragmentList=new ArrayList<>();
        fragmentList.add(new MySaveCourseFragment());
        fragmentList.add(new MySaveTestFragment());

        List<String> titles=new ArrayList<>();
        titles.add("课程收藏");
        titles.add("试题收藏");

        // A limit of 2 keeps both tab fragments alive, so swiping between them does not rebuild
        // either one.
        mViewPage .setOffscreenPageLimit(2);

        indicatorViewPager = new IndicatorViewPager(scrollIndicatorView,mViewPage);

        // The support fragment manager of this activity owns the two fragments the adapter shows.
        CourseListTabAdapter courseListTabAdapter = new CourseListTabAdapter(this.getSupportFragmentManager(),this,  fragmentList, titles);

        indicatorViewPager.setAdapter(courseListTabAdapter);

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }


}
