/*
 * Opens a task paper's class statistics as the task's teacher through ARouter. It checks the
 * completion line and counts, the right percentage of each question as a pie chart, and one
 * student's report with a right or wrong mark per answer. A task of another teacher must fail to
 * load. The very tall screen keeps all list rows and grid cells laid out, so getChildAt can reach
 * them.
 */
package ly.rrnjnx.com.module_count;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.GridView;
import android.widget.ListView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.github.mikephil.charting.charts.PieChart;

import org.junit.Test;
import org.robolectric.annotation.Config;

import host.Phone;
import ly.rrnjnx.com.module_count.ui.CommonCountActivity;
import ly.rrnjnx.com.module_count.ui.StudentCourseReportActivity;
import ly.rrnjnx.com.newzby.AppTestBase;

/** A task paper's class statistics, one student's report; only the task's teacher may look. */
@Config(qualifiers = "w400dp-h2400dp")
public class CountTest extends AppTestBase {

    /** As the paper tile's "统计" of a teacher's task opens it (SelectQuestionTestAdapter). */
    private Phone stats(String taskId, String paperId) {
        // The paper id travels in the courseId extra, with type "1".
        Phone phone = loginAs(TEACHER, PASSWORD);
        ARouter.getInstance().build("/count/commoncount").withString("taskId", taskId)
                .withString("courseId", paperId).withString("type", "1").navigation();
        assertTrue(phone.screen(), phone.waitFor(CommonCountActivity.class, 3000));
        return phone;
    }

    @Test
    public void paperStatisticsAndStudentReport() {
        // Seed: class 301 = 李小明 (not done) and 张小红 (201 right, 202 wrong).
        Phone phone = stats("801", "701");
        // One of two students done gives 50%.
        assertTrue(phone.screen(), phone.waitForText("完成率50%（1/2人）", 3000));
        String screen = phone.screen();
        assertTrue(screen, screen.contains("共1人未完成") && screen.contains("共2道题") && screen.contains("共2个学生"));
        ListView rows = phone.current().findViewById(R.id.p_lv);
        // The third row holds the per-question pie charts, and the fourth the students.
        GridView percents = rows.getChildAt(2).findViewById(R.id.count_mgv);
        assertEquals(100f, rightPercent(percents, 0), 0);   // 201: 1 of 1 right; 202: 0 of 1
        assertEquals(0f, rightPercent(percents, 1), 0);
        GridView students = rows.getChildAt(3).findViewById(R.id.count_mgv);
        // Tapping the second student opens that student's report.
        students.performItemClick(students.getChildAt(1), 1, 1);
        assertTrue(phone.screen(), phone.waitFor(StudentCourseReportActivity.class, 3000) && phone.waitForText("张小红", 3000));
        assertTrue(phone.screen(), phone.screen().contains("交卷时间：2024-09-21 20:06:40"));
        GridView answers = phone.current().findViewById(R.id.answer_gv);
        // Each answer cell is identified by the drawable resource its background was created from:
        // the right mark for the first question, the error mark for the second.
        assertEquals(R.drawable.count_problem_select_right, shadowOf(answers.getChildAt(0).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.count_problem_select_error, shadowOf(answers.getChildAt(1).getBackground()).getCreatedFromResId());
    }

    @Test
    public void otherTeachersTaskIsRefused() {
        Phone phone = stats("803", "701");   // task 803 is 钱老师's
        // The refused load shows the retry text.
        assertTrue(phone.screen(), phone.waitForText("加载失败，点击重试", 3000));
    }

    private static float rightPercent(GridView grid, int i) {
        // The first entry of the chart's data set holds the right percentage, which is 100 or 0 in
        // the test above.
        PieChart chart = grid.getChildAt(i).findViewById(R.id.mPieChart);
        return chart.getData().getDataSet().getEntries().get(0).getValue();
    }
}
