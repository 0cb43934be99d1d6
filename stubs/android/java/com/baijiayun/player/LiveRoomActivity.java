/*
 * Stand-in for the BaijiaYun player screen at /live/liveroom (vendor SDK, not served): shows what it was
 * handed instead of playing.
 */
package com.baijiayun.player;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/live/liveroom")
public class LiveRoomActivity extends PlayerStandInActivity {

    @Override
    protected String playerName() {
        return "直播间";
    }
}
