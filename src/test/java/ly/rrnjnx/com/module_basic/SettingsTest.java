/*
 * Drives a logged-in student's settings screen on a simulated phone, covering cache size and
 * clearing, logout, feedback and the about page. settings() opens the screen and waits for the
 * version line. The feedback test then reads the stub server's opinions list to confirm that the
 * typed text arrived.
 */
package ly.rrnjnx.com.module_basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.wb.baselib.utils.UserInfoUtils;

import org.junit.Test;

import host.Phone;
import ly.rrnjnx.com.module_basic.ui.LoginActivity;
import ly.rrnjnx.com.module_basic.ui.SetingActivity;

/** Settings (version, cache, logout), feedback and about. */
public class SettingsTest extends MeTestBase {

    /**
     * Shared start for three tests: the student's me tab, with settings opened and the version
     * line "1.0" shown.
     */
    private Phone settings() {
        Phone phone = meTab(STUDENT);
        open(phone, "myself_setting", "version_tv: 1.0\n");
        return phone;
    }

    @Test
    public void settingsShowTheCacheSizeAndClearIt() {
        Phone phone = meTab(STUDENT);
        phone.settle(1000); // the pictures shown so far reach Glide's disk cache
        open(phone, "myself_setting", "version_tv: 1.0\n");
        // The size must be digits, a dot, exactly two digits and a K, M or G unit. For example,
        // "1.25MB" passes, while "1.2MB" and "0B" fail.
        assertTrue(phone.screen(), ((TextView) phone.view("cache_tv")).getText().toString().matches("\\d+\\.\\d\\d[KMG]B"));
        phone.click("clearcache_rel");
        assertTrue(phone.screen(), phone.screen().contains("您确定要清除缓存？"));
        phone.click("确定");
        // Once confirmed, the label must read exactly "0B" and the confirmation dialog must be
        // gone.
        assertEquals(phone.screen(), "0B", ((TextView) phone.view("cache_tv")).getText().toString());
        assertFalse(phone.screen(), phone.screen().contains("您确定要清除缓存？"));
    }

    @Test
    public void logoutLeadsToLoginAndTheNextStartAsksForLoginAgain() {
        Phone phone = settings();
        phone.click("exit_tv");
        // Cancelling first shows that only the confirm button logs out: the settings screen stays
        // in front.
        phone.click("取消");
        assertTrue(phone.current() instanceof SetingActivity);
        phone.click("exit_tv");
        phone.click("确定");
        assertTrue(phone.screen(), phone.waitFor(LoginActivity.class, 3000));
        // The saved login is cleared, and toLogin() then checks that a new start asks for login
        // again.
        assertEquals(null, UserInfoUtils.getInstance().getUserLoginInfo());
        toLogin();
    }

    @Test
    public void feedbackRefusesEmptyTextAndKeepsTheSentOne() {
        Phone phone = settings();
        open(phone, "myself_setting_feedback", "意见反馈");
        phone.click("feedback_comment_btn");
        assertEquals("内容不能为空", phone.toast());
        // Nothing is stored on the server while the text is empty.
        assertTrue(server.arr("opinions").size() == 0);
        phone.type("feedback_edittext", "希望增加错题本");
        phone.click("feedback_comment_btn");
        assertTrue(phone.screen(), phone.waitFor(SetingActivity.class, 3000));
        assertEquals("反馈成功", phone.toast());
        assertEquals("希望增加错题本", server.arr("opinions").get(0).getAsJsonObject().get("content").getAsString());
    }

    @Test
    public void aboutUsOpensFromSettings() {
        Phone phone = settings();
        open(phone, "about_our", "关于我们");
        assertFalse(phone.current() instanceof SetingActivity);
    }
}
