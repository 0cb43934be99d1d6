// Stand-in for the BaijiaYun RTC SDK (com.baijiayun.bjyrtcsdk.Common.VideoLevelInfo); not the vendor's code.
package com.baijiayun.bjyrtcsdk.Common;

/**
 * A video quality level: frame size, bitrates (kbps) and frame rate.
 */
public class VideoLevelInfo {
    public String name;
    public int width;
    public int height;
    public int startBitrate;
    public int minBitrate;
    public int maxBitrate;
    public int maxFramerate;
    public int maxAudioBitrate;

    public VideoLevelInfo(String name, int width, int height, int startBitrate, int minBitrate, int maxBitrate,
                          int maxFramerate, int maxAudioBitrate) {
        this.name = name;
        this.width = width;
        this.height = height;
        this.startBitrate = startBitrate;
        this.minBitrate = minBitrate;
        this.maxBitrate = maxBitrate;
        this.maxFramerate = maxFramerate;
        this.maxAudioBitrate = maxAudioBitrate;
    }
}
