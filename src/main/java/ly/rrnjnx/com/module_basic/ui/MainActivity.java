/*
 * Hosts the main tabs: a JPTabBar bound to a view pager whose fragments depend on whether the
 * saved login's getSf() value is "1". In that case there are five tabs, including an exam tab;
 * otherwise there are four. The task and course fragments come from other modules, found by
 * ClassUtils as IViewDelegate implementations in a named package. Two RxBus subscriptions handle
 * logout events and count new messages on a tab badge, and onDestroy releases both. The back key
 * first lets the exam fragment handle it, then needs a second press within two seconds to exit.
 */
package ly.rrnjnx.com.module_basic.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Toast;

import com.jpeng.jptabbar.JPTabBar;
import com.wb.baselib.base.BaseActivity;
import com.wb.baselib.base.BaseFragment;
import com.wb.baselib.interfaces.IViewDelegate;
import com.wb.baselib.rx.RxBus;
import com.wb.baselib.utils.ClassUtils;
import com.wb.baselib.utils.ToActivityUtil;
import com.wb.baselib.utils.UserInfoUtils;
import com.wb.baselib.view.MyViewPager;
import com.wb.rxbus.taskBean.RxLoginBean;
import com.wb.rxbus.taskBean.RxMessageBean;

import java.util.ArrayList;
import java.util.List;

import ly.rrnjnx.com.module_basic.R;
import ly.rrnjnx.com.module_basic.adapter.MainTabAdapter;
import ly.rrnjnx.com.module_basic.call.MainToVp;
import ly.rrnjnx.com.module_basic.fragment.ExamFragment;
import ly.rrnjnx.com.module_basic.fragment.IndexFragment;
import ly.rrnjnx.com.module_basic.fragment.MyserFragment;
import ly.rrnjnx.com.module_basic.fragment.MyserTeacherFragment;

