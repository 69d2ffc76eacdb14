/*
 * Wraps the spinner DatePicker in an AlertDialog. The constructor applies the optional date
 * bounds, then sets the starting date, installs the picker as the dialog's view and wires the two
 * buttons. On OK, onClick reads year, zero-based month and day from the picker and hands them to
 * the callback. The picker itself keeps no listener, so the date is read only at that moment.
 */
package com.acme.thatsmenfp.SpinnerDatePicker;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import java.util.Calendar;

/**
 * An alert dialog holding a spinner DatePicker. OK hands the picked date to the callback; Cancel
 * just closes. Built by SpinnerDatePickerDialogBuilder.
 */
public class DatePickerDialog extends AlertDialog implements DialogInterface.OnClickListener {

    public interface OnDateSetListener {
        void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth);
    }

    private final DatePicker mDatePicker;
    private final OnDateSetListener mCallBack;

    /**
     * Package-private, so callers go through the builder. defaultDate is dereferenced and must be
     * non-null; minDate and maxDate may be null, which leaves that side of the range open.
     */
    DatePickerDialog(Context context, int spinnerTheme, OnDateSetListener callBack,
                     Calendar defaultDate, Calendar minDate, Calendar maxDate) {
        super(context);
        mCallBack = callBack;
        mDatePicker = new DatePicker(context, spinnerTheme);
        if (minDate != null) {
            mDatePicker.setMinDate(minDate.getTimeInMillis());
        }
        if (maxDate != null) {
            mDatePicker.setMaxDate(maxDate.getTimeInMillis());
        }
        // Calendar.MONTH is zero-based like the picker, so the value passes through unchanged. The
        // null listener means the dialog is not told of spinner changes.
        mDatePicker.init(defaultDate.get(Calendar.YEAR), defaultDate.get(Calendar.MONTH),
                defaultDate.get(Calendar.DAY_OF_MONTH), null);
        setView(mDatePicker);
        setButton(BUTTON_POSITIVE, context.getText(android.R.string.ok), this);
        // The cast selects the OnClickListener overload of setButton, since a bare null would also
        // match the Message overload.
        setButton(BUTTON_NEGATIVE, context.getText(android.R.string.cancel), (OnClickListener) null);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // With a null callback, OK only closes the dialog.
        if (which == BUTTON_POSITIVE && mCallBack != null) {
            // Takes in a value still being typed into a spinner before reading the date.
            mDatePicker.clearFocus();
            mCallBack.onDateSet(mDatePicker, mDatePicker.getYear(), mDatePicker.getMonth(),
                    mDatePicker.getDayOfMonth());
        }
    }
}
