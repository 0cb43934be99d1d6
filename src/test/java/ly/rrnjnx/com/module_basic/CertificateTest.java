/*
 * Walks a new teacher through sign-up, the certification form and the review answers given at
 * login. registerTeacher goes from login to the teacher form, fills it with the SMS code and image
 * captcha obtained through the RegisterTest helpers, and lands on certification. certify picks a
 * grade and a subject, fills the text fields and saves. login types the credentials and a fresh
 * captcha before submitting. The tests chain these steps in different orders, and use seeded
 * accounts for the under-review and uncertified cases.
 */
package ly.rrnjnx.com.module_basic;

import static ly.rrnjnx.com.module_basic.RegisterTest.captchaAfter;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import host.Phone;
import ly.rrnjnx.com.module_basic.ui.LoginActivity;
import ly.rrnjnx.com.module_basic.ui.RegisterTeacherActivity;
import ly.rrnjnx.com.module_basic.ui.TeacherCertificateActivity;
import ly.rrnjnx.com.newzby.AppTestBase;

/** Register as a teacher and teacher certification (also after a login answered 202; 203 = under review). */
public class CertificateTest extends AppTestBase {

    /**
     * This number is registered here, and its password is the one set in registerTeacher, not the
     * shared PASSWORD.
     */
    private static final String NEW_TEACHER = "13700000008";

    private Phone registerTeacher() {
        Phone phone = RegisterTest.toRegister(toLogin());
        // captchaAfter is given the link that leads to the teacher form; the assert below checks
        // that the move happened.
        String captcha = captchaAfter(phone, "go_regist_teacher_tv");
        assertTrue(phone.screen(), phone.current() instanceof RegisterTeacherActivity);
        phone.type("regist_code_et", RegisterTest.smsCode(phone, NEW_TEACHER));
        phone.type("regist_name_et", "孙老师");
        phone.type("regist_pwd_et", "abc123");
        phone.type("et_captcha", captcha);
        phone.click("regist_confirm_tv");
        assertTrue(phone.screen(), phone.waitFor(TeacherCertificateActivity.class, 3000));
        assertEquals("注册成功", phone.toast());
        return phone;
    }

    private void certify(Phone phone) {
        phone.click("certificate_grade");
        phone.click("八年级");
        phone.click("certificate_subject");
        assertTrue(phone.screen(), phone.waitForText("物理", 3000));
        phone.click("物理");
        phone.type("certificate_professional", "中学二级教师");
        phone.type("self_introduce", "五年初中物理教学");
        // screen() shows "id: text", so this confirms that both pickers wrote their choice into
        // their fields before saving.
        assertTrue(phone.screen(), phone.screen().contains("certificate_grade: 八年级")
                && phone.screen().contains("certificate_subject: 物理"));
        phone.click("保存");
        assertTrue(phone.screen(), phone.waitForText("保存成功", 3000));
    }

    private void login(Phone phone, String user) {
        phone.type("login_phone", user);
        // Only the teacher created here uses the registration password; the seeded accounts share
        // PASSWORD.
        phone.type("login_pwd", user.equals(NEW_TEACHER) ? "abc123" : PASSWORD);
        phone.type("et_captcha", captchaAfter(phone, "im_captcha"));
        phone.click("myself_login");
    }

    @Test
    public void teacherRegistersCertifiesAndIsThenUnderReview() {
        Phone phone = registerTeacher();
        certify(phone);
        // Saving the certificate returns to login, and logging in again then gets the under-review
        // dialog.
        assertTrue(phone.screen(), phone.waitFor(LoginActivity.class, 3000));
        login(phone, NEW_TEACHER);
        assertTrue(phone.screen(), phone.waitForText("认证审核中，请耐心等待审核", 3000));
        phone.click("关闭");
        // Closing the dialog ends the activity, so there is either no current activity or one that
        // is finishing.
        assertTrue(phone.current() == null || phone.current().isFinishing());
    }

    @Test
    public void loginAnswered202OpensCertification() {
        Phone phone = registerTeacher();
        // Leaving certification unsaved means the next login reopens the certificate form.
        phone.back();
        assertTrue(phone.screen(), phone.waitFor(LoginActivity.class, 3000));
        login(phone, NEW_TEACHER);
        assertTrue(phone.screen(), phone.waitFor(TeacherCertificateActivity.class, 3000));
        certify(phone);
    }

    @Test
    public void underReviewShowsADialogAndUncertifiedOpensCertification() {
        Phone phone = toLogin();
        login(phone, "13900000004");
        assertTrue(phone.screen(), phone.waitForText("认证审核中，请耐心等待审核", 3000));
        // Confirming only dismisses the dialog and keeps the login screen alive for the next
        // account.
        phone.click("确定");
        assertTrue(phone.screen(), phone.current() instanceof LoginActivity && !phone.current().isFinishing());
        login(phone, "13900000003");
        assertTrue(phone.screen(), phone.waitFor(TeacherCertificateActivity.class, 3000));
    }
}
