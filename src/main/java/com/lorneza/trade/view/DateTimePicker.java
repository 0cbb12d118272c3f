package com.lorneza.trade.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.DatePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * A date picker dialog on dates written yyyy-MM-dd.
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

    public interface OnDateSetListener {
        void OnDateSet(String date);
    }
}
