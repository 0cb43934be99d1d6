/*
 * From the login screen, the terms link opens the web view on the terms route, and going back
 * returns to the login screen.
 */
package com.example.module_course;

import static org.junit.Assert.assertTrue;

import com.wb.baselib.activity.BjyInitWebviewActivity;

import org.junit.Test;

import host.Phone;
import ly.rrnjnx.com.module_basic.ui.LoginActivity;

/** The terms page (the filter popups are tested through the task screens). */
public class TermsPageTest extends CourseTestBase {

    @Test
    public void termsPageOpensInWebView() {
        Phone phone = toLogin();
        phone.click("tx_tv");
        assertTrue(phone.screen(), phone.waitFor(BjyInitWebviewActivity.class, 3000));
        // Only the route fragment is checked, so the host part of the URL can vary.
        assertTrue(phone.current().getIntent().getStringExtra("url").endsWith("#/tos"));
        phone.back();
        assertTrue(phone.screen(), phone.current() instanceof LoginActivity);
    }
}
