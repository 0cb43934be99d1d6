package com.wb.baselib.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.wb.baselib.appconfig.UserInfo;
import com.wb.baselib.bean.UserLoginBean;

/**
 * The saved login: kept only as JSON in the SharedPreferences file UserInfo.SAVE_LOGIN_DATA, so
 * clearing that file (as the settings screen's logout does) logs the user out.
 */
public class UserInfoUtils {
    private static UserInfoUtils userInfoUtils;
    private final Gson gson = new Gson();

    public static synchronized UserInfoUtils getInstance() {
        if (userInfoUtils == null) {
            userInfoUtils = new UserInfoUtils();
        }
        return userInfoUtils;
    }

    public void saveLoginInfo(UserLoginBean userLoginBean) {
        SharedPrefsUtil.putValue(Utils.getContext(), UserInfo.SAVE_LOGIN_DATA, UserInfo.SAVE_LOGIN_DATA,
                gson.toJson(userLoginBean));
    }

    /**
     * Null when no login is saved.
     */
    public UserLoginBean getUserLoginInfo() {
        String json = SharedPrefsUtil.getValue(Utils.getContext(), UserInfo.SAVE_LOGIN_DATA, UserInfo.SAVE_LOGIN_DATA, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return gson.fromJson(json, UserLoginBean.class);
    }

    public void clearAllInfo() {
        SharedPrefsUtil.clearName(Utils.getContext(), UserInfo.SAVE_LOGIN_DATA);
        SharedPrefsUtil.clearName(Utils.getContext(), UserInfo.TOKEN);
    }
}
