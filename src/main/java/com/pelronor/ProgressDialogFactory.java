package com.pelronor;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;

import com.pelronor.hybird.md.engine.entity.UIDatePickerParam;

import java.util.Calendar;

public class ProgressDialogFactory {

    public interface ConfirmCallback {
        void onButtonClick(int index);
    }

    public interface DateTimeSelectListener {
        void onDateTimeSelected(int year, int month, int day, int hour, int minute);
    }

    public static ProgressDialog create(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /** type "date", "time" or "date_time" (date, then time); date "yyyy-MM-dd HH:mm" as the start. */
    public static void showDateTimePicker(UIDatePickerParam param, final Context context,
                                          DatePickerDialog.OnDateSetListener dateListener,
                                          TimePickerDialog.OnTimeSetListener timeListener,
                                          final DateTimeSelectListener dateTimeListener) {
        final Calendar c = Calendar.getInstance();
        if (param != null && param.date != null) {
            try {
                String pattern = param.date.length() > 10 ? "yyyy-MM-dd HH:mm" : (param.date.contains("-") ? "yyyy-MM-dd" : "HH:mm");
                c.setTime(new java.text.SimpleDateFormat(pattern, java.util.Locale.US).parse(param.date));
            } catch (java.text.ParseException ignored) {
            }
        }
        String type = param == null || param.type == null ? "date" : param.type;
        if ("time".equals(type)) {
            new TimePickerDialog(context, timeListener, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true).show();
        } else if ("date_time".equals(type)) {
            new DatePickerDialog(context, (v, y, m, d) -> new TimePickerDialog(context,
                    (tv, h, min) -> dateTimeListener.onDateTimeSelected(y, m, d, h, min),
                    c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true).show(),
                    c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
        } else {
            new DatePickerDialog(context, dateListener, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
        }
    }
}
