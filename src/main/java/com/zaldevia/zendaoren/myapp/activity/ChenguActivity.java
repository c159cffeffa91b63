/*
 * Collects a birth date-time, a calendar-type choice and a sex choice, then starts
 * ChenguDetailActivity with them in a JSON string. onCreate hides the action bar, sets the layout
 * and wires tv2_time and tv_tijiao to this activity's onClick. Tapping tv2_time opens a time
 * picker that writes the selection into tv2_time. Tapping tv_tijiao reads that text back, checks
 * the radio groups and, if everything is set, starts the detail screen. The data reaches it only
 * through the "json" extra.
 */
package com.zaldevia.zendaoren.myapp.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.icu.text.SimpleDateFormat;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RadioButton;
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

public class ChenguActivity extends AppCompatActivity implements View.OnClickListener{
    /**
     * tv2_time holds the picked time as its text; no separate field stores it.
     */
    TextView tv2_time,tv_tijiao;
    RadioGroup rg1,rg2;
    RadioButton rb_xili,rb_nl,rb_man,rb_women;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        // Has to precede initView, since the lookups there search this layout.
        setContentView(R.layout.activity_chengu);
        initView();
        initData();

    }

    private void initView() {
        tv2_time=findViewById(R.id.tv2_time);
        rg1=findViewById(R.id.rg1);
        rg2=findViewById(R.id.rg2);
        rb_xili=findViewById(R.id.rb_xili);
        rb_nl=findViewById(R.id.rb_nl);
        rb_man=findViewById(R.id.rb_man);
        rb_women=findViewById(R.id.rb_women);
        tv_tijiao=findViewById(R.id.tv_tijiao);
        tv2_time.setOnClickListener(this);
        tv_tijiao.setOnClickListener(this);
    }

    private void initData() {
    }

    @Override
    public void onClick(View v) {
        // Handles only the two views registered in initView; other ids do nothing.
        switch (v.getId()) {
            case R.id.tv2_time:
                // Each tap builds a new picker, and its callback updates only tv2_time.
                TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @TargetApi(Build.VERSION_CODES.N)
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        //获取时间
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        // The year-to-minute pattern leaves out the seconds the picker displays.
                        String time=dateFormat.format(date);
                        tv2_time.setText(time);
                    }
                })
                        .setTitleText("选择日期")
                        .setType(new boolean[]{true,true,true,true,true,true})// 默认全部显示
                        .isCenterLabel(false) //是否只显示中间选中项的label文字
                        .setLabel("年","月","日","时","分","秒")
                        .build();
                pvTime.show();
                break;
            case R.id.tv_tijiao:
                // The birth time is validated first. If it is blank, the outer else shows a toast,
                // and neither radio group is checked.
                if(tv2_time.getText().toString().trim()!=null&&!tv2_time.getText().toString().trim().equals("")) {
                    // Selecting either calendar button passes, and the choice is not sent on.
                    if(rg1.getCheckedRadioButtonId()==R.id.rb_xili||rg1.getCheckedRadioButtonId()==R.id.rb_nl) {
                        boolean sex ;
                        // rb_man gives true and rb_women false; with no choice the method returns
                        // after a toast.
                        if(rg2.getCheckedRadioButtonId()==R.id.rb_man) {
                            sex=true;
                        }else if(rg2.getCheckedRadioButtonId()==R.id.rb_women) {
                            sex =false;
                        }else {
                            Toast.makeText(this, "请选择性别", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        //成功。。。
                        JSONObject jsonObject = new JSONObject();
                        try {
                            // The text is sent untrimmed, as the picker callback set it.
                            jsonObject.put("Birthday",tv2_time.getText().toString());
                            jsonObject.put("Sex", sex);
                        } catch (JSONException e) {
                            // The error is only printed, and the intent is still started.
                            e.printStackTrace();
                        }
                        Intent intent = new Intent(this, ChenguDetailActivity.class);
                        // ChenguDetailActivity reads this back under the same "json" key.
                        intent.putExtra("json",jsonObject.toString());
                        startActivity(intent);
                    }else {
                        Toast.makeText(this, "请选择日历类型", Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(this, "出生时间不能为空", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
