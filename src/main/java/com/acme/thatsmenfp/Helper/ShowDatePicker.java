/*
 * Opens Android date picker dialogs that put the picked date into an edit field as text built by
 * DateTimeHelper. show() does not block, so each method returns at once and its listener later
 * stores the picked year, 0-based month and day in static fields. The next dialog of the same
 * group then reopens on that date: the mYear11 group serves the four plain pickers, and the mYear1
 * group serves the current-date and birth-date pickers. The birth-date pickers start 18 years
 * before the current date, and two of them turn a pick into an age in whole years through
 * calAge_inYears, which is kept in ageInYear.
 */
package com.acme.thatsmenfp.Helper;

import android.app.DatePickerDialog;
import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.acme.thatsmenfp.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * The stored dates, ageInYear and sessionManager are static, so picks made from any screen share
 * them for the life of the process.
 */
public class ShowDatePicker {

    /**
     * Date held by the mYear1 group, either seeded on entry or picked. Month is 0-based as in
     * Calendar, and the three fields are always written together.
     */
    public static int mYear1;
    public static int mMonth1;
    public static int mDay1;
    /**
     * Last date picked in the four plain pickers. It stays zero until the first call seeds it with
     * today.
     */
    public static int mYear11;
    public static int mMonth11;
    public static int mDay11;
    /**
     * Age from the last pick in getPreviousDate1 or getPreviousDateForAccount. It is 0 until such
     * a pick has been made.
     */
    public static long ageInYear;
    Context context;
    /**
     * Replaced by a new SessionManager on each account birth-date pick.
     */
    public static SessionManager sessionManager;


