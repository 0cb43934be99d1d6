// Stand-in for SmartRefreshLayout v1 (com.scwang.smartrefresh.layout.listener.OnLoadmoreListener); not the library's code.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadmoreListener {

    void onLoadmore(RefreshLayout refreshlayout);
}
