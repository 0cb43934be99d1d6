package com.wb.baselib.videoplay;

import java.io.Serializable;

/**
 * Payload of the play route: the lesson's player data under tokenData.
 */
public class BjyTokenWrapperBean implements Serializable {

    private BjyTokenData tokenData;

    public BjyTokenData getTokenData() {
        return tokenData;
    }
}
