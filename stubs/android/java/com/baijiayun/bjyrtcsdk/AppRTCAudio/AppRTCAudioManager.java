// Stand-in for the BaijiaYun RTC SDK (com.baijiayun.bjyrtcsdk.AppRTCAudio.AppRTCAudioManager); not the vendor's code.
package com.baijiayun.bjyrtcsdk.AppRTCAudio;

public class AppRTCAudioManager {

    /** Where call audio is played. */
    public enum AudioDevice {
        SPEAKER_PHONE,
        EARPIECE
    }
}
