/*
 * Shows the teacher's task list in pages of 10, using the same page counter scheme as the student
 * list. Row actions come from the adapter through TaskCall: some open other screens, and post and
 * delete go to the presenter, which reports back through postSuccess or deleteSuccess with the
 * same row position. The first page is loaded only once, when the view is created. After that,
 * RxTaskBean events on the RxBus either reload from page 1 or refresh one edited row. The
 * subscription is made in registRx and ended in onDestroyViewLazy.
 */
package ly.rrnjnx.com.module_task.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.classic.common.MultipleStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wb.baselib.base.MvpFragment;
import com.wb.baselib.rx.RxBus;
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.utils.ToActivityUtil;
import com.wb.baselib.view.TopBarView;
import com.wb.rxbus.taskBean.RxTaskBean;

import java.util.ArrayList;
import java.util.List;

import ly.rrnjnx.com.module_task.R;
import ly.rrnjnx.com.module_task.adapter.TeacherTaskListAdapter;
import ly.rrnjnx.com.module_task.bean.TeachTaskList;
import ly.rrnjnx.com.module_task.call.TaskCall;
import ly.rrnjnx.com.module_task.mvp.contranct.TeacherTaskListContranct;
import ly.rrnjnx.com.module_task.mvp.presenter.TeacherTaskListPresenter;
import ly.rrnjnx.com.module_task.ui.CommentListActivity;
import ly.rrnjnx.com.module_task.ui.SelectCourseListActivity;
import ly.rrnjnx.com.module_task.ui.SelectQuestTestListActivity;
import ly.rrnjnx.com.module_task.ui.TeacherAddTaskActivity;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 老师任务list
 */

public class TeachTaskFragment extends MvpFragment<TeacherTaskListPresenter> implements TeacherTaskListContranct.TeacherTaskListView {
    private TopBarView stu_tskl_tb;
    private SmartRefreshLayout refreshLayout;
    private MultipleStatusView multiplestatusview;
    private ListView mListView;
    private TeacherTaskListAdapter mAdapter;
    private List<TeachTaskList> teachTaskListLists;
    /**
     * Next page to request; it is reset to 1 for a fresh load and advanced in
     * SuccessTeacherTaskList.
     */
    private int page = 1;
    /**
     * Kept so the RxBus subscription can be ended when the view is destroyed.
     */
    private Subscription subscription;
    private Observable observable;

    public static TeachTaskFragment newInstance() {
        TeachTaskFragment teachTaskFragment = new TeachTaskFragment();
        return teachTaskFragment;
    }

