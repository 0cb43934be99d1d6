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
import ly.rrnjnx.com.module_basic.adapter.MySaveTestAdapter;
import ly.rrnjnx.com.module_basic.api.BasicsApiEngine;
import ly.rrnjnx.com.module_basic.bean.SaveTestBean;

public class MySaveTestFragment extends LazyFragment {

    private MultipleStatusView multipleStatusView;
    private ListView listView;
    private SmartRefreshLayout refreshLayout;
    private List<SaveTestBean.CollectInfoBean> list=new ArrayList<>();
    private int page=1;

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.my_save_course_fragment);
        multipleStatusView = getViewById(R.id.multiplestatusview);
        multipleStatusView.showContent();
        multipleStatusView.showLoading();
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                multipleStatusView.showLoading();
                page=1;list.clear();
                getMySaveTestList(page);
            }
        });

        listView=getViewById(R.id.p_lv);
        refreshLayout=getViewById(R.id.refreshLayout);
        RefreshUtils.getInstance().initRefreSh(refreshLayout, Utils.getContext());

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                page++;
                getMySaveTestList(page);
                refreshLayout.finishLoadmore();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page=1;list.clear();
                getMySaveTestList(page);
                refreshLayout.finishRefresh();
            }
        });
        getMySaveTestList(page);
    }

    public void getMySaveTestList(final int page){
        HashMap<String, String> map = new HashMap<>();
        map.put("page",String.valueOf(page));
        BasicsApiEngine.getInstance().getApiService()
                .getSaveTestList(ObjectUtils.sortMapByKey(map))
                .compose(RxSchedulers.switchThread()).subscribe(new BaseObserver<Result<SaveTestBean>>(Utils.getContext()) {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onSuccess(Result<SaveTestBean> saveCourseBeanResult) {
                List<SaveTestBean.CollectInfoBean> collect_info = saveCourseBeanResult.getData().getCollect_info();

                if (collect_info.size()<10){
                    //没有更多
                    stopRefresh(true);
                }else {
                    stopRefresh(false);
                }
                if (collect_info.size()==0){
                    if (page!=1) {
                        showMsg("没有更多内容了");
                    }else {
                        multipleStatusView.showEmpty();
                    }
                }else {
                    multipleStatusView.showContent();
                    list.addAll(collect_info);
                    if (listView.getAdapter() instanceof MySaveTestAdapter) {
                        ((MySaveTestAdapter) listView.getAdapter()).notifyDataSetChanged();
                        return;
                    }

                    MySaveTestAdapter mySaveTestAdapter = new MySaveTestAdapter(list, getActivity());
                    listView.setAdapter(mySaveTestAdapter);

                    mySaveTestAdapter.setOnBtnClickListener(new MySaveTestAdapter.OnBtnClickListener() {
                        @Override
                        public void onItemClick(int postion, String id) {
                            CancelQuest(id);
                        }
                    });
                }
            }

            @Override
            public void onFail(ApiException e) {
                if (list.isEmpty()) {
                    multipleStatusView.showEmpty();
                }
                if (page != 1) {
                    MySaveTestFragment.this.page = page - 1;
                }
                showMsg(e.getMessage());
            }
        });
    }

    private void CancelQuest(String id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("question_id",id);
        map.put("status", "0");
        BasicsApiEngine.getInstance().getApiService()
                .collecttest(ObjectUtils.sortMapByKey(map))
                .compose(RxSchedulers.switchThread()).subscribe(new BaseObserver<Result>(Utils.getContext()) {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onSuccess(Result result) {
                page=1;list.clear();
                getMySaveTestList(page);
            }

            @Override
            public void onFail(ApiException e) {
                showMsg(e.getMessage());
            }
        });
    }

    public void stopRefresh(boolean is){
        refreshLayout.finishRefresh();//下啦刷新成功
        refreshLayout.finishLoadmore();//上啦成功
        refreshLayout.setLoadmoreFinished(is);//是否加载更多
        refreshLayout.setEnableLoadmore(!is);
    }
}
