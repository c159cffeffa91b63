/*
 * Loads the constellation page for one sign straight into a WebView, covering the loading time
 * with a progress dialog and the rl_webview panel. initData shows the dialog, builds the URL from
 * the index extra, sets up the WebView and starts the load. The WebViewClient then swaps the
 * WebView and the panel on page start and finish, and dismisses the dialog.
 */
package com.zaldevia.zendaoren.myapp.activity;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.zaldevia.zendaoren.R;
import com.zaldevia.zendaoren.lalala.base.BaseActivity;
import com.zaldevia.zendaoren.lalala.http.GlobalProgressDialog;

public class XinzuoDetailActivity extends BaseActivity {
    RelativeLayout rl_webview;
    WebView wb_webview;
    /**
     * Created and shown in initData, dismissed in onPageFinished.
     */
    GlobalProgressDialog globalProgressDialog ;
    @Override
    public String setTitle() {
        return "十二星座";
    }

    @Override
    public int initLayout() {
        return R.layout.activity_xinzuo_detail;
    }

    @Override
    public void initView() {
        rl_webview = findViewById(R.id.rl_webview);
        wb_webview = findViewById(R.id.wb_webview);
    }

    @Override
    public void initData() {
        globalProgressDialog = new GlobalProgressDialog(this,true);
        globalProgressDialog.show();
        // Without an index extra the default 1 is used; for example, index 7 gives a path ending
        // in /contellation_cn/7.
        int index = getIntent().getIntExtra("index", 1);
        final String url="http://api.fortune.example/api/contellation_cn/"+index;
        wb_webview.getSettings().setAllowUniversalAccessFromFileURLs (false);
        wb_webview.getSettings().setAllowFileAccess(false);
        wb_webview.getSettings().setAllowFileAccessFromFileURLs (false);
        wb_webview.getSettings().setJavaScriptEnabled(true);
        wb_webview.getSettings().setUseWideViewPort(true);
        wb_webview.getSettings().setDomStorageEnabled(true);
        wb_webview.loadUrl(url);
        wb_webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Do not load content over connections with invalid certificates
                handler.cancel();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // While a page loads, the WebView is hidden and rl_webview is shown in its place;
                // onPageFinished reverses both.
                view.setVisibility(View.GONE);
                rl_webview.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                view.setVisibility(View.VISIBLE);
                // The dialog field is never cleared, so every finished page calls dismiss on the
                // same dialog.
                if (globalProgressDialog!=null)
                globalProgressDialog.dismiss();
                rl_webview.setVisibility(View.GONE);
            }
        });
    }
}
