/*
 * Drives the logged-in main screen through its tabs, back key, push receiver and saved-login
 * check, one user journey per test. Every test starts from a fresh login (or a saved one) and
 * works through the Phone helper, which taps views by id or text, waits for screens and toasts,
 * and settles the main looper between steps. The helpers `pager`, `page` and `pages` read the
 * ViewPager and its FragmentPagerAdapter, so tests can check tabs against the fragments behind
 * them. `tab`, `pressBack` and `jpushMessage` imitate a finger on a bottom tab, the hardware back
 * key and a delivered push message.
 */
package ly.rrnjnx.com.module_basic;

import static ly.rrnjnx.com.module_basic.HomeTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CompoundButton;

import com.wb.baselib.bean.UserLoginBean;
import com.wb.baselib.utils.UserInfoUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.Permission;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import cn.jpush.android.api.JPushInterface;
import host.Phone;
import ly.rrnjnx.com.module_basic.ui.LoginActivity;
import ly.rrnjnx.com.newzby.AppTestBase;
import ly.rrnjnx.com.newzby.Manifest;

/** S3: the main shell (tabs and their pages, back, forced logout, message badge, ToFragment). */
public class MainShellTest extends AppTestBase {

    @Test
    public void studentGetsFiveTabsAndEachTabShowsItsPage() {
        Phone phone = loginAs(STUDENT, PASSWORD);
        assertEquals(Arrays.asList("首页", "任务", "课程", "考试", "我的"), texts(phone.view("tabbar")));
        assertEquals("IndexFragment StuTaskFragment CourseListFragment ExamFragment MyserFragment", pages(phone));
        String[] shows = {"最近直播", "有理数复习", "微课", null, "小明"};
        // Walks from the last tab back to the first, so every tap, including the last one on tab
        // 0, moves the pager away from the page it was on. Index 3 is null because the exam page
        // is a web view with no text views to check.
        for (int i = shows.length - 1; i >= 0; i--) {
            tab(phone, i);
            assertEquals(i, pager(phone).getCurrentItem());
            phone.settle(300);
            if (shows[i] != null) {
                assertTrue(phone.screen(), texts(page(phone, i).getView()).contains(shows[i]));
            }
        }
    }

    @Test
    public void teacherGetsFourTabsWithoutTheExamTab() {
        Phone phone = loginAs(TEACHER, PASSWORD);
        assertEquals(Arrays.asList("首页", "任务", "课程", "我的"), texts(phone.view("tabbar")));
        assertEquals("IndexFragment TeachTaskFragment CourseListFragment MyserTeacherFragment", pages(phone));
        assertTrue(phone.waitForText("最近直播", 3000));
        assertFalse(phone.screen(), phone.screen().contains("gradle_name_tv"));
        tab(phone, 3);
        assertEquals(3, pager(phone).getCurrentItem());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeavesOnceShowsTheHint() {
        Phone phone = loginAs(STUDENT, PASSWORD);
        SecurityManager before = System.getSecurityManager();
        // `checkPermission` allows everything, so installing this manager blocks nothing else.
        // `checkExit` turns `System.exit` into a SecurityException that carries the status, so the
        // test catches the exit instead of ending the JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            pressBack(phone);
            assertEquals("再按一次退出程序", phone.toast());
            // Idles past the two-second window, so the next back counts as a first press again. It
            // shows a second hint toast, which is why two toasts are counted, and the activity is
            // not finishing.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
            pressBack(phone);
            assertEquals(2, ShadowToast.shownToastCount());
            assertFalse(phone.current().isFinishing());
            // This third press falls within two seconds of the second, so it exits, and control
            // goes to the catch block with status 0.
            pressBack(phone);
            fail("the app did not leave");
        } catch (SecurityException left) {
            assertEquals("exit 0", left.getMessage());
            assertTrue(phone.current().isFinishing());
        } finally {
            // Restores the earlier manager even when an assertion fails, so later tests can exit
            // normally.
            System.setSecurityManager(before);
        }
    }

    @Test
    public void theExamTabTakesTheBackPressFirst() {
        Phone phone = loginAs(STUDENT, PASSWORD);
        tab(phone, 3);
        phone.settle(500);
        WebView exam = (WebView) phone.view("exam_web_view");
        // the exam page was shown, then the student followed a link in it
        shadowOf(exam).pushEntryToHistory(shadowOf(exam).getLastLoadedUrl());
        shadowOf(exam).pushEntryToHistory(server.url() + "page/exam2");
        pressBack(phone);
        assertNull(phone.toast());
        assertFalse(exam.canGoBack());
        pressBack(phone);
        assertEquals("再按一次退出程序", phone.toast());
    }

