package ly.rrnjnx.com.module_task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.wb.baselib.bean.UserLoginBean;
import com.wb.baselib.utils.UserInfoUtils;

import org.robolectric.annotation.Config;

import host.Phone;
import ly.rrnjnx.com.module_basic.ui.MainActivity;
import ly.rrnjnx.com.newzby.AppTestBase;

/** The 任务 tab as a teacher or a student reaches it, and the rows of the task screens. */
@Config(qualifiers = "w400dp-h2400dp")
public abstract class TaskTestBase extends AppTestBase {

    /** Seed: teacher 王老师 (classes 301, 302) set 801 (published) and 802 (draft); 钱老师 set 803 in 301. */
    Phone taskTab(String user, String firstRow) {
        Phone phone = signedIn(user);
        phone.click("任务");
        assertTrue(phone.screen(), phone.waitForText(firstRow, 5000));
        return phone;
    }

    /** Started with a saved login, as LoginActivity leaves it. */
    Phone signedIn(String phone) {
        JsonObject u = server.find("users", "phone", phone);
        UserInfoUtils.getInstance().saveLoginInfo(new UserLoginBean(server.loginToken(phone), s(u, "id"), s(u, "name"),
                phone, s(u, "left_xuedou"), s(u, "sex"), s(u, "small_img"), s(u, "type"), s(u, "nianji_id"), s(u, "nianji_name")));
        Phone p = Phone.start();
        assertTrue(p.screen(), p.waitFor(MainActivity.class, 5000));
        return p;
    }

    private static String s(JsonObject o, String k) {
        return o.get(k).getAsString();
    }

    /** The shown row (of any list on the screen) holding a view with this text. */
    static View row(Phone phone, String text) {
        AbsListView list = listOf(phone, text);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (has(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError();
    }

    /** Taps the view id inside the row holding text. */
    static void clickIn(Phone phone, String text, int id) {
        row(phone, text).findViewById(id).performClick();
        phone.settle(300);
    }

    /** Taps the row itself, as a finger on its empty part does. */
    static void tapRow(Phone phone, String text) {
        AbsListView list = listOf(phone, text);
        View row = row(phone, text);
        int pos = list.getPositionForView(row);
        list.performItemClick(row, pos, list.getItemIdAtPosition(pos));
        phone.settle(300);
    }

    /** The number of items in the list that shows text. */
    static int rows(Phone phone, String text) {
        return listOf(phone, text).getAdapter().getCount();
    }

    /** Waits for the screen a route opened (by its simple class name) and returns the extras it got. */
    static Bundle routed(Phone phone, String activity) {
        for (int i = 0; i < 60 && !activity.equals(phone.current().getClass().getSimpleName()); i++) {
            phone.settle(50);
        }
        assertEquals(phone.screen(), activity, phone.current().getClass().getSimpleName());
        return phone.current().getIntent().getExtras();
    }

    JsonObject task(String id) {
        return server.find("tasks", "id", id);
    }

    private static AbsListView listOf(Phone phone, String text) {
        AbsListView list = find(phone.current().getWindow().getDecorView(), text);
        if (list == null) {
            throw new AssertionError("no row '" + text + "':\n" + phone.screen());
        }
        return list;
    }

    private static AbsListView find(View v, String text) {
        if (v instanceof AbsListView && v.isShown()) {
            AbsListView list = (AbsListView) v;
            for (int i = 0; i < list.getChildCount(); i++) {
                if (has(list.getChildAt(i), text)) {
                    return list;
                }
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                AbsListView found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean has(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) {
            return true;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (has(g.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
