// Stand-in for the old WeChat SDK (com.tencent.mm.sdk.openapi.IWXAPI); not the library's code.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;

/**
 * Sends requests to the WeChat app.
 */
public interface IWXAPI {

    boolean sendReq(BaseReq req);
}
