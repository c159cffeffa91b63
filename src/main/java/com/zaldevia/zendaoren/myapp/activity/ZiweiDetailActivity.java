/*
 * Posts the JSON string passed in the launching Intent to a remote endpoint and shows the reply's
 * testResult markup in a WebView. On success the reply is parsed into a BaziDetailBean, the page
 * is loaded and the loading layer is hidden. On failure only a toast appears. The callback reads
 * both view fields, so initView must have assigned them before any reply arrives.
 */
package com.zaldevia.zendaoren.myapp.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.zaldevia.zendaoren.R;
import com.zaldevia.zendaoren.lalala.base.BaseActivity;
import com.zaldevia.zendaoren.lalala.http.HttpUtil;
import com.zaldevia.zendaoren.lalala.http.ReqCallback;
import com.zaldevia.zendaoren.lalala.utils.GsonUtil;
import com.zaldevia.zendaoren.myapp.bean.BaziDetailBean;

import org.json.JSONException;

public class ZiweiDetailActivity extends BaseActivity{
    /**
     * Layer that covers the page while the request runs. Only the success path hides it, so it
     * stays visible after a failed request.
     */
    RelativeLayout rl_webview;//加载
    WebView wb_webview;
    @Override
    public String setTitle() {
        return "紫微排盘";
    }
    @Override
    public int initLayout() {
        return R.layout.activity_ziwei_detail;
    }
    @Override
    public void initView() {
        rl_webview=findViewById(R.id.rl_webview);
        wb_webview=findViewById(R.id.wb_webview);
    }
    @Override
    public void initData() {
        // getStringExtra returns null when the caller put no "json" extra, and that null is then
        // sent as the body.
        String json=getIntent().getStringExtra("json");
        String url="http://api.fortune.example/api/ziwei_cn";
        HttpUtil.doPost(this, url,json, new ReqCallback() {
            @Override
            public void onReqSuccess(Object result) throws JSONException {
                BaziDetailBean baziDetailBean= GsonUtil.GsonToBean(result.toString(),BaziDetailBean.class);
                String testResult=baziDetailBean.getTestResult();
                // Every setting is applied before loadDataWithBaseURL so it takes effect for this
                // page. File access is switched off, while JavaScript and DOM storage are switched
                // on.
                wb_webview.getSettings().setAllowUniversalAccessFromFileURLs(false);
                wb_webview.getSettings().setAllowFileAccess(false);
                wb_webview.getSettings().setAllowFileAccessFromFileURLs(false);
                wb_webview.getSettings().setJavaScriptEnabled(true);
                wb_webview.getSettings().setUseWideViewPort(true);
                wb_webview.getSettings().setDomStorageEnabled(true);
                // With a null base URL, relative links in the markup have no base to resolve
                // against.
                wb_webview.loadDataWithBaseURL(null,testResult,"text/html","utf-8",null);
                rl_webview.setVisibility(View.GONE);
            }
            @Override
            public void onReqFail(String errormsg) {
                Toast.makeText(ZiweiDetailActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
