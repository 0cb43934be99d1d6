/*
 * Checks what the start screen opens and how the login form validates. With no saved login, the
 * splash opens the login screen after a delay. With a server-issued token saved through
 * UserInfoUtils, it opens the main screen, and back leaves the app. The login tests check that a
 * good login saves the user and that each bad field gets its own toast, one at a time.
 */
package ly.rrnjnx.com.module_basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.wb.baselib.bean.UserLoginBean;
import com.wb.baselib.utils.UserInfoUtils;

import org.junit.Test;

import host.Phone;
import ly.rrnjnx.com.module_basic.ui.LoginActivity;
import ly.rrnjnx.com.module_basic.ui.MainActivity;
import ly.rrnjnx.com.newzby.AppTestBase;

/** S1 (the start screen decides) and S2 (log in with phone, password and captcha). */
public class StartAndLoginTest extends AppTestBase {

    @Test
    public void splashWithoutLoginOpensLoginAfterThreeSeconds() {
        Phone phone = Phone.start();
        // At two seconds the splash must still be showing, and login must follow within three more
        // seconds. This pins the delay between two and five seconds.
        phone.settle(2000);
        assertTrue(phone.screen(), !(phone.current() instanceof LoginActivity));
        assertTrue(phone.screen(), phone.waitFor(LoginActivity.class, 3000));
    }

    @Test
    public void backOnTheSplashLeavesTheApp() {
        Phone phone = Phone.start();
        phone.back();
        // Waiting past the splash delay after back shows that no screen opens later: no activity
        // is left.
        phone.settle(3500);
        assertNull(phone.screen(), phone.current());
    }

    @Test
    public void splashWithSavedTokenOpensMain() {
        // The token comes from the stub server, so the main screen opens only if the server
        // accepts the saved login.
        UserInfoUtils.getInstance().saveLoginInfo(new UserLoginBean(server.loginToken(STUDENT), "1",
                "李小明", STUDENT, "100", "1", "", "1", "1", "一年级"));
        Phone phone = Phone.start();
        assertTrue(phone.screen(), phone.waitFor(MainActivity.class, 5000));
    }

    @Test
    public void loginSavesTheUserAndOpensMain() {
        loginAs(STUDENT, PASSWORD);
        UserLoginBean saved = UserInfoUtils.getInstance().getUserLoginInfo();
        assertNotNull(saved);
        assertEquals(STUDENT, saved.getPhone());
        // The seeded student's sf field is "1".
        assertEquals("1", saved.getSf());
        assertTrue(saved.getToken().length() > 0);
    }

    @Test
    public void loginChecksItsFieldsInOrder() {
        Phone phone = toLogin();
        // The agreement box starts checked, so this first click unchecks it. Checks then run as
        // agreement, phone present, phone format, password, captcha, and each failure blocks the
        // ones after it.
        phone.click("xy_cb");
        phone.click("myself_login");
        assertEquals("请先同意用户协议", phone.toast());
        phone.click("xy_cb");
        phone.click("myself_login");
        assertEquals("请输入手机号", phone.toast());
        phone.type("login_phone", "12345");
        phone.click("myself_login");
        assertEquals("手机号格式不正确", phone.toast());
        phone.type("login_phone", STUDENT);
        phone.click("myself_login");
        assertEquals("请输入密码", phone.toast());
        phone.type("login_pwd", PASSWORD);
        phone.click("myself_login");
        assertEquals("验证码不能为空", phone.toast());
        assertTrue(phone.current() instanceof LoginActivity);
    }

    @Test
    public void wrongPasswordOrCaptchaShowsTheServersMessage() {
        Phone phone = toLogin();
        phone.type("login_phone", STUDENT);
        phone.type("login_pwd", "wrong");
        phone.type("et_captcha", server.latestCaptcha());
        phone.click("myself_login");
        // Each attempt waits a second for the server's reply. The first toast is kept before the
        // second attempt replaces it.
        phone.settle(1000);
        String wrongPassword = phone.toast();
        phone.type("login_pwd", PASSWORD);
        phone.type("et_captcha", "zzzz");
        phone.click("myself_login");
        phone.settle(1000);
        assertTrue(phone.screen(), phone.current() instanceof LoginActivity);
        assertTrue(wrongPassword, wrongPassword.contains("密码"));
        assertTrue(phone.toast(), phone.toast().contains("验证码"));
        // Neither failed attempt saves a login.
        assertEquals(null, UserInfoUtils.getInstance().getUserLoginInfo());
    }
}
