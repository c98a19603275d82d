package calendar;

import java.io.Serializable;
import java.util.Calendar;

import lombok.Getter;
import lombok.Setter;

/**
 * One day of the month calendars (CalendarView and its renderers): the date, the lunar text, a
 * scheme (the day's mark, e.g. a done percent) with its colour. toString gives yyyyMMdd, the key
 * of setSchemeDate maps.
 */
@Getter
@Setter
public class CalendarDate implements Serializable, Comparable<CalendarDate> {
    private int year;
    private int month;
    private int day;
    private String lunar = "";
    private String scheme;
    private int schemeColor;
    private boolean currentMonth;
    private boolean valid;

    public boolean hasScheme() {
        return scheme != null && scheme.length() > 0;
    }

    public boolean isToday() {
        Calendar now = Calendar.getInstance();
        return year == now.get(Calendar.YEAR) && month == now.get(Calendar.MONTH) + 1
                && day == now.get(Calendar.DAY_OF_MONTH);
    }

    public long getTimeInMillis() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        return c.getTimeInMillis();
    }

    /**
     * Days from other to this day: positive when this day is later.
     */
    public int daysSince(CalendarDate other) {
        return (int) Math.round((getTimeInMillis() - other.getTimeInMillis()) / 86400000.0);
    }

    /**
     * The days from other to this day, so the sign orders the days and the value is the count the
     * countdowns show ("N天").
     */
    @Override
    public int compareTo(CalendarDate other) {
        return other == null ? 1 : daysSince(other);
    }

    private int toInt() {
        return year * 10000 + month * 100 + day;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CalendarDate && ((CalendarDate) o).toInt() == toInt();
    }

    @Override
    public int hashCode() {
        return toInt();
    }

    @Override
    public String toString() {
        return year + (month < 10 ? "0" + month : "" + month) + (day < 10 ? "0" + day : "" + day);
    }
}
