/*
 * Shows a paged list of courses, filtered by request fields, in a ListView inside a
 * SmartRefreshLayout and a MultipleStatusView. The filter strings and the page counter live in
 * fields. Setters, the retry button, pull-to-refresh and load-more change them, and getData reads
 * them each time it builds a request map. The response handler clears the shared list for page 1
 * or appends to it, refreshes the adapter, and uses the batch size to turn load-more on or off. On
 * failure it shows the empty view for page 1 or steps the page counter back.
 */
package com.example.module_course.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.classic.common.MultipleStatusView;
import com.example.module_course.Adapter.TaoClassAdapter;
import com.example.module_course.api.CourseApiEngine;
import com.example.module_course.bean.WeiClassBean;
import com.example.module_course.ui.TaoInfoActivity;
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

public class TaoFragment extends LazyFragment {
    private SmartRefreshLayout refreshLayout;
    private ListView listView;

    //默认第一页
    private int page = 1;

    /**
     * The adapter is built over this instance. getData clears it for page 1 and appends to it for
     * every later page.
     */
    private List<WeiClassBean.CourseWeiList> list = new ArrayList<>();
    private TaoClassAdapter taoClassAdapter;
    /**
     * These filter values go out with every request. Empty string is the default and is what retry
     * resets them to. getData reads them at call time, so a setter only takes effect on the next
     * request.
     */
    private String xueduan = "";
    private String xueke = "";
    private String nianji = "";
    private String zhishidian = "";
    private String leixing = "";
    private String courseName="";

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    /**
     * Only sets the counter and makes no request. The next load-more adds one to this value before
     * asking for it.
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

    //加载
    private MultipleStatusView multipleStatusView;

    /**
     * Returns false, while WeiFragment returns true.
     */
    @Override
    public boolean isLazyFragment() {
        return false;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.public_mu_resh_listview);
        // The status view is switched to loading right after content. It stays in loading until
        // the first response turns it into content or empty.
        multipleStatusView = getViewById(R.id.multiplestatusview);
        // 默认显示Content视图
        multipleStatusView.showContent();
        // 显示加载中视图
        multipleStatusView.showLoading();
        // 点击重试时清空筛选条件并重新加载
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry drops every filter, including courseName, and reloads from page 1.
                multipleStatusView.showLoading();
                list.clear();
                xueduan = "";
                xueke = "";
                nianji = "";
                zhishidian = "";
                courseName="";
                leixing = "";
                page = 1;
                getData(String.valueOf(page));
            }
        });
        listView = getViewById(R.id.p_lv);
        taoClassAdapter = new com.example.module_course.Adapter.TaoClassAdapter(list);
        listView.setAdapter(taoClassAdapter);
        // Loads page 1 with the current filter values as soon as the views are built.
        getData(String.valueOf(1));

        refreshLayout = getViewById(R.id.refreshLayout);
        RefreshUtils.getInstance().initRefreSh(refreshLayout, Utils.getContext());
        // Load-more increments the page before requesting it. If that request fails, onFail steps
        // the counter back so the same page is asked for next time.
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                //加一页
                page += 1;
                getData(String.valueOf(page));
                refreshLayout.finishLoadmore();
            }
        });
        // Pull-to-refresh resets only the page and keeps the current filters, unlike the retry
        // button.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getData(String.valueOf(page));
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * The parameter is the requested page as a string. The callbacks compare it with "1" to tell a
     * first load from an appended one, and with the page field to undo a failed load-more.
     */
    public void getData(final String page) {
        HashMap<String, String> map = new HashMap<>();
        map.put("course_name", courseName);
        map.put("page", page);
        map.put("xueduan_id", xueduan);
        map.put("xueke_id", xueke);
        map.put("nianji_id", nianji);
        map.put("knowledge_point_id", zhishidian);
        map.put("is_free", leixing);
        // Every request from this fragment sends course_type 3. WeiFragment builds the same map
        // with 2.
        map.put("course_type", String.valueOf(3));
        CourseApiEngine.getInstance().getApiService().weiclass_list(ObjectUtils.sortMapByKey(map)).compose(RxSchedulers.<Result<WeiClassBean>>switchThread())
                .subscribe(new BaseObserver<Result<WeiClassBean>>(Utils.getContext()) {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onSuccess(Result<WeiClassBean> weiClassResult) {
                        // Fewer than 10 items counts as the last page. A batch of 7 calls
                        // stopRefresh(true) and turns load-more off. A batch of exactly 10 leaves
                        // it on, so the next page may still come back empty.
                        List<WeiClassBean.CourseWeiList> course_list = weiClassResult.getData().getCourse_list();
                        if (course_list.size() < 10) {
                            stopRefresh(true);
                        } else {
                            stopRefresh(false);
                        }
                        // An empty batch on page 1 shows the empty view. On a later page the list
                        // is kept and only a message is shown.
                        if (course_list.size() == 0) {
                            if (!page.equals(String.valueOf(1))) {
                                showMsg("没有更多内容了");
                            } else {
                                multipleStatusView.showEmpty();
                            }
                        } else {
                            //清空数据
                            if (page.equals(String.valueOf(1))) {
                                // Page 1 replaces the old items, so a refresh or retry drops stale
                                // rows. Later pages are appended.
                                list.clear();
                            }
                            multipleStatusView.showContent();
                            list.addAll(course_list);
                            taoClassAdapter.notifyDataSetChanged();
                            // The listener is set again on each non-empty response. It opens
                            // TaoInfoActivity, passing id, name, price and pic under keys of the
                            // same names.
                            taoClassAdapter.setOnItemClickListener(new TaoClassAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, String id, String name, String price, String pic) {
                                    ToActivityUtil.toNextActivity(getActivity(), TaoInfoActivity.class, new String[]{"id", "name", "price", "pic"}, new Object[]{id, name, price, pic});
                                }
                            });

                        }

                    }

                    @Override
                    public void onFail(ApiException e) {
                        // A failed page-1 load shows the empty view. For a later page, the counter
                        // goes back by one only if the field still equals the failed page. With
                        // the field at 3 and request "3" failing, it becomes 2, so the next
                        // load-more asks for 3 again. If the field has moved since, it is left
                        // alone.
                        if (page.equals(String.valueOf(1))) {
                            multipleStatusView.showEmpty();
                        } else if (page.equals(String.valueOf(TaoFragment.this.page))) {
                            TaoFragment.this.page = TaoFragment.this.page - 1;
                        }
                    }
                });

    }

    /**
     * 控制刷新与加载
     *
     * @param is
     */
    public void stopRefresh(boolean is) {
        // Ends both indicators first. When is is true, it marks loading finished and disables
        // load-more. When false, it enables load-more again, so a refresh after the last page
        // turns it back on.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        //true 没有更多数据了
        //false 还有
        refreshLayout.setLoadmoreFinished(is);
        //true 开启
        //false 关闭
        refreshLayout.setEnableLoadmore(!is);
    }
}
