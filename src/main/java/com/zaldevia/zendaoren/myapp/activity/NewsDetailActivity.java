/*
 * Loads the page from the "url" extra into wb_webview with JavaScript, DOM storage and a wide
 * viewport on. It removes the overlay rl_webview when the WebView reports that the page has
 * finished.
 */
package com.zaldevia.zendaoren.myapp.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.zaldevia.zendaoren.R;
import com.zaldevia.zendaoren.lalala.base.BaseActivity;

/**
 * Shows the article page at the extra "url", under the loading overlay until it has finished.
 */
public class NewsDetailActivity extends BaseActivity {
    RelativeLayout rl_webview;
    WebView wb_webview;

    @Override
    public String setTitle() {
        return "资讯详情";
    }

    @Override
    public int initLayout() {
        return R.layout.activity_news_detail;
    }

    @Override
    public void initView() {
        rl_webview = findViewById(R.id.rl_webview);
        wb_webview = findViewById(R.id.wb_webview);
    }

    @Override
    public void initData() {
        wb_webview.getSettings().setJavaScriptEnabled(true);
        wb_webview.getSettings().setUseWideViewPort(true);
        wb_webview.getSettings().setDomStorageEnabled(true);
        // The client is set before loadUrl so that onPageFinished is received. Having a
        // WebViewClient also keeps link taps inside this WebView.
        wb_webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                rl_webview.setVisibility(View.GONE);
            }
        });
        wb_webview.loadUrl(getIntent().getStringExtra("url"));
    }
}
