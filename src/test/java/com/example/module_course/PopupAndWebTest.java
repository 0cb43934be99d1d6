package com.example.module_course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Gravity;

import com.example.module_choose.ChooseClassPopupWindow;
import com.example.module_choose.ChooseTestPopupWindow;
import com.wb.baselib.activity.BjyInitWebviewActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import host.Phone;
import ly.rrnjnx.com.module_basic.ui.LoginActivity;

/** C16 the terms page; C17, C18 the filter popups of the teacher's task screens. */
public class PopupAndWebTest extends CourseTestBase {

    @Test
    public void termsPageOpensInWebView() {
        Phone phone = toLogin();
        phone.click("tx_tv");
        assertTrue(phone.screen(), phone.waitFor(BjyInitWebviewActivity.class, 3000));
        assertTrue(phone.current().getIntent().getStringExtra("url").endsWith("#/tos"));
        phone.back();
        assertTrue(phone.screen(), phone.current() instanceof LoginActivity);
    }

    @Test
    public void courseFilterPopupReportsChoice() {
        Phone phone = loginAs(TEACHER, PASSWORD);
        Activity screen = phone.current();
        final List<String> got = new ArrayList<>();
        ChooseClassPopupWindow popup = new ChooseClassPopupWindow(screen);
        popup.setOnItemClickListener((xueduan, xueke, nianji, zsd, fenlei, leixing) ->
                got.addAll(Arrays.asList(xueduan, xueke, nianji, zsd, fenlei, leixing)));
        popup.showAtLocation(screen.getWindow().getDecorView(), Gravity.RIGHT, 0, 0);
        assertTrue(phone.screen(), phone.waitForText("[ ] 初中", 3000));
        phone.click("初中");
        assertTrue(phone.screen(), phone.waitForText("[ ] 物理", 3000));
        phone.click("英语");
        assertTrue(phone.screen(), phone.waitForText("[x] 语音", 3000));
        phone.click("直播课");
        phone.settle(300);
        phone.click("确定");
        assertEquals(Arrays.asList("2", "3", "7", "5", "1", "1"), got);
    }

    @Test
    public void questionFilterPopupReportsChoice() {
        Phone phone = loginAs(TEACHER, PASSWORD);
        Activity screen = phone.current();
        final List<String> got = new ArrayList<>();
        ChooseTestPopupWindow popup = new ChooseTestPopupWindow(screen);
        popup.setOnItemClickListener((xueduan, xueke, nianji, zsd, nandu) ->
                got.addAll(Arrays.asList(xueduan, xueke, nianji, zsd, nandu)));
        popup.showAtLocation(screen.getWindow().getDecorView(), Gravity.RIGHT, 0, 0);
        assertTrue(phone.screen(), phone.waitForText("[ ] 高中", 3000));
        phone.click("高中");
        assertTrue(phone.screen(), phone.waitForText("[ ] 高二", 3000));
        phone.click("高二");
        phone.click("难题");
        phone.settle(500);
        phone.click("确定");
        // No knowledge point is seeded for 高二 语文: none is sent.
        assertEquals(Arrays.asList("3", "1", "11", "", "3"), got);
    }
}
