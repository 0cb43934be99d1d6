/*
 * Shows the student's task list in pages of 10, loaded through StuTaskPresenter. Results come back
 * through SuccessData and isLoadData, and both work on the shared row list and the page counter.
 * The page counter holds the next page to ask for: it is set to 1 on resume and on
 * pull-to-refresh, and it goes up by one after each successful load, so load-more and retry ask
 * for the following page. Tapping a row opens StuTaskListActivity with that task's id and count.
 */
package ly.rrnjnx.com.module_task.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.classic.common.MultipleStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wb.baselib.base.MvpFragment;
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.utils.ToActivityUtil;
import com.wb.baselib.view.TopBarView;

import java.util.ArrayList;
import java.util.List;

import ly.rrnjnx.com.module_task.R;
import ly.rrnjnx.com.module_task.adapter.StuderTaskListAdapter;
import ly.rrnjnx.com.module_task.bean.TaskListBean;
import ly.rrnjnx.com.module_task.mvp.contranct.StuTaskContranct;
import ly.rrnjnx.com.module_task.mvp.presenter.StuTaskPresenter;
import ly.rrnjnx.com.module_task.ui.StuTaskListActivity;

public class StuTaskFragment extends MvpFragment<StuTaskPresenter> implements StuTaskContranct.StuTaskView {

    private TopBarView stu_tskl_tb;
    private SmartRefreshLayout refreshLayout;
    private MultipleStatusView multiplestatusview;
    private ListView mListView;
    private List<TaskListBean> taskListBeanList;
    private StuderTaskListAdapter mAdapter;
    /**
     * Next page to request; it starts at 1 and goes back to 1 for a fresh load. SuccessData
     * advances it, so it holds 2 once page 1 has arrived.
     */
    private int page = 1;

    public static StuTaskFragment newInstance() {
        StuTaskFragment stuTaskFragment = new StuTaskFragment();
        return stuTaskFragment;
    }

    @Override
    protected StuTaskPresenter onCreatePresenter() {
        return new StuTaskPresenter(this);
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.task_stutask_list_layout);
        stu_tskl_tb = (TopBarView) getViewById(R.id.stu_tskl_tb);
        multiplestatusview = (MultipleStatusView) getViewById(R.id.multiplestatusview);
        multiplestatusview.showContent();
        // The loading state stays until SuccessData, NoData, NoNetWork or ErrorData replaces it.
        multiplestatusview.showLoading();
        mListView = (ListView) getViewById(R.id.p_lv);
        refreshLayout = (SmartRefreshLayout) getViewById(R.id.refreshLayout);
        RefreshUtils.getInstance().initRefreSh(refreshLayout, getActivity());
        // Created once here; SuccessData then clears and refills this same list in place before it
        // notifies the adapter.
        taskListBeanList = new ArrayList<>();
        mAdapter = new StuderTaskListAdapter(taskListBeanList, getActivity());
        mListView.setAdapter(mAdapter);
        // Called last because the listeners use the views and the adapter that were assigned
        // above.
        setListener();

    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // Each resume reloads from page 1, so rows already shown are replaced rather than
        // appended.
        page = 1;
        mPresenter.getStuTaskList(page, "10");
    }

    @Override
    protected void setListener() {
        super.setListener();
        stu_tskl_tb.showTitle("任务");
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                mPresenter.getStuTaskList(page, "10");
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // No reset here: page was already advanced past the last loaded page, so this
                // fetches the next one.
                mPresenter.getStuTaskList(page, "10");
            }
        });
        multiplestatusview.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowLoadView();
                // Asks for the same page that failed, since page only advances on success.
                mPresenter.getStuTaskList(page, "10");
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TaskListBean taskListBean= (TaskListBean) parent.getItemAtPosition(position);
                // Extras are passed as key/value string pairs: taskId and count from the tapped
                // row.
                ToActivityUtil.toNextActivity(getActivity(),StuTaskListActivity.class,new String[][]{{"taskId",taskListBean.getId()},{"count",taskListBean.getCount()}});
            }
        });
    }

    @Override
    public void ShowLoadView() {
        multiplestatusview.showLoading();
    }

    @Override
    public void NoNetWork() {
        multiplestatusview.showNoNetwork();
    }

    @Override
    public void NoData() {
        multiplestatusview.showEmpty();
    }

    @Override
    public void ErrorData() {
        multiplestatusview.showError();
    }

    @Override
    public void showErrorMsg(String msg) {
        showMsg(msg);
    }

    /**
     * Left empty: this screen shows loading only through the status view.
     */
    @Override
    public void showLoadView(String msg) {

    }

    @Override
    public void closeLoadView() {

    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    @Override
    public void SuccessData(List<TaskListBean> taskListBean) {
        // Page 1 marks a fresh load, so old rows are dropped and later pages append. For example,
        // page 1 with 10 items gives 10 rows and page 2; a load-more with 10 more gives 20 rows
        // and page 3.
        if (page == 1) {
            taskListBeanList.clear();
        }
        taskListBeanList.addAll(taskListBean);
        mAdapter.notifyDataSetChanged();
        multiplestatusview.showContent();
        page++;
    }

    @Override
    public void isLoadData(boolean is) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        refreshLayout.setLoadmoreFinished(is);
        refreshLayout.setEnableLoadmore(!is);
    }
}
