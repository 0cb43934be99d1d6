/*
 * Declares three callbacks: show a loading view with a message, close it, and show an error
 * message.
 */
package com.wb.baselib.base;

public interface BaseView {
    void showLoadView(String msg);
    void closeLoadView();
    void showErrorMsg(String msg);
}
