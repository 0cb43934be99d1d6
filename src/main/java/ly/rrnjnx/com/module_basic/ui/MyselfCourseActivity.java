/*
 * Shows the courses the user has bought in a paged list with pull-to-refresh and load-more, and
 * opens a course's detail route when a row is tapped. The presenter is asked for a page and
 * answers through the view callbacks. loadDataSuccess fills the list shared with the adapter,
 * isLoadData settles the refresh layout, and NoData, NoNetWork or ErrorData switch the status
 * view. The page field is the only paging cursor and is shared by the first load, refresh,
 * load-more and retry.
 */
package ly.rrnjnx.com.module_basic.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.classic.common.MultipleStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wb.baselib.base.MvpActivity;
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.view.TopBarView;

import java.util.ArrayList;
import java.util.List;

import ly.rrnjnx.com.module_basic.R;
import ly.rrnjnx.com.module_basic.adapter.MyBuyCourseAdapter;
import ly.rrnjnx.com.module_basic.bean.MyCourseData;
import ly.rrnjnx.com.module_basic.mvp.contract.MyCourseContract;
import ly.rrnjnx.com.module_basic.mvp.presenter.MyCoursePresenter;

public class MyselfCourseActivity extends MvpActivity<MyCoursePresenter> implements MyCourseContract.MyCourseView {


    private TopBarView top_bar_view;
    private MyBuyCourseAdapter mAdapter;
    private ListView mListView;
    private MultipleStatusView multipleStatusView;
    /**
     * The adapter holds this same list, and row clicks index into it directly.
     */
    private List<MyCourseData.CourseBean> mList;
    /**
     * Next page to request. It starts at 1, rises by one per successful result and goes back to 1
     * only on refresh.
     */
    private int page = 1;
    private SmartRefreshLayout refreshLayout;

    @Override
    protected MyCoursePresenter onCreatePresenter() {
        return new MyCoursePresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.main_activity_myself_course);
        top_bar_view = getViewById(R.id.top_bar_view);
        multipleStatusView = getViewById(R.id.multiplestatusview);
        multipleStatusView.showContent();
        // The screen stays on loading until a presenter callback picks content, empty, error or
        // no-network.
        multipleStatusView.showLoading();
        mListView = getViewById(R.id.p_lv);
        refreshLayout = getViewById(R.id.refreshLayout);
        RefreshUtils.getInstance().initRefreSh(refreshLayout, this);
        mList = new ArrayList<>();
        mAdapter = new MyBuyCourseAdapter(mList, this);
        mListView.setAdapter(mAdapter);
        // The first request uses page 1.
        mPresenter.getMyBuyCourse(page);
    }

    /**
     * Uses the list view, adapter and refresh layout from initView, so initView must have run
     * first.
     */
    @Override
    protected void setListener() {


        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more asks for the page after the last one loaded; after the first load that
                // is page 2.
                mPresenter.getMyBuyCourse(page);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 1 makes the next success replace the rows instead of appending.
                page = 1;
                mPresenter.getMyBuyCourse(page);
            }
        });

        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry repeats the current page without resetting it.
                mPresenter.getMyBuyCourse(page);
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position indexes mList directly, so the list and adapter must stay in
                // step. The course id is passed to the class info route under the key course_id.
                String course_id = mList.get(position).getId();
                ARouter.getInstance().build("/course/class_info").withString("course_id", course_id).navigation();
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        top_bar_view.showLBackATitle(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyselfCourseActivity.this.finish();
            }
        }, "我的课程");
    }

    @Override
    public void loadDataSuccess(List<MyCourseData.CourseBean> list) {
        // Only the clear is conditional; the other four lines run on every success. Example: the
        // first load clears an empty list, adds the rows, shows the content and sets page to 2.
        if (page == 1)
            mList.clear();
            mList.addAll(list);
            mAdapter.notifyDataSetChanged();
            multipleStatusView.showContent();
            page++;
    }

    /**
     * Stops both indicators, since either gesture may have started the request. True marks the
     * list as complete and disables load-more, and false re-enables it.
     */
    @Override
    public void isLoadData(boolean is) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        refreshLayout.setLoadmoreFinished(is);
        refreshLayout.setEnableLoadmore(!is);
    }

    @Override
    public void showErrorMsg(String msg) {
        showToast(msg);
    }

    @Override
    public void showLoadView(String msg) {
        showLoadDiaLog(msg);
    }

    @Override
    public void closeLoadView() {
        hidLoadDiaLog();
    }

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
}
