// Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry here serves: only the members this
// app calls, written from its callers.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/** A dialog with a column of numbers for each shown field; its confirm button hands on the chosen date. */
public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int[] MIN = {1900, 1, 1, 0, 0, 0};
    private static final int[] MAX = {2100, 12, 31, 23, 59, 59};

    private final Context context;
    private final OnTimeSelectListener listener;
    private final String title;
    private final boolean[] type;
    private final boolean centerLabel;
    private final String[] labels;

    public TimePickerView(Context context, OnTimeSelectListener listener, String title, boolean[] type,
                          boolean centerLabel, String[] labels) {
        this.context = context;
        this.listener = listener;
        this.title = title;
        this.type = type;
        this.centerLabel = centerLabel;
        this.labels = labels;
    }

    public void show() {
        final Calendar calendar = Calendar.getInstance();
        final LinearLayout columns = new LinearLayout(context);
        columns.setGravity(Gravity.CENTER);
        final NumberPicker[] pickers = new NumberPicker[FIELDS.length];
        for (int i = 0; i < FIELDS.length; i++) {
            if (!type[i]) {
                continue;
            }
            NumberPicker picker = new NumberPicker(context);
            picker.setMinValue(MIN[i]);
            picker.setMaxValue(MAX[i]);
            picker.setValue(calendar.get(FIELDS[i]) + (FIELDS[i] == Calendar.MONTH ? 1 : 0));
            if (!centerLabel) {
                String[] values = new String[MAX[i] - MIN[i] + 1];
                for (int v = 0; v < values.length; v++) {
                    values[v] = (MIN[i] + v) + labels[i];
                }
                picker.setDisplayedValues(values);
            }
            columns.addView(picker);
            if (centerLabel) {
                TextView label = new TextView(context);
                label.setText(labels[i]);
                columns.addView(label);
            }
            pickers[i] = picker;
        }
        // In this stub the picker is a platform AlertDialog of NumberPicker columns, unlike the
        // library, which draws its own wheel views in its own layout; the tests find and set these
        // NumberPickers directly.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(columns)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        calendar.set(Calendar.MILLISECOND, 0);
                        for (int i = 0; i < FIELDS.length; i++) {
                            int value = pickers[i] == null ? MIN[i] : pickers[i].getValue();
                            if (FIELDS[i] == Calendar.MONTH) {
                                calendar.set(Calendar.DAY_OF_MONTH, 1);
                                value--;
                            } else if (FIELDS[i] == Calendar.DAY_OF_MONTH) {
                                value = Math.min(value, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
                            }
                            calendar.set(FIELDS[i], value);
                        }
                        listener.onTimeSelect(calendar.getTime(), columns);
                    }
                })
                .show();
    }
}
