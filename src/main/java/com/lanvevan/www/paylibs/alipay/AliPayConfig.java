/*
 * Value object built with a fluent Builder: with, setSignedOrder and setmCall fill the builder,
 * builder() copies them into a new AliPayConfig, and AliPayManager reads them through the getters.
 * Nothing is checked, so an unset field arrives as null.
 */
package com.lanvevan.www.paylibs.alipay;

import android.app.Activity;

import com.lanvevan.www.paylibs.alipay.call.AliPayStatusCall;

/**
 * One Alipay payment: the activity it starts from, the order string the server built and signed,
 * and who gets the result.
 */
public class AliPayConfig {
    private Activity activity;
    private String signedOrder;
    /**
     * May be null, in which case AliPayManager drops the result without reporting it.
     */
    private AliPayStatusCall mCall;

    private AliPayConfig(Builder builder) {
        this.activity = builder.activity;
        this.signedOrder = builder.signedOrder;
        this.mCall = builder.mCall;
    }

    public Activity getActivity() {
        return activity;
    }

    public String getSignedOrder() {
        return signedOrder;
    }

    public AliPayStatusCall getmCall() {
        return mCall;
    }

    public static class Builder {
        private Activity activity;
        private String signedOrder;
        private AliPayStatusCall mCall;

        public Builder with(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setSignedOrder(String signedOrder) {
            this.signedOrder = signedOrder;
            return this;
        }

        public Builder setmCall(AliPayStatusCall mCall) {
            this.mCall = mCall;
            return this;
        }

        /**
         * Each call makes a fresh config from the builder's current values, so one builder can
         * produce several configs.
         */
        public AliPayConfig builder() {
            return new AliPayConfig(this);
        }
    }
}
