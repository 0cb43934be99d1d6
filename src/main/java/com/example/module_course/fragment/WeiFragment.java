/*
 * Shows a paged list of courses that can be narrowed through a MyChoosePopupWindow filter panel.
 * The filter fields and the page counter are changed by the popup, the retry button,
 * pull-to-refresh and load-more, and getData reads them at call time to build the request. Its
 * handler clears the shared list for page 1 or appends to it, updates the adapter, and keeps
 * load-more enabled only while batches of 10 or more arrive. A failed page-1 load shows the empty
 * view, and a failed later page steps the counter back. Unlike TaoFragment, pull-to-refresh here
 * also clears every filter.
 */
package com.example.module_course.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;

import com.classic.common.MultipleStatusView;
import com.example.module_course.Adapter.WeiClassAdapter;
import com.example.module_course.api.CourseApiEngine;
import com.example.module_course.bean.WeiClassBean;
import com.example.module_course.ui.ClassInfoActivity;
import com.example.module_course.utils.MyChoosePopupWindow;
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

public class WeiFragment extends LazyFragment {
    private MultipleStatusView multipleStatusView;
    private SmartRefreshLayout refreshLayout;
    private int page = 1;
    /**
     * The adapter is built over this instance. getData clears it for page 1 and appends later
     * pages to it.
     */
    private List<WeiClassBean.CourseWeiList> list = new ArrayList<>();
    private WeiClassAdapter weiClassAdapter;
    private ListView listView;
    /**
     * Filter values sent with every request. They default to empty and are reset to empty by retry
     * and by pull-to-refresh, and the popup replaces all of them at once.
     */
    private String xueduan = "";
    private String xueke = "";
    private String nianji = "";
    private String zhishidian = "";
    private String leixing = "";
    private String courseName="";
    /**
     * Holds the most recent batch from onSuccess. Only that handler reads it.
     */
    private List<WeiClassBean.CourseWeiList> course_list;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getXueduan() {
        return xueduan;
    }

    public void setXueduan(String xueduan) {
        this.xueduan = xueduan;
    }

    public String getXueke() {
        return xueke;
    }

    public void setXueke(String xueke) {
        this.xueke = xueke;
    }

    public String getNianji() {
        return nianji;
    }

    public void setNianji(String nianji) {
        this.nianji = nianji;
    }

    public String getZhishidian() {
        return zhishidian;
    }

    public void setZhishidian(String zhishidian) {
        this.zhishidian = zhishidian;
    }

    public String getLeixing() {
        return leixing;
    }

    public void setLeixing(String leixing) {
        this.leixing = leixing;
    }

    public List<WeiClassBean.CourseWeiList> getList() {
        return list;
    }

