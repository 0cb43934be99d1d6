/*
 * Runs the answering screen, the error report, the scratch pad and both analysis screens against
 * the stub server. practice() reaches a two-question practice through a course page. option() taps
 * an answer and turned() lets the pager finish turning, since the next checks read the new page.
 * Submissions are read back from the server's question_answers list, where the entry at index 1 is
 * the one each test adds.
 */
package ly.rrnjnx.com.module_questiontest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.module_course.ui.ClassInfoActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.Config;

import host.Phone;
import ly.rrnjnx.com.module_analysis.ui.CommonParseActivity;
import ly.rrnjnx.com.module_analysis.ui.ParseActivity;
import ly.rrnjnx.com.module_questiontest.ui.CommonQuestionActivity;
import ly.rrnjnx.com.newzby.AppTestBase;

/** Answering and submitting, 纠错, the scratch pad, analysis. */
@Config(qualifiers = "w360dp-h1000dp")
public class QuestionTest extends AppTestBase {

    /** Seed: course 102's practice "练习二" = 201 (single, B) and 203 (written, "x = 2"). */
    private Phone practice(String user) {
        Phone phone = loginAs(user, PASSWORD);
        ARouter.getInstance().build("/course/class_info").withString("course_id", "102").navigation();
        assertTrue(phone.screen(), phone.waitFor(ClassInfoActivity.class, 3000));
        // Taps the practice tab up to five times, waiting 600 ms after each for the practice
        // title.
        for (int i = 0; i < 5 && !phone.waitForText("练习二：综合（共2题）", 600); i++) {
            ((View) phone.view("随堂练习").getParent()).performClick();   // the tab, tapped until it shows
        }
        phone.click("练习二：综合（共2题）");
        // The counter "1/2" means the first of two questions is shown.
        assertTrue(phone.screen(), phone.waitFor(CommonQuestionActivity.class, 3000) && phone.waitForText("1/2", 3000));
        return phone;
    }

    /** Taps the option with this letter on the question shown. */
    private static void option(Phone phone, String letter) {
        phone.click(letter);
        turned(phone);
    }

    /** Lets a page turn of the pager finish: its animation only advances while the screen is drawn. */
    private static void turned(Phone phone) {
        phone.settle(400);
        // Two computeScroll calls step the pager's scroller, and the short settle lets the new
        // page draw.
        ViewPager vp = phone.current().findViewById(R.id.public_vp);
        vp.computeScroll();
        vp.computeScroll();
        phone.settle(50);
    }

