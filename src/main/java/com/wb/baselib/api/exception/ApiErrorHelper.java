/*
 * Turns any Throwable from a request into an ApiException that carries one of the ApiErrorCode
 * values and a fixed Chinese message for the user, so callers handle one error type.
 */
package com.wb.baselib.api.exception;

import android.content.Context;
import android.net.ParseException;

import com.google.gson.JsonParseException;

import java.net.ConnectException;

import org.json.JSONException;

import retrofit2.adapter.rxjava.HttpException;

public class ApiErrorHelper {
    /**
     * Model 异常处理
     */
    public static ApiException handleCommonError(Context context,Throwable e ) {
        ApiException ex;
        // e must not be null, since this call would throw NullPointerException. The stack trace of
        // every handled error is printed.
        e.printStackTrace();
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            ex = new ApiException(ApiErrorCode.HTTP_ERROR,httpException.message());
            ex.message = "网络错误";
        } else if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException) {
            ex = new ApiException(ApiErrorCode.PARSE_ERROR,e.getMessage());
            ex.message = "解析错误";
        } else if (e instanceof ConnectException) {
            ex = new ApiException(ApiErrorCode.NETWORD_ERROR,e.getMessage());
            ex.message = "连接失败";
        } else if (e instanceof ApiException){
            ex = (ApiException) e;
        }else{
            ex = new ApiException(ApiErrorCode.UNKNOWN,e.getMessage());
            ex.message = "未知错误";
        }
        return ex;
    }
}
