/*
 * Adds callbacks for error, empty, no-network and loading states to the three in BaseView.
 */
package com.wb.baselib.base;

public interface MvpView extends BaseView {
    void ErrorData();
    void NoData();
    void NoNetWork();
    void ShowLoadView();
}
