/*
 * Shows the teachers the user follows in a paged list with pull-to-refresh and load-more, and lets
 * the user unfollow any of them. The activity asks its presenter for a page, and the presenter
 * answers through the view callbacks. SuccessData fills the list shared with the adapter,
 * isLoadData settles the refresh layout, and NoData, NoNetWork or ErrorData switch the status
 * view. The page field is the only paging cursor, and it is shared by the first load, retry,
 * load-more and refresh. An unfollow tap reports its row position, which comes back through
 * cancelData to drop that row.
 */
package ly.rrnjnx.com.module_basic.ui;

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

import java.util.ArrayList;
import java.util.List;

import ly.rrnjnx.com.module_basic.R;
import ly.rrnjnx.com.module_basic.adapter.MyAttentionAdapter;
import ly.rrnjnx.com.module_basic.bean.MyAttentionBean;
import ly.rrnjnx.com.module_basic.mvp.contract.MyAttentionContranct;
import ly.rrnjnx.com.module_basic.mvp.presenter.MyAttentionPresenter;

public class MyAttentionActivity extends MvpActivity<MyAttentionPresenter> implements MyAttentionContranct.MyAttentionView {


    private MultipleStatusView multiplestatusview;
    private TopBarView mTopBarView;
    private SmartRefreshLayout refreshLayout;
    private ListView mListView;
    private MyAttentionAdapter mAdapter;
    /**
     * The adapter holds this same list, so edits here appear on screen once notifyDataSetChanged
     * is called.
     */
    private List<MyAttentionBean.TeacherListBean> teacherListBeanList;
    /**
     * Next page to request, starting at 1. It grows by one after each successful result and drops
     * back to 1 only on pull-to-refresh.
     */
    private int page = 1;


    @Override
    protected MyAttentionPresenter onCreatePresenter() {
        return new MyAttentionPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_attention);
        multiplestatusview =getViewById(R.id.multiplestatusview);
        // The status view ends on loading and stays there until a presenter callback shows
        // content, empty, error or no-network.
        multiplestatusview.showContent();
        multiplestatusview.showLoading();
        mTopBarView = getViewById(R.id.attention_topBar);
        refreshLayout = getViewById(R.id.refreshLayout);
        mListView = getViewById(R.id.p_lv);
        RefreshUtils.getInstance().initRefreSh(refreshLayout,this);
        teacherListBeanList =new ArrayList<>();
        mAdapter =new MyAttentionAdapter(teacherListBeanList,this);
        mListView.setAdapter(mAdapter);
        mPresenter.getMyAttentions(page);

    }

    /**
     * Uses the adapter and views created in initView, so initView must have run before this.
     */
    @Override
    protected void setListener() {

        mAdapter.setOnBtnClickListener(new MyAttentionAdapter.OnBtnClickListener() {
            @Override
            public void onItemClick(int postion, String id) {
                // The row position travels with the request so that cancelData can remove the same
                // row once the presenter confirms.
                mPresenter.cancelTeacher(id,postion);
            }
        });

        multiplestatusview.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry repeats the current page instead of resetting it.
                mPresenter.getMyAttentions(page);
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page field already points past the last loaded page. After the first load it
                // is 2, so this requests page 2 and appends it.
                mPresenter.getMyAttentions(page);
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 1 makes SuccessData clear the old rows before adding the fresh
                // first page.
                page=1;
                mPresenter.getMyAttentions(page);
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        mTopBarView.showLBackATitle(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyAttentionActivity.this.finish();
            }
        },"我的关注");
    }

    /**
     * Stops whichever indicator is running. A true argument marks the list as complete and turns
     * load-more off, and false turns it back on.
     */
    @Override
    public void isLoadData(boolean is) {

        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        refreshLayout.setLoadmoreFinished(is);
        refreshLayout.setEnableLoadmore(!is);

    }

    @Override
    public void SuccessData(List<MyAttentionBean.TeacherListBean> teacherListBeanLists) {

        // Page 1 means a first load or a refresh, so the old rows are replaced; any later page is
        // appended. Example: refresh sets page to 1, this clears and refills the list, and page
        // becomes 2.
        if(page==1){
            teacherListBeanList.clear();
        }

        teacherListBeanList.addAll(teacherListBeanLists);
        mAdapter.notifyDataSetChanged();
        multiplestatusview.showContent();
        page++;

    }

    @Override
    public void cancelData(int postion) {
            // Removes the row at the position that was handed to cancelTeacher, then redraws the
            // list.
            teacherListBeanList.remove(postion);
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
