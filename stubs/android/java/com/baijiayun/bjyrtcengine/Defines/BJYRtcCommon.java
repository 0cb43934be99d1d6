// Stand-in for the BaijiaYun RTC SDK (com.baijiayun.bjyrtcengine.Defines.BJYRtcCommon); not the vendor's code.
package com.baijiayun.bjyrtcengine.Defines;

public class BJYRtcCommon {

    /** States of the local video preview. */
    public enum BJYStateCode {
        BJY_PREVIEW_ACCEPTED,
        BJY_PREVIEW_AFTER_SWITCH
    }
}
