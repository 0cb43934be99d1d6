/*
 * Shows a paged list of teacher courses requested with type "2" (micro-courses), using the same
 * flow as TeacherLivingFragment. onCreateViewLazy sets up the views and requests page 1; refresh
 * and retry clear the list and restart at page 1, and load-more requests the next page. The
 * response callbacks in getTeacherCourseData append items, pick the content or empty state, use
 * stopRefresh to switch load-more on or off from the page size, and undo the page increment when a
 * later page fails.
 */
package ly.rrnjnx.com.module_basic.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.classic.common.MultipleStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wb.baselib.api.exception.ApiException;
import com.wb.baselib.api.exception.BaseObserver;
import com.wb.baselib.bean.Result;
import com.wb.baselib.fragment.LazyFragment;
import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.ObjectUtils;
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ly.rrnjnx.com.module_basic.R;
import ly.rrnjnx.com.module_basic.adapter.TeacherCourseAdapter;
import ly.rrnjnx.com.module_basic.api.BasicsApiEngine;
import ly.rrnjnx.com.module_basic.bean.TeacherCourseBean;

public class TeacherWeiFragment extends LazyFragment {
    private ListView listView;
    private SmartRefreshLayout refreshLayout;
    /**
     * Holds all courses loaded since the last reset. It is cleared on refresh or retry and grows
     * by one page per successful response.
     */
    private List<TeacherCourseBean.CourseListBean> list = new ArrayList<>();
    private MultipleStatusView multipleStatusView;
    /**
     * 1-based page counter. It starts at 1, load-more raises it, and a failed later page can lower
     * it again.
     */
    private int page = 1;

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.main_teacher_wei_fragment);
        multipleStatusView = (MultipleStatusView) getViewById(R.id.multiplestatusview);
        multipleStatusView.showContent();
        // The loading state set last is what stays visible until a response arrives.
        multipleStatusView.showLoading();
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                multipleStatusView.showLoading();
                // Clearing the list and resetting to page 1 keeps the reloaded first page from
                // landing behind old entries.
                list.clear();
                page = 1;
                getTeacherCourseData(page);
            }
        });
        listView = (ListView) getViewById(R.id.p_lv);
        // The request is sent before refreshLayout is assigned; the layout is only reached later,
        // through stopRefresh in the callbacks.
        getTeacherCourseData(page);
        refreshLayout = (SmartRefreshLayout) getViewById(R.id.refreshLayout);
        RefreshUtils.getInstance().initRefreSh(refreshLayout, Utils.getContext());
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is incremented before the request. On failure, onFail restores the
                // previous value, so the same page is requested again on the next pull.
                page += 1;
                getTeacherCourseData(page);
                // The load-more indicator is stopped when the request is sent, not when the
                // response arrives; stopRefresh repeats this once the response arrives.
                refreshLayout.finishLoadmore();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                list.clear();
                page = 1;
                getTeacherCourseData(page);
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * 微课课程
     */
    public void getTeacherCourseData(final int page) {
        // Type "2" distinguishes this list from the type "1" list in TeacherLivingFragment. Page
        // is sent as a string, and the map is ordered by ObjectUtils.sortMapByKey before it is
        // passed to teahcerCourseList.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("type", "2");
        map.put("page", String.valueOf(page));
        BasicsApiEngine.getInstance().getApiService()
                .teahcerCourseList(ObjectUtils.sortMapByKey(map))
                .compose(RxSchedulers.<Result<TeacherCourseBean>>switchThread())
                .subscribe(new BaseObserver<Result<TeacherCourseBean>>(Utils.getContext()) {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onSuccess(Result<TeacherCourseBean> teacherCourseBeanResult) {
                        // Relies on getData() and getCourse_list() returning values; both are read
                        // without checks.
                        List<TeacherCourseBean.CourseListBean> course_list = teacherCourseBeanResult.getData().getCourse_list();
                        // Fewer than 10 items means no further pages. For example, 4 items leads
                        // to stopRefresh(true), which disables load-more; 10 or more leave it
                        // enabled for another page.
                        if (course_list.size() < 10) {
                            stopRefresh(true);
                        } else {
                            stopRefresh(false);
                        }
                        // Nothing came back: on page 1 the empty view is shown, and on a later
                        // page a no-more-content message appears and the list is kept.
                        if (course_list.size() == 0) {
                            if (page != 1) {
                                showMsg("没有更多内容了");
                            } else {
                                multipleStatusView.showEmpty();
                            }
                        } else {
                            multipleStatusView.showContent();
                            // Items are appended; the adapter over the full list is set once, then notified.
                            // Tapping a row opens /course/class_info with that course id.
                            list.addAll(course_list);
                            if (listView.getAdapter() instanceof TeacherCourseAdapter) {
                                ((TeacherCourseAdapter) listView.getAdapter()).notifyDataSetChanged();
                                return;
                            }
                            TeacherCourseAdapter teacherCourseAdapter = new TeacherCourseAdapter(list);
                            listView.setAdapter(teacherCourseAdapter);
                            teacherCourseAdapter.setOnItemClickListener(new TeacherCourseAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, String id) {
                                    ARouter.getInstance().build("/course/class_info").withString("course_id", id).navigation();
                                }
                            });
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        // This page is the captured parameter of this request. A page-1 failure
                        // shows the empty view. A later failure decrements the field only when it
                        // still matches, so a refresh that reset the field to 1 in the meantime is
                        // not disturbed. For example, with the field at 2 and page 2 failing, the
                        // field returns to 1.
                        if (page == 1) {
                            multipleStatusView.showEmpty();
                        } else if (TeacherWeiFragment.this.page == page) {
                            TeacherWeiFragment.this.page = page - 1;
                        }
                    }
                });
    }

    /**
     * Stops both indicators. Then is true flags load-more as finished and turns it off, and is
     * false turns it back on.
     */
    public void stopRefresh(boolean is) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        refreshLayout.setLoadmoreFinished(is);
        refreshLayout.setEnableLoadmore(!is);
    }

}
