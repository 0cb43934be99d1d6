/*
 * Checks the home tab after a student logs in: the unread icon, grade selector, live and quality
 * rows, partner pager, banner, pull-to-refresh, and the offline and failure states. The static
 * helpers are shared with HomeScreensTest. icon reads which resource the message icon was created
 * from, and scrollHome selects a row of the home list. pull fakes a vertical drag on the refresh
 * layout, and texts collects the visible texts of a view tree depth-first.
 */
package ly.rrnjnx.com.module_basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.thefinestartist.finestwebview.FinestWebViewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import host.Phone;
import ly.rrnjnx.com.newzby.AppTestBase;

/** The home tab (IndexFragment). */
public class HomeTest extends AppTestBase {

    @Test
    public void studentHomeShowsItsRowsAndTheUnreadIcon() {
        Phone phone = loginAs(STUDENT, PASSWORD);
        assertTrue(phone.screen(), phone.waitForText("最近直播", 3000));
        assertEquals(R.drawable.have_news_img, icon(phone));
        View grade7 = (View) phone.view("七年级").getParent();
        // The select marker is shown under the chosen grade, which is seventh grade here, and
        // hidden under the others.
        assertEquals(View.VISIBLE, grade7.findViewById(R.id.gradle_select_view).getVisibility());
        assertEquals(View.GONE, ((View) phone.view("八年级").getParent()).findViewById(R.id.gradle_select_view).getVisibility());
        assertTrue(texts(phone.view("p_lv")).containsAll(Arrays.asList("几何初步直播课", "英语语法直播")));
        scrollHome(phone, 3);
        List<String> quality = texts(phone.view("p_lv"));
        assertTrue(quality.toString(), quality.containsAll(Arrays.asList("精品课程", "英语语法直播", "一元一次方程", "有理数的运算")));
        scrollHome(phone, 4);
        ViewPager schools = (ViewPager) phone.view("viewpager");
        // The partner pager has three pages, and its first page shows two schools.
        assertEquals(3, schools.getAdapter().getCount());
        assertEquals(Arrays.asList("第一实验中学", "育才中学"), texts(schools.getChildAt(0)));
    }

    @Test
    public void tappingABannerOpensItsPage() {
        Phone phone = loginAs(STUDENT, PASSWORD);
        assertTrue(phone.waitForText("最近直播", 3000));
        View banner = phone.view("index_bb");
        // The banner's first child is its pager, which holds two pages.
        ViewPager pages = (ViewPager) ((ViewGroup) banner).getChildAt(0);
        assertEquals(2, pages.getAdapter().getCount());
        pages.getChildAt(0).performClick();
        assertTrue(phone.screen(), phone.waitFor(FinestWebViewActivity.class, 3000));
    }

    @Test
    public void pullToRefreshReloadsTheHome() {
        Phone phone = loginAs(STUDENT, PASSWORD);
        assertTrue(phone.waitForText("几何初步直播课", 3000));
        // find returns the object that the server serves from, so renaming it changes what the
        // next refresh loads.
        JsonObject live = server.find("courses", "id", "103");
        live.addProperty("name", "几何初步直播课（第二讲）");
        pull(phone, 400);
        assertTrue(phone.screen(), phone.waitForText("几何初步直播课（第二讲）", 3000));
    }

    @Test
    public void offlinePullShowsTheNetworkView() {
        Phone phone = loginAs(STUDENT, PASSWORD);
        assertTrue(phone.waitForText("最近直播", 3000));
        ConnectivityManager net = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the pull shows the retry view instead of reloading.
        shadowOf(net).setActiveNetworkInfo(null);
        pull(phone, 400);
        assertTrue(phone.screen(), phone.waitForText("网络异常，点击重试", 2000));
    }

    @Test
    public void aServerFailureShowsTheEmptyView() {
        // A course entry that is not an object makes the home request fail, and the home then
        // shows its empty view.
        server.arr("courses").add("not a course");
        Phone phone = loginAs(STUDENT, PASSWORD);
        assertTrue(phone.screen(), phone.waitForText("暂无数据", 3000));
    }

    static int icon(Phone phone) {
        // getCreatedFromResId is Robolectric's record of the resource id that the drawable was
        // loaded from.
        return shadowOf(((ImageView) phone.view("right_img")).getDrawable()).getCreatedFromResId();
    }

    static void scrollHome(Phone phone, int row) {
        ((ListView) phone.view("p_lv")).setSelection(row);
        phone.settle(300);
    }

    /** Pulls the shown list down (dy > 0, refresh) or up (dy < 0, load more). */
    static void pull(Phone phone, int dy) {
        View layout = phone.view("refreshLayout");
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f, y = layout.getHeight() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int k = 1; k <= 4; k++) {
            // The drag moves in four equal steps; for dy 400 the pointer goes to y+100, y+200,
            // y+300 and y+400, then lifts at y+400.
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + k * 10, MotionEvent.ACTION_MOVE, x, y + dy * k / 4f, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y + dy, 0));
        phone.settle(100);
    }

    /** The texts of the visible text views under v, in order. */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v != null && v.getVisibility() == View.VISIBLE) {
            // Text views with empty text are skipped, and a hidden view's whole subtree is left
            // out.
            if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
                out.add(((TextView) v).getText().toString());
            }
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    out.addAll(texts(((ViewGroup) v).getChildAt(i)));
                }
            }
        }
        return out;
    }
}
