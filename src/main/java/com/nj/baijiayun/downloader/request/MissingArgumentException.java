/*
 * Unchecked exception for argument errors, with an optional message.
 */
package com.nj.baijiayun.downloader.request;

/**
 * 参数错误
 */
public class MissingArgumentException extends RuntimeException {

    public MissingArgumentException() {
    }

    public MissingArgumentException(String msg) {
        super(msg);
    }
}
