package ly.rrnjnx.com.module_basic;

import com.wb.baselib.bean.UserLoginBean;
import com.wb.baselib.utils.UserInfoUtils;

import org.junit.Test;

import host.Phone;
import ly.rrnjnx.com.newzby.AppTestBase;

public class H8DebugTest extends AppTestBase {
    @Test
    public void dbg() throws Exception {
        UserInfoUtils.getInstance().saveLoginInfo(new UserLoginBean("expired-token", "1",
                "李小明", STUDENT, "100", "1", "", "1", "7", "七年级"));
        Phone phone = Phone.start();
        for (int i = 0; i < 40; i++) {
            phone.settle(200);
            System.out.println("DBG " + i + " " + (phone.current() == null ? null : phone.current().getClass().getSimpleName() + " fin=" + phone.current().isFinishing()) + " saved=" + UserInfoUtils.getInstance().getUserLoginInfo());
        }
    }
}
