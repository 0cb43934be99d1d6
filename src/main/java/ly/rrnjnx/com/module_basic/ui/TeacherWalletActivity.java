/*
 * Shows the logged-in user's balance, a recharge entry, and two tabs of wallet history:
 * withdrawals and earnings, hosted in a view pager. The balance is read from stored login info in
 * onCreate and again in onResume, so coming back from the recharge screen shows whatever value is
 * stored at that point. Tab setup matches the course screen: a colored scroll indicator bound to
 * the pager through IndicatorViewPager, with a CourseListTabAdapter over index-matched fragment
 * and title lists. Taps on the recharge text are routed to the activity's own onClick.
 */
package ly.rrnjnx.com.module_basic.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.wb.baselib.adapter.CourseListTabAdapter;
import com.wb.baselib.base.BasePreaenter;
import com.wb.baselib.base.MvpActivity;
import com.wb.baselib.utils.ToActivityUtil;
import com.wb.baselib.utils.UserInfoUtils;
import com.wb.baselib.view.MyViewPager;
import com.wb.baselib.view.TopBarView;

import java.util.ArrayList;
import java.util.List;

import ly.rrnjnx.com.module_basic.R;
import ly.rrnjnx.com.module_basic.fragment.TeacherEarningFragment;
import ly.rrnjnx.com.module_basic.fragment.TeacherIncomeFragment;

/**
 * 我的钱包
 */
public class TeacherWalletActivity extends MvpActivity {

    private TopBarView teacher_course_topBar;
    private ScrollIndicatorView scrollIndicatorView;
    private MyViewPager mViewPage;
    private IndicatorViewPager indicatorViewPager;
    private TextView tv_money_num, tv_rechange;

    @Override
    protected BasePreaenter onCreatePresenter() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        String money = UserInfoUtils.getInstance().getUserLoginInfo().getMoney();
        tv_money_num.setText(money);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_wallet);
        String money = UserInfoUtils.getInstance().getUserLoginInfo().getMoney();
        tv_rechange = getViewById(R.id.tv_rechange);
        tv_money_num = getViewById(R.id.tv_money_num);
        tv_money_num.setText(money);
        // The activity itself is the click listener; onClick below dispatches by view id.
        tv_rechange.setOnClickListener(this);
        mViewPage = getViewById(R.id.my_view_pager);
        teacher_course_topBar = getViewById(R.id.teacher_wallet_topBar);
        scrollIndicatorView = getViewById(R.id.view_indicator);
        teacher_course_topBar.showLBackATitle(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, "我的钱包");
        scrollIndicatorView.setOnTransitionListener(new OnTransitionTextListener() {
            @Override
            public TextView getTextView(View tabItemView, int position) {
                return (TextView) tabItemView.findViewById(R.id.test_tv);
            }
        }.setColor(getResources().getColor(R.color.main_bg), Color.BLACK));
        scrollIndicatorView.setScrollBar(new ColorBar(this, getResources().getColor(R.color.main_bg), 4));

        //fragment
        List<Fragment> fragmentList = new ArrayList<>();
        // Fragments and titles are paired by index: the withdrawal fragment is at position 0 and
        // the earnings fragment at position 1.
        fragmentList.add(new TeacherIncomeFragment());
        fragmentList.add(new TeacherEarningFragment());
        List<String> titles = new ArrayList<>();
        titles.add("我的提现");
        titles.add("我的收益");
        // Both pages are kept alive, so switching tabs does not recreate either fragment.
        mViewPage.setOffscreenPageLimit(2);
        indicatorViewPager = new IndicatorViewPager(scrollIndicatorView, mViewPage);
        CourseListTabAdapter courseListTabAdapter = new CourseListTabAdapter(getSupportFragmentManager(), this,
                fragmentList, titles);
        indicatorViewPager.setAdapter(courseListTabAdapter);


    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {
        // super.onClick runs first. Only the recharge id opens ReChangeActivity; other ids do
        // nothing here.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.tv_rechange) {
            ToActivityUtil.toNextActivity(this, ReChangeActivity.class);
        }
    }
}
