/*
 * Holds a WeChat Pay order as Gson maps it from the reply. The order fields sit in a nested
 * object, and each value is read through a getter only.
 */
package ly.rrnjnx.com.module_basic.bean;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat pay order: the fields the WeChat SDK's PayReq needs, under alipay_info.
 */
public class WxBean {
    private AlipayInfoBean alipay_info;

    public AlipayInfoBean getAlipay_info() {
        return alipay_info;
    }

    public static class AlipayInfoBean {
        private String appid;
        private String noncestr;
        /**
         * package is a Java keyword, so the field is named packageX, and this annotation maps the
         * JSON key package onto it.
         */
        @SerializedName("package")
        private String packageX;
        private String partnerid;
        private String prepayid;
        private String sign;
        private int timestamp;

        public String getAppid() {
            return appid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getSign() {
            return sign;
        }

        public int getTimestamp() {
            return timestamp;
        }
    }
}
