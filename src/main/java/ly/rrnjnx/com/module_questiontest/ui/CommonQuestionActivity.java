/*
 * Runs a timed quiz, or a review of one already taken, in a ViewPager, with one page per question
 * loaded by the presenter from the intent's questId and questType. The presenter answers through
 * SuccessCommonQuestion. If the quiz was already taken, that method installs the review adapter
 * and hides the timer, pen and more buttons. Otherwise it installs the answering adapter, which
 * the code treats as having one page past the last question, and starts the Chronometer. Answers
 * from question pages arrive in getSelectOption, which updates the QuestionListData, records the
 * page index in haveDoCount and posts the change on RxBus. mRecordTime lets the timer pause and
 * resume across onPause/onResume and the rest dialog without counting the paused time.
 */
package ly.rrnjnx.com.module_questiontest.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.classic.common.MultipleStatusView;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.wb.baselib.base.MvpActivity;
import com.wb.baselib.rx.RxBus;
import com.wb.baselib.utils.StrUtils;
import com.wb.baselib.utils.TimeUtils;
import com.wb.baselib.view.TopBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import ly.rrnjnx.com.module_analysis.adapter.ParseAdapter;
import ly.rrnjnx.com.module_analysis.bean.QuestionListData;
import ly.rrnjnx.com.module_questiontest.R;
import ly.rrnjnx.com.module_questiontest.adapter.KnortAdapter;
import ly.rrnjnx.com.module_questiontest.bean.CustomPath;
import ly.rrnjnx.com.module_questiontest.call.KnortViewPageToCall;
import ly.rrnjnx.com.module_questiontest.call.ProblemPopuCall;
import ly.rrnjnx.com.module_questiontest.call.ProblemSelectOptionCall;
import ly.rrnjnx.com.module_questiontest.mvp.contranct.CommonQuestionContranct;
import ly.rrnjnx.com.module_questiontest.mvp.presenter.CommonQuestionPresenter;
import ly.rrnjnx.com.module_questiontest.popuwindow.KnortSheetPopuWindow;
import ly.rrnjnx.com.module_questiontest.popuwindow.PainPaperPopuWindow;
import ly.rrnjnx.com.module_questiontest.popuwindow.ProblemPopuWindow;
import ly.rrnjnx.com.module_questiontest.view.MySeekBar;

/**
 * Screen reached through ARouter; it is its own presenter view, page listener, answer sink, popup
 * callback and sheet-jump callback, so every click and callback below ends up on this instance.
 */
@Route(path = "/questiontest/test")
public class CommonQuestionActivity extends MvpActivity<CommonQuestionPresenter> implements CommonQuestionContranct.CommonQuestionView, ViewPager.OnPageChangeListener, ProblemSelectOptionCall, ProblemPopuCall, KnortViewPageToCall {

    private ViewPager mViewPage;//替换viewPage
    /**
     * Holds page indexes, not question ids; its size is shown as the answered count in the answer
     * sheet and subtracted from the total in the rest dialog.
     */
    private HashSet<Integer> haveDoCount;//已经做过的索引集合
    private List<QuestionListData> modeleQuestion;//题目试题信息集合
    private TextView problem_count;//做题进度的文字
    private boolean isHave;//判断是否已测评（显示解析）
    private TopBarView problem_tb;//顶部状态栏
    private Chronometer mChronometer;//计时器控件
    /**
     * Value of SystemClock.elapsedRealtime() at the last pause; 0 means the timer was never
     * paused, so the next start resets the base instead of shifting it.
     */
    private long mRecordTime;//记录暂停的时间点
    private ImageView problem_sheet, knort_left_img, knort_right_img;//答题卡按钮、左右翻页按钮
    private KnortAdapter mAdapter;
    private ParseAdapter parseAdapter;
    private MultipleStatusView multipleStatusView;
    private Dialog mDialog;
    private String questId;
    private int questType;
    private HashMap<String, CustomPath> userPenSaveData;//存储用户画笔的一切操作
    private ImageView problem_pen;//画笔
    private ImageView problem_more;//三点更多
    private LinearLayout left_back;//返回箭头
    /**
     * Set only when an answering session actually starts, so it stays null in review mode or when
     * the list is empty.
     */
    private String TestTime;//测评时间记录
    private MySeekBar knort_progress;//做题进度条
    private String paperId;//试卷ID

