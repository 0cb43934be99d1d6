package com.wb.baselib.videoplay;

import com.wb.baselib.utils.PlayVideoUtils;

/**
 * Opens the player screen that fits a lesson's sub_type: the live room, the recorded-video player
 * or the replay player (all reached by route through PlayVideoUtils).
 */
public class VideoPlayHelper {

    public static void playVideo(BjyTokenWrapperBean wrapperBean) {
        BjyTokenData data = wrapperBean.getTokenData();
        if ("zhibo".equals(data.getSub_type())) {
            PlayVideoUtils.getInstance().OpenLivePlay(data.getUser_name(), data.getUser_avatar(), data.getCode());
        } else if ("shipin".equals(data.getSub_type())) {
            PlayVideoUtils.getInstance().OpenOnlinePlayVideo(data.getToken(), data.getVideo_id(), data.getChapter_id());
        } else {
            PlayVideoUtils.getInstance().openBackPlayVideo(data.getRoom_id(), data.getToken());
        }
    }
}
