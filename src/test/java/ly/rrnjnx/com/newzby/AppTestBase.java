package ly.rrnjnx.com.newzby;

import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.StubServer;
import host.HostApp;
import host.Phone;
import ly.rrnjnx.com.module_basic.ui.LoginActivity;
import ly.rrnjnx.com.module_basic.ui.MainActivity;

/**
 * The app's own Application and screens on the host phone, with the backend stand-in reset to its
 * seed before each test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.class)
public abstract class AppTestBase {

    public static final String STUDENT = "13800000001";
    public static final String TEACHER = "13900000002";
    public static final String PASSWORD = "123456";

    protected StubServer server;

    @Before
    public void resetBackend() {
        server = StubServer.get();
        server.reset();
    }

    @After
    public void closeTheApp() {
        Phone.closeAll();
    }

    /** From the app's start to the login screen, as a new user sees it. */
    protected Phone toLogin() {
        Phone phone = Phone.start();
        assertTrue(phone.screen(), phone.waitFor(LoginActivity.class, 5000));
        return phone;
    }

    /** Logs in through the login screen and waits for the main screen. */
    protected Phone loginAs(String user, String password) {
        Phone phone = toLogin();
        phone.type("login_phone", user);
        phone.type("login_pwd", password);
        phone.type("et_captcha", server.latestCaptcha());
        phone.click("myself_login");
        assertTrue(phone.screen(), phone.waitFor(MainActivity.class, 5000));
        return phone;
    }
}
