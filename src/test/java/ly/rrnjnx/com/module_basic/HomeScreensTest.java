/*
 * Follows the home tab into its detail lists: quality courses, partner schools with a branch's
 * courses, and messages. Before logging in, tests add rows to the test server so that a list spans
 * more than one page of ten. They then use HomeTest's scroll and pull helpers to load the next
 * page and open an item. loadMore and titles are local helpers that work on the ListView currently
 * shown.
 */
package ly.rrnjnx.com.module_basic;

import static ly.rrnjnx.com.module_basic.HomeTest.icon;
import static ly.rrnjnx.com.module_basic.HomeTest.pull;
import static ly.rrnjnx.com.module_basic.HomeTest.scrollHome;
import static ly.rrnjnx.com.module_basic.HomeTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.example.module_course.ui.ClassInfoActivity;
import com.google.gson.JsonObject;
import com.thefinestartist.finestwebview.FinestWebViewActivity;

import org.junit.Test;

import java.util.Arrays;

import host.Phone;
import ly.rrnjnx.com.module_basic.bean.NewsListBean;
import ly.rrnjnx.com.module_basic.ui.FenYuanListActivity;
import ly.rrnjnx.com.module_basic.ui.HzSchoolActivity;
import ly.rrnjnx.com.module_basic.ui.MainActivity;
import ly.rrnjnx.com.module_basic.ui.MessageInfoActivity;
import ly.rrnjnx.com.module_basic.ui.NewMessageListActivity;
import ly.rrnjnx.com.module_basic.ui.QualityCourseListActivity;
import ly.rrnjnx.com.newzby.AppTestBase;

/** The screens the home tab leads to. */
public class HomeScreensTest extends AppTestBase {

    @Test
    public void qualityCoursesPageByTenAndOpenACourse() {
        // Ten copies of course 101 with new ids, names and later create times join the seeded
        // courses, which brings the list to 13 rows.
        for (int i = 1; i <= 10; i++) {
            JsonObject c = server.find("courses", "id", "101").deepCopy();
            c.addProperty("id", String.valueOf(2000 + i));
            c.addProperty("name", "精品课" + i);
            c.addProperty("create_time", "2024-01-" + (10 + i) + " 10:00:00");
            server.arr("courses").add(c);
        }
        Phone phone = loginAs(STUDENT, PASSWORD);
        assertTrue(phone.waitForText("最近直播", 3000));
        // Scrolls the home list so that the quality row and its "more" link are laid out.
        scrollHome(phone, 3);
        phone.click("更多");
        assertTrue(phone.waitFor(QualityCourseListActivity.class, 3000));
        assertTrue(phone.screen(), phone.waitForText("英语语法直播", 3000));
        ListView list = (ListView) phone.view("p_lv");
        // The first page holds ten rows, and loadMore must bring the total to 13.
        assertEquals(10, list.getCount());
        loadMore(phone, list, 13);
        // Another pull at the end must add nothing once every row is loaded.
        pull(phone, -400);
        phone.settle(500);
        assertEquals(13, list.getCount());
        // Selecting the last position lays out the rows near the end so the copy can be found and
        // clicked.
        list.setSelection(12);
        phone.settle(200);
        phone.click("精品课1");
        assertTrue(phone.screen(), phone.waitFor(ClassInfoActivity.class, 3000));
    }

