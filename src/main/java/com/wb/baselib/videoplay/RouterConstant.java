package com.wb.baselib.videoplay;

/**
 * 模块间通过ARouter传递的Activity或者Fragment配置路径
 */
public interface RouterConstant {
    /*视频代理服务*/
    String PAGE_VIDEO_PROXY = "/public/video_proxy";
    /*全屏播放页面*/
    String PAGE_VIDEO_FULLSCREEN_PLAY = "/player/fullscreen";
}
