/*
 * Reformats a timestamp string into a short Thai-style date: day number, abbreviated month label
 * and two-digit Buddhist-era year.
 */
package com.galmeza.knockv2.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DataUtils {

    public static String dateThai(String str) {

        // Indexed by Calendar.MONTH, which counts from 0, so January maps to the first entry.
        String[] months = {
                "ม.ค.",
                "ก.พ.",
                "มี.ค.",
                "เม.ย.",
                "พ.ค.",
                "มิ.ย.",
                "ก.ค.",
                "ส.ค.",
                "ก.ย.",
                "ต.ค.",
                "พ.ย.",
                "ธ.ค."};
        DateFormat fromFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date;
        int year=0;
        int month=0;
        int day=0;
        try {
            date = fromFormat.parse(str);
            final Calendar c = Calendar.getInstance();
            c.setTime(date);
            year = c.get(Calendar.YEAR);
            month = c.get(Calendar.MONTH);
            day = c.get(Calendar.DAY_OF_MONTH);
        } catch (ParseException e) {
            e.printStackTrace();
            // Input that does not fit the yyyy-MM-dd HH:mm:ss pattern is returned unchanged.
            return str;
        }
        // Buddhist era year
        year+=543;
        String buddhistYear = String.valueOf(year);
        // The day is not zero-padded, and substring(2) keeps the last two year digits. For
        // example, a parsed year 2020 becomes 2563 and prints as 63.
        return String.format("%s %s %s", day, months[month], buddhistYear.substring(2));
    }


}
