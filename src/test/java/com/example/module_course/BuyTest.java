/*
 * Drives the course screens as a logged-in user against a stub server, then checks both what the
 * screen shows and the stub's tables. beans reads a user's left_xuedou from the users table, and
 * owns looks for a course in the bought table, so each purchase test can confirm the balance and
 * ownership changed or stayed put. serverRefusesBuyWithTooFewBeans skips the screens and calls the
 * buy API directly.
 */
package com.example.module_course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.module_course.api.CourseApiEngine;
import com.example.module_course.ui.ClassInfoActivity;
import com.example.module_course.ui.TaoInfoActivity;
import com.google.gson.JsonObject;
import com.wb.baselib.api.exception.ApiException;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import backend.StubServer;
import host.Phone;
import ly.rrnjnx.com.module_basic.ui.RechergeActivity;

/** Buying with beans or the recharge prompt, favourites, a package. */
public class BuyTest extends CourseTestBase {

    private String beans(String userId) {
        // Returns the balance as the stub server stores it, a string, so tests compare against
        // text such as "95".
        return StubServer.str(server.find("users", "id", userId), "left_xuedou");
    }

    /**
     * Scans each bought row of the user and compares course_id; returns false when the user has
     * none.
     */
    private boolean owns(String userId, String courseId) {
        for (JsonObject b : server.where("bought", "user_id", userId)) {
            if (courseId.equals(StubServer.str(b, "course_id"))) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void buyCourseWithBeansThenOutlineAndMyCoursesShowIt() {
        Phone phone = courseTab(RICH);
        assertTrue(phone.waitForText("勾股定理", 3000));
        tapRow(phone, "勾股定理");
        assertTrue(phone.waitFor(ClassInfoActivity.class, 3000));
        assertTrue(phone.waitForText("加入课堂", 3000));
        phone.click("加入课堂");
        assertTrue(phone.screen(), phone.waitForText("您确定使用25个学豆？", 3000));
        phone.click("确定");
        assertTrue(phone.screen(), phone.waitForText("购买成功", 3000));
        assertTrue(phone.waitForText("进入课堂", 3000));
        assertTrue(phone.screen(), phone.waitForText("【录播】勾股定理的证明", 3000));
        // The balance drops by the 25 beans confirmed above, so user 1 starts at 120.
        assertEquals("95", beans("1"));
        assertTrue(owns("1", "1106"));
        phone.back();
        phone.click("我的");
        phone.click("myself_courses");
        assertTrue(phone.screen(), phone.waitForText("tv_title: 勾股定理\ntv_time_num: 72", 3000));
    }

    @Test
    public void shortBalanceOffersRecharge() {
        // Opens course 1106, the 25-bean course bought in the first test, as POOR, whose balance
        // brings the recharge prompt instead of the confirm dialog.
        Phone phone = course(POOR, "1106");
        assertTrue(phone.waitForText("加入课堂", 3000));
        phone.click("加入课堂");
        assertTrue(phone.screen(), phone.waitForText("您的学豆不足，请充值", 3000));
        phone.click("充值");
        assertTrue(phone.screen(), phone.waitFor(RechergeActivity.class, 3000));
    }

    @Test
    public void packageShortBalanceOffersRecharge() {
        Phone phone = loginAs(POOR, PASSWORD);
        // Opens the package screen directly by its ARouter path, passing id and price as string
        // extras.
        ARouter.getInstance().build("/course/tao_info").withString("id", "1301").withString("price", "10").navigation();
        assertTrue(phone.waitFor(TaoInfoActivity.class, 3000));
        assertTrue(phone.waitForText("加入课堂", 3000));
        phone.click("加入课堂");
        assertTrue(phone.screen(), phone.waitForText("您的学豆不足，请充值", 3000));
        phone.click("充值");
        assertTrue(phone.screen(), phone.waitFor(RechergeActivity.class, 3000));
    }

    @Test
    public void serverRefusesBuyWithTooFewBeans() {
        loginAs(POOR, PASSWORD);
        // Sets user 5's balance to 9, one below the 10 beans that package 1301 is opened with in
        // packageShortBalanceOffersRecharge.
        server.find("users", "id", "5").addProperty("left_xuedou", "9");
        Map<String, String> map = new HashMap<>();
        map.put("course_id", "1301");
        try {
            // Called without the screen, so only the server-side check can refuse the buy;
            // toBlocking().first() rethrows the error as the ApiException caught below.
            CourseApiEngine.getInstance().getApiService().buy_class(map).toBlocking().first();
            fail("bought with 9 beans");
        } catch (ApiException e) {
            assertEquals("您的学豆不足，请充值", e.getMessage());
        }
        // A refused buy must leave the balance at 9 and add no bought row.
        assertEquals("9", beans("5"));
        assertFalse(owns("5", "1301"));
    }

    @Test
    public void removedPackageOffersRetry() {
        Phone phone = loginAs(RICH, PASSWORD);
        // Id 999 is the removed package; loading it must end on the retry text instead of a detail
        // page.
        ARouter.getInstance().build("/course/tao_info").withString("id", "999").withString("price", "10").navigation();
        assertTrue(phone.waitFor(TaoInfoActivity.class, 3000));
        assertTrue(phone.screen(), phone.waitForText("加载失败，点击重试", 3000));
    }

    @Test
    public void collectAndUncollect() {
        Phone phone = course(RICH, "101");
        assertTrue(phone.waitForText("加入收藏", 3000));
        phone.click("加入收藏");
        assertTrue(phone.screen(), phone.waitForText("收藏成功", 3000));
        assertTrue(phone.waitForText("取消收藏", 3000));
        // User 1 has two favourites before this, so collecting makes three and uncollecting
        // returns to two.
        assertEquals(3, server.where("collect_courses", "user_id", "1").size());
        phone.click("取消收藏");
        assertTrue(phone.screen(), phone.waitForText("已取消收藏", 3000));
        assertEquals(2, server.where("collect_courses", "user_id", "1").size());
    }

    @Test
    public void packageCollectBuyAndEnter() {
        Phone phone = loginAs(RICH, PASSWORD);
        phone.click("课程");
        phone.click("套餐");
        assertTrue(phone.waitForText("初中英语套餐", 3000));
        tapRow(phone, "初中英语套餐");
        assertTrue(phone.waitFor(TaoInfoActivity.class, 3000));
        assertTrue(phone.screen(), phone.waitForText("该套餐包含2个视频", 3000));
        assertTrue(phone.screen().contains("￥12.0"));
        phone.click("加入收藏");
        assertTrue(phone.waitForText("收藏成功", 3000));
        phone.click("加入课堂");
        assertTrue(phone.screen(), phone.waitForText("您确定使用10个学豆？", 3000));
        phone.click("确定");
        // The screen reloads the package after buying, whose toast follows "购买成功".
        assertTrue(phone.screen(), phone.waitForText("进入课堂", 3000));
        assertTrue(ShadowToast.showedToast("购买成功"));
        // The 120-bean starting balance less the 10 beans confirmed for the package leaves 110.
        assertEquals("110", beans("1"));
        phone.click("进入课堂");
        assertTrue(phone.waitFor(ClassInfoActivity.class, 3000));
        assertTrue(phone.screen(), phone.waitForText("进入课堂", 3000));
        tapTab(phone, "课程简介");
        assertTrue(phone.screen(), phone.waitForText("英语音标入门", 3000));
    }
}
