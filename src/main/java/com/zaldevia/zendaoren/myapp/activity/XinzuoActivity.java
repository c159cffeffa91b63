/*
 * Fills a plain list from the xinzuo string array. On a tap it starts XinzuoDetailActivity with
 * the row's 1-based number as the int extra "index".
 */
package com.zaldevia.zendaoren.myapp.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zaldevia.zendaoren.R;
import com.zaldevia.zendaoren.lalala.base.BaseActivity;

/**
 * Lists the twelve signs; a tap opens the sign's page.
 */
public class XinzuoActivity extends BaseActivity {
    ListView lv_xinzuo;

    @Override
    public String setTitle() {
        return "十二星座";
    }

    @Override
    public int initLayout() {
        return R.layout.activity_xinzuo;
    }

    @Override
    public void initView() {
        lv_xinzuo = findViewById(R.id.lv_xinzuo);
    }

    @Override
    public void initData() {
        // Rows follow the array order, the same array DayLuckActivity pages through, so the sign
        // numbers line up in both screens.
        lv_xinzuo.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.xinzuo)));
        lv_xinzuo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // For example, the third row, position 2, sends index 3.
                Intent intent = new Intent(XinzuoActivity.this, XinzuoDetailActivity.class);
                // Signs are numbered from 1.
                intent.putExtra("index", position + 1);
                startActivity(intent);
            }
        });
    }
}