    /**
     * Swaps the list field and notifies weiClassAdapter. weiClassAdapter is assigned in
     * onCreateViewLazy, so this may only be called after the view is created.
     */
    public void setList(List<WeiClassBean.CourseWeiList> list) {
        this.list = list;
        weiClassAdapter.notifyDataSetChanged();
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    /**
     * Returns true, while TaoFragment returns false.
     */
    @Override
    public boolean isLazyFragment() {
        return true;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.public_mu_resh_listview);
        // Loading is shown right after content and stays until the first response switches to
        // content or empty.
        multipleStatusView = getViewById(R.id.multiplestatusview);
        // 默认显示Content视图
        multipleStatusView.showContent();

        // 显示加载中视图
        multipleStatusView.showLoading();
        // 点击重试时清空筛选条件并重新加载
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry drops every filter and the loaded items and starts again from page 1.
                multipleStatusView.showLoading();
                list.clear();
                xueduan = "";
                xueke = "";
                nianji = "";
                zhishidian = "";
                leixing = "";
                courseName="";
                page = 1;
                getData(String.valueOf(page));
            }
        });
        listView = getViewById(R.id.p_lv);
        refreshLayout = getViewById(R.id.refreshLayout);
        weiClassAdapter = new WeiClassAdapter(list);
        listView.setAdapter(weiClassAdapter);
        // Requests page 1 with the current filters once the list and adapter are set up.
        getData(String.valueOf(1));
        RefreshUtils.getInstance().initRefreSh(refreshLayout, Utils.getContext());
        // Load-more increments the page before requesting it. onFail undoes the increment if that
        // page fails and the counter has not moved since.
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                //加一页
                page += 1;
                getData(String.valueOf(page));
                refreshLayout.finishLoadmore();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                // Refresh here clears all six filters as well as the page. Pulling down after
                // using the filter panel therefore returns to the unfiltered list.
                xueduan = "";
                xueke = "";
                nianji = "";
                zhishidian = "";
                leixing = "";
                courseName="";
                page = 1;
                getData(String.valueOf(page));
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * 显示二级筛选
     */
    public void displayDialog() {
        // A new popup is built on each call and anchored at the right edge of the activity's
        // drawer_layout view. The hosting activity must contain that id.
        MyChoosePopupWindow myPopupWindow = new MyChoosePopupWindow(getActivity());
        //设置弹出的位置
        myPopupWindow.showAtLocation((View) getActivity().findViewById(R.id.drawer_layout), Gravity.RIGHT, 0, 0);
        //设置点击监听
        myPopupWindow.setOnItemClickListener(new MyChoosePopupWindow.OnItemClickListener() {
            /**
             *
             * @param coursename     课名
             * @param xueduanId      学段
             * @param xuekeId        学科
             * @param nianjiId       年级
             * @param zhishidianId   知识点
             * @param leixingId      类型
             */
            @Override
            public void onItemClick(String coursename,String xueduanId, String xuekeId, String nianjiId, String zhishidianId, String leixingId) {
                showMsg(leixingId);
                //初始化第一页
                list.clear();
                // The list is emptied and the adapter notified at once, so old rows disappear
                // before the response arrives. The six picked values then replace the filters, and
                // page 1 is requested.
                weiClassAdapter.notifyDataSetChanged();
                page = 1;
                xueduan = xueduanId;
                xueke = xuekeId;
                nianji = nianjiId;
                zhishidian = zhishidianId;
                leixing = leixingId;
                courseName=coursename;
                getData(String.valueOf(page));
            }
        });
    }

    /**
     * The parameter is the requested page as a string. The callbacks compare it with "1" and with
     * the page field to choose between replacing, appending and rolling back.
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
        // Every request from this fragment sends course_type 2. TaoFragment sends 3 in the same
        // map.
        map.put("course_type", String.valueOf(2));
        CourseApiEngine.getInstance().getApiService().weiclass_list(ObjectUtils.sortMapByKey(map)).compose(RxSchedulers.<Result<WeiClassBean>>switchThread())
                .subscribe(new BaseObserver<Result<WeiClassBean>>(Utils.getContext()) {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onSuccess(Result<WeiClassBean> weiClassResult) {
                         // Fewer than 10 items counts as the last page. A batch of 4 turns
                         // load-more off through stopRefresh(true). A batch of 10 keeps it on, so
                         // the next page may still come back empty.
                         course_list = weiClassResult.getData().getCourse_list();
                        if (course_list.size() < 10) {
                            //true 没有更多数据了
                            stopRefresh(true);

                        } else {
                            //false 还有
                            stopRefresh(false);
                        }
                        // An empty batch shows the empty view only for page 1. On a later page the
                        // existing rows stay and a message is shown instead.
                        if (course_list.size() == 0) {
                            if (!page.equals(String.valueOf(1))) {
                                showMsg("没有更多内容了");
                            } else {
                                multipleStatusView.showEmpty();
                            }
                        } else {
                            //清空数据
                            if (page.equals(String.valueOf(1))) {
                                // Page 1 replaces the old items, so a refresh, retry or new filter
                                // choice drops stale rows. Later pages are appended.
                                list.clear();
                            }
                            multipleStatusView.showContent();
                            list.addAll(course_list);
                            weiClassAdapter.notifyDataSetChanged();
                            // Set again on each non-empty response. It opens ClassInfoActivity
                            // with only the item id, passed under the key course_id.
                            weiClassAdapter.setOnItemClickListener(new WeiClassAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, String id) {
                                    ToActivityUtil.toNextActivity(getActivity(), ClassInfoActivity.class,new String[]{"course_id"},new Object[]{id});
                                }
                            });

                        }

                    }

                    @Override
                    public void onFail(ApiException e) {
                        // A failed page-1 load shows the empty view. For a later page the counter
                        // drops by one only if it still equals the failed page. With the field at
                        // 4 and request "4" failing, it becomes 3, so the next load-more retries
                        // 4.
                        if (page.equals(String.valueOf(1))) {
                            multipleStatusView.showEmpty();
                        } else if (page.equals(String.valueOf(WeiFragment.this.page))) {
                            WeiFragment.this.page = WeiFragment.this.page - 1;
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
        // load-more. When false, it enables load-more again, so a later full batch turns it back
        // on.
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
