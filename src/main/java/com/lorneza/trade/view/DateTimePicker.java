package com.lorneza.trade.view;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.DatePicker;
import android.widget.TimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date and time picker dialogs on dates written yyyy-MM-dd and times written HH:mm.
 */
public class DateTimePicker {
    private static final String FORMAT = "yyyy-MM-dd";

    /**
     * Shows a date picker at date (today when empty or unreadable); the picked date goes to the
     * listener as yyyy-MM-dd. With maxToday no later date than today can be picked.
     */
    public static void setDate(Context context, boolean maxToday, String date, final OnDateSetListener listener) {
        final SimpleDateFormat format = new SimpleDateFormat(FORMAT, Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        if (!TextUtils.isEmpty(date)) {
            try {
                calendar.setTime(format.parse(date));
            } catch (ParseException e) {
                calendar = Calendar.getInstance();
            }
        }
        DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar picked = Calendar.getInstance();
                picked.set(year, month, dayOfMonth);
                if (listener != null) {
                    listener.OnDateSet(format.format(picked.getTime()));
                }
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        if (maxToday) {
            dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        }
        dialog.show();
    }

    /**
     * Shows a time picker at time (HH:mm; now when empty or unreadable); the picked time goes to
     * the listener as HH:mm.
     */
    public static void setTime(Context context, String time, final OnTimeSetListener listener) {
        Calendar calendar = Calendar.getInstance();
        if (!TextUtils.isEmpty(time)) {
            try {
                calendar.setTime(new SimpleDateFormat("HH:mm", Locale.getDefault()).parse(time));
            } catch (ParseException e) {
                calendar = Calendar.getInstance();
            }
        }
        new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                if (listener != null) {
                    listener.OnTimeSet(String.format(Locale.US, "%02d:%02d", hourOfDay, minute));
                }
            }
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
    }

    public interface OnTimeSetListener {
        void OnTimeSet(String time);
    }

    public interface OnDateSetListener {
        void OnDateSet(String date);
    }
}
