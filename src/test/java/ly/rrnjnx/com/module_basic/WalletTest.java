/*
 * Covers the student's wallet and recharge screens against the stub server. Pressing recharge
 * creates an order on the server with status "0". None of the app's pay paths shown here completes
 * it, and markPaid is what sets it paid and adds its beans to the user. wallet() and recharge()
 * reach the screens after login, and orders() lists a user's recharges: the student has two seeded
 * orders, so a new one sits at index 2. wechatAnswers() delivers a WeChat pay result to the app's
 * result screen.
 */
package ly.rrnjnx.com.module_basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import backend.StubServer;
import host.Phone;
import ly.rrnjnx.com.module_basic.ui.MyselfWalletActivity;
import ly.rrnjnx.com.module_basic.ui.PublicWebViewActivity;
import ly.rrnjnx.com.module_basic.ui.RechergeActivity;
import ly.rrnjnx.com.newzby.AppTestBase;
import ly.rrnjnx.com.newzby.wxapi.WXPayEntryActivity;

/** The student's wallet, recharge (the pay calls answer unpaid), the WeChat pay result. */
public class WalletTest extends AppTestBase {

    /** Payment is not rebuilt: only a test sets an order paid, crediting its beans to its user. */
    private void markPaid(JsonObject order) {
        // The order status and the user's balance change together while the server object is
        // locked.
        synchronized (server) {
            // Only an unpaid order may be marked; a second call on the same order fails here.
            assertEquals("0", StubServer.str(order, "status"));
            JsonObject user = server.find("users", "id", StubServer.str(order, "user_id"));
            order.addProperty("status", "1");
            // Balances are stored as strings: a balance of "120" plus an order of 50 beans becomes
            // "170".
            user.addProperty("left_xuedou", String.valueOf(Integer.parseInt(StubServer.str(user, "left_xuedou"))
                    + Integer.parseInt(StubServer.str(order, "xuedou_num"))));
        }
    }

    private Phone wallet(String user) {
        Phone phone = loginAs(user, PASSWORD);
        phone.click("我的");
        phone.click("layout_myself_wallet");
        assertTrue(phone.screen(), phone.waitFor(MyselfWalletActivity.class, 3000));
        return phone;
    }

    private Phone recharge(String user) {
        Phone phone = wallet(user);
        phone.click("tv_rechange");
        assertTrue(phone.screen(), phone.waitFor(RechergeActivity.class, 3000));
        return phone;
    }

    private String balance(Phone phone) {
        return ((TextView) phone.view("tv_money_num")).getText().toString();
    }

    /**
     * User id "1" is the student, who starts with two seeded recharges.
     */
    private List<JsonObject> orders(String userId) {
        return server.where("recharges", "user_id", userId);
    }

    @Test
    public void walletShowsBalanceAndRechargeRecords() {
        Phone phone = wallet(STUDENT);
        assertTrue(phone.screen(), phone.waitForText("充值50学豆", 3000));
        // The seeded balance is 120.
        assertEquals("120", balance(phone));
        assertTrue(phone.screen().contains("充值100学豆"));
        assertTrue(phone.screen().contains("已支付"));
    }

    @Test
    public void newStudentWalletShowsEmptyView() {
        Phone phone = wallet("13800000005");
        assertTrue(phone.screen(), phone.waitForText("暂无数据", 3000));
        assertEquals("0", balance(phone));
    }

    @Test
    public void emptyOrWrongAmountIsRefused() {
        Phone phone = recharge(STUDENT);
        phone.click("zfb_radio");
        phone.click("edit_other");
        phone.click("btn_recherge");
        assertEquals("请选择或输入充值金额", phone.toast());
        // Non-numeric text is refused like an empty amount, while "0" is refused with a different
        // message.
        phone.type("edit_other", "其他");
        phone.click("btn_recherge");
        assertEquals("请选择或输入充值金额", phone.toast());
        phone.type("edit_other", "0");
        phone.click("btn_recherge");
        assertTrue(phone.screen(), phone.waitForText("请输入正确的充值金额", 3000));
        // None of the three refused attempts created an order.
        assertEquals(2, orders("1").size());
    }

