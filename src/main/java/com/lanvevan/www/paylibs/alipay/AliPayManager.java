package com.lanvevan.www.paylibs.alipay;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * Pays a signed order with the Alipay SDK. PayTask blocks until the user is done, so it runs off
 * the main thread; the result is reported on the main thread. resultStatus "9000" means paid.
 */
public class AliPayManager {
    private static final String TAG = "AliPayManager";
    private static final String PAID = "9000";
    private static AliPayManager instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized AliPayManager getInstance() {
        if (instance == null) {
            instance = new AliPayManager();
        }
        return instance;
    }

    public void sendPay(final AliPayConfig config) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String status = null;
                String msg;
                try {
                    Map<String, String> result = new PayTask(config.getActivity()).payV2(config.getSignedOrder(), true);
                    status = result == null ? null : result.get("resultStatus");
                    msg = result == null ? null : result.get("memo");
                } catch (Throwable e) {
                    // the SDK could not run (e.g. no Alipay environment): not paid
                    Log.w(TAG, "Alipay failed", e);
                    msg = e.getMessage();
                }
                final boolean paid = PAID.equals(status);
                final String message = !TextUtils.isEmpty(msg) ? msg : (paid ? "支付成功" : "支付失败");
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (config.getmCall() != null) {
                            config.getmCall().getPayAliPayStatus(message, paid);
                        }
                    }
                });
            }
        }).start();
    }
}
