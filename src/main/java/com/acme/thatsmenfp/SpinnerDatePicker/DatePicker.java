package com.acme.thatsmenfp.SpinnerDatePicker;

import android.content.Context;
import android.os.Build;
import android.widget.FrameLayout;

/**
 * A date picker in spinner form: the platform DatePicker styled by spinnerTheme (a DatePicker
 * style such as R.style.DatePickerSpinner) inside a FrameLayout. Months are zero-based. Dates
 * outside the min/max range cannot be picked.
 */
public class DatePicker extends FrameLayout {

    private android.widget.DatePicker picker;

    public DatePicker(Context context, int spinnerTheme) {
        super(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            picker = new android.widget.DatePicker(context, null, 0, spinnerTheme);
        } else {
            picker = new android.widget.DatePicker(context);
        }
        picker.setCalendarViewShown(false);
        addView(picker);
    }

    /**
     * Sets the shown date and reports later changes to listener (may be null).
     */
    public void init(int year, int monthOfYear, int dayOfMonth, final OnDateChangedListener listener) {
        picker.init(year, monthOfYear, dayOfMonth, listener == null ? null : new android.widget.DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(android.widget.DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                listener.onDateChanged(DatePicker.this, year, monthOfYear, dayOfMonth);
            }
        });
    }

    public void setMinDate(long minDate) {
        picker.setMinDate(minDate);
    }

    public void setMaxDate(long maxDate) {
        picker.setMaxDate(maxDate);
    }

    public int getYear() {
        return picker.getYear();
    }

    public int getMonth() {
        return picker.getMonth();
    }

    public int getDayOfMonth() {
        return picker.getDayOfMonth();
    }
}
