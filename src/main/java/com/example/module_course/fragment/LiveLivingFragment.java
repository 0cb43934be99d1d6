/*
 * Shows a paged course list fetched with list_type "zhibo", narrowed by filter fields and a course
 * name that outside code sets through the setters. After the views are built, onCreateViewLazy
 * requests page 1. Pull-to-refresh, load-more and the retry button each call getData with a page
 * number. Each response either replaces or extends the shared row list and switches load-more on
 * or off by page size. A failed request leaves the empty state on page 1, or undoes the counter
 * bump on later pages.
 */
package com.example.module_course.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.classic.common.MultipleStatusView;
import com.example.module_course.Adapter.WeiClassAdapter;
import com.example.module_course.api.CourseApiEngine;
import com.example.module_course.bean.WeiClassBean;
import com.example.module_course.ui.ClassInfoActivity;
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
import com.wb.baselib.utils.ToActivityUtil;
import com.wb.baselib.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ly.rrnjnx.com.module_course.R;

public class LiveLivingFragment extends LazyFragment {
    /**
     * The adapter is built on this same list object, so rows are added and cleared in place and
     * then the adapter is notified.
     */
    private List<WeiClassBean.CourseWeiList> list = new ArrayList<>();
    private ListView listView;
    private SmartRefreshLayout refreshLayout;
    private WeiClassAdapter weiClassAdapter;
    private MultipleStatusView multipleStatusView;
    /**
     * Holds the most recently requested page, starting at 1. Load-more increments it first, and
     * onFail decrements it when that request fails.
     */
    private int page = 1;
    /**
     * Every value goes into the request as is, with an empty string when unset. Setting a filter
     * does not reload, so getData must be called to apply it.
     */
    private String xueduan = "", xueke = "", nianji = "", zhishidian = "", leixing = "";
    private String couseName = "";

    /**
     * Sets the counter only and triggers no load.
     */
    public void setPage(int page) {
        this.page = page;
    }

    public void setXueduan(String xueduan) {
        this.xueduan = xueduan;
    }

    public void setXueke(String xueke) {
        this.xueke = xueke;
    }

    public void setNianji(String nianji) {
        this.nianji = nianji;
    }

    public void setZhishidian(String zhishidian) {
        this.zhishidian = zhishidian;
    }

    public void setLeixing(String leixing) {
        this.leixing = leixing;
    }

    public String getCouseName() {
        return couseName;
    }

    public void setCouseName(String couseName) {
        this.couseName = couseName;
    }

    @Override
    public boolean isLazyFragment() {
        return false;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.public_mu_resh_listview);
        multipleStatusView = (MultipleStatusView) getViewById(R.id.multiplestatusview);
        multipleStatusView.showContent();
        multipleStatusView.showLoading();
        // Retry resets all filters, the name and the counter before reloading, so the reloaded
        // page 1 is unfiltered.
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                multipleStatusView.showLoading();
                list.clear();
                xueduan = "";
                xueke = "";
                nianji = "";
                zhishidian = "";
                leixing = "";
                couseName = "";
                page = 1;
                getData(String.valueOf(page));
            }
        });
        listView = (ListView) getViewById(R.id.p_lv);
        weiClassAdapter = new WeiClassAdapter(list);
        listView.setAdapter(weiClassAdapter);
        // Loads page 1 immediately with the filters that were set before the view was created.
        getData(String.valueOf(1));
        refreshLayout = (SmartRefreshLayout) getViewById(R.id.refreshLayout);
        RefreshUtils.getInstance().initRefreSh(refreshLayout, Utils.getContext());
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The counter advances before the request is sent. A failed request steps it back.
                page = page + 1;
                getData(String.valueOf(page));
                // Ends the load-more spinner at once. stopRefresh also ends it when the response
                // comes back.
                refreshLayout.finishLoadmore();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The list is cleared only when a non-empty first page arrives, so the current
                // rows remain on screen during the reload.
                page = 1;
                getData(String.valueOf(page));
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * The page arrives as text, and the callbacks compare it with "1" and with the current counter
     * as strings.
     */
    public void getData(final String page) {
        HashMap<String, String> map = new HashMap<>();
        map.put("course_name", couseName);
        map.put("page", page);
        map.put("xueduan_id", xueduan);
        map.put("xueke_id", xueke);
        map.put("nianji_id", nianji);
        map.put("knowledge_point_id", zhishidian);
        map.put("is_free", leixing);
        map.put("course_type", String.valueOf(1));
        map.put("list_type", "zhibo");
        // The parameter map is passed through sortMapByKey before it is sent to the list endpoint.
        CourseApiEngine.getInstance().getApiService().weiclass_list(ObjectUtils.sortMapByKey(map))
                .compose(RxSchedulers.switchThread())
                .subscribe(new BaseObserver<Result<WeiClassBean>>(Utils.getContext()) {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onSuccess(Result<WeiClassBean> weiClassResult) {
                        List<WeiClassBean.CourseWeiList> course_list = weiClassResult.getData().getCourse_list();
                        // The end of the data is guessed from page size. For example, 4 rows means
                        // no more and disables load-more, while a full page of 10 keeps it on even
                        // if nothing follows.
                        if (course_list.size() < 10) {
                            stopRefresh(true);
                        } else {
                            stopRefresh(false);
                        }
                        if (course_list.size() == 0) {
                            // For an empty response, a later page only shows a message, and page 1
                            // shows the empty view without clearing rows already in the list.
                            if (!page.equals(String.valueOf(1))) {
                                showMsg("没有更多内容了");
                            } else {
                                multipleStatusView.showEmpty();
                            }
                        } else {
                            // A first page replaces the list, and a later page is appended after
                            // the existing rows.
                            if (page.equals(String.valueOf(1))) {
                                list.clear();
                            }
                            multipleStatusView.showContent();
                            list.addAll(course_list);
                            weiClassAdapter.notifyDataSetChanged();
                            weiClassAdapter.setOnItemClickListener(new WeiClassAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, String id) {
                                    ToActivityUtil.toNextActivity(getActivity(), ClassInfoActivity.class, new String[]{"course_id"}, new Object[]{id});
                                }
                            });
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        // The counter rolls back only if it still equals the failed page. For
                        // example, counter 4 and a failed "4" gives 3, but if a refresh already
                        // reset it to 1 it is left alone.
                        if (page.equals(String.valueOf(1))) {
                            multipleStatusView.showEmpty();
                        } else if (page.equals(String.valueOf(LiveLivingFragment.this.page))) {
                            LiveLivingFragment.this.page = LiveLivingFragment.this.page - 1;
                        }
                    }
                });
    }

    /**
     * With true, load-more is marked finished and disabled. With false, it is re-enabled so
     * another page can be requested.
     */
    public void stopRefresh(boolean is) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        refreshLayout.setLoadmoreFinished(is);
        refreshLayout.setEnableLoadmore(!is);
    }
}
