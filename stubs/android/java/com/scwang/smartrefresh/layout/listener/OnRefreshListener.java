// Stand-in for SmartRefreshLayout v1 (com.scwang.smartrefresh.layout.listener.OnRefreshListener); not the library's code.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {

    void onRefresh(RefreshLayout refreshlayout);
}
