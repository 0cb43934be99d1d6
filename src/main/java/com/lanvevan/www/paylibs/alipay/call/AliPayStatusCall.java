package com.lanvevan.www.paylibs.alipay.call;

/**
 * Result of an Alipay payment, on the main thread: Alipay's message and whether it was paid.
 */
public interface AliPayStatusCall {
    void getPayAliPayStatus(String msg, boolean isPaySuccess);
}
