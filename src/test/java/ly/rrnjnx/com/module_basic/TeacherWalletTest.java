/*
 * Logs in as the seeded teacher, opens the wallet from the me tab, and checks the balance, the
 * withdrawal list and the earnings tab. The withdraw test then walks every form check. It confirms
 * the new balance on both the wallet and the me tab, and reads the stub server's withdrawals to
 * see the card number that was stored.
 */
package ly.rrnjnx.com.module_basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;

import backend.StubServer;
import host.Phone;
import ly.rrnjnx.com.module_basic.ui.ReChangeActivity;
import ly.rrnjnx.com.module_basic.ui.TeacherWalletActivity;
import ly.rrnjnx.com.newzby.AppTestBase;

/** The teacher's wallet and withdrawing 学豆. */
public class TeacherWalletTest extends AppTestBase {

    private Phone wallet() {
        Phone phone = loginAs(TEACHER, PASSWORD);
        phone.click("我的");
        phone.click("layout_myself_wallet");
        assertTrue(phone.screen(), phone.waitFor(TeacherWalletActivity.class, 3000));
        return phone;
    }

    /**
     * Reads the visible text of the view with this id.
     */
    private String text(Phone phone, String id) {
        return ((TextView) phone.view(id)).getText().toString();
    }

    @Test
    public void walletShowsBalanceWithdrawalsAndEarnings() {
        Phone phone = wallet();
        assertEquals("300", text(phone, "tv_money_num"));
        assertTrue(phone.screen(), phone.waitForText("提现100学豆", 3000));
        ((View) phone.view("我的收益").getParent()).performClick();
        assertTrue(phone.screen(), phone.waitForText("一元一次方程", 3000));
        assertTrue(phone.screen().contains("20学豆"));
        assertTrue(phone.screen().contains("几何初步直播课"));
    }

    @Test
    public void withdrawChecksEachFieldThenLowersTheBalance() {
        Phone phone = wallet();
        phone.click("tv_rechange");
        assertTrue(phone.waitFor(ReChangeActivity.class, 3000));
        assertTrue(phone.screen(), phone.screen().contains("当前剩余学豆300,"));
        // Each row holds a field id, the value to type, and the toast expected while that field is
        // still empty. Because the loop presses the button before typing, the fields are checked
        // in this order: bank, card number, name, amount, ID card.
        String[][] steps = {{"edit_open_bank", "工商银行城西支行", "请输入开户行"}, {"edit_bank_id", "6222000000000002", "请输入银行卡号"},
                {"edit_name", "王芳", "请输入姓名"}, {"edit_rechange", "50", "请输入要提现的学豆数量"}, {"edit_id_card", "110101199001010000", "请输入身份证号码"}};
        for (String[] step : steps) {
            phone.click("btn_rechange");
            assertEquals(step[2], phone.toast());
            phone.type(step[0], step[1]);
        }
        // The "all" button fills in the whole balance, 300. Typing 301 is then one over, and it is
        // refused.
        phone.click("all_rechange");
        assertEquals("300", text(phone, "edit_rechange"));
        phone.type("edit_rechange", "301");
        phone.click("btn_rechange");
        assertTrue(phone.screen(), phone.waitForText("学豆余额不足", 3000));
        phone.type("edit_rechange", "50");
        phone.click("btn_rechange");
        assertTrue(phone.screen(), phone.waitFor(TeacherWalletActivity.class, 3000));
        assertEquals("提现成功", phone.toast());
        // The wallet shows 300 − 50 as "250.0", while the me tab shows "250".
        assertEquals("250.0", text(phone, "tv_money_num"));
        phone.back();
        phone.settle(1500);
        assertEquals("250", text(phone, "tv_myself_jingdou_value"));   // the me tab, from the server
        // The new withdrawal is the second row stored for user id "2".
        assertEquals("6222000000000002", StubServer.str(server.where("withdrawals", "user_id", "2").get(1), "band_number"));
        phone.click("layout_myself_wallet");
        // Reopening the wallet lists the new withdrawal of 50.
        assertTrue(phone.screen(), phone.waitForText("提现50学豆", 3000));
    }
}