    @Test
    public void theExamTabShowsTheStudentsPapersFromTheSite() throws Exception {
        Phone phone = loginAs(STUDENT, PASSWORD);
        tab(phone, 3);
        phone.settle(500);
        String url = ((WebView) phone.view("exam_web_view")).getUrl();
        // The exam page is loaded from the server root with the user's token, and its URL ends in
        // the `#/exam` fragment.
        assertTrue(phone.screen(), phone.screen().contains("exam_web_view: " + server.url() + "?token="));
        assertTrue(url, url.endsWith("#/exam"));
        String page = read(url);
        // The same URL fetched outside the app lists this student's paper as not yet handed in
        // ("未交卷"). Another user's token lists a paper as handed in, and no token returns the
        // user-agreement page.
        assertTrue(page, page.contains("<li>有理数小测（有理数复习，共") && page.contains("：未交卷</li>"));
        assertTrue(read(server.url() + "?token=" + server.loginToken("13800000005")).contains("：已交卷</li>"));
        assertTrue(read(server.url()).contains("用户协议")); // no token: the terms page
    }

    /**
     * Fetches a URL from the test server and decodes the whole body as UTF-8. Try-with-resources
     * closes the stream even if reading fails.
     */
    private static String read(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void aRejectedSavedLoginIsClearedAndLoginOpens() {
        // Stores a login whose token the server does not accept, so the app starts as if already
        // signed in.
        UserInfoUtils.getInstance().saveLoginInfo(new UserLoginBean("expired-token", "1",
                "李小明", STUDENT, "100", "1", "", "1", "7", "七年级"));
        Phone phone = Phone.start();
        // the splash opens the main screen, whose first requests the server rejects
        assertTrue(phone.screen(), phone.waitFor(LoginActivity.class, 15000));
        assertEquals("not logged in", phone.toast());
        // The rejected token must have been removed from local storage, not just ignored.
        assertNull(UserInfoUtils.getInstance().getUserLoginInfo());
    }

    @Test
    public void eachPushedMessageAddsOneToTheBadge() throws Exception {
        Phone phone = loginAs(TEACHER, PASSWORD);
        // A teacher has four tabs, so child 3 is the last (me) tab. Its text list grows a badge
        // count once messages arrive.
        ViewGroup tab3 = (ViewGroup) ((ViewGroup) phone.view("tabbar")).getChildAt(3);
        assertEquals(Arrays.asList("我的"), texts(tab3));
        for (int i = 0; i < 2; i++) {
            jpushMessage();
            phone.settle(100);
        }
        // Two deliveries give a badge of "2", one per message.
        assertEquals(Arrays.asList("我的", "2"), texts(tab3));
    }

    @Test
    public void homeLinksMoveToAPageOfTheCourseTab() {
        Phone phone = loginAs(STUDENT, PASSWORD);
        assertTrue(phone.waitForText("最近直播", 3000));
        phone.click("更多");
        // The home page's "更多" (more) link switches to the course tab at index 2 with its
        // live-class filter checked. The grade link on the same page opens the same tab with the
        // micro-class filter checked.
        assertEquals(2, pager(phone).getCurrentItem());
        assertTrue(((CompoundButton) phone.view("living_class_radio")).isChecked());
        tab(phone, 0);
        phone.click("七年级");
        assertEquals(2, pager(phone).getCurrentItem());
        assertTrue(((CompoundButton) phone.view("wei_class_radio")).isChecked());
    }

    private static ViewPager pager(Phone phone) {
        return (ViewPager) phone.view("main_vp");
    }

    private static Fragment page(Phone phone, int i) {
        return ((FragmentPagerAdapter) pager(phone).getAdapter()).getItem(i);
    }

    /**
     * Joins the simple class names of the adapter's fragments with single spaces and no leading
     * space, for example "IndexFragment StuTaskFragment …" for a student.
     */
    private static String pages(Phone phone) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < pager(phone).getAdapter().getCount(); i++) {
            out.append(i == 0 ? "" : " ").append(page(phone, i).getClass().getSimpleName());
        }
        return out.toString();
    }

    /** Taps the bottom tab at position i. */
    static void tab(Phone phone, int i) {
        ((ViewGroup) ((ViewGroup) phone.view("tabbar")).getChildAt(i)).getChildAt(0).performClick();
        // Lets the pager and the new page settle before the caller reads them.
        phone.settle(100);
    }

    /** JPush delivers a custom message to the app's receivers (which only JPush, in-app, may call). */
    private static void jpushMessage() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The category is the app's package name, so the query below only matches receivers that
        // this app registers for JPush messages.
        Intent message = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).addCategory(app.getPackageName());
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(message, 0);
        // Exactly one receiver must be declared, and it must require the JPush message permission,
        // so only holders of that permission can broadcast to it.
        assertEquals(1, receivers.size());
        assertEquals(Manifest.permission.JPUSH_MESSAGE, receivers.get(0).activityInfo.permission);
        ((BroadcastReceiver) Class.forName(receivers.get(0).activityInfo.name).newInstance()).onReceive(app, message);
    }

    /** The phone's back key (MainActivity handles it in onKeyDown). */
    static void pressBack(Phone phone) {
        // Sends both down and up so the activity sees a whole key press, as from the hardware back
        // key.
        phone.current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        phone.current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        phone.settle(100);
    }
}
