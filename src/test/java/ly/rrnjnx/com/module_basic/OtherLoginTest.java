/*
 * Signs in through the QQ and WeChat buttons and binds a phone number to a platform account that
 * has none. The `jshare.account` system property picks which platform account the sign-in returns,
 * and `@After` clears it so each test starts from the default. `toBinding` leads to the binding
 * screen and `askCode` gets a real SMS code from the server, so tests can check the validation
 * order before and after the code is right.
 */
package ly.rrnjnx.com.module_basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.wb.baselib.utils.UserInfoUtils;

import org.junit.After;
import org.junit.Test;

import host.Phone;
import ly.rrnjnx.com.module_basic.ui.BindingPhoneActivity;
import ly.rrnjnx.com.module_basic.ui.MainActivity;
import ly.rrnjnx.com.module_basic.ui.RegisterStudentActivity;
import ly.rrnjnx.com.newzby.AppTestBase;

/**
 * QQ / WeChat sign-in (the JShare stand-in hands back the openid of the phone's platform
 * account, jshare.account, default 1001) and binding a phone to a sign-in that has none.
 */
public class OtherLoginTest extends AppTestBase {

    @After
    public void signOutOfPlatforms() {
        // Without this the account chosen in one test would carry over into the next.
        System.clearProperty("jshare.account");
    }

    @Test
    public void boundQqOrWechatAccountLogsIn() {
        Phone phone = toLogin();
        phone.click("QQLogin");
        assertTrue(phone.screen(), phone.waitFor(MainActivity.class, 5000));
        assertEquals(STUDENT, UserInfoUtils.getInstance().getUserLoginInfo().getPhone());

        // Switching the account and clearing the saved login makes the next WeChat sign-in resolve
        // to a different, teacher-bound account.
        System.setProperty("jshare.account", "2002");
        UserInfoUtils.getInstance().clearAllInfo();
        phone = toLogin();
        phone.click("WXLogin");
        assertTrue(phone.screen(), phone.waitFor(MainActivity.class, 5000));
        assertEquals(TEACHER, UserInfoUtils.getInstance().getUserLoginInfo().getPhone());
    }

    private Phone toBinding() {
        Phone phone = toLogin();
        phone.click("WXLogin");
        // With the default account, WeChat sign-in finds no bound phone, so the app shows a toast
        // and a dialog. Confirming the dialog opens the binding screen.
        assertTrue(phone.screen(), phone.waitForText("未绑定手机号,请先绑定手机号", 3000));
        assertEquals("未绑定手机号", phone.toast());
        phone.click("确定");
        assertTrue(phone.screen(), phone.waitFor(BindingPhoneActivity.class, 3000));
        return phone;
    }

    private String askCode(Phone phone, String number) {
        phone.type("binding_phone", number);
        phone.click("binding_code_tv");
        assertTrue(phone.screen(), phone.waitForText("验证码发送成功", 3000));
        assertTrue(phone.screen(), phone.screen().contains("秒后可重新发送"));
        // The server keeps each code by number and purpose, here "oauthsLogin".
        return server.smsCode(number, "oauthsLogin");
    }

    @Test
    public void unboundWechatBindsAPhoneThenLogsInAsItsUser() {
        Phone phone = toBinding();
        phone.click("binding_code_tv");
        // Checks run in order: a missing number, an invalid number, then a missing code on submit.
        assertEquals("请输入手机号", phone.toast());
        phone.type("binding_phone", "12345");
        phone.click("binding_code_tv");
        assertEquals("手机号码不合法", phone.toast());
        phone.click("binding_btn");
        assertEquals("请输入手机验证码", phone.toast());

        String code = askCode(phone, "13800000005");
        // Picks a code that surely differs from the real one, so the server rejects it and the
        // binding screen stays open.
        phone.type("binding_code_et", code.equals("0000") ? "1111" : "0000");
        phone.click("binding_btn");
        phone.settle(1000);
        assertTrue(phone.screen(), phone.current() instanceof BindingPhoneActivity);
        phone.type("binding_code_et", code);
        phone.click("binding_btn");
        assertTrue(phone.screen(), phone.waitFor(MainActivity.class, 5000));
        assertEquals("13800000005", UserInfoUtils.getInstance().getUserLoginInfo().getPhone());

        UserInfoUtils.getInstance().clearAllInfo();
        // The binding was stored, so a second WeChat sign-in logs straight in as that number's
        // user.
        phone = toLogin();
        phone.click("WXLogin");
        assertTrue(phone.screen(), phone.waitFor(MainActivity.class, 5000));
        assertEquals("13800000005", UserInfoUtils.getInstance().getUserLoginInfo().getPhone());
    }

    @Test
    public void bindingAnUnregisteredPhoneOffersToRegister() {
        Phone phone = toBinding();
        phone.type("binding_code_et", askCode(phone, "13700000007"));
        phone.click("binding_btn");
        // A valid code for a number with no account leads to a dialog offering registration.
        // Confirming it opens the student register screen.
        assertTrue(phone.screen(), phone.waitForText("手机号未注册,请先注册手机号", 3000));
        phone.click("确定");
        assertTrue(phone.screen(), phone.waitFor(RegisterStudentActivity.class, 3000));
    }
}
