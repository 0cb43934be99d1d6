/*
 * A paged list screen where a teacher adds courses to, or removes them from, the task whose id
 * arrives in the taskId intent extra. The field page is shared by all loads: refresh, retry and
 * filtering set it back to 1, load-more reuses it, and each successful load appends the results
 * and advances it. The presenter reports back through the view methods below. Add or remove taps
 * go from the adapter callback to the presenter, and a success updates only that row and posts a
 * task event on the RxBus. Tapping a row opens the course detail route with the course id.
 */
package ly.rrnjnx.com.module_task.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.classic.common.MultipleStatusView;
import com.example.module_choose.ChooseClassPopupWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wb.baselib.base.MvpActivity;
import com.wb.baselib.rx.RxBus;
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.view.TopBarView;
import com.wb.rxbus.taskBean.RxTaskBean;

import java.util.ArrayList;
import java.util.List;

import ly.rrnjnx.com.module_task.R;
import ly.rrnjnx.com.module_task.adapter.ChoseCourseListAdapter;
import ly.rrnjnx.com.module_task.bean.CourseListData;
import ly.rrnjnx.com.module_task.call.ChoseListCall;
import ly.rrnjnx.com.module_task.mvp.contranct.ChoseCourseContranct;
import ly.rrnjnx.com.module_task.mvp.presenter.ChoseCoursePresenter;

public class ChoseCourseActivity extends MvpActivity<ChoseCoursePresenter> implements ChoseCourseContranct.ChoseCourseView {
    private TopBarView stu_tskl_tb;
    private MultipleStatusView multiplestatusview;
    private SmartRefreshLayout refreshLayout;
    private ListView mListView;
    private List<CourseListData> teachTaskListLists;
    private ChoseCourseListAdapter mAdapter;
    /**
     * Number of the next page to request: starts at 1 and is advanced only after a successful list
     * load.
     */
    private int page = 1;
    private String taskId;
    @Override
    protected ChoseCoursePresenter onCreatePresenter() {
        return new ChoseCoursePresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.task_stutask_list_layout);
        stu_tskl_tb = getViewById(R.id.stu_tskl_tb);
        multiplestatusview = getViewById(R.id.multiplestatusview);
        // The status view ends up in the loading state here and stays there until a presenter
        // callback switches it to content, empty, error or no network.
        multiplestatusview.showContent();
        multiplestatusview.showLoading();
        // May be null if the launching screen did not put the extra; it is forwarded unchanged to
        // every add or remove request.
        taskId = getIntent().getStringExtra("taskId");
        refreshLayout = getViewById(R.id.refreshLayout);
        RefreshUtils.getInstance().initRefreSh(refreshLayout, this);
        mListView = getViewById(R.id.p_lv);
        teachTaskListLists = new ArrayList<>();
        mAdapter = new ChoseCourseListAdapter(teachTaskListLists, this);
        mListView.setAdapter(mAdapter);
        // First load uses page 1 with every filter argument empty. The argument order matches the
        // filter popup's callback: four filter ids, page, then two more ids and a final string.
        mPresenter.getChoseCourse("", "", "", "", page, "", "","");
        multiplestatusview.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resetting to page 1 makes the next successful load clear the old rows instead of
                // appending to them.
                page = 1;
                mPresenter.getChoseCourse("", "", "", "", page, "", "","");
            }
        });

    }

    @Override
    protected void setListener() {
        //添加或删除
        mAdapter.setmCall(new ChoseListCall() {
            @Override
            public void userAddOrDelectCourse(int postion, String courseId, boolean isAdd) {
                // The row position travels through the presenter and comes back in
                // SuccessAddOrDelect, which uses it to update that single row.
                mPresenter.userAddOrDelectCourse(taskId,courseId,isAdd,postion);
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Indexes the backing list directly, so the ListView position must match the list
                // index, which holds while the list has no header views.
                String id = teachTaskListLists.get(i).getId();
                ARouter.getInstance().build("/course/class_info")
                        .withString("course_id", id)
                        .navigation();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                mPresenter.getChoseCourse("", "", "", "", page, "", "","");
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // No page change here, because page already points past the last loaded page; a
                // failed load leaves it unchanged, so the same page is requested again.
                mPresenter.getChoseCourse("", "", "", "", page, "", "","");
            }
        });

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The left action closes the screen; the right action opens the filter popup at the right
        // edge.
        stu_tskl_tb.showRMore("选课", "筛选", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChooseClassPopupWindow myChoosePopupWindow = new ChooseClassPopupWindow(ChoseCourseActivity.this);
                myChoosePopupWindow.showAtLocation(v, Gravity.RIGHT, 0, 0);
                myChoosePopupWindow.setOnItemClickListener(new ChooseClassPopupWindow.OnItemClickListener() {
                    @Override
                    public void onItemClick(String xueduanId, String xuekeId, String nianjiId, String zhishidianId, String fenleiId, String leixingId) {
                        // A filtered search starts again from page 1 and shows the loading view
                        // until the result arrives.
                        page = 1;
                        ShowLoadView();
                        mPresenter.getChoseCourse(xueduanId, xuekeId, nianjiId, zhishidianId, page, fenleiId, leixingId, "");

                    }
                });
            }
        });
    }

    /**
     * When is is true there is no more data: both refresh and load-more indicators are stopped,
     * and load-more is marked finished and disabled. When it is false, load-more is enabled again.
     */
    @Override
    public void isLoadData(boolean is) {
        //是否刷新完毕没有数据
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        refreshLayout.setLoadmoreFinished(is);
        refreshLayout.setEnableLoadmore(!is);
    }

    @Override
    public void SuccessListData(List<CourseListData> courseListDatas) {
        // Example: after a refresh page is 1, so the old rows are cleared, page 1 is appended and
        // page becomes 2; the next load-more requests page 2, appends it and sets page to 3.
        if (page == 1) {
            teachTaskListLists.clear();
        }
        teachTaskListLists.addAll(courseListDatas);
        mAdapter.notifyDataSetChanged();
        multiplestatusview.showContent();
        page++;
    }

    @Override
    public void SuccessAddOrDelect(int postion, boolean is) {
        // The adapter updates just the row at the given position through the ListView, with is
        // giving the new added state, rather than reloading the whole list.
        mAdapter.upDateItem(mListView,is,postion);
        // Event type 2 is posted after each add or remove so other screens subscribed on the RxBus
        // can react.
        RxBus.getDefault().post(new RxTaskBean(2));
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
