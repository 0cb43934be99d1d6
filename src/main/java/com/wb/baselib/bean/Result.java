package com.wb.baselib.bean;

/**
 * The reply envelope of every request: {"status":200,"msg":"..","data":..}. status 200 means
 * success; other statuses reach BaseObserver.onFail as an ApiException.
 */
public class Result<T> {
    private int status;
    private String msg;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
