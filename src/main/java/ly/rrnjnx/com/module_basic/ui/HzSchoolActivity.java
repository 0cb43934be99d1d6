/*
 * Lists partner schools in a paged, pull-to-refresh list and opens a school's link when its row is
 * tapped. HzSchoolPresenter fetches the page given by the page counter and answers through the
 * view callbacks. SuccessData appends rows and advances the counter, and isLoadData ends the
 * refresh indicators and switches load-more off once everything is loaded. The remaining callbacks
 * set the MultipleStatusView state or show messages and dialogs. Web links open in an in-app
 * FinestWebView; any other link is handed to the system as a VIEW intent, but only when some
 * installed activity can handle it.
 */
package ly.rrnjnx.com.module_basic.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.classic.common.MultipleStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.thefinestartist.finestwebview.FinestWebView;
import com.wb.baselib.base.MvpActivity;
import com.wb.baselib.utils.PhoneUtils;
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.view.TopBarView;

import java.util.ArrayList;
import java.util.List;

import ly.rrnjnx.com.module_basic.R;
import ly.rrnjnx.com.module_basic.adapter.HzSchoolAdapter;
import ly.rrnjnx.com.module_basic.bean.SubBannerList;
import ly.rrnjnx.com.module_basic.mvp.contract.HzSchoolContranct;
import ly.rrnjnx.com.module_basic.mvp.presenter.HzSchoolPresenter;

public class HzSchoolActivity extends MvpActivity<HzSchoolPresenter> implements HzSchoolContranct.HzSchoolView {
    private TopBarView mTopBarView;
    private SmartRefreshLayout refreshLayout;
    /**
     * Next page to request, starting at 1; refresh resets it and each successful load raises it by
     * one, so retry and load-more both reuse it.
     */
    private int page = 1;
    private MultipleStatusView multiplestatusview;
    private ListView mListView;
    /**
     * Same list instance handed to the adapter, so it is edited in place and followed by
     * notifyDataSetChanged, never replaced.
     */
    private List<SubBannerList> teacherListBeanList;
    private HzSchoolAdapter mAdapter;

    @Override
    protected HzSchoolPresenter onCreatePresenter() {
        return new HzSchoolPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_attention);
        multiplestatusview = (MultipleStatusView)getViewById(R.id.multiplestatusview);
        multiplestatusview.showContent();
        // Calling showLoading after showContent leaves the loading state visible until the
        // presenter's first callback.
        multiplestatusview.showLoading();
        mTopBarView = (TopBarView)getViewById(R.id.attention_topBar);
        refreshLayout = (SmartRefreshLayout) getViewById(R.id.refreshLayout);
        mListView = (ListView)getViewById(R.id.p_lv);
        RefreshUtils.getInstance().initRefreSh(refreshLayout, this);
        teacherListBeanList = new ArrayList<>();
        mAdapter = new HzSchoolAdapter(teacherListBeanList, this);
        mListView.setAdapter(mAdapter);
        mPresenter.getSchool(page);
    }

    @Override
    protected void setListener() {
        multiplestatusview.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry requests the current page again, since a failed load never advanced the
                // counter.
                mPresenter.getSchool(page);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                mPresenter.getSchool(page);
            }
        });

       refreshLayout.setOnRefreshListener(new OnRefreshListener() {
           @Override
           public void onRefresh(RefreshLayout refreshlayout) {
               // Resetting first makes SuccessData clear the old rows when page 1 returns.
               page = 1;
               mPresenter.getSchool(page);
           }
       });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SubBannerList trainIntroduceListBean = (SubBannerList) parent.getItemAtPosition(position);
                String url = trainIntroduceListBean.getLink_url();
                if (url.contains("http://") || url.contains("https://")){
                    // The viewer takes its title from the loaded page, runs JavaScript, hides the
                    // URL and menu icon, and uses a 3 dp progress bar converted to pixels for this
                    // screen.
                    new FinestWebView.Builder(HzSchoolActivity.this)
                            .titleDefault("正在加载...")
                            .updateTitleFromHtml(true)
                            // scroll | enterAlways
                            .toolbarScrollFlags(5)
                            .iconDefaultColorRes(R.color.white)
                            .showIconMenu(false)
                            .titleSizeRes(R.dimen.title2)
                            .webViewJavaScriptEnabled(true)
                            .progressBarHeight(PhoneUtils.dip2px(HzSchoolActivity.this, 3))
                            .progressBarColorRes(R.color.white)
                            .titleColorRes(R.color.white)
                            .toolbarColorRes(R.color.main_bg)
                            .statusBarColorRes(R.color.main_bg)
                            .backPressToClose(false)
                            .setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out,R.anim.slide_left_in,R.anim.slide_right_out)
                            .showUrl(false)
                            .show(url);
                }else {
                    goS(url);
                }
            }
        });
    }

    /**
     * Opens a non-web link through the system, using the same intent that is checked for handlers.
     */
    private void goS(String uil){
        PackageManager packageManager = getPackageManager();
        Intent intent= new Intent("android.intent.action.VIEW",Uri.parse(uil));
        // Asking the package manager first means a link no installed app can open is silently
        // ignored instead of making startActivity throw ActivityNotFoundException.
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 0);
        boolean isIntentSafe =  !list.isEmpty();
        if (isIntentSafe){
            startActivity(intent);
        }
    }
    @Override
    protected void processLogic(Bundle savedInstanceState) {
        mTopBarView.showLBackATitle(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }, "合作院校");
    }
    @Override
    public void isLoadData(boolean is) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        // true marks the list as complete and disables load-more; false turns it back on.
        refreshLayout.setLoadmoreFinished(is);
        refreshLayout.setEnableLoadmore(!is);
    }

    @Override
    public void SuccessData(List<SubBannerList> teacherListBeanLists) {
        // Trace: a refresh sets page to 1, so this clears old rows, adds the new ones and makes
        // page 2; the next load-more then fetches page 2 and appends it.
        if (page == 1) {
            teacherListBeanList.clear();
        }
        teacherListBeanList.addAll(teacherListBeanLists);
        mAdapter.notifyDataSetChanged();
        multiplestatusview.showContent();
        page++;
    }

    @Override
    public void ShowLoadView() {
        multiplestatusview.showLoading();
    }

    @Override
    public void NoNetWork() {
        multiplestatusview.showNoNetwork();
    }

    @Override
    public void NoData() {
        multiplestatusview.showEmpty();
    }

    @Override
    public void ErrorData() {
        multiplestatusview.showError();
    }

    @Override
    public void showErrorMsg(String msg) {
        showToast(msg);
    }

    @Override
    public void showLoadView(String msg) {
        showLoadDiaLog(msg);
    }

    @Override
    public void closeLoadView() {
        hidLoadDiaLog();
    }
}