    @Test
    public void partnerSchoolsOpenTheirLinksAndABranchListsItsCourses() {
        Phone phone = loginAs(STUDENT, PASSWORD);
        assertTrue(phone.waitForText("最近直播", 3000));
        scrollHome(phone, 4);
        // Climbs from the school pager to the ancestor row that holds the "more" link.
        View row = phone.view("viewpager");
        while (row.findViewById(R.id.more_rel) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.more_rel).performClick();
        assertTrue(phone.waitFor(HzSchoolActivity.class, 3000));
        assertTrue(phone.screen(), phone.waitForText("第一实验中学", 3000));
        ListView schools = (ListView) phone.view("p_lv");
        // Six schools are listed; selecting the last position lays out the branch so it can be
        // clicked.
        assertEquals(6, schools.getCount());
        schools.setSelection(5);
        phone.settle(200);
        phone.click("城东分院");
        assertTrue(phone.screen(), phone.waitFor(FenYuanListActivity.class, 3000));
        assertTrue(phone.screen(), phone.waitForText("七年级数学套餐", 3000));
        // titles reads only the rows that are laid out, in screen order.
        assertEquals(Arrays.asList("有理数的运算", "一元一次方程", "七年级数学套餐"), titles(phone));
        phone.back();
        assertTrue(phone.current() instanceof HzSchoolActivity);
        // The same ListView reference is still valid after going back to the school screen.
        schools.setSelection(0);
        phone.settle(200);
        phone.click("第一实验中学");
        assertTrue(phone.screen(), phone.waitFor(FinestWebViewActivity.class, 3000));
    }

    @Test
    public void messagesPageByTenRememberTheNewestAndOneOpens() {
        // Ten notices for user 1, dated after the seeded ones, bring the message list to 13 rows.
        for (int i = 1; i <= 10; i++) {
            JsonObject m = new JsonObject();
            m.addProperty("id", String.valueOf(1000 + i));
            m.addProperty("user_id", "1");
            m.addProperty("content", "通知" + i);
            m.addProperty("create_time", "2024-10-" + (10 + i) + " 08:00:00");
            server.arr("news").add(m);
        }
        Phone phone = loginAs(STUDENT, PASSWORD);
        assertTrue(phone.waitForText("最近直播", 3000));
        // icon compares drawable resource ids, so the unread state is read from which image is
        // set.
        assertEquals(R.drawable.have_news_img, icon(phone));
        phone.click("right_img");
        assertTrue(phone.waitFor(NewMessageListActivity.class, 3000));
        assertTrue(phone.screen(), phone.waitForText("通知10", 3000));
        ListView list = (ListView) phone.view("p_lv");
        assertEquals(10, list.getCount());
        loadMore(phone, list, 13);
        // Position 12 is the seeded welcome notice, so the added notices come before it.
        assertEquals("欢迎使用示例学堂！", ((NewsListBean) list.getItemAtPosition(12)).getContent());
        list.setSelection(0);
        phone.settle(200);
        phone.click("通知10");
        assertTrue(phone.waitFor(MessageInfoActivity.class, 3000));
        // The detail screen shows the notice content in course_list_lvf.
        assertTrue(texts(phone.view("course_list_lvf")).contains("通知10"));
        phone.back();
        phone.back();
        assertTrue(phone.waitFor(MainActivity.class, 3000));
        phone.settle(1000);
        // After the newest notice has been opened, the home icon switches to its no-unread image.
        assertEquals(R.drawable.newmessage_img, icon(phone));
    }

    /** Scrolls the list to its end, pulls up and waits for it to hold n rows. */
    private static void loadMore(Phone phone, ListView list, int n) {
        // Selecting the last row puts the list at its end, so the pull up triggers loading and not
        // a refresh.
        list.setSelection(list.getCount() - 1);
        phone.settle(200);
        pull(phone, -400);
        // Polls up to 60 times at 50 ms, about three seconds in all, and stops as soon as the
        // count reaches n.
        for (int k = 0; k < 60 && list.getCount() != n; k++) {
            phone.settle(50);
        }
        assertEquals(n, list.getCount());
    }

    private static java.util.List<String> titles(Phone phone) {
        java.util.List<String> out = new java.util.ArrayList<>();
        ListView list = (ListView) phone.view("p_lv");
        // getChildCount counts laid-out rows only, not every row the adapter holds.
        for (int i = 0; i < list.getChildCount(); i++) {
            out.addAll(texts(list.getChildAt(i).findViewById(R.id.vip_title)));
        }
        return out;
    }
}
