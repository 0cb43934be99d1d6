// Stand-in for the BaijiaYun RTC SDK (com.baijiayun.bjyrtcengine.BJYRtcEventObserver); not the vendor's code.
package com.baijiayun.bjyrtcengine;

import com.baijiayun.bjyrtcengine.Defines.BJYRtcCommon;
import com.baijiayun.bjyrtcengine.Defines.BJYRtcErrors;

/**
 * Events of the RTC engine.
 */
public interface BJYRtcEventObserver {

    void onEngineReady();

    void onOccurError(BJYRtcErrors error);

    /** value: whether the front camera is in use (after a switch) or 0. */
    void onVideoPreviewStateChanged_BJY(BJYRtcCommon.BJYStateCode code, Object value);

    void onScreenshotReady(String uid, String filePath);
}
