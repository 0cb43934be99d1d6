/*
 * Lists the courses and test papers of a student task with refresh and load-more. The "taskId" and
 * "count" intent extras drive this. The presenter fills pages through getStuTaskInfoList and calls
 * back SuccessData, isLoadData and the status methods. The count extra decides whether a tappable
 * header row for the task's comments sits above the items. That header shifts every tapped
 * position by one. A tap opens course details when the item's is_course flag is "1", and the paper
 * screen otherwise.
 */
package ly.rrnjnx.com.module_task.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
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
import com.wb.baselib.utils.ToActivityUtil;
import com.wb.baselib.view.TopBarView;

import java.util.ArrayList;
import java.util.List;

import ly.rrnjnx.com.module_task.R;
import ly.rrnjnx.com.module_task.adapter.StuTaskInfoListAdapter;
import ly.rrnjnx.com.module_task.bean.CoursePaperListBean;
import ly.rrnjnx.com.module_task.mvp.contranct.StuTaskListContranct;
import ly.rrnjnx.com.module_task.mvp.presenter.StuTaskListPresenter;

public class StuTaskListActivity extends MvpActivity<StuTaskListPresenter> implements StuTaskListContranct.StuTaskListView {
    private TopBarView stu_tskl_tb;
    private String taskId;
    private MultipleStatusView multiplestatusview;

    private SmartRefreshLayout refreshLayout;
    /**
     * Rows shown by the adapter; the adapter is built around this same list.
     */
    private List<CoursePaperListBean> teachTaskListLists;
    private StuTaskInfoListAdapter mAdapter;
    private ListView mListView;
    /**
     * Next page to ask for: 1 at start, raised after each successful load, reset by refresh.
     */
    private int page = 1;
    /**
     * Taken from the "count" extra, which the launching intent must supply. "0" means no comment
     * header; any other string adds one.
     */
    private String count;


    @Override
    protected StuTaskListPresenter onCreatePresenter() {
        return new StuTaskListPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.task_stutask_list_layout);
        stu_tskl_tb = (TopBarView) getViewById(R.id.stu_tskl_tb);
        taskId = getIntent().getStringExtra("taskId");
        count = getIntent().getStringExtra("count");
        multiplestatusview = (MultipleStatusView) getViewById(R.id.multiplestatusview);
        // The loading state is replaced by content straight away, so the empty list is visible
        // until data comes back.
        multiplestatusview.showLoading();
        multiplestatusview.showContent();
        refreshLayout = (SmartRefreshLayout) getViewById(R.id.refreshLayout);
        RefreshUtils.getInstance().initRefreSh(refreshLayout, this);
        mListView = (ListView) getViewById(R.id.p_lv);
        teachTaskListLists = new ArrayList<>();
        mAdapter = new StuTaskInfoListAdapter(teachTaskListLists, this);
        mListView.setAdapter(mAdapter);
        // Loads page 1 and wires the listeners before the header is added.
        mPresenter.getStuTaskInfoList(taskId, page);
        setListener();
        if (!count.equals("0")) {
            LayoutInflater inflater = LayoutInflater.from(this);
            View view = inflater.inflate(R.layout.stutaskcomment, null);
            // addHeaderView puts this view at list position 0, so the first data row becomes
            // position 1.
            mListView.addHeaderView(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens CommentListActivity for this task.
                    ToActivityUtil.toNextActivity(StuTaskListActivity.this, CommentListActivity.class, new String[][]{{"taskId", taskId}});
                }
            });
        }
    }

    @Override
    protected void setListener() {
        // The title and back action are set here, which is why processLogic is empty.
        stu_tskl_tb.showLBackATitle(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }, "任务列表");
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh goes back to page 1 so SuccessData replaces the rows.
                page = 1;
                mPresenter.getStuTaskInfoList(taskId, page);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {

                // Load-more asks for the current page, the one right after the last page loaded.
                mPresenter.getStuTaskInfoList(taskId, page);
            }
        });
        multiplestatusview.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowLoadView();
                // Retry shows the loading view and repeats the request for the current page.
                mPresenter.getStuTaskInfoList(taskId, page);
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String id;
                CoursePaperListBean taskInfoList;
                // Positions include the header when it exists. For example, with count "5" a tap
                // at position 1 reads list index 0. With count "0" position 1 reads index 1.
                if (!count.equals("0")) {
                    id = teachTaskListLists.get(i - 1).getId();
                    taskInfoList = (CoursePaperListBean) adapterView.getItemAtPosition(i - 1);
                    // An is_course value of "1" marks a course and routes to course details by id.
                    // Any other value routes to the test screen with questType 2.
                    if (teachTaskListLists.get(i - 1).getIs_course().equals("1")) {
                        ARouter.getInstance()
                                .build("/course/class_info")
                                .withString("course_id", id)
                                .navigation();
                    } else {
                        ARouter.getInstance()
                                .build("/questiontest/test") //此处是试卷
                                .withString("questId", id)
                                .withInt("questType", 2)
                                .navigation();
                    }

                } else {
                    id = teachTaskListLists.get(i).getId();
                    taskInfoList = (CoursePaperListBean) adapterView.getItemAtPosition(i);
                    if (teachTaskListLists.get(i).getIs_course().equals("1")) {

                        ARouter.getInstance()
                                .build("/course/class_info")
                                .withString("course_id", id)
                                .navigation();
                    } else {
                        ARouter.getInstance()
                                .build("/questiontest/test") //此处是试卷
                                .withString("questId", id)
                                .withInt("questType", 2)
                                .navigation();
                    }
                }
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public void isLoadData(boolean is) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        refreshLayout.setLoadmoreFinished(is);
        refreshLayout.setEnableLoadmore(!is);
    }

    @Override
    public void SuccessData(List<CoursePaperListBean> taskListBeans) {
        // The first page clears the list before adding. Later pages append, and page advances
        // after either case, so page 1 leads to a request for page 2 next.
        if (page == 1) {
            teachTaskListLists.clear();
        }
        teachTaskListLists.addAll(taskListBeans);
        mAdapter.notifyDataSetChanged();
        multiplestatusview.showContent();
        page++;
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
}
