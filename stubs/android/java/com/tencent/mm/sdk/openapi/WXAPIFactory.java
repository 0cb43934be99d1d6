// Stand-in for the old WeChat SDK (com.tencent.mm.sdk.openapi.WXAPIFactory); not the library's code.
// Hands every call on to the served opensdk (com.tencent.mm.opensdk.openapi).
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        final com.tencent.mm.opensdk.openapi.IWXAPI api =
                com.tencent.mm.opensdk.openapi.WXAPIFactory.createWXAPI(context, appId);
        return new IWXAPI() {
            @Override
            public boolean sendReq(BaseReq req) {
                return api.sendReq(req);
            }
        };
    }
}
