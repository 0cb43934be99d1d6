// Stand-in for the BaijiaYun RTC SDK (com.baijiayun.bjyrtcsdk.Stream.RemoteStream); not the vendor's code.
package com.baijiayun.bjyrtcsdk.Stream;

import com.baijiayun.bjyrtcsdk.VideoPlayer;

/**
 * A remote user's stream, shown in the renderer it was last given while its video is enabled.
 */
public class RemoteStream extends AbstractStream {
    private VideoPlayer mRenderer;
    private boolean mVideoEnabled = true;

    public void setVideoEnabled(boolean enabled) {
        mVideoEnabled = enabled;
        if (mRenderer != null) {
            mRenderer.setVisibility(enabled ? android.view.View.VISIBLE : android.view.View.INVISIBLE);
        }
    }

    public void updateVideoRenderer(VideoPlayer renderer, boolean mirror) {
        mRenderer = renderer;
        renderer.setScaleX(mirror ? -1f : 1f);
        setVideoEnabled(mVideoEnabled);
    }
}
