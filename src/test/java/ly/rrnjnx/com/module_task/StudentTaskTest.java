/*
 * Signs in as the seeded student and drives the 任务 tab through the task list, a task's detail
 * screen, its discussion and the gallery image upload on a new post. Each test checks both the
 * views on screen and the records the server holds. taskTab signs in and waits for the first row.
 * tapRow and routed then follow each screen change. The server is reset to its seed before every
 * test, so counts such as the two list rows come straight from that seed.
 */
package ly.rrnjnx.com.module_task;

import static ly.rrnjnx.com.module_task.TeacherTaskTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import host.Phone;
import ly.rrnjnx.com.module_task.ui.CommentListActivity;
import ly.rrnjnx.com.module_task.ui.PostTlCommentActivity;
import ly.rrnjnx.com.module_task.ui.StuTaskListActivity;

/** The student's 任务 tab, its tasks and discussion with images from the gallery. */
public class StudentTaskTest extends TaskTestBase {

    @Test
    public void listShowsThePublishedTasksOfTheStudentsClass() {
        Phone phone = taskTab(STUDENT, "有理数复习");
        // rows counts adapter items rather than shown children. Under the seed this is 801,
        // published in the student's class 301, plus task 803 set by another teacher in 301. Draft
        // 802 is left out.
        assertEquals(2, rows(phone, "有理数复习"));
        assertFalse(phone.screen().contains("方程预习")); // a draft
        View row = row(phone, "有理数复习");
        assertEquals("七年级(1)班", text(row, R.id.class_tv));
        assertEquals("王老师", text(row, R.id.un_tv));
        assertEquals(View.GONE, row.findViewById(R.id.ll1).getVisibility());
        // drawable yields a resource id, so the seeded viewed flag can be compared as an id: 801
        // is not yet viewed here, while 803 already is.
        assertEquals(R.drawable.no_look_img, drawable(row));
        assertEquals(R.drawable.have_look_img, drawable(row(phone, "英语语法练习")));
    }

    @Test
    public void openingATaskShowsItsCoursesPapersAndDiscussion() {
        Phone phone = taskTab(STUDENT, "有理数复习");
        tapRow(phone, "有理数复习");
        // The activity can appear before its list loads, so the paper name is awaited separately.
        assertTrue(phone.waitFor(StuTaskListActivity.class, 3000));
        assertTrue(phone.screen(), phone.waitForText("有理数小测", 3000));
        View course = row(phone, "有理数的运算");
        assertEquals("主讲老师：王老师", text(course, R.id.teacher_tv));
        assertEquals("学习人数：356", text(course, R.id.vip_num_tv));
        // Paper rows share the course row layout but hide the teacher line.
        assertEquals(View.GONE, row(phone, "有理数小测").findViewById(R.id.teacher_tv).getVisibility());
        // Merely opening the task records the student's id in viewed_by. The check is on the JSON
        // string so that a quoted "1" is matched.
        assertTrue(server.find("tasks", "id", "801").get("viewed_by").toString().contains("\"1\""));
        ((View) phone.view("讨论帖").getParent()).performClick(); // the header's own click, not an item click
        assertTrue(phone.waitFor(CommentListActivity.class, 3000));
        assertTrue(phone.screen(), phone.waitForText("老师，第二题怎么判断负数？", 3000));
        phone.back();
        tapRow(phone, "有理数的运算");
        // routed polls up to 60 × 50 ms for the routed screen and returns its extras; here the
        // course id is 101.
        assertEquals("101", routed(phone, "ClassInfoActivity").getString("course_id"));
        phone.back();
        tapRow(phone, "有理数小测");
        Bundle test = routed(phone, "CommonQuestionActivity");
        // The id and the int type are joined into one string so that a single assertion reports
        // both, e.g. "701/2".
        assertEquals("701/2", test.getString("questId") + "/" + test.getInt("questType"));
    }

