// Stand-in for the BaijiaYun RTC SDK (com.baijiayun.bjyrtcsdk.LivePlayer); not the vendor's code.
package com.baijiayun.bjyrtcsdk;

import android.content.Context;
import android.util.Log;

import com.baijiayun.bjyrtcsdk.AppRTCAudio.AppRTCAudioManager;
import com.baijiayun.bjyrtcsdk.Common.PeerStatsReportParams;
import com.baijiayun.bjyrtcsdk.Common.VideoLevelInfo;
import com.baijiayun.bjyrtcsdk.Stream.LocalStream;

import java.util.ArrayList;
import java.util.List;

/**
 * The device side of the RTC engine: camera, microphone, audio route, codec and quality settings
 * and the local stream. There is no camera or encoder here, so it keeps the state the calls set and
 * reports the events they cause (ready on init, played on preview, cameraSwitchDone, dispose).
 */
public class LivePlayer {
    private static final String TAG = "LivePlayer";
    private static final String VERSION = "stand-in";

    /** Video codecs the player can encode with. */
    public enum CodecSupported {
        VP8,
        H264,
        VP9
    }

    private final Context mContext;
    private final List<LivePlayerObserver> mObservers = new ArrayList<>();
    private final List<VideoLevelInfo> mVideoLevels = new ArrayList<>();
    private final Object mEglContext = new Object();
    private LocalStream mLocalStream;
    private boolean mHwAcceleration;
    private CodecSupported mVideoCodec = CodecSupported.VP8;
    private AppRTCAudioManager.AudioDevice mAudioDevice = AppRTCAudioManager.AudioDevice.SPEAKER_PHONE;
    private boolean mFrontCamera = true;
    private boolean mCameraMuted;
    private boolean mMicrophoneMuted;
    private boolean mRemoteAudioMuted;
    private boolean mSimulcast;
    private boolean mLogReport = true;
    private int mVideoLevel;

    public LivePlayer(Context context) {
        mContext = context;
    }

    public static String getVersion() {
        return VERSION;
    }

    /** No hardware H264 encoder is available here. */
    public static boolean isH264HwEncodeSupported() {
        return false;
    }

    public void addObserver(LivePlayerObserver observer) {
        mObservers.add(observer);
    }

    public void setEnableHWAcceleration(boolean enabled) {
        mHwAcceleration = enabled;
    }

    public void init() {
        mLocalStream = new LocalStream();
        for (LivePlayerObserver observer : new ArrayList<>(mObservers)) {
            observer.ready();
        }
    }

    public LocalStream getLocalStream() {
        return mLocalStream;
    }

    public Object getEglBaseCtx() {
        return mEglContext;
    }

    public void setVideoCodec(CodecSupported codec) {
        mVideoCodec = codec;
    }

    public void setAudioEnabled(boolean enabled) {
        if (mLocalStream != null) {
            mLocalStream.setAudioEnabled(enabled);
        }
    }

    public void setMicrophoneMute(boolean mute) {
        mMicrophoneMuted = mute;
    }

    public void muteLocalMic(boolean mute) {
        setAudioEnabled(!mute);
    }

    public void muteLocalCamera(boolean mute) {
        mCameraMuted = mute;
        if (mLocalStream != null) {
            mLocalStream.setVideoCapturing(!mute);
        }
    }

    public void startPreview(VideoPlayer renderer) {
        if (mLocalStream != null) {
            mLocalStream.setVideoCapturing(!mCameraMuted);
        }
        for (LivePlayerObserver observer : new ArrayList<>(mObservers)) {
            observer.played();
        }
    }

    public void stopPreview() {
        if (mLocalStream != null) {
            mLocalStream.setVideoCapturing(false);
        }
    }

    public int switchCamera() {
        mFrontCamera = !mFrontCamera;
        for (LivePlayerObserver observer : new ArrayList<>(mObservers)) {
            observer.cameraSwitchDone(mFrontCamera);
        }
        return 0;
    }

    public void publish(boolean pubAudio, boolean pubVideo, String uid, SFUSession session) {
        session.setPublished(true);
        if (mLocalStream != null) {
            mLocalStream.setAudioEnabled(pubAudio);
            mLocalStream.setVideoCapturing(pubVideo);
        }
    }

    public AppRTCAudioManager.AudioDevice getSelectedAudioDevice() {
        return mAudioDevice;
    }

    public void setAudioDevice(AppRTCAudioManager.AudioDevice device) {
        mAudioDevice = device;
    }

    public void setAudioMuteRemoteStreamAudio(boolean mute) {
        mRemoteAudioMuted = mute;
    }

    public void setSimulcastEnabled(boolean enabled) {
        mSimulcast = enabled;
    }

    /** Adds a quality level, or replaces the one of the same name. */
    public void updateVideoLevelInfos(VideoLevelInfo info) {
        for (int i = 0; i < mVideoLevels.size(); i++) {
            if (mVideoLevels.get(i).name.equalsIgnoreCase(info.name)) {
                mVideoLevels.set(i, info);
                return;
            }
        }
        mVideoLevels.add(info);
    }

    /** The level at the given index, in the order the levels were added; null if there is none. */
    public VideoLevelInfo getVideoLevelInfo(int level) {
        return level >= 0 && level < mVideoLevels.size() ? mVideoLevels.get(level) : null;
    }

    public void changeVideoResolutionByLevel(int level, SFUSession session) {
        mVideoLevel = level;
    }

    public void enableLogReport(boolean enabled) {
        mLogReport = enabled;
    }

    /** Statistics would go to the log servers; there are none to reach, so they are logged. */
    public void startPeerLogReport(PeerStatsReportParams params) {
        Log.i(TAG, "peer stats of user " + params.userId + " in room " + params.roomId + " for " + params.logServers);
    }

    public void dispose() {
        for (LivePlayerObserver observer : new ArrayList<>(mObservers)) {
            observer.dispose();
        }
        mObservers.clear();
        mLocalStream = null;
    }
}
