/*
 * Fetches the teacher's withdrawals one page at a time. Each IncomeListBean is turned into a
 * two-key row map, and the row is appended to the rows list that backs a SimpleAdapter using the
 * platform's two-line item layout. The adapter is built once, over the empty rows, before any
 * request, so each reply only adds rows and notifies. Paging follows the same scheme as the
 * earnings list: the first load, retry and refresh clear the rows and ask for page 1. Load-more
 * raises the page field, and a failed load-more lowers it again.
 */
package ly.rrnjnx.com.module_basic.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;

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
import java.util.Map;

import ly.rrnjnx.com.module_basic.R;
import ly.rrnjnx.com.module_basic.api.BasicsApiEngine;
import ly.rrnjnx.com.module_basic.bean.TeacherIncomeBean;

/**
 * 我的提现: the teacher's withdrawals (amount in 学豆 and time), page by page, with pull-to-refresh
 * and load-more. The rows hold every page loaded so far.
 */
public class TeacherIncomeFragment extends LazyFragment {
    /**
     * Each map holds the display strings of one withdrawal under the keys "price" and "time".
     */
    private List<Map<String, String>> rows = new ArrayList<>();
    private ListView listView;
    private SimpleAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private MultipleStatusView multipleStatusView;
    /**
     * 1-based, the page the newest request asked for.
     */
    private int page = 1;

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.main_teacher_wallet_fragment);
        multipleStatusView = (MultipleStatusView) getViewById(R.id.multiplestatusview);
        multipleStatusView.showLoading();
        // Retry clears the rows before asking for page 1 again, so old rows don't stay in front of
        // the new ones.
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                multipleStatusView.showLoading();
                rows.clear();
                page = 1;
                getIncomeData(page);
            }
        });
        listView = (ListView) getViewById(R.id.p_lv);
        // Key "price" goes to text1 and "time" to text2; these keys must match the ones onSuccess
        // puts into each row, or the row shows blank text.
        adapter = new SimpleAdapter(getActivity(), rows, android.R.layout.simple_list_item_2,
                new String[]{"price", "time"}, new int[]{android.R.id.text1, android.R.id.text2});
        listView.setAdapter(adapter);
        refreshLayout = (SmartRefreshLayout) getViewById(R.id.refreshLayout);
        RefreshUtils.getInstance().initRefreSh(refreshLayout, Utils.getContext());
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is raised before the request; onFail lowers it again if this page
                // fails.
                page += 1;
                getIncomeData(page);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                rows.clear();
                page = 1;
                getIncomeData(page);
            }
        });
        getIncomeData(page);
    }

    /**
     * The final page parameter is captured by the observer, so onFail compares and rolls back
     * against the page this request asked for, not the field's later value.
     */
    public void getIncomeData(final int page) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("page", String.valueOf(page));
        BasicsApiEngine.getInstance().getApiService().teahcerIncomeList(ObjectUtils.sortMapByKey(map))
                .compose(RxSchedulers.<Result<TeacherIncomeBean>>switchThread())
                .subscribe(new BaseObserver<Result<TeacherIncomeBean>>(Utils.getContext()) {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onSuccess(Result<TeacherIncomeBean> result) {
                        List<TeacherIncomeBean.IncomeListBean> income_list = result.getData().getIncome_list();
                        // Fewer than 10 items is the last page.
                        stopRefresh(income_list.size() < 10);
                        // An empty first page shows the empty state; an empty later page only
                        // toasts "no more", and the rows already shown stay.
                        if (income_list.size() == 0) {
                            if (page != 1) {
                                showMsg("没有更多内容了");
                            } else {
                                multipleStatusView.showEmpty();
                            }
                        } else {
                            multipleStatusView.showContent();
                            for (TeacherIncomeBean.IncomeListBean bean : income_list) {
                                Map<String, String> row = new HashMap<>();
                                // A price of 50 gives the row text 提现50学豆; the time is shown as
                                // the server sent it.
                                row.put("price", "提现" + bean.getIncome_price() + "学豆");
                                row.put("time", bean.getCreate_time());
                                rows.add(row);
                            }
                            // One notify is sent after the whole page is added, not one per row.
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        // Load-more is turned back on, so the failed page can be pulled again.
                        stopRefresh(false);
                        // A failed first page shows the error view with retry. On a later page the
                        // field steps back: 3 fails and the field returns to 2, so the next pull
                        // asks for 3 again.
                        if (page == 1) {
                            multipleStatusView.showError();
                        } else {
                            TeacherIncomeFragment.this.page = page - 1;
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
