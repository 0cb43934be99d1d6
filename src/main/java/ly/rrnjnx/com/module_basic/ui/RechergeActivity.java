/*
 * Runs a top-up screen where the user picks one of four preset amount tiles or types a custom
 * amount, then pays through one of three radio-selected channels. The amount lives in num. Tile
 * taps and onResume set it from the tile's text. The submit handler reads it from edit_other only
 * when no tile is selected. Keyboard visibility is worked out from window geometry, so that the
 * keyboard is hidden for tiles and shown for the custom box. Each channel posts a key-sorted map
 * to its own endpoint. The reply either opens PublicWebViewActivity with a pay URL or is handed to
 * AliPayManager or WxPayManager.
 */
package ly.rrnjnx.com.module_basic.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.thefinestartist.finestwebview.FinestWebView;
import com.lanvevan.www.paylibs.alipay.AliPayConfig;
import com.lanvevan.www.paylibs.alipay.AliPayManager;
import com.lanvevan.www.paylibs.alipay.call.AliPayStatusCall;
import com.lanvevan.www.paylibs.wxpay.WxPayConfig;
import com.lanvevan.www.paylibs.wxpay.WxPayManager;
import com.wb.baselib.appconfig.BaseAppConfig;
import com.wb.baselib.api.exception.ApiException;
import com.wb.baselib.api.exception.BaseObserver;
import com.wb.baselib.base.BaseActivity;
import com.wb.baselib.bean.Result;
import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.ObjectUtils;
import com.wb.baselib.utils.PhoneUtils;
import com.wb.baselib.utils.StrUtils;
import com.wb.baselib.utils.ToActivityUtil;
import com.wb.baselib.utils.UserInfoUtils;
import com.wb.baselib.utils.Utils;
import com.wb.baselib.view.TopBarView;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;

import ly.rrnjnx.com.module_basic.R;
import ly.rrnjnx.com.module_basic.api.BasicsApiEngine;
import ly.rrnjnx.com.module_basic.bean.PayBean;
import ly.rrnjnx.com.module_basic.bean.WxBean;
import ly.rrnjnx.com.module_basic.bean.ZfbBean;

@Route(path = "/main/recherge")
public class RechergeActivity extends BaseActivity {

