package com.wb.baselib.appconfig;

/**
 * Share / third-party sign-in platforms, by their JShare platform names.
 */
public interface ShapeTypeConfig {
    String QQ = "QQ";
    String QQZONE = "QZone";
    String WX = "Wechat";
    String WXP = "WechatMoments";
    String SINA = "SinaWeibo";
}
