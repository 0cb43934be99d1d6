package com.lanvevan.www.paylibs.wxpay;

import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Hands a prepaid order to WeChat. WeChat reports the result to the app's
 * wxapi.WXPayEntryActivity.
 */
public class WxPayManager {
    private static final String TAG = "WxPayManager";
    private static WxPayManager instance;

    public static synchronized WxPayManager getInstance() {
        if (instance == null) {
            instance = new WxPayManager();
        }
        return instance;
    }

    public void sendPay(WxPayConfig config) {
        IWXAPI api = WXAPIFactory.createWXAPI(config.getActivity(), config.getAppId());
        api.registerApp(config.getAppId());
        PayReq req = new PayReq();
        req.appId = config.getAppId();
        req.partnerId = config.getPartnerid();
        req.prepayId = config.getPrepayid();
        req.nonceStr = config.getNoncestr();
        req.timeStamp = config.getTimestamp();
        req.packageValue = config.getPackagex();
        req.sign = config.getSign();
        if (!api.sendReq(req)) {
            // WeChat is not installed or refused the request: no result will come, so say so here
            Log.w(TAG, "WeChat did not take the pay request");
            Toast.makeText(config.getActivity(), "支付失败", Toast.LENGTH_SHORT).show();
        }
    }
}
