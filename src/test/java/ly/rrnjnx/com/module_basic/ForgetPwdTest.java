/*
 * Covers the forgotten-password screen reached from login. askCode enters the student's phone,
 * taps send and reads back the SMS code the test server stored for the backPwd purpose. One test
 * resets the password, then shows that the old password is refused and the new one logs in. The
 * other walks the form's checks in the order the screen applies them, then submits a wrong code.
 */
package ly.rrnjnx.com.module_basic;

import static ly.rrnjnx.com.module_basic.RegisterTest.captchaAfter;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import host.Phone;
import ly.rrnjnx.com.module_basic.ui.ForgetPwdActivity;
import ly.rrnjnx.com.module_basic.ui.LoginActivity;
import ly.rrnjnx.com.module_basic.ui.MainActivity;
import ly.rrnjnx.com.newzby.AppTestBase;

/** Reset a forgotten password with an SMS code, then log in with the new one. */
public class ForgetPwdTest extends AppTestBase {

    private Phone toForget() {
        Phone phone = toLogin();
        phone.click("login_forget_tv");
        assertTrue(phone.screen(), phone.waitFor(ForgetPwdActivity.class, 3000));
        return phone;
    }

    private String askCode(Phone phone) {
        phone.type("forget_phone_et", STUDENT);
        phone.click("backPwd_code_tb");
        // The countdown label shows that the send button entered its waiting state.
        assertTrue(phone.screen(), phone.waitForText("60秒后重新获取", 3000));
        assertEquals("验证码发送成功", phone.toast());
        return server.smsCode(STUDENT, "backPwd");
    }

    @Test
    public void resetReturnsToLoginWithThePhoneAndTheNewPasswordWorks() {
        Phone phone = toForget();
        phone.type("forget_sms_code_et", askCode(phone));
        phone.type("forget_pwd_et", "new654321");
        phone.type("forget_pwd_et_again", "new654321");
        phone.click("forget_confirm_tv");
        assertTrue(phone.screen(), phone.waitFor(LoginActivity.class, 3000));
        assertEquals("修改成功", phone.toast());
        // The login screen comes back with the reset phone number already filled in.
        assertTrue(phone.screen(), phone.screen().contains("login_phone: " + STUDENT));

        phone.type("login_pwd", PASSWORD);
        phone.type("et_captcha", captchaAfter(phone, "im_captcha"));
        phone.click("myself_login");
        // The old password is refused; the second attempt reuses the captcha already typed.
        assertTrue(phone.screen(), phone.waitForText("账号或密码错误", 3000));
        phone.type("login_pwd", "new654321");
        phone.click("myself_login");
        assertTrue(phone.screen(), phone.waitFor(MainActivity.class, 5000));
    }

    @Test
    public void resetChecksInOrderAndRefusesAWrongCode() {
        Phone phone = toForget();
        // Sending a code with the phone field still empty fails the format check.
        phone.click("backPwd_code_tb");
        assertEquals("手机号格式不正确", phone.toast());
        // A three-entry step types its value first and a two-entry step submits as is; each step
        // clears one check to expose the next, and filling the first password field still yields
        // "enter password" because the repeat field is empty.
        String[][] steps = {{"forget_confirm_tv", "请输入手机号"}, {"forget_phone_et", "12345", "手机号格式不正确"},
                {"forget_phone_et", STUDENT, "请输入验证码"}, {"forget_sms_code_et", "1", "请输入密码"},
                {"forget_pwd_et", "new654321", "请输入密码"}, {"forget_pwd_et_again", "other", "两次输入密码不一致！"}};
        for (String[] step : steps) {
            if (step.length == 3) {
                phone.type(step[0], step[1]);
            }
            phone.click("forget_confirm_tv");
            assertEquals(step[step.length - 1], phone.toast());
        }
        String code = askCode(phone);
        // The value always differs from the real code, and the repeat password is fixed, so the
        // wrong code is the only error left.
        phone.type("forget_sms_code_et", code.equals("0000") ? "1111" : "0000");
        phone.type("forget_pwd_et_again", "new654321");
        phone.click("forget_confirm_tv");
        assertTrue(phone.screen(), phone.waitForText("短信验证码错误", 3000));
        assertTrue(phone.current() instanceof ForgetPwdActivity);
    }
}
