/*
 * Signs in as the seeded teacher and drives the 任务 tab through the task list and its offline
 * retry, the create and edit form, publishing and deleting drafts, and adding or removing courses
 * from the filtered catalogue. It also covers papers and their questions, the statistics routes
 * and text posts in the discussion. Each step is checked against the UI and against the JSON the
 * server stores. Some tests edit server records through task(...) before taskTab runs, so the list
 * loads the changed data. scrollTo and the two text helpers are shared, and StudentTaskTest
 * imports text statically.
 */
package ly.rrnjnx.com.module_task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import host.Phone;
import ly.rrnjnx.com.module_basic.MeTestBase;
import ly.rrnjnx.com.module_basic.ui.MainActivity;
import ly.rrnjnx.com.module_task.ui.ChoseCourseActivity;
import ly.rrnjnx.com.module_task.ui.ChoseQuestTestActivity;
import ly.rrnjnx.com.module_task.ui.CommentListActivity;
import ly.rrnjnx.com.module_task.ui.PostTlCommentActivity;
import ly.rrnjnx.com.module_task.ui.SelectCourseListActivity;
import ly.rrnjnx.com.module_task.ui.SelectQuestTestListActivity;
import ly.rrnjnx.com.module_task.ui.TaskAddQuestionTestActivity;
import ly.rrnjnx.com.module_task.ui.TaskQuestTestListActivity;
import ly.rrnjnx.com.module_task.ui.TeacherAddTaskActivity;

/** The teacher's 任务 tab: its tasks, papers, courses and discussion (text). */
public class TeacherTaskTest extends TaskTestBase {

    @Test
    public void listShowsTheClassesTasksAndOnlyOwnRowsAct() {
        Phone phone = taskTab(TEACHER, "有理数复习");
        // The three rows are the teacher's own 801 and 802, plus task 803 set by another teacher
        // in class 301.
        assertEquals(3, rows(phone, "有理数复习"));
        View own = row(phone, "有理数复习");
        // Each count in brackets is the number of papers, courses and posts that 801 has in the
        // seed: one of each.
        assertEquals("选题（1）", text(own, R.id.xt_tv));
        assertEquals("选课（1）", text(own, R.id.xk_tv));
        assertEquals("发表（1）", text(own, R.id.tl_tv));
        assertEquals(View.GONE, own.findViewById(R.id.state_ll).getVisibility());
        // state_ll shows only on a draft row (802); once a task is published it is hidden.
        assertEquals(View.VISIBLE, row(phone, "方程预习").findViewById(R.id.state_ll).getVisibility());
        // class_tv joins the class names of 301 and 302 with a comma.
        assertEquals("七年级(1)班,数学兴趣班", text(row(phone, "方程预习"), R.id.class_tv));
        clickIn(phone, "英语语法练习", R.id.selectc_ll); // 钱老师's task
        // Acting on another teacher's row opens nothing, so the main screen stays current.
        assertTrue(phone.current() instanceof MainActivity);
    }

    @Test
    public void offlineListShowsNoNetworkAndRetryLoads() {
        Phone phone = signedIn(TEACHER);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        // The live NetworkInfo is kept so it can be restored. A null active network makes the list
        // load fail into its retry message.
        shadowOf(cm).setActiveNetworkInfo(null);
        phone.click("任务");
        assertTrue(phone.screen(), phone.waitForText("网络异常，点击重试", 3000));
        shadowOf(cm).setActiveNetworkInfo(online);
        // Tapping the retry message reloads once the network is back.
        phone.click("网络异常，点击重试");
        assertTrue(phone.screen(), phone.waitForText("有理数复习", 3000));
    }

