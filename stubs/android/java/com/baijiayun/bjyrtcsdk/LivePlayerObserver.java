// Stand-in for the BaijiaYun RTC SDK (com.baijiayun.bjyrtcsdk.LivePlayerObserver); not the vendor's code.
package com.baijiayun.bjyrtcsdk;

import com.baijiayun.bjyrtcsdk.Common.Errors;

/**
 * Events of the LivePlayer.
 */
public interface LivePlayerObserver {

    void ready();

    void dispose();

    void error(Errors errors);

    void cameraSwitchDone(boolean isFront);

    void played();
}
