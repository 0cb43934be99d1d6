/*
 * Shows a web page in a web view whose URL arrives as the "url" intent extra, under a top bar
 * whose back button closes the screen and whose title follows the loaded page's title. The static
 * openActivity helpers build that intent and start the screen. System back first walks the web
 * view's history, and the view is destroyed when the activity ends.
 */
package com.wb.baselib.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.nj.baijiayun.lib_bjywebview.BJYX5WebView;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.wb.baselib.R;
import com.wb.baselib.base.BaseActivity;
import com.wb.baselib.view.TopBarView;

public class BjyInitWebviewActivity extends BaseActivity {
    private BJYX5WebView bjyWebView;
    private String webUrl;
    private TopBarView mToolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_init_web_activity);
        bjyWebView=findViewById(R.id.bjy_web_view);
        webUrl=getIntent().getStringExtra("url");
        getIntent().getStringExtra("title");
        bjyWebView.initSettings();
        // A null or empty URL leaves the web view blank instead of loading.
        if (webUrl!=null && !"".equals(webUrl))
            bjyWebView.loadUrl(webUrl);
        mToolbar =findViewById(R.id.topBar);
        // The title starts empty and is filled by onReceivedTitle below.
        mToolbar.showLBackATitle(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        },"");
        mToolbar.showLeftImgButton();
        // show the page title in the top bar once it is known
        bjyWebView.getWebView().setWebChromeClient(new WebChromeClient(){
            @Override
            public void onReceivedTitle(WebView webView, String s) {
                // Empty titles are ignored, so the bar keeps its previous text.
                if (!TextUtils.isEmpty(s))
                    mToolbar.onlyShowTitle(s);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back steps through page history before leaving the screen.
        if (bjyWebView.canGoBack()){
            bjyWebView.goBack();
        }else
            super.onBackPressed();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }


    @Override
    protected void onDestroy() {
        // Releases the web view before the activity is torn down.
        if (bjyWebView!=null){
            bjyWebView.destory();
        }
        super.onDestroy();
    }


    public static void openActivity(Activity activity,String url,String titleRes) {
        Intent intent    = new Intent(activity,BjyInitWebviewActivity.class);
        intent.putExtra("url",url);
        intent.putExtra("title",titleRes);
        activity.startActivity(intent);
    }


    public static void openActivity(Context activity,String url,String titleRes) {
        Intent intent    = new Intent(activity,BjyInitWebviewActivity.class);
        // A non-Activity context has no task to join, so Android requires FLAG_ACTIVITY_NEW_TASK
        // to start an activity from it.
        if (!(activity instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url",url);
        intent.putExtra("title",titleRes);
        activity.startActivity(intent);
    }
}
