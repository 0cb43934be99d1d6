package com.wb.baselib.interfaces;

import cn.jiguang.share.android.model.AccessTokenInfo;

/**
 * Result of a third-party sign-in: the platform's token info (null when it failed).
 */
public interface JuspLoginCall {
    void getJuspLogin(AccessTokenInfo accessTokenInfo, boolean isSuccessLogin);
}
