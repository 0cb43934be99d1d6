// Stand-in for the BaijiaYun RTC SDK (com.baijiayun.bjyrtcengine.Defines.BJYRtcErrors); not the vendor's code.
package com.baijiayun.bjyrtcengine.Defines;

/**
 * Errors reported to the engine observer. DYNAMIC_ERROR carries the code, description and server
 * code of an error the player reported.
 */
public enum BJYRtcErrors {
    DYNAMIC_ERROR,
    NOT_FOUND_TOKEN,
    NULL_OBJECTS,
    INVALID_PARAMS;

    private int mErrCode;
    private String mErrDescription = name();
    private int mServerErrCode;

    public void setErrCode(int errCode) {
        mErrCode = errCode;
    }

    public void setErrDescription(String description) {
        mErrDescription = description;
    }

    public void setServerErrCode(int serverErrCode) {
        mServerErrCode = serverErrCode;
    }

    @Override
    public String toString() {
        return name() + "(" + mErrCode + ", " + mErrDescription + ", server " + mServerErrCode + ")";
    }
}
