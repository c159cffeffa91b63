/*
 * Shows an HTML string, passed in the fragment arguments under "content", in a WebView. The view
 * is looked up in onCreateView, but the HTML loads only in onFirstUserVisible, when the page is
 * first shown to the user.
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

import com.zaldevia.zendaoren.R;

public class NameqiFragment extends ViewPagerLazyFragment {

    WebView wb_webview;
    Activity activity;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.nameqi_fragment, container, false);
        activity= getActivity();
        initView(inflate);
        return inflate;
    }

    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        initData();
    }

    private void initView(View inflate) {
        wb_webview = inflate.findViewById(R.id.wb_webview);
    }

    private void initData() {
        // Stays empty when no arguments were set; if the key is missing, Bundle.getString returns
        // null.
        String content="";
        if(getArguments() != null) {
            content=getArguments().getString("content");
        }
        // Access to local files is switched off while JavaScript and DOM storage are on; with a
        // null base URL the document loads as about:blank.
        wb_webview.getSettings().setAllowUniversalAccessFromFileURLs(false);
        wb_webview.getSettings().setAllowFileAccess(false);
        wb_webview.getSettings().setAllowFileAccessFromFileURLs(false);
        wb_webview.getSettings().setJavaScriptEnabled(true);
        wb_webview.getSettings().setUseWideViewPort(true);
        wb_webview.getSettings().setDomStorageEnabled(true);
        wb_webview.loadDataWithBaseURL(null,content, "text/html", "utf-8", null);
    }

}