    @Override
    protected TeacherTaskListPresenter onCreatePresenter() {
        return new TeacherTaskListPresenter(this);
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.task_stutask_list_layout);
        stu_tskl_tb = (TopBarView) getViewById(R.id.stu_tskl_tb);
        multiplestatusview = (MultipleStatusView) getViewById(R.id.multiplestatusview);
        multiplestatusview.showContent();
        multiplestatusview.showLoading();
        refreshLayout = (SmartRefreshLayout) getViewById(R.id.refreshLayout);
        RefreshUtils.getInstance().initRefreSh(refreshLayout, getActivity());
        mListView = (ListView) getViewById(R.id.p_lv);
        teachTaskListLists = new ArrayList<>();
        mAdapter = new TeacherTaskListAdapter(teachTaskListLists, getActivity());
        mListView.setAdapter(mAdapter);
        // The only initial load: onResumeLazy does not reload, so later changes arrive through
        // RxBus events or a pull-to-refresh.
        mPresenter.getTeacherTaskList(page, "10");
        setListener();
        // Registered after the adapter and list view exist, because the event handler uses both.
        registRx();
    }

    private void registRx() {
        observable = RxBus.getDefault().register(RxTaskBean.class);
        // Events are handled on the main thread because the handler touches the adapter and the
        // list view.
        subscription = observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe((Action1<RxTaskBean>) boo -> {
                    // type 2 reloads the list, type 1 updates one edited item
                    if (boo.getTaskType() == 2) {
                        // Resetting page makes SuccessTeacherTaskList clear the old rows before it
                        // adds the new ones.
                        page = 1;
                        mPresenter.getTeacherTaskList(page, "10");
                    } else if (boo.getTaskType() == 1) {
                        // Refreshes only the row at the event's position and does not fetch
                        // anything.
                        mAdapter.upEditTaskItem(mListView, boo.getPostion(), boo);
                    }
                });
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Relies on registRx having set subscription in onCreateViewLazy. Unsubscribing stops
        // events from reaching views that are gone.
        if (!subscription.isUnsubscribed()) subscription.unsubscribe();
    }

    @Override
    public void SuccessTeacherTaskList(List<TeachTaskList> teachTaskLists) {
        // Page 1 means a fresh load, so old rows are dropped. For example, 10 items on page 1 give
        // 10 rows and page 2, and a load-more of 10 gives 20 rows and page 3.
        if (page == 1) {
            teachTaskListLists.clear();
        }
        teachTaskListLists.addAll(teachTaskLists);
        mAdapter.notifyDataSetChanged();
        multiplestatusview.showContent();
        page++;
    }

    @Override
    public void isLoadData(boolean b) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        refreshLayout.setLoadmoreFinished(b);
        refreshLayout.setEnableLoadmore(!b);
    }

    @Override
    public void postSuccess(int postion) {
        // The position is the one postTask passed to the presenter, so only that row is redrawn.
        mAdapter.upItem(mListView, postion);
    }

    @Override
    public void deleteSuccess(int postion) {
        // Removes by index, so the position must still match the row; the rows after it then shift
        // up by one. For example, removing 2 from 5 rows leaves 4, and the old row 3 becomes row
        // 2.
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
        showMsg(msg);
    }

    @Override
    public void showLoadView(String msg) {
        // Uses the base fragment's loading dialog, which closeLoadView hides again; list loads use
        // the status view instead.
        showLoadDiaLog(msg);
    }

    @Override
    public void closeLoadView() {
        hidLoadDiaLog();
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    /**
     * Adds nothing, unlike the student list, so the list is not reloaded each time the fragment
     * resumes.
     */
    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
    }

    @Override
    protected void setListener() {
        super.setListener();
        stu_tskl_tb.showRNoBMore("任务", "新建任务", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opened with no extras, which is the create case; editTask opens the same
                // activity with isEditTask set to true.
                ToActivityUtil.toNextActivity(getActivity(), TeacherAddTaskActivity.class);
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                // Pull-to-refresh starts again from page 1, and the next success replaces the
                // rows.
                mPresenter.getTeacherTaskList(page, "10");
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                mPresenter.getTeacherTaskList(page, "10");
            }
        });

        multiplestatusview.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowLoadView();
                // Retries the page that failed, since page only advances on success.
                mPresenter.getTeacherTaskList(page, "10");
            }
        });

        mAdapter.setmCall(new TaskCall() {
            @Override
            public void selectCourse(String task_id) {
                // The id is sent under the key task_id here and in selectTest, while postTl sends
                // it as taskId.
                ToActivityUtil.toNextActivity(getActivity(), SelectCourseListActivity.class,  new String[][]{{"task_id",task_id}});
            }

            @Override
            public void selectTest(String task_id) {
                ToActivityUtil.toNextActivity(getActivity(), SelectQuestTestListActivity.class,  new String[][]{{"task_id",task_id}});
            }

            @Override
            public void postTask(TeachTaskList teachTaskList, int position) {
                // The position goes to the presenter and comes back through postSuccess for that
                // row.
                mPresenter.postTask(teachTaskList.getId(), position); //发布
            }

            @Override
            public void editTask(TeachTaskList teachTaskList, int postion) {
                Intent intent = new Intent(getActivity(), TeacherAddTaskActivity.class);
                intent.putExtra("isEditTask", true);
                // putExtra accepts the bean, so TeachTaskList must be Serializable or Parcelable.
                intent.putExtra("TaskBean", teachTaskList);
                // The row index goes along with the task; type 1 RxTaskBean events address rows by
                // position.
                intent.putExtra("taskListPostion", postion);
                startActivity(intent);
            }

            @Override
            public void deleteTask(TeachTaskList teachTaskList, int postion) {
                // On success, deleteSuccess removes the row at this position from the local list.
                mPresenter.deleteTask(teachTaskList.getId(), postion);
            }

            @Override
            public void postTl(TeachTaskList teachTaskList) {
                ToActivityUtil.toNextActivity(getActivity(), CommentListActivity.class,  new String[][]{{"taskId",teachTaskList.getId()}});
            }
        });
    }
}
