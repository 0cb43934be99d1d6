/*
 * Value object for one WeChat pay request, assembled with a fluent Builder whose setters each
 * store one field and return the builder for chaining. builder() copies the current values into a
 * new WxPayConfig. WxPayManager copies each getter into the matching PayReq field, so every value
 * must be exactly what the server signed, and a changed or missing field makes the signature fail
 * to match. Nothing is validated here, and unset fields stay null.
 */
package com.lanvevan.www.paylibs.wxpay;

import android.app.Activity;

/**
 * One WeChat payment: the activity it starts from and the fields of the prepaid order the server
 * made and signed.
 */
public class WxPayConfig {
    private Activity activity;
    /**
     * WxPayManager uses this to create and register the WXAPI instance, as well as placing it in
     * the request.
     */
    private String appId;
    private String noncestr;
    /**
     * Maps to PayReq.packageValue, since package itself is a reserved word in Java.
     */
    private String packagex;
    private String partnerid;
    private String prepayid;
    /**
     * The server's signature over the other fields, which the client passes on without computing.
     */
    private String sign;
    /**
     * Passed through unchanged as PayReq.timeStamp, so it must be the server's value and not a
     * local clock reading.
     */
    private String timestamp;

    private WxPayConfig(Builder builder) {
        this.activity = builder.activity;
        this.appId = builder.appId;
        this.noncestr = builder.noncestr;
        this.packagex = builder.packagex;
        this.partnerid = builder.partnerid;
        this.prepayid = builder.prepayid;
        this.sign = builder.sign;
        this.timestamp = builder.timestamp;
    }

    /**
     * The context WxPayManager uses to create the WXAPI and to show the failure toast.
     */
    public Activity getActivity() {
        return activity;
    }

    public String getAppId() {
        return appId;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getPackagex() {
        return packagex;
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

    public String getTimestamp() {
        return timestamp;
    }

    public static class Builder {
        private Activity activity;
        private String appId;
        private String noncestr;
        private String packagex;
        private String partnerid;
        private String prepayid;
        private String sign;
        private String timestamp;

        public Builder with(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setNoncestr(String noncestr) {
            this.noncestr = noncestr;
            return this;
        }

        public Builder setPackagex(String packagex) {
            this.packagex = packagex;
            return this;
        }

        public Builder setPartnerid(String partnerid) {
            this.partnerid = partnerid;
            return this;
        }

        public Builder setPrepayid(String prepayid) {
            this.prepayid = prepayid;
            return this;
        }

        public Builder setSign(String sign) {
            this.sign = sign;
            return this;
        }

        public Builder setTimestamp(String timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        /**
         * Each call creates a new config from the builder's current values, so the builder can be
         * reused.
         */
        public WxPayConfig builder() {
            return new WxPayConfig(this);
        }
    }
}
