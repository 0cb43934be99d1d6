package com.nj.baijiayun.logger.formater;

/**
 * Thrown by a formatter when its input cannot be formatted.
 */
public class FormatException extends Exception {

    public FormatException(String message) {
        super(message);
    }

    public FormatException(String message, Throwable cause) {
        super(message, cause);
    }
}
