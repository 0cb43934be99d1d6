/*
 * Shows a paged list of discussion posts for one task, whose id comes from the "taskId" extra, and
 * lets the user open PostTlCommentActivity to add a post. The presenter fetches each page through
 * getCommentList and answers through the view methods. SuccessData appends a page and advances
 * page, isLoadData stops the refresh and load-more indicators and says whether more pages exist,
 * and NoData, NoNetWork and ErrorData switch the status view. A post returned from the compose
 * screen is put at the top of the list locally, without a reload.
 */
package ly.rrnjnx.com.module_task.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.classic.common.MultipleStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wb.baselib.base.MvpActivity;
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.view.TopBarView;

import java.util.LinkedList;
import java.util.List;

import ly.rrnjnx.com.module_task.R;
import ly.rrnjnx.com.module_task.adapter.CommentListAdapter;
import ly.rrnjnx.com.module_task.bean.CommentListData;
import ly.rrnjnx.com.module_task.mvp.contranct.CommentListContranct;
import ly.rrnjnx.com.module_task.mvp.presenter.CommentListPresenter;

public class CommentListActivity extends MvpActivity<CommentListPresenter> implements CommentListContranct.CommentListView {


    private ListView mListView;
    /**
     * Next page to request; starts at 1 and is advanced only in SuccessData, so it always names
     * the page after the last one that loaded.
     */
    private int page = 1;
    /**
     * Backing list shared with mAdapter; a LinkedList so a newly posted item can be put at the
     * front with addFirst.
     */
    private LinkedList<CommentListData> teachTaskListLists;
    private CommentListAdapter mAdapter;
    private SmartRefreshLayout refreshLayout;

    private TopBarView stu_tskl_tb;
    private MultipleStatusView multiplestatusview;
    private String taskId;

    @Override
    protected CommentListPresenter onCreatePresenter() {
        return new CommentListPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.task_stutask_list_layout);

        stu_tskl_tb = getViewById(R.id.stu_tskl_tb);
        multiplestatusview = getViewById(R.id.multiplestatusview);
        // Ends in the loading state, which stays until the presenter's first response picks
        // another state.
        multiplestatusview.showContent();
        multiplestatusview.showLoading();
        taskId = getIntent().getStringExtra("taskId");
        refreshLayout = getViewById(R.id.refreshLayout);
        RefreshUtils.getInstance().initRefreSh(refreshLayout, this);
        mListView = getViewById(R.id.p_lv);
        mListView.setDivider(null);
        teachTaskListLists = new LinkedList<>();
        mAdapter = new CommentListAdapter(teachTaskListLists, this);
        mListView.setAdapter(mAdapter);

        mPresenter.getCommentList(taskId, page);
    }

    @Override
    protected void setListener() {

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 1 makes SuccessData clear the old rows before adding the fresh
                // first page.
                page = 1;
                mPresenter.getCommentList(taskId, page);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // page already holds the next page number; for example, after pages 1 and 2 have
                // loaded it is 3.
                mPresenter.getCommentList(taskId, page);
            }
        });

        multiplestatusview.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries the page that last failed, since page is not advanced on failure.
                mPresenter.getCommentList(taskId, page);
            }
        });

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        stu_tskl_tb.showRMore("讨论帖", "发表",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(CommentListActivity.this, PostTlCommentActivity.class);
                        intent.putExtra("taskId", taskId);
                        // Request code 99 is matched in onActivityResult to pick up the new post.
                        startActivityForResult(intent, 99);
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
    public void SuccessData(List<CommentListData> courseListDatas) {
        // On page 1 (the first load or a refresh) the old rows are dropped, so the list is
        // replaced rather than appended to.
        if (page == 1) {
            teachTaskListLists.clear();
        }
        teachTaskListLists.addAll(courseListDatas);
        mAdapter.notifyDataSetChanged();
        multiplestatusview.showContent();
        // Advanced only after a successful page, so a failed load-more asks for the same page
        // again.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the compose screen carries a post.
        if (resultCode == RESULT_OK && requestCode == 99) {

            // PostTlCommentActivity builds this item from the typed text and the current user and
            // returns it under the same "userInfoBean" key.
            CommentListData commentListData = data.getParcelableExtra(
                    "userInfoBean");
            teachTaskListLists.addFirst(commentListData);
            // A size of 1 means the list was empty before the insert and the status view may be
            // showing the empty state, so it is switched to content.
            if (teachTaskListLists.size() == 1) {
                multiplestatusview.showContent();
            }
            mAdapter.notifyDataSetChanged();

        }

    }
}