    @Override
    protected CommonQuestionPresenter onCreatePresenter() {
        return new CommonQuestionPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.questiontest_commonqt_layout);
        questId = getIntent().getStringExtra("questId");
        // Defaults to 1 when the caller sends no questType; both values are passed straight on to
        // the presenter and the adapters.
        questType = getIntent().getIntExtra("questType", 1);
        multipleStatusView = (MultipleStatusView) getViewById(R.id.multiplestatusview);
        // The loading state stays up until SuccessCommonQuestion switches back to content; the
        // error callbacks replace it instead.
        multipleStatusView.showContent();
        multipleStatusView.showLoading();
        mViewPage = getViewById(R.id.public_vp);
        modeleQuestion = new ArrayList<>();
        userPenSaveData = new HashMap<>();
        mChronometer = getViewById(R.id.timer);
        problem_sheet = getViewById(R.id.problem_sheet);
        haveDoCount = new HashSet<>();
        problem_more = getViewById(R.id.problem_more);
        problem_pen = getViewById(R.id.problem_pen);
        left_back = getViewById(R.id.left_back);
        knort_left_img = getViewById(R.id.knort_left_img);
        knort_right_img = getViewById(R.id.knort_right_img);
        // The first page has no previous page, so the left arrow starts unselected and the right
        // one selected.
        knort_left_img.setSelected(false);
        knort_right_img.setSelected(true);
        problem_count = getViewById(R.id.problem_count);
        knort_progress = getViewById(R.id.knort_progress);
        // Loading starts here, so all fields above must be set first; the reply can call
        // SuccessCommonQuestion, which uses them.
        mPresenter.getCommonQuestionList(questId, questType);
    }

    @Override
    protected void setListener() {
        // All clicks go to onClick below, which calls super.onClick first and then dispatches on
        // the view id.
        mViewPage.addOnPageChangeListener(this);
        problem_sheet.setOnClickListener(this);
        mChronometer.setOnClickListener(this);
        problem_more.setOnClickListener(this);
        problem_pen.setOnClickListener(this);
        left_back.setOnClickListener(this);
        knort_left_img.setOnClickListener(this);
        knort_right_img.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public void SuccessCommonQuestion(List<QuestionListData> questionListBeanList, boolean isHaveDo) {
        // Kept for later: it decides whether leaving asks for confirmation and which adapter
        // setViewPageItem reads its page count from.
        isHave = isHaveDo;
        try {
            modeleQuestion.clear();
        } catch (Exception e) {

        }
        if (isHaveDo) {

            modeleQuestion.addAll(questionListBeanList);
            // Only this adapter or mAdapter is ever created for a session, and setViewPageItem's
            // ishave flag must match the one that exists.
            parseAdapter = new ParseAdapter(getSupportFragmentManager(), questionListBeanList);
            mViewPage.setAdapter(parseAdapter);
            mChronometer.setVisibility(View.GONE);
            problem_pen.setVisibility(View.GONE);
            problem_more.setVisibility(View.GONE);

        } else {
            modeleQuestion.addAll(questionListBeanList);
            mAdapter = new KnortAdapter(getSupportFragmentManager(), modeleQuestion, questId, questType);
            mViewPage.setAdapter(mAdapter);
            // Keeps every question page plus the trailing page in memory, so answers held by page
            // views are not lost when the user pages away.
            mViewPage.setOffscreenPageLimit(modeleQuestion.size() + 1);
            // With no questions the method returns before the timer starts and before showContent,
            // so the status view keeps whatever state it had.
            if (questionListBeanList == null || questionListBeanList.size() == 0) {
                return;
            }
            //开始计时
            TestTime = TimeUtils.getNewTime();
            isStartJs();
            knort_right_img.setVisibility(View.VISIBLE);
            knort_left_img.setVisibility(View.VISIBLE);
            mChronometer.setVisibility(View.VISIBLE);
            problem_pen.setVisibility(View.VISIBLE);
            problem_more.setVisibility(View.VISIBLE);
        }
        // The first page is shown as number 1 with the counter and progress bar visible.
        setViewPageItem(1, true, isHaveDo);
        multipleStatusView.showContent();
    }

    @Override
    public void UserSaveMsg(String msg) {
        showToast(msg);
        // mDialog may be null here, so only the toast is guaranteed.
        if (mDialog == null)
            return;
        mDialog.dismiss();
    }

    @Override
    public void ShowLoadView() {
        multipleStatusView.showLoading();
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
    public void onClick(View v) {
        super.onClick(v);
        // On the trailing page past the last question, getCurrentItem() equals
        // modeleQuestion.size(); the sheet, timer, more and pen buttons would index past the list,
        // so only back and the arrows still work. For example, with 5 questions the index is 5,
        // which is greater than 4.
        if (mViewPage.getCurrentItem() > modeleQuestion.size() - 1 && v.getId() != R.id.left_back && v.getId() != R.id.knort_right_img && v.getId() != R.id.knort_left_img)
            return;
        // With no questions loaded, every button except back is ignored.
        if ((null == modeleQuestion || modeleQuestion.size() == 0) && v.getId() != R.id.left_back)
            return;
        if (v.getId() == R.id.problem_sheet) {
            KnortSheetPopuWindow knortSheetPopuWindow = new KnortSheetPopuWindow(this, modeleQuestion, questId, TestTime, haveDoCount.size(), questType);
            knortSheetPopuWindow.showPopWin(getViewById(R.id.main_ll));
        } else if (v.getId() == R.id.timer) {
            // Continuing shifts the base forward by the paused time. For example, base 1000 and
            // pause at 5000 show 4 s; resuming at 8000 sets base 1000 + 8000 − 5000 = 4000, so the
            // display again reads 4 s.
            showMdDialog("休息一下", "您还有" + (modeleQuestion.size() - haveDoCount.size()) + "道未做", "继续答题", "", new MyDialogListener() {
                @Override
                public void onFirst() {
                    if (mRecordTime != 0) {
                        mChronometer.setBase(mChronometer.getBase() + SystemClock.elapsedRealtime() - mRecordTime);
                    } else {
                        mChronometer.setBase(SystemClock.elapsedRealtime());
                    }
                    mChronometer.start();
                }

                @Override
                public void onSecond() {

                }
            });
            // The timer stops as soon as the dialog is shown, before any button is pressed, and
            // the pause time is stored for onFirst to use.
            mChronometer.stop();
            mRecordTime = SystemClock.elapsedRealtime();
        } else if (v.getId() == R.id.problem_more) {
            String isSave = "1";
            boolean saved = false;
            if (null != isSave && !isSave.equals("") && !isSave.equals("0"))
                saved = true;

            // The popup gets the id of the question on the current page, and setMcall hooks its
            // actions back to ToJcView and the other ProblemPopuCall methods here.
            ProblemPopuWindow popuWindow = new ProblemPopuWindow(this, saved, modeleQuestion.get(mViewPage.getCurrentItem()).getId());
            popuWindow.showPopWin(getViewById(R.id.problem_rel));
            popuWindow.setMcall(this);
        } else if (v.getId() == R.id.problem_pen) {
            PainPaperPopuWindow window = new PainPaperPopuWindow(this, modeleQuestion.get(mViewPage.getCurrentItem()).getId());
            window.showPopWin(getViewById(R.id.problem_rel));

        } else if (v.getId() == R.id.left_back) {
            // A review has nothing to lose, so it closes at once; an answering session asks first,
            // as the back key does in onKeyDown.
            if (isHave) {
                finish();
            } else {
                showMdDialog("温馨提示", "你确定放弃答题，退出？", "确定", "取消", new MyDialogListener() {
                    @Override
                    public void onFirst() {
                        finish();
                    }

                    @Override
                    public void onSecond() {

                    }
                });
            }
        } else if (v.getId() == R.id.knort_left_img) {
            mViewPage.setCurrentItem(mViewPage.getCurrentItem() - 1);
        } else if (v.getId() == R.id.knort_right_img) {
            mViewPage.setCurrentItem(mViewPage.getCurrentItem() + 1);
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 carrying "ToPage" moves the pager, and the move is posted 200 ms
        // later on the main thread, not made at once; a missing extra goes to page 0.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            final int page = data.getIntExtra("ToPage", 0);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mViewPage.setCurrentItem(page);
                }
            }, 200);

        }

    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
        // Arrow selection mirrors position: page 0 has no previous page, and page
        // modeleQuestion.size() (the trailing page) has no next page.
        if (position == 0) {
            knort_left_img.setSelected(false);
            knort_right_img.setSelected(true);
        } else if (position == modeleQuestion.size()) {
            knort_left_img.setSelected(true);
            knort_right_img.setSelected(false);

        } else {
            knort_left_img.setSelected(true);
            knort_right_img.setSelected(true);
        }
        // On the trailing page the counter and progress bar are hidden; otherwise the 0-based
        // position is shown as position + 1.
        if (modeleQuestion.size() - 1 < position) {
            setViewPageItem(position + 1, false, isHave);
        } else {
            setViewPageItem(position + 1, true, isHave);
        }

    }

    @Override
    public void getSelectOption(String answer, boolean isMoreOption) {
        // Answers reported while on the trailing page have no question to attach to and are
        // dropped.
        if (modeleQuestion.size() - mViewPage.getCurrentItem() <= 0)
            return;
        QuestionListData bean = modeleQuestion.get(mViewPage.getCurrentItem());
        String user_answer = modeleQuestion.get(mViewPage.getCurrentItem()).getUser_answer();
        // A multiple-option answer replaces the stored one and moves to the next page; a written
        // answer (ques_model "2", reported on every keystroke) replaces it too. Otherwise the
        // answer is merged into the stored one by StrUtils.SaveStr.
        if (isMoreOption || "2".equals(bean.getQues_model())) {
            haveDoCount.add(mViewPage.getCurrentItem());
            bean.setUser_answer(answer);
        } else {
            if (null == user_answer || user_answer.equals("")) {
                bean.setUser_answer(answer);
                haveDoCount.add(mViewPage.getCurrentItem());
            } else {
                // When merging leaves a null or empty answer, for example after the only chosen
                // option is removed, the page no longer counts as answered.
                String saved = StrUtils.SaveStr(bean.getUser_answer(), answer);
                if (saved == null || saved.equals("")) {
                    haveDoCount.remove(mViewPage.getCurrentItem());
                } else {
                    haveDoCount.add(mViewPage.getCurrentItem());
                }
                bean.setUser_answer(saved);
            }
        }
        // A one-entry map from page index to the updated bean is posted so that RxBus subscribers
        // can refresh that page.
        Map<Integer, QuestionListData> map = new HashMap<>();
        map.put(mViewPage.getCurrentItem(), bean);
        RxBus.getDefault().post(map);
        if (isMoreOption)
            mViewPage.setCurrentItem(mViewPage.getCurrentItem() + 1);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Guards against a pause before initView has found the view.
        if (mChronometer == null)
            return;
        // 如果开始答题，再暂停计时
        if (null != modeleQuestion && modeleQuestion.size() != 0) {
            // Stopping and storing the time lets isStartJs add the time spent in the background to
            // the base, so that time is not counted.
            mChronometer.stop();
            mRecordTime = SystemClock.elapsedRealtime();

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mChronometer == null)
            return;
        //重新开始答题计时

        isStartJs();
    }

    /**
     * Starts or resumes the timer, and is shared by the first start in SuccessCommonQuestion and
     * by onResume. It does nothing until questions are loaded, so an early onResume is harmless.
     * mRecordTime is never cleared, so each later start shifts the base by the time since the most
     * recent pause.
     */
    private void isStartJs() {
        if (null == modeleQuestion || modeleQuestion.size() == 0)
            return;
        if (mChronometer == null)
            return;
        if (mRecordTime != 0) {
            mChronometer.setBase(mChronometer.getBase() + SystemClock.elapsedRealtime() - mRecordTime);
        } else {
            mChronometer.setBase(SystemClock.elapsedRealtime());
        }
        mChronometer.start();
    }

    @Override
    public void ToViewPage(final int num) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mViewPage.setCurrentItem(num);
            }
        }, 200);
    }

    @Override
    public void finshActivity() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key follows the same rule as the back arrow. For this key super.onKeyDown is
        // not called, so the Activity's default back handling from this method does not run, and
        // finishing happens only through finish().
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isHave) {
                finish();
            } else {
                showMdDialog("温馨提示", "你确定放弃答题，退出？", "确定", "取消", new MyDialogListener() {
                    @Override
                    public void onFirst() {
                        finish();
                    }

                    @Override
                    public void onSecond() {

                    }
                });
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Updates the counter and progress bar for a 1-based page number. The total is the review
     * adapter's full count, or the answering adapter's count minus its trailing page. For example,
     * if the answering adapter reports 11 pages, page 3 reads "3/10" with max 10. ishave must
     * match the adapter that was created, or the other, null adapter is dereferenced.
     */
    private void setViewPageItem(int currentItem, boolean isVisiti, boolean ishave) {
        knort_progress.setVisibility(isVisiti ? View.VISIBLE : View.GONE);
        problem_count.setVisibility(isVisiti ? View.VISIBLE : View.GONE);
        knort_progress.setProgress(currentItem);
        if (ishave) {
            knort_progress.setMax(parseAdapter.getCount());
            problem_count.setText(currentItem + "/" + parseAdapter.getCount());
        } else {
            knort_progress.setMax(mAdapter.getCount() - 1);
            problem_count.setText(currentItem + "/" + (mAdapter.getCount() - 1));
        }
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }


    @Override
    public void postSave(String stId) {

    }

    @Override
    public void postCancelSave(String stId) {

    }

    @Override
    public void ToJcView() {
        mPresenter.ErrorRecovery(modeleQuestion.get(mViewPage.getCurrentItem()).getId());
    }

    @Override
    public void proBlemShare(String stId) {

    }


}
