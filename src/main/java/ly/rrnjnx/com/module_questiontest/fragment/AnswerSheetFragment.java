/*
 * Shows the answer sheet as a grid of questions passed in as arguments and lets the user submit
 * the test. Answer changes arrive on the RxBus as a Map of Integer to QuestionListData. Each one
 * updates haveDoCount, which tracks answered indices, and the matching list entry. Tapping a cell
 * asks the host, which must implement KnortViewPageToCall, to move its ViewPager. The submit
 * button hands the list to the presenter, which is built with this fragment as its view and can
 * call back postString, showLoading, showClose, showErrorMsg and SuccessPost. onAttach must run
 * before onCreateViewLazy, which registers the bus subscription that onDestroyViewLazy ends.
 */
package ly.rrnjnx.com.module_questiontest.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.wb.baselib.base.MvpFragment;
import com.wb.baselib.rx.RxBus;
import com.wb.baselib.utils.TimeUtils;
import com.wb.baselib.view.TopBarView;

import java.io.Serializable;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import ly.rrnjnx.com.module_analysis.bean.QuestionListData;
import ly.rrnjnx.com.module_questiontest.R;
import ly.rrnjnx.com.module_questiontest.adapter.ProblemAnswerSheetAdapter;
import ly.rrnjnx.com.module_questiontest.call.KnortViewPageToCall;
import ly.rrnjnx.com.module_questiontest.mvp.contranct.KnortSheetPopuWindowsCantranct;
import ly.rrnjnx.com.module_questiontest.mvp.presenter.KnortSheetPopuWindowPresenter;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 答题卡 Fragment
 */
public class AnswerSheetFragment extends MvpFragment<KnortSheetPopuWindowPresenter> implements View.OnClickListener, KnortSheetPopuWindowsCantranct {

    //已经做过的题号集合
    private HashSet<Integer> haveDoCount;

    //答题卡数据
    private List<QuestionListData> questionList;

    //答题卡展示控件 GridView
    private GridView mGriview;

    //答题卡控件顶部导航
    private TopBarView mTopBatView;

    /**
     * Taken from TimeUtils.getNewTime once per view creation and passed unchanged to postTestData
     * at submission.
     */
    private String report_time;

    //主試卷ID
    private String questId;

    //試卷类型
    private int questType;

    //答题卡适配器
    private ProblemAnswerSheetAdapter mAdapter;

    //上下文
    private Context mContext;

    //根布局
    private View mView;

    //交卷
    private TextView post_test;

    //交卷进度条 dialog
    private Dialog mDialog;

    //UI回调
    private KnortViewPageToCall mCall;

    /**
     * Stream registered on the RxBus for Map.class; subscription holds its subscriber and is ended
     * in onDestroyViewLazy.
     */
    private Observable observable;

    private Subscription subscription;

    public static AnswerSheetFragment newInstance(List<QuestionListData> mQuestionListData, int questTypes, String questIds) {
        Bundle args = new Bundle();
        args.putInt("questType", questTypes);
        args.putString("questId", questIds);
        // This cast throws ClassCastException if the list's runtime class is not Serializable.
        args.putSerializable("questionList", (Serializable) mQuestionListData);
        AnswerSheetFragment contentFragment = new AnswerSheetFragment();
        contentFragment.setArguments(args);
        return contentFragment;
    }

