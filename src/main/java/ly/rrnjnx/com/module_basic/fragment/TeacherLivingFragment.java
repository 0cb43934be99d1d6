/*
 * Shows a paged list of teacher courses requested with type "1" (live courses), built when the
 * lazy fragment first creates its view. onCreateViewLazy wires the status view, list and refresh
 * layout, then requests page 1. Pull-to-refresh and retry reset the page counter and clear the
 * accumulated list before asking for page 1 again, while load-more advances the counter.
 * getTeacherCourseData sends the request; its callbacks append results, switch the status view,
 * toggle load-more through stopRefresh, and step the counter back when a later page fails.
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

public class TeacherLivingFragment extends LazyFragment {
    /**
     * Holds every course received since the last reset: retry and refresh clear it, and each
     * successful non-empty page is appended.
     */
    private List<TeacherCourseBean.CourseListBean> list = new ArrayList<>();
    private ListView listView;
    private SmartRefreshLayout refreshLayout;
    private MultipleStatusView multipleStatusView;
    /**
     * 1-based number of the last page requested; load-more increments it, and onFail may step it
     * back by one.
     */
    private int page = 1;

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.main_teacher_living_fragment);
        multipleStatusView = (MultipleStatusView) getViewById(R.id.multiplestatusview);
        // Calling showContent and then showLoading leaves the loading state on screen until the
        // first response switches it.
        multipleStatusView.showContent();
        multipleStatusView.showLoading();
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                multipleStatusView.showLoading();
                // Retry starts again from page 1 with an empty list, so the response is not
                // appended after stale items.
                list.clear();
                page = 1;
                getTeacherCourseData(page);
            }
        });
        listView = (ListView) getViewById(R.id.p_lv);
        // The first request goes out before the refresh layout is looked up; the layout is only
        // used inside the response callbacks, through stopRefresh.
        getTeacherCourseData(page);
        refreshLayout = (SmartRefreshLayout) getViewById(R.id.refreshLayout);
        RefreshUtils.getInstance().initRefreSh(refreshLayout, Utils.getContext());
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The counter advances before the request. If that page fails, onFail steps it
                // back, so the next load-more asks for the same page again.
                page += 1;
                getTeacherCourseData(page);
                // This ends the load-more animation as soon as the request is sent, not when the
                // response arrives; stopRefresh in the callbacks ends it again.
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
     * 直播课程
     */
    public void getTeacherCourseData(final int page) {
        // Request parameters: type "1" selects this fragment's list (TeacherWeiFragment sends
        // "2"), and page is the 1-based page as a string. The map goes through
        // ObjectUtils.sortMapByKey before the call.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("type", "1");
        map.put("page", String.valueOf(page));
        BasicsApiEngine.getInstance().getApiService().teahcerCourseList(ObjectUtils.sortMapByKey(map))
                .compose(RxSchedulers.<Result<TeacherCourseBean>>switchThread())
                .subscribe(new BaseObserver<Result<TeacherCourseBean>>(Utils.getContext()) {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onSuccess(Result<TeacherCourseBean> teacherCourseBeanResult) {
                        // Expects the response data and its course_list to be present; the size
                        // checks below read course_list directly.
                        List<TeacherCourseBean.CourseListBean> course_list = teacherCourseBeanResult.getData().getCourse_list();
                        // A page with fewer than 10 items counts as the last one. For example, 7
                        // items calls stopRefresh(true) and load-more is switched off; exactly 10
                        // items keep it on.
                        if (course_list.size() < 10) {
                            stopRefresh(true);
                        } else {
                            stopRefresh(false);
                        }
                        // An empty page 1 shows the empty state. An empty later page leaves the
                        // list as it is and only shows the no-more-content message.
                        if (course_list.size() == 0) {
                            if (page != 1) {
                                showMsg("没有更多内容了");
                            } else {
                                multipleStatusView.showEmpty();
                            }
                        } else {
                            multipleStatusView.showContent();
                            // New items are appended; the adapter over the whole list is set once
                            // and then notified. Item clicks route to /course/class_info with the
                            // course id.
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
                        // Here page is this request's parameter, not the field. A failed first
                        // page shows the empty state. A failed later page rolls the field back
                        // only if it still equals this page: with the field at 3 and page 3
                        // failing, the field becomes 2 and the next load-more asks for 3 again. If
                        // a refresh has since reset the field to 1, it is left alone.
                        if (page == 1) {
                            multipleStatusView.showEmpty();
                        } else if (TeacherLivingFragment.this.page == page) {
                            TeacherLivingFragment.this.page = page - 1;
                        }
                    }
                });
    }

    /**
     * Ends both the refresh and load-more animations. With is true, it marks load-more finished
     * and disables it; with false, it enables load-more again so further pages can be requested.
     */
    public void stopRefresh(boolean is) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        refreshLayout.setLoadmoreFinished(is);
        refreshLayout.setEnableLoadmore(!is);
    }

}
