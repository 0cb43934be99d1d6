package ly.rrnjnx.com.module_basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.wb.baselib.utils.UserInfoUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import host.Phone;
import ly.rrnjnx.com.module_basic.ui.LoginActivity;
import ly.rrnjnx.com.module_basic.ui.SetingActivity;

/** M9-M11: settings (version, cache, logout), feedback and about. */
public class SettingsTest extends MeTestBase {

    private Phone settings() {
        Phone phone = meTab(STUDENT);
        open(phone, "myself_setting", "version_tv: 1.0\n");
        return phone;
    }

    @Test
    public void settingsShowTheCacheSizeAndClearIt() throws Exception {
        // a fresh process: Glide and GlideCatchUtil keep the context of the first test in this JVM
        java.lang.reflect.Method tearDown = com.bumptech.glide.Glide.class.getDeclaredMethod("tearDown");
        tearDown.setAccessible(true);
        tearDown.invoke(null);
        java.lang.reflect.Field util = com.wb.baselib.utils.glide.GlideCatchUtil.class.getDeclaredField("instance");
        util.setAccessible(true);
        util.set(null, null);
        // what earlier picture loads left in Glide's disk cache
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "syht_catch/earlier.0");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[3072]);
        Phone phone = settings();
        String before = ((TextView) phone.view("cache_tv")).getText().toString();
        assertTrue(before, before.endsWith("KB"));
        phone.click("clearcache_rel");
        phone.click("确定");
        phone.settle(3000);
        phone.back();
        open(phone, "myself_setting", "version_tv");
        String after = ((TextView) phone.view("cache_tv")).getText().toString();
        assertTrue(after, after.matches("\\d+B"));
    }

    @Test
    public void logoutLeadsToLoginAndTheNextStartAsksForLoginAgain() {
        Phone phone = settings();
        phone.click("exit_tv");
        phone.click("取消");
        assertTrue(phone.current() instanceof SetingActivity);
        phone.click("exit_tv");
        phone.click("确定");
        assertTrue(phone.screen(), phone.waitFor(LoginActivity.class, 3000));
        assertEquals(null, UserInfoUtils.getInstance().getUserLoginInfo());
        toLogin();
    }

    @Test
    public void feedbackRefusesEmptyTextAndKeepsTheSentOne() {
        Phone phone = settings();
        open(phone, "myself_setting_feedback", "意见反馈");
        phone.click("feedback_comment_btn");
        assertEquals("内容不能为空", phone.toast());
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
