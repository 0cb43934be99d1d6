package com.example.module_course;

import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.module_course.ui.ClassInfoActivity;

import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import host.Phone;
import ly.rrnjnx.com.module_course.R;
import ly.rrnjnx.com.newzby.AppTestBase;

/** Ways into the course screens as a user gets there, and reading their lists. */
@Config(qualifiers = "w360dp-h1000dp")
public abstract class CourseTestBase extends AppTestBase {

    /** Seed students: 120 beans (bought 101, 102; collected 102, 104), and no beans. */
    static final String RICH = STUDENT, POOR = "13800000005";

    /** Logged in, on the main screen's course tab. */
    Phone courseTab(String user) {
        Phone phone = loginAs(user, PASSWORD);
        phone.click("课程");
        assertTrue(phone.screen(), phone.waitForText("筛选", 3000));
        return phone;
    }

    /** Logged in, on a course's page, opened by its route as the home and "me" screens do. */
    Phone course(String user, String id) {
        return open(loginAs(user, PASSWORD), id);
    }

    static Phone open(Phone phone, String id) {
        ARouter.getInstance().build("/course/class_info").withString("course_id", id).navigation();
        assertTrue(phone.screen(), phone.waitFor(ClassInfoActivity.class, 3000));
        return phone;
    }

    /** Taps a tab of the course page. */
    static void tapTab(Phone phone, String title) {
        ((View) phone.view(title).getParent()).performClick();
        phone.settle(200);
    }

    /** Taps a list row that handles its own clicks (the rows of these lists do). */
    static void tapRow(Phone phone, String text) {
        View v = phone.view(text);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        phone.settle(100);
    }

    /** The shown fragment of that type, also where it is a page of another fragment's pager. */
    static <T extends Fragment> T fragment(Phone phone, Class<T> type) {
        List<Fragment> all = new ArrayList<>(((FragmentActivity) phone.current()).getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            Fragment f = all.get(i);
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            if (f.isAdded()) {
                all.addAll(f.getChildFragmentManager().getFragments());
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The titles of a fragment's course list, in order. */
    static List<String> titles(Fragment f) {
        ListView list = f.getView().findViewById(R.id.p_lv);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            for (int id : new int[]{R.id.class_title, R.id.hf_class_title, R.id.tao_class_title}) {
                if (row.findViewById(id) != null) {
                    out.add(((TextView) row.findViewById(id)).getText().toString());
                }
            }
        }
        return out;
    }

    /** Pulls a list up past its end, as a finger does to load the next page. */
    static void pullUp(Phone phone, Fragment f) {
        ListView list = f.getView().findViewById(R.id.p_lv);
        list.setSelection(list.getAdapter().getCount() - 1);
        phone.settle(100);
        View refresh = f.getView().findViewById(R.id.refreshLayout);
        long t = SystemClock.uptimeMillis();
        float x = refresh.getWidth() / 2f, y = refresh.getHeight() - 10;
        float[] ys = {y, y - 30, y - 400};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + i * 20, actions[i], x, ys[Math.min(i, 2)], 0);
            refresh.dispatchTouchEvent(e);
            e.recycle();
        }
        phone.settle(500);
    }
}
