/*
 * Starts a WeChat app payment in two steps run through SybHttpAjax. First, requestApi submits a
 * fixed order via SybService.pay and returns a string map. Then callBack builds a PayReq from the
 * JSON in that map's weixinstr entry and sends it with the API created in OpenPay. Failures in
 * either step end in a toast showing the message.
 */
package ly.rrnjnx.com.wxpay_common;

import android.content.Context;
import android.widget.Toast;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import ly.rrnjnx.com.wxpay_common.api.SybHttpAjax;
import ly.rrnjnx.com.wxpay_common.api.SybService;

import org.json.JSONObject;

public class WxpayUtils {
    private IWXAPI api;
    /**
     * Shared instance that getInstance creates on its first call, without any locking.
     */
    private static WxpayUtils wxpayUtils;

    public static WxpayUtils getInstance() {
        if (wxpayUtils == null) {
            wxpayUtils = new WxpayUtils();
        }
        return wxpayUtils;
    }

    public void OpenPay(final Context mContext) {
        // Rebuilt on each OpenPay call and kept in a field so that callBack can send through it.
        api = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID");
        final SybService service = new SybService();
        SybHttpAjax.ajax(new SybHttpAjax.SybAjaxCallBack() {
            @Override
            public Object requestApi() {
                Map<String, String> rsp = new HashMap<String, String>();
                try {
                    //用户id
                    long userName = 1;

                    //交易金额
                    String trxamt = "2";
                    //用当前时间毫秒数
                    String reqsn = String.valueOf(System.currentTimeMillis());
                    //商品内容
                    String body = "标题";

                    //备注字段
                    String remark = "备注";
                    //通知地址
                    String nofityUrl = "http://baidu.com";

                    // 提交支付请求
                    rsp = service.pay(userName, reqsn, trxamt, body, remark, "sub_appid", "sub_mchid",
                                                       nofityUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A retcode other than SUCCESS makes callBack show retmsg instead of starting
                    // a payment.
                    rsp.put("retcode", "FAIL");
                    rsp.put("retmsg", e.getMessage());
                }

                return rsp;
            }

            @Override
            public void callBack(Object baseType) {
                // A failed cast, a null map or unparsable weixinstr text throws inside this try,
                // and the catch below reports it as a toast instead of sending a request.
                try {
                    @SuppressWarnings("unchecked")
                    Map<String, String> rsp = (Map<String, String>) baseType;
                    // 请求获取交易信息成功
                    if ("SUCCESS".equals(rsp.get("retcode"))) {
                        JSONObject json = new JSONObject(rsp.get("weixinstr"));

                        PayReq req = new PayReq();
                        // getString throws JSONException when a key is absent, so a single missing
                        // field aborts the whole request.
                        req.appId = json.getString("appid");
                        req.partnerId = json.getString("partnerid");
                        req.prepayId = json.getString("prepayid");
                        req.nonceStr = json.getString("noncestr");
                        req.timeStamp = json.getString("timestamp");
                        req.packageValue = json.getString("package");
                        req.sign = json.getString("sign");
                        req.extData = "app data";
                        Toast.makeText(mContext, "正常调起支付", Toast.LENGTH_SHORT).show();
                        // The toast above is shown before this send; the payment outcome is not
                        // returned to this method.
                        api.sendReq(req);

                    } else {
                        // 请求获取交易信息失败
                        Toast.makeText(mContext, "获取交易信息失败:" + rsp.get("retmsg"),
                                       Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(mContext, "支付处理异常:" + e.getMessage(), Toast.LENGTH_SHORT)
                            .show();
                }
            }
        });

    }
}
