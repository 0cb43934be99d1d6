/*
 * Shows the user's messages as a paged list backed by NewMessageListPresenter, which reports back
 * through the view callbacks below. The page field is the shared cursor: initView, retry and
 * load-more request the current page, and pull-to-refresh resets it to 1. Each successful load
 * appends its results and advances the cursor. Tapping a row opens MessageInfoActivity with that
 * row's item.
 */
package ly.rrnjnx.com.module_basic.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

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
import ly.rrnjnx.com.module_basic.adapter.NewMessageListAdapter;
import ly.rrnjnx.com.module_basic.bean.NewsListBean;
import ly.rrnjnx.com.module_basic.mvp.contract.NewMessageListContranct;
import ly.rrnjnx.com.module_basic.mvp.presenter.NewMessageListPresenter;

/**
 * 我的消息
 */
public class NewMessageListActivity extends MvpActivity<NewMessageListPresenter> implements NewMessageListContranct.NewMessageListView {
    /**
     * The next page to request. Only loadDataSuccess advances it, so a failed load leaves it in
     * place and a retry asks for the same page.
     */
    private int page = 1;
    private SmartRefreshLayout refreshLayout;
    private ListView mListView;
    private MultipleStatusView multiplestatusview;
    private NewMessageListAdapter mAdapter;
    /**
     * Backs mAdapter directly: the adapter sees changes through notifyDataSetChanged, and row
     * positions index into this list.
     */
    private List<NewsListBean> teacherListBeanList;
    private TopBarView mTopBarView;


    @Override
    protected NewMessageListPresenter onCreatePresenter() {
        return new NewMessageListPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout is set here, inside initView, so that the view lookups below find their ids.
        setContentView(R.layout.activity_my_attention);
        multiplestatusview = (MultipleStatusView) getViewById(R.id.multiplestatusview);
        multiplestatusview.showContent();
        multiplestatusview.showLoading();
        mTopBarView = (TopBarView) getViewById(R.id.attention_topBar);
        refreshLayout = (SmartRefreshLayout) getViewById(R.id.refreshLayout);
        mListView = (ListView) getViewById(R.id.p_lv);
        RefreshUtils.getInstance().initRefreSh(refreshLayout, this);
        teacherListBeanList = new ArrayList<>();
        mAdapter = new NewMessageListAdapter(teacherListBeanList, this);
        mListView.setAdapter(mAdapter);
        mListView.setDivider(null);
        // The first request starts once the adapter is attached, with page still at 1.
        mPresenter.getNewMessageList(page);
    }

    @Override
    protected void setListener() {
        multiplestatusview.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getNewMessageList(page);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Requests the current page, which already points one past the last page that
                // loaded.
                mPresenter.getNewMessageList(page);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 1 makes loadDataSuccess clear the list before adding, so a refresh
                // replaces the rows rather than appending to them.
                page = 1;
                mPresenter.getNewMessageList(page);
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(NewMessageListActivity.this, MessageInfoActivity.class);
                // The row's bean is passed as an extra, and position maps straight onto the list
                // that backs the adapter.
                intent.putExtra("newsListBean", teacherListBeanList.get(position));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        mTopBarView.showLBackATitle(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }, "我的消息");
    }

    @Override
    public void isLoadData(boolean is) {
        // Ends both the refresh and load-more indicators, then sets load-more from the flag. True
        // marks the list finished and turns further loading off, while false turns it back on.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        refreshLayout.setLoadmoreFinished(is);
        refreshLayout.setEnableLoadmore(!is);
    }

    @Override
    public void loadDataSuccess(List<NewsListBean> teacherListBeanLists) {
        // For example, after pages 1 and 2 load, page is 3. A refresh then sets it to 1, this
        // branch clears the rows, page 1's items are added, and page becomes 2.
        if (page == 1) {
            teacherListBeanList.clear();
        }
        teacherListBeanList.addAll(teacherListBeanLists);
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
