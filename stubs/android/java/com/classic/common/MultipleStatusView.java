// Stand-in for MultipleStatusView (com.classic.common.MultipleStatusView); not the library's code.
package com.classic.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows either its own children (the content) or one of four state views it makes itself:
 * loading, empty, error and no network. A tap on the empty, error or no-network view calls the
 * retry listener.
 */
public class MultipleStatusView extends FrameLayout {
    private final List<View> mContentViews = new ArrayList<>();
    private View mLoadingView;
    private View mEmptyView;
    private View mErrorView;
    private View mNoNetworkView;
    private View.OnClickListener mOnRetryClickListener;

    public MultipleStatusView(Context context) {
        super(context);
    }

    /**
     * The custom attributes in attrs are not read here: the real MultipleStatusView takes its
     * loading, empty, error and no-network layouts from them, while this stub always builds its
     * own fixed views in code.
     */
    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultipleStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            mContentViews.add(getChildAt(i));
        }
    }

    public void setOnRetryClickListener(View.OnClickListener listener) {
        mOnRetryClickListener = listener;
    }

    public void showContent() {
        show(null);
    }

    public void showLoading() {
        if (mLoadingView == null) {
            LinearLayout layout = new LinearLayout(getContext());
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER);
            layout.addView(new ProgressBar(getContext()));
            TextView text = new TextView(getContext());
            text.setText("加载中...");
            layout.addView(text);
            mLoadingView = addStateView(layout);
        }
        show(mLoadingView);
    }

    public void showEmpty() {
        if (mEmptyView == null) {
            mEmptyView = addStateView(retryText("暂无数据"));
        }
        show(mEmptyView);
    }

    public void showError() {
        if (mErrorView == null) {
            mErrorView = addStateView(retryText("加载失败，点击重试"));
        }
        show(mErrorView);
    }

    public void showNoNetwork() {
        if (mNoNetworkView == null) {
            mNoNetworkView = addStateView(retryText("网络异常，点击重试"));
        }
        show(mNoNetworkView);
    }

    private View retryText(String message) {
        TextView text = new TextView(getContext());
        text.setText(message);
        text.setGravity(Gravity.CENTER);
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnRetryClickListener != null) {
                    mOnRetryClickListener.onClick(v);
                }
            }
        });
        return text;
    }

    private View addStateView(View view) {
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return view;
    }

    /** Shows the given state view only, or the content views when it is null. */
    private void show(View stateView) {
        for (View content : mContentViews) {
            content.setVisibility(stateView == null ? View.VISIBLE : View.GONE);
        }
        View[] states = {mLoadingView, mEmptyView, mErrorView, mNoNetworkView};
        for (View state : states) {
            if (state != null) {
                state.setVisibility(state == stateView ? View.VISIBLE : View.GONE);
            }
        }
    }
}
