// Stand-in for the BaijiaYun RTC SDK (com.baijiayun.bjyrtcsdk.Stream.AbstractStream); not the vendor's code.
package com.baijiayun.bjyrtcsdk.Stream;

import android.graphics.Bitmap;

/**
 * An audio/video stream. Its audio can be switched off and later put back as it was
 * (updateAudioEnabledState remembers, revertAudioEnableState restores).
 */
public abstract class AbstractStream {
    private boolean mAudioEnabled = true;
    private boolean mSavedAudioEnabled = true;
    protected int mFrameWidth = 320;
    protected int mFrameHeight = 240;

    /** Receives a captured video frame. */
    public interface CaptureCallback {
        void onCapture(Bitmap bm);
    }

    public void setAudioEnabled(boolean enabled) {
        mAudioEnabled = enabled;
    }

    public void updateAudioEnabledState() {
        mSavedAudioEnabled = mAudioEnabled;
    }

    public void revertAudioEnableState() {
        mAudioEnabled = mSavedAudioEnabled;
    }

    /** Hands the current frame to the callback; with no camera or decoder behind it, a black frame. */
    public void saveScreenshot(CaptureCallback callback) {
        Bitmap frame = Bitmap.createBitmap(mFrameWidth, mFrameHeight, Bitmap.Config.ARGB_8888);
        frame.eraseColor(0xFF000000);
        callback.onCapture(frame);
    }
}
