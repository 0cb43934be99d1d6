// Stand-in for FinestWebView (com.thefinestartist.finestwebview.FinestWebView); not the library's code.
package com.thefinestartist.finestwebview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Opens a url in FinestWebViewActivity, styled by the Builder's settings.
 */
public class FinestWebView {

    public static class Builder {
        private final Context mContext;
        private final Intent mIntent;

        public Builder(Context context) {
            mContext = context;
            mIntent = new Intent(context, FinestWebViewActivity.class);
        }

        public Builder titleDefault(String title) {
            mIntent.putExtra(FinestWebViewActivity.EXTRA_TITLE, title);
            return this;
        }

        public Builder updateTitleFromHtml(boolean update) {
            mIntent.putExtra(FinestWebViewActivity.EXTRA_UPDATE_TITLE, update);
            return this;
        }

        /** AppBarLayout scroll flags of the toolbar; the plain toolbar here does not scroll. */
        public Builder toolbarScrollFlags(int flags) {
            return this;
        }

        public Builder iconDefaultColorRes(int colorRes) {
            mIntent.putExtra(FinestWebViewActivity.EXTRA_ICON_COLOR, colorRes);
            return this;
        }

        /** Whether the toolbar shows a menu icon; the plain toolbar here has no menu. */
        public Builder showIconMenu(boolean show) {
            return this;
        }

        public Builder titleSizeRes(int dimenRes) {
            mIntent.putExtra(FinestWebViewActivity.EXTRA_TITLE_SIZE, dimenRes);
            return this;
        }

        public Builder webViewJavaScriptEnabled(boolean enabled) {
            mIntent.putExtra(FinestWebViewActivity.EXTRA_JAVASCRIPT, enabled);
            return this;
        }

        public Builder progressBarHeight(int height) {
            mIntent.putExtra(FinestWebViewActivity.EXTRA_PROGRESS_HEIGHT, height);
            return this;
        }

        public Builder progressBarColorRes(int colorRes) {
            mIntent.putExtra(FinestWebViewActivity.EXTRA_PROGRESS_COLOR, colorRes);
            return this;
        }

        public Builder titleColorRes(int colorRes) {
            mIntent.putExtra(FinestWebViewActivity.EXTRA_TITLE_COLOR, colorRes);
            return this;
        }

        public Builder toolbarColorRes(int colorRes) {
            mIntent.putExtra(FinestWebViewActivity.EXTRA_TOOLBAR_COLOR, colorRes);
            return this;
        }

        public Builder statusBarColorRes(int colorRes) {
            mIntent.putExtra(FinestWebViewActivity.EXTRA_STATUS_BAR_COLOR, colorRes);
            return this;
        }

        /** True: back closes the page at once; false: back first steps back in the page history. */
        public Builder backPressToClose(boolean close) {
            mIntent.putExtra(FinestWebViewActivity.EXTRA_BACK_TO_CLOSE, close);
            return this;
        }

        public Builder setCustomAnimations(int animationOpenEnter, int animationOpenExit,
                                           int animationCloseEnter, int animationCloseExit) {
            mIntent.putExtra(FinestWebViewActivity.EXTRA_ANIMATIONS, new int[]{animationOpenEnter,
                    animationOpenExit, animationCloseEnter, animationCloseExit});
            return this;
        }

        public Builder showUrl(boolean show) {
            mIntent.putExtra(FinestWebViewActivity.EXTRA_SHOW_URL, show);
            return this;
        }

        public void show(String url) {
            mIntent.putExtra(FinestWebViewActivity.EXTRA_URL, url);
            if (!(mContext instanceof Activity)) {
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            mContext.startActivity(mIntent);
            int[] animations = mIntent.getIntArrayExtra(FinestWebViewActivity.EXTRA_ANIMATIONS);
            if (animations != null && mContext instanceof Activity) {
                ((Activity) mContext).overridePendingTransition(animations[0], animations[1]);
            }
        }
    }
}