    @Test
    public void alipayOrderStaysUnpaidUntilPaid() {
        Phone phone = recharge(STUDENT);
        phone.click("recherge_two");
        phone.click("zfb_radio");
        phone.click("btn_recherge");
        // the served Alipay SDK shows its own loading view, finds no Alipay and answers not paid
        phone.settle(1500);
        // Polls every half second, at most forty times (twenty seconds), while the Alipay loading
        // text is still shown.
        for (int i = 0; i < 40 && phone.screen().contains("去支付宝付款"); i++) {
            phone.settle(500);
        }
        phone.settle(1000);
        assertFalse(ShadowToast.showedToast("支付成功"));
        phone.back();
        // Back on the wallet, the new order is listed as unpaid and the balance is unchanged.
        assertTrue(phone.screen(), phone.waitForText("未支付", 3000));
        assertTrue(phone.screen().contains("充值50学豆"));
        assertEquals("120", balance(phone));
        // Index 2 is the order just created, after the two seeded ones.
        JsonObject order = orders("1").get(2);
        assertEquals("50", StubServer.str(order, "price"));
        markPaid(order);  // the payment made outside the app
        // Opening recharge and returning reloads the wallet, which now shows 120 + 50 = 170 with
        // no unpaid entry.
        phone.click("tv_rechange");
        phone.back();
        assertTrue(phone.screen(), phone.waitForText("170", 3000));
        assertFalse(phone.screen().contains("未支付"));
    }

    @Test
    public void typedAmountByWechatAndItsResultScreen() {
        Phone phone = recharge(STUDENT);
        phone.click("edit_other");
        phone.type("edit_other", "30");
        phone.click("wx_radio");
        phone.click("btn_recherge");
        phone.settle(1000); // no WeChat on this phone: it takes no request, and the screen says so
        assertEquals("支付失败", phone.toast());
        assertTrue(phone.current() instanceof RechergeActivity);
        // The order of 30 is created before the app reaches WeChat, and it stays unpaid.
        assertEquals("30", StubServer.str(orders("1").get(2), "price"));
        assertEquals("0", StubServer.str(orders("1").get(2), "status"));
        // A cancel and then a failure each show their own message without leaving the recharge
        // screen, and the server balance stays 120.
        wechatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL);
        assertTrue(phone.screen(), phone.waitForText("支付取消", 3000));
        assertTrue(phone.screen(), phone.current() instanceof RechergeActivity);
        wechatAnswers(BaseResp.ErrCode.ERR_COMM);
        assertTrue(phone.screen(), phone.waitForText("支付失败", 3000));
        assertTrue(phone.screen(), phone.current() instanceof RechergeActivity);
        assertEquals("120", StubServer.str(server.find("users", "id", "1"), "left_xuedou"));
    }

    /** What WeChat sends back to the app's pay result screen, through the SDK's own channel. */
    private void wechatAnswers(int errCode) {
        // Puts the error code in a PayResp, writes it into a bundle with the SDK's toBundle, and
        // sends it through MMessageActV2. It is addressed to this app's package and
        // WXPayEntryActivity by class name.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
    }

    @Test
    public void yeepayPageReportsThePaymentNotMade() throws Exception {
        Phone phone = recharge(STUDENT);
        phone.click("recherge_three");
        phone.click("yb_radio");
        phone.click("btn_recherge");
        assertTrue(phone.screen(), phone.waitFor(PublicWebViewActivity.class, 3000));
        WebView web = (WebView) phone.view("public_web_view");
        // The loaded URL comes from Robolectric's WebView shadow and must point into the stub
        // server's pay path. Fetching it directly returns the not-paid page.
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.url() + "pay/"));
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("订单未支付"));
        }
        // Opening the payment page leaves the order unpaid.
        assertEquals("0", StubServer.str(orders("1").get(2), "status"));
    }
}
