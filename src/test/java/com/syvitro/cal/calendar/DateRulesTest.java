package com.syvitro.cal.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Calendar;
import java.util.TimeZone;

import app.util.TextChecks;
import app.util.TimeUtil;
import calendar.CalendarDate;

/**
 * The date and text rules that the countdowns, calendars and forms rest on.
 */
public class DateRulesTest {

    @Test
    public void gaokaoIsThisYearsJuneSeventhUntilItHasPassed() {
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        int month = now.get(Calendar.MONTH) + 1;
        int day = now.get(Calendar.DAY_OF_MONTH);
        boolean passed = month > 6 || (month == 6 && day > 7);
        assertEquals((passed ? year + 1 : year) + "0607", CustomDate.getGaokaoDate().toString());
    }

    @Test
    public void daysBetweenIsSignedAndMonthsRollOver() {
        CustomDate a = CustomDate.parseDate("20240101");
        assertEquals(10, CustomDate.daysBetween(a, CustomDate.parseDate("20240111")));
        assertEquals(-10, CustomDate.daysBetween(CustomDate.parseDate("20240111"), a));
        assertEquals("20250105", new CustomDate(2024, 13, 5).toString());
        assertEquals("20231205", new CustomDate(2024, 0, 5).toString());
        // across a leap day
        assertEquals(366, CustomDate.daysBetween(a, CustomDate.parseDate("20250101")));
    }

    @Test
    public void daysBetweenCountsWholeDaysOverDaylightSaving() {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            assertEquals(2, CustomDate.daysBetween(CustomDate.parseDate("20240309"), CustomDate.parseDate("20240311")));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void calendarDaysCompareAndCountFromEachOther() {
        CalendarDate exam = CustomDate.parseToCalendar("20270607");
        CalendarDate today = CustomDate.parseToCalendar("20270601");
        assertEquals(6, exam.daysSince(today));
        assertEquals(6, exam.compareTo(today));   // the countdowns show this as "6天"
        assertEquals("20270607", CustomDate.fromCalendarDay(exam));
        assertEquals(0, TimeUtil.compareWithToday(TimeUtil.todayDate()));
        assertEquals("2027/06/07", CustomDate.formatSlashDate(exam));
    }

    @Test
    public void lockMinutesSplitIntoHoursAndMinutes() {
        TimeUtil.HourMinute hm = TimeUtil.minutesToHourMinute(135);
        assertEquals(2, hm.getHour());
        assertEquals(15, hm.getMinute());
    }

    @Test
    public void whitespaceOnlyTextIsBlank() {
        assertTrue(TextChecks.isBlank("  \n"));
        assertTrue(TextChecks.isBlank(null));
        assertFalse(TextChecks.isBlank(" 目标 "));
    }
}
