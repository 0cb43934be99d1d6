// Stand-in for SmartRefreshLayout v1 (com.scwang.smartrefresh.layout.api.RefreshFooter); not the library's code.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/**
 * A view shown below the content while more rows load.
 */
public interface RefreshFooter {

    View getView();

    void setPrimaryColors(int... colors);
}
