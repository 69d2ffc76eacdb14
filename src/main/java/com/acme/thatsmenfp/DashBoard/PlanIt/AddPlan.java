/*
 * Activity screen for creating a plan entry. The user types a title, picks a start date and
 * optionally a start time, and the done icon saves the title and start date through
 * DataSourceLogAnswerAction, then opens PlanitActivity. Both date fields start at DateTimeHelper's
 * current date. Tapping the start date field parses its yyyy-MM-dd text and passes the parts to
 * showDate, which opens a spinner dialog with today as its minimum date. The chosen date comes
 * back through onDateSet and is written into that field. showDateDialog is a second, layout-based
 * picker that writes into the same field.
 */
package com.acme.thatsmenfp.DashBoard.PlanIt;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.acme.thatsmenfp.DataSouceLog.DataSourceLogAnswerAction;
import com.acme.thatsmenfp.Helper.DateTimeHelper;
import com.acme.thatsmenfp.Helper.DateTimeUtils;
import com.acme.thatsmenfp.R;
import com.acme.thatsmenfp.SpinnerDatePicker.DatePickerDialog;
import com.acme.thatsmenfp.SpinnerDatePicker.SpinnerDatePickerDialogBuilder;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Registered as the spinner dialog's callback in showDate, so onDateSet is where a spinner pick
 * lands.
 */
public class AddPlan extends AppCompatActivity  implements DatePickerDialog.OnDateSetListener {

    ImageView imv_cancel;
    ImageView imv_add;

