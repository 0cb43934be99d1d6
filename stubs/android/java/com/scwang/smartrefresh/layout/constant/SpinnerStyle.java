// Stand-in for SmartRefreshLayout v1 (com.scwang.smartrefresh.layout.constant.SpinnerStyle); not the library's code.
package com.scwang.smartrefresh.layout.constant;

/**
 * How a header or footer shows while it is pulled out: Scale sizes its drawing with the pull distance.
 */
public enum SpinnerStyle {
    Scale
}
