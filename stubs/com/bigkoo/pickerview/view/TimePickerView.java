/*
 * Stand-in for PickerView's time picker (com.bigkoo.pickerview), which no registry serves: over
 * the platform's date picker dialog, then its time picker dialog when a time of day is asked for;
 * the chosen moment goes to the listener.
 */
package com.bigkoo.pickerview.view;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {
    private final Context context;
    private final OnTimeSelectListener listener;
    private final boolean withTime;

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean withTime) {
        this.context = context;
        this.listener = listener;
        this.withTime = withTime;
    }

    public void show() {
        Calendar now = Calendar.getInstance();
        new DatePickerDialog(context, (picker, year, month, day) -> {
            Calendar chosen = Calendar.getInstance();
            chosen.set(year, month, day, 0, 0, 0);
            if (!withTime) {
                listener.onTimeSelect(chosen.getTime(), null);
                return;
            }
            new TimePickerDialog(context, (timePicker, hour, minute) -> {
                chosen.set(Calendar.HOUR_OF_DAY, hour);
                chosen.set(Calendar.MINUTE, minute);
                listener.onTimeSelect(chosen.getTime(), null);
            }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true).show();
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show();
    }
}
