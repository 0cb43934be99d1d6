/*
 * Shows the questions of one paper in a paged, pull-to-refresh list and opens a question's
 * analysis screen on tap. The paper id comes from the "paper_id" extra. Every request goes through
 * the presenter with that id and a page number. Results come back through SuccessChooseList, which
 * fills the list, or through the status callbacks, which switch the MultipleStatusView between
 * loading, empty, error and no-network views. The field page holds the next page to request and is
 * the state shared by the refresh, load-more, retry and result paths. isLoadData ends both refresh
 * animations and, when called with true, turns load-more off.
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
import com.wb.baselib.utils.GsonUtils;
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.view.TopBarView;

import java.util.ArrayList;
import java.util.List;

import ly.rrnjnx.com.module_task.R;
import ly.rrnjnx.com.module_task.adapter.ChoseQuestionTestAdapter;
import ly.rrnjnx.com.module_task.bean.QuestionListData;
import ly.rrnjnx.com.module_task.mvp.contranct.TaskQuestTestListContranct;
import ly.rrnjnx.com.module_task.mvp.presenter.TaskQuestTestListPresenter;

/**
 * 试卷的试题列表
 */
public class TaskQuestTestListActivity extends MvpActivity<TaskQuestTestListPresenter> implements TaskQuestTestListContranct.TaskQuestTestListView {
    private SmartRefreshLayout refreshLayout;
    private ListView mListView;
    private ChoseQuestionTestAdapter mAdapter;
    private List<QuestionListData> teachTaskListLists;
    private MultipleStatusView multiplestatusview;
    private int page = 1;
    private String pId;
    private TopBarView stu_tskl_tb;

    @Override
    protected TaskQuestTestListPresenter onCreatePresenter() {
        return new TaskQuestTestListPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.task_stutask_list_layout);
        stu_tskl_tb = getViewById(R.id.stu_tskl_tb);

        multiplestatusview = getViewById(R.id.multiplestatusview);
        multiplestatusview.showContent();
        // showLoading runs last, so the loading view is what stays visible until the first result
        // or status callback arrives.
        multiplestatusview.showLoading();
        pId = getIntent().getStringExtra("paper_id");
        refreshLayout = getViewById(R.id.refreshLayout);
        RefreshUtils.getInstance().initRefreSh(refreshLayout, this);
        mListView = getViewById(R.id.p_lv);
        teachTaskListLists = new ArrayList<>();
        mAdapter = new ChoseQuestionTestAdapter(teachTaskListLists, this);
        mAdapter.setAdd(false);
        // The adapter is given teachTaskListLists itself; SuccessChooseList changes that list in
        // place and then calls notifyDataSetChanged.
        mListView.setAdapter(mAdapter);
        // The first request asks for page 1 while page is already 1, so its result replaces the
        // empty list and page moves to 2.
        mPresenter.getTaskQuestion(pId, 1);
    }

    @Override
    protected void setListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                mPresenter.getTaskQuestion(pId, 1);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more sends the current page without changing it; page only advances in
                // SuccessChooseList, so a failed load-more is retried with the same number.
                mPresenter.getTaskQuestion(pId, page);
            }
        });
        multiplestatusview.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowLoadView();
                page = 1;
                mPresenter.getTaskQuestion(pId, 1);
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row is serialized to JSON for the analysis route, and the answer flag is
                // true for every ques_model except "2".
                QuestionListData questionListData = (QuestionListData) parent.getItemAtPosition(position);
                ARouter.getInstance().build("/analysis/commonp")
                        .withString("pjson", GsonUtils.GsonToString(questionListData))
                        .withBoolean("isConmonAnswer", !questionListData.getQues_model().equals("2"))
                        .navigation();
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        stu_tskl_tb.showLBackATitle(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        },"试题列表");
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
    public void isLoadData(boolean is) {
        // Both finish calls run each time because the same callback ends either a refresh or a
        // load-more. With is true, further load-more is blocked; with false, it is enabled again.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        refreshLayout.setLoadmoreFinished(is);
        refreshLayout.setEnableLoadmore(!is);
    }


    @Override
    public void SuccessChooseList(List<QuestionListData> questionListData) {
        // page is 1 only for the first load, a pull-to-refresh or a retry, so the old rows are
        // dropped. It is incremented after every success. For example, a refresh sets 1, a result
        // of 10 rows replaces the list, and page becomes 2, so the next result is appended.
        if (page == 1) {
            teachTaskListLists.clear();
        }
        teachTaskListLists.addAll(questionListData);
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


}
