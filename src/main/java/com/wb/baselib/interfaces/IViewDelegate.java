/*
 * Lets a fragment obtain its View or a BaseFragment instance from a delegate, looked up by a
 * fragment name string.
 */
package com.wb.baselib.interfaces;

import android.support.annotation.Keep;
import android.view.View;

import com.wb.baselib.base.BaseFragment;

/**
 * 用来给fragment提供view实例的代理
 *
 */
@Keep
public interface IViewDelegate {

    /**
     * 根据传过来的fragment  返回对于的 view
     * @param fragmentName
     * @return
     */
    View getView(String fragmentName);

    BaseFragment getFragment(String fragmentName);

}
