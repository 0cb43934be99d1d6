/*
 * Opens the student and teacher me tabs and the lists behind their rows, checking what each list
 * shows and what its actions change on the server. Each test reaches the tab through `meTab` from
 * MeTestBase, so the server's balance is already shown before any row is tapped. `opensEach`
 * checks that row after row opens the right activity and that back returns to the tab. Several
 * tests first add rows to the server's data so a list runs past one page, then use `pullUp` to
 * load the next page and count the adapter's rows.
 */
package ly.rrnjnx.com.module_basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.example.module_course.ui.ClassInfoActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

import host.Phone;
import ly.rrnjnx.com.module_analysis.ui.CommonParseActivity;
import ly.rrnjnx.com.module_basic.ui.ClassDetailActivity;
import ly.rrnjnx.com.module_basic.ui.MyAttentionActivity;
import ly.rrnjnx.com.module_basic.ui.MySaveCourseActivity;
import ly.rrnjnx.com.module_basic.ui.MyselfClassesActivity;
import ly.rrnjnx.com.module_basic.ui.MyselfCourseActivity;
import ly.rrnjnx.com.module_basic.ui.MyselfWalletActivity;
import ly.rrnjnx.com.module_basic.ui.NewMessageListActivity;
import ly.rrnjnx.com.module_basic.ui.ProfileActivity;
import ly.rrnjnx.com.module_basic.ui.RechergeActivity;
import ly.rrnjnx.com.module_basic.ui.SetingActivity;
import ly.rrnjnx.com.module_basic.ui.TeacherClassActivity;
import ly.rrnjnx.com.module_basic.ui.TeacherCourseActivity;
import ly.rrnjnx.com.module_basic.ui.TeacherWalletActivity;

/** The two me tabs and the lists they open. */
public class MeListsTest extends MeTestBase {

    /**
     * Takes pairs of a row (id or text) and the activity it should open, so the argument count
     * must be even. After each pair it goes back and settles so the next row is tapped on the me
     * tab again.
     */
    private static void opensEach(Phone phone, Object... rowAndScreen) {
        for (int i = 0; i < rowAndScreen.length; i += 2) {
            phone.click((String) rowAndScreen[i]);
            @SuppressWarnings("unchecked") Class<? extends Activity> screen = (Class<? extends Activity>) rowAndScreen[i + 1];
            assertTrue(phone.screen(), phone.waitFor(screen, 3000));
            phone.back();
            phone.settle(200);
        }
    }

    @Test
    public void studentMeTabShowsTheUserAndOpensEachRow() {
        Phone phone = meTab(STUDENT);
        // The unread count of 3 comes from the server's messages. The last row opened is the
        // message list, after which the badge must be gone.
        assertTrue(phone.screen(), phone.screen().contains("tv_myself_nick: 小明\n") && phone.screen().contains("unread_message_number: 3\n"));
        opensEach(phone, "layout_profile_avatar", ProfileActivity.class, "myself_setting", SetingActivity.class,
                "myself_courses", MyselfCourseActivity.class, "layout_myself_wallet", MyselfWalletActivity.class,
                "layout_myself_class", MyselfClassesActivity.class, "layout_myself_attention", MyAttentionActivity.class,
                "layout_myself_collect", MySaveCourseActivity.class, "myself_rechange", RechergeActivity.class,
                "layout_myself_message", NewMessageListActivity.class);
        phone.settle(500);
        assertFalse(phone.screen(), phone.screen().contains("unread_message_number"));
    }

    @Test
    public void teacherMeTabShowsTheUserAndOpensEachRow() {
        Phone phone = meTab(TEACHER);
        assertTrue(phone.screen(), phone.screen().contains("tv_myself_nick: 王老师\n"));
        opensEach(phone, "myself_courses", TeacherCourseActivity.class, "layout_myself_class", MyselfClassesActivity.class,
                "layout_myself_wallet", TeacherWalletActivity.class, "layout_myself_message", NewMessageListActivity.class,
                "myself_setting", SetingActivity.class, "layout_profile_avatar", ProfileActivity.class);
    }

    @Test
    public void boughtCoursesListAndOpenACourse() {
        Phone phone = meTab(STUDENT);
        open(phone, "myself_courses", "有理数的运算");
        assertTrue(phone.screen(), phone.screen().contains("tv_title: 一元一次方程\ntv_time_num: 64"));
        phone.click("一元一次方程");
        assertTrue(phone.screen(), phone.waitFor(ClassInfoActivity.class, 3000));
        // The course's id travels to the course screen as the `course_id` extra.
        assertEquals("102", phone.current().getIntent().getStringExtra("course_id"));
    }

    @Test
    public void myClassesLoadPageByPageAndOpenTheMembers() {
        // Adds ten classes with user "1" as their only student, so the student's classes fill more
        // than one page.
        for (int i = 0; i < 10; i++) {
            JsonObject c = new JsonObject();
            c.addProperty("id", String.valueOf(900 + i));
            c.addProperty("name", "补习班" + i);
            c.add("teacher_ids", new JsonArray());
            JsonArray students = new JsonArray();
            students.add("1");
            c.add("student_ids", students);
            c.addProperty("create_time", "2024-09-0" + (i % 9 + 1));
            server.arr("classes").add(c);
        }
        Phone phone = meTab(STUDENT);
        open(phone, "layout_myself_class", "七年级(1)班");
        ListView list = (ListView) phone.view("p_lv");
        // The first page holds 10 rows, and one pull-up brings the total to 11. "数学兴趣班" is never
        // among the student's classes.
        assertEquals(10, list.getAdapter().getCount());
        pullUp(phone, list);
        assertEquals(11, list.getAdapter().getCount());
        assertFalse(phone.screen().contains("数学兴趣班"));
        phone.click("七年级(1)班");
        assertTrue(phone.screen(), phone.waitFor(ClassDetailActivity.class, 3000) && phone.waitForText("王老师", 3000));
        // The class detail lists two teachers and, on the student tab, two students.
        assertTrue(phone.screen(), phone.screen().contains("老师(2)") && phone.screen().contains("钱老师"));
        phone.click("学生(2)");
        assertTrue(phone.screen(), phone.waitForText("张小红", 3000));
    }

