package com.wb.rxbus.taskBean;

/**
 * Login event on RxBus: type 1 means the saved login was rejected by the server (the main screen
 * then clears it and opens the login screen).
 */
public class RxLoginBean {
    private int loginType;

    public RxLoginBean(int loginType) {
        this.loginType = loginType;
    }

    public int getLoginType() {
        return loginType;
    }
}
