/*
 * Shows the students of one class in a four-column grid, loaded page by page from the server for
 * the class id passed in the launching Intent. onCreate reads the extras, sets up the top bar,
 * status view and refresh layout, and starts the first request. The retry, pull-to-refresh and
 * load-more handlers each reset or advance the shared page counter and then call getTeacherClass
 * again. Each successful page is appended to one list that backs a single adapter. stopRefresh
 * turns load-more off once a page comes back with fewer than ten students.
 */
package ly.rrnjnx.com.module_basic.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.classic.common.MultipleStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wb.baselib.api.exception.ApiException;
import com.wb.baselib.api.exception.BaseObserver;
import com.wb.baselib.base.BaseActivity;
import com.wb.baselib.bean.Result;
import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.ObjectUtils;
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.utils.Utils;
import com.wb.baselib.view.TopBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ly.rrnjnx.com.module_basic.R;
import ly.rrnjnx.com.module_basic.adapter.TeacherClassAdapter;
import ly.rrnjnx.com.module_basic.api.BasicsApiEngine;
import ly.rrnjnx.com.module_basic.bean.TeacherClassBean;

/**
 * 班级学生列表
 */
public class TeacherClassActivity extends BaseActivity {
    private TopBarView topBarView;
    private GridView gridView;
    private ListView listView;
    /**
     * Holds the students from every page loaded so far. The adapter is built on this same list, so
     * clearing it before page 1 and appending to it on success is exactly what the grid shows.
     */
    private List<TeacherClassBean.StudentListBean> list = new ArrayList<>();
    /**
     * Next page to request, starting at 1. Load-more increments it before the call, and onFail
     * decrements it again if a later page fails, so the next load-more asks for the same page.
     */
    private int page = 1;
    private MultipleStatusView multipleStatusView;
    private SmartRefreshLayout refreshLayout;
    private boolean flag = true;
    private String title;
    /**
     * Shows the running total of loaded students, not the size of a single page.
     */
    private TextView studednt_num;
    private String classId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_class);
        getIntent();
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        classId = intent.getStringExtra("classId");
        studednt_num = getViewById(R.id.student_num);
        topBarView = getViewById(R.id.teacher_class_topBar);
        topBarView.showLBackATitle(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, title);
        gridView = getViewById(R.id.p_gv);
        gridView.setNumColumns(4);
        multipleStatusView = getViewById(R.id.multiplestatusview);
        multipleStatusView.showContent();
        multipleStatusView.showLoading();
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                multipleStatusView.showLoading();
                // Retry goes back to page 1 and empties the list so reloaded rows are not appended
                // after stale ones.
                list.clear();
                page = 1;
                getTeacherClass(page, classId);
            }
        });
        getTeacherClass(page, classId);
        refreshLayout = getViewById(R.id.refreshLayout);
        RefreshUtils.getInstance().initRefreSh(refreshLayout, Utils.getContext());
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                page++;
                getTeacherClass(page, classId);
                // The load-more spinner is closed right away, before the response arrives;
                // stopRefresh closes it again when a page succeeds.
                refreshLayout.finishLoadmore();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh clears the list and resets to page 1 for the same reason as retry.
                list.clear();
                page = 1;
                getTeacherClass(page, classId);
                refreshLayout.finishRefresh();
            }
        });

    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    /**
     * Requests one page of the roster with class_id and page, keys sorted by
     * ObjectUtils.sortMapByKey, and handles the result on the thread chosen by
     * RxSchedulers.switchThread. The page parameter shadows the field, and only onFail writes the
     * field, through TeacherClassActivity.this.page.
     */
    public void getTeacherClass(final int page, String classID) {
        Map<String, String> map = new HashMap<>();
        map.put("class_id", classID);
        map.put("page", String.valueOf(page));
        BasicsApiEngine.getInstance().getApiService().teacherClassList(ObjectUtils.sortMapByKey(map))
                .compose(RxSchedulers.<Result<TeacherClassBean>>switchThread())
                .subscribe(new BaseObserver<Result<TeacherClassBean>>(Utils.getContext()) {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onSuccess(Result<TeacherClassBean> teacherClassBeanResult) {
                        List<TeacherClassBean.StudentListBean> student_list = teacherClassBeanResult.getData().getStudent_list();
                        // A page shorter than ten entries is taken as the last one. For example, 7
                        // students gives stopRefresh(true), which disables load-more, while 10
                        // students keeps it enabled.
                        if (student_list.size() < 10) {
                            stopRefresh(true);
                        } else {
                            stopRefresh(false);
                        }
                        // An empty first page shows the empty state. An empty later page only
                        // shows a toast and keeps the rows already loaded.
                        if (student_list.size() == 0) {
                            if (page != 1) {
                                showToast("没有更多内容了");
                            } else
                                multipleStatusView.showEmpty();
                        } else {
                            multipleStatusView.showContent();
                            list.addAll(student_list);
                            // The total counts all accumulated pages: for example 10 after page 1,
                            // then 13 after a page 2 of 3.
                            studednt_num.setText("学生人数：" + list.size() + "人");
                            // The adapter over the whole list is set once and then notified.
                            if (gridView.getAdapter() instanceof TeacherClassAdapter) {
                                ((TeacherClassAdapter) gridView.getAdapter()).notifyDataSetChanged();
                                return;
                            }
                            // Only the first non-empty page reaches this point. It creates the
                            // adapter over the shared list, and later pages are handled by the
                            // notify branch above.
                            TeacherClassAdapter teacherClassAdapter = new TeacherClassAdapter(TeacherClassActivity.this, list);
                            gridView.setAdapter(teacherClassAdapter);
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        // A failed later page rolls the counter back by one and shows a toast. A
                        // failed first page switches to the error view, whose retry handler
                        // restarts from page 1.
                        if (page != 1) {
                            TeacherClassActivity.this.page--;
                            showToast("加载失败");
                        } else
                            multipleStatusView.showError();
                    }
                });
    }

    /**
     * Ends both the refresh and load-more animations. When is is true, load-more is marked
     * finished and disabled; when false, it is enabled again, so a full page after a short one
     * turns paging back on.
     */
    public void stopRefresh(boolean is) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        refreshLayout.setLoadmoreFinished(is);
        refreshLayout.setEnableLoadmore(!is);
    }
}
