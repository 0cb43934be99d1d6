package ly.rrnjnx.com.module_basic;

import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;

import org.robolectric.annotation.Config;

import host.Phone;
import ly.rrnjnx.com.newzby.AppTestBase;

/** The "我的" tab reached as a user does: log in, then tap the last tab. */
@Config(qualifiers = "w400dp-h2400dp")
public abstract class MeTestBase extends AppTestBase {

    /** Logs in and opens 我的, waiting until the server's balance replaced the stored one. */
    Phone meTab(String user) {
        Phone phone = loginAs(user, PASSWORD);
        phone.click("我的");
        assertTrue(phone.screen(), phone.waitForText("tv_myself_jingdou_value: " + user(user).get("left_xuedou").getAsString() + "\n", 5000));
        return phone;
    }

    /** Opens a screen from a row and waits for it to show text. */
    static void open(Phone phone, String row, String text) {
        phone.click(row);
        assertTrue(phone.screen(), phone.waitForText(text, 5000));
    }

    JsonObject user(String phone) {
        return server.find("users", "phone", phone);
    }

    /** Pulls the list under root up past its end, as a finger does to load the next page. */
    public static void pullUp(Phone phone, View inList) {
        View root = inList;
        while (root.getId() != R.id.refreshLayout) {
            root = (View) root.getParent();
        }
        ListView list = root.findViewById(R.id.p_lv);
        list.setSelection(list.getAdapter().getCount() - 1);
        phone.settle(100);
        View refresh = root;
        long t = SystemClock.uptimeMillis();
        float x = refresh.getWidth() / 2f, y = refresh.getHeight() - 10;
        float[] ys = {y, y - 30, y - 400, y - 400};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + i * 20, actions[i], x, ys[i], 0);
            refresh.dispatchTouchEvent(e);
            e.recycle();
        }
        phone.settle(500);
    }
}
