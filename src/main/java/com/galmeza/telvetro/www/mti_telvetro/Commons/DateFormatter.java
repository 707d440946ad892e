/*
 * Converts date-time strings between fixed text patterns with SimpleDateFormat and compares one
 * against the current time. Each static method builds its own formatter, and returns null or false
 * when parsing fails instead of throwing.
 */
package com.galmeza.telvetro.www.mti_telvetro.Commons;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DateFormatter {
    public static String additionDateTimeByHours(String dateTime, int add) {
        String date = null;
        try {
            String stringFormat = "yyyy-MM-dd HH:mm:ss.SSS";
            //1999-12-01 00:00:00.000

            //Create object of SimpleDateFormat and pass the desired date format.
            SimpleDateFormat sd = new SimpleDateFormat(stringFormat);
            Date d1 = sd.parse(dateTime);

            Calendar cal = new GregorianCalendar();
            cal.setTime(d1);

            // Adds the given hours, and a negative value subtracts them, rolling over the day as
            // needed: "1999-12-01 22:30:00.000" with add 3 becomes "02/12/1999 01:30".
            cal.add(Calendar.HOUR, add);

            sd = new SimpleDateFormat("dd/MM/yyyy HH:mm");
            date = sd.format(cal.getTime());

        }catch (Exception e){
            e.printStackTrace();
        }
        return date;
    }

    public static String fotmatDateToFormal(String date) {
        String str = null;
        try {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            // The input must start with "yyyy-MM-dd HH:mm"; parse(String) stops there and ignores
            // any trailing text such as seconds.
            Date startDate = df.parse(date);
            df.applyPattern("dd/MM/yyy");
            str = df.format(startDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    public static boolean checkPolicyNotExpired(String effectivedatestart) {
        boolean status = false;
        try {
            Date now = new Date(System.currentTimeMillis()); //or simply new Date();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date dateStart = format.parse(effectivedatestart);
            // True only while the parsed moment is still in the future; a past time or unparseable
            // text gives false.
            status = now.before(dateStart);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return status;
    }
}
