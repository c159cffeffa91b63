/*
 * Takes the form's JSON from the "json" extra and posts it. On success it reads TestResult from
 * the answer and passes it as the "content" argument to a new NameqiFragment placed in fl_nameqi.
 * The loading overlay rl_webview is hidden only on success; on failure a toast is shown and the
 * overlay stays.
 */
package com.zaldevia.zendaoren.myapp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.zaldevia.zendaoren.R;
import com.zaldevia.zendaoren.lalala.base.BaseActivity;
import com.zaldevia.zendaoren.lalala.http.HttpUtil;
import com.zaldevia.zendaoren.lalala.http.ReqCallback;
import com.zaldevia.zendaoren.lalala.utils.GsonUtil;
import com.zaldevia.zendaoren.myapp.bean.BaziDetailBean;
import com.zaldevia.zendaoren.myapp.fragment.NameqiFragment;

import org.json.JSONException;

/**
 * Posts the name-choice form and shows the answer's HTML through a NameqiFragment.
 */
public class NameQiDetailActivity extends BaseActivity {
    RelativeLayout rl_webview;

    @Override
    public String setTitle() {
        return "宝宝起名";
    }

    @Override
    public int initLayout() {
        return R.layout.activity_name_qi_detail;
    }

    @Override
    public void initView() {
        rl_webview = findViewById(R.id.rl_webview);
    }

    @Override
    public void initData() {
        String json = getIntent().getStringExtra("json");
        String url = "http://api.fortune.example/api/nameqi_cn";
        HttpUtil.doPost(this, url, json, new ReqCallback() {
            @Override
            public void onReqSuccess(Object result) throws JSONException {
                // The body text arrives as the Object result, and Gson maps its TestResult field.
                BaziDetailBean baziDetailBean = GsonUtil.GsonToBean(result.toString(), BaziDetailBean.class);
                Bundle bundle = new Bundle();
                bundle.putString("content", baziDetailBean.getTestResult());
                NameqiFragment nameqiFragment = new NameqiFragment();
                nameqiFragment.setArguments(bundle);
                // The answer can arrive after the activity has saved its state, and there a plain
                // commit would throw IllegalStateException. replace keeps at most one answer
                // fragment in fl_nameqi.
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_nameqi, nameqiFragment).commitAllowingStateLoss();
                rl_webview.setVisibility(View.GONE);
            }

            @Override
            public void onReqFail(String errormsg) {
                Toast.makeText(NameQiDetailActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
