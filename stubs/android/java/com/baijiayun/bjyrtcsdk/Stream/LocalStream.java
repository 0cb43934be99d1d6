// Stand-in for the BaijiaYun RTC SDK (com.baijiayun.bjyrtcsdk.Stream.LocalStream); not the vendor's code.
package com.baijiayun.bjyrtcsdk.Stream;

/**
 * The local user's stream; it captures video while the camera runs.
 */
public class LocalStream extends AbstractStream {
    private boolean mVideoCapturing;

    public boolean isVideoCapturing() {
        return mVideoCapturing;
    }

    public void setVideoCapturing(boolean capturing) {
        mVideoCapturing = capturing;
    }
}
