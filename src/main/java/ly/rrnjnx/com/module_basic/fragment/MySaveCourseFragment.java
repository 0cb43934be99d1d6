/*
 * Loads pages of SaveCourseData through getSaveCourseList and shows them in a ListView inside a
 * SmartRefreshLayout. The page field and the accumulated list are shared state. Pull-to-refresh,
 * the retry button and a successful CancelSaveCourse each reset page to 1, clear the list and
 * refetch, while load-more increments page and appends. Each response calls stopRefresh to decide
 * whether load-more stays enabled. The adapter is created on the first non-empty page and only
 * notified after that.
 */
package ly.rrnjnx.com.module_basic.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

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
import ly.rrnjnx.com.module_basic.adapter.MyAttentionAdapter;
import ly.rrnjnx.com.module_basic.adapter.MySaveCourseAdapter;
import ly.rrnjnx.com.module_basic.api.BasicsApiEngine;
import ly.rrnjnx.com.module_basic.bean.SaveCourseBean;
import ly.rrnjnx.com.module_basic.bean.SaveCourseData;

public class MySaveCourseFragment extends LazyFragment {

    private MultipleStatusView multipleStatusView;
    /**
     * Holds every page fetched since the last reset. It must be cleared whenever page returns to
     * 1, or entries would repeat.
     */
    private List<SaveCourseData> list=new ArrayList<>();
    private ListView listView;
    private SmartRefreshLayout refreshLayout;
    /**
     * Next page to request, starting at 1; load-more advances it and onFail sets it back.
     */
    private int page=1;
    @Override
    public boolean isLazyFragment() {
        return true;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.my_save_course_fragment);
        multipleStatusView= getViewById(R.id.multiplestatusview);
        multipleStatusView.showContent();
        // Loading replaces the content view until the first response switches to content or empty.
        multipleStatusView.showLoading();
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry starts over from page 1 with an empty list, so the reloaded first page is
                // not appended after stale entries.
                multipleStatusView.showLoading();
                list.clear();
                page=1;
                getMySaveCourseList(page);
            }
        });

        listView=getViewById(R.id.p_lv);
        getMySaveCourseList(page);
        refreshLayout=getViewById(R.id.refreshLayout);
        RefreshUtils.getInstance().initRefreSh(refreshLayout, Utils.getContext());
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Advanced before the request; a failed request steps it back.
                page++;
                getMySaveCourseList(page);
                // The indicator closes as soon as the request is issued; stopRefresh closes both
                // indicators again when a response succeeds.
                refreshLayout.finishLoadmore();


            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page=1;
                list.clear();
                getMySaveCourseList(page);
                refreshLayout.finishRefresh();

            }
        });

    }

    /**
     * The parameter shadows the field, so the callbacks below see the page that was requested, not
     * the field's current value.
     */
    public void getMySaveCourseList(int page){

        HashMap<String, String> map=new HashMap<>();
        map.put("page", String.valueOf(page));

        BasicsApiEngine.getInstance().getApiService().getSaveCourseList(ObjectUtils.sortMapByKey(map))
                .compose(RxSchedulers.switchThread())
                .subscribe(new BaseObserver<Result<SaveCourseBean>>(Utils.getContext()) {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onSuccess(Result<SaveCourseBean> saveCourseBeanResult) {

                        List<SaveCourseData> course_list = saveCourseBeanResult.getData().getCourse_list();
                        // A short page means there is nothing left to load
                        if(course_list.size()<10){
                            // For example, 7 items pass true and turn load-more off; exactly 10
                            // pass false, so a later load-more may return 0 items.
                            stopRefresh(true);
                        }else{
                            stopRefresh(false);
                        }

                        // An empty later page only shows a message and keeps what is listed; an
                        // empty first page shows the empty state.
                        if(course_list.size()==0){
                            if(page!=1){
                                showMsg("没有更多内容了");
                            }else{
                                multipleStatusView.showEmpty();
                            }
                        }else{
                            multipleStatusView.showContent();
                            list.addAll(course_list);
                            // The adapter over the whole accumulated list is set once and then notified.
                            if(listView.getAdapter() instanceof MySaveCourseAdapter){
                                ((MySaveCourseAdapter) listView.getAdapter()).notifyDataSetChanged();
                                return;
                            }
                            // On the first non-empty response, the adapter is built over the
                            // shared list and the cancel callback is wired once.
                            MySaveCourseAdapter mySaveCourseAdapter =new MySaveCourseAdapter(list,getActivity());
                            listView.setAdapter(mySaveCourseAdapter);
                            mySaveCourseAdapter.setOnBtnClickListener(new MyAttentionAdapter.OnBtnClickListener() {
                                @Override
                                public void onItemClick(int postion, String id) {
                                    CancelCourse(id);
                                }
                            });
                        }

                    }

                    @Override
                    public void onFail(ApiException e) {
                        showMsg(e.getMessage());
                        // The empty view replaces the content only when the first page failed.
                        if(page==1){
                            multipleStatusView.showEmpty();
                        }else{
                            // A failed request for page 3 sets the field back to 2, so the next
                            // load-more asks for page 3 again.
                            MySaveCourseFragment.this.page=page-1;
                        }
                    }
                });
    }

    /**
     * On success, reloads from page 1 so the list is rebuilt from the server; on failure, only the
     * error message is shown and the list stays as it was.
     */
    private void CancelCourse(String course_id){
        HashMap<String, String> map=new HashMap<>();
        map.put("course_id",course_id);
        BasicsApiEngine.getInstance().getApiService().CancelSaveCourse(ObjectUtils.sortMapByKey(map))
                .compose(RxSchedulers.switchThread())
                .subscribe(new BaseObserver<Result>(Utils.getContext()) {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onSuccess(Result saveCourseBeanResult) {
                        showMsg("取消成功");
                        page=1;
                        list.clear();
                        getMySaveCourseList(page);
                    }

                    @Override
                    public void onFail(ApiException e) {
                        showMsg(e.getMessage());
                    }
                });
    }

    /**
     * Ends both indicators. true marks load-more finished and disables it; false re-enables it, so
     * a full page turns load-more back on after an earlier short page.
     */
    public void stopRefresh(boolean is){
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        refreshLayout.setLoadmoreFinished(is);
        refreshLayout.setEnableLoadmore(!is);

    }
}
