/*
 * Shows the test papers of one task in a two-column grid that supports refresh and load-more. The
 * task id comes from the "task_id" intent extra and is also given to the adapter. The presenter
 * loads pages through getQuestionTestList and answers through SuccessList, isLoadData and the
 * status callbacks. One page counter is shared by refresh, load-more, retry and the RxBus
 * listener. Adapter callbacks delete a paper or open question selection for it. A cell tap opens
 * the paper's question list, and the top bar's right action creates a new paper.
 */
package ly.rrnjnx.com.module_task.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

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
import ly.rrnjnx.com.module_task.adapter.SelectQuestionTestAdapter;
import ly.rrnjnx.com.module_task.bean.PaperListData;
import ly.rrnjnx.com.module_task.call.SelectqtCall;
import ly.rrnjnx.com.module_task.mvp.contranct.SelectQuestTestListContranct;
import ly.rrnjnx.com.module_task.mvp.presenter.SelectQuestTestListPresenter;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SelectQuestTestListActivity extends MvpActivity<SelectQuestTestListPresenter> implements SelectQuestTestListContranct.SelectQuestTestListView {

    private TopBarView stu_tskl_tb;
    private String task_id;
    private MultipleStatusView multiplestatusview;

    private SmartRefreshLayout refreshLayout;
    /**
     * Grid data shared with the adapter by reference. It is changed only here and is followed each
     * time by notifyDataSetChanged.
     */
    private List<PaperListData> teachTaskListLists;
    private SelectQuestionTestAdapter mAdapter;
    private GridView mGridView;
    /**
     * Next page to fetch. SuccessList increments it, and refresh or a type 3 bus event puts it
     * back to 1.
     */
    private int page = 1;
    private Observable observable;
    private Subscription subscription;

    @Override
    protected SelectQuestTestListPresenter onCreatePresenter() {
        return new SelectQuestTestListPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.task_selectqtlist_layout);
        stu_tskl_tb = (TopBarView) getViewById(R.id.select_tb);
        task_id = getIntent().getStringExtra("task_id");

        multiplestatusview = (MultipleStatusView) getViewById(R.id.multiplestatusview);
        multiplestatusview.showLoading();
        // Calling showContent right after showLoading leaves the empty grid showing until the
        // first reply arrives.
        multiplestatusview.showContent();
        refreshLayout = (SmartRefreshLayout) getViewById(R.id.refreshLayout);
        RefreshUtils.getInstance().initRefreSh(refreshLayout, this);
        mGridView = (GridView) getViewById(R.id.p_gv);
        // Two columns are set in code, so every row of the grid holds two papers.
        mGridView.setNumColumns(2);
        teachTaskListLists = new ArrayList<>();
        mAdapter = new SelectQuestionTestAdapter(teachTaskListLists, this, task_id);
        mGridView.setAdapter(mAdapter);
        // Starts with page 1, then wires the listeners and the bus subscription.
        mPresenter.getQuestionTestList(task_id, page);
        setListener();
        registRx();

    }

    /**
     * Subscribes to RxTaskBean events on the RxBus and delivers them on the main thread, where the
     * presenter call and its view updates are expected.
     */
    private void registRx() {
        observable = RxBus.getDefault().register(RxTaskBean.class);
        subscription = observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<RxTaskBean>() {
                    @Override
                    public void call(RxTaskBean boo) {
                        // Type 3 events reload the grid from page 1; any other type is ignored.
                        if (boo.getTaskType() == 3) {
                            page = 1;
                            mPresenter.getQuestionTestList(task_id, page);
                        }
                    }
                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops receiving bus events once the activity is destroyed.
        if (!subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    @Override
    protected void setListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh resets to page 1 so the next SuccessList clears old papers before adding
                // new ones.
                page = 1;
                mPresenter.getQuestionTestList(task_id, page);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {

                // Requests the page that page already points to, which is one past the last page
                // loaded.
                mPresenter.getQuestionTestList(task_id, page);
            }
        });
        multiplestatusview.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the loading view, then retries with whatever page value is current.
                ShowLoadView();
                mPresenter.getQuestionTestList(task_id, page);
            }
        });
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item comes from the adapter via getItemAtPosition, and its id is passed on
                // as "paper_id".
                PaperListData paperListData = (PaperListData) parent.getItemAtPosition(position);
                ToActivityUtil.toNextActivity(SelectQuestTestListActivity.this, TaskQuestTestListActivity.class, new String[][]{{"paper_id", paperListData.getId()}});
            }
        });
        mAdapter.setmCall(new SelectqtCall() {
            @Override
            public void delectpaper(String paper_id, int postion) {
                // The deletion request carries the task id, the paper id and the row position. The
                // grid changes only when SuceessDelect is called.
                mPresenter.delectPaper(task_id, paper_id, postion);
            }

            @Override
            public void selectQt(String pId) {
                // Opens ChoseQuestTestActivity for the paper id given by the adapter, under the
                // "pId" extra.
                ToActivityUtil.toNextActivity(SelectQuestTestListActivity.this, ChoseQuestTestActivity.class, new String[][]{{"pId", pId}});
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The left action finishes the screen. The right action opens TaskAddQuestionTestActivity
        // with this task's id as "taskId".
        stu_tskl_tb.showRMore("选题", "新建试卷", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToActivityUtil.toNextActivity(SelectQuestTestListActivity.this, TaskAddQuestionTestActivity.class, new String[][]{{"taskId", task_id}});
            }
        });
    }

    @Override
    public void isLoadData(boolean is) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        refreshLayout.setLoadmoreFinished(is);
        refreshLayout.setEnableLoadmore(!is);
    }

    @Override
    public void SuccessList(List<PaperListData> paperList) {
        // For example, a refresh sets page to 1, so the reply replaces the grid and page becomes
        // 2. A later load-more then appends page 2 and moves page to 3.
        if (page == 1) {
            teachTaskListLists.clear();
        }
        teachTaskListLists.addAll(paperList);
        mAdapter.notifyDataSetChanged();
        multiplestatusview.showContent();
        page++;
    }

    @Override
    public void SuceessDelect(int postion) {
        // Drops the paper at postion and redraws the grid. The position must still match the
        // current list.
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
}
