/*
 * Turns stored date-time strings into display strings: most parse a fixed input pattern and
 * reformat it as dd/MM/yyyy, HH:mm or a short day-month-year form. Methods that return from a
 * finally block give back "" for null, empty or unparseable input, because the finally return
 * replaces any exception. getDateTimeNow formats the current time through
 * parseDateTimeToStringDate.
 */
package com.galmeza.telvetro.www.mti_telvetro.Commons;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {

    public static final String yyyy_MM_dd = "yyyy-MM-dd";

    public static String parseDate(String date) {
        String str = "";

        try {
            if (date == null || date.equals("")) return "";
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
            // The input is read as UTC+7 but the output formatter uses the device zone, so
            // "2020-01-01 10:00:00.000" shows as "01/01/2020 03:00" on a device set to GMT.
            df.setTimeZone(TimeZone.getTimeZone("GMT+07:00"));
            Date startDate = df.parse(date);
            str = new SimpleDateFormat("dd/MM/yyyy HH:mm").format(startDate);

        } catch (ParseException e) {
            e.printStackTrace();
        }finally {
            // Returning here discards any exception thrown in the try, so callers always get a
            // String.
            return str;
        }
    }


    public static String parseDateNoTime(String date) {
        String str = "";

        try {
            if (date == null || date.equals("")) return "";
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd hh:mm");
            Date startDate = df.parse(date);
            df.applyPattern("dd/MM/yyyy");
            str = df.format(startDate);

        } catch (ParseException e) {
            e.printStackTrace();
        }finally {
            return str;
        }
    }

    public static String dateThai(String date) {
        String[] names = { "ม.ค.", "ก.พ.", "มี.ค.", "เม.ย.", "พ.ค.", "มิ.ย.", "ก.ค.", "ส.ค.", "ก.ย.", "ต.ค.", "พ.ย.", "ธ.ค." };

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss.SSS");

        int year = 0, month = 0, day = 0;
        try {

            Date convertedDate = sdf.parse(date);
            Calendar c = Calendar.getInstance();
            c.setTime(convertedDate);

            year = c.get(Calendar.YEAR);
            // Calendar.MONTH is 0-based, which matches the order of names: March gives 2.
            month = c.get(Calendar.MONTH);
            day = c.get(Calendar.DATE);

        } catch (ParseException e1) {
            e1.printStackTrace();
            return "";
        }
        // Buddhist Era year
        year = year + 543;

        String sYear = String.valueOf(year);
        // Example: "2020-03-05 10:00:00.000" gives year 2563, and substring(2) keeps only its last
        // two digits, so the result is "5 " + names[2] + " 63".
        return String.format("%s %s %s" , day , names[month] , sYear.substring(2));
    }




    public static String parseTime(String date) {
        String str = "";

        try {
            if (date == null || date.equals("")) return "";
            // Get default time zone offset
            Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault());

            Date date_ = cal.getTime();

            SimpleDateFormat sdf = new SimpleDateFormat("Z");
            // ZN is the device's current offset, such as "+0700". Parsing in "GMT+0700" and
            // formatting in the default zone therefore keeps the input's clock time: "2020-01-01
            // 09:15" gives "09:15".
            String ZN = sdf.format(date_);

            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            df.setTimeZone(TimeZone.getTimeZone("GMT" + ZN));

            Date startDate = df.parse(date);
            str = new SimpleDateFormat("HH:mm").format(startDate);

        } catch (ParseException e) {
            e.printStackTrace();
        }finally {
            return str;
        }
    }


    public static String parseDateNoTime(String patternFormat, String date) {
        String str = "";

        try {
            if (date == null || date.equals("")) return "";

            SimpleDateFormat df = new SimpleDateFormat(patternFormat);
            Date startDate = df.parse(date);
            // Reusing df after applyPattern keeps the same time zone for parse and format, so only
            // the layout changes.
            df.applyPattern("dd/MM/yyyy");
            str = df.format(startDate);

        } catch (ParseException e) {
            e.printStackTrace();
        }finally {
            return str;
        }
    }


    public static String getDateTimeNow(String pattern){
        Date d = new Date();
        return parseDateTimeToStringDate(d , pattern);
    }


    public static String parseDateTimeToStringDate(Date date , String pattern){
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        String DateToStr = null;
        try {

            DateToStr = dateFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return DateToStr;
    }


}
