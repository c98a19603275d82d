/*
 * Converts between Date, epoch milliseconds, formatted strings and the CalendarDate and HourMinute
 * holders, using the device's default time zone and locale throughout.
 */
package app.util;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import calendar.CalendarDate;
import lombok.Data;

public class TimeUtil {
    /**
     * Builds today's date the same way as todayDate and returns calendarDate.compareTo of it, so
     * the sign follows CalendarDate's ordering.
     */
    public static int compareWithToday(CalendarDate calendarDate) {
        CalendarDate todayDate = new CalendarDate();
        Date now = new Date();
        todayDate.setYear(formatDatePart("yyyy", now));
        todayDate.setMonth(formatDatePart("MM", now));
        todayDate.setDay(formatDatePart("dd", now));
        todayDate.setValid(true);
        return calendarDate.compareTo(todayDate);
    }

    public static CalendarDate todayDate() {
        CalendarDate today = new CalendarDate();
        Date now = new Date();
        today.setYear(formatDatePart("yyyy", now));
        today.setMonth(formatDatePart("MM", now));
        today.setDay(formatDatePart("dd", now));
        today.setValid(true);
        return today;
    }

    @SuppressLint("SimpleDateFormat")
    public static int formatDatePart(String pattern, Date date)
    {
        int result=0;
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        // The pattern must produce only digits: for a March date "MM" formats to "03" and parses
        // to 3, while "MMM" would throw NumberFormatException.
        result = Integer.parseInt(format.format(date));
        return result;
    }

    public static Long parseDateWithOffset(String publishOnWithOffset, int offset) {
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            // Parsing gives local midnight of that day; offset is in hours, so 8 adds 8 ×
            // 3,600,000 = 28,800,000 ms, multiplied as long to avoid int overflow. Unparseable
            // text returns null.
            date = sdf.parse(publishOnWithOffset);
            return date.getTime() + offset * 3600000L;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * A null millis throws NullPointerException on unboxing; output is 24-hour, such as 13:05.
     */
    public static String formatTime(Long millis) {
        Date date = new Date(millis);
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        return sdf.format(date);
    }

    public static HourMinute minutesToHourMinute(int minutes) {
        // Integer division and remainder: 135 gives 2 and 15, 1500 gives 25 and 0 with no wrap at
        // 24, and -75 gives -1 and -15.
        int hour = minutes / 60;
        int minute = minutes % 60;
        HourMinute hourMinute = new HourMinute();
        hourMinute.setHour(hour);
        hourMinute.setMinute(minute);
        return hourMinute;
    }

    public static String formatDate(Long millis) {
        try {
            // Any exception, including NullPointerException from unboxing a null millis, yields an
            // empty string.
            Date date = new Date(millis);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            return sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Data
    public static class HourMinute {
        public int hour;
        public int minute;
    }
}
