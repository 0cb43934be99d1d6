/*
 * Opens the profile page from the me tab and changes its avatar, sex, grade, nickname, password
 * and phone, checking each change on screen and in the server's user record. `profile` waits for
 * the grade field, so the page has loaded the user before any test acts. `pickFromGallery` feeds a
 * gallery result straight back to the current activity, and `str` reads string resources, so
 * toasts are compared with the app's own texts. The password and phone changes fetch real SMS
 * codes from the server under the "backPwd" purpose.
 */
package ly.rrnjnx.com.module_basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.CompoundButton;

import com.wb.baselib.utils.UserInfoUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;

import javax.imageio.ImageIO;

import host.Phone;
import ly.rrnjnx.com.module_basic.ui.LoginActivity;
import ly.rrnjnx.com.module_basic.ui.MainActivity;
import ly.rrnjnx.com.module_basic.ui.UpdataPwdActivity;
import ly.rrnjnx.com.module_basic.ui.UpdatePhone03Activity;

/** The profile page and the changes made from it. */
public class ProfileTest extends MeTestBase {

    private Phone profile(String user) {
        Phone phone = meTab(user);
        // The grade row is the last thing checked before the page counts as loaded.
        open(phone, "layout_profile_avatar", "tv_user_profile_gradle: 七年级");
        return phone;
    }

