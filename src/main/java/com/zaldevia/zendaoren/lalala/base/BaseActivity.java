package com.zaldevia.zendaoren.lalala.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * A screen that shows setTitle() in its action bar over the layout intiLayout(), then runs initView() and initData().
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(intiLayout());
        setTitle(setTitle());
        initView();
        initData();
    }

    public abstract String setTitle();

    public abstract int intiLayout();

    public abstract void initView();

    public abstract void initData();
}
