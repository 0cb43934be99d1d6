package ly.rrnjnx.com.module_basic.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.classic.common.MultipleStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wb.baselib.api.exception.ApiException;
import com.wb.baselib.api.exception.BaseObserver;
import com.wb.baselib.base.MvpFragment;
import com.wb.baselib.bean.Result;
import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.ObjectUtils;
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.utils.SharedPrefsUtil;
import com.wb.baselib.utils.ToActivityUtil;
import com.wb.baselib.view.TopBarView;

import java.util.HashMap;

import ly.rrnjnx.com.module_basic.R;
import ly.rrnjnx.com.module_basic.adapter.HomeAdapter;
import ly.rrnjnx.com.module_basic.api.BasicsApiEngine;
import ly.rrnjnx.com.module_basic.bean.IndexBean;
import ly.rrnjnx.com.module_basic.bean.MessageNumBean;
import ly.rrnjnx.com.module_basic.mvp.contract.IndexContranct;
import ly.rrnjnx.com.module_basic.mvp.presenter.IndexPresenter;
import ly.rrnjnx.com.module_basic.ui.NewMessageListActivity;

/**
 * Home tab. It loads home data through the presenter and asks for the unread message count to
 * choose the top bar icon.
 */
public class IndexFragment extends MvpFragment<IndexPresenter> implements IndexContranct.IndexView {

    private ListView mListView;
    private SmartRefreshLayout smartRefreshLayout;
    private MultipleStatusView multipleStatusView;
    private HomeAdapter adapter;
    /**
     * The id sent with the message count request. It is reloaded from shared prefs before
     * requests, with an empty default when nothing is stored.
     */
    private String max_news_id="";

    private TopBarView mTopBar;


    @Override
    protected IndexPresenter onCreatePresenter() {
        return new IndexPresenter(this);
    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.main_index_layout);

        multipleStatusView=getViewById(R.id.multiplestatusview);
        multipleStatusView.showContent();
        // Ends in the loading state, which stays until SuccessData or one of the error callbacks
        // replaces it.
        multipleStatusView.showLoading();

        mListView= getViewById(R.id.p_lv);
        // Lets focusable views inside rows take focus before the row itself does.
        mListView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        mListView.setDivider(null);
        smartRefreshLayout=getViewById(R.id.refreshLayout);
        // Home has pull to refresh only; there is no paging.
        smartRefreshLayout.setEnableLoadmore(false);
        mTopBar = getViewById(R.id.index_tb);

        LinearLayout left_back=(LinearLayout) mTopBar.findViewById(R.id.left_back);
        TextView title=(TextView) mTopBar.findViewById(R.id.title);
        left_back.setVisibility(View.GONE);
        title.setText("示例学堂");
        RefreshUtils.getInstance().initRefreSh(smartRefreshLayout,getActivity());

        mPresenter.getHomeData();
        // Must be read before setListener, because setListener calls getMessageNum, which sends
        // this id.
        max_news_id= SharedPrefsUtil.getValue(getActivity(),"max_news_id","max_news_id","");
        setListener();
    }


    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // Re-read on every resume so the count request sends the latest stored id.
        max_news_id= SharedPrefsUtil.getValue(getActivity(),"max_news_id","max_news_id","");
        getMessageNum();
        // The adapter is null until the first SuccessData.
        if(adapter!=null){
            adapter.resume();
        }

    }


    @Override
    public boolean isLazyFragment() {
        return true;
    }

    @Override
    protected void setListener() {
        super.setListener();
        getMessageNum();
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @SuppressLint("NewApi")
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPresenter.getHomeData();
            }
        });
    }

    /**
     * Sends max_news_id and swaps the top bar icon by the returned news_count. Both icons open
     * NewMessageListActivity.
     */
    public void getMessageNum() {
        HashMap<String, String> map=new HashMap<>();
        map.put("max_news_id",max_news_id);
        BasicsApiEngine.getInstance().getApiService().messageNum(ObjectUtils.sortMapByKey(map))
                .compose(RxSchedulers.switchThread())
                .subscribe(new BaseObserver<Result<MessageNumBean>>(getActivity()) {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onSuccess(Result<MessageNumBean> messageNumBeanResult) {
                        // This is a text comparison with "0". A value such as "00" or " 0" shows
                        // the have-news icon, and a null count or null data throws.
                        String news_count =  messageNumBeanResult.getData().getNews_count();
                        // Unread count decides which message icon the top bar shows
                        if(news_count.equals(String.valueOf(0))){
                            mTopBar.showRNoTMore("示例学堂", R.drawable.newmessage_img, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ToActivityUtil.toNextActivity(getActivity(), NewMessageListActivity.class);
                                }
                            });
                        }else{
                            mTopBar.showRNoTMore("示例学堂", R.drawable.have_news_img, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ToActivityUtil.toNextActivity(getActivity(), NewMessageListActivity.class);
                                }
                            });
                        }

                    }

                    @Override
                    public void onFail(ApiException e) {
                        // On failure only a message is shown, and the top bar keeps its current
                        // icon.
                        showMsg(e.getMessage());
                    }
                });
    }

    @Override
    public void ShowLoadView() {

    }

    @Override
    public void NoNetWork() {

        multipleStatusView.showNoNetwork();
    }

    @Override
    public void NoData() {

        multipleStatusView.showEmpty();
    }

    @Override
    public void ErrorData() {

        multipleStatusView.showError();
    }

    @Override
    public void showErrorMsg(String msg) {
        showMsg(msg);
    }

    @Override
    public void showLoadView(String msg) {
        showLoadDiaLog(msg);
    }

    @Override
    public void closeLoadView() {
        hidLoadDiaLog();
    }

    @Override
    public void SuccessData(IndexBean indexBean) {

        // Every load builds a new adapter over the fresh data, replacing the old one and resetting
        // the list position.
        adapter = new HomeAdapter(getActivity(), indexBean);
        mListView.setAdapter(adapter);
        // Ends the pull spinner. On the first load no refresh is running.
        smartRefreshLayout.finishRefresh();

        multipleStatusView.showContent();
    }

}
