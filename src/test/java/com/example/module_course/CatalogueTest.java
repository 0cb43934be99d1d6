/*
 * Walks the course catalogue as user RICH: paging through the first tab, switching tabs, opening a
 * package, and narrowing the list with the filter panel and search text. Lists are checked through
 * the titles of each tab's fragment, so the tests assert on the rows actually loaded, not only on
 * text somewhere on screen.
 */
package com.example.module_course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.module_course.fragment.LiveHfFragment;
import com.example.module_course.fragment.LiveLivingFragment;
import com.example.module_course.fragment.LiveYgFragment;
import com.example.module_course.fragment.TaoFragment;
import com.example.module_course.fragment.WeiFragment;
import com.example.module_course.ui.CourseInfoActivity;
import com.example.module_course.ui.TaoInfoActivity;

import org.junit.Test;

import java.util.Arrays;

import host.Phone;

/** The catalogue by tab with paging, filter and search. */
public class CatalogueTest extends CourseTestBase {

    @Test
    public void catalogueByTabWithPaging() {
        Phone phone = courseTab(RICH);
        assertTrue(phone.screen(), phone.waitForText("化学式与化合价", 3000));
        WeiFragment wei = fragment(phone, WeiFragment.class);
        // The first page holds ten rows.
        assertEquals(10, titles(wei).size());
        assertTrue(phone.screen().contains("学习人数：64"));
        // Pulling up loads page two, which adds the last two courses as rows 10 and 11; a second
        // pull finds no more, and the count stays 12.
        pullUp(phone, wei);
        assertEquals(Arrays.asList("一元一次方程", "有理数的运算"), titles(wei).subList(10, 12));
        pullUp(phone, wei);
        assertEquals(12, titles(wei).size());

        phone.click("直播");
        // The live tab holds three lists at once, each checked through its own fragment.
        assertEquals(Arrays.asList("函数专题直播"), titles(fragment(phone, LiveLivingFragment.class)));
        assertEquals(Arrays.asList("英语语法直播", "几何初步直播课"), titles(fragment(phone, LiveYgFragment.class)));
        assertEquals(Arrays.asList("英语语法精讲"), titles(fragment(phone, LiveHfFragment.class)));

        phone.click("套餐");
        assertEquals(Arrays.asList("初中英语套餐", "七年级数学套餐"), titles(fragment(phone, TaoFragment.class)));
        tapRow(phone, "初中英语套餐");
        assertTrue(phone.screen(), phone.waitFor(TaoInfoActivity.class, 3000));
    }

    @Test
    public void courseInfoScreenShowsTheTabPicked() {
        Phone phone = loginAs(RICH, PASSWORD);
        // Opens the catalogue screen by route instead of through the tab, to check that it shows
        // the first tab's courses and switches tabs the same way.
        ARouter.getInstance().build("/course/courseinfo").navigation();
        assertTrue(phone.screen(), phone.waitFor(CourseInfoActivity.class, 3000));
        assertTrue(phone.screen(), phone.waitForText("化学式与化合价", 3000));
        phone.click("直播");
        assertTrue(phone.screen(), phone.waitForText("函数专题直播", 3000));
        // Switching tabs hides the first tab's fragment rather than removing it, so the fragment
        // is still found and reports isHidden.
        assertTrue(fragment(phone, WeiFragment.class).isHidden());
    }

    @Test
    public void packageRowOpensWithItsOwnPicture() {
        Phone phone = courseTab(RICH);
        phone.click("套餐");
        assertTrue(phone.screen(), phone.waitForText("七年级数学套餐", 3000));
        tapRow(phone, "七年级数学套餐");
        assertTrue(phone.screen(), phone.waitFor(TaoInfoActivity.class, 3000));
        // The opened package screen must get the tapped row's own picture, course105, in its pic
        // extra, not another row's.
        assertTrue(phone.current().getIntent().getStringExtra("pic").endsWith("img/course105.png"));
    }

    @Test
    public void filterAndSearch() {
        Phone phone = courseTab(RICH);
        assertTrue(phone.waitForText("化学式与化合价", 3000));
        phone.click("筛选");
        // Screen text shows each choice as [ ] when unchecked and [x] when checked.
        assertTrue(phone.screen(), phone.waitForText("[ ] 初中", 3000));
        phone.click("初中");
        assertTrue(phone.screen(), phone.waitForText("[ ] 物理", 3000));
        // The first subject's knowledge points load first; pick another subject once they are in.
        assertTrue(phone.screen(), phone.waitForText("古诗文", 3000));
        phone.click("数学");
        assertTrue(phone.screen(), phone.waitForText("[ ] 整式", 3000));
        phone.click("确定");
        // Stage, grade 七年级 and knowledge point 有理数 (each the first of its list), subject 数学.
        assertTrue(phone.waitForText("正数和负数", 3000));
        // Only these two courses match the combined filter, in this order.
        assertEquals(Arrays.asList("正数和负数", "有理数的运算"), titles(fragment(phone, WeiFragment.class)));

        // On the live tab the search text applies as well: 九年级 数学 函数 is live now, not by this name.
        phone.click("直播");
        LiveLivingFragment living = fragment(phone, LiveLivingFragment.class);
        assertEquals(Arrays.asList("函数专题直播"), titles(living));
        phone.click("筛选");
        assertTrue(phone.waitForText("[ ] 初中", 3000));
        phone.click("初中");
        assertTrue(phone.waitForText("[ ] 九年级", 3000));
        phone.click("九年级");
        assertTrue(phone.waitForText("[ ] 数学", 3000));
        phone.click("数学");
        assertTrue(phone.waitForText("[x] 函数", 3000));
        phone.type("search_edt", "几何");
        phone.click("确定");
        // 函数专题直播 matches the filter but not the text 几何, so the live list ends empty.
        assertTrue(phone.screen(), phone.waitForText("暂无数据", 3000));
    }
}
