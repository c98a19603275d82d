/*
 * Holds a calendar date as plain year, month and day ints plus a reserved int. It converts between
 * that form, the CalendarDate type, and yyyyMMdd, yyyy-MM-dd and yyyy/MM/dd strings. toString
 * writes the yyyyMMdd form and parseDate reads it back, and loadSavedDate uses that form for the
 * stored "setDate" preference. The type can be written to and rebuilt from a Parcel, and equality
 * covers all four fields.
 */
package com.syvitro.cal.calendar;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import app.util.SharedPrefs;

import calendar.CalendarDate;

import config.CalendarConfig;

/**
 * CustomDate
 * <p>
 * 自定义日期数据结构
 *
 */
public class CustomDate implements Parcelable {
    public int year;  //年
    public int month; //月
    public int day;   //日

    public int reserved; // 额外的数据

    /**
     * Fills in today's date from CalendarConfig; reserved stays 0.
     */
    public CustomDate() {
        this.year = CalendarConfig.getCurrentYear();
        this.month = CalendarConfig.getCurrentMonth();
        this.day = CalendarConfig.getCurrentDay();
    }

    /**
     * Reads the fields in the order writeToParcel writes them. Months are taken as written,
     * without the wrap done by the three-int constructor.
     */
    public CustomDate(Parcel in) {
        this.year = in.readInt();
        this.month = in.readInt();
        this.day = in.readInt();
        this.reserved = in.readInt();
    }

