/*
 * Formats the current moment in several fixed patterns and compares two day-and-time strings. Each
 * call builds its own SimpleDateFormat. The formatters use the default locale and time zone,
 * except the comparison, which parses with Locale.US. Each method also prints what it formats or
 * parses to standard output.
 */
package com.acme.thatsmenfp.Helper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtils {



    public static String getCurrentDate() {
        String format = "yyyy-MM-dd";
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

    /**
     * Uses the same pattern and steps as DateTimeHelper.getCurrentDateTime.
     */
    public static String getCurrentDayTimestamp() {

        String format = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date now = new Date();
        String d = sdf.format(now);
        System.out.println("Day  getCurrentDayTimestamp : " + d);
        return d;
    }


    /**
     * Calendar.getInstance().getTime() gives the same instant that new Date() would.
     */
    public static String getCurrentTime() {

        String format = "HH:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Calendar instance = Calendar.getInstance();
        Date now = instance.getTime();
        String d = sdf.format(now);
        System.out.println("getCurrentTime : " + d);
        return d;

    }


    /**
     * Both strings are parsed with "dd HH:mm:ss". Month and year are not in that pattern, so both
     * strings fall in the same default month, and only day of month and time decide the order. The
     * method returns true when the image stamp equals or is later than the current one. It returns
     * false when the stamp is earlier or when either string fails to parse, because the exception
     * is caught. Example: current "05 10:00:00" with image "05 10:00:01" gives true, and image "04
     * 23:59:59" gives false.
     */
    public static boolean compareDateTime(String currentTime1,String imageTimeStamp1) {
        boolean isImageFresh = false;
        String format = "dd HH:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.US);
        try {

            Date currentTime = sdf.parse(currentTime1);
            Date imageTimeStamp = sdf.parse(imageTimeStamp1);

            System.out.println("compareTime currentTime1 "+currentTime1+ " compareTime imageTimeStamp1 "+imageTimeStamp1);
            System.out.println("compareTime currentTime "+currentTime+ " compareTime imageTimeStamp "+imageTimeStamp);
            System.out.println("compareTime imageTimeStamp "+imageTimeStamp);

            // dateDelta is only logged; the result comes from the equals and after checks below.
            int dateDelta = currentTime.compareTo(imageTimeStamp);
            System.out.println("dateDelta  "+dateDelta);
            if (imageTimeStamp.equals(currentTime)) {
                System.out.println("imageTimeStamp is equal to  start date");
                isImageFresh = true;
            } else if(imageTimeStamp.after(currentTime)) {
                System.out.println("imageTimeStamp is after currentTime");
                isImageFresh = true;
            }
        } catch (Exception exc) {
            exc.printStackTrace();
        }
        return isImageFresh;
    }
}
