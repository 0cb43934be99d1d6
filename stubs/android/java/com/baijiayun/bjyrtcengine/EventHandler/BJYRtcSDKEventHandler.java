// Stand-in for the BaijiaYun RTC SDK (com.baijiayun.bjyrtcengine.EventHandler.BJYRtcSDKEventHandler); not the vendor's code.
package com.baijiayun.bjyrtcengine.EventHandler;

import com.baijiayun.bjyrtcengine.BJYRtcAdapter;
import com.baijiayun.bjyrtcengine.BJYRtcEventObserver;
import com.baijiayun.bjyrtcsdk.Common.Enums;
import com.baijiayun.bjyrtcsdk.SFUSessionObserver;

/**
 * Receives the events of one SFU session for the adapter, on behalf of the local user of that
 * session. The stand-in sessions have no server behind them and report no events.
 */
public class BJYRtcSDKEventHandler implements SFUSessionObserver {
    private final BJYRtcAdapter mAdapter;
    private final Enums.BJYSessionType mSessionType;
    private String mLocalUserId;
    private BJYRtcEventObserver mObserver;

    public BJYRtcSDKEventHandler(BJYRtcAdapter adapter, Enums.BJYSessionType sessionType) {
        mAdapter = adapter;
        mSessionType = sessionType;
    }

    public void setLocalUserId(String uid) {
        mLocalUserId = uid;
    }

    public void setRtcEngineObserver(BJYRtcEventObserver observer) {
        mObserver = observer;
    }
}