    public CustomDate(int year, int month, int day) {
        // The month is wrapped by one step only. 0 becomes December of the previous year, and any
        // value above 12 becomes January of the next year, so 14 also gives January. The day is
        // not checked.
        if (month > 12) {
            month = 1;
            year++;
        } else if (month < 1) {
            month = 12;
            year--;
        }
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /**
     * 两个日期之间, 间隔多少天.
     */
    public static int daysBetween(CustomDate a, CustomDate b) {
        // The Date(year - 1900, month - 1, day) constructor reads each date as local midnight, and
        // rounding to whole days absorbs a daylight-saving hour. The sign follows b minus a: a =
        // 20240101 and b = 20240103 give 2, and swapping them gives -2.
        Date d1 = new Date(a.year - 1900, a.month - 1, a.day);
        Date d2 = new Date(b.year - 1900, b.month - 1, b.day);
        long betweenMillis = d2.getTime() - d1.getTime();
        int days = (int) Math.round(Math.abs(betweenMillis) / (double) (1000 * 60 * 60 * 24));
        return betweenMillis > 0 ? days : -days;
    }

    public static CustomDate parseDate(String date) {
        // Expects at least eight digits in yyyyMMdd order, so "20240607" gives 2024, 6, 7. A
        // shorter string throws StringIndexOutOfBoundsException and non-digits throw
        // NumberFormatException. The result passes through the wrapping constructor.
        int year = Integer.parseInt(date.substring(0, 4));
        int month = Integer.parseInt(date.substring(4, 6));
        int day   = Integer.parseInt(date.substring(6, 8));
        return new CustomDate(year, month, day);
    }

    public static CalendarDate parseToCalendar(String date) {
        CustomDate customDate = parseDate(date);
        CalendarDate calendarDate = new CalendarDate();
        calendarDate.setYear(customDate.getYear());
        calendarDate.setMonth(customDate.getMonth());
        calendarDate.setDay(customDate.getDay());
        return calendarDate;
    }

    public static CustomDate loadSavedDate() {
        // The default is recomputed on every call, so an unset preference follows today's date.
        String defaultv = getGaokaoDate().toString();
        String result = SharedPrefs.getString2("setDate", defaultv);
        return CustomDate.parseDate(result);
    }

    public static CustomDate getGaokaoDate() {
        // Returns June 7 of this year while today is on or before it, otherwise June 7 of next
        // year; on June 8 the result moves to the following year.
        CustomDate now = new CustomDate();
        if (now.month < 6) {
            return new CustomDate(CalendarConfig.getCurrentYear(), 6, 7);
        } else if (now.month == 6 && now.day <= 7){
            return new CustomDate(CalendarConfig.getCurrentYear(), 6, 7);
        } else {
            return new CustomDate(CalendarConfig.getCurrentYear() + 1, 6, 7);
        }
    }

    /**
     * 将日历的一天转换为日期表示.
     */
    public static String fromCalendarDay(CalendarDate calendarDate) {
        // Starts from today only to be overwritten. reserved stays 0, and the setters apply no
        // month wrap.
        CustomDate customDate = new CustomDate();
        customDate.setYear(calendarDate.getYear());
        customDate.setMonth(calendarDate.getMonth());
        customDate.setDay(calendarDate.getDay());
        return customDate.toString();
    }

    /**
     * Keeps the year and month and goes through the wrapping constructor; reserved is not copied.
     */
    public static CustomDate withDay(CustomDate customDate, int day) {
        return new CustomDate(customDate.year, customDate.month, day);
    }

    public static String formatDashDate(CalendarDate calendarDate) {
        // Pads month and day to two digits, so 2024, 6, 7 gives 2024-06-07. The year is not
        // padded.
        return String.valueOf(calendarDate.getYear())+"-"+(calendarDate.getMonth() < 10 ? "0" + calendarDate.getMonth() : "" + calendarDate.getMonth())+"-"+(calendarDate.getDay() < 10 ? "0" + calendarDate.getDay() : "" + calendarDate.getDay());
    }

    /**
     * Same padding with slashes, here read from a CustomDate; formatSlashDate below does the same
     * for a CalendarDate.
     */
    public static String toSlashString(CustomDate customDate) {
        return String.valueOf(customDate.getYear())+"/"+(customDate.getMonth() < 10 ? "0" + customDate.getMonth() : "" + customDate.getMonth())+"/"+(customDate.getDay() < 10 ? "0" + customDate.getDay() : "" + customDate.getDay());
    }

    public static String formatSlashDate(CalendarDate calendarDate) {
        return String.valueOf(calendarDate.getYear())+"/"+(calendarDate.getMonth() < 10 ? "0" + calendarDate.getMonth() : "" + calendarDate.getMonth())+"/"+(calendarDate.getDay() < 10 ? "0" + calendarDate.getDay() : "" + calendarDate.getDay());
    }

    @Override
    public String toString() {
        // Same padding without separators, so for four-digit years the result parses back through
        // parseDate: 2024, 6, 7 gives "20240607".
        String m = month < 10 ? "0" + month : "" + month;
        String d = day < 10 ? "0" + day : "" + day;
        return year + m + d;
    }


    public boolean isCustomDate(Object o) {
        return o instanceof CustomDate;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof CustomDate)) return false;
        final CustomDate other = (CustomDate) o;
        // Asks the other object to accept this one too, which keeps equals symmetric with any
        // subclass that narrows isCustomDate.
        if (!other.isCustomDate(this)) return false;

        if (this.getYear() != other.getYear()) return false;
        if (this.getMonth() != other.getMonth()) return false;
        if (this.getDay() != other.getDay()) return false;
        // reserved is part of equality, so two dates that differ only in it are unequal.
        if (this.getReserved() != other.getReserved()) return false;;
        return true;
    }

    public int getDay() {
        return day;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        // Mixes the same four fields that equals compares, so equal objects hash equally.
        result = result * PRIME + this.getYear();
        result = result * PRIME + this.getMonth();
        result = result * PRIME + this.getDay();
        result = result * PRIME + this.getReserved();
        return result;
    }

    public int getMonth() {
        return month;
    }

    public int getReserved() {
        return reserved;
    }

    public int getYear() {
        return year;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setYear(int year) {
        this.year = year;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the reads in the Parcel constructor.
        dest.writeInt(this.year);
        dest.writeInt(this.month);
        dest.writeInt(this.day);
        dest.writeInt(this.reserved);
    }

    public static final Creator<CustomDate> CREATOR = new Creator<CustomDate>() {
        @Override
        public CustomDate createFromParcel(Parcel source) {
            return new CustomDate(source);
        }

        @Override
        public CustomDate[] newArray(int size) {
            return new CustomDate[size];
        }
    };
}
