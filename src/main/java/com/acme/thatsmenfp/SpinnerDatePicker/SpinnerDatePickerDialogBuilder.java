/*
 * A fluent builder: each setter stores one setting and returns this, so calls can be chained in
 * any order. build hands the stored values to the DatePickerDialog constructor, and unset fields
 * pass on as null, or as 0 for spinnerTheme.
 */
package com.acme.thatsmenfp.SpinnerDatePicker;

import android.content.Context;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Collects the settings of a DatePickerDialog. Months are zero-based. Without defaultDate the
 * dialog opens on today; without minDate/maxDate the range is open.
 */
public class SpinnerDatePickerDialogBuilder {

    private Context context;
    private DatePickerDialog.OnDateSetListener callBack;
    private int spinnerTheme;
    /**
     * Captures the current time in the default time zone when the builder is created, not when
     * build runs.
     */
    private Calendar defaultDate = new GregorianCalendar();
    private Calendar minDate;
    private Calendar maxDate;

    public SpinnerDatePickerDialogBuilder context(Context context) {
        this.context = context;
        return this;
    }

    public SpinnerDatePickerDialogBuilder callback(DatePickerDialog.OnDateSetListener callBack) {
        this.callBack = callBack;
        return this;
    }

    public SpinnerDatePickerDialogBuilder spinnerTheme(int spinnerTheme) {
        this.spinnerTheme = spinnerTheme;
        return this;
    }

    /**
     * GregorianCalendar is lenient by default, so out-of-range parts roll over: month 12 of one
     * year becomes month 0 of the next.
     */
    public SpinnerDatePickerDialogBuilder defaultDate(int year, int monthIndexedFromZero, int day) {
        defaultDate = new GregorianCalendar(year, monthIndexedFromZero, day);
        return this;
    }

    /**
     * The bound is midnight at the start of the given day, local time, and reaches the picker as
     * epoch milliseconds.
     */
    public SpinnerDatePickerDialogBuilder minDate(int year, int monthIndexedFromZero, int day) {
        minDate = new GregorianCalendar(year, monthIndexedFromZero, day);
        return this;
    }

    public SpinnerDatePickerDialogBuilder maxDate(int year, int monthIndexedFromZero, int day) {
        maxDate = new GregorianCalendar(year, monthIndexedFromZero, day);
        return this;
    }

    /**
     * Each call makes a new dialog from the same stored Calendars, which the dialog reads only
     * while it is being built.
     */
    public DatePickerDialog build() {
        return new DatePickerDialog(context, spinnerTheme, callBack, defaultDate, minDate, maxDate);
    }
}
