/*
 * Shows a paged, pull-to-refresh list of courses for one branch, whose id is the last path segment
 * of the launching intent's data URI. The activity asks FenYuanListPresenter for a page, and the
 * presenter answers through the view callbacks. SuccessData appends rows, isLoadData stops the
 * refresh indicators and turns load-more off once the list is complete, and the other callbacks
 * switch the MultipleStatusView between loading, empty, no-network and error states. One page
 * counter is shared by refresh, load-more and retry, and only SuccessData advances it. Tapping a
 * row opens a package page or a course page, depending on the row's type.
 */
package ly.rrnjnx.com.module_basic.ui;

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
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.view.TopBarView;

import java.util.ArrayList;
import java.util.List;

import ly.rrnjnx.com.module_basic.R;
import ly.rrnjnx.com.module_basic.adapter.FenYuanAdapter;
import ly.rrnjnx.com.module_basic.bean.CourseListData;
import ly.rrnjnx.com.module_basic.mvp.contract.FenYuanListContranct;
import ly.rrnjnx.com.module_basic.mvp.presenter.FenYuanListPresenter;

public class FenYuanListActivity extends MvpActivity<FenYuanListPresenter> implements FenYuanListContranct.FenYuanListView {
    private TopBarView mTopBarView;
    private SmartRefreshLayout refreshLayout;
    /**
     * Next page to request, starting at 1; refresh resets it to 1 and each successful load raises
     * it by one.
     */
    private int page = 1;
    private FenYuanAdapter mAdapter;
    private MultipleStatusView multiplestatusview;
    private ListView mListView;
    /**
     * Same list instance given to the adapter, so it is changed in place with clear and addAll and
     * then followed by notifyDataSetChanged rather than replaced.
     */
    private List<CourseListData> teacherListBeanList;
    private String fyId;
    @Override
    protected FenYuanListPresenter onCreatePresenter() {
        return new FenYuanListPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_attention);
        // Requires the intent to carry a data URI; for example, a URI ending in /12 gives the
        // branch id "12", which is sent with every page request.
        fyId = getIntent().getData().getLastPathSegment();
        multiplestatusview = (MultipleStatusView)getViewById(R.id.multiplestatusview);
        multiplestatusview.showContent();
        // Calling showLoading right after showContent leaves the loading state on screen until the
        // first presenter callback changes it.
        multiplestatusview.showLoading();
        mTopBarView = (TopBarView)getViewById(R.id.attention_topBar);
        refreshLayout = (SmartRefreshLayout) getViewById(R.id.refreshLayout);
        mListView = (ListView)getViewById(R.id.p_lv);
        RefreshUtils.getInstance().initRefreSh(refreshLayout, this);
        teacherListBeanList = new ArrayList<>();

        mAdapter = new FenYuanAdapter(this, teacherListBeanList);
        mListView.setAdapter(mAdapter);
        mPresenter.getFenYuanList(fyId, page);
    }

    @Override
    protected void setListener() {
        multiplestatusview.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry asks again for the current page, which is the one that failed, because the
                // counter moves only on success.
                mPresenter.getFenYuanList(fyId, page);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                mPresenter.getFenYuanList(fyId, page);
            }
        });

       refreshLayout.setOnRefreshListener(new OnRefreshListener() {
           @Override
           public void onRefresh(RefreshLayout refreshlayout) {
               // Resetting before the request makes SuccessData drop the old rows when page 1
               // comes back.
               page = 1;
               mPresenter.getFenYuanList(fyId, page);
           }
       });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CourseListData trainIntroduceListBean = (CourseListData) parent.getItemAtPosition(position);
                // Comparing from the literal keeps a null type from throwing; such rows fall
                // through to the course page.
                if ("3".equals(trainIntroduceListBean.getType())){
                    ARouter.getInstance().build("/course/tao_info")
                            .withString("id",trainIntroduceListBean.getId())
                            .withString("name",trainIntroduceListBean.getName())
                            .withString("price",trainIntroduceListBean.getPrice())
                            .withString("pic",trainIntroduceListBean.getImage_url())
                            .navigation();
                }else {
                    ARouter.getInstance().build("/course/class_info")
                            .withString("course_id", trainIntroduceListBean.getId())
                            .navigation();
                }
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
        }, "分院列表");
    }
    @Override
    public void isLoadData(boolean is) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        // true marks the list as fully loaded and disables load-more; false re-enables it, for
        // example after a refresh that brings back more data.
        refreshLayout.setLoadmoreFinished(is);
        refreshLayout.setEnableLoadmore(!is);
    }

    @Override
    public void SuccessData(List<CourseListData> teacherListBeanLists) {
        // Trace: after a refresh page is 1, so old rows are cleared, the new ones are added and
        // page becomes 2; the next load-more then requests page 2 and appends to what is shown.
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
