// Stand-in for SmartRefreshLayout v1 (com.scwang.smartrefresh.layout.api.RefreshHeader); not the library's code.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/**
 * A view shown above the content while a refresh runs.
 */
public interface RefreshHeader {

    View getView();

    void setPrimaryColors(int... colors);
}
