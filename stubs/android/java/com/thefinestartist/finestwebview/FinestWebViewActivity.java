// Stand-in for FinestWebView's activity (com.thefinestartist.finestwebview.FinestWebViewActivity); not the library's code.
package com.thefinestartist.finestwebview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A toolbar (back button, title, optional url line), a thin progress bar and a WebView showing the
 * url given by FinestWebView.Builder.show.
 */
public class FinestWebViewActivity extends Activity {
    static final String EXTRA_URL = "finest.url";
    static final String EXTRA_TITLE = "finest.title";
    static final String EXTRA_UPDATE_TITLE = "finest.updateTitle";
    static final String EXTRA_ICON_COLOR = "finest.iconColor";
    static final String EXTRA_TITLE_SIZE = "finest.titleSize";
    static final String EXTRA_JAVASCRIPT = "finest.javascript";
    static final String EXTRA_PROGRESS_HEIGHT = "finest.progressHeight";
    static final String EXTRA_PROGRESS_COLOR = "finest.progressColor";
    static final String EXTRA_TITLE_COLOR = "finest.titleColor";
    static final String EXTRA_TOOLBAR_COLOR = "finest.toolbarColor";
    static final String EXTRA_STATUS_BAR_COLOR = "finest.statusBarColor";
    static final String EXTRA_BACK_TO_CLOSE = "finest.backToClose";
    static final String EXTRA_ANIMATIONS = "finest.animations";
    static final String EXTRA_SHOW_URL = "finest.showUrl";

    private WebView mWebView;
    private boolean mBackPressToClose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String url = intent.getStringExtra(EXTRA_URL);
        final boolean updateTitle = intent.getBooleanExtra(EXTRA_UPDATE_TITLE, true);
        final boolean showUrl = intent.getBooleanExtra(EXTRA_SHOW_URL, true);
        // Defaults to true when backPressToClose was never called, so back closes the page at
        // once; FinestWebView's own default is false, where back first steps through the page
        // history.
        mBackPressToClose = intent.getBooleanExtra(EXTRA_BACK_TO_CLOSE, true);
        int titleColor = color(intent, EXTRA_TITLE_COLOR, Color.BLACK);
        int toolbarColor = color(intent, EXTRA_TOOLBAR_COLOR, Color.WHITE);
        if (intent.hasExtra(EXTRA_STATUS_BAR_COLOR)) {
            getWindow().setStatusBarColor(color(intent, EXTRA_STATUS_BAR_COLOR, Color.BLACK));
        }

        // Plain nested LinearLayouts take the place of the library's app bar toolbar, so this stub
        // has no menu, refresh, share, copy-link or open-with actions.
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout toolbar = new LinearLayout(this);
        toolbar.setOrientation(LinearLayout.HORIZONTAL);
        toolbar.setGravity(Gravity.CENTER_VERTICAL);
        toolbar.setBackgroundColor(toolbarColor);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        toolbar.setPadding(padding, padding, padding, padding);
        TextView back = new TextView(this);
        back.setText("←");
        back.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        back.setTextColor(color(intent, EXTRA_ICON_COLOR, Color.BLACK));
        back.setPadding(0, 0, padding, 0);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbar.addView(back);
        LinearLayout titles = new LinearLayout(this);
        titles.setOrientation(LinearLayout.VERTICAL);
        final TextView title = new TextView(this);
        title.setText(intent.getStringExtra(EXTRA_TITLE));
        title.setTextColor(titleColor);
        title.setSingleLine(true);
        if (intent.hasExtra(EXTRA_TITLE_SIZE)) {
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimension(intent.getIntExtra(EXTRA_TITLE_SIZE, 0)));
        }
        titles.addView(title);
        final TextView urlText = new TextView(this);
        urlText.setTextColor(titleColor);
        urlText.setSingleLine(true);
        urlText.setText(url);
        urlText.setVisibility(showUrl ? View.VISIBLE : View.GONE);
        titles.addView(urlText);
        toolbar.addView(titles, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(toolbar);

        final ProgressBar progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        if (intent.hasExtra(EXTRA_PROGRESS_COLOR)) {
            progressBar.getProgressDrawable().setColorFilter(color(intent, EXTRA_PROGRESS_COLOR, Color.BLUE),
                    PorterDuff.Mode.SRC_IN);
        }
        root.addView(progressBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                intent.getIntExtra(EXTRA_PROGRESS_HEIGHT, LinearLayout.LayoutParams.WRAP_CONTENT)));

        mWebView = new WebView(this);
        mWebView.getSettings().setJavaScriptEnabled(intent.getBooleanExtra(EXTRA_JAVASCRIPT, true));
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String pageUrl) {
                urlText.setText(pageUrl);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                if (updateTitle) {
                    title.setText(pageTitle);
                }
            }
        });
        root.addView(mWebView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        mWebView.loadUrl(url);
    }

    private int color(Intent intent, String key, int fallback) {
        return intent.hasExtra(key) ? ContextCompat.getColor(this, intent.getIntExtra(key, 0)) : fallback;
    }

    @Override
    public void onBackPressed() {
        if (!mBackPressToClose && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        super.finish();
        int[] animations = getIntent().getIntArrayExtra(EXTRA_ANIMATIONS);
        if (animations != null) {
            overridePendingTransition(animations[2], animations[3]);
        }
    }

    @Override
    protected void onDestroy() {
        mWebView.destroy();
        super.onDestroy();
    }
}
