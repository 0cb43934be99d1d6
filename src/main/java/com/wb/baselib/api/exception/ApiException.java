package com.wb.baselib.api.exception;

/**
 * A failed request: either a server reply whose status is not 200 (code and msg of the reply) or
 * a local failure class from ApiErrorCode. ApiErrorHelper may overwrite message with user text.
 */
public class ApiException extends RuntimeException {
    private int errorCode;
    String message;

    public ApiException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