import org.lzh.framework.updatepluginlib.UpdateBuilder;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class MainActivity extends BaseActivity implements MainToVp {
    private BaseFragment baseFragment;
    private ExamFragment examFragment;
    private MyViewPager mViewPager;
    private JPTabBar bottomNavigationBar;
    private List<Fragment> mFragments;
    /**
     * RxBus streams for login events and message events; the Subscription fields below are what
     * onDestroy releases.
     */
    private Observable observable, messageObservable;
    private Subscription subscription, messageSubscription;
    /**
     * Badge counter, only incremented, once for each RxMessageBean received.
     */
    private int courrentMessage = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_layout);
        mViewPager = getViewById(R.id.main_vp);
        mFragments = new ArrayList<>();
        bottomNavigationBar = getViewById(R.id.tabbar);
        // True only when getSf() is non-empty and equal to "1"; this choice fixes both the tab
        // titles and the fragment list.
        boolean isStudent = !TextUtils.isEmpty(UserInfoUtils.getInstance().getUserLoginInfo().getSf()) && (UserInfoUtils.getInstance().getUserLoginInfo().getSf()).equals("1");
        if (isStudent) {
            //首页 任务 课程 考试 我的
            bottomNavigationBar
                    .setTitles("首页", "任务", "课程", "考试", "我的")
                    .setNormalIcons(R.drawable.home1_no, R.drawable.rw1_no, R.drawable.ky1_no, R.drawable.exam_no, R.drawable.gr1_no)
                    .setSelectedIcons(R.drawable.home1_yes, R.drawable.rw1_yes, R.drawable.kc1_yes, R.drawable.exam_yes, R.drawable.gr1_yes)
                    .generate();
        } else {
            //首页 任务 课程  我的
            bottomNavigationBar
                    .setTitles("首页", "任务", "课程", "我的")
                    .setNormalIcons(R.drawable.home1_no, R.drawable.rw1_no, R.drawable.ky1_no, R.drawable.gr1_no)
                    .setSelectedIcons(R.drawable.home1_yes, R.drawable.rw1_yes, R.drawable.kc1_yes, R.drawable.gr1_yes)
                    .generate();
        }


        // Fragments are added in tab order: home, task, course, exam (only when isStudent), then
        // the personal page, so the list length matches the titles set above.
        mFragments.add(new IndexFragment());
        if (isStudent)
            mFragments.add(getStuTaskFragment());
        else
            mFragments.add(getTaskFragment());
        mFragments.add(getCourseFragment());
        if (isStudent) {
            // Kept in a field so onKeyDown can hand it the back key; it stays null when isStudent
            // is false.
            examFragment = ExamFragment.newInstance();
            mFragments.add(examFragment);
        }

        if ( isStudent)
            mFragments.add(new MyserFragment());
        else
            mFragments.add(new MyserTeacherFragment());

        mViewPager = getViewById(R.id.main_vp);

        mViewPager.setAdapter(new MainTabAdapter(getSupportFragmentManager(), mFragments));

        mViewPager.setCurrentItem(0);

        // With a limit of 4, no page of a five-page pager is dropped when the user moves between
        // tabs.
        mViewPager.setOffscreenPageLimit(4);
        // Links the tab bar to the pager so a tab tap and a swipe each move the other.
        bottomNavigationBar.setContainer(mViewPager);
        // Both subscriptions start here; onDestroy unsubscribes them, so the activity does not
        // keep receiving bus events after it is gone.
        registRx();
        registRxMessage();
        UpdateBuilder.create().check();
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }
    private long exitTime = 0;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Index 3 is the exam tab only in the five-tab case, hence the getSf() check; if the
            // exam fragment consumes the back key, exit handling is skipped.
            if ("1".equals(UserInfoUtils.getInstance().getUserLoginInfo().getSf()) && bottomNavigationBar.getSelectPosition() == 3 && examFragment != null &&
                    examFragment.onBackPress()) {
                return true;
            }
            // exitTime starts at 0, so the first press always shows the toast; e.g. a press at
            // 10000 ms then one at 11500 ms (gap 1500 ≤ 2000) finishes and exits the process.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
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

    /**
     * 获取任务模块 老师
     */
    private BaseFragment getTaskFragment() {
        BaseFragment taskFragemt = null;
        // The teacher task fragment is the first IViewDelegate found in the task module's package;
        // the student version uses the second one.
        List<IViewDelegate> viewDelegates = ClassUtils.getObjectsWithInterface(this, IViewDelegate.class, "ly.rrnjnx.com.module_task");
        if (null != viewDelegates && !viewDelegates.isEmpty()) {
            taskFragemt = viewDelegates.get(0).getFragment("");
        }
        return taskFragemt;
    }
    /**
     * 获取任务模块 学生
     */
    private BaseFragment getStuTaskFragment() {
        BaseFragment taskFragemt = null;
        List<IViewDelegate> viewDelegates = ClassUtils.getObjectsWithInterface(this, IViewDelegate.class, "ly.rrnjnx.com.module_task");
        if (null != viewDelegates && !viewDelegates.isEmpty()) {
            taskFragemt = viewDelegates.get(1).getFragment("");
        }
        return taskFragemt;
    }

    /**
     * 获取课程模块
     */

    private BaseFragment getCourseFragment() {
        // Stored in baseFragment as well as returned, because ToFragment later calls
        // setCurrentFragment on it.
        baseFragment = null;
        List<IViewDelegate> viewDelegates = ClassUtils.getObjectsWithInterface(this, IViewDelegate.class, "com.example.module_course");
        if (null != viewDelegates && !viewDelegates.isEmpty()) {
            baseFragment = viewDelegates.get(0).getFragment("");
        }
        return baseFragment;
    }

    private void registRx() {
        observable = RxBus.getDefault().register(RxLoginBean.class);
        subscription = observable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<RxLoginBean>() {
            @Override
            public void call(RxLoginBean boo) {
                // Only login type 1 is handled: saved user info is cleared, every activity is
                // closed and the login screen opens; other types are ignored.
                if (boo.getLoginType() == 1) {
                    UserInfoUtils.getInstance().clearAllInfo();
                    AppAllExit();
                    ToActivityUtil.toNextActivity(MainActivity.this, LoginActivity.class);
                }
            }
        });
    }

    private void registRxMessage() {
        messageObservable = RxBus.getDefault().register(RxMessageBean.class);
        messageSubscription = messageObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<RxMessageBean>() {
            @Override
            public void call(RxMessageBean boo) {
                // Pre-increment, so the third message shows "3"; the badge goes on index 3, which
                // is the exam tab for students and the personal tab otherwise.
                bottomNavigationBar.showBadge(3, (++courrentMessage) + "", true);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        if (!messageSubscription.isUnsubscribed()) {
            messageSubscription.unsubscribe();
        }
    }

    @Override
    public void ToFragment(int p, int c) {
        // Moves the pager to page p, then asks the course fragment to show its subpage c.
        mViewPager.setCurrentItem(p);
        baseFragment.setCurrentFragment(c);
    }
}
