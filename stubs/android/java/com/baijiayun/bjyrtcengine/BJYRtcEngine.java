// Stand-in for the BaijiaYun RTC SDK (com.baijiayun.bjyrtcengine.BJYRtcEngine); not the vendor's code.
package com.baijiayun.bjyrtcengine;

import android.view.View;
import android.view.ViewGroup;

import com.baijiayun.bjyrtcsdk.VideoPlayer;

public class BJYRtcEngine {

    /**
     * A video view (mSurfaceView, the renderer) inside the container the app places (mCanvas).
     */
    public static class BJYVideoCanvas {
        public View mSurfaceView;
        public View mCanvas;

        /** Releases the renderer and takes it out of its container. */
        public void dispose() {
            if (mSurfaceView instanceof VideoPlayer) {
                ((VideoPlayer) mSurfaceView).release();
            }
            if (mSurfaceView != null && mSurfaceView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mSurfaceView.getParent()).removeView(mSurfaceView);
            }
        }
    }
}
