/*
 * Fetches the teacher's sold courses from the earnings endpoint one page at a time and appends
 * each page to the list behind a TeacherEarningAdapter. The first load, retry and pull-to-refresh
 * all clear the list and ask for page 1. Load-more raises the page field before asking, and a
 * failed load-more lowers it again, so the next pull asks for the same page. The status view stays
 * on loading until the first reply, then shows content, empty or error. A tap on a row opens the
 * course detail route with that row's id.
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
import ly.rrnjnx.com.module_basic.adapter.TeacherEarningAdapter;
import ly.rrnjnx.com.module_basic.api.BasicsApiEngine;
import ly.rrnjnx.com.module_basic.bean.TeacherEarningBean;

/**
 * 我的收益: the teacher's sold courses, page by page, with pull-to-refresh and load-more, as in
 * TeacherLivingFragment. The list field holds every page loaded so far.
 */
public class TeacherEarningFragment extends LazyFragment {
    /**
     * The adapter gets this list when it is first built; later pages are added here and the
     * adapter is only notified, never rebuilt.
     */
    private List<TeacherEarningBean.CourseListBean> list = new ArrayList<>();
    private ListView listView;
    private SmartRefreshLayout refreshLayout;
    private MultipleStatusView multipleStatusView;
    /**
     * 1-based, the page the newest request asked for; after two load-mores it is 3.
     */
    private int page = 1;

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    /**
     * The views are looked up before the first getEarningData call, because the reply callbacks
     * use the status view, refresh layout and list view.
     */
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.main_teacher_wallet_fragment);
        multipleStatusView = (MultipleStatusView) getViewById(R.id.multiplestatusview);
        multipleStatusView.showLoading();
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                multipleStatusView.showLoading();
                // The list is cleared and the page reset together, so the page-1 reply replaces
                // the rows instead of being added after them.
                list.clear();
                page = 1;
                getEarningData(page);
            }
        });
        listView = (ListView) getViewById(R.id.p_lv);
        refreshLayout = (SmartRefreshLayout) getViewById(R.id.refreshLayout);
        RefreshUtils.getInstance().initRefreSh(refreshLayout, Utils.getContext());
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is raised before the request; onFail lowers it again if this page
                // fails.
                page += 1;
                getEarningData(page);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                list.clear();
                page = 1;
                getEarningData(page);
            }
        });
        getEarningData(page);
    }

    /**
     * The final page parameter shadows the field and is captured by the observer, so the callbacks
     * test and roll back against the page this request asked for, not whatever the field holds
     * when the reply comes.
     */
    public void getEarningData(final int page) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("page", String.valueOf(page));
        BasicsApiEngine.getInstance().getApiService().teahcerEarningList(ObjectUtils.sortMapByKey(map))
                .compose(RxSchedulers.<Result<TeacherEarningBean>>switchThread())
                .subscribe(new BaseObserver<Result<TeacherEarningBean>>(Utils.getContext()) {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onSuccess(Result<TeacherEarningBean> result) {
                        List<TeacherEarningBean.CourseListBean> course_list = result.getData().getCourse_list();
                        // Fewer than 10 items is the last page.
                        stopRefresh(course_list.size() < 10);
                        // An empty first page shows the empty state; an empty later page only
                        // toasts, and the rows already shown stay. In both cases 0 is below 10, so
                        // load-more has already been turned off.
                        if (course_list.size() == 0) {
                            if (page != 1) {
                                showMsg("没有更多内容了");
                            } else {
                                multipleStatusView.showEmpty();
                            }
                        } else {
                            multipleStatusView.showContent();
                            list.addAll(course_list);
                            // The adapter is built only on the first non-empty reply; later
                            // replies, refreshes included, only notify it, and the return skips
                            // setting the listener again.
                            if (listView.getAdapter() instanceof TeacherEarningAdapter) {
                                ((TeacherEarningAdapter) listView.getAdapter()).notifyDataSetChanged();
                                return;
                            }
                            TeacherEarningAdapter adapter = new TeacherEarningAdapter(list);
                            adapter.setOnItemClickListener(new TeacherEarningAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, String id) {
                                    ARouter.getInstance().build("/course/class_info").withString("course_id", id).navigation();
                                }
                            });
                            listView.setAdapter(adapter);
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        // Load-more is turned back on, so the user can pull again for the page
                        // that failed.
                        stopRefresh(false);
                        // A failed first page shows the error view, whose retry starts over from
                        // page 1. On a later page the rows stay and the field steps back: the
                        // field goes from 2 to 3 on load-more, page 3 fails, and the field returns
                        // to 2, so the next pull asks for 3 again.
                        if (page == 1) {
                            multipleStatusView.showError();
                        } else {
                            TeacherEarningFragment.this.page = page - 1;
                            showMsg(e.getMessage());
                        }
                    }
                });
    }

    /**
     * true means no more pages: ends both animations and turns load-more off; false turns it back
     * on.
     */
    private void stopRefresh(boolean is) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        refreshLayout.setLoadmoreFinished(is);
        refreshLayout.setEnableLoadmore(!is);
    }
}
