/*
 * A paged list screen where a teacher adds test questions to, or removes them from, the paper
 * whose id comes from the pId intent extra. Paging works through the shared page field: refresh,
 * retry and filtering reset it to 1, load-more reuses it, and each successful load appends the
 * results and advances it. The adapter's callback chooses between the presenter's add and delete
 * calls. A success posts two RxBus task events and updates the affected row. Tapping a row
 * serialises the question to JSON and opens the shared analysis route.
 */
package ly.rrnjnx.com.module_task.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.classic.common.MultipleStatusView;
import com.example.module_choose.ChooseTestPopupWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wb.baselib.base.MvpActivity;
import com.wb.baselib.rx.RxBus;
import com.wb.baselib.utils.GsonUtils;
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.view.TopBarView;
import com.wb.rxbus.taskBean.RxTaskBean;

import java.util.ArrayList;
import java.util.List;

import ly.rrnjnx.com.module_task.R;
import ly.rrnjnx.com.module_task.adapter.ChoseQuestionTestAdapter;
import ly.rrnjnx.com.module_task.bean.QuestionListData;
import ly.rrnjnx.com.module_task.call.ChoseQtCall;
import ly.rrnjnx.com.module_task.mvp.contranct.ChoseQuestTestContranct;
import ly.rrnjnx.com.module_task.mvp.presenter.ChoseQuestTestPresenter;

public class ChoseQuestTestActivity extends MvpActivity<ChoseQuestTestPresenter> implements ChoseQuestTestContranct.ChoseQuestTestView {
    private TopBarView stu_tskl_tb;
    private MultipleStatusView multiplestatusview;
    private SmartRefreshLayout refreshLayout;
    private ListView mListView;
    private List<QuestionListData> teachTaskListLists;
    private ChoseQuestionTestAdapter mAdapter;
    private int page = 1;
    /**
     * Paper id from the launching intent; it may be null if the extra was missing, and is passed
     * unchanged to both add and delete requests.
     */
    private String pId;
    @Override
    protected ChoseQuestTestPresenter onCreatePresenter() {
        return new ChoseQuestTestPresenter(this);
    }

    /**
     * true means no more pages: refresh and load-more indicators are stopped, and load-more is
     * marked finished and disabled; false turns load-more back on.
     */
    @Override
    public void isLoadData(boolean b) {
        //是否刷新完毕没有数据
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        refreshLayout.setLoadmoreFinished(b);
        refreshLayout.setEnableLoadmore(!b);
    }

    @Override
    public void SuccessChooseList(List<QuestionListData> questionListBeans) {
        // Only a first-page result replaces the list. Later pages are appended, and page is
        // incremented after each success so the next load-more asks for the following page.
        if (page == 1) {
            teachTaskListLists.clear();
        }
        teachTaskListLists.addAll(questionListBeans);
        mAdapter.notifyDataSetChanged();
        multiplestatusview.showContent();
        page++;
    }

    @Override
    public void SuccessAdd(int postion, boolean is) {
        // Event types 3 and 2 are posted before the row is updated, so subscribers are told of the
        // change whether or not the row is currently visible.
        RxBus.getDefault().post(new RxTaskBean(3));
        RxBus.getDefault().post(new RxTaskBean(2));
        mAdapter.updateItem(postion,mListView,is);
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

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.task_stutask_list_layout);
        stu_tskl_tb = getViewById(R.id.stu_tskl_tb);
        multiplestatusview = getViewById(R.id.multiplestatusview);
        multiplestatusview.showContent();
        // The loading state stays until the presenter reports content, empty, error or no network.
        multiplestatusview.showLoading();
        pId = getIntent().getStringExtra("pId");
        refreshLayout = getViewById(R.id.refreshLayout);
        RefreshUtils.getInstance().initRefreSh(refreshLayout,this);
        mListView = getViewById(R.id.p_lv);
        teachTaskListLists = new ArrayList<>();;
        mAdapter = new ChoseQuestionTestAdapter(teachTaskListLists, this);
        mListView.setAdapter(mAdapter);
        // Initial request for the first page with all four filter strings empty; the literal 1
        // equals the starting value of page.
        mPresenter.getChooseQtList("","","","",1);
    }

    @Override
    protected void setListener() {
        //刷新的监听
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
               // Refresh restarts from page 1 so the next success clears the old rows.
               page = 1;
                mPresenter.getChooseQtList("","","","",page);
            }
        });
        //加载
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {

                // page already holds the next page number, so it is sent as is.
                mPresenter.getChooseQtList("","","","",page);
            }
        });
        //点击布局刷新
        multiplestatusview.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry shows the loading view first, then reloads from page 1.
                ShowLoadView();
                page = 1;
                mPresenter.getChooseQtList("","","","",page);
            }
        });
        mAdapter.setmCall(new ChoseQtCall() {
            @Override
            public void getQuestion(String question_ids,int postion, boolean isAdd) {
                // isAdd chooses between the presenter's add and delete requests. Both receive the
                // paper id, the question ids and the row position, so the result can be applied to
                // that row.
                if (isAdd){
                    mPresenter.userChoseQuestion(pId,question_ids,postion);
                }else {
                    mPresenter.userChoseQuestDelect(pId,question_ids,postion);
                }
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Takes the item from the adapter rather than from the list field; the cast holds
                // because this adapter is built on QuestionListData items.
                QuestionListData questionListBean = (QuestionListData) parent.getItemAtPosition(position);
                // Passes the question as a JSON string. isConmonAnswer is false only when
                // ques_model equals "2", and equals is called on ques_model directly, so a null
                // model throws here.
                ARouter.getInstance().build("/analysis/commonp")
                        .withString("pjson", GsonUtils.GsonToString(questionListBean))
                        .withBoolean("isConmonAnswer", !(questionListBean.getQues_model().equals("2")))
                        .navigation();
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The left action closes the screen; the right action opens the test filter popup at the
        // right edge.
        stu_tskl_tb.showRMore("选题", "筛选", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChooseTestPopupWindow myChoosePopupWindow = new ChooseTestPopupWindow(ChoseQuestTestActivity.this);
                myChoosePopupWindow.showAtLocation(v, Gravity.RIGHT, 0, 0);
                myChoosePopupWindow.setOnItemClickListener(new ChooseTestPopupWindow.OnItemClickListener() {
                    @Override
                    public void onItemClick(String xueduanId, String xuekeId, String nianjiId, String zhishidianId, String nanduId) {
                        //筛选后从第一页重新加载，清空旧列表
                        page = 1;
                        // Unlike the course screen, no loading view is shown before the filtered
                        // request; the old rows stay visible until the new first page replaces
                        // them.
                        mPresenter.getChooseQtList(xueduanId,xuekeId,nianjiId,zhishidianId,page);
                    }
                });
            }
        });
    }
}
