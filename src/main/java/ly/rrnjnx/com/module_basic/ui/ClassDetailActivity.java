/*
 * Shows one class's members in two swipeable tabs, teachers then students, after the presenter
 * loads the class named by the classId extra. initView sets the layout, shows a loading state and
 * starts the load, and processLogic puts the title extra on the top bar. The presenter reports
 * back through the view methods: the status methods switch MultipleStatusView, and SuccessData
 * builds the tabs and pages before showing the content.
 */
package ly.rrnjnx.com.module_basic.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.classic.common.MultipleStatusView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.wb.baselib.adapter.CourseListTabAdapter;
import com.wb.baselib.base.MvpActivity;
import com.wb.baselib.view.MyViewPager;
import com.wb.baselib.view.TopBarView;

import java.util.ArrayList;
import java.util.List;

import ly.rrnjnx.com.module_basic.R;
import ly.rrnjnx.com.module_basic.bean.ClassDetailBean;
import ly.rrnjnx.com.module_basic.fragment.MyClassStuFragment;
import ly.rrnjnx.com.module_basic.mvp.contract.ClassDetailContract;
import ly.rrnjnx.com.module_basic.mvp.presenter.ClassDetailPresenter;

public class ClassDetailActivity extends MvpActivity<ClassDetailPresenter> implements ClassDetailContract.ClassDetailView {
    private IndicatorViewPager indicatorViewPager;
    private MyViewPager mViewPage;
    private ScrollIndicatorView scrollIndicatorView;
    private TopBarView top_bar_view;
    private MultipleStatusView multipleStatusView;
    private String title;
    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout is set here rather than in onCreate, so every getViewById call below depends
        // on this line running first.
        setContentView(R.layout.main_activity_class_detail);
        multipleStatusView = (MultipleStatusView) getViewById(R.id.multiplestatusview);
        multipleStatusView.showLoading();
        multipleStatusView.showLoading();
        mViewPage = (MyViewPager) getViewById(R.id.my_view_pager);
        top_bar_view = (TopBarView) getViewById(R.id.top_bar_view);
        scrollIndicatorView = (ScrollIndicatorView) getViewById(R.id.view_indicator);
        // Stored for processLogic, which passes it to the top bar.
        title = getIntent().getStringExtra("title");
        mPresenter.getClassDataData(getIntent().getStringExtra("classId"));
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        top_bar_view.showLBackATitle(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        },title);
    }

    @Override
    protected ClassDetailPresenter onCreatePresenter() {
        return new ClassDetailPresenter(this);
    }


    /**
     * These three contract methods have empty bodies, so messages and loading-dialog requests from
     * the presenter have no visible effect on this screen.
     */
    @Override
    public void showErrorMsg(String msg) {

    }

    @Override
    public void showLoadView(String msg) {

    }

    @Override
    public void closeLoadView() {

    }

    /**
     * Page-level states go through MultipleStatusView instead: loading, no network, empty and
     * error.
     */
    @Override
    public void ShowLoadView() {
        multipleStatusView.showLoading();
    }

    @Override
    public void NoNetWork() {
        multipleStatusView.showNoNetwork();
    }

    @Override
    public void NoData() {
        multipleStatusView.showEmpty();
    }

    @Override
    public void ErrorData() {
        multipleStatusView.showError();
    }

    @Override
    public void SuccessData(ClassDetailBean bean) {
        // Tab text is found by the id test_tv in each tab item; R.color.main_bg is given for the
        // selected tab and black for the rest.
        scrollIndicatorView.setOnTransitionListener(new OnTransitionTextListener() {
            @Override
            public TextView getTextView(View tabItemView, int position) {
                return (TextView) tabItemView.findViewById(R.id.test_tv);
            }
        }.setColor(getResources().getColor(R.color.main_bg),Color.BLACK));
//放置滚动条
        scrollIndicatorView.setScrollBar(new ColorBar(this,getResources().getColor(R.color.main_bg), 4));

        // The fragment and title lists share indexes, 0 for teachers and 1 for students, and the
        // adapter pairs them by position. Titles carry list sizes, so 3 teachers gives "老师(3)".
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(MyClassStuFragment.newInstance(bean.getTeacher_list()));
        fragmentList.add(MyClassStuFragment.newInstance(bean.getStudent_list()));

        List<String> titles = new ArrayList<>();

        titles.add("老师("+bean.getTeacher_list().size()+")");
        titles.add("学生("+bean.getStudent_list().size()+")");

        // With exactly two pages, a limit of 2 keeps both fragments alive when switching tabs.
        mViewPage.setOffscreenPageLimit(2);
        indicatorViewPager = new IndicatorViewPager(scrollIndicatorView, mViewPage);

        CourseListTabAdapter courseListTabAdapter = new CourseListTabAdapter(getSupportFragmentManager(), this, fragmentList, titles);
        indicatorViewPager.setAdapter(courseListTabAdapter);
        // Content is shown only after the adapter is set, so the loading state covers the whole
        // build.
        multipleStatusView.showContent();
    }
}
