/*
 * Activity screen for editing one saved plan. It loads the record named by the "event_id" extra,
 * fills the title and date fields, and on done writes the new title and date back through
 * DataSourceLogAnswerAction.updatePlan. After saving, it moves to ActionsStackedBarActivity when
 * the launching intent carried an "action" extra, otherwise to PlanitActivity, and then finishes
 * itself. The date field uses the same two pickers as the add screen: a spinner dialog built by
 * showDate, whose result arrives in onDateSet, and a layout-based dialog in showDateDialog. Both
 * write yyyy-MM-dd text into eddate, which is the value saved.
 */
package com.acme.thatsmenfp.DashBoard.PlanIt;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.acme.thatsmenfp.Bean.AnswerAction;
import com.acme.thatsmenfp.DataSouceLog.DataSourceLogAnswerAction;
import com.acme.thatsmenfp.Helper.DateTimeHelper;
import com.acme.thatsmenfp.Helper.DateTimeUtils;
import com.acme.thatsmenfp.MyActions.ActionsStackedBarActivity;
import com.acme.thatsmenfp.R;
import com.acme.thatsmenfp.SpinnerDatePicker.DatePickerDialog;
import com.acme.thatsmenfp.SpinnerDatePicker.SpinnerDatePickerDialogBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class Edit_Plan extends Activity implements DatePickerDialog.OnDateSetListener {

    /**
     * Row ID of the plan being edited, read from the "event_id" extra. It stays null when the
     * screen opens without extras and is passed unchanged to updatePlan.
     */
    String eventID;

    ImageView imv_cancel;
    ImageView imv_done;

    /**
     * eddate is bound to the view with id date and is the date field that is read, filled and
     * saved.
     */
    AppCompatEditText eddate, title, description, date;
    LinearLayout lay_ok, lay_cancel;
    AppCompatTextView date_ok, date_cancel;
    DatePicker datePicker1;
    CardView cvDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit__plan);

        imv_done = (ImageView) findViewById(R.id.imv_done);

        eddate = (AppCompatEditText) findViewById(R.id.date);

        title = (AppCompatEditText) findViewById(R.id.title);

        description = (AppCompatEditText) findViewById(R.id.description);

        imv_cancel = (ImageView) findViewById(R.id.imv_cancel);

        Bundle extras = getIntent().getExtras();
        String currentdate = DateTimeHelper.getCurrentDate();

        // The current date is a fallback, which a loaded record replaces below.
        eddate.setText(currentdate);

        // Without extras the form stays blank apart from the current date.
        if (extras != null) {
            eventID = extras.getString("event_id");
            System.out.println("evid==" + eventID);
            DataSourceLogAnswerAction dataSourceAnswerAction = DataSourceLogAnswerAction.getInstance(this);
            ArrayList<AnswerAction> eventlist = dataSourceAnswerAction.getRecordsByID(eventID);
            // Each returned record overwrites the title and the date, so with several matches the
            // last one is shown, and with none the fields keep their defaults. The description
            // field is not filled from the record.
            for (int i = 0; i < eventlist.size(); i++) {
                title.setText(eventlist.get(i).getActions());
                eddate.setText(eventlist.get(i).getDate());
                System.out.println("date123==" + eventlist.get(i).getDate());
                // A failure in this block is only printed and does not stop the loop. The fields
                // set just above keep their values.
                try {
                    Date mdate = new SimpleDateFormat("yyyy-MM-dd").parse(eventlist.get(i).getDate().toString());
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(mdate);
                    int year = cal.get(Calendar.YEAR);
                    int month = cal.get(Calendar.MONTH);
                    int day = cal.get(Calendar.DATE);
                    datePicker1.updateDate(year, month, day);
                } catch (Exception e) {
                    System.out.println("date123 errror==" + e.getMessage());
                }
            }
            dataSourceAnswerAction.open();
            dataSourceAnswerAction.close();
        }

        imv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        imv_done.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View v) {
                // As on the add screen, only the title and date are saved. An empty title shows
                // the empty_plan error instead of writing.
                String stitle = title.getText().toString();
                description.getText().toString();
                String sdate = eddate.getText().toString();
                if (stitle != null && stitle.length() != 0) {
                    DataSourceLogAnswerAction dataSourceAnswerAction = DataSourceLogAnswerAction.getInstance(Edit_Plan.this);
                    dataSourceAnswerAction.open();
                    // The data source is opened just for this update and closed before navigating
                    // away.
                    dataSourceAnswerAction.updatePlan(eventID, stitle, sdate);
                    dataSourceAnswerAction.close();
                    // hasExtra only tests that the key exists, whatever its value. Both targets
                    // receive action "1", and this screen is finished so back does not return to
                    // the edited form.
                    if (getIntent().hasExtra("action")) {
                        Intent intent = new Intent(Edit_Plan.this, ActionsStackedBarActivity.class);
                        intent.putExtra("action", "1");
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent(Edit_Plan.this, PlanitActivity.class);
                        intent.putExtra("action", "1");
                        startActivity(intent);
                        finish();
                    }

                } else {
                    title.setError(getResources().getString(R.string.empty_plan));
                }

            }
        });

        eddate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The non-blank branch does not fall back to today: text that does not parse is
                // swallowed and no dialog opens. An empty field starts the picker on the current
                // date instead.
                if (eddate.getText().toString() != null && eddate.getText().toString().trim().length() > 0) {

                    try {
                        Date mdate = new SimpleDateFormat(
                                "yyyy-MM-dd").parse(eddate.getText().toString().trim());

                        Calendar cal = Calendar.getInstance();
                        cal.setTime(mdate);
                        String month = String.valueOf(cal.get(Calendar.MONTH));
                        // The zero-based Calendar.MONTH is passed through unchanged as
                        // monthOfYear.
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
                        showDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE), R.style.DatePickerSpinner);
                    } catch (Exception e) {
                    }


                }
            }
        });

    }

    /**
     * Spinner date dialog with the given date preselected, theme s, and today's date from
     * DateTimeUtils as minDate. The chosen date returns through onDateSet. On a parse or build
     * error it prints the message and shows nothing.
     */
    void showDate(int year, int monthOfYear, int dayOfMonth, int s) {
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
                    .context(Edit_Plan.this)
                    .callback(Edit_Plan.this)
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
     * Title-less, non-cancelable dialog from dilaog_date_picker. Its views are looked up here and
     * stored in the fields. datePicker1 starts at eddate's date when that text parses, and it
     * cannot go earlier than the current moment.
     */
    public void showDateDialog() {
        final Dialog dialog = new Dialog(Edit_Plan.this);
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
        // The argument is epoch millis, so the current day is the earliest selectable one.
        datePicker1.setMinDate(System.currentTimeMillis());
        try {
            Date mdate = new SimpleDateFormat("yyyy-MM-dd").parse(eddate.getText().toString());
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
                // The month is zero-based, hence the +1. Day and month are padded to two digits so
                // eddate keeps yyyy-MM-dd form: month index 2, day 3 gives "-03-03".
                String sday = String.valueOf(datePicker1.getDayOfMonth());
                if (sday.length() == 1) {
                    sday = "0" + sday;
                }
                String smon = String.valueOf(datePicker1.getMonth() + 1);
                if (smon.length() == 1) {
                    smon = "0" + smon;
                }
                eddate.setText(String.valueOf(datePicker1.getYear()) + "-" + smon + "-" + sday);
                dialog.dismiss();
            }
        });
        // Dismisses the dialog without touching eddate.
        lay_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    @Override
    public void onDateSet(com.acme.thatsmenfp.SpinnerDatePicker.DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // GregorianCalendar uses the zero-based month as given. The US locale keeps digits ASCII,
        // so the saved text matches the parse pattern used when the record is reloaded. Month
        // index 11, day 9 gives "-12-09".
        Calendar calendar = new GregorianCalendar(year, monthOfYear, dayOfMonth);
        SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        eddate.setText(dateFormatter.format(calendar.getTime()));
    }
}
