/*
 * LazyFragment that adds a presenter and a loading dialog. The presenter is created in onCreate,
 * so it exists before onCreateView and before any lazy content build. onDestroy dismisses the
 * dialog and cancels the presenter's requests before the fragment is torn down.
 */
package com.wb.baselib.base;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.hss01248.dialog.StyledDialog;
import com.wb.baselib.fragment.LazyFragment;

/**
 * A page with a presenter, made in onCreate (before the page's content is built).
 */
public abstract class MvpFragment<P extends BasePreaenter> extends LazyFragment {
    protected P mPresenter;
    private Dialog loadDialog;

    protected abstract P onCreatePresenter();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = onCreatePresenter();
    }

    @Override
    public void onDestroy() {
        hidLoadDiaLog();
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
        super.onDestroy();
    }

    public void showLoadDiaLog(String msg) {
        // Closing the previous dialog first keeps at most one loading dialog open.
        hidLoadDiaLog();
        loadDialog = StyledDialog.buildLoading(msg).setCancelable(false, false).show();
    }

    public void hidLoadDiaLog() {
        if (loadDialog != null) {
            loadDialog.dismiss();
            loadDialog = null;
        }
    }
}
