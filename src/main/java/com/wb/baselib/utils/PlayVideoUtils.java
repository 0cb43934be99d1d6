/*
 * Checks playback arguments and, when all are present, opens a recorded-course player, a live room
 * or a live replay through ARouter routes, with the values packed in a Bundle. Each method tests
 * its arguments in a fixed order and returns at the first empty or zero one after a short toast
 * naming it, so only one toast appears and nothing opens. The instance is created lazily and holds
 * no state.
 */
package com.wb.baselib.utils;

import android.os.Bundle;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;

public class PlayVideoUtils {

    private static PlayVideoUtils playVideoUtils;

    /**
     * Creates the shared instance on first call; later calls return the same object.
     */
    public static PlayVideoUtils getInstance() {

        if (playVideoUtils == null) {
            playVideoUtils = new PlayVideoUtils();
        }
        return playVideoUtils;
    }
    /*----------------------------------- 播放录播课-------------------------------*/

    /**
     * 跳转录播器
     * @param token
     * @param videoId
     * @param chlidId
     */
    public void OpenOnlinePlayVideo(String token, long videoId, String chlidId) {
        //检查token参数
        if (token == null || token.equals("")) {
            Toast.makeText(Utils.getContext(), "视频token参数异常", Toast.LENGTH_SHORT).show();
            return;
        }
        //检查chlidId参数
        if (chlidId == null || chlidId.equals("")) {
            Toast.makeText(Utils.getContext(), "视频chlidId参数异常", Toast.LENGTH_SHORT).show();
            return;
        }
        //检查videoId参数
        if (videoId == 0) {
            Toast.makeText(Utils.getContext(), "视频videoId参数异常", Toast.LENGTH_SHORT).show();
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putLong("videoId", videoId);
        bundle.putString("token", token);

        // The same bjyId string goes into every recorded-course request; callers cannot change it.
        String bjyId = "YOUR_BJY_ID";
        bundle.putString("bjyId", bjyId);
        bundle.putString("chId", chlidId);
        // isOnLine is stored as the String "1", so the receiving screen must read it with
        // getString rather than getBoolean.
        bundle.putString("isOnLine", "1");
        // The key names in this Bundle must match what the screen registered at /playvideo/open
        // reads.
        ARouter.getInstance().build("/playvideo/open")
                .with(bundle)
                .navigation();
    }

    /**
     * 打开直播间
     * @param name
     * @param avatar
     * @param code
     */
    public void OpenLivePlay(String name, String avatar, String code) {
        //检查avatar参数
        if (avatar == null || avatar.equals("")) {
            Toast.makeText(Utils.getContext(), "视频avatar参数异常", Toast.LENGTH_SHORT).show();
            return;
        }
        //检查name参数
        if (name == null || name.equals("")) {
            Toast.makeText(Utils.getContext(), "视频name参数异常", Toast.LENGTH_SHORT).show();
            return;
        }
        //检查code参数
        if (code == null || code.equals("")) {
            Toast.makeText(Utils.getContext(), "视频code参数异常", Toast.LENGTH_SHORT).show();
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putString("code", code);
        bundle.putString("avatar", avatar);

        ARouter.getInstance().build("/live/liveroom")
                .with(bundle)
                .navigation();
    }

    /**
     * 打开直播回放 播放直播拉流
     * @param room_id    房间号
     * @param room_token token
     */
    public void openBackPlayVideo(String room_id, String room_token) {
        //检查room_id参数
        if (room_id == null || room_id.equals("")) {
            Toast.makeText(Utils.getContext(), "视频room_id参数异常", Toast.LENGTH_SHORT).show();
            return;
        }
        //检查room_token参数
        if (room_token == null || room_token.equals("")) {
            Toast.makeText(Utils.getContext(), "视频room_token参数异常", Toast.LENGTH_SHORT).show();
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("pb_room_id", room_id);
        bundle.putString("pb_room_token", room_token);
        // Session id is always "-1" and deploy always 2 for replays; only room id and token come
        // from the caller.
        bundle.putString("pb_room_session_id", "-1");
        bundle.putInt("pb_room_deploy", 2);

        ARouter.getInstance().build("/backplay/play")
                .with(bundle)
                .navigation();
    }

}
