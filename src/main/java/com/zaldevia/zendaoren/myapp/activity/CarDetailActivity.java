/*
 * Posts the JSON form data sent by CarActivity to a fixed endpoint and shows the returned HTML in
 * a WebView. The BaseActivity overrides provide the title, the layout and the view lookups.
 * initData hands the "json" extra to HttpUtil.doPost. A successful response is parsed with Gson
 * into NametestDetailBean, and its testResult is rendered as a page before rl_webview is hidden. A
 * failed request shows a toast and logs a line to standard output.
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
import com.zaldevia.zendaoren.myapp.bean.NametestDetailBean;

import org.json.JSONException;

public class CarDetailActivity extends BaseActivity {
    WebView wb_webview;
    RelativeLayout rl_webview;
    @Override
    public String setTitle() {
        return "车牌吉号";
    }

    @Override
    public int initLayout() {
        return R.layout.activity_car_detail;
    }

    @Override
    public void initView() {
        rl_webview=findViewById(R.id.rl_webview);
        wb_webview=findViewById(R.id.wb_webview);
    }

    @Override
    public void initData() {
        // Set by CarActivity under this key and posted unchanged as the body.
        String json = getIntent().getStringExtra("json");
        String url="http://api.fortune.example/api/car_cn";
        HttpUtil.doPost(this, url, json, new ReqCallback() {
            @Override
            public void onReqSuccess(Object result) throws JSONException {
                // Console trace only; it does not affect the screen.
                System.out.println("成功了");
                // NametestDetailBean is used here, and only its testResult value is read.
                NametestDetailBean nametestDetailBean= GsonUtil.GsonToBean(result.toString(),NametestDetailBean.class);
                String testResult=nametestDetailBean.getTestResult();
                // Applied before loading so the page runs with file access off and JavaScript and
                // DOM storage on.
                wb_webview.getSettings().setAllowUniversalAccessFromFileURLs(false);
                wb_webview.getSettings().setAllowFileAccess(false);
                wb_webview.getSettings().setAllowFileAccessFromFileURLs(false);
                wb_webview.getSettings().setJavaScriptEnabled(true);
                wb_webview.getSettings().setUseWideViewPort(true);
                wb_webview.getSettings().setDomStorageEnabled(true);
                // Writes the whole HTML result to standard output.
                System.out.println("成功了"+testResult);
                // With a null base URL, the HTML is rendered as a standalone document.
                wb_webview.loadDataWithBaseURL(null, testResult, "text/html", "utf-8", null);
                // rl_webview is hidden only on success; after a failure it stays on screen.
                rl_webview.setVisibility(View.GONE);

            }

            @Override
            public void onReqFail(String errormsg) {
                // errormsg is ignored; the toast text is fixed.
                Toast.makeText(CarDetailActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                System.out.println("失败了。。。。。。。。。。。。。。");
            }
        });
    }
}
