// Stand-in for the BaijiaYun RTC SDK (com.baijiayun.bjyrtcengine.BaseAdapter); not the vendor's code.
package com.baijiayun.bjyrtcengine;

import android.content.Context;

import java.util.Map;

/**
 * The engine adapter's shared state and the operations an adapter provides.
 */
public abstract class BaseAdapter {
    protected final Context mContext;
    protected BJYRtcEventObserver mRtcEventObserver;
    protected boolean mSelfPublished;
    protected boolean isVideoAttached;
    protected boolean isAudioAttached;
    protected boolean bFrontCamera = true;
    protected String mToken;
    protected String mLocalUserId;
    protected String mUserNumber;
    protected int mVideoLevel;
    protected final VideoResolution videoResolution = new VideoResolution();
    private boolean mVideoStopped;

    /** Size of the local video. */
    public static class VideoResolution {
        public int width;
        public int height;
    }

    protected BaseAdapter(Context context) {
        mContext = context;
    }

    /** Drops the observer, so nothing is reported once the engine goes away. */
    protected void release() {
        mRtcEventObserver = null;
    }

    /**
     * Stops (bStop) or restarts the video of a stream: the local camera when uid is null, else the
     * remote video of uid. Only video the call itself stopped is restarted.
     */
    protected void stopOrRestartAvStream(boolean bStop, String uid) {
        if (uid != null) {
            muteRemoteVideo(uid, bStop, 0);
        } else if (bStop) {
            mVideoStopped = isVideoAttached;
            if (mVideoStopped) {
                muteLocalCamera(true);
            }
        } else if (mVideoStopped) {
            mVideoStopped = false;
            muteLocalCamera(false);
        }
    }

    public abstract boolean isPublished();

    public abstract boolean initEngine(Map<String, Object> engineParams);

    public abstract void phoneStateChanged(boolean bPhoneCallIn);

    public abstract String getSdkVersion();

    public abstract void dispose();

    public abstract boolean isH264VideoCodecSupported();

    public abstract String getMediaServers();

    public abstract boolean switchMediaServer(String serverAddress);

    public abstract int joinRoom(Map<String, Object> roomInfo);

    public abstract void publish(boolean pubAudio, boolean pubVideo);

    public abstract void unpublish();

    public abstract boolean getRemoteStreamStatus(String uid, int sType);

    public abstract void subscribe(String uid, boolean subAudio, boolean subVideo, int type);

    public abstract void unsubscribe(String uid, int type);

    public abstract void play(String uid, BJYRtcEngine.BJYVideoCanvas canvas, int sType);

    public abstract int muteLocalMic(boolean bMute);

    public abstract int muteLocalCamera(boolean bMute);

    public abstract int enableSpeakerphone(boolean bEnable);

    public abstract int switchCamera();

    public abstract void setRtcEngineObserver(BJYRtcEventObserver observer);

    public abstract void startPreview(BJYRtcEngine.BJYVideoCanvas canvas);

    public abstract void stopPreview();

    public abstract BJYRtcEngine.BJYVideoCanvas createVideoCanvas();

    public abstract void muteRemoteAudio(String uid, boolean bMute, int type);

    public abstract void muteRemoteVideo(String uid, boolean bMute, int type);

    @Deprecated
    public abstract void unmuteRemoteVideo(String uid, BJYRtcEngine.BJYVideoCanvas canvas, int type);

    public abstract void muteAllRemoteAudio(boolean bMute);

    public abstract void muteAllRemoteVideo(boolean bMute);

    public abstract int enableMultiStreamMode(boolean enabled);

    public abstract void changeVideoResolutionByLevel(int level);

    public abstract void saveScreenshot(String uid, int sType);

    public abstract boolean isVideoAttached();

    public abstract void enableLogReport(boolean enabled);
}
