// Stand-in for the BaijiaYun RTC SDK (com.baijiayun.bjyrtcsdk.VideoPlayer); not the vendor's code.
package com.baijiayun.bjyrtcsdk;

import android.content.Context;
import android.view.SurfaceView;

/**
 * The surface a stream's video is rendered on. init ties it to the player's render context;
 * release frees it.
 */
public class VideoPlayer extends SurfaceView {
    private Object mSharedContext;

    public VideoPlayer(Context context) {
        super(context);
    }

    public void init(Object sharedContext, Object rendererEvents) {
        mSharedContext = sharedContext;
    }

    public void release() {
        mSharedContext = null;
    }
}
