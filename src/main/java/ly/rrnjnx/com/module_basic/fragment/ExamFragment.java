package ly.rrnjnx.com.module_basic.fragment;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.wb.baselib.BuildConfig;
import com.wb.baselib.fragment.LazyFragment;
import com.wb.baselib.utils.UserInfoUtils;

import ly.rrnjnx.com.module_basic.R;

/**
 * 考试: the exam pages of the H5 site (BuildConfig.BASE_h5_URL) in a web view, opened with the
 * student's token. The main screen hands it the back press first, which steps back through the
 * pages visited.
 */
public class ExamFragment extends LazyFragment {
    private WebView webView;

    public static ExamFragment newInstance() {
        return new ExamFragment();
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.main_fragment_exam);
        webView = (WebView) getViewById(R.id.exam_web_view);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Links stay in this web view instead of opening a browser.
        webView.setWebViewClient(new WebViewClient());
        String token = UserInfoUtils.getInstance().getUserLoginInfo().getToken();
        webView.loadUrl(BuildConfig.BASE_h5_URL + "?token=" + token + "#/exam");
    }

    /**
     * Returns true when the press went back one page, false when there is no earlier page (or the
     * page was never opened), so the main screen handles it.
     */
    public boolean onBackPress() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }
}
