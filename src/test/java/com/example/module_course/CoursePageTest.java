/*
 * Drives the course page end to end through the Phone helper. Each test logs in as a seeded
 * student, routes to the page for one course id, taps labels or view ids, then checks the screen
 * text, a toast or the intent that started the next activity. The student with beans sees bought
 * and collected states and can pay for a live course. The student without beans exercises the
 * comment form and the buy-first prompt on paid practice. Waits poll for up to three seconds, and
 * screen() is passed as the failure message so a failing assert dumps what was shown.
 */
package com.example.module_course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.baijiayun.player.BackPlayActivity;
import com.baijiayun.player.LiveRoomActivity;
import com.baijiayun.player.VideoPlayActivity;
import com.example.module_course.ui.ClassInfoActivity;
import com.example.module_course.ui.CommentActivity;
import com.example.module_course.ui.PhotoPreviewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;

import host.Phone;
import ly.rrnjnx.com.module_course.R;

/** The course page: outline and playing, handout, intro, comments, practice, share. */
public class CoursePageTest extends CourseTestBase {

    @Test
    public void boughtCourseShowsEnterAndCollected() {
        Phone phone = course(RICH, "102");
        // The collect button reads "cancel collect" only when the course is already among the
        // user's collections.
        assertTrue(phone.screen(), phone.waitForText("取消收藏", 3000));
        assertEquals("进入课堂", ((TextView) phone.view("class_info_study")).getText().toString());
        assertTrue(phone.screen().contains("随堂练习"));
    }

    @Test
    public void outlinePlaysRecordedAndReplayedLessons() {
        Phone phone = course(RICH, "101");
        assertTrue(phone.screen(), phone.waitForText("第一章：有理数的加减", 3000));
        // A recorded lesson row opens the video player, and its extras carry that lesson's video
        // id and chapter id.
        phone.click("【录播】有理数的加法");
        assertTrue(phone.screen(), phone.waitFor(VideoPlayActivity.class, 3000));
        // getLongExtra falls back to 0, so a missing videoId fails the assert instead of throwing.
        assertEquals(880011L, phone.current().getIntent().getLongExtra("videoId", 0));
        assertEquals("11", phone.current().getIntent().getStringExtra("chId"));

        // open() routes to a second course on the same logged-in phone; a replay row there opens
        // the playback screen with its room id as a string extra.
        open(phone, "1202");
        assertTrue(phone.waitForText("【回放】可数与不可数名词", 3000));
        phone.click("【回放】可数与不可数名词");
        assertTrue(phone.screen(), phone.waitFor(BackPlayActivity.class, 3000));
        assertEquals("200061", phone.current().getIntent().getStringExtra("pb_room_id"));
    }

    @Test
    public void liveLessonNeedsPurchaseThenOpensLiveRoom() {
        Phone phone = course(RICH, "1201");
        assertTrue(phone.waitForText("【直播】二次函数答疑（长期直播间）", 3000));
        phone.click("【直播】二次函数答疑（长期直播间）");
        // Before purchase, tapping a live lesson only shows the prompt and stays on the course
        // page.
        assertTrue(phone.screen(), phone.waitForText("请先购买课程", 3000));

        phone.click("加入课堂");
        // The confirm dialog states the 40-bean price; after the purchase, the same lesson row
        // opens the live room with the user's name.
        assertTrue(phone.screen(), phone.waitForText("您确定使用40个学豆？", 3000));
        phone.click("确定");
        assertTrue(phone.screen(), phone.waitForText("购买成功", 3000));
        phone.click("【直播】二次函数答疑（长期直播间）");
        assertTrue(phone.screen(), phone.waitFor(LiveRoomActivity.class, 3000));
        assertEquals("小明", phone.current().getIntent().getStringExtra("name"));
    }

    @Test
    public void liveCourseOutlineShowsItsStartTime() {
        Phone phone = course(RICH, "103");
        assertTrue(phone.screen(), phone.waitForText("开课时间：", 3000));
        // screen() renders text views as "id: text", so this matches the start-time field itself
        // and not just any text.
        assertTrue(phone.screen(), phone.waitForText("class_start_time: 2030-01-10 19:00:00", 3000));
    }

