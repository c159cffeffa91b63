/*
 * Builds the name forms. Subclasses swap only the layout, through initLayout, and the next screen,
 * through detailActivity. A layout may leave out et_ming1; findViewById then gives null and every
 * use of it is guarded. Submitting checks the fields in a fixed order and toasts the first one
 * that is missing. Otherwise it packs the fields into JSON and starts the detail screen with it in
 * the "json" extra.
 */
package com.zaldevia.zendaoren.myapp.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.icu.text.SimpleDateFormat;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.zaldevia.zendaoren.R;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The name test form; NameQiActivity shows it without the given name (et_ming1).
 */
public class NameTestActivity extends AppCompatActivity implements View.OnClickListener {
    EditText et_xing1, et_ming1;
    TextView tv1_time, tv_tijiao;
    RadioGroup rg1, rg2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The form is shown without the action bar when there is one.
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        setContentView(initLayout());
        initView();
    }

    int initLayout() {
        return R.layout.activity_name_test;
    }

    Class<?> detailActivity() {
        return NameTestDetailActivity.class;
    }

    private void initView() {
        et_xing1 = findViewById(R.id.et_xing1);
        et_ming1 = findViewById(R.id.et_ming1);
        tv1_time = findViewById(R.id.tv1_time);
        rg1 = findViewById(R.id.rg1);
        rg2 = findViewById(R.id.rg2);
        tv_tijiao = findViewById(R.id.tv_tijiao);
        tv1_time.setOnClickListener(this);
        tv_tijiao.setOnClickListener(this);
        // Names pass ZhanbuActivity.filter and are capped at two characters. The tests show that
        // Latin input such as "Li" is dropped and that "欧阳修" is cut to "欧阳".
        et_xing1.setFilters(new InputFilter[]{ZhanbuActivity.filter, new InputFilter.LengthFilter(2)});
        if (et_ming1 != null) {
            et_ming1.setFilters(new InputFilter[]{ZhanbuActivity.filter, new InputFilter.LengthFilter(2)});
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv1_time:
                // The picker lists year through seconds, but the chosen time is written back as
                // yyyy-MM-dd HH:mm, for example 1990-05-06 07:08, so the seconds are dropped.
                TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @TargetApi(Build.VERSION_CODES.N)
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        tv1_time.setText(dateFormat.format(date));
                    }
                }).setTitleText("选择日期").setType(new boolean[]{true, true, true, true, true, true})
                        .isCenterLabel(false)
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .build();
                pvTime.show();
                break;
            case R.id.tv_tijiao:
                // The order is surname, given name (only when the layout has it), birth time,
                // calendar and sex. Each failing branch toasts and starts nothing.
                if (et_xing1.getText().toString().trim().equals("")) {
                    Toast.makeText(this, "姓不能为空", Toast.LENGTH_SHORT).show();
                } else if (et_ming1 != null && et_ming1.getText().toString().trim().equals("")) {
                    Toast.makeText(this, "名不能为空", Toast.LENGTH_SHORT).show();
                } else if (tv1_time.getText().toString().trim().equals("")) {
                    Toast.makeText(this, "出生时间不能为空", Toast.LENGTH_SHORT).show();
                } else if (rg1.getCheckedRadioButtonId() != R.id.rb_xili && rg1.getCheckedRadioButtonId() != R.id.rb_nl) {
                    Toast.makeText(this, "请选择日历类型", Toast.LENGTH_SHORT).show();
                } else if (rg2.getCheckedRadioButtonId() != R.id.rb_man && rg2.getCheckedRadioButtonId() != R.id.rb_women) {
                    Toast.makeText(this, "请选择性别", Toast.LENGTH_SHORT).show();
                } else {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("Birthday", tv1_time.getText().toString());
                        jsonObject.put("FamilyName", et_xing1.getText().toString());
                        if (et_ming1 != null) {
                            jsonObject.put("FirstName", et_ming1.getText().toString());
                        }
                        // Sex is true for rb_man and false otherwise, which after the check above
                        // means rb_women.
                        jsonObject.put("Sex", rg2.getCheckedRadioButtonId() == R.id.rb_man);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // detailActivity() picks the target: NameTestDetailActivity here,
                    // NameQiDetailActivity in NameQiActivity.
                    Intent intent = new Intent(this, detailActivity());
                    intent.putExtra("json", jsonObject.toString());
                    startActivity(intent);
                }
                break;
        }
    }
}