    /**
     * Opens on the shared mYear11 date. On a pick, it stores the date there and sets the field to
     * the text from DateTimeHelper.formatDatePickerDate.
     */
    public static void showDatePicker(Context context, AppCompatEditText textview) {
        final Calendar c = Calendar.getInstance();
        // A zero stored year or day makes the dialog open on today; otherwise it reopens on the
        // last date picked in any picker of this group.
        if (mYear11 == 0 || mDay11 == 0) {
            mYear11 = c.get(Calendar.YEAR);
            mMonth11 = c.get(Calendar.MONTH);
            mDay11 = c.get(Calendar.DAY_OF_MONTH);
        }

        DatePickerDialog datePickerDialog = new DatePickerDialog(context, R.style.DialogTheme,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        c.set(year, monthOfYear, dayOfMonth);

                        // Storing the pick makes every picker of the mYear11 group, not only this
                        // one, reopen on this date next time.
                        mYear11 = year;
                        mMonth11 = monthOfYear;
                        mDay11 = dayOfMonth;

                        String date = dayOfMonth + "-"
                                + (monthOfYear + 1) + "-" + year;

                        // monthOfYear arrives 0-based from the picker and is handed to the helper
                        // unchanged.
                        String date_format = DateTimeHelper.formatDatePickerDate(year, monthOfYear, dayOfMonth);
                        textview.setText(date_format);
                    }
                }
                , mYear11, mMonth11, mDay11);
        // show() returns at once; the field changes only when the user confirms a date.
        datePickerDialog.show();
    }

    /**
     * Same flow as showDatePicker, with the field text taken from formatDatePickerDateYMD and the
     * same shared mYear11 date.
     */
    public static void showDatePickerYMD(Context context, AppCompatEditText textview) {
        final Calendar c = Calendar.getInstance();
        if (mYear11 == 0 || mDay11 == 0) {
            mYear11 = c.get(Calendar.YEAR);
            mMonth11 = c.get(Calendar.MONTH);
            mDay11 = c.get(Calendar.DAY_OF_MONTH);
        }

        DatePickerDialog datePickerDialog = new DatePickerDialog(context, R.style.DialogTheme,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        c.set(year, monthOfYear, dayOfMonth);

                        mYear11 = year;
                        mMonth11 = monthOfYear;
                        mDay11 = dayOfMonth;

                        String date = dayOfMonth + "-"
                                + (monthOfYear + 1) + "-" + year;

                        String date_format= DateTimeHelper.formatDatePickerDateYMD(year, monthOfYear, dayOfMonth);
                        textview.setText(date_format);
                    }
                }
                , mYear11, mMonth11, mDay11);
        datePickerDialog.show();
    }
    /**
     * Same flow again, with the field text taken from formatDatePickerDate_DMY.
     */
    public static void showDatePicker_DMY(Context context, AppCompatEditText textview) {
        final Calendar c = Calendar.getInstance();
        if (mYear11 == 0 || mDay11 == 0) {
            mYear11 = c.get(Calendar.YEAR);
            mMonth11 = c.get(Calendar.MONTH);
            mDay11 = c.get(Calendar.DAY_OF_MONTH);
        }

        DatePickerDialog datePickerDialog = new DatePickerDialog(context, R.style.DialogTheme,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        c.set(year, monthOfYear, dayOfMonth);

                        mYear11 = year;
                        mMonth11 = monthOfYear;
                        mDay11 = dayOfMonth;

                        String date = dayOfMonth + "-"
                                + (monthOfYear + 1) + "-" + year;

                        String date_format= DateTimeHelper.formatDatePickerDate_DMY(year, monthOfYear, dayOfMonth);
                        textview.setText(date_format);
                    }
                }
                , mYear11, mMonth11, mDay11);
        datePickerDialog.show();
    }
    /**
     * Overload for a plain EditText. A caller whose argument has the static type AppCompatEditText
     * binds to the more specific overload above instead.
     */
    public static void showDatePicker(Context context, EditText textview) {
        final Calendar c = Calendar.getInstance();
        if (mYear11 == 0 || mDay11 == 0) {
            mYear11 = c.get(Calendar.YEAR);
            mMonth11 = c.get(Calendar.MONTH);
            mDay11 = c.get(Calendar.DAY_OF_MONTH);
        }

        DatePickerDialog datePickerDialog = new DatePickerDialog(context, R.style.DialogTheme,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        c.set(year, monthOfYear, dayOfMonth);

                        mYear11 = year;
                        mMonth11 = monthOfYear;
                        mDay11 = dayOfMonth;

                        String date = dayOfMonth + "-"
                                + (monthOfYear + 1) + "-" + year;
                        String date_format = DateTimeHelper.formatDatePickerDate(year, monthOfYear, dayOfMonth);
                        textview.setText(date_format);
                    }
                }
                , mYear11, mMonth11, mDay11);
        datePickerDialog.show();
    }

    /**
     * Allows only today or later. It reads the field as day-month-year, or
     * DateTimeHelper.getCurrentDate with the same pattern when the field is blank.
     */
    public static void showDatePickerFromCurrentDate(final Context context, final EditText textview) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");

        final Calendar c = Calendar.getInstance();
        Date date1 = null;
        try {
            if (textview.getText().toString().trim().length() > 0) {
                System.out.println("date==" + textview.getText().toString());
                date1 = sdf.parse(textview.getText().toString());
            } else {
                date1 = sdf.parse(DateTimeHelper.getCurrentDate());
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        c.setTime(date1);

        // The parsed date is copied into the mYear1 group only when a stored part is zero.
        // Otherwise the dialog opens on the date left there by the last picker of that group,
        // which can be a birth-date picker.
        if (mYear1 == 0 || mMonth1 == 0 || mDay1 == 0) {
            mYear1 = c.get(Calendar.YEAR);
            mMonth1 = c.get(Calendar.MONTH);
            mDay1 = c.get(Calendar.DAY_OF_MONTH);
        }

        DatePickerDialog datePickerDialog = new DatePickerDialog(context, R.style.DialogTheme,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        c.set(year, monthOfYear, dayOfMonth);

                        // The birth-date pickers overwrite these on entry, so this pick only
                        // changes where the next call here reopens.
                        mYear1 = year;
                        mMonth1 = monthOfYear;
                        mDay1 = dayOfMonth;

                        String date = dayOfMonth + "-"
                                + (monthOfYear + 1) + "-" + year;

                        String date_format = DateTimeHelper.formatDatePickerDate(year, monthOfYear, dayOfMonth);
                        textview.setText(date_format);
                    }
                }
                , mYear1, mMonth1, mDay1);
        // setMinDate takes epoch milliseconds, so days before today cannot be chosen.
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis());
        datePickerDialog.show();
    }

    //18 year back date picker
    public static long getPreviousDate1(Context context, final AppCompatEditText textview) {

        // Starts from DateTimeHelper.getCurrentDate parsed as day-month-year, and it does not read
        // the field at all.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");

        // Date Calculations
        Date date = null;
        try {
            date = sdf.parse(DateTimeHelper.getCurrentDate());
        } catch (ParseException e) {
            e.printStackTrace();
        }


        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Calendar.add pins the day to the target month's length. Since 18 is not a multiple of 4,
        // a 29 February start becomes 28 February.
        cal.add(Calendar.YEAR, -18);
        Date oneYearBack = cal.getTime();
        // These replace any earlier pick before the dialog is built, so the dialog opens on the
        // shifted date.
        mYear1 = cal.get(Calendar.YEAR);
        mMonth1 = cal.get(Calendar.MONTH);
        mDay1 = cal.get(Calendar.DAY_OF_MONTH);

        DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
        String dateAsString = dateFormat.format(oneYearBack);

        System.out.println("get prev date" + dateAsString + " " + mDay1 + " " + mMonth1 + " " + mYear1);
        final Calendar c = Calendar.getInstance();
        if (mYear1 == 0 || mMonth1 == 0 || mDay1 == 0) {
            mYear1 = c.get(Calendar.YEAR);
            mMonth1 = c.get(Calendar.MONTH);
            mDay1 = c.get(Calendar.DAY_OF_MONTH);
        }

        DatePickerDialog datePickerDialog = new DatePickerDialog(context, R.style.DialogTheme,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        cal.set(mYear1, mMonth1, mDay1);

                        mYear1 = year;
                        mMonth1 = monthOfYear;
                        mDay1 = dayOfMonth;

                        String date1 = dayOfMonth + "-"
                                + (monthOfYear + 1) + "-" + year;

                        String date_format = DateTimeHelper.formatDatePickerDate(year, monthOfYear, dayOfMonth);
                        System.out.println("date====" + date_format);
                        textview.setText(date_format);
                        // mYear1, mMonth1 and mDay1 already hold the pick at this point, so the
                        // age is measured from the picked date.
                        ageInYear = calAge_inYears(textview, date_format, mYear1, mMonth1, mDay1);
                        System.out.println("ageInYear====" + ageInYear);
                    }
                }
                , mYear1, mMonth1, mDay1);
        datePickerDialog.show();
        // show() does not wait for a pick, so this returns the age stored by an earlier pick, or 0
        // before any.
        return ageInYear;
    }

    /**
     * Returns the age in whole years on today's date for the birth date year, month (0-based) and
     * day; text and dob do not change the result.
     */
    public static long calAge_inYears(AppCompatEditText text, String dob, int year, int month, int day) {
        System.out.println("date123==" + dob);
        // GregorianCalendar is lenient by default, so a day past the end of its month rolls into
        // the next month instead of failing.
        Calendar dob_cal = new GregorianCalendar(year, month, day);
        Calendar today = new GregorianCalendar();
        today.setTime(new Date());
        // the difference of the calendar years, less one while this year's birthday is ahead
        long age_years = today.get(Calendar.YEAR) - dob_cal.get(Calendar.YEAR);
        // The birthday is rebuilt in the current year at midnight, while today carries the current
        // time. On the birthday itself today is therefore not before it, and the year counts. A 29
        // February birthday in a common year rolls over to 1 March.
        if (today.before(new GregorianCalendar(today.get(Calendar.YEAR), month, day))) {
            // Example: a birth year 30 back whose birthday is still ahead gives 30 - 1 = 29.
            age_years--;
        }
        int birth_year = dob_cal.get(Calendar.YEAR);
        int today_year = today.get(Calendar.YEAR);
        long age1 = age_years;
        System.out.println("Sir James Gosling's age : " + age1);

        return age1;
    }

    /**
     * Birth-date picker for the account form. No day after today can be picked. A pick saves the
     * age in the session and shows or hides layComplete.
     */
    public static long getPreviousDateForAccount(Context context, final AppCompatEditText textview, LinearLayout layComplete) {

        // The field text is read as day-month-year, or year-month-day when it does not match that
        // form; an empty field falls back to the current date string, then shifts back 18 years
        // below.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");


        // Date Calculations
        Date date = null;
        try {
            if (textview.getText().toString().trim().length() > 0) {
                date = parseFieldDate(textview.getText().toString(), sdf);
            } else {
                date = sdf.parse(DateTimeHelper.getCurrentDate());
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }


        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Only the blank case is shifted, so a date already in the field reopens exactly as
        // written.
        if (textview.getText().toString().trim().length() == 0) {
            cal.add(Calendar.YEAR, -18);
        }

        Date oneYearBack = cal.getTime();
        // Overwritten on every call, so the dialog starts from the field or shifted date rather
        // than from an earlier pick.
        mYear1 = cal.get(Calendar.YEAR);
        mMonth1 = cal.get(Calendar.MONTH);
        mDay1 = cal.get(Calendar.DAY_OF_MONTH);

        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String dateAsString = dateFormat.format(oneYearBack);

        System.out.println("get prev date" + dateAsString + " " + mDay1 + " " + mMonth1 + " " + mYear1);
        final Calendar c = Calendar.getInstance();
        if (mYear1 == 0 || mMonth1 == 0 || mDay1 == 0) {
            mYear1 = c.get(Calendar.YEAR);
            mMonth1 = c.get(Calendar.MONTH);
            mDay1 = c.get(Calendar.DAY_OF_MONTH);
        }

        DatePickerDialog datePickerDialog = new DatePickerDialog(context, R.style.DialogTheme,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        cal.set(mYear1, mMonth1, mDay1);

                        mYear1 = year;
                        mMonth1 = monthOfYear;
                        mDay1 = dayOfMonth;

                        String date1 = dayOfMonth + "-"
                                + (monthOfYear + 1) + "-" + year;

                        // The field gets the formatDatePickerDate_DMY text. The
                        // formatDatePickerDate text built below goes only to calAge_inYears, which
                        // does not use it.
                        String date_format = DateTimeHelper.formatDatePickerDate_DMY(year, monthOfYear, dayOfMonth);
                        System.out.println("date====" + date_format);
                        textview.setText(date_format);

                        String dateYMD = DateTimeHelper.formatDatePickerDate(year, monthOfYear, dayOfMonth);
                        ageInYear = calAge_inYears(textview, dateYMD, mYear1, mMonth1, mDay1);
                        // A new SessionManager is built from this method's context on each pick.
                        // The age is stored as a decimal string, so 25 is stored as "25".
                        sessionManager = new SessionManager(context);
                        sessionManager.setUserAge(String.valueOf(ageInYear));
                        System.out.println("ageInYear====" + ageInYear);

                        // The threshold is 21 on the age in whole years, so layComplete hides from
                        // the 21st birthday on.
                        if (ageInYear >= 21) {
                            layComplete.setVisibility(View.GONE);
                        } else {
                            layComplete.setVisibility(View.VISIBLE);
                        }

                    }
                }
                , mYear1, mMonth1, mDay1);
        // Future days cannot be picked, so the age computed in onDateSet is never
        // negative.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();
        // Returns before the user picks, so the returned value comes from an earlier pick. The
        // current age reaches other code through the session and layComplete.
        return ageInYear;
    }

    /**
     * Handles the field as getPreviousDateForAccount does, but a pick only rewrites the field.
     * ageInYear is not recomputed, so the return value is whatever an earlier birth-date pick
     * left.
     */
    public static long getPreviousDate(Context context, final AppCompatEditText textview) {

        // Parses the field as day-month-year, the form onDateSet writes back into it, or as
        // year-month-day when it does not match that form.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");


        // Date Calculations
        Date date = null;
        try {
            if (textview.getText().toString().trim().length() > 0) {
                date = parseFieldDate(textview.getText().toString(), sdf);
            } else {
                date = sdf.parse(DateTimeHelper.getCurrentDate());
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }


        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // A blank field shifts the current date back 18 years; a filled field is shown as parsed.
        if (textview.getText().toString().trim().length() == 0) {
            cal.add(Calendar.YEAR, -18);
        }

        Date oneYearBack = cal.getTime();
        mYear1 = cal.get(Calendar.YEAR);
        mMonth1 = cal.get(Calendar.MONTH);
        mDay1 = cal.get(Calendar.DAY_OF_MONTH);

        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String dateAsString = dateFormat.format(oneYearBack);

        System.out.println("get prev date" + dateAsString + " " + mDay1 + " " + mMonth1 + " " + mYear1);
        final Calendar c = Calendar.getInstance();
        if (mYear1 == 0 || mMonth1 == 0 || mDay1 == 0) {
            mYear1 = c.get(Calendar.YEAR);
            mMonth1 = c.get(Calendar.MONTH);
            mDay1 = c.get(Calendar.DAY_OF_MONTH);
        }

        DatePickerDialog datePickerDialog = new DatePickerDialog(context, R.style.DialogTheme,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        cal.set(mYear1, mMonth1, mDay1);

                        mYear1 = year;
                        mMonth1 = monthOfYear;
                        mDay1 = dayOfMonth;

                        String date1 = dayOfMonth + "-"
                                + (monthOfYear + 1) + "-" + year;

                        String date_format= DateTimeHelper.formatDatePickerDate(year, monthOfYear, dayOfMonth);
                        // Only this day-month-year text reaches the field; the
                        // formatDatePickerDate text is only printed.
                        String date_format1= DateTimeHelper.formatDatePickerDate_DMY(year, monthOfYear, dayOfMonth);

                        System.out.println("date====" + date_format);
                        textview.setText(date_format1);

                    }
                }
                , mYear1, mMonth1, mDay1);
        // Caps the picker at today, so no future birth date can be chosen.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();
        return ageInYear;
    }

    /**
     * Tries day-month-year with strict checks, then the caller's year-month-day format. A
     * ParseException from the second try propagates to the caller.
     */
    private static Date parseFieldDate(String text, SimpleDateFormat ymd) throws ParseException {
        SimpleDateFormat dmy = new SimpleDateFormat("dd-MM-yyyy");
        // Strict parsing rejects out-of-range parts. A text that begins with a four-digit year
        // reads that number as the day, fails, and falls through to ymd.
        dmy.setLenient(false);
        try {
            return dmy.parse(text);
        } catch (ParseException e) {
            // ymd keeps SimpleDateFormat's default leniency, so out-of-range parts here roll over
            // instead of failing.
            return ymd.parse(text);
        }
    }
}
