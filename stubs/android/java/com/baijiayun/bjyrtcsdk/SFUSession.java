// Stand-in for the BaijiaYun RTC SDK (com.baijiayun.bjyrtcsdk.SFUSession); not the vendor's code.
package com.baijiayun.bjyrtcsdk;

import android.util.Log;

import com.baijiayun.bjyrtcsdk.Common.Enums;
import com.baijiayun.bjyrtcsdk.Exceptions.SessionConnectException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A session with a media (SFU) server for one token. It keeps the session state (connected,
 * published, subscribed users); no server is contacted, and connect fails without a signalling url.
 */
public class SFUSession {
    private static final String TAG = "SFUSession";
    private final String mToken;
    private final String mUid;
    private final SFUSessionOptions mOptions;
    private final LivePlayer mLivePlayer;
    private final List<SFUSessionObserver> mObservers = new ArrayList<>();
    private final Set<String> mSubscribed = new HashSet<>();
    private Enums.BJYSessionType mSessionType = Enums.BJYSessionType.MAIN;
    private boolean mConnected;
    private boolean mPublished;
    private boolean mLogReport = true;

    /** Settings of a session. */
    public static class SFUSessionOptions {
        String area;
        String mediaServer;
        int videoLevel;
        String userNumber;
        int keyframeInterval;
        String signalingURL;

        public void setArea(String area) {
            this.area = area;
        }

        public void setMediaServer(String mediaServer) {
            this.mediaServer = mediaServer;
        }

        public void setVideoLevel(int videoLevel) {
            this.videoLevel = videoLevel;
        }

        public void setUserNumber(String userNumber) {
            this.userNumber = userNumber;
        }

        public void setKeyframeInterval(int keyframeInterval) {
            this.keyframeInterval = keyframeInterval;
        }

        public void setSignalingURL(String signalingURL) {
            this.signalingURL = signalingURL;
        }
    }

    public SFUSession(String token, String uid, SFUSessionOptions options, LivePlayer livePlayer) {
        mToken = token;
        mUid = uid;
        mOptions = options;
        mLivePlayer = livePlayer;
    }

    public void setSessionType(Enums.BJYSessionType sessionType) {
        mSessionType = sessionType;
    }

    public void addObserver(SFUSessionObserver observer) {
        mObservers.add(observer);
    }

    public void connect(int timeoutMillis) throws SessionConnectException {
        String url = mOptions.signalingURL;
        if (url == null || url.isEmpty() || url.equals("null")) {
            throw new SessionConnectException("No signalling server for session " + mSessionType);
        }
        Log.i(TAG, "session " + mSessionType + " of " + mUid + " connected to " + url);
        mConnected = true;
    }

    public boolean isPublished() {
        return mPublished;
    }

    /** Called by the LivePlayer when it publishes the local stream into this session. */
    void setPublished(boolean published) {
        mPublished = published && mConnected;
    }

    public void unpublish() {
        mPublished = false;
    }

    public void subscribe(String uid, boolean subAudio, boolean subVideo) {
        if (subAudio || subVideo) {
            mSubscribed.add(uid);
        } else {
            mSubscribed.remove(uid);
        }
    }

    public void unsubscribe(String uid) {
        mSubscribed.remove(uid);
    }

    /** The media servers the signalling server offered, as JSON; none are known without one. */
    public String getmMediaServersAddress() {
        return "";
    }

    public void enableLogReport(boolean enabled) {
        mLogReport = enabled;
    }

    public void dispose() {
        mPublished = false;
        mConnected = false;
        mSubscribed.clear();
        mObservers.clear();
    }
}
