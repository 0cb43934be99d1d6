/*
 * Shows the courses attached to one task as a paged, pull-to-refresh list. The task id comes from
 * the "task_id" intent extra. Requests go through the presenter, which reports back through the
 * view callbacks: SuccessData for rows, isLoadData for the paging state, and NoData, NoNetWork or
 * ErrorData for the status view. The page field is shared by every trigger. Refresh and the RxBus
 * listener reset it to 1, and each successful load moves it forward. Adapter callbacks delete a
 * course or open its statistics, a row tap opens course details, and the top bar's right action
 * opens the course picker.
 */
package ly.rrnjnx.com.module_task.ui;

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
import com.wb.baselib.rx.RxBus;
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.utils.ToActivityUtil;
import com.wb.baselib.view.TopBarView;
import com.wb.rxbus.taskBean.RxTaskBean;

import java.util.ArrayList;
import java.util.List;

import ly.rrnjnx.com.module_task.R;
import ly.rrnjnx.com.module_task.adapter.SelectCourseListAdapter;
import ly.rrnjnx.com.module_task.bean.CourseListData;
import ly.rrnjnx.com.module_task.call.SelectCourseCall;
import ly.rrnjnx.com.module_task.mvp.contranct.SelectCourseListContranct;
import ly.rrnjnx.com.module_task.mvp.presenter.SelectCourseListPresenter;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SelectCourseListActivity extends MvpActivity<SelectCourseListPresenter> implements SelectCourseListContranct.SelectCourseListView {
    private TopBarView stu_tskl_tb;
    private MultipleStatusView multiplestatusview;

    private SmartRefreshLayout refreshLayout;
    /**
     * Backing list for the adapter. The adapter gets this same list, so changes here show up after
     * notifyDataSetChanged.
     */
    private List<CourseListData> teachTaskListLists;
    private SelectCourseListAdapter mAdapter;
    private ListView mListView;
    private String task_id;
    /**
     * Number of the next page to request. It starts at 1, is raised only in SuccessData, and goes
     * back to 1 on refresh or a matching bus event.
     */
    private int page = 1;
    private Observable observable;
    private Subscription subscription;

    @Override
    protected SelectCourseListPresenter onCreatePresenter() {
        return new SelectCourseListPresenter(this);
    }

    /**
     * Listens on the shared RxBus for RxTaskBean events. Handling happens on the main thread
     * because a reload ends in view updates.
     */
    private void registRx() {
        observable = RxBus.getDefault().register(RxTaskBean.class);
        subscription = observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<RxTaskBean>() {
                    @Override
                    public void call(RxTaskBean boo) {
                        // Only events with task type 2 reload this list;
                        // SelectQuestTestListActivity reacts to type 3 instead. Resetting page
                        // first makes the reply replace the rows rather than append to them.
                        if (boo.getTaskType() == 2) {
                            page = 1;
                            mPresenter.getSelectCourseList(task_id, page);
                        }
                    }
                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The subscription is created in registRx at the end of initView and released here so the
        // bus no longer calls into this screen.
        if (!subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void isLoadData(boolean is) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        refreshLayout.setLoadmoreFinished(is);
        refreshLayout.setEnableLoadmore(!is);
    }

    @Override
    public void SuccessData(List<CourseListData> teachTaskList) {
        // For example, the first reply arrives with page 1, so the list is cleared and filled, and
        // page becomes 2. A later load-more asks for page 2, and that reply is appended.
        if (page == 1) {
            teachTaskListLists.clear();
        }
        teachTaskListLists.addAll(teachTaskList);
        mAdapter.notifyDataSetChanged();
        multiplestatusview.showContent();
        page++;
    }


    @Override
    public void SuccessDelect(int postion) {
        // Removes the row at postion from the shared list and redraws. The index must still be
        // valid for the current list.
        teachTaskListLists.remove(postion);
        mAdapter.notifyDataSetChanged();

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

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.task_stutask_list_layout);
        stu_tskl_tb = (TopBarView) getViewById(R.id.stu_tskl_tb);
        multiplestatusview = (MultipleStatusView) getViewById(R.id.multiplestatusview);
        task_id = getIntent().getStringExtra("task_id");
        // showContent follows showLoading at once, so the content area, not a spinner, is visible
        // while the first request runs.
        multiplestatusview.showLoading();
        multiplestatusview.showContent();
        refreshLayout = (SmartRefreshLayout) getViewById(R.id.refreshLayout);
        RefreshUtils.getInstance().initRefreSh(refreshLayout, this);
        mListView = (ListView) getViewById(R.id.p_lv);
        teachTaskListLists = new ArrayList<>();
        mAdapter = new SelectCourseListAdapter(teachTaskListLists, this);
        mListView.setAdapter(mAdapter);
        // The first request is for page 1. The bus subscription is registered only after it.
        mPresenter.getSelectCourseList(task_id, page);
        registRx();
    }

    @Override
    protected void setListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh starts again from page 1 so that SuccessData clears the old
                // rows.
                page = 1;
                mPresenter.getSelectCourseList(task_id, page);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {

                // The page is not changed here, because after the last success it already holds
                // the next page that has not been loaded.
                mPresenter.getSelectCourseList(task_id, page);
            }
        });
        multiplestatusview.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowLoadView();
                // Retry reuses the current page value and shows the loading state first.
                mPresenter.getSelectCourseList(task_id, page);
            }
        });
        mAdapter.setmCall(new SelectCourseCall() {
            @Override
            public void DelectCourse(int postion, String taskId) {
                // Sends the screen's task id together with the id and position supplied by the
                // adapter row. The row itself is removed later, in SuccessDelect.
                mPresenter.delectSelectCourse(task_id, taskId, postion);
            }

            @Override
            public void count(CourseListData list) {
                // Opens the statistics route for this task and course, with type fixed to "0".
                ARouter.getInstance()
                        .build("/count/commoncount")
                        .withString("taskId", task_id)
                        .withString("courseId", list.getId())
                        .withString("type", "0")
                        .navigation();
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list has no header, so the tap position indexes teachTaskListLists directly.
                String course_id = teachTaskListLists.get(position).getId();
                ARouter.getInstance()
                        .build("/course/class_info")
                        .withString("course_id", course_id)
                        .navigation();
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The top bar's left action closes the screen. Its right action opens ChoseCourseActivity
        // with this task's id under "taskId".
        stu_tskl_tb.showRMore("选课", "去选课", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToActivityUtil.toNextActivity(SelectCourseListActivity.this, ChoseCourseActivity.class, new String[][]{{"taskId", task_id}});
            }
        });
    }
}
