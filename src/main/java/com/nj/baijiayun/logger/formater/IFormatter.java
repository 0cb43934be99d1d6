package com.nj.baijiayun.logger.formater;

/**
 * Turns a value into its printable form for the log.
 */
public interface IFormatter<T> {
    T format(T data) throws FormatException;
}
