package com.wb.baselib.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.wb.baselib.base.BaseFragment;
import com.wb.baselib.utils.Utils;

/**
 * A page whose content is built when it is first shown. A lazy page (isLazyFragment() true)
 * builds it in onCreateViewLazy as soon as it becomes visible (setUserVisibleHint(true), at once
 * when its view already exists); other pages build it when their view is made. onResumeLazy runs
 * whenever the built page is resumed while visible, or becomes visible. The subclasses call
 * initView / setListener themselves.
 */
public abstract class LazyFragment extends BaseFragment implements View.OnClickListener {
    private LayoutInflater inflater;
    private FrameLayout rootLayout;
    private View contentView;
    private Bundle savedInstanceState;
    private boolean isInit = false;

    /**
     * true: build the content when the page is first shown; false: when its view is made.
     */
    public boolean isLazyFragment() {
        return true;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        this.savedInstanceState = savedInstanceState;
        rootLayout = new FrameLayout(inflater.getContext());
        rootLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (!isLazyFragment() || getUserVisibleHint()) {
            isInit = true;
            onCreateViewLazy(savedInstanceState);
        }
        return rootLayout;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (rootLayout == null || !isVisibleToUser) {
            return;
        }
        if (!isInit) {
            isInit = true;
            onCreateViewLazy(savedInstanceState);
        }
        if (isResumed()) {
            onResumeLazy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isInit && getUserVisibleHint()) {
            onResumeLazy();
        }
    }

    @Override
    public void onDestroyView() {
        if (isInit) {
            onDestroyViewLazy();
        }
        isInit = false;
        rootLayout = null;
        contentView = null;
        super.onDestroyView();
    }

    protected void onCreateViewLazy(Bundle savedInstanceState) {
    }

    protected void onResumeLazy() {
    }

    protected void onDestroyViewLazy() {
    }

    protected void initView() {
    }

    protected void setListener() {
    }

    protected void setContentView(int layoutResID) {
        contentView = inflater.inflate(layoutResID, rootLayout, false);
        rootLayout.removeAllViews();
        rootLayout.addView(contentView);
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T getViewById(int id) {
        return contentView == null ? null : (T) contentView.findViewById(id);
    }

    public void showMsg(String msg) {
        Toast.makeText(Utils.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
    }
}