    @Test
    public void teacherOpensAClassAndSeesItsStudents() {
        Phone phone = meTab(TEACHER);
        open(phone, "layout_myself_class", "数学兴趣班");
        phone.click("数学兴趣班");
        // A teacher's class opens the teacher's class screen, which counts one student ("学生人数：1人")
        // and lists only that class's members.
        assertTrue(phone.screen(), phone.waitFor(TeacherClassActivity.class, 3000) && phone.waitForText("学生人数：1人", 3000));
        assertTrue(phone.screen(), phone.screen().contains("张小红") && !phone.screen().contains("李小明"));
    }

    @Test
    public void followedTeachersAndUnfollowing() {
        Phone phone = meTab(STUDENT);
        open(phone, "layout_myself_attention", "钱老师");
        // Unfollowing ("取消关注") removes that teacher from the list and from the server, leaving one
        // follow for user "1".
        phone.click("取消关注");
        assertTrue(phone.screen(), phone.waitForText("取消成功！", 3000));
        assertFalse(phone.screen(), phone.screen().contains("钱老师"));
        assertTrue(phone.screen().contains("王老师"));
        assertEquals(1, server.where("follows", "user_id", "1").size());
    }

    @Test
    public void favouriteCoursesOpenAndUnsave() {
        Phone phone = meTab(STUDENT);
        open(phone, "layout_myself_collect", "英语语法直播");
        phone.click("一元一次方程");
        assertTrue(phone.screen(), phone.waitFor(ClassInfoActivity.class, 3000));
        phone.back();
        // Unsaving ("取消收藏") removes the first listed course and keeps the other.
        phone.click("取消收藏");
        assertTrue(phone.screen(), phone.waitForText("取消成功", 3000));
        phone.settle(500);
        assertFalse(phone.screen(), phone.screen().contains("英语语法直播"));
        assertTrue(phone.screen().contains("一元一次方程"));
    }

    @Test
    public void favouriteQuestionsOpenTheAnalysisAndUnsave() {
        Phone phone = meTab(STUDENT);
        open(phone, "layout_myself_collect", "试题收藏");
        phone.click("试题收藏");
        assertTrue(phone.screen(), phone.waitForText("-3 + 5 = ?", 3000));
        phone.click("-3 + 5 = ?");
        assertTrue(phone.screen(), phone.waitFor(CommonParseActivity.class, 3000));
        phone.back();
        phone.click("quest_cancel_btn");
        phone.settle(800);
        // Counts the "quest_title_tv" entries in the screen dump, since split gives one more piece
        // than matches. One question must remain, and on the server it is question 201.
        assertEquals(phone.screen(), 1, phone.screen().split("quest_title_tv").length - 1);
        assertEquals("201", server.where("collect_questions", "user_id", "1").get(0).get("question_id").getAsString());
    }

    @Test
    public void favouriteQuestionsKeepEarlierPagesWhenMoreLoad() {
        // Ten more favourites of question 202 for user "1" push the favourite-question list past
        // one page.
        for (int i = 0; i < 10; i++) {
            JsonObject f = new JsonObject();
            f.addProperty("user_id", "1");
            f.addProperty("question_id", "202");
            f.addProperty("create_time", "2024-09-17 10:0" + i);
            server.arr("collect_questions").add(f);
        }
        Phone phone = meTab(STUDENT);
        open(phone, "layout_myself_collect", "试题收藏");
        phone.click("试题收藏");
        assertTrue(phone.screen(), phone.waitForText("下列是负数的有", 3000));
        // Climbs three parents from the question's title to the ListView that holds it. `pullUp`
        // then climbs further to the refresh layout.
        ListView list = (ListView) ((android.view.View) phone.view("下列是负数的有").getParent()).getParent().getParent();
        pullUp(phone, list);
        // Twelve rows after the pull-up means the new page was added after the first page rather
        // than replacing it.
        assertEquals(12, list.getAdapter().getCount());
    }

    @Test
    public void teacherCoursesMicroAndLive() {
        Phone phone = meTab(TEACHER);
        open(phone, "myself_courses", "一元一次方程");
        // The teacher's course list opens on micro courses, so the live course only appears after
        // the "直播课" (live) filter is tapped.
        assertTrue(phone.screen(), phone.screen().contains("有理数的运算") && !phone.screen().contains("几何初步直播课"));
        phone.click("直播课");
        assertTrue(phone.screen(), phone.waitForText("几何初步直播课", 3000));
        phone.click("几何初步直播课");
        assertTrue(phone.screen(), phone.waitFor(ClassInfoActivity.class, 3000));
        assertEquals("103", phone.current().getIntent().getStringExtra("course_id"));
    }
}