    private LinearLayout recherge_one;
    private LinearLayout recherge_two;
    private LinearLayout recherge_three;
    private LinearLayout recherge_four;
    private LinearLayout recherge_other;
    private EditText edit_other;
    private Button btn_recherge;
    private TopBarView recherge_topBar;
    private TextView tv_one;
    private TextView tv_two;
    private TextView tv_three;
    private TextView tv_four;
    private RadioButton zfb_radio;
    private RadioButton wx_radio;
    private RadioButton yb_radio;
    /**
     * Currently chosen amount as text. It starts at "100", but onResume replaces it with tv_one's
     * text before any tap can happen.
     */
    private String num = "100";
    /**
     * Used only to toggle the soft keyboard. Callers first check isSoftShowing so that a toggle
     * has the intended effect.
     */
    private InputMethodManager imm;
    private TextView cz_tv;
    private String month;
    private String day;
    private String hour;
    private String minute;
    private String second;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recherge);
        initView(savedInstanceState);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Builds the agreement line with the given substring colored red. The whole TextView, not
        // only the colored part, opens the terms page.
        StrUtils strUtils = new StrUtils(this, "点击充值，即表示已阅读并同意充值协议，", "充值协议", R.color.red).fillColor();
        cz_tv.setText(strUtils.getResult());
        cz_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the terms page in FinestWebView at the path resolved through
                // BaseAppConfig.host. JavaScript is enabled, and backPressToClose(false) is set on
                // the builder.
                new FinestWebView.Builder(RechergeActivity.this).titleDefault("正在加载...")
                        .updateTitleFromHtml(true)
                        .toolbarScrollFlags(5)
                        .iconDefaultColorRes(R.color.white)
                        .showIconMenu(false)
                        .titleSizeRes(R.dimen.title2)
                        .webViewJavaScriptEnabled(true)
                        .progressBarHeight(PhoneUtils.dip2px(RechergeActivity.this, 3))
                        .progressBarColorRes(R.color.white)
                        .titleColorRes(R.color.white)
                        .toolbarColorRes(R.color.main_bg)
                        .statusBarColorRes(R.color.main_bg)
                        .backPressToClose(false)
                        .setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out, R.anim.slide_left_in, R.anim.slide_right_out)
                        .showUrl(false)
                        .show(BaseAppConfig.host("http://h5.example/#/tos"));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each time the screen returns to the front, the selection resets to the first tile and
        // the custom box is cleared and grayed. Any custom amount typed before leaving is
        // therefore dropped.
        recherge_one.setSelected(true);
        edit_other.setFocusable(false);
        recherge_two.setSelected(false);
        recherge_three.setSelected(false);
        recherge_four.setSelected(false);
        edit_other.setText("");
        recherge_other.setBackgroundColor(Color.parseColor("#e5e5e5"));
        // num follows the first tile's displayed text, so the default amount comes from the layout
        // rather than from the "100" initializer.
        num = tv_one.getText().toString();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        cz_tv = (TextView) getViewById(R.id.cz_tv);
        recherge_topBar = (TopBarView) getViewById(R.id.recherge_topBar);
        recherge_one = (LinearLayout) getViewById(R.id.recherge_one);
        recherge_two = (LinearLayout) getViewById(R.id.recherge_two);
        recherge_three = (LinearLayout) getViewById(R.id.recherge_three);
        recherge_four = (LinearLayout) getViewById(R.id.recherge_four);
        recherge_other = (LinearLayout) getViewById(R.id.recherge_other);
        tv_one = (TextView) getViewById(R.id.tv_one);
        tv_two = (TextView) getViewById(R.id.tv_two);
        tv_three = (TextView) getViewById(R.id.tv_three);
        tv_four = (TextView) getViewById(R.id.tv_four);
        edit_other = (EditText) getViewById(R.id.edit_other);
        btn_recherge = (Button) getViewById(R.id.btn_recherge);
        zfb_radio = (RadioButton) getViewById(R.id.zfb_radio);
        wx_radio = (RadioButton) getViewById(R.id.wx_radio);
        yb_radio = (RadioButton) getViewById(R.id.yb_radio);
        recherge_topBar.showLBackATitle(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }, "学豆充值");
        recherge_one.setOnClickListener(this);
        recherge_two.setOnClickListener(this);
        recherge_three.setOnClickListener(this);
        recherge_four.setOnClickListener(this);

        btn_recherge.setOnClickListener(this);
        // The custom box starts non-focusable so that the first tap reaches onClick as a click.
        // The edit_other branch then makes it focusable and brings up the keyboard.
        edit_other.setFocusable(false);
        edit_other.setOnClickListener(this);
        recherge_one.setSelected(true);
        // The custom container never takes focus; it only changes background color to mark whether
        // the custom amount is active.
        recherge_other.setFocusable(false);
        recherge_other.setFocusableInTouchMode(false);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // The four tile branches differ only in which tile is selected and which TextView supplies
        // num. Each also empties, un-focuses and grays the custom box, so a tile and a custom
        // amount are never active together.
        if (id == R.id.recherge_one) {
            recherge_one.setSelected(true);
            recherge_two.setSelected(false);
            recherge_three.setSelected(false);
            recherge_four.setSelected(false);
            num = tv_one.getText().toString();
            edit_other.setFocusable(false);
            edit_other.setCursorVisible(false);
            edit_other.setText("");
            recherge_other.setBackgroundColor(Color.parseColor("#e5e5e5"));
            // toggleSoftInput flips the current state, so it is called only when the keyboard is
            // up, which makes it a hide.
            if (isSoftShowing())
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        } else if (id == R.id.recherge_two) {
            recherge_one.setSelected(false);
            recherge_two.setSelected(true);
            recherge_three.setSelected(false);
            recherge_four.setSelected(false);
            num = tv_two.getText().toString();
            edit_other.setFocusable(false);
            edit_other.setCursorVisible(false);
            edit_other.setText("");
            recherge_other.setBackgroundColor(Color.parseColor("#e5e5e5"));
            if (isSoftShowing())
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        } else if (id == R.id.recherge_three) {
            recherge_one.setSelected(false);
            recherge_two.setSelected(false);
            recherge_three.setSelected(true);
            recherge_four.setSelected(false);
            num = tv_three.getText().toString();
            edit_other.setFocusable(false);
            edit_other.setCursorVisible(false);
            edit_other.setText("");
            recherge_other.setBackgroundColor(Color.parseColor("#e5e5e5"));
            if (isSoftShowing())
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        } else if (id == R.id.recherge_four) {
            recherge_one.setSelected(false);
            recherge_two.setSelected(false);
            recherge_three.setSelected(false);
            recherge_four.setSelected(true);
            edit_other.setFocusable(false);
            edit_other.setCursorVisible(false);
            edit_other.setText("");
            num = tv_four.getText().toString();
            recherge_other.setBackgroundColor(Color.parseColor("#e5e5e5"));
            if (isSoftShowing())
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        } else if (id == R.id.edit_other) {
            recherge_other.setBackgroundColor(Color.parseColor("#3CBAC8"));
            // Rebinds the field to the tapped view, which is the same EditText because the id
            // matched edit_other.
            edit_other = (EditText) v;
            recherge_one.setSelected(false);
            recherge_two.setSelected(false);
            recherge_three.setSelected(false);
            recherge_four.setSelected(false);
            edit_other.setFocusable(true);
            edit_other.setCursorVisible(true);
            edit_other.setEnabled(true);
            edit_other.setFocusableInTouchMode(true);
            edit_other.requestFocus();
            edit_other.findFocus();
            // Puts the cursor after any existing text so that typing appends to it.
            edit_other.setSelection(edit_other.getText().length());
            // Here the toggle runs only when the keyboard is hidden, so it shows the keyboard.
            if (!isSoftShowing())
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        } else if (id == R.id.btn_recherge) {
            // The address is looked up on every submit but is sent only on the yb_radio path, as
            // "userip".
            String hostIP = getHostIP();
            boolean selected1 = recherge_one.isSelected();
            boolean selected2 = recherge_two.isSelected();
            boolean selected3 = recherge_three.isSelected();
            boolean selected4 = recherge_four.isSelected();
            // With no tile selected, the amount is whatever the custom box holds, which may be
            // empty.
            if (selected1 == false && selected2 == false && selected3 == false && selected4 == false) {
                num = edit_other.getText().toString();
            }
            // Rejects an empty amount and the literal placeholder text compared here. For example,
            // a custom box left empty gives num "" and shows the toast.
            if (!num.equals("") && num != null && !num.equals("其他")) {
                // The radios are checked in this order. If none is checked, nothing is sent and no
                // message appears.
                if (zfb_radio.isChecked()) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("amount", num);
                    toZfbPay(map);
                } else if (wx_radio.isChecked()) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("amount", num);
                    toWxPay(map);
                } else if (yb_radio.isChecked()) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("amount", num);
                    map.put("userip", hostIP);
                    toPay(map);
                }
            } else {
                showToast("请选择或输入充值金额");
            }
        }
    }

    /**
     * Any gap between the decor view height and the bottom of the visible frame, beyond the
     * navigation bar height, counts as the keyboard being shown.
     */
    private boolean isSoftShowing() {
        //获取当屏幕内容的高度
        int screenHeight = getWindow().getDecorView().getHeight();
        //获取View可见区域的bottom
        Rect rect = new Rect();
        // Worked case: a decor height of 2000, a visible bottom of 1200 and a navigation bar of 0
        // give 800, which is above 0, so the keyboard counts as shown. With the keyboard hidden
        // and a 130 px bar, 2000 − 1870 − 130 = 0, which counts as hidden.
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        //若rect.bottom == screenHeight说明键盘隐藏
        return screenHeight - rect.bottom - getSoftButtonsBarHeight() > 0;
    }

    /**
     * Estimates the navigation bar height as the real display height minus the usable height, and
     * returns 0 when they match.
     */
    private int getSoftButtonsBarHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int usableHeight = metrics.heightPixels;
        getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        // For example, a real height of 2340 and a usable height of 2210 give 130.
        return realHeight > usableHeight ? realHeight - usableHeight : 0;
    }

    /**
     * Sends the amount and client address. The server replies with a pay URL, which opens in
     * PublicWebViewActivity under the "url" extra.
     */
    private void toPay(HashMap<String, String> map) {
        BasicsApiEngine.getInstance().getApiService().Pay(ObjectUtils.sortMapByKey(map))
                .compose(RxSchedulers.<Result<PayBean>>switchThread())
                .subscribe(new BaseObserver<Result<PayBean>>(Utils.getContext()) {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onSuccess(Result<PayBean> payBeanResult) {
                        String payurl = payBeanResult.getData().getPayurl();
                        ToActivityUtil.toNextActivity(RechergeActivity.this, PublicWebViewActivity.class, new String[][]{{"url", payurl}});

                    }

                    @Override
                    public void onFail(ApiException e) {
                        showToast(e.getMessage());
                    }
                });
    }

    /**
     * Fires an ACTION_VIEW intent for the given URI only when at least one installed activity can
     * handle it. Otherwise it does nothing, so startActivity is never called without a handler.
     */
    private void goS(String uil) {
        final PackageManager packageManager = getPackageManager();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uil));
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 0);
        boolean isValid = !list.isEmpty();
        if (isValid) {
            startActivity(intent);
        }
    }

    /**
     * Opens the given URL in PublicWebViewActivity under the "url" extra, the same way toPay does.
     */
    public void toWeb(String url) {
        UserInfoUtils.getInstance().getUserLoginInfo().getUid();
        ToActivityUtil.toNextActivity(RechergeActivity.this, PublicWebViewActivity.class, new String[][]{{"url", url}});
    }

    /**
     * Walks every network interface and keeps a non-loopback IPv4 address as text. It returns null
     * when no such address exists or when listing the interfaces throws SocketException.
     */
    public String getHostIP() {

        String hostIp = null;
        try {
            Enumeration nis = NetworkInterface.getNetworkInterfaces();
            InetAddress ia = null;
            while (nis.hasMoreElements()) {
                NetworkInterface ni = (NetworkInterface) nis.nextElement();
                Enumeration<InetAddress> ias = ni.getInetAddresses();
                while (ias.hasMoreElements()) {
                    ia = ias.nextElement();
                    // IPv6 addresses are skipped, so only dotted IPv4 strings can be returned.
                    if (ia instanceof Inet6Address) {
                        continue; // skip ipv6
                    }
                    String ip = ia.getHostAddress();
                    if (!"127.0.0.1".equals(ip)) {
                        hostIp = ia.getHostAddress();
                        break;
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return hostIp;

    }

    /**
     * Asks the server for a signed order and hands it to AliPayManager. The callback shows a toast
     * only when isPaySuccess is true; a cancelled or failed payment shows nothing.
     */
    public void toZfbPay(HashMap<String, String> map) {
        BasicsApiEngine.getInstance().getApiService().ZfbPay(ObjectUtils.sortMapByKey(map))
                .compose(RxSchedulers.<Result<ZfbBean>>switchThread())
                .subscribe(new BaseObserver<Result<ZfbBean>>(Utils.getContext()) {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onSuccess(Result<ZfbBean> zfbBeanResult) {
                        AliPayConfig aliPayConfig = new AliPayConfig.Builder()
                                .with(RechergeActivity.this)
                                .setSignedOrder(zfbBeanResult.getData().getAlipay_info())
                                .setmCall(new AliPayStatusCall() {
                                    @Override
                                    public void getPayAliPayStatus(String msg, boolean isPaySuccess) {
                                        if (isPaySuccess) {
                                            showToast("支付成功");
                                        }
                                    }
                                }).builder();
                        AliPayManager.getInstance().sendPay(aliPayConfig);
                    }

                    @Override
                    public void onFail(ApiException e) {
                        showToast(e.getMessage());
                    }
                });
    }

    /**
     * Asks the server for payment parameters and passes each one to WxPayConfig before sending
     * through WxPayManager. Request failures show the server message.
     */
    public void toWxPay(HashMap<String, String> map) {
        BasicsApiEngine.getInstance().getApiService().WxPay(ObjectUtils.sortMapByKey(map))
                .compose(RxSchedulers.<Result<WxBean>>switchThread())
                .subscribe(new BaseObserver<Result<WxBean>>(Utils.getContext()) {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onSuccess(Result<WxBean> wxBeanResult) {
                        // The WeChat parameters are read through a getter named getAlipay_info on
                        // WxBean; the name is used here as the bean defines it.
                        WxBean.AlipayInfoBean alipay_info = wxBeanResult.getData().getAlipay_info();
                        String appid = alipay_info.getAppid();
                        String noncestr = alipay_info.getNoncestr();
                        String packageX = alipay_info.getPackageX();
                        String partnerid = alipay_info.getPartnerid();
                        String prepayid = alipay_info.getPrepayid();
                        String sign = alipay_info.getSign();
                        int timestamp = alipay_info.getTimestamp();
                        WxPayConfig wxPayConfig = new WxPayConfig.Builder()
                                .with(RechergeActivity.this)
                                .setAppId(appid)
                                .setNoncestr(noncestr)
                                .setPackagex(packageX)
                                .setPartnerid(partnerid)
                                .setPrepayid(prepayid)
                                .setSign(sign)
                                .setTimestamp(String.valueOf(timestamp))
                                .builder();
                        WxPayManager.getInstance().sendPay(wxPayConfig);
                    }

                    @Override
                    public void onFail(ApiException e) {
                        showToast(e.getMessage());
                    }
                });
    }
}