    @Test
    public void createTaskChecksEachFieldInOrderThenSaves() {
        Phone phone = taskTab(TEACHER, "有理数复习");
        phone.click("新建任务");
        assertTrue(phone.waitFor(TeacherAddTaskActivity.class, 3000));
        phone.settle(300);
        // The "添加班级" tile counts as a class for the first check, so the time is asked for first.
        String[][] steps = {{"标题不能为空！", "task_title", "周末作业"}, {"要求不能为空！", "task_yq", "完成课后练习"},
                {"是否赠送不能为空！", null, "task_yes"}, {"请选择任务时间！", null, "task_time"}};
        // Each round taps save, expects the message for the first field still empty, then fills
        // that field by typing or by clicking a view. For example, round one reports the empty
        // title and types "周末作业" into task_title. The array order is therefore the order of the
        // form's checks.
        for (String[] step : steps) {
            phone.click("qr_tv");
            assertEquals(step[0], phone.toast());
            if (step[1] != null) phone.type(step[1], step[2]); else phone.click(step[2]);
        }
        // The final step opened the time picker, and "选择" confirms it.
        phone.click("选择");
        String time = text(phone.view("task_time"));
        // The chosen time is written as yyyy-MM-dd HH:mm.
        assertTrue(time, time.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));
        phone.click("qr_tv");
        // With the time set, the check now fails on the lack of a real chosen class.
        assertEquals("请选择班级！", phone.toast());
        phone.click("添加班级");
        phone.click("数学兴趣班");
        // Class 302 is picked in the chooser and select_tv confirms it, so it shows as a chosen
        // class.
        phone.click("select_tv");
        assertTrue(phone.screen(), phone.screen().contains("title: 数学兴趣班"));
        phone.click("qr_tv");
        assertTrue(phone.screen(), phone.waitFor(MainActivity.class, 3000));
        assertTrue(phone.screen(), phone.waitForText("周末作业", 3000));
        JsonObject t = server.find("tasks", "name", "周末作业");
        // The new task stores only 302. is_free "1" comes from task_yes, create_time is the picked
        // time, and status "0" marks a draft.
        assertEquals("[\"302\"]", t.get("class_ids").toString());
        assertEquals("1", t.get("is_free").getAsString());
        assertEquals(time, t.get("create_time").getAsString());
        assertEquals("0", t.get("status").getAsString());
    }

    @Test
    public void editTaskPrefillsTheFormAndPatchesTheRow() {
        Phone phone = taskTab(TEACHER, "方程预习");
        // Editing opens the same form, filled from draft 802.
        clickIn(phone, "方程预习", R.id.edit_ll);
        assertTrue(phone.waitFor(TeacherAddTaskActivity.class, 3000));
        assertTrue(phone.screen(), phone.waitForText("数学兴趣班", 3000));
        assertEquals("2024-09-22 18:00", text(phone.view("task_time")));
        assertTrue(((CompoundButton) phone.view("task_no")).isChecked());
        // With both of the teacher's classes chosen the add tile is absent. Removing one brings it
        // back.
        assertFalse(phone.screen().contains("添加班级"));
        ((View) phone.view("数学兴趣班").getParent()).findViewById(R.id.delete_img).performClick();
        phone.settle(100);
        assertTrue(phone.screen(), phone.screen().contains("添加班级"));
        phone.type("task_title", "方程预习（改）");
        phone.click("task_yes");
        phone.click("qr_tv");
        assertTrue(phone.screen(), phone.waitFor(MainActivity.class, 3000));
        // The list row takes the new title and the remaining class without a reload.
        View row = row(phone, "方程预习（改）");
        assertEquals("七年级(1)班", text(row, R.id.class_tv));
        JsonObject t = task("802");
        assertEquals("[\"301\"]", t.get("class_ids").toString());
        assertEquals("1", t.get("is_free").getAsString());
        // Saving an edit leaves the task a draft.
        assertEquals("0", t.get("status").getAsString());
    }

    @Test
    public void publishThenDeleteADraft() {
        Phone phone = taskTab(TEACHER, "方程预习");
        // postf_ll publishes the draft; the stored status becomes "1" and the row hides its state
        // block.
        clickIn(phone, "方程预习", R.id.postf_ll);
        phone.settle(500);
        assertEquals("发布成功", phone.toast());
        assertEquals("1", task("802").get("status").getAsString());
        assertEquals(View.GONE, row(phone, "方程预习").findViewById(R.id.state_ll).getVisibility());
        clickIn(phone, "方程预习", R.id.delect_ll);
        phone.settle(500);
        assertEquals("删除成功", phone.toast());
        // Deleting removes the task from the server and leaves 801 and 803 in the list.
        assertEquals(null, task("802"));
        assertEquals(2, rows(phone, "有理数复习"));
    }

    @Test
    @Config(qualifiers = "w400dp-h300dp") // one row shown at a time
    public void draftsPublishedWhileScrolledAwayShowAsPublished() {
        // Turning 801 back into a draft before the list loads gives two drafts to publish.
        task("801").addProperty("status", "0");
        Phone phone = taskTab(TEACHER, "英语语法练习");
        ListView list = (ListView) row(phone, "英语语法练习").getParent();
        // 方程预习 is scrolled above the shown row before the reply comes, then 有理数复习 below it.
        for (int[] move : new int[][]{{1, 2}, {2, 0}}) {
            scrollTo(list, move[0]);
            list.getChildAt(0).findViewById(R.id.postf_ll).performClick();
            scrollTo(list, move[1]);
            assertEquals(move[1], list.getFirstVisiblePosition());
            // Only one child is laid out, so the published row's view has been recycled away.
            assertEquals(1, list.getChildCount());
            // The publish reply is handled only here, after the scroll.
            phone.settle(500);
            assertEquals("发布成功", phone.toast());
            scrollTo(list, move[0]);
            // Back on the published row, the rebuilt view shows it as published.
            assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.state_ll).getVisibility());
        }
    }

    /** Moves the list at once, as a fling does while a request is under way. */
    static void scrollTo(ListView list, int position) {
        // setSelection alone only schedules a layout. Measuring and laying out at the current size
        // applies it at once, so getChildAt(0) is the new row without running the looper, which
        // would deliver the pending reply.
        list.setSelection(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
    }

    @Test
    public void taskCoursesAddFromTheFilteredCatalogueAndRemove() {
        Phone phone = taskTab(TEACHER, "方程预习");
        clickIn(phone, "方程预习", R.id.selectc_ll);
        assertTrue(phone.waitFor(SelectCourseListActivity.class, 3000));
        // Draft 802 has no courses in the seed.
        assertTrue(phone.screen(), phone.waitForText("暂无数据", 3000));
        phone.click("去选课");
        assertTrue(phone.waitFor(ChoseCourseActivity.class, 3000));
        assertTrue(phone.screen(), phone.waitForText("学豆", 3000));
        ListView list = (ListView) phone.view("p_lv");
        // The catalogue's first page holds 10 rows. After the pull-up the test polls up to 3 s for
        // the count to change, then expects every course on the server.
        assertEquals(10, list.getCount());
        MeTestBase.pullUp(phone, list);
        for (int k = 0; k < 60 && list.getCount() == 10; k++) {
            phone.settle(50);
        }
        assertEquals(server.arr("courses").size(), list.getCount());
        phone.click("筛选");
        phone.settle(500);
        phone.click("初中");
        phone.settle(500);
        phone.click("数学");
        phone.settle(500);
        phone.click("confire_button"); // 七年级, 有理数, 微课 and 免费 are the defaults
        assertTrue(phone.screen(), phone.waitForText("有理数的运算", 3000));
        assertFalse(phone.screen().contains("七年级数学套餐")); // course_type 3, not free
        assertEquals("免费", text(row(phone, "有理数的运算"), R.id.price));
        for (String name : new String[]{"有理数的运算", "正数和负数"}) {
            // On a catalogue row, vip_delect_tv adds the course to the task; ids are appended in
            // tap order, here 101 then 1101.
            clickIn(phone, name, R.id.vip_delect_tv);
            phone.settle(500);
        }
        assertEquals("[\"101\",\"1101\"]", task("802").get("course_ids").toString());
        phone.back();
        assertTrue(phone.waitFor(SelectCourseListActivity.class, 3000));
        assertTrue(phone.screen(), phone.waitForText("正数和负数", 3000));
        assertTrue(phone.screen(), phone.waitForText("有理数的运算", 3000));
        clickIn(phone, "有理数的运算", R.id.course_yy_tv);
        Bundle count = routed(phone, "CommonCountActivity");
        // A course's statistics get type "0"; a paper's get "1", as at the end of the paper test.
        assertEquals("802/101/0", count.getString("taskId") + "/" + count.getString("courseId") + "/" + count.getString("type"));
        phone.back();
        // In the task's own course list the same view id removes the course, leaving 1101.
        clickIn(phone, "有理数的运算", R.id.vip_delect_tv);
        phone.settle(500);
        assertEquals("删除成功", phone.toast());
        assertEquals("[\"1101\"]", task("802").get("course_ids").toString());
        assertFalse(phone.screen().contains("有理数的运算"));
    }

    @Test
    public void courseStatisticsCountEachQuestionOnce() {
        task("801").getAsJsonArray("course_ids").add("102"); // its practice sets hold 203, then 201 and 203
        Phone phone = taskTab(TEACHER, "有理数复习");
        clickIn(phone, "有理数复习", R.id.selectc_ll);
        assertTrue(phone.waitFor(SelectCourseListActivity.class, 3000));
        assertTrue(phone.screen(), phone.waitForText("一元一次方程", 3000));
        clickIn(phone, "一元一次方程", R.id.course_yy_tv);
        routed(phone, "CommonCountActivity");
        // 203 lies in two practice sets but is counted once, so 201 and 203 give two questions.
        assertTrue(phone.screen(), phone.waitForText("共2道题", 3000));
    }

    @Test
    public void taskPapersCreatePickQuestionsViewAndDelete() {
        Phone phone = taskTab(TEACHER, "有理数复习");
        clickIn(phone, "有理数复习", R.id.selectt_ll);
        assertTrue(phone.waitFor(SelectQuestTestListActivity.class, 3000));
        // This is the question count of seeded paper 701.
        assertTrue(phone.screen(), phone.waitForText("共2题", 3000));
        phone.click("新建试卷");
        assertTrue(phone.waitFor(TaskAddQuestionTestActivity.class, 3000));
        phone.click("task_qr");
        assertEquals("试卷名称不能为空！", phone.toast());
        phone.type("qt_et", "期中练习");
        phone.click("task_qr");
        assertTrue(phone.waitFor(SelectQuestTestListActivity.class, 3000));
        assertTrue(phone.screen(), phone.waitForText("期中练习", 3000));
        assertEquals("增添成功", phone.toast());
        clickIn(phone, "期中练习", R.id.selectq_tv);
        assertTrue(phone.waitFor(ChoseQuestTestActivity.class, 3000));
        assertTrue(phone.screen(), phone.waitForText("解方程 2x + 3 = 7", 3000));
        assertEquals("问答", text(row(phone, "解方程 2x + 3 = 7"), R.id.task_status_tv));
        // The new paper is appended after 701, so it sits at index 1.
        String paper = task("801").getAsJsonArray("paper_ids").get(1).getAsString();
        // Each pay_img tap toggles 203 in the paper's question_ids, so three taps end with it
        // added.
        for (String expected : new String[]{"[\"203\"]", "[]", "[\"203\"]"}) { // add, remove, add
            clickIn(phone, "解方程 2x + 3 = 7", R.id.pay_img);
            phone.settle(300);
            assertEquals(expected, server.find("papers", "id", paper).get("question_ids").toString());
        }
        phone.click("筛选");
        phone.settle(500);
        phone.click("confire_button"); // the bank's questions carry no stage or grade, so all still match
        assertTrue(phone.screen(), phone.waitForText("下列是负数的有", 3000));
        phone.back();
        assertTrue(phone.waitFor(SelectQuestTestListActivity.class, 3000));
        // The new paper now lists one question.
        assertTrue(phone.screen(), phone.waitForText("共1题", 3000));
        tapRow(phone, "期中练习");
        assertTrue(phone.waitFor(TaskQuestTestListActivity.class, 3000));
        assertTrue(phone.screen(), phone.waitForText("解方程 2x + 3 = 7", 3000));
        // The paper's own question list is read-only, with no add or remove control.
        assertEquals(View.GONE, row(phone, "解方程 2x + 3 = 7").findViewById(R.id.pay_img).getVisibility());
        tapRow(phone, "解方程 2x + 3 = 7");
        Bundle parse = routed(phone, "CommonParseActivity");
        assertTrue(parse.getString("pjson"), parse.getString("pjson").contains("\"id\":\"203\""));
        // The parse screen gets the question's JSON with id 203 and isConmonAnswer false.
        assertFalse(parse.getBoolean("isConmonAnswer"));
        phone.back();
        phone.back();
        clickIn(phone, "有理数小测", R.id.task_yy_tv);
        Bundle count = routed(phone, "CommonCountActivity");
        // Statistics for paper 701 pass its id as courseId, with type "1".
        assertEquals("801/701/1", count.getString("taskId") + "/" + count.getString("courseId") + "/" + count.getString("type"));
        phone.back();
        clickIn(phone, "有理数小测", R.id.delect_img);
        phone.settle(500);
        assertEquals("删除成功", phone.toast());
        assertEquals(1, rows(phone, "期中练习"));
        // Deleting 701 leaves only the new paper, both in the list and in paper_ids.
        assertEquals("[\"" + paper + "\"]", task("801").get("paper_ids").toString());
    }

    @Test
    public void discussionListsPostsAndPostsText() {
        Phone phone = taskTab(TEACHER, "有理数复习");
        clickIn(phone, "有理数复习", R.id.tl_ll);
        assertTrue(phone.waitFor(CommentListActivity.class, 3000));
        assertTrue(phone.screen(), phone.waitForText("老师，第二题怎么判断负数？", 3000));
        assertEquals("李小明", text(row(phone, "老师，第二题怎么判断负数？"), R.id.user_name_tv));
        phone.click("发表");
        assertTrue(phone.waitFor(PostTlCommentActivity.class, 3000));
        phone.click("post_comment_tv");
        assertEquals("评论信息不能为空！", phone.toast());
        phone.type("post_comment_msg_et", "周末前完成小测");
        phone.click("iv1");
        // Text and images exclude each other from either side: with text typed, the image slot
        // refuses.
        assertEquals("文字和图片只能上传一种", phone.toast());
        phone.click("post_comment_tv");
        assertTrue(phone.waitFor(CommentListActivity.class, 3000));
        assertEquals("发表成功！", phone.toast());
        // The seeded post plus the new one, which carries the signed-in teacher's name.
        assertEquals(2, rows(phone, "周末前完成小测"));
        assertEquals("王老师", text(row(phone, "周末前完成小测"), R.id.user_name_tv));
        assertEquals(2, server.where("task_comments", "task_id", "801").size());
    }

    static String text(View row, int id) {
        return text(row.findViewById(id));
    }

    /**
     * The cast throws ClassCastException if the view is not a TextView, which fails the test at
     * once.
     */
    static String text(View v) {
        return ((TextView) v).getText().toString();
    }
}
