/*
 * Builds date and time strings for the present moment, for moments a set number of days or a month
 * ahead, and for dates given as separate year, month and day numbers. Each method creates its own
 * SimpleDateFormat, so no formatter is shared between calls or threads. The present-moment methods
 * format new Date() or a Calendar in the device's default time zone. The formatters other than the
 * picker ones use the default locale. The offset methods shift a Calendar with add and then format
 * it as yyyy-MM-dd, and most methods also print their result to standard output.
 */
package com.acme.thatsmenfp.Helper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateTimeHelper {



    public static String getCurrentDate() {
        String format = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date now = new Date();
        String d = sdf.format(now);
        System.out.println("Day  getCurrentDate : " + d);
        return d;


    }

    /**
     * Prints a two-digit day, the month's short name in the default locale's language, and a
     * two-digit year.
     */
    public static String getCurrentDate_MonthName() {
        String format = "dd MMM yy";
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date now = new Date();
        String d = sdf.format(now);
        System.out.println("Day  getCurrentDate : " + d);
        return d;

    }

    public static String getCurrentDateDMY() {
        String format = "dd-MM-yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date now = new Date();
        String d = sdf.format(now);
        System.out.println("Day  getCurrentDate : " + d);
        return d;

    }

    public static String getCurrentDateTime() {

        String format = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date now = new Date();
        String d = sdf.format(now);
        System.out.println("Day  getCurrentDateTime : " + d);
        return d;
    }

    public static String getCurrentTime() {

        String format = "HH:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date now = new Date();
        String d = sdf.format(now);
        System.out.println("Day  getCurrentDateTime : " + d);
        return d;
    }

    /**
     * hh is the 1–12 clock, so 13:05 prints as 01:05. It is followed by a colon and the AM/PM
     * marker of the default locale.
     */
    public static String getCurrentTimeAM() {

        String format = "hh:mm:a";
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date now = new Date();
        String d = sdf.format(now);
        System.out.println("Day  getCurrentDateTime : " + d);
        return d;
    }


    /**
     * Uses the same pattern as getCurrentDate, so both give identical text for the same moment.
     */
    public static String getCurrentDateInServerFormat() {
        String format = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date now = new Date();
        String d = sdf.format(now);
        System.out.println("Day  getCurrentDate : " + d);

        return d;
    }

    public static String getCurrentYear() {
        Calendar instance = Calendar.getInstance(TimeZone.getDefault());
        String currentYear = String.valueOf(instance.get(Calendar.YEAR));
        return currentYear;
    }


    /**
     * Builds an ascending list from 2017 through the current year inclusive, so it holds thisYear
     * − 2016 entries. It is empty only if the device clock reads a year before 2017.
     */
    public static ArrayList<String> getYearsList() {
        ArrayList<String> years = new ArrayList<>();
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        for (int i = 2017; i <= thisYear; i++) {
            years.add(Integer.toString(i));
        }
        return years;
    }

    /**
     * month is zero-based, as Calendar.set expects, so 0 prints as 01 and 11 as 12. The Calendar
     * is lenient, so a day past the month's end rolls on: day 32 of a 31-day month prints as day
     * 01 of the next month.
     */
    public static String formatDatePickerDate(int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        // Starting from the epoch instead of now keeps the current seconds and milliseconds out of
        // the result. The set call then replaces only year, month and day.
        calendar.setTimeInMillis(0);
        calendar.set(year, month, dayOfMonth);
        Date chosenDate = calendar.getTime();

        DateFormat df_medium_us = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        return df_medium_us.format(chosenDate);

    }

    /**
     * Takes the same steps as formatDatePickerDate, but prints the year first in the yyyy-MM-dd
     * form.
     */
    public static String formatDatePickerDateYMD(int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(0);
        calendar.set(year, month, dayOfMonth);
        Date chosenDate = calendar.getTime();

        DateFormat df_medium_us = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        return df_medium_us.format(chosenDate);

    }

    /**
     * Gives the same text as formatDatePickerDate for the same arguments.
     */
    public static String formatDatePickerDate_DMY(int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(0);
        calendar.set(year, month, dayOfMonth);
        Date chosenDate = calendar.getTime();

        DateFormat df_medium_us = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        return df_medium_us.format(chosenDate);

    }


    /**
     * Today's string is only printed. Adding one day rolls over month and year ends, so the last
     * day of a month yields the first of the next.
     */
    public static String getTomorrowDate() {

        Calendar cal = Calendar.getInstance();
        Date todaydate = cal.getTime();

        cal.add(Calendar.DATE, 1);
        Date tommorrow = cal.getTime();

        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String todyStr = sdf.format(todaydate);
        String tommStr = sdf.format(tommorrow);
        System.out.println(todyStr);
        System.out.println(tommStr);

        return tommStr;
    }

    /**
     * Gives the same result as getNextDate(7).
     */
    public static String getWeekDate() {
        Calendar cal = Calendar.getInstance();
        Date todaydate = cal.getTime();

        cal.add(Calendar.DATE, 7);
        Date tommorrow = cal.getTime();

        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String weeklyDate = sdf.format(tommorrow);
        System.out.println(weeklyDate);

        return weeklyDate;

    }

    /**
     * Adding a month keeps the day unless the next month is shorter. In that case the day clamps
     * to that month's last day, so day 31 followed by a 30-day month gives day 30.
     */
    public static String getMonthlyDate() {

        Calendar cal = Calendar.getInstance();
        Date todaydate = cal.getTime();

        cal.add(Calendar.MONTH, 1);
        Date tommorrow = cal.getTime();

        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String monthlyDate = sdf.format(tommorrow);
        System.out.println(monthlyDate);

        return monthlyDate;


    }

    /**
     * days may be negative to move back, or 0 for today. The result is always yyyy-MM-dd in the
     * default time zone.
     */
    public static String getNextDate(int days) {
        Calendar cal = Calendar.getInstance();
        Date todaydate = cal.getTime();

        cal.add(Calendar.DATE, days);
        Date nextDate = cal.getTime();

        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String nxtDate = sdf.format(nextDate);
        System.out.println(nxtDate);
        return nxtDate;
    }
}
