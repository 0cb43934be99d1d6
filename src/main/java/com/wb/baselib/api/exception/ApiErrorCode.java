/*
 * Integer codes for API outcomes: 200 for client success, 0 for failed client authorization, and
 * 1000 to 1003 for unknown, parse, network and HTTP errors, as ApiErrorHelper assigns them.
 */
package com.wb.baselib.api.exception;

public interface ApiErrorCode {
    /**
     * client正常状态
     */
    public static final int SUCCUSE_CLIENT=200;
    /**
     *  客户端验证失败，比如未登陆
     */
    public static final int ERROR_CLIENT_AUTHORIZED=0;
    /**
     * 未知错误
     */
    public static final int UNKNOWN=1000;
    /**
     * 解析错误
     */
    public static final int PARSE_ERROR=1001;
    /**
     * 网络错误
     */
    public static final int NETWORD_ERROR=1002;



    /**
     * 协议出错
     */
    public static final int HTTP_ERROR=1003;

}
