// Stand-in for EasyPopup 1.0 (com.zyyoona7.lib.BaseCustomPopup); not the library's code.
package com.zyyoona7.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A PopupWindow built by a subclass: createPopup() calls initAttributes() (which sets the content
 * layout and options), inflates the layout and hands it to initViews(view). While shown, the
 * activity behind can be dimmed by the dim value (0 = not at all, 1 = black).
 */
public abstract class BaseCustomPopup {
    private final Context mContext;
    private PopupWindow mPopupWindow;
    private View mContentView;
    private int mLayoutId;
    private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean mFocusAndOutsideEnable = true;
    private boolean mBackgroundDimEnable;
    private int mAnimationStyle;
    private float mDimValue = 0.7f;
    private ColorDrawable mDim;

    protected BaseCustomPopup(Context context) {
        mContext = context;
    }

    protected abstract void initAttributes();

    protected abstract void initViews(View view);

    public BaseCustomPopup setContentView(int layoutId, int width, int height) {
        mLayoutId = layoutId;
        mWidth = width;
        mHeight = height;
        return this;
    }

    public BaseCustomPopup setFocusAndOutsideEnable(boolean enable) {
        mFocusAndOutsideEnable = enable;
        return this;
    }

    public BaseCustomPopup setBackgroundDimEnable(boolean enable) {
        mBackgroundDimEnable = enable;
        return this;
    }

    public BaseCustomPopup setAnimationStyle(int animationStyle) {
        mAnimationStyle = animationStyle;
        return this;
    }

    public BaseCustomPopup setDimValue(float dimValue) {
        mDimValue = dimValue;
        return this;
    }

    public BaseCustomPopup createPopup() {
        initAttributes();
        mContentView = LayoutInflater.from(mContext).inflate(mLayoutId, null);
        mPopupWindow = new PopupWindow(mContentView, mWidth, mHeight);
        mPopupWindow.setFocusable(mFocusAndOutsideEnable);
        mPopupWindow.setOutsideTouchable(mFocusAndOutsideEnable);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (mAnimationStyle != 0) {
            mPopupWindow.setAnimationStyle(mAnimationStyle);
        }
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                clearDim();
            }
        });
        initViews(mContentView);
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        return (T) mContentView.findViewById(viewId);
    }

    /**
     * Shows the popup against the anchor. vertGravity: 0 centre, 1 above, 2 below, 3 top edges
     * aligned, 4 bottom edges aligned; horizGravity: 0 centre, 1 left of, 2 right of, 3 left edges
     * aligned, 4 right edges aligned; x and y shift the result.
     */
    public void showAtAnchorView(View anchor, int vertGravity, int horizGravity, int x, int y) {
        mContentView.measure(spec(mWidth, anchor.getRootView().getWidth()),
                spec(mHeight, anchor.getRootView().getHeight()));
        int width = mContentView.getMeasuredWidth();
        int height = mContentView.getMeasuredHeight();
        switch (vertGravity) {
            case 0: y += -(anchor.getHeight() + height) / 2; break;
            case 1: y += -(anchor.getHeight() + height); break;
            case 3: y += -anchor.getHeight(); break;
            case 4: y += -height; break;
            default: break;
        }
        switch (horizGravity) {
            case 0: x += (anchor.getWidth() - width) / 2; break;
            case 1: x += -width; break;
            case 2: x += anchor.getWidth(); break;
            case 4: x += anchor.getWidth() - width; break;
            default: break;
        }
        mPopupWindow.showAsDropDown(anchor, x, y);
        applyDim();
    }

    public void dismiss() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    private static int spec(int size, int parent) {
        if (size == ViewGroup.LayoutParams.MATCH_PARENT) {
            return View.MeasureSpec.makeMeasureSpec(parent, View.MeasureSpec.EXACTLY);
        }
        if (size == ViewGroup.LayoutParams.WRAP_CONTENT) {
            return View.MeasureSpec.makeMeasureSpec(parent, View.MeasureSpec.AT_MOST);
        }
        return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
    }

    private void applyDim() {
        if (!mBackgroundDimEnable || !(mContext instanceof Activity)) {
            return;
        }
        ViewGroup decor = (ViewGroup) ((Activity) mContext).getWindow().getDecorView();
        mDim = new ColorDrawable(Color.BLACK);
        mDim.setBounds(0, 0, decor.getWidth(), decor.getHeight());
        mDim.setAlpha((int) (255 * mDimValue));
        decor.getOverlay().add(mDim);
    }

    private void clearDim() {
        if (mDim != null && mContext instanceof Activity) {
            ((Activity) mContext).getWindow().getDecorView().getOverlay().remove(mDim);
            mDim = null;
        }
    }
}
