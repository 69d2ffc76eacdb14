/*
 * Callback that receives the year, month and day when a DatePicker's date changes.
 */
package com.acme.thatsmenfp.SpinnerDatePicker;

public interface OnDateChangedListener {
    void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth);
}
