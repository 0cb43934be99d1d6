/*
 * Registers a new student from the login screen and checks the register form's validation and the
 * server's refusals. `captchaAfter` taps a view and waits for the server to draw a new captcha,
 * and `smsCode` asks for a register code the way a user does and returns it from the server.
 * `fill` completes every field, so each test only varies the number or code that the server should
 * refuse. After registering, the new account logs in with a fresh captcha.
 */
package ly.rrnjnx.com.module_basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.wb.baselib.utils.UserInfoUtils;

import org.junit.Test;

import backend.StubServer;
import host.Phone;
import ly.rrnjnx.com.module_basic.ui.LoginActivity;
import ly.rrnjnx.com.module_basic.ui.MainActivity;
import ly.rrnjnx.com.module_basic.ui.RegisterStudentActivity;
import ly.rrnjnx.com.newzby.AppTestBase;

/** Register as a student from the login screen. */
public class RegisterTest extends AppTestBase {

    /**
     * A number not yet registered on the server.
     */
    static final String NEW_PHONE = "13700000009";

    /** Taps the view (opening a screen or the captcha image) and reads the captcha image then drawn. */
    static String captchaAfter(Phone phone, String tap) {
        String before = StubServer.get().latestCaptcha();
        phone.click(tap);
        // Polls up to 60 times at 50 ms, about 3 seconds, for a new captcha. If none appears it
        // returns the old one.
        for (int i = 0; i < 60 && before.equals(StubServer.get().latestCaptcha()); i++) {
            phone.settle(50);
        }
        return StubServer.get().latestCaptcha();
    }

    static Phone toRegister(Phone phone) {
        // Opening the register screen draws a captcha, which `fill` later reads back.
        captchaAfter(phone, "login_regist_tv");
        assertTrue(phone.screen(), phone.current() instanceof RegisterStudentActivity);
        return phone;
    }

    /** Asks for the SMS code, as the user does, and reads it from the text message. */
    static String smsCode(Phone phone, String number) {
        phone.type("regist_account_et", number);
        phone.click("regist_code_tb");
        // The 60-second countdown shows that the server accepted the request.
        assertTrue(phone.screen(), phone.waitForText("60秒后重新获取", 3000));
        return StubServer.get().smsCode(number, "register");
    }

    private void fill(Phone phone, String number, String code) {
        phone.type("regist_account_et", number);
        phone.type("regist_name_et", "新同学");
        phone.type("regist_code_et", code);
        phone.type("regist_pwd_et", "abc123");
        phone.type("et_captcha", server.latestCaptcha());
        phone.click("regist_gradle_tv");
        assertTrue(phone.screen(), phone.waitForText("八年级", 3000));
        phone.click("八年级");
        assertTrue(phone.screen(), phone.screen().contains("regist_gradle_tv: 八年级"));
    }

    @Test
    public void studentRegistersAndThenLogsIn() {
        Phone phone = toRegister(toLogin());
        fill(phone, NEW_PHONE, smsCode(phone, NEW_PHONE));
        phone.click("regist_confirm_tv");
        assertTrue(phone.screen(), phone.waitFor(LoginActivity.class, 3000));
        assertEquals("注册成功", phone.toast());
        assertTrue(UserInfoUtils.getInstance().getUserLoginInfo().getToken().length() > 0);

        phone.type("login_phone", NEW_PHONE);
        phone.type("login_pwd", "abc123");
        // Tapping the captcha image draws a new one, and the login uses it.
        phone.type("et_captcha", captchaAfter(phone, "im_captcha"));
        phone.click("myself_login");
        assertTrue(phone.screen(), phone.waitFor(MainActivity.class, 5000));
        assertEquals("八年级", UserInfoUtils.getInstance().getUserLoginInfo().getGradleName());
    }

    @Test
    public void registerChecksItsFieldsInOrder() {
        Phone phone = toRegister(toLogin());
        phone.click("regist_code_tb");
        assertEquals("请输入手机号", phone.toast());
        phone.type("regist_account_et", "12345");
        phone.click("regist_code_tb");
        assertEquals("手机号格式不正确", phone.toast());
        phone.type("regist_account_et", "");
        phone.click("xy_cb");
        phone.click("regist_confirm_tv");
        assertEquals("请先阅读并同意用户协议", phone.toast());
        phone.click("xy_cb");
        // A two-element step only taps confirm. A three-element step types its value into the
        // field first. The last element of each step is the expected toast, so the fields are
        // checked in the order phone, format, name, code, password, grade.
        String[][] steps = {{"regist_confirm_tv", "请输入手机号"}, {"regist_account_et", "12345", "手机号格式不正确"},
                {"regist_account_et", NEW_PHONE, "请输入姓名"}, {"regist_name_et", "新同学", "请输入验证码"},
                {"regist_code_et", "1234", "请输入密码"}, {"regist_pwd_et", "abc123", "请选择年级"}};
        for (String[] step : steps) {
            if (step.length == 3) {
                phone.type(step[0], step[1]);
            }
            phone.click("regist_confirm_tv");
            assertEquals(step[step.length - 1], phone.toast());
        }
        assertTrue(phone.current() instanceof RegisterStudentActivity);
    }

    @Test
    public void serverRefusesARegisteredPhoneAWrongCodeOrCaptcha() {
        Phone phone = toRegister(toLogin());
        phone.type("regist_account_et", STUDENT);
        phone.click("regist_code_tb");
        assertTrue(phone.screen(), phone.waitForText("该手机号已注册", 3000));
        // The refused request starts no countdown, so the button keeps its "获取验证码" (get code)
        // label.
        assertEquals("获取验证码", ((android.widget.TextView) phone.view("regist_code_tb")).getText().toString());

        String code = smsCode(phone, NEW_PHONE);
        // Chooses a code that surely differs from the real one, as the binding test does.
        fill(phone, NEW_PHONE, code.equals("0000") ? "1111" : "0000");
        phone.click("regist_confirm_tv");
        assertTrue(phone.screen(), phone.waitForText("短信验证码错误", 3000));
        // A captcha the server never drew is refused with its own message.
        phone.type("et_captcha", "zzzz");
        phone.click("regist_confirm_tv");
        assertTrue(phone.screen(), phone.waitForText("图形验证码错误", 3000));
        // A correct code and captcha still fail for a number that already has an account.
        fill(phone, STUDENT, code);
        phone.click("regist_confirm_tv");
        assertTrue(phone.screen(), phone.waitForText("该手机号已注册", 3000));
        assertTrue(phone.current() instanceof RegisterStudentActivity);
    }
}
