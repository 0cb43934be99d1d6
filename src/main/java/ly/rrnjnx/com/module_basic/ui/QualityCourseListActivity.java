/*
 * Shows a paged, pull-to-refresh list of quality courses and opens a course detail route when an
 * item is tapped. The presenter fetches one page at a time and reports back through the view
 * callbacks: SuccessData for rows, isLoadData for whether more pages exist, and NoNetWork, NoData
 * or ErrorData for the status view. The page field is shared by all callers: refresh resets it to
 * 1, load-more and retry reuse its current value, and only a successful load advances it.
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
import ly.rrnjnx.com.module_basic.adapter.QualityCourseListAdapter;
import ly.rrnjnx.com.module_basic.bean.QualityCourseBean;
import ly.rrnjnx.com.module_basic.mvp.contract.QualityCourseListContranct;
import ly.rrnjnx.com.module_basic.mvp.presenter.QualityCourseListPresenter;

public class QualityCourseListActivity extends MvpActivity<QualityCourseListPresenter> implements QualityCourseListContranct.QualityCourseListView {
    private MultipleStatusView multiplestatusview;
    private TopBarView mTopBarView;
    private SmartRefreshLayout refreshLayout;
    private ListView mListView;
    /**
     * Next page to request; it starts at 1 and only SuccessData increments it, so a failed request
     * is retried with the same page number.
     */
    private int page = 1;
    private List<QualityCourseBean.DataBean.CourseListDataBean> QualityCourseListBeanList;
    private QualityCourseListAdapter mAdapter;

    @Override
    protected QualityCourseListPresenter onCreatePresenter() {
        return new QualityCourseListPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_attention);
        multiplestatusview = getViewById(R.id.multiplestatusview);
        multiplestatusview.showContent();
        // The loading state stays up until the first result switches the status view.
        multiplestatusview.showLoading();
        mTopBarView = getViewById(R.id.attention_topBar);
        refreshLayout = getViewById(R.id.refreshLayout);
        mListView = getViewById(R.id.p_lv);
        //刷新
        RefreshUtils.getInstance().initRefreSh(refreshLayout,this);
        //设置adapter
        QualityCourseListBeanList = new ArrayList<>();
        mAdapter = new QualityCourseListAdapter(this, QualityCourseListBeanList);
        mListView.setAdapter(mAdapter);
        //开启加载
        mPresenter.getQualityCourseList(page);
    }

    @Override
    protected void setListener() {
        multiplestatusview.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry asks again for the page that has not loaded yet, not always page 1.
                mPresenter.getQualityCourseList(page);
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                mPresenter.getQualityCourseList(page);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts at page 1 so SuccessData clears the old rows before adding new
                // ones.
                page = 1;
                mPresenter.getQualityCourseList(page);
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                QualityCourseBean.DataBean.CourseListDataBean item = (QualityCourseBean.DataBean.CourseListDataBean) parent.getItemAtPosition(position);


                // Opens the course detail route through ARouter, passing the tapped item's id as
                // course_id.
                ARouter.getInstance().build("/course/class_info").withString("course_id",item.getId()).navigation();
            }
        });

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        mTopBarView.showLBackATitle(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, "精品课程");
    }

    @Override
    public void isLoadData(boolean is) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        refreshLayout.setLoadmoreFinished(is);
        refreshLayout.setEnableLoadmore(!is);
    }

    @Override
    public void SuccessData(QualityCourseBean datas) {
        // Page 1 replaces the list while later pages append. Example: first load with page 1
        // clears the list, adds the rows and sets page to 2; the next load-more then asks for page
        // 2 and appends.
        if (page == 1) {
            QualityCourseListBeanList.clear();
        }
        // A page with fewer than 10 rows only stops the load-more spinner here; turning load-more
        // off is left to isLoadData.
        if (datas.getData().getCourse_list().size() < 10) {
            refreshLayout.finishLoadmore();
        }
        QualityCourseListBeanList.addAll(datas.getData().getCourse_list());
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
