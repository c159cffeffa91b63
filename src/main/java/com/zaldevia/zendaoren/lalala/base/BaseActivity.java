package com.zaldevia.zendaoren.lalala.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * A screen that shows setTitle() in its action bar over the layout initLayout(), then runs initView() and initData().
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(initLayout());
        setTitle(setTitle());
        initView();
        initData();
    }

    public abstract String setTitle();

    public abstract int initLayout();

    public abstract void initView();

    public abstract void initData();
}
