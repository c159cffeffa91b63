/*
 * Builds one pager page per entry of the xinzuo string array. Each page gets a TitleBean and a
 * YsXinzuoFragment whose "id" argument is that entry's 1-based number. The pager and indicator are
 * then wired with the two lists.
 */
package com.zaldevia.zendaoren.myapp.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.zaldevia.zendaoren.R;
import com.zaldevia.zendaoren.lalala.base.BaseActivity;
import com.zaldevia.zendaoren.myapp.adapter.MyVpFragAdapter;
import com.zaldevia.zendaoren.myapp.bean.TitleBean;
import com.zaldevia.zendaoren.myapp.fragment.LinxiaFragment;
import com.zaldevia.zendaoren.myapp.fragment.YsXinzuoFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Twelve titled pages, one a sign, each a YsXinzuoFragment showing that sign's luck of the day.
 */
public class DayLuckActivity extends BaseActivity {
    MagicIndicator indicator_linxia;
    ViewPager vp_linxia;

    @Override
    public String setTitle() {
        return "每日运势";
    }

    @Override
    public int initLayout() {
        return R.layout.activity_day_luck;
    }

    @Override
    public void initView() {
        indicator_linxia = findViewById(R.id.indicator_linxia);
        vp_linxia = findViewById(R.id.vp_linxia);
    }

    @Override
    public void initData() {
        String[] names = getResources().getStringArray(R.array.xinzuo);
        // titlelist and fragmentlist are filled in the same order, so indicator title i always
        // belongs to pager page i.
        List<TitleBean> titlelist = new ArrayList<>();
        List<Fragment> fragmentlist = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            // Signs are numbered from 1.
            TitleBean titleBean = new TitleBean(names[i], String.valueOf(i + 1));
            titlelist.add(titleBean);
            Bundle bundle = new Bundle();
            // For example, the first name (i = 0) gets id "1" and the fifth (i = 4) gets "5".
            bundle.putString("id", titleBean.getId());
            YsXinzuoFragment fragment = new YsXinzuoFragment();
            fragment.setArguments(bundle);
            fragmentlist.add(fragment);
        }
        vp_linxia.setAdapter(new MyVpFragAdapter(getSupportFragmentManager(), fragmentlist));
        // The indicator receives the same titlelist and the pager, keeping tabs and pages aligned.
        LinxiaFragment.initIndicator(this, indicator_linxia, vp_linxia, titlelist);
    }
}
