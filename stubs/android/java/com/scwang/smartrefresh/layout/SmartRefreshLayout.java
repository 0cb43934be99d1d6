// Stand-in for SmartRefreshLayout v1 (com.scwang.smartrefresh.layout.SmartRefreshLayout); not the library's code.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Holds one content view. Pulling down while the content is at its top starts a refresh, pulling up
 * while it is at its bottom loads more; the listener is called once the pull passes the spinner
 * height, and the matching finish call ends that state. The header and footer, when set, show over
 * the pulled-out space.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private View mContent;
    private RefreshHeader mHeader;
    private RefreshFooter mFooter;
    private OnRefreshListener mRefreshListener;
    private OnLoadmoreListener mLoadmoreListener;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadmore = true;
    private boolean mLoadmoreFinished;
    private boolean mHeaderTranslationContent = true;
    private boolean mFooterTranslationContent = true;
    private int[] mPrimaryColors;
    private boolean mRefreshing;
    private boolean mLoading;
    /** Positive while pulled down, negative while pulled up. */
    private int mPull;
    private float mDownY;
    private final int mTouchSlop;
    private final int mSpinnerHeight;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mSpinnerHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            mContent = getChildAt(0);
        }
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        mLoadmoreListener = listener;
        return this;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enable) {
        mEnableRefresh = enable;
        return this;
    }

    public SmartRefreshLayout setEnableLoadmore(boolean enable) {
        mEnableLoadmore = enable;
        return this;
    }

    /** True when all rows are loaded: pulling up then loads nothing more. */
    public SmartRefreshLayout setLoadmoreFinished(boolean finished) {
        mLoadmoreFinished = finished;
        return this;
    }

    public SmartRefreshLayout setEnableHeaderTranslationContent(boolean enable) {
        mHeaderTranslationContent = enable;
        requestLayout();
        return this;
    }

    public SmartRefreshLayout setEnableFooterTranslationContent(boolean enable) {
        mFooterTranslationContent = enable;
        requestLayout();
        return this;
    }

    public SmartRefreshLayout setRefreshHeader(RefreshHeader header) {
        if (mHeader != null) {
            removeView(mHeader.getView());
        }
        mHeader = header;
        addView(header.getView());
        if (mPrimaryColors != null) {
            header.setPrimaryColors(mPrimaryColors);
        }
        return this;
    }

    public SmartRefreshLayout setRefreshFooter(RefreshFooter footer) {
        if (mFooter != null) {
            removeView(mFooter.getView());
        }
        mFooter = footer;
        addView(footer.getView());
        if (mPrimaryColors != null) {
            footer.setPrimaryColors(mPrimaryColors);
        }
        return this;
    }

    /** Colour resource ids: the primary colour first, then the accent. */
    public SmartRefreshLayout setPrimaryColorsId(int... colorIds) {
        mPrimaryColors = new int[colorIds.length];
        for (int i = 0; i < colorIds.length; i++) {
            mPrimaryColors[i] = ContextCompat.getColor(getContext(), colorIds[i]);
        }
        if (mHeader != null) {
            mHeader.setPrimaryColors(mPrimaryColors);
        }
        if (mFooter != null) {
            mFooter.setPrimaryColors(mPrimaryColors);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        mRefreshing = false;
        mPull = 0;
        requestLayout();
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadmore() {
        mLoading = false;
        mPull = 0;
        requestLayout();
        return this;
    }

    private boolean canRefresh() {
        return mEnableRefresh && !mRefreshing && !mLoading && mContent != null
                && !mContent.canScrollVertically(-1);
    }

    private boolean canLoadmore() {
        return mEnableLoadmore && !mLoadmoreFinished && !mRefreshing && !mLoading && mContent != null
                && !mContent.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPull = mRefreshing || mLoading ? mPull : 0;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                return (dy > mTouchSlop && canRefresh()) || (dy < -mTouchSlop && canLoadmore());
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (dy > 0 && canRefresh()) {
                    mPull = (int) (dy / 2);
                } else if (dy < 0 && canLoadmore()) {
                    mPull = (int) (dy / 2);
                } else {
                    mPull = 0;
                }
                requestLayout();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On release past the spinner height, the pull jumps straight to that height with
                // no animation, unlike the library, which scrolls the header there.
                if (mPull >= mSpinnerHeight && canRefresh()) {
                    mRefreshing = true;
                    mPull = mSpinnerHeight;
                    requestLayout();
                    if (mRefreshListener != null) {
                        mRefreshListener.onRefresh(this);
                    }
                } else if (-mPull >= mSpinnerHeight && canLoadmore()) {
                    mLoading = true;
                    mPull = -mSpinnerHeight;
                    requestLayout();
                    if (mLoadmoreListener != null) {
                        mLoadmoreListener.onLoadmore(this);
                    }
                } else {
                    mPull = 0;
                    requestLayout();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int exactWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        if (mContent != null) {
            mContent.measure(exactWidth, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        if (mHeader != null) {
            mHeader.getView().measure(exactWidth, MeasureSpec.makeMeasureSpec(Math.max(mPull, 0), MeasureSpec.EXACTLY));
        }
        if (mFooter != null) {
            mFooter.getView().measure(exactWidth, MeasureSpec.makeMeasureSpec(Math.max(-mPull, 0), MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        int shift = 0;
        if (mPull > 0 && mHeaderTranslationContent) {
            shift = mPull;
        } else if (mPull < 0 && mFooterTranslationContent) {
            shift = mPull;
        }
        if (mContent != null) {
            mContent.layout(0, shift, width, height + shift);
        }
        if (mHeader != null) {
            mHeader.getView().layout(0, 0, width, Math.max(mPull, 0));
        }
        if (mFooter != null) {
            mFooter.getView().layout(0, height - Math.max(-mPull, 0), width, height);
        }
    }
}
