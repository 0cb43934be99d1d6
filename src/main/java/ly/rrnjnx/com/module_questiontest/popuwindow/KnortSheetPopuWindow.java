/*
 * Shows the questions as a full-screen grid over a dimmed background and sends its actions to the
 * hosting screen or to a presenter. Tapping a cell asks the host to turn to that page and closes
 * the sheet. Submitting goes through postTest, which asks for confirmation while questions remain
 * undone and then hands the list to the presenter. The presenter answers through the contract
 * methods: loading, errors, a string for postString to send on, and success, which offers the
 * analysis page and then asks the host to finish.
 */
package ly.rrnjnx.com.module_questiontest.popuwindow;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.wb.baselib.utils.PhoneUtils;
import com.wb.baselib.view.TopBarView;

import java.util.List;

import ly.rrnjnx.com.module_analysis.bean.QuestionListData;
import ly.rrnjnx.com.module_questiontest.R;
import ly.rrnjnx.com.module_questiontest.adapter.ProblemAnswerSheetAdapter;
import ly.rrnjnx.com.module_questiontest.call.KnortViewPageToCall;
import ly.rrnjnx.com.module_questiontest.mvp.contranct.KnortSheetPopuWindowsCantranct;
import ly.rrnjnx.com.module_questiontest.mvp.presenter.KnortSheetPopuWindowPresenter;

/**
 * 答题卡弹窗: the numbered grid of the questions (answered ones selected). A cell jumps to its
 * page; "交卷" submits like the answer-sheet page does. The host must implement
 * KnortViewPageToCall.
 */
public class KnortSheetPopuWindow extends PopupWindow implements KnortSheetPopuWindowsCantranct {
    private KnortViewPageToCall mCall;
    private List<QuestionListData> questionList;
    private String questId;
    private String testTime;
    /**
     * Count of answered questions supplied by the caller. postTest subtracts it from the list size
     * to get the number still undone.
     */
    private int doneCount;
    private int questType;
    private KnortSheetPopuWindowPresenter mPresenter;
    /**
     * The loading dialog from showLoading. It stays null until the first showLoading call, which
     * is why showClose checks it.
     */
    private Dialog mDialog;

    public KnortSheetPopuWindow(Context context, List<QuestionListData> questionList, String questId, String testTime, int doneCount, int questType) {
        // The host Context itself is cast. A context that does not implement KnortViewPageToCall
        // throws ClassCastException here, before anything is inflated.
        mCall = (KnortViewPageToCall) context;
        this.questionList = questionList;
        this.questId = questId;
        this.testTime = testTime;
        this.doneCount = doneCount;
        this.questType = questType;
        mPresenter = new KnortSheetPopuWindowPresenter(this);
        View mView = LayoutInflater.from(context).inflate(R.layout.questiontest_answer_sheet, null);
        setContentView(mView);
        setWidth(PhoneUtils.getPhoneWidth(context));
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(false);
        // An ARGB colour: black at alpha 0xb0. Together with the full-screen size set above, the
        // page behind shows dimmed.
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
        ((TopBarView) mView.findViewById(R.id.problem_tb)).showLBackATitle(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        }, "答题卡");
        GridView mGriview = (GridView) mView.findViewById(R.id.problem_gv);
        ProblemAnswerSheetAdapter mAdapter = new ProblemAnswerSheetAdapter(context);
        mAdapter.setModuleQuestions(questionList);
        mGriview.setAdapter(mAdapter);
        mGriview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid position is passed as the page index. The grid's adapter was given this
                // same questionList.
                mCall.ToViewPage(position);
                dismiss();
            }
        });
        ((TextView) mView.findViewById(R.id.post_test)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postTest();
            }
        });
    }

    private void postTest() {
        // Example: 20 questions with doneCount 17 gives undone 3, so the dialog says "您还有3道题未做完".
        // When doneCount reaches the list size, undone is zero or less and the list is posted
        // without asking.
        int undone = questionList.size() - doneCount;
        if (undone > 0) {
            StyledDialog.buildMdAlert("温馨提示", "您还有" + undone + "道题未做完，" + "确定交卷吗？", new MyDialogListener() {
                @Override
                public void onFirst() {
                    // The first button (确定) posts the answers. 取消 does nothing and leaves the
                    // sheet open.
                    mPresenter.postData(questionList);
                }

                @Override
                public void onSecond() {

                }
            }).setBtnText("确定", "取消").show();
        } else {
            mPresenter.postData(questionList);
        }
    }

    public void showPopWin(View view) {
        if (!isShowing()) {
            showAtLocation(view, Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public void showLoading() {
        // Each call replaces mDialog, so showClose dismisses only the most recent loading dialog.
        mDialog = StyledDialog.buildLoading("提交中").setCancelable(true, true).show();
    }

    @Override
    public void showClose() {
        if (mDialog == null) {
            return;
        }
        mDialog.dismiss();
    }

    @Override
    public void showErrorMsg(String msg) {
        // The loading dialog is closed first so the error alert is not left behind it.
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
    public void SuccessPost() {
        // The sheet is dismissed before the alert. The alert cannot be cancelled, so the user must
        // choose 解析 or 关闭, and both choices finish the host.
        dismiss();
        StyledDialog.buildMdAlert("温馨提示", "提交成功, 需要查看解析吗？", new MyDialogListener() {
            @Override
            public void onFirst() {
                // Opens the analysis route with the same questId and questType that were used for
                // submitting.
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
    public void postString(String date) {
        // Combines the string produced by the presenter with this sheet's stored testTime,
        // questType and questId for the actual submission.
        mPresenter.postTestData(testTime, date, questType, questId);
    }
}