    /**
     * fromdate holds the start date as yyyy-MM-dd text. Its content is what gets saved and what
     * seeds each picker.
     */
    AppCompatEditText fromdate, fromtime, todate, totime, title, description;
    LinearLayout lay_ok, lay_cancel;
    /**
     * These, together with datePicker1 and cvDate, are looked up in showDateDialog from its dialog
     * layout and stay null until it runs.
     */
    AppCompatTextView date_ok, date_cancel;
    DatePicker datePicker1;
    CardView cvDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_plan);

        imv_add = (ImageView) findViewById(R.id.imv_done);

        fromdate = (AppCompatEditText) findViewById(R.id.fromdate);

        fromtime = (AppCompatEditText) findViewById(R.id.fromtime);

        todate = (AppCompatEditText) findViewById(R.id.todate);

        totime = (AppCompatEditText) findViewById(R.id.totime);

        title = (AppCompatEditText) findViewById(R.id.title);
        description = (AppCompatEditText) findViewById(R.id.description);

        imv_cancel = (ImageView) findViewById(R.id.imv_cancel);

        // The same string seeds both date fields, so a plan saved without touching the pickers
        // carries the current date.
        String currentdate = DateTimeHelper.getCurrentDate();

        fromdate.setText(currentdate);
        todate.setText(currentdate);

        todate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        fromtime.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                // The time picker opens at the current time of day in 24-hour mode.
                Calendar mcurrentTime = Calendar.getInstance();
                int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                int minute = mcurrentTime.get(Calendar.MINUTE);
                TimePickerDialog mTimePicker;
                mTimePicker = new TimePickerDialog(AddPlan.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        // The text is not zero-padded: picking hour 9, minute 5 gives "9:5". The
                        // save handler does not read this field.
                        fromtime.setText(selectedHour + ":" + selectedMinute);

                    }
                }, hour, minute, true);//Yes 24 hour time
                mTimePicker.setTitle("Select Time");
                mTimePicker.show();
            }
        });

        imv_add.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View v) {
                // Only the title and the start date are saved. An empty title (length 0) stops the
                // save and shows an error on the field instead.
                String stitle = title.getText().toString();
                description.getText().toString();
                String sdate = fromdate.getText().toString();
                if (stitle != null && stitle.length() != 0) {
                    DataSourceLogAnswerAction dataSourceAnswerAction = DataSourceLogAnswerAction.getInstance(AddPlan.this);
                    // The data source is opened just around this single insert and closed before
                    // leaving the screen.
                    dataSourceAnswerAction.open();
                    dataSourceAnswerAction.insert("0", stitle, sdate, "0", "0");
                    dataSourceAnswerAction.close();
                    // PlanitActivity is started and this activity finished, so pressing back from
                    // the list does not return to the form.
                    Intent intent=new Intent(AddPlan.this, PlanitActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    title.setError(getResources().getString(R.string.title));
                }

            }
        });

        imv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel drops any input, and nothing is written.
                finish();
            }
        });

        fromdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-blank field seeds the picker with its own date. If that text does not
                // parse as yyyy-MM-dd, the exception is swallowed and no dialog opens. Only a
                // blank field falls back to today's date.
                if (fromdate.getText().toString() != null && fromdate.getText().toString().trim().length() > 0) {
                    try {
                        Date mdate = new SimpleDateFormat(
                                "yyyy-MM-dd").parse(fromdate.getText().toString().trim());

                        Calendar cal = Calendar.getInstance();
                        cal.setTime(mdate);
                        String month = String.valueOf(cal.get(Calendar.MONTH));
                        // Calendar.MONTH is zero-based, so a month part of 03 is passed as 2,
                        // matching the zero-based month that onDateSet later receives.
                        showDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE), R.style.DatePickerSpinner);
                    } catch (Exception e) {
                    }

                } else {
                    try {
                        Date mdate = new SimpleDateFormat(
                                "yyyy-MM-dd").parse(DateTimeUtils.getCurrentDate());

                        Calendar cal = Calendar.getInstance();
                        cal.setTime(mdate);
                        String month = String.valueOf(cal.get(Calendar.MONTH));
                        showDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE),R.style.DatePickerSpinner);
                    } catch (Exception e) {
                    }

                }
            }
        });

    }

    /**
     * Builds and shows the spinner date dialog with (year, monthOfYear, dayOfMonth) preselected
     * and s as its spinner theme. Today's date from DateTimeUtils, parsed with the same pattern,
     * is passed as minDate. The selection returns through onDateSet. If parsing fails, the message
     * is printed and no dialog appears.
     */
    void showDate(int year, int monthOfYear, int dayOfMonth,int s)
    {
        try {
            Date mdate = new SimpleDateFormat(
                    "yyyy-MM-dd").parse(DateTimeUtils.getCurrentDate());
            Calendar cal = Calendar.getInstance();
            cal.setTime(mdate);
            int cuyear = cal.get(Calendar.YEAR);
            int cumonth = cal.get(Calendar.MONTH);
            int cudate = cal.get(Calendar.DATE);
            System.out.println("year==" + cuyear + "month===" + cumonth + "date==" + cudate);
            SpinnerDatePickerDialogBuilder builder = new SpinnerDatePickerDialogBuilder()
                    .context(AddPlan.this)
                    .callback(AddPlan.this)
                    .spinnerTheme(s)
                    .defaultDate(year, monthOfYear, dayOfMonth)
                    .minDate(cuyear, cumonth, cudate);

            DatePickerDialog dialog = builder.build();
            dialog.show();
        } catch (Exception e) {
            System.out.println("reg date error==" + e.getMessage());
        }
    }

    /**
     * Alternative picker built from the dilaog_date_picker layout as a title-less, non-cancelable
     * dialog. Its window is transparent, so the layout's own card forms the visible frame. It
     * starts at the date in fromdate, and OK writes the pick back there.
     */
    public void showDateDialog() {

        final Dialog dialog = new Dialog(AddPlan.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.dilaog_date_picker);
        datePicker1 = (DatePicker) dialog.findViewById(R.id.datePicker1);
        cvDate = (CardView) dialog.findViewById(R.id.cvDate);
        date_ok = (AppCompatTextView) dialog.findViewById(R.id.date_ok);
        date_cancel = (AppCompatTextView) dialog.findViewById(R.id.date_ok);
        lay_cancel = (LinearLayout) dialog.findViewById(R.id.lay_cancel);
        lay_ok = (LinearLayout) dialog.findViewById(R.id.lay_ok);
        // setMinDate takes epoch millis, so the earliest selectable day is the current one.
        datePicker1.setMinDate(System.currentTimeMillis());
        // If fromdate does not hold yyyy-MM-dd text, the picker keeps its default date.
        try {
            Date mdate = new SimpleDateFormat("yyyy-MM-dd").parse(fromdate.getText().toString());
            Calendar cal = Calendar.getInstance();
            cal.setTime(mdate);
            int year = cal.get(Calendar.YEAR);
            int month = cal.get(Calendar.MONTH);
            int date = cal.get(Calendar.DATE);
            datePicker1.updateDate(year, month, date);
        } catch (Exception e) {

        }

        lay_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                System.out.println("clicked ok====");
                // DatePicker months run from 0 to 11, hence the +1. Both parts are padded to two
                // digits: day 5 of month index 8 becomes "-09-05", matching the yyyy-MM-dd pattern
                // that is parsed elsewhere.
                String sday = String.valueOf(datePicker1.getDayOfMonth());
                if (sday.length() == 1) {
                    sday = "0" + sday;
                }
                String smon = String.valueOf(datePicker1.getMonth() + 1);
                if (smon.length() == 1) {
                    smon = "0" + smon;
                }
                fromdate.setText(String.valueOf(datePicker1.getYear()) + "-" + smon + "-" + sday);
                dialog.dismiss();
            }
        });
        // Closes the dialog without changing fromdate.
        lay_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onDateSet(com.acme.thatsmenfp.SpinnerDatePicker.DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // GregorianCalendar takes the zero-based month directly. Locale.US keeps the formatted
        // digits ASCII, so the text parses again with the same pattern. Month index 0, day 7 gives
        // "-01-07".
        Calendar calendar = new GregorianCalendar(year, monthOfYear, dayOfMonth);
        SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        fromdate.setText(dateFormatter.format(calendar.getTime()));
    }
}
