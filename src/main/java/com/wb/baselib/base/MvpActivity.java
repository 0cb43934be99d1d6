package com.wb.baselib.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

/**
 * A screen with a presenter. onCreate makes the presenter (null allowed), then calls initView
 * (which sets the layout), setListener and processLogic.
 */
public abstract class MvpActivity<P extends BasePreaenter> extends BaseActivity {
    protected P mPresenter;

    protected abstract P onCreatePresenter();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = onCreatePresenter();
        initView(savedInstanceState);
        setListener();
        processLogic(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
        super.onDestroy();
    }
}