    @Test
    public void handoutPictureOpensPreview() {
        Phone phone = course(RICH, "101");
        assertTrue(phone.waitForText("查看讲义", 3000));
        phone.click("查看讲义");
        assertTrue(phone.screen(), phone.waitFor(PhotoPreviewActivity.class, 3000));
        // Only the path suffix is fixed, so the check does not depend on the image host.
        assertTrue(phone.current().getIntent().getStringExtra("photo_url").endsWith("img/handout11.png"));
    }

    @Test
    public void introShowsCourseAndTeacher() throws Exception {
        Phone phone = course(RICH, "102");
        tapTab(phone, "课程简介");
        assertTrue(phone.screen(), phone.waitForText("十年初中数学教学经验", 3000));
        String screen = phone.screen();
        // Each expected piece is checked against one snapshot of the screen, and that snapshot is
        // reported if a piece is missing.
        for (String s : new String[]{"学习人数：210", "20学豆", "王老师", "课程数：13", "粉丝数：1", "解方程的步骤与应用题。"}) {
            assertTrue(s + "\n" + screen, screen.contains(s));
        }
        Object load = phone.view("teacher_head").getTag(); // the picture load Glide keeps on its view
        // The image load's private model field holds what was handed to the loader; reflection
        // reads it because the load object exposes no accessor for it.
        Field url = load.getClass().getDeclaredField("model");
        url.setAccessible(true);
        assertTrue(String.valueOf(url.get(load)), String.valueOf(url.get(load)).endsWith("img/avatar2.png"));
    }

    @Test
    public void commentsListAndPostWithStars() {
        Phone phone = course(POOR, "101");
        tapTab(phone, "课程评论");
        assertTrue(phone.screen(), phone.waitForText("讲得很清楚，例题很典型。", 3000));
        // The comment icon opens the form, and an empty submit is refused with a toast before any
        // text is typed.
        phone.click("comment_image");
        assertTrue(phone.waitFor(CommentActivity.class, 3000));
        phone.click("commit_btn");
        assertEquals("评论内容不能为空", phone.toast());
        phone.type("comment_content", "例题很实用");
        // This picks a three-star rating; a successful post closes the form back to the course
        // page, which then lists the new comment.
        phone.click("star_three");
        phone.click("commit_btn");
        assertTrue(phone.screen(), phone.waitFor(ClassInfoActivity.class, 3000));
        assertEquals("评论成功", phone.toast());
        assertTrue(phone.screen(), phone.waitForText("例题很实用", 3000));
        // The posted text's parent is its list row; within that row the fourth star is hidden and
        // the third is shown.
        View row = (View) phone.view("例题很实用").getParent();
        assertEquals(View.GONE, row.findViewById(R.id.comment_four).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.comment_three).getVisibility());
    }

    @Test
    public void paidPracticeNeedsPurchase() {
        Phone phone = course(POOR, "102");
        tapTab(phone, "随堂练习");
        assertTrue(phone.screen(), phone.waitForText("练习二：综合（共2题）", 3000));
        phone.click("练习二：综合（共2题）");
        // Paid practice on an unowned course answers with the same buy-first prompt as live
        // lessons.
        assertTrue(phone.screen(), phone.waitForText("请先购买课程", 3000));
    }

    @Test
    public void shareSendsCourseLinkWithUser() {
        Phone phone = course(RICH, "101");
        // Lets the page finish loading before the share button is tapped.
        phone.settle(500);
        phone.click("class_info_share");
        assertTrue(phone.screen(), phone.waitForText("分享到", 3000));
        phone.click("微信");
        // The share request is observed through the log that Robolectric keeps for that tag; the
        // link must carry the course id and the us=1 query.
        String log = ShadowLog.getLogsForTag("JShareInterface").toString();
        assertTrue(log, log.contains("title=有理数的运算") && log.contains("page/course/101?us=1"));
    }
}
