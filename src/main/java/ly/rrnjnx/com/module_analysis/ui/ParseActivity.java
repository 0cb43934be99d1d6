/*
 * Shows the analysis of every question in a chapter or paper as pages in a ViewPager, with a seek
 * bar and an "n/total" counter. initView reads "questType" (default 1) and "questId" and asks
 * ParsePresenter for the data. parseSuccess fills the shared list, builds the pager adapter and
 * hands the same list to the answer-card popup. The popup calls back through ToViewPage, and page
 * changes update the counter through setViewPageItem, which needs parseAdapter to be set already.
 */
package ly.rrnjnx.com.module_analysis.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.wb.baselib.base.MvpActivity;
import com.wb.baselib.view.TopBarView;

import java.util.ArrayList;
import java.util.List;

import ly.rrnjnx.com.module_analysis.R;
import ly.rrnjnx.com.module_analysis.adapter.ParseAdapter;
import ly.rrnjnx.com.module_analysis.bean.QuestionListData;
import ly.rrnjnx.com.module_analysis.call.KnortViewPageToCall;
import ly.rrnjnx.com.module_analysis.mvp.contranct.ParseContranct;
import ly.rrnjnx.com.module_analysis.mvp.presenter.ParsePresenter;
import ly.rrnjnx.com.module_analysis.popuwindow.ParseSheetPopuWindow;
import ly.rrnjnx.com.module_analysis.view.MySeekBar;

@Route(path = "/analysis/parse")
public class ParseActivity extends MvpActivity<ParsePresenter> implements ParseContranct.ParseView, KnortViewPageToCall, ViewPager.OnPageChangeListener {
    private String questId;
    private int questType;
    private TopBarView topBarView;
    private MySeekBar parseSeek;
    private TextView parseCount;
    private ViewPager viewPager;
    private ParseSheetPopuWindow popuWindow;
    private List<QuestionListData> parseDataList;
    private ParseAdapter parseAdapter;
    private FrameLayout mFrameLayout;
    private Dialog mDialog;

    @Override
    protected ParsePresenter onCreatePresenter() {
        return new ParsePresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.analysis_parse);
        // The type is sent to ParseModel unchanged; 1 selects chapter data and 2 selects paper
        // data.
        questType = getIntent().getIntExtra("questType", 1);
        questId = getIntent().getStringExtra("questId");
        // This one list is shared by reference with the pager adapter and the popup, so items
        // added here show up in both.
        parseDataList = new ArrayList<>();
        topBarView = (TopBarView) getViewById(R.id.parse_top);
        parseSeek = (MySeekBar) getViewById(R.id.knort_progress);
        parseCount = (TextView) getViewById(R.id.problem_count);
        popuWindow = new ParseSheetPopuWindow(this);
        viewPager = (ViewPager) getViewById(R.id.public_vp);
        popuWindow = new ParseSheetPopuWindow(this);
        // The request starts as soon as the views exist, and the results come back asynchronously
        // through parseSuccess or the empty callbacks below.
        mPresenter.getParseData(questId, questType);
    }

    @Override
    protected void setListener() {
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        topBarView.showRMore("解析", R.drawable.dtk_img, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until data has arrived the answer-card button does nothing, so the popup never
                // opens with an empty grid.
                if (parseDataList == null || parseDataList.size() == 0)
                    return;
                popuWindow.showPopWin(getViewById(R.id.activity_parse));
            }
        });
    }

    @Override
    public void parseSuccess(List<QuestionListData> questionListData) {
        // The items are appended rather than replacing the list, so a second success would add to
        // the earlier entries.
        parseDataList.addAll(questionListData);
        parseAdapter = new ParseAdapter(getSupportFragmentManager(), parseDataList);
        viewPager.setAdapter(parseAdapter);
        popuWindow.setParseData(parseDataList);
        // The first page is shown as page 1, for example "1/10" with ten questions.
        setViewPageItem(1, true);
    }

    @Override
    public void ToViewPage(final int num) {
        // The page switch is posted 200 ms later on a Handler created on the calling thread,
        // giving the popup time to dismiss first.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                viewPager.setCurrentItem(num);
            }
        }, 200);

    }

    @Override
    public void finshActivity() {

    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public void ShowLoadView() {
    }

    @Override
    public void NoNetWork() {

    }

    @Override
    public void NoData() {

    }

    @Override
    public void ErrorData() {

    }

    @Override
    public void showErrorMsg(String msg) {

    }

    @Override
    public void showLoadView(String msg) {
    }

    @Override
    public void closeLoadView() {
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Page position is 0-based and the counter is 1-based. With five items, positions 0–4 show
        // "1/5" to "5/5", and any position past index 4 hides the seek bar and counter.
        if (parseDataList.size() - 1 < position) {
            setViewPageItem(position + 1, false);
        } else {
            setViewPageItem(position + 1, true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Both the total and the seek bar maximum come from parseAdapter.getCount(), so this method
     * may only run after parseSuccess has created the adapter.
     */
    private void setViewPageItem(int currentItem, boolean isVisible) {
        parseSeek.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        parseCount.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        parseSeek.setProgress(currentItem);
        parseSeek.setMax(parseAdapter.getCount());
        // For example, currentItem 3 with an adapter count of 10 shows "3/10".
        parseCount.setText(currentItem + "/" + parseAdapter.getCount());
    }
}