    @Override
    protected KnortSheetPopuWindowPresenter onCreatePresenter() {
        return new KnortSheetPopuWindowPresenter(this);
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.questiontest_answer_sheet);
        Bundle bundle = getArguments();
        report_time = TimeUtils.getNewTime();
        if (bundle != null) {
            questionList = (List<QuestionListData>) bundle.getSerializable("questionList");
            // Defaults to type 1 when the argument is missing.
            questType = bundle.getInt("questType", 1);
            questId = bundle.getString("questId");
        }
        // Starts empty and is filled only by bus events, so answers already present in the passed
        // list do not count as done.
        haveDoCount = new HashSet<>();
        // Every Map posted to the bus arrives here, and the callback reads it as question index to
        // question data.
        observable = RxBus.getDefault().register(Map.class);
        subscription = observable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Map<Integer, QuestionListData>>() {
            @Override
            public void call(Map<Integer, QuestionListData> integerOptionMap) {
                // A null or empty answer removes the index and any other answer adds it. E.g. with
                // 5 questions, posting indices 0 and 3 with answers gives {0, 3}, and posting 3
                // again with "" leaves {0}.
                for (Integer key : integerOptionMap.keySet()) {
                    // An exception on one entry, such as a null value or an index outside
                    // questionList, is caught after haveDoCount may already have changed, and the
                    // loop moves to the next key.
                    try {
                        if (integerOptionMap.get(key).getUser_answer() == null || integerOptionMap.get(key).getUser_answer().equals("")) {
                            haveDoCount.remove(key);
                        } else {
                            haveDoCount.add(key);
                        }
                        questionList.get(key).setUser_answer(integerOptionMap.get(key).getUser_answer());
                        // The grid is refreshed once per key in the posted map.
                        mAdapter.notifyDataSetChanged();
                    } catch (Exception e) {

                    }

                }
            }
        });
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        mGriview = getViewById(R.id.problem_gv);
        mTopBatView = getViewById(R.id.problem_tb);
        mTopBatView.setVisibility(View.GONE);
        mAdapter = new ProblemAnswerSheetAdapter(getActivity());
        // The bus callback writes answers into these same questionList entries and then refreshes
        // this adapter.
        mAdapter.setModuleQuestions(questionList);
        mGriview.setAdapter(mAdapter);
        post_test = getViewById(R.id.post_test);
        setListener();
    }

    @Override
    public void setListener() {
        mGriview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //通知Activity，进行ViewPager更换
                mCall.ToViewPage(position);
                // Runs after the host has been handed the grid position, which serves directly as
                // the page index.
                StyledDialog.dismiss();
            }
        });
        post_test.setOnClickListener(this);
    }

    @Override
    public boolean isLazyFragment() {
        return false;
    }


    public void SetVp(String msg) {

    }

    @Override
    protected void onDestroyViewLazy() {
        // Ends the bus subscription made in onCreateViewLazy, so no updates reach this fragment
        // after its view is destroyed.
        if (!subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        super.onDestroyViewLazy();
    }

    @Override
    public void onClick(View v) {
        // The unanswered count is the list size minus the haveDoCount size. E.g. 10 questions with
        // 7 answered shows 3, and the list is posted only if 确定 is pressed; 取消 does nothing.
        if (questionList.size() - haveDoCount.size() > 0) {
            StyledDialog.buildMdAlert("温馨提示", "您还有" + (questionList.size() - haveDoCount.size()) + "道题未做完，" + "确定交卷吗？", new MyDialogListener() {
                @Override
                public void onFirst() {
                    mPresenter.postData(questionList);
                }

                @Override
                public void onSecond() {

                }
            }).setBtnText("确定", "取消").show();
        } else {
            // With nothing unanswered, the list is posted without asking.
            mPresenter.postData(questionList);
        }
    }

    @Override
    public void showLoading() {
        mDialog = StyledDialog.buildLoading("提交中").setCancelable(true, true).show();
    }

    @Override
    public void showClose() {
        // Guards against calls made before showLoading has created the dialog.
        if (mDialog == null) {
            return;
        }
        mDialog.dismiss();
    }

    @Override
    public void showErrorMsg(String msg) {
        // Closes the loading dialog first, then shows the message in an alert whose single 确定
        // button has an empty handler.
        showClose();
        StyledDialog.buildMdAlert("温馨提示", msg, new MyDialogListener() {
            @Override
            public void onFirst() {

            }

            @Override
            public void onSecond() {

            }
        }).setBtnText("确定", null).show();
    }

    @Override
    public void postString(String s) {
        // Forwards the presenter-supplied string to postTestData together with report_time,
        // questType and questId.
        mPresenter.postTestData(report_time, s, questType, questId);
    }

    @Override
    public void SuccessPost() {
        // The alert cannot be cancelled, so the user must pick. 解析 opens the /questiontest/test
        // route with questId and questType and then finishes the host; 关闭 only finishes it.
        StyledDialog.buildMdAlert("温馨提示", "提交成功, 需要查看解析吗？", new MyDialogListener() {
            @Override
            public void onFirst() {
                ARouter.getInstance().build("/questiontest/test").withString("questId", questId).withInt("questType", questType).navigation();
                mCall.finshActivity();
            }

            @Override
            public void onSecond() {
                mCall.finshActivity();
            }
        }).setBtnText("解析", "关闭").setCancelable(false, false).show();
    }

    @Override
    public void onAttach(Context context) {
        // The host Activity must implement KnortViewPageToCall or this cast throws
        // ClassCastException; it is set before super.onAttach runs.
        mCall = (KnortViewPageToCall) context;
        super.onAttach(context);
    }
}
