/*
 * Fetches an HTML string from a remote endpoint, keyed by the "id" fragment argument, and renders
 * it in a WebView. The request is sent only from onFirstUserVisible, after onCreateView has looked
 * up the views. On success, the WebView is configured and loaded, and then the rl_webview layout
 * is hidden. On failure, a toast is shown and rl_webview stays visible.
 */
package com.zaldevia.zendaoren.myapp.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.zaldevia.zendaoren.R;
import com.zaldevia.zendaoren.lalala.http.HttpUtil;
import com.zaldevia.zendaoren.lalala.http.ReqCallback;
import com.zaldevia.zendaoren.lalala.utils.GsonUtil;
import com.zaldevia.zendaoren.myapp.bean.YsXinzuoBean;

import org.json.JSONException;

public class YsXinzuoFragment extends ViewPagerLazyFragment {

    Activity activity;
    RelativeLayout rl_webview;
    WebView wb_webview;
    /**
     * Stays empty when there are no arguments; Bundle.getString returns null for a missing key, so
     * the URL would then end in "null".
     */
    String id = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ysxinzuo_fragment, container, false);
        activity = getActivity();
        initView(view);
        return view;
    }

    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        initData();
    }

    private void initView(View view) {
        rl_webview = view.findViewById(R.id.rl_webview);
        wb_webview = view.findViewById(R.id.wb_webview);
    }

    private void initData() {
        if (getArguments() != null) {
            id = getArguments().getString("id");
        }
        // For example, an id of "12" requests ".../fate_cn/12".
        String url = "http://api.fortune.example/api/fate_cn/" + id;
        HttpUtil.doGet(activity, url, new ReqCallback<Object>() {
            @Override
            public void onReqSuccess(Object result) throws JSONException {
                YsXinzuoBean ysXinzuoBean = GsonUtil.GsonToBean(result.toString(), YsXinzuoBean.class);
                String dayFate = ysXinzuoBean.getDayFate();
                // The settings are applied before loading: file access from the content is turned
                // off, while JavaScript and DOM storage are turned on for the delivered HTML.
                wb_webview.getSettings().setAllowUniversalAccessFromFileURLs(false);
                wb_webview.getSettings().setAllowFileAccess(false);
                wb_webview.getSettings().setAllowFileAccessFromFileURLs(false);
                wb_webview.getSettings().setJavaScriptEnabled(true);
                wb_webview.getSettings().setUseWideViewPort(true);
                wb_webview.getSettings().setDomStorageEnabled(true);
                // The response's dayFate field is loaded as inline HTML with a null base URL, so
                // the WebView fetches nothing to get the page itself.
                wb_webview.loadDataWithBaseURL(null, dayFate, "text/html", "utf-8", null);
                // Hidden only after the content is loaded, so on failure this layout is never
                // hidden.
                rl_webview.setVisibility(View.GONE);
            }

            @Override
            public void onReqFail(String errormsg) {
                Toast.makeText(activity, "请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
