/*
 * Shows the classes the user belongs to in a paged list with pull-to-refresh and load-more. The
 * activity asks its presenter for a page, and the presenter replies through the view callbacks.
 * loadDataSuccess fills the list shared with the adapter, isLoadData settles the refresh layout,
 * and NoData, NoNetWork or ErrorData switch the status view. The page field is the single paging
 * cursor, used by the first load, refresh, load-more and retry.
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
import com.wb.baselib.utils.UserInfoUtils;
import com.wb.baselib.view.TopBarView;

import java.util.ArrayList;
import java.util.List;

import ly.rrnjnx.com.module_basic.R;
import ly.rrnjnx.com.module_basic.adapter.MyselfClassesAdapter;
import ly.rrnjnx.com.module_basic.bean.MyselfClassesData;
import ly.rrnjnx.com.module_basic.mvp.contract.MyselfClassesContract;
import ly.rrnjnx.com.module_basic.mvp.presenter.MyselfClassesPresenter;

public class MyselfClassesActivity extends MvpActivity<MyselfClassesPresenter> implements MyselfClassesContract.MyselfClassesView {


    private TopBarView top_bar_view;
    private MyselfClassesAdapter mAdapter;
    private ListView mListView;
    private MultipleStatusView multiplestatusview;
    /**
     * The adapter holds this same list, so changes show up after notifyDataSetChanged.
     */
    private List<MyselfClassesData.ClassBean> mList;
    /**
     * Next page to request. It starts at 1, rises by one per successful result and returns to 1
     * only on refresh.
     */
    private int page = 1;
    private SmartRefreshLayout refreshLayout;

    @Override
    protected MyselfClassesPresenter onCreatePresenter() {
        return new MyselfClassesPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.main_activity_myself_class);
        top_bar_view = getViewById(R.id.top_bar_view);
        mListView = getViewById(R.id.p_lv);
        multiplestatusview = getViewById(R.id.multiplestatusview);
        // If setListener runs after this method, its retry listener replaces this one.
        multiplestatusview.setOnRetryClickListener(this);
        multiplestatusview.showContent();
        // The screen stays on loading until a presenter callback changes the status view.
        multiplestatusview.showLoading();
        refreshLayout = getViewById(R.id.refreshLayout);
        RefreshUtils.getInstance().initRefreSh(refreshLayout, this);
        mList = new ArrayList<>();
        // The adapter also receives the sf value from the stored login info, so a logged-in user's
        // info must be present when this screen opens.
        mAdapter = new MyselfClassesAdapter(this, mList,UserInfoUtils.getInstance().getUserLoginInfo().getSf());
        mListView.setAdapter(mAdapter);
        // The first request uses the field's initial value of 1.
        mPresenter.getMyClassData(page);

    }

    @Override
    protected void setListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Going back to page 1 makes the next success clear the old rows.
                page = 1;
                mPresenter.getMyClassData(page);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Requests the page after the last one loaded; once two pages are shown, page is
                // 3.
                mPresenter.getMyClassData(page);
            }
        });
        multiplestatusview.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status view is switched back to loading before the current page is requested
                // again.
                multiplestatusview.showLoading();
                mPresenter.getMyClassData(page);
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        top_bar_view.showLBackATitle(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, "我的班级");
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
    public void loadDataSuccess(List<MyselfClassesData.ClassBean> list) {
        // Only the clear depends on page being 1. Adding, redrawing, showing content and advancing
        // page happen on every success, whatever the indentation suggests. Example: on refresh
        // page is 1, so the list is cleared and refilled and page becomes 2.
        if (page == 1)
            mList.clear();
            mList.addAll(list);
            mAdapter.notifyDataSetChanged();
            multiplestatusview.showContent();
            page++;

    }

    /**
     * Stops whichever indicator is running and records whether more pages remain; load-more stays
     * on while they do.
     */
    @Override
    public void isLoadData(boolean is) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        refreshLayout.setLoadmoreFinished(is);
        refreshLayout.setEnableLoadmore(!is);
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
