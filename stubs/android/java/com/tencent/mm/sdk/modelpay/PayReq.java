// Stand-in for the old WeChat SDK (com.tencent.mm.sdk.modelpay.PayReq); not the library's code.
// The same request as the served opensdk's com.tencent.mm.opensdk.modelpay.PayReq, which it extends.
package com.tencent.mm.sdk.modelpay;

public class PayReq extends com.tencent.mm.opensdk.modelpay.PayReq {
}
