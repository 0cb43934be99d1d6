/*
 * Adapts the engine's calls to the LivePlayer and SFUSession layer. initEngine builds the
 * LivePlayer, one event handler per token name and a screenshot worker thread, and it must run
 * before joinRoom, which needs the LivePlayer. joinRoom reads the room map, then creates and
 * connects one SFUSession for each token found in webrtc_info, keeping them in a map by token
 * name; the "token" entry is the session used for publishing. Remote streams arrive through
 * updateBJYRemoteStream and are stored under uid_type keys, which play, mute, screenshot and
 * phone-state calls look up. dispose stops the worker thread, releases every canvas made by
 * createVideoCanvas and disposes the LivePlayer, while the LivePlayer's dispose notice closes all
 * sessions.
 */
package com.baijiayun.bjyrtcengine;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.baijiayun.bjyrtcengine.Defines.BJYRtcCommon;
import com.baijiayun.bjyrtcengine.Defines.BJYRtcErrors;
import com.baijiayun.bjyrtcengine.EventHandler.BJYRtcSDKEventHandler;
import com.baijiayun.bjyrtcsdk.AppRTCAudio.AppRTCAudioManager;
import com.baijiayun.bjyrtcsdk.Common.Enums;
import com.baijiayun.bjyrtcsdk.Common.Errors;
import com.baijiayun.bjyrtcsdk.Common.PeerStatsReportParams;
import com.baijiayun.bjyrtcsdk.Common.VideoLevelInfo;
import com.baijiayun.bjyrtcsdk.Exceptions.SessionConnectException;
import com.baijiayun.bjyrtcsdk.LivePlayer;
import com.baijiayun.bjyrtcsdk.LivePlayerObserver;
import com.baijiayun.bjyrtcsdk.SFUSession;
import com.baijiayun.bjyrtcsdk.Stream.AbstractStream;
import com.baijiayun.bjyrtcsdk.Stream.RemoteStream;
import com.baijiayun.bjyrtcsdk.VideoPlayer;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class BJYRtcAdapter extends BaseAdapter {
    private static final String TAG = "bjyrtc-BJYRtcAdapter";

    /**
     * Passed to every SFUSession.connect call in joinRoom.
     */
    private static final int mConnTimeout = 3000;

    private String mRoomId;
    private String mUsername;
    /**
     * Holds the last non-null room map given to joinRoom; switchMediaServer rejoins with it.
     */
    private Map<String, Object> mRoomInfo;

    private LivePlayer mLivePlayer = null;
    /**
     * Sessions keyed by token name from Enums.BJYTokenNameGroup. The "token" entry backs publish,
     * unpublish, isPublished and resolution changes. joinRoom refuses to run while this map is
     * non-empty, so closeSessions must clear it first.
     */
    private HashMap<String, SFUSession> mSFUSessionGroup = new HashMap<>();
    /**
     * Filled in initEngine with one handler per token name; each handler becomes the observer of
     * the session with the same name.
     */
    private HashMap<String, BJYRtcSDKEventHandler> mEventHandlerGroup = new HashMap<>();
    /**
     * Keyed by getStreamKey. updateBJYRemoteStream never stores null, so loops over this map can
     * use each value without a null check.
     */
    private HashMap<String, RemoteStream> mRemoteStream = new HashMap<>();
    /**
     * Every canvas returned by createVideoCanvas, kept so that dispose can release its renderer.
     */
    private List<BJYRtcEngine.BJYVideoCanvas> mCanvasList = new ArrayList<>();
    /**
     * Set from room info or webrtc_ext in joinRoom and kept across joins; only values above zero
     * reach the session options.
     */
    private int mVideoKeyframeInterval;
    /**
     * Defaults to VP8 and is reset on each joinRoom from the video_codec entry.
     */
    protected LivePlayer.CodecSupported mVideoCodec = LivePlayer.CodecSupported.VP8;

    private HandlerThread mScreenshotThread;
    private Handler mScreenshotThreadHandler;
    /**
     * Written by each saveScreenshot call; the capture callback copies it into a final local
     * first, so a later call cannot rename a pending write.
     */
    private String mScreenshotFileName = "";
    /**
     * Set once by dispose and never cleared.
     */
    private boolean mIsDisposing = false;

    /**
     * JSON text of the room's media servers, cached by getMediaServers; getMediaServerArea sees an
     * empty string until that method has run.
     */
    private String mMediaServers = "";

    /** Session options for the rejoin that follows a media server switch */
    private SFUSession.SFUSessionOptions mSwitchOptions = null;

    /** Enable log package to report server, default is true */
    private boolean mEnableLogReport = true;
    /** log package to report server list */
    private ArrayList<String> mLogServerList = new ArrayList<>();

    public BJYRtcAdapter(Context context) {
        super(context);
    }

    /**
     * Builds the remote-stream key as uid, underscore, type; for example, uid "1001" with type 2
     * gives "1001_2".
     */
    public String getStreamKey(String uid, int sType) {
        return uid + "_" + Integer.toString(sType);
    }

    /**
     * Uses the same key form with the session type mapped through Enums.SessionTypeToInteger, so
     * both overloads address the same map entries.
     */
    public String getStreamKey(String uid, Enums.BJYSessionType sType) {
        return uid + "_" + Integer.toString(Enums.SessionTypeToInteger(sType));
    }

    public boolean isDisposing() {
        return mIsDisposing;
    }

    @Override
    public boolean isPublished() {
        // When a main session exists its own state decides; before a join or after closeSessions,
        // the mSelfPublished flag answers.
        SFUSession session = mSFUSessionGroup.get("token");
        if (session != null) {
            return session.isPublished();
        } else {
            return mSelfPublished;
        }
    }

    /**
     * A null stream removes the entry, so callers report the end of a stream by passing null.
     */
    public void updateBJYRemoteStream(String uid, RemoteStream stream, Enums.BJYSessionType sessionType) {
        String streamKey = getStreamKey(uid, sessionType);
        if (stream == null) {
            mRemoteStream.remove(streamKey);
        } else {
            mRemoteStream.put(streamKey, stream);
        }
    }

    public RemoteStream findBJYRemoteStream(String uid, int type) {
        // Returns null early only when uid is empty and no stream is stored; otherwise this is a
        // plain lookup, which also gives null for an unknown key.
        if (uid.isEmpty() && mRemoteStream.isEmpty()) {
            return null;
        } else {
            return mRemoteStream.get(getStreamKey(uid, type));
        }
    }

    private BJYRtcSDKEventHandler getEventHandler(String name) {
        return mEventHandlerGroup.get(name);
    }

    /**
     * Forwards LivePlayer events to the engine observer, and each event checks for a null observer
     * first.
     */
    private LivePlayerObserver mLivePlayerObserver = new LivePlayerObserver() {
        @Override
        public void ready() {
            Log.i(TAG, "##### Liveplayer is ready");
            if ( mRtcEventObserver != null ) {
                mRtcEventObserver.onEngineReady();
            }
        }

        @Override
        public void dispose() {
            Log.v(TAG, "--== receive LivePlayer dispose notify, close all sessions.");
            // Disposes and forgets every SFUSession so that a later joinRoom can pass its
            // empty-map check.
            closeSessions();
        }

        @Override
        public void error(Errors errors) {
            if ( mRtcEventObserver != null ) {
                // The same DYNAMIC_ERROR constant is refilled with the code, message and server
                // code of each error before it is passed on.
                BJYRtcErrors err = BJYRtcErrors.DYNAMIC_ERROR;
                err.setErrCode(errors.num);
                err.setErrDescription(errors.message);
                err.setServerErrCode(errors.remoteNum);
                mRtcEventObserver.onOccurError(err);
            }
        }

        @Override
        public void cameraSwitchDone(boolean isFront) {
            // Stored in bFrontCamera so the preview state reported next, and later reads, match
            // the camera actually in use.
            bFrontCamera = isFront;
            if ( mRtcEventObserver != null ) {
                mRtcEventObserver.onVideoPreviewStateChanged_BJY(
                        BJYRtcCommon.BJYStateCode.BJY_PREVIEW_AFTER_SWITCH,
                        bFrontCamera
                );
            }
        }

        @Override
        public void played() {
            if ( mRtcEventObserver != null ) {
                mRtcEventObserver.onVideoPreviewStateChanged_BJY(
                        BJYRtcCommon.BJYStateCode.BJY_PREVIEW_ACCEPTED,
                        0
                );
            }
        }
    };

    @Override
    public boolean initEngine(Map<String, Object> engineParams) {
        // Creates one handler per token name, each tied to the matching session type; joinRoom
        // looks them up by the same names, so this must run first.
        for ( String name:Enums.BJYTokenNameGroup) {
            mEventHandlerGroup.put(name, new BJYRtcSDKEventHandler(this, Enums.StringToSessionType(name)));
        }
        mLivePlayer = new LivePlayer(mContext);
        mLivePlayer.addObserver(mLivePlayerObserver);
        /** Init work thread for saving screenshot image */
        mScreenshotThread = new HandlerThread("VideoScreenshotThread");
        mScreenshotThread.start();
        // Screenshot writes are posted to this handler, which keeps PNG encoding and file output
        // off the caller's thread.
        mScreenshotThreadHandler = new Handler(mScreenshotThread.getLooper());

        /** Check hw acceleration flag */
        Object obj = engineParams.get("hw_acceleration");
        if ( obj != null ) {
            // The value must be a Boolean; any other type makes this cast throw
            // ClassCastException.
            boolean bEnableHwAcceleration = (Boolean) obj;
            mLivePlayer.setEnableHWAcceleration(bEnableHwAcceleration);
        }
        mLivePlayer.init();
        return true;
    }

    /**
     * Phone call in, mute mic & remote audio
     * @param bPhoneCallIn phone in or phone out
     */
    @Override
    public void phoneStateChanged(boolean bPhoneCallIn) {
        // On a call-in, each stream first records its current audio state and is then muted, so
        // the call-out branch can restore each stream's own state instead of enabling all audio.
        if ( bPhoneCallIn ) {
            /** Update audio state & mute audio while phone call in */
            if (mLivePlayer != null && mLivePlayer.getLocalStream() != null) {
                mLivePlayer.getLocalStream().updateAudioEnabledState();
                mLivePlayer.setAudioEnabled(false);
            }

            for ( String key:mRemoteStream.keySet() ) {
                if ( mRemoteStream.get(key) != null ) {
                    mRemoteStream.get(key).updateAudioEnabledState();
                    mRemoteStream.get(key).setAudioEnabled(false);
                }
            }
        } else {
            /** Revert audio state while phone call out */
            if (mLivePlayer != null && mLivePlayer.getLocalStream() != null) {
                // Restores the audio state that was recorded when the call came in.
                mLivePlayer.getLocalStream().revertAudioEnableState();
            }

            for ( String key:mRemoteStream.keySet() ) {
                if ( mRemoteStream.get(key) != null ) {
                    mRemoteStream.get(key).revertAudioEnableState();
                }
            }
        }

        // Called for both call-in and call-out, after the audio states have been saved or
        // restored.
        stopOrRestartAvStream(bPhoneCallIn, null);
    }

    /**
     * Get version of current Bjy Rtc SDK
     */
    @Override
    public String getSdkVersion() {
        return LivePlayer.getVersion();
    }

    /**
     * Dispose AV engine
     */
    @Override
    public void dispose() {
        super.release();

        // Set after super.release and before the teardown, so isDisposing reports true while the
        // rest of dispose runs.
        mIsDisposing = true;

        if ( mScreenshotThreadHandler != null ) {
            // Drops queued screenshot writes. quit followed by join then waits for a write that is
            // already running, so it finishes before the canvases and LivePlayer go away.
            mScreenshotThreadHandler.removeCallbacksAndMessages(null);
        }
        mScreenshotThread.quit();
        try {
            mScreenshotThread.join();
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the caller can still see it; dispose continues either
            // way.
            Thread.currentThread().interrupt();
            Log.e(TAG, "Interrupted while waiting for the write to disk(video screenshot) to complete.");
        }

        Log.v(TAG, "---=== release all video renderer(local & remote)");
        for (BJYRtcEngine.BJYVideoCanvas canvas : mCanvasList) {
            if (canvas != null) {
                canvas.dispose();
            }
        }
        mCanvasList.clear();

        // Reset so that isPublished and the attached flags read false once the LivePlayer is gone.
        mSelfPublished = false;
        isVideoAttached = false;
        isAudioAttached = false;
        if ( mLivePlayer != null ) {
            mLivePlayer.dispose();
            mLivePlayer = null;
        }
        Log.v(TAG, "---=== BJYRtcEngine dispose done");
    }

    /**
     * Check if device support H264 HW codec
     * @return true if supported H264 codec
     */
    @Override
    public boolean isH264VideoCodecSupported() {
        // Reports false without an initialized engine; otherwise the static LivePlayer check
        // decides.
        if ( mLivePlayer == null ) {
            return false;
        } else {
            return LivePlayer.isH264HwEncodeSupported();
        }
    }

    private LivePlayer.CodecSupported getVideoCodec(String codec) {
        // Matches the text against H264, VP8 and VP9, ignoring case; any other text keeps VP8.
        LivePlayer.CodecSupported codecSupported = LivePlayer.CodecSupported.VP8;  // default video codec

        // joinRoom passes String.valueOf of the map value, so a missing key arrives as "null".
        // That text skips this branch, matches no codec and still yields VP8.
        if ( codec == null || codec.isEmpty() ) {
            Log.w(TAG, "Not set video codec, use VP8 by default");
        } else {
            if ( codec.equalsIgnoreCase(LivePlayer.CodecSupported.H264.toString()) ) {
                codecSupported = LivePlayer.CodecSupported.H264;
            } else if ( codec.equalsIgnoreCase(LivePlayer.CodecSupported.VP8.toString()) ) {
                codecSupported = LivePlayer.CodecSupported.VP8;
            } else if ( codec.equalsIgnoreCase(LivePlayer.CodecSupported.VP9.toString()) ) {
                codecSupported = LivePlayer.CodecSupported.VP9;
            }
        }
        return codecSupported;
    }

    /**
     * Get all media servers of current room
     */
    @Override
    public String getMediaServers() {
        // Reads the current server list from the main session and caches it in mMediaServers for
        // getMediaServerArea.
        SFUSession session = mSFUSessionGroup.get("token");
        mMediaServers = session.getmMediaServersAddress();
        return mMediaServers;
    }

    /**
     * Returns the key of the first array in the cached media-server JSON whose text contains
     * serverAddress. It returns null when the cache or the address is empty or "null", when
     * nothing matches, or when parsing throws.
     */
    private String getMediaServerArea(String serverAddress) {
        String areaName = null;

        try {
            if ( mMediaServers.isEmpty() || mMediaServers.equals("null") ) {
                return areaName;
            }

            if ( serverAddress.isEmpty() || serverAddress.equals("null") ) {
                return areaName;
            }

            JSONObject jResObject = new JSONObject(mMediaServers);
            for ( Iterator<String> keys = jResObject.keys(); keys.hasNext(); ) {
                String key = keys.next();
                if ( jResObject.has(key) ) {
                    JSONArray jobject = jResObject.getJSONArray(key);
                    // The array text begins with '[', so an address that is present is always
                    // found past index 0.
                    if ( jobject.toString().indexOf(serverAddress) > 0 ) {
                        areaName = key;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return areaName;
    }

    /**
     * Switch to specify media server, and there will cause reconnect with SFU
     * @param serverAddress server info
     * @return start switch request result
     */
    @Override
    public boolean switchMediaServer(String serverAddress) {
        // Unpublishes first so the old session stops sending before the rejoin.
        unpublish();
        // The area is null unless getMediaServers has already cached the server list.
        String area = getMediaServerArea(serverAddress);
        SFUSession.SFUSessionOptions sOptions = new SFUSession.SFUSessionOptions();
        sOptions.setArea(area);
        sOptions.setMediaServer(serverAddress);

        Log.d(TAG, "switch to media server area:" + area + ", name:" + serverAddress);

        // Runs after 500 ms on the main thread. mSwitchOptions is set so joinRoom uses these
        // options instead of fresh ones, and leaveRoom empties the session map so joinRoom's check
        // passes. The field is then cleared so later joins start from defaults. The returned true
        // only means the switch was scheduled, not that the rejoin worked.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                mSwitchOptions = sOptions;
                leaveRoom();
                joinRoom(mRoomInfo);
                mSwitchOptions = null;
            }
        }, 500);

        return true;
    }

    /**
     * Join SFU dynamic room
     * @param roomInfo - BJY Rtc room info, include webrtc info (token, SFU signal server)
     * @return error code, 0 - no error(success), other - error
     */
    @Override
    public int joinRoom(Map<String, Object> roomInfo) {
        // Stored before validation, so even a rejected call replaces the map that
        // switchMediaServer rejoins with.
        if ( roomInfo != null ) {
            mRoomInfo = roomInfo;
        }

        // Only one room is allowed at a time: sessions from a previous join must first be closed
        // by leaveRoom or closeSessions.
        if ( !mSFUSessionGroup.isEmpty() ) {
            Log.w(TAG, "Not empty sfu session group, cannot join another room!");
            return -1;
        }
        if ( mLivePlayer == null ) {
            Log.w(TAG, "LivePlayer is null!");
            return -1;
        }

        if ( roomInfo == null ) {
            Log.w(TAG, "Room info is null, cannot join room!");
            return -1;
        }

        /** Clear log server list to ensure report log normally. */
        mLogServerList.clear();

        // String.valueOf turns a missing key into the text "null", which is why the checks below
        // compare against "null" as well as empty.
        mToken = String.valueOf(roomInfo.get("token"));
        mRoomId = String.valueOf(roomInfo.get("roomid"));
        mUsername = String.valueOf(roomInfo.get("username"));
        /** parse video keyframe interval */
        if ( roomInfo.get("video_keyframe_interval") != null ) {
            // The value must be integer text or parseInt throws; a value in webrtc_ext, parsed
            // just below, overrides this one.
            mVideoKeyframeInterval = Integer.parseInt(roomInfo.get("video_keyframe_interval").toString());
        }
        Map<String, Object> webrtcInfo = (Map<String, Object>) roomInfo.get("webrtc_info");
        if ( webrtcInfo != null ) {
            Map<String, Object> webrtcExt = (Map<String, Object>) webrtcInfo.get("webrtc_ext");
            if ( webrtcExt != null ) {
                parseWebrtcExt(webrtcExt);
            }
        } else {
            // Without webrtc_info, a map holding only the room token is built, so the loop below
            // still creates the main "token" session.
            webrtcInfo = new HashMap<>();
            webrtcInfo.put("token", mToken);
        }

        /**
         *  Without a token in room info, fall back to the token in webrtc_info.
         *  */
        if ( mToken.isEmpty() || mToken.equals("null") ) {
            if ( webrtcInfo != null ) {
                mToken = String.valueOf(webrtcInfo.get("token"));
            }
        }

        mLocalUserId = String.valueOf(roomInfo.get("uid"));
        // Both a token and a uid are required; without either, the observer gets NOT_FOUND_TOKEN
        // and no session is created.
        if ( (mToken == null || mToken.isEmpty() || mToken.equals("null")) || (mLocalUserId == null || mLocalUserId.isEmpty() || mLocalUserId.equals("null")) ) {
            mRtcEventObserver.onOccurError(BJYRtcErrors.NOT_FOUND_TOKEN);
            return -1;
        }

        Log.i(TAG, "Local user id:" + mLocalUserId);

        // The chosen codec is stored and handed to the LivePlayer before any session exists.
        mVideoCodec = getVideoCodec(String.valueOf(roomInfo.get("video_codec")));
        mLivePlayer.setVideoCodec(mVideoCodec);

        // During a media-server switch, the prepared options carrying area and server are reused,
        // and the fields below are added to them.
        SFUSession.SFUSessionOptions sessOptions = mSwitchOptions != null ? mSwitchOptions : new SFUSession.SFUSessionOptions();
        sessOptions.setVideoLevel(mVideoLevel);
        mUserNumber = String.valueOf(roomInfo.get("usernumber"));
        sessOptions.setUserNumber(mUserNumber);
        if ( mVideoKeyframeInterval > 0 ) {
            sessOptions.setKeyframeInterval(mVideoKeyframeInterval);
        }

        // The room-level signal server takes precedence; webrtc_info's webrtc_signal_uri is the
        // fallback when it is missing.
        String sSignalServer = String.valueOf(roomInfo.get("bjy_signal_server"));
        if ( sSignalServer.isEmpty() || sSignalServer.equals("null") ) {
            if ( webrtcInfo != null ) {
                sSignalServer = String.valueOf(webrtcInfo.get("webrtc_signal_uri"));
            }
        }
        sessOptions.setSignalingURL(sSignalServer);

        // Sessions use the local uid unless the screen token changes it below.
        String uid = mLocalUserId;
        /** Init session connect to SFU server with token info */
        for (String name : Enums.BJYTokenNameGroup) {
            if ( webrtcInfo != null && webrtcInfo.get(name) != null ) {
                String strToken = String.valueOf(webrtcInfo.get(name));
                if ( strToken == null || !strToken.isEmpty() ) {
                    Log.v(TAG, "Found token: " + name + ", " + strToken);
                    // The screen-share session joins under the local uid plus 3, so "1001" becomes
                    // "1004". In this case the local uid must be numeric, or Integer.valueOf
                    // throws NumberFormatException.
                    if ( name.compareToIgnoreCase("screen_token") == 0 ) {
                        int screenUid = Integer.valueOf(mLocalUserId);
                        uid = String.valueOf(screenUid + 3);
                    }
                    getEventHandler(name).setLocalUserId(uid);
                    SFUSession session = new SFUSession(strToken, uid, sessOptions, mLivePlayer);
                    session.setSessionType(Enums.StringToSessionType(name));
                    session.addObserver(getEventHandler(name));
                    // Stored before connect so that closeSessions can dispose it if this connect
                    // or a later one fails.
                    mSFUSessionGroup.put(name, session);

                    try {
                        // A connect failure closes every session of this join and joinRoom
                        // returns -1.
                        session.connect(mConnTimeout);
                    } catch (SessionConnectException e) {
                        e.printStackTrace();
                        closeSessions();
                        return -1;
                    }
                }
            }
        }

        /** Default the enableLogReport flag is true */
        boolean bEnableLogReport = true;
        if ( roomInfo.get("enable_log_report") != null ) {
            // Boolean.valueOf gives true only for the text "true" in any case, so values such as
            // "1" or "yes" turn reporting off.
            bEnableLogReport = Boolean.valueOf(String.valueOf(roomInfo.get("enable_log_report")));
        }
        // Applied after the sessions exist so that each new session receives the flag.
        enableLogReport(bEnableLogReport);
        if ( bEnableLogReport ) {
            // The log servers come from webrtc_ext, which was read earlier in this call after the
            // list was cleared.
            PeerStatsReportParams params =
                    new PeerStatsReportParams(mLogServerList, mRoomId, mLocalUserId, mToken, mUsername, getSdkVersion());
            mLivePlayer.startPeerLogReport(params);
        }

        // A return of 0 means every session that was created connected; a webrtc_info with none of
        // the token names also reaches here without any session.
        return 0;
    }

    /**
     * Returns a preset for the four names below, matched ignoring case, or null so that
     * parseWebrtcExt skips unknown names.
     */
    private VideoLevelInfo getInitVideoLevelInfo(String name) {
        if ( name.equalsIgnoreCase("mobileQVGA") ) {
            return new VideoLevelInfo(name, 320, 240, 100, 100, 200, 20, 32);
        } else if ( name.equalsIgnoreCase("mobileVGA") ) {
            return new VideoLevelInfo(name, 640, 480, 200, 200, 300, 20, 32);
        } else if ( name.equalsIgnoreCase("mobileHD") ) {
            return new VideoLevelInfo(name, 1280, 720, 1000, 1000, 1500, 25, 64);
        } else if ( name.equalsIgnoreCase("mobileFULLHD") ) {
            return new VideoLevelInfo(name, 1920, 1080, 2000, 2000, 3000, 25, 64);
        }

        return null;
    }

    /**
     * webrtc extension parse
     * include resolution setting
     * webrtc encode params setting
     * @param ext - include resolution setting & encode params setting
     */
    private void parseWebrtcExt(Map<String, Object> ext) {
        try {
            Map<String, String> map = new HashMap<>();
            // Converts the map to JSON so nested values can be read. Any parsing error aborts the
            // rest of this method and is only printed, which skips later keys such as
            // webrtc_log_url.
            JSONObject objExtRoot = new JSONObject(ext);
            if ( objExtRoot.has("resolution") ) {
                String name;
                JSONObject jResObject = new JSONObject(objExtRoot.get("resolution").toString());
                // Copies the resolution entries as strings keyed by level name; only names in
                // Enums.BJYResolutionGroup are then applied, in that group's order.
                for ( Iterator<String> keys = jResObject.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    map.put(key, jResObject.getString(key));
                }
                for ( String resolution: Enums.BJYResolutionGroup) {
                    if (map.get(resolution) != null ) {
                        String sResolution = String.valueOf(map.get(resolution));
                        JSONObject obj = new JSONObject(sResolution);

                        name = obj.optString("name");
                        // The name must be one of the four presets in getInitVideoLevelInfo. For
                        // any other name this is null and the entry is skipped.
                        VideoLevelInfo videoLevelInfo = getInitVideoLevelInfo(name);
                        if ( videoLevelInfo == null ) {
                            continue;
                        }
                        if ( !name.isEmpty() ) {
                            videoLevelInfo.name = name;
                        }

                        // optInt gives 0 if the key is missing. A zero value keeps the preset's
                        // width, and the same rule holds for every field below.
                        int width = obj.optInt("width");
                        if ( width != 0 ) {
                            videoLevelInfo.width = width;
                        }

                        int height = obj.optInt("height");
                        if ( height != 0 ) {
                            videoLevelInfo.height = height;
                        }

                        int max_framerate = obj.optInt("max_framerate");
                        if ( max_framerate != 0 ) {
                            videoLevelInfo.maxFramerate = max_framerate;
                        }

                        int min_bitrate = obj.optInt("min_bitrate");
                        if ( min_bitrate != 0 ) {
                            videoLevelInfo.minBitrate = min_bitrate;
                        }

                        int max_bitrate = obj.optInt("max_bitrate");
                        if ( max_bitrate != 0 ) {
                            // Compared with minBitrate after any override above. For example,
                            // min_bitrate 500 with max_bitrate 400 leaves the earlier maxBitrate
                            // in place.
                            if ( max_bitrate >= videoLevelInfo.minBitrate ) {
                                videoLevelInfo.maxBitrate = max_bitrate;
                            }
                        }

                        int audio_max_bitrate = obj.optInt("audio_max_bitrate");
                        if ( audio_max_bitrate != 0 ) {
                            videoLevelInfo.maxAudioBitrate = audio_max_bitrate;
                        }

                        // Each completed level is pushed to the LivePlayer at once, with one call
                        // per resolution entry.
                        mLivePlayer.updateVideoLevelInfos(videoLevelInfo);
                    }
                }
            }

            if ( objExtRoot.has("webrtc_log_url") ) {
                JSONArray arrList = objExtRoot.getJSONArray("webrtc_log_url");
                for (int i=0; i<arrList.length(); i++) {
                    String logServerUrl = arrList.getString(i);
                    Log.i(TAG, "Log server[" + i + "]:" + logServerUrl);
                    // Empty entries are dropped; joinRoom clears the list first, so it holds only
                    // this room's servers.
                    if ( !logServerUrl.isEmpty() ) {
                        mLogServerList.add(logServerUrl);
                    }
                }
            }

            if ( objExtRoot.has("video_keyframe_interval") ) {
                // Overrides any room-level interval that joinRoom read before calling this method.
                mVideoKeyframeInterval = objExtRoot.getInt("video_keyframe_interval");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unpublishes only if the main session reports itself published, then clears the flag and
     * disposes all sessions.
     */
    private void leaveRoom() {
        SFUSession session = mSFUSessionGroup.get("token");
        if ( session != null && session.isPublished() ) {
            unpublish();
            mSelfPublished = false;
        }
        closeSessions();
    }

    private void closeSessions() {
        // Disposes only names in BJYTokenNameGroup, which covers every key joinRoom stores, and
        // then empties the map.
        for (String name : Enums.BJYTokenNameGroup) {
            SFUSession session = mSFUSessionGroup.get(name);
            if ( session != null ) {
                Log.v(TAG, "---=== dispose SFUSession [" + name + "]");
                session.dispose();
            }
        }
        mSFUSessionGroup.clear();
    }

    /**
     * Publish local stream to remote with specify the audio/video flag.
     * @param pubAudio set the publish audio flag
     * @param pubVideo set the publish video flag
     */
    @Override
    public void publish(boolean pubAudio, boolean pubVideo) {
        // Publishing needs the main "token" session; without it, the observer gets NULL_OBJECTS.
        SFUSession session = mSFUSessionGroup.get("token");
        if ( session == null ) {
            mRtcEventObserver.onOccurError(BJYRtcErrors.NULL_OBJECTS);
            return;
        }

        if ( mLivePlayer != null ) {
            mLivePlayer.publish(pubAudio, pubVideo, mLocalUserId, session);
        }
        // Marked as published even when the LivePlayer is null.
        mSelfPublished = true;
        /** Apply the initial local video/audio mute state from the publish flags */
        muteLocalCamera(!pubVideo);
        muteLocalMic(!pubAudio);

        isVideoAttached = pubVideo;
        isAudioAttached = pubAudio;
    }

    /**
     * Unpublish local stream video/audio
     */
    @Override
    public void unpublish() {
        // isPublished falls back to mSelfPublished when there is no main session, so that case
        // reaches the null check below and reports NULL_OBJECTS.
        if (!isPublished()) {
            Log.w(TAG, "### Not publish yet, discard unpublish.");
            return;
        }

        SFUSession session = mSFUSessionGroup.get("token");
        if ( session == null ) {
            mRtcEventObserver.onOccurError(BJYRtcErrors.NULL_OBJECTS);
            return;
        }
        // mSelfPublished is left unchanged; only leaveRoom and dispose reset it.
        session.unpublish();

        isVideoAttached = false;
        isAudioAttached = false;
    }

    /**
     * Check whether the remote stream of the user is known
     * @param uid The user id
     * @param sType session type
     * @return true if the remote stream exists
     */
    @Override
    public boolean getRemoteStreamStatus(String uid, int sType) {
        // True once updateBJYRemoteStream has stored a stream for this key, and until it is given
        // null for that key.
        return mRemoteStream.containsKey(getStreamKey(uid, sType));
    }

    /**
     * Subscribe the remote stream (audio/video) by specify user id & (audio/video) flag
     * @param uid specify user id
     * @param subAudio subscribe audio
     * @param subVideo subscribe video
     * @param type session type
     */
    @Override
    public void subscribe(String uid, boolean subAudio, boolean subVideo, int type) {
        // The integer type selects the session by its token name; a type whose session was never
        // created reports NULL_OBJECTS.
        SFUSession session = mSFUSessionGroup.get(Enums.SessionIntegerTypeToString(type));
        if ( session == null ) {
            mRtcEventObserver.onOccurError(BJYRtcErrors.NULL_OBJECTS);
            return;
        }
        session.subscribe(uid, subAudio, subVideo);
    }

    /**
     * unSubscribe the remote stream (audio/video) by specify user id
     * @param uid specify user id
     * @param type session type
     */
    @Override
    public void unsubscribe(String uid, int type) {
        SFUSession session = mSFUSessionGroup.get(Enums.SessionIntegerTypeToString(type));
        if ( session == null ) {
            mRtcEventObserver.onOccurError(BJYRtcErrors.NULL_OBJECTS);
            return;
        }
        session.unsubscribe(uid);
    }

    /**
     * Play the specify remote stream
     * @param uid user id
     * @param canvas video canvas
     * @param sType session type
     */
    @Override
    public void play(String uid, BJYRtcEngine.BJYVideoCanvas canvas, int sType) {
        // Only canvases holding a VideoPlayer, such as those from createVideoCanvas, can render.
        if ( !(canvas.mSurfaceView instanceof VideoPlayer) ) {
            mRtcEventObserver.onOccurError(BJYRtcErrors.INVALID_PARAMS);
            return;
        }

        VideoPlayer remotePlayer = (VideoPlayer) canvas.mSurfaceView;
        String streamKey = getStreamKey(uid, sType);
        RemoteStream remoteStream = mRemoteStream.get(streamKey);
        if ( remoteStream == null ) {
            Log.e(TAG, "Not found this remote stream[" + streamKey + "], cannot play it.");
            mRtcEventObserver.onOccurError(BJYRtcErrors.NULL_OBJECTS);
            return;
        } else {
            Log.v(TAG, "play remote stream: " + streamKey);
            // The stream must already have been stored by updateBJYRemoteStream; playback attaches
            // it to the canvas's VideoPlayer.
            remoteStream.updateVideoRenderer(remotePlayer, false);
        }
    }

    @Override
    public int muteLocalMic(boolean bMute) {
        if (mLivePlayer == null) {
            return -1;
        }
        // Sets both the microphone mute and the local stream mute, then updates the attached flag;
        // this returns -1 only when there is no LivePlayer.
        mLivePlayer.setMicrophoneMute(bMute);
        mLivePlayer.muteLocalMic(bMute);
        isAudioAttached = !bMute;

        return 0;
    }

    @Override
    public int muteLocalCamera(boolean bMute) {
        if ( mLivePlayer != null ) {
            mLivePlayer.muteLocalCamera(bMute);
        }

        // The flag changes and 0 is returned even without a LivePlayer.
        isVideoAttached = !bMute;
        return 0;
    }

    @Override
    public int enableSpeakerphone(boolean bEnable) {
        if ( mLivePlayer == null ) {
            return -1;
        }
        AppRTCAudioManager.AudioDevice selectedAudioDevice = mLivePlayer.getSelectedAudioDevice();
        Log.v(TAG, "enableSpeakerphone:"+ bEnable + ", current selected audio device:" + selectedAudioDevice);
        // True routes audio to the speakerphone and false to the earpiece; no other device is
        // chosen here.
        mLivePlayer.setAudioDevice(bEnable ? AppRTCAudioManager.AudioDevice.SPEAKER_PHONE : AppRTCAudioManager.AudioDevice.EARPIECE);
        return 0;
    }

    @Override
    public int switchCamera() {
        if ( mLivePlayer != null ) {
            return mLivePlayer.switchCamera();
        }
        return -1;
    }

    @Override
    public void setRtcEngineObserver(BJYRtcEventObserver observer) {
        // Also passed to every event handler. The handlers exist only after initEngine, so a call
        // made earlier reaches none of them.
        mRtcEventObserver = observer;
        for ( Map.Entry<String, BJYRtcSDKEventHandler> handler:mEventHandlerGroup.entrySet() ) {
            handler.getValue().setRtcEngineObserver(observer);
        }
    }

    @Override
    public void startPreview(BJYRtcEngine.BJYVideoCanvas canvas) {
        // Requires the same VideoPlayer-backed canvas as play.
        if ( !(canvas.mSurfaceView instanceof VideoPlayer) ) {
            mRtcEventObserver.onOccurError(BJYRtcErrors.INVALID_PARAMS);
            return;
        }

        if ( mLivePlayer != null ) {
            mLivePlayer.startPreview((VideoPlayer)canvas.mSurfaceView);
        }
    }

    @Override
    public void stopPreview() {
        if ( mLivePlayer != null ) {
            mLivePlayer.stopPreview();
        }
    }

    @Nullable
    @Override
    public BJYRtcEngine.BJYVideoCanvas createVideoCanvas() {
        // Returns null before initEngine or after dispose, because the VideoPlayer needs the
        // LivePlayer's EGL context.
        if ( mLivePlayer == null ) {
            return null;
        }

        final BJYRtcEngine.BJYVideoCanvas canvas = new BJYRtcEngine.BJYVideoCanvas();
        canvas.mSurfaceView = new VideoPlayer(mContext);
        ((VideoPlayer)canvas.mSurfaceView).init(mLivePlayer.getEglBaseCtx(), null);
        // The VideoPlayer is centred at its natural size inside a full-size LinearLayout.
        canvas.mCanvas = new LinearLayout(mContext);
        ((LinearLayout)canvas.mCanvas).setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        ((LinearLayout)canvas.mCanvas).setGravity(Gravity.CENTER);
        ((LinearLayout)canvas.mCanvas).addView(canvas.mSurfaceView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // Tracked so that dispose can release it; canvases are not removed from this list before
        // dispose.
        mCanvasList.add(canvas);

        return canvas;
    }

    @Override
    public void muteRemoteAudio(String uid, boolean bMute, int type) {
        // Muting maps to setAudioEnabled(false); an unknown stream is ignored.
        RemoteStream stream = findBJYRemoteStream(uid, type);
        if (stream != null) {
            stream.setAudioEnabled(!bMute);
        }
    }

    @Override
    public void muteRemoteVideo(String uid, boolean bMute, int type) {
        RemoteStream stream = findBJYRemoteStream(uid, type);
        if (stream != null) {
            stream.setVideoEnabled(!bMute);
        }
    }

    /**
     * Enables video in the same way as muteRemoteVideo(uid, false, type); the canvas is not used.
     */
    @Override
    @Deprecated
    public void unmuteRemoteVideo(String uid, BJYRtcEngine.BJYVideoCanvas canvas, int type) {
        RemoteStream stream = findBJYRemoteStream(uid, type);
        if (stream != null) {
            stream.setVideoEnabled(true);
        }
    }

    @Override
    public void muteAllRemoteAudio(boolean bMute) {
        if (mLivePlayer != null) {
            // Sets the LivePlayer-wide flag as well as each stored stream.
            mLivePlayer.setAudioMuteRemoteStreamAudio(bMute);
        }

        if ( mRemoteStream.isEmpty() ) {
            return;
        }

        for ( String key:mRemoteStream.keySet() ) {
            mRemoteStream.get(key).setAudioEnabled(!bMute);
        }
    }

    @Override
    public void muteAllRemoteVideo(boolean bMute) {
        // Unlike the audio case, there is no LivePlayer-wide flag here, so only stored streams are
        // updated.
        if ( mRemoteStream.isEmpty() ) {
            return;
        }
        for ( String key:mRemoteStream.keySet() ) {
            mRemoteStream.get(key).setVideoEnabled(!bMute);
        }
    }

    @Override
    public int enableMultiStreamMode(boolean enabled) {
        if ( mLivePlayer != null ) {
            // Returns -1 only when there is no LivePlayer; otherwise 0.
            mLivePlayer.setSimulcastEnabled(enabled);
        } else {
            return -1;
        }

        return 0;
    }

    @Override
    public void changeVideoResolutionByLevel(int level) {
        // The session may be null before a join and is passed on as it is.
        SFUSession session = mSFUSessionGroup.get("token");
        if ( mLivePlayer != null ) {
            mLivePlayer.changeVideoResolutionByLevel(level, session);
            VideoLevelInfo vInfo = mLivePlayer.getVideoLevelInfo(level);
            // The public resolution follows the level only when the LivePlayer knows that level.
            if ( vInfo != null ) {
                videoResolution.width = vInfo.width;
                videoResolution.height = vInfo.height;
            }
        }
    }

    /**
     * Save video screenshot
     * Generate the screenshot image according to the specify user id & remote stream
     * @param uid specify user id, empty or "0" for the local stream
     * @param sType session type
     */
    @Override
    public void saveScreenshot(final String uid, int sType) {
        AbstractStream stream = null;

        // A null, empty or "0" uid means the local stream. Any other uid is looked up with sType;
        // for example, "1001" and 2 give the file bjy_video_screenshot_1001_2.png.
        if ( uid == null || uid.isEmpty() || uid.compareTo("0") == 0 ) {
            if ( mLivePlayer != null ) {
                stream = mLivePlayer.getLocalStream();
                mScreenshotFileName = "bjy_local_video_screenshot.png";
            }
        } else {
            String streamKey = getStreamKey(uid, sType);
            stream = mRemoteStream.get(streamKey);
            mScreenshotFileName = "bjy_video_screenshot_" + streamKey + ".png";
        }

        final String fileName = mScreenshotFileName;
        // With no stream there is no capture and no call to the observer.
        if ( stream != null ) {
            stream.saveScreenshot(new AbstractStream.CaptureCallback() {
                @Override
                public void onCapture(final Bitmap bm) {
                    // The bitmap is written on the screenshot thread to the app's files directory,
                    // overwriting any earlier file of the same name. onScreenshotReady receives
                    // the full path only after a successful write.
                    mScreenshotThreadHandler.post(() -> {
                        try {
                            if (mContext != null) {
                                String screenshotFilePath = mContext.getFilesDir() + "/" + fileName;
                                FileOutputStream screenshotFile = new FileOutputStream(screenshotFilePath);
                                try {
                                    bm.compress(Bitmap.CompressFormat.PNG, 100, screenshotFile);
                                    screenshotFile.flush();
                                    screenshotFile.close();
                                    mRtcEventObserver.onScreenshotReady(uid, screenshotFilePath);
                                } catch (IOException ioE) {
                                    ioE.printStackTrace();
                                    try {
                                        screenshotFile.close();
                                    } catch (IOException closeE) {
                                        closeE.printStackTrace();
                                    }
                                }
                            }
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                    });
                }
            });
        }
    }

    /**
     * Get video capture status(start/stop)
     * @return true for capturing video data & false for stopping video data capturing
     */
    @Override
    public boolean isVideoAttached() {
        // Requires both the attached flag and actual capture, so a muted camera or a stopped
        // capture reads false.
        if ( mLivePlayer == null || mLivePlayer.getLocalStream() == null ) {
            return false;
        }
        return  (isVideoAttached && mLivePlayer.getLocalStream().isVideoCapturing()) ;
    }

    @Override
    public void enableLogReport(boolean enabled) {
        // Stores the flag, then pushes it to the LivePlayer and to each open session; sessions
        // created later get it only when joinRoom calls this again.
        mEnableLogReport = enabled;
        /* SDK log report */
        if ( mLivePlayer != null ) {
            mLivePlayer.enableLogReport(enabled);
        }
        /* SFU log report control */
        for (String name : Enums.BJYTokenNameGroup) {
            SFUSession session = mSFUSessionGroup.get(name);
            if ( session != null ) {
                session.enableLogReport(enabled);
            }
        }
    }
}