    private static String str(int id) {
        // Resolves a string resource through the running application, so toast texts are compared
        // with the app's own resources.
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void profileShowsTheUsersFields() {
        Phone phone = profile(STUDENT);
        String screen = phone.screen();
        assertTrue(screen, screen.contains("tv_user_profile_nick: 小明\n") && screen.contains("tv_user_profile_id_name: 李小明\n")
                && screen.contains("tv_profile_phone: " + STUDENT + "\n") && screen.contains("rb_sex_man: [x] 男"));
    }

    /** Taps the avatar row, chooses 相册, and has the gallery answer with file. */
    private static void pickFromGallery(Phone phone, File file) {
        phone.click("layout_profile_avatar");
        phone.click("相册");
        // Answers the pick intent for images that the activity started, returning the file's URI
        // as the chosen picture.
        shadowOf(phone.current()).receiveResult(new Intent(Intent.ACTION_PICK).setType("image/*"), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file)));
    }

    @Test
    public void avatarFromTheGalleryIsCompressedUploadedAndShown() throws Exception {
        Phone phone = profile(STUDENT);
        File pic = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        // Makes a 2000×1500 image so that the uploaded copy's smaller size can be seen.
        Bitmap bitmap = Bitmap.createBitmap(2000, 1500, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(pic)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        pickFromGallery(phone, pic);
        assertTrue(phone.screen(), phone.waitForText("上传成功！", 5000));
        String url = UserInfoUtils.getInstance().getUserLoginInfo().getAvaUrl();
        // The saved avatar URL must equal the server's `small_img` field.
        assertEquals(user(STUDENT).get("small_img").getAsString(), url);
        BufferedImage uploaded = ImageIO.read(new URL(url));
        // A width of 1000 shows the picture was scaled to half before upload.
        assertEquals(1000, uploaded.getWidth());
        phone.back();
        assertTrue(phone.waitForText("tv_myself_nick", 2000));
        // Going back to the me tab must not replace the new avatar URL.
        assertEquals(url, UserInfoUtils.getInstance().getUserLoginInfo().getAvaUrl());
    }

    @Test
    public void sexChangeIsSavedAndShownNextTime() {
        Phone phone = profile(STUDENT);
        phone.click("rb_sex_woman");
        phone.settle(500);
        // Choosing female stores sex 2 on the server.
        assertEquals(2, user(STUDENT).get("sex").getAsInt());
        phone.back();
        open(phone, "layout_profile_avatar", "tv_user_profile_gradle: 七年级");
        assertTrue(phone.screen(), phone.screen().contains("rb_sex_woman: [x] 女"));
    }

    @Test
    public void gradeChangeIsSavedAndHighlightedOnTheHomeStrip() {
        Phone phone = profile(STUDENT);
        phone.click("layout_profile_gradle");
        // The grade picker is open once its last grade, "高三", shows.
        assertTrue(phone.screen(), phone.waitForText("高三", 3000));
        phone.click("八年级");
        phone.settle(500);
        assertTrue(phone.screen(), phone.screen().contains("tv_user_profile_gradle: 八年级"));
        assertEquals("8", user(STUDENT).get("nianji_id").getAsString());
        phone.back();
        View grade = (View) phone.view("八年级").getParent();
        // Back on the home page, the grade strip marks the new grade and unmarks the old one
        // through `gradle_select_view`.
        assertEquals(View.VISIBLE, grade.findViewById(R.id.gradle_select_view).getVisibility());
        assertEquals(View.GONE, ((View) phone.view("七年级").getParent()).findViewById(R.id.gradle_select_view).getVisibility());
    }

    @Test
    public void nicknameUnchangedOrEmptyIsRefusedElseSaved() {
        Phone phone = profile(STUDENT);
        open(phone, "layout_profile_nick", "修改昵称");
        phone.click("保存");
        assertEquals(str(R.string.main_nick_null), phone.toast());
        // The padded current nickname counts as unchanged, so the text is trimmed before it is
        // compared.
        phone.type("et_update_user_nick", " 小明 ");
        phone.click("保存");
        assertEquals(str(R.string.main_nick_no_change), phone.toast());
        phone.type("et_update_user_nick", "明明");
        phone.click("保存");
        assertTrue(phone.screen(), phone.waitForText("tv_user_profile_nick: 明明\n", 3000));
        assertEquals(str(R.string.main_update_success), phone.toast());
        assertEquals("明明", user(STUDENT).get("nick_name").getAsString());
    }

    @Test
    public void passwordChangeWithSmsCodeLeadsToLoginWithTheNewPassword() {
        Phone phone = profile(STUDENT);
        open(phone, "layout_profile_pwd", "edit_update_phone: " + STUDENT);
        phone.click("get_code");
        assertTrue(phone.screen(), phone.waitForText("验证码发送成功", 3000));
        phone.type("edit_update_newpwd", "654321");
        phone.type("edit_update_newpwd_agin", "654320");
        phone.click("update_save");
        // With the code field empty the check reports incomplete input, before the two passwords
        // are compared.
        assertEquals("请输入完整信息", phone.toast());
        phone.type("edit_update_code", server.smsCode(STUDENT, "backPwd"));
        phone.click("update_save");
        assertEquals("两次输入密码不一致", phone.toast());
        phone.type("edit_update_newpwd_agin", "654321");
        phone.click("update_save");
        // A successful change signs the user out to the login screen. Logging in with the new
        // password and the latest captcha reaches the main screen.
        assertTrue(phone.screen(), phone.waitFor(LoginActivity.class, 5000));
        assertEquals("修改成功", phone.toast());
        phone.type("login_phone", STUDENT);
        phone.type("login_pwd", "654321");
        phone.type("et_captcha", server.latestCaptcha());
        phone.click("myself_login");
        assertTrue(phone.screen(), phone.waitFor(MainActivity.class, 5000));
    }

    @Test
    public void passwordChangeWithAWrongSmsCodeStaysOnTheScreenAndSaysSo() {
        Phone phone = profile(STUDENT);
        open(phone, "layout_profile_pwd", "edit_update_phone: " + STUDENT);
        // A code the server rejects keeps the user on the password screen with a failure message.
        phone.type("edit_update_code", "000000");
        phone.type("edit_update_newpwd", "654321");
        phone.type("edit_update_newpwd_agin", "654321");
        phone.click("update_save");
        assertTrue(phone.screen(), phone.waitForText("修改失败", 3000));
        assertTrue(phone.screen(), phone.current() instanceof UpdataPwdActivity);
    }

    @Test
    public void phoneChangeInThreeSteps() {
        String newPhone = "13700000009";
        Phone phone = profile(STUDENT);
        open(phone, "layout_profile_phone", "tv_phone: " + STUDENT);
        phone.click("tv_confirm_next");
        // Step one needs the SMS code sent to the current phone.
        assertEquals(str(R.string.main_sms_code_null), phone.toast());
        phone.click("send_sms_code_tv");
        phone.settle(500);
        phone.type("code_input_et", server.smsCode(STUDENT, "backPwd"));
        open(phone, "tv_confirm_next", "et_update_phone_new");
        phone.type("et_update_phone_new", "1370000");
        phone.click("tv_confirm_next");
        // In step two a 7-digit number is rejected as a malformed phone.
        assertEquals(str(R.string.main_phone_error), phone.toast());
        phone.type("et_update_phone_new", newPhone);
        phone.click("tv_confirm_next");
        open(phone, "confirm", "tv_phone_new: " + newPhone);
        phone.click("sms_code_tb");
        phone.settle(500);
        phone.type("et_code_input", "000000");
        phone.click("tv_confirm_next");
        phone.settle(500);
        // In step three a wrong code for the new number keeps the user on that step with an error
        // toast.
        assertTrue(phone.toast(), phone.current() instanceof UpdatePhone03Activity && phone.toast().contains("验证码错误"));
        phone.type("et_code_input", server.smsCode(newPhone, "backPwd"));
        phone.click("tv_confirm_next");
        assertTrue(phone.screen(), phone.waitForText("tv_profile_phone: " + newPhone + "\n", 5000));
        // The account keeps id "1" and is now found under the new number. Back then returns to the
        // main screen.
        assertEquals("1", server.find("users", "phone", newPhone).get("id").getAsString());
        phone.back();
        assertTrue(phone.screen(), phone.waitFor(MainActivity.class, 3000));
    }
}
