package config;

import com.syvitro.cal.calendar.CustomDate;

import java.util.Calendar;

/**
 * Today's date and month facts for the month calendar (CalendarCard, CustomDate).
 */
public class CalendarConfig {

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static int getCurrentMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getCurrentDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /**
     * The year the calendar opens at: this year.
     */
    public static int getBaseYear() {
        return getCurrentYear();
    }

    /**
     * Month 0 is December of the year before, as CalendarCard asks for the month before January.
     */
    public static int getDaysOfMonth(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * 0 for Sunday to 6 for Saturday.
     */
    public static int getFirstWeekdayOfMonth(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.get(Calendar.DAY_OF_WEEK) - 1;
    }

    public static boolean isCurrentMonth(CustomDate date) {
        return date.year == getCurrentYear() && date.month == getCurrentMonth();
    }
}
