// Stand-in for the BaijiaYun RTC SDK (com.baijiayun.bjyrtcsdk.Exceptions.SessionConnectException); not the vendor's code.
package com.baijiayun.bjyrtcsdk.Exceptions;

public class SessionConnectException extends Exception {

    public SessionConnectException(String message) {
        super(message);
    }
}
