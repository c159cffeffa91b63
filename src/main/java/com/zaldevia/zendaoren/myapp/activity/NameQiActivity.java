package com.zaldevia.zendaoren.myapp.activity;

import com.zaldevia.zendaoren.R;

/**
 * The name choice form: surname, birth time, calendar and sex, as the name test asks them.
 */
public class NameQiActivity extends NameTestActivity {

    @Override
    int initLayout() {
        return R.layout.activity_name_qi;
    }

    @Override
    Class<?> detailActivity() {
        return NameQiDetailActivity.class;
    }
}
