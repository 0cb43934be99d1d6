/*
 * Shows the overall statistics list for one task and course, opened through the router path and
 * fed by the taskId, courseId and type extras of the launching intent. initView inflates the
 * layout, binds the views and starts the first request through the presenter. The presenter
 * answers through the view methods, which switch the MultipleStatusView between loading, content,
 * error and no-network states. On success a list adapter is built from the result, and tapping a
 * student in it opens the per-student report with the same task, course and type plus that
 * student's id.
 */
package ly.rrnjnx.com.module_count.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.classic.common.MultipleStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wb.baselib.base.MvpActivity;
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.utils.ToActivityUtil;
import com.wb.baselib.view.TopBarView;

import ly.rrnjnx.com.module_count.R;
import ly.rrnjnx.com.module_count.adapter.CommonCountAdapter;
import ly.rrnjnx.com.module_count.bean.CommonCountBean;
import ly.rrnjnx.com.module_count.bean.StudentListBean;
import ly.rrnjnx.com.module_count.call.CommonCountCall;
import ly.rrnjnx.com.module_count.mvp.contranct.CommonCountContranct;
import ly.rrnjnx.com.module_count.mvp.presenter.CommonCountPresenter;

@Route(path = "/count/commoncount")
public class CommonCountActivity extends MvpActivity<CommonCountPresenter> implements CommonCountContranct.CommonCountView {

    /**
     * Replaced with a new instance on each successful load rather than updated in place.
     */
    private CommonCountAdapter mAdapter;
    private MultipleStatusView multipleStatusView;
    private ListView mListView;
    /**
     * Read once from the intent in initView and reused for every retry and for the student report
     * launch. getStringExtra yields null for a missing key, and that null is passed on as is.
     */
    private String taskId, courseId,type;
    private SmartRefreshLayout swipeRefreshLayout;
    private TopBarView common_tb;

    @Override
    protected CommonCountPresenter onCreatePresenter() {
        return new CommonCountPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.count_common_layout);
        taskId = getIntent().getStringExtra("taskId");
        courseId = getIntent().getStringExtra("courseId");
        type = getIntent().getStringExtra("type");
        multipleStatusView = ((MultipleStatusView) getViewById(R.id.multiplestatusview));
        // The content state is shown and at once replaced by the loading state, which stays until
        // a presenter callback changes it.
        multipleStatusView.showContent();
        multipleStatusView.showLoading();
        swipeRefreshLayout = ((SmartRefreshLayout) getViewById(R.id.refreshLayout));
        RefreshUtils.getInstance().initRefreSh(swipeRefreshLayout, this);
        // Load-more and pull-to-refresh are both switched off after the shared refresh setup, so
        // the status view's retry button is the only way to reload.
        swipeRefreshLayout.setEnableLoadmore(false);
        swipeRefreshLayout.setEnableRefresh(false);
        mListView = ((ListView) getViewById(R.id.p_lv));
        common_tb = ((TopBarView) getViewById(R.id.common_tb));
        // The first load starts here, and later loads come only from the retry listener in
        // setListener.
        mPresenter.getCommonCount(taskId, courseId,type);
        mListView.setDivider(null);
    }

    @Override
    protected void setListener() {
        // Retry repeats the exact request from initView with the same three intent values.
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.getCommonCount(taskId, courseId,type);
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        common_tb.showLBackATitle(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }, "统计分析");
    }

    /**
     * Builds a fresh adapter from the whole bean and registers the student callback again each
     * time, so a repeated success replaces the list instead of appending to it.
     */
    @Override
    public void SuccessData(CommonCountBean commonCountBean) {
        mAdapter = new CommonCountAdapter(commonCountBean, this);
        mListView.setAdapter(mAdapter);
        multipleStatusView.showContent();
        mAdapter.setmCall(new CommonCountCall() {
            @Override
            public void getStuInfo(StudentListBean studentListBean) {
                // The extra keys must match what StudentCourseReportActivity reads: taskId,
                // courseId, stuId and type. The tapped row's student id goes under stuId.
                ToActivityUtil.toNextActivity(CommonCountActivity.this, StudentCourseReportActivity.class,
                        new String[][]{{"taskId", taskId},
                                {"courseId", courseId},
                                {"stuId", studentListBean.getId()},
                                {"type", type}
                        });
            }
        });
    }


    @Override
    public void ShowLoadView() {
        multipleStatusView.showLoading();
    }

    /**
     * Left empty, so a message-bearing loading request has no visible effect here. ShowLoadView is
     * the variant that changes the screen.
     */
    @Override
    public void showLoadView(String msg) {

    }

    @Override
    public void NoNetWork() {
        multipleStatusView.showNoNetwork();
    }

    /**
     * The presenter for this screen only calls SuccessData, NoNetWork and ErrorData, so the empty
     * state is never reached from it.
     */
    @Override
    public void NoData() {
        multipleStatusView.showEmpty();
    }

    @Override
    public void ErrorData() {
        multipleStatusView.showError();
    }

    @Override
    public void closeLoadView() {

    }

    @Override
    public void showErrorMsg(String msg) {
        showToast(msg);
    }
}
