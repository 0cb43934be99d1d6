package com.wb.baselib.videoplay;

import java.io.Serializable;

/**
 * What the play route hands back for one lesson: the player credentials of each kind of lesson.
 * sub_type is set by the caller ("zhibo" live room, "shipin" recorded video, "huifang" replay)
 * and picks which of the other fields VideoPlayHelper uses.
 */
public class BjyTokenData implements Serializable {

    private String sub_type;
    //录播: 视频id、token、小节id
    private long video_id;
    private String token;
    private String chapter_id;
    //直播: 参加码、学员昵称、头像
    private String code;
    private String user_name;
    private String user_avatar;
    //回放: 房间号（token 同上）
    private String room_id;

    public String getSub_type() {
        return sub_type;
    }

    public void setSub_type(String sub_type) {
        this.sub_type = sub_type;
    }

    public long getVideo_id() {
        return video_id;
    }

    public String getToken() {
        return token;
    }

    public String getChapter_id() {
        return chapter_id;
    }

    public String getCode() {
        return code;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public String getRoom_id() {
        return room_id;
    }
}
