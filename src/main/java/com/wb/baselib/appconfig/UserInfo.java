/*
 * Holds three string constants named for the saved login record, the last login phone and the
 * token.
 */
package com.wb.baselib.appconfig;

public interface UserInfo {

    String SAVE_LOGIN_DATA = "save_user_login";

    String LAST_LOGIN_PHONE = "last_login_phone";
    String TOKEN = "token";
}
