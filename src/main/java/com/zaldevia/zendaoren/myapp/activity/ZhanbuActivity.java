/*
 * Gathers a surname, a given name, a birth date and time, a calendar type, a sex and a question to
 * be divined, validates them one by one and opens ZhanbuDetailActivity with them as a JSON string.
 * The two name fields accept only characters that isChinese allows, through the shared static
 * filter, and at most two characters each. Time picking and submission go through onClick, which
 * tells the views apart by id.
 */
package com.zaldevia.zendaoren.myapp.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.icu.text.SimpleDateFormat;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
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

public class ZhanbuActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * et_xing1 and et_ming1 hold the surname and given name, and et_yuce holds the question; their
     * raw text goes into the JSON.
     */
    EditText  et_xing1, et_ming1,et_yuce;
    TextView tv1_time;
    RadioGroup rg1,rg2;
    RadioButton rb_xili,rb_nl,rb_man,rb_women;
    TextView tv_tijiao;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        setContentView(R.layout.activity_zhanbu);
        initView();
        initData();
    }

    private void initView() {
        et_xing1 = findViewById(R.id.et_xing1);
        et_ming1 = findViewById(R.id.et_ming1);
        tv1_time = findViewById(R.id.tv1_time);
        rg1 = findViewById(R.id.rg1);
        rg2 = findViewById(R.id.rg2);
        rb_xili = findViewById(R.id.rb_xili);
        rb_nl = findViewById(R.id.rb_nl);
        rb_man = findViewById(R.id.rb_man);
        rb_women = findViewById(R.id.rb_women);
        et_yuce = findViewById(R.id.et_yuce);
        tv_tijiao = findViewById(R.id.tv_tijiao);
        tv1_time.setOnClickListener(this);
        tv_tijiao.setOnClickListener(this);
        // Filters run in array order: the character filter first, then LengthFilter caps the field
        // at two chars, so a third char is rejected even if it is Chinese.
        et_xing1.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(2)});
        et_ming1.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(2)});
    }
    /**
     * 非中文返回空
     */
    static InputFilter filter = new InputFilter() {
        // Called for each edit, with source[start, end) as the text about to be inserted.
        // Returning "" drops the whole insertion if any one char fails, so pasting "张a" inserts
        // nothing rather than "张". Returning null accepts the text unchanged. A deletion has an
        // empty range, so the loop does not run and the deletion always goes through. The filter
        // holds no state, so one instance serves both fields.
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            for (int i = start; i < end; i++) {
                if (!isChinese(source.charAt(i))) {
                    return "";
                }
            }
            return null;
        }
    };



    private void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv1_time:
                // The same picker as on the other forms, with six wheels from year to second. The
                // chosen time is shown only to the minute, for example "1990-05-03 08:30", and the
                // android.icu SimpleDateFormat needs API 24.
                TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @TargetApi(Build.VERSION_CODES.N)
                    @Override
                    public void onTimeSelect(Date date, View v) {

                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        String dateText = dateFormat.format(date);
                        tv1_time.setText(dateText);
                    }
                }).setTitleText("选择日期").setType(new boolean[]{true, true, true, true, true, true})
                        .isCenterLabel(false)
                        .setLabel("年","月","日","时","分","秒")
                        .build();

                pvTime.show();
                break;
            case R.id.tv_tijiao:
                // The nested checks run in this order: surname, given name, birth time, calendar
                // type, sex, question. The first one that fails shows its toast and ends the tap,
                // and each one tests only that the trimmed text is non-empty.
                if (et_xing1.getText().toString().trim()!=null&&!et_xing1.getText().toString().trim
                        ().equals("")){
                    if (et_ming1.getText().toString().trim()!=null&&!et_ming1.getText().toString()
                            .trim().equals("")){
                        if (tv1_time.getText().toString().trim()!=null&&!tv1_time.getText().toString()
                                .trim().equals("")){
                            // Only that a calendar type is picked is checked; the choice itself is
                            // not added to the JSON.
                            if (rg1.getCheckedRadioButtonId()==R.id.rb_xili||rg1.getCheckedRadioButtonId()==R.id
                                    .rb_nl){
                                boolean sex = true;
                                if (rg2.getCheckedRadioButtonId()==R.id.rb_man){
                                    sex=true;
                                }else if (rg2.getCheckedRadioButtonId()==R.id.rb_women){
                                    sex=false;
                                }else {
                                    Toast.makeText(this,"请选择性别",Toast.LENGTH_SHORT).show();
                                    // With no sex chosen, this break exits the switch and skips
                                    // the question check too.
                                    break;
                                }
                                if (et_yuce.getText().toString().trim()!=null&&!et_yuce.getText().toString()
                                        .trim().equals("")){
                                    // Birthday, FamilyName, FirstName, Sex (true for male) and
                                    // TestThing form the body that ZhanbuDetailActivity posts,
                                    // passed under the "json" extra. If a put throws, the trace is
                                    // printed and the screen still opens.
                                    JSONObject jsonObject = new JSONObject();
                                    try {
                                        jsonObject.put("Birthday",tv1_time.getText().toString());
                                        jsonObject.put("FamilyName",et_xing1.getText().toString());
                                        jsonObject.put("FirstName",et_ming1.getText().toString());
                                        jsonObject.put("Sex",sex);
                                        jsonObject.put("TestThing",et_yuce.getText().toString());
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    Intent intent = new Intent(this,ZhanbuDetailActivity.class);
                                    intent.putExtra("json",jsonObject.toString());
                                    startActivity(intent);
                                }else{
                                    Toast.makeText(this,"请填写预测事项",Toast.LENGTH_SHORT).show();
                                }
                            }else{
                                Toast.makeText(this,"请选择日历类型",Toast.LENGTH_SHORT).show();
                            }
                        }else{
                            Toast.makeText(this,"出生时间不能为空",Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        Toast.makeText(this,"名不能为空",Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(this,"姓不能为空",Toast.LENGTH_SHORT).show();
                }
                break;

        }
    }
    /**
     * Tests the Unicode block of one UTF-16 char. Besides CJK ideographs and Extension A, it
     * admits the general punctuation, CJK punctuation, and Halfwidth and Fullwidth Forms blocks,
     * so "，" or a fullwidth "Ａ" passes while an ASCII "a" fails. Chars outside the Basic
     * Multilingual Plane arrive as surrogates, which belong to none of these blocks, so such
     * ideographs are rejected.
     */
    public static boolean isChinese(char c) {
        Character.UnicodeBlock ub = Character.UnicodeBlock.of(c);
        return ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || ub == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || ub == Character.UnicodeBlock.GENERAL_PUNCTUATION
                || ub == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || ub == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS;
    }
}