    @Test
    public void postsUpToThreeGalleryImages() throws Exception {
        Phone phone = taskTab(STUDENT, "有理数复习");
        tapRow(phone, "有理数复习");
        assertTrue(phone.waitForText("讨论帖", 3000));
        ((View) phone.view("讨论帖").getParent()).performClick(); // the header's own click, not an item click
        assertTrue(phone.waitFor(CommentListActivity.class, 3000));
        phone.click("发表");
        assertTrue(phone.waitFor(PostTlCommentActivity.class, 3000));
        Activity post = phone.current();
        // The picked URI must point at a real, decodable file, so a 16×16 red PNG is written to
        // the cache dir first.
        File pic = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pic.png");
        Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(pic)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        for (int i = 0; i < 3; i++) {
            phone.click("iv1");
            assertTrue(phone.screen(), phone.waitForText("相册", 3000));
            phone.click("相册");
            Intent pick = new Intent(Intent.ACTION_PICK).setType("image/*");
            // receiveResult hands the result to the request whose started intent matches pick, so
            // the action and type must equal what the screen launched.
            shadowOf(post).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pic)));
            assertTrue(phone.screen(), phone.waitForText("上传图片成功", 3000));
            // Clearing the recorded toasts makes each round's success message come from that
            // round's upload.
            org.robolectric.shadows.ShadowToast.reset();
        }
        // After the third image the add slot is hidden, which caps a post at three.
        assertEquals(View.GONE, phone.current().findViewById(R.id.iv1).getVisibility());
        phone.type("post_comment_msg_et", "看图");
        phone.click("post_comment_tv");
        assertEquals("文字和图片只能上传一种", phone.toast());
        phone.type("post_comment_msg_et", "");
        phone.click("post_comment_tv");
        assertTrue(phone.waitFor(CommentListActivity.class, 3000));
        assertEquals("发表成功！", phone.toast());
        // Index 0 is the seeded post for task 801, so index 1 is the one just made.
        JsonObject c = server.where("task_comments", "task_id", "801").get(1);
        JsonArray files = c.getAsJsonArray("files");
        assertEquals(3, files.size());
        try (InputStream in = new URL(files.get(0).getAsJsonObject().get("file_url").getAsString()).openStream()) {
            assertTrue(in.read() >= 0); // the stand-in serves the uploaded image
        }
        phone.settle(200);
    }

    @Test
    public void aPickedImageThatCannotBeReadIsRefusedWithAMessage() {
        Phone phone = taskTab(STUDENT, "有理数复习");
        tapRow(phone, "有理数复习");
        assertTrue(phone.waitForText("讨论帖", 3000));
        ((View) phone.view("讨论帖").getParent()).performClick();
        assertTrue(phone.waitFor(CommentListActivity.class, 3000));
        phone.click("发表");
        assertTrue(phone.waitFor(PostTlCommentActivity.class, 3000));
        Activity post = phone.current();
        phone.click("iv1");
        assertTrue(phone.screen(), phone.waitForText("相册", 3000));
        phone.click("相册");
        Intent pick = new Intent(Intent.ACTION_PICK).setType("image/*");
        Uri gone = Uri.parse("content://ly.rrnjnx.com.newzby.fileprovider/cache/gone.jpg"); // its file was deleted
        // The same pick path, but with a URI that cannot be opened.
        shadowOf(post).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(gone));
        phone.settle(200);
        assertEquals("图片读取失败", phone.toast());
        // The failure keeps the post screen open with its add slot still visible, so another image
        // can be picked.
        assertTrue(phone.current() == post && !post.isFinishing());
        assertEquals(View.VISIBLE, post.findViewById(R.id.iv1).getVisibility());
    }

    /**
     * Compares by the drawable's source resource id via its shadow instead of comparing pixels.
     */
    static int drawable(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.look_img)).getDrawable()).getCreatedFromResId();
    }
}
