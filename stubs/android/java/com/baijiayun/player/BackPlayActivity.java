/*
 * Stand-in for the BaijiaYun player screen at /backplay/play (vendor SDK, not served): shows what it was
 * handed instead of playing.
 */
package com.baijiayun.player;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/backplay/play")
public class BackPlayActivity extends PlayerStandInActivity {

    @Override
    protected String playerName() {
        return "直播回放播放器";
    }
}