    @Test
    public void answerSubmitAndReview() {
        Phone phone = practice(STUDENT);
        // Choosing a single-choice option moves to the next question by itself.
        option(phone, "B");                       // single choice: kept, and the next page opens
        assertTrue(phone.screen(), phone.waitForText("2/2", 2000));
        phone.type("userda", "x");                // a written answer is typed key by key
        phone.type("userda", "x=2");
        // The right arrow on the last question opens the answer sheet, where both question cells
        // must be selected.
        phone.click("knort_right_img");
        turned(phone);
        GridView sheet = (GridView) phone.view("problem_gv");
        for (int i = 0; i < 2; i++) assertTrue(sheet.getChildAt(i).findViewById(R.id.problemsheet_option_tv).isSelected());
        phone.click("交卷");
        assertTrue(phone.screen(), phone.waitForText("提交成功, 需要查看解析吗？", 3000));
        JsonObject sub = server.arr("question_answers").get(1).getAsJsonObject();
        // Both answers are sent and flagged right with is_right 1.
        assertEquals("[{\"ques_id\":\"201\",\"user_answer\":\"B\",\"is_right\":1},{\"ques_id\":\"203\",\"user_answer\":\"x=2\",\"is_right\":1}]",
                sub.get("answers").toString());
        phone.click("解析");                      // opening it again shows the review
        assertTrue(phone.screen(), phone.waitForText("您的答案：B", 3000) && phone.screen().contains("正确答案：B"));
        ViewPager vp = phone.current().findViewById(R.id.public_vp);   // a swipe to the next question
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // Four touch events 10 ms apart move x through 300, 210, 120 and 30 at y 200. This
        // leftward swipe turns to the second question.
        for (int i = 0; i < 4; i++) vp.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, actions[i], 300 - 90 * i, 200, 0));
        turned(phone);
        assertTrue(phone.screen(), phone.waitForText("参考答案：x = 2", 3000) && phone.screen().contains("您的答案：x=2"));
        // The review hides the timer.
        assertEquals(View.GONE, phone.current().findViewById(R.id.timer).getVisibility());
    }

    @Test
    public void unansweredWarningAndMultipleChoice() {
        Phone phone = loginAs(STUDENT, PASSWORD);
        phone.click("任务");
        assertTrue(phone.screen(), phone.waitForText("有理数复习", 3000));
        phone.click("有理数复习");
        assertTrue(phone.screen(), phone.waitForText("有理数小测", 3000));
        phone.click("有理数小测");               // paper 701: 201 single, 202 multiple (A,C)
        assertTrue(phone.screen(), phone.waitFor(CommonQuestionActivity.class, 3000) && phone.waitForText("1/2", 3000));
        // Skipping the first question leaves it unanswered.
        phone.click("knort_right_img");
        turned(phone);
        option(phone, "A");
        option(phone, "C");
        // Taps on a multiple-choice option toggle it, so A, C, A leaves only C. The pager stays on
        // the second question.
        option(phone, "A");                       // toggles A off again: "C" stays
        assertTrue(phone.screen(), phone.waitForText("2/2", 1000));
        phone.click("timer");                     // the break dialog counts what is left
        assertTrue(phone.screen(), phone.waitForText("您还有1道未做", 2000));
        phone.click("继续答题");
        phone.click("problem_sheet");
        phone.click("交卷");
        assertTrue(phone.screen(), phone.waitForText("您还有1道题未做完，确定交卷吗？", 2000));
        phone.click("确定");
        assertTrue(phone.screen(), phone.waitForText("提交成功, 需要查看解析吗？", 3000));
        JsonObject sub = server.arr("question_answers").get(1).getAsJsonObject();
        // The skipped question is sent with an empty answer and is_right 0. "C", only part of the
        // right answer A,C, is sent with is_right 2.
        assertEquals("[{\"ques_id\":\"201\",\"user_answer\":\"\",\"is_right\":0},{\"ques_id\":\"202\",\"user_answer\":\"C\",\"is_right\":2}]",
                sub.get("answers").toString());
    }

    @Test
    public void reportWrongQuestion() {
        Phone phone = practice(STUDENT);
        phone.click("problem_more");
        phone.click("纠错");
        phone.click("提交");
        assertEquals("纠错内容不能为空", phone.toast());
        // The empty report stored nothing on the server.
        assertEquals(0, server.arr("question_reports").size());
        phone.type("wrong_content", "选项B应为2");
        phone.click("提交");
        assertTrue(phone.screen(), phone.waitForText("纠错提交成功", 3000));
        JsonObject report = server.arr("question_reports").get(0).getAsJsonObject();
        // The report names the first question shown, with type "1".
        assertEquals("201", report.get("question_id").getAsString());
        assertEquals("1", report.get("type").getAsString());
    }

    @Test
    public void scratchPadUndoRedo() {
        Phone phone = practice(STUDENT);
        phone.click("problem_pen");
        View paper = phone.view("paper"), undo = phone.view("pen_undo"), redo = phone.view("pen_redo");
        assertFalse(undo.isEnabled());
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // Three events 20 ms apart draw one stroke from (20,50) through (60,80) to (100,110).
        for (int i = 0; i < actions.length; i++) paper.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, actions[i], 20 + 40 * i, 50 + 30 * i, 0));
        // One stroke enables undo only. Undo then moves it to redo, and redo moves it back.
        assertTrue(undo.isEnabled() && !redo.isEnabled());
        phone.click("撤销");
        assertTrue(!undo.isEnabled() && redo.isEnabled());
        phone.click("恢复");
        assertTrue(undo.isEnabled() && !redo.isEnabled());
        phone.click("关闭");
        assertFalse(phone.screen().contains("撤销"));
    }

    @Test
    public void oneQuestionAnalysis() {
        Phone phone = toLogin();
        // The question's own JSON from the server is passed as pjson, and with isConmonAnswer set
        // the screen shows no user answer.
        String pjson = server.find("questions", "id", "202").toString();
        ARouter.getInstance().build("/analysis/commonp").withString("pjson", pjson).withBoolean("isConmonAnswer", true).navigation();
        assertTrue(phone.screen(), phone.waitFor(CommonParseActivity.class, 3000) && phone.waitForText("正确答案：A,C", 3000));
        String screen = phone.screen();
        assertTrue(screen, screen.contains("试卷详情") && screen.contains("【多选题】下列是负数的有") && screen.contains("C. -0.5")
                && screen.contains("解析：小于0的数是负数。") && !screen.contains("您的答案"));
    }

    @Test
    public void paperAnalysisWithCard() {
        Phone phone = loginAs("13800000005", PASSWORD);   // seed: answered 701 with B (right), A (wrong)
        // Opens the analysis of paper 701 with questType 2 for a user whose answers are seeded.
        ARouter.getInstance().build("/analysis/parse").withString("questId", "701").withInt("questType", 2).navigation();
        assertTrue(phone.screen(), phone.waitFor(ParseActivity.class, 3000) && phone.waitForText("1/2", 3000));
        phone.click("right_img");
        assertTrue(phone.screen(), phone.waitForText("解析卡", 2000));
        // On the analysis card, cell "2" jumps to the second question. Its seeded answer A is
        // shown against the right answer A,C.
        phone.click("2");
        turned(phone);
        assertTrue(phone.screen(), phone.waitForText("您的答案：A", 2000) && phone.screen().contains("正确答案：A,C"));
        assertTrue(phone.screen().contains("problem_count: 2/2"));
    }
}
