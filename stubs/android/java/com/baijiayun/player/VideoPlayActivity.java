/*
 * Stand-in for the BaijiaYun player screen at /playvideo/open (vendor SDK, not served): shows what it was
 * handed instead of playing.
 */
package com.baijiayun.player;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/playvideo/open")
public class VideoPlayActivity extends PlayerStandInActivity {

    @Override
    protected String playerName() {
        return "录播播放器";
    }
}
