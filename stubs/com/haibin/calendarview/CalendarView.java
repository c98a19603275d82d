// Stand-in for the haibin CalendarView (com.haibin:calendarview is not served by any registry), with
// the obfuscated member names the app's code calls: a week-day bar over a month grid drawn by a
// MonthView renderer (or, while its CalendarLayout is folded, the selected week drawn by a WeekView
// renderer). The renderers are named by the layout attributes month_view and week_view (class names;
// simple built-in ones otherwise). Tapping a day selects it, a horizontal fling or r/q pages, m/o
// jump to a date or to today; the listeners hear of every selection and of month and year changes.
// Days are marked with the schemes given to setSchemeDate, and carry their Chinese lunar day.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import calendar.CalendarDate;

public class CalendarView extends FrameLayout {

    /** Hears of selections. */
    public interface j_2 {
        /** A day outside the allowed range was chosen. */
        void a(CalendarDate calendar);

        /** A day was selected, by a tap (isClick) or by paging or jumping. */
        void b(CalendarDate calendar, boolean isClick);
    }

    /** Hears of long presses on days. */
    public interface g_2 {
        /** A day was long-pressed. */
        void c(CalendarDate calendar);

        /** A day outside the allowed range was long-pressed. */
        void g(CalendarDate calendar);
    }

    /** Hears when another month is shown. */
    public interface m_2 {
        void d(int year, int month);
    }

    /** Hears when another year is shown. */
    public interface p_2 {
        void f(int year);
    }

    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};

    private final MonthView monthView;
    private final WeekView weekView;
    private boolean weekMode;
    private int shownYear;
    private int shownMonth;
    private CalendarDate selected;
    private final Map<String, CalendarDate> schemes = new HashMap<>();
    private j_2 selectListener;
    private g_2 longClickListener;
    private boolean preventLongPressedSelected;
    private m_2 monthChangeListener;
    private p_2 yearChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        monthView = createMonthView(context, attribute(attrs, "month_view"));
        weekView = createWeekView(context, attribute(attrs, "week_view"));
        monthView.calendarView = this;
        weekView.calendarView = this;

        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.addView(createWeekBar(context), new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, dp(30)));
        column.addView(monthView, new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        column.addView(weekView, new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        weekView.setVisibility(GONE);
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        Calendar today = Calendar.getInstance();
        shownYear = today.get(Calendar.YEAR);
        shownMonth = today.get(Calendar.MONTH) + 1;
        selected = makeDay(shownYear, shownMonth, today.get(Calendar.DAY_OF_MONTH), shownMonth);
        refresh();
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    /** Value of the layout attribute with the given name (any namespace), or null. */
    private static String attribute(AttributeSet attrs, String name) {
        if (attrs == null) {
            return null;
        }
        for (int index = 0; index < attrs.getAttributeCount(); index++) {
            if (name.equals(attrs.getAttributeName(index))) {
                return attrs.getAttributeValue(index);
            }
        }
        return null;
    }

    private static MonthView createMonthView(Context context, String className) {
        if (className != null && className.length() > 0) {
            try {
                return (MonthView) Class.forName(className).getConstructor(Context.class).newInstance(context);
            } catch (ReflectiveOperationException | ClassCastException e) {
                throw new IllegalArgumentException("month_view " + className + " can't be created", e);
            }
        }
        return new DefaultMonthView(context);
    }

    private static WeekView createWeekView(Context context, String className) {
        if (className != null && className.length() > 0) {
            try {
                return (WeekView) Class.forName(className).getConstructor(Context.class).newInstance(context);
            } catch (ReflectiveOperationException | ClassCastException e) {
                throw new IllegalArgumentException("week_view " + className + " can't be created", e);
            }
        }
        return new DefaultWeekView(context);
    }

    private View createWeekBar(Context context) {
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        for (String name : WEEK_DAYS) {
            TextView label = new TextView(context);
            label.setText(name);
            label.setGravity(Gravity.CENTER);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            label.setTextColor(0xFF999999);
            bar.addView(label, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        return bar;
    }

    // ---- what the app calls ----

    public CalendarDate getSelectedCalendar() {
        return selected;
    }

    public int getCurYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public int getCurMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public int getCurDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /** Shows the given day's month and selects the day. */
    public void m(int year, int month, int day) {
        Calendar date = Calendar.getInstance();
        date.clear();
        date.set(year, month - 1, day);
        select(date, false);
    }

    /** Shows the previous month (the previous week while folded). */
    public void r(boolean smooth) {
        page(-1);
    }

    /** Shows the next month (the next week while folded). */
    public void q(boolean smooth) {
        page(1);
    }

    /** Shows today's month and selects today. */
    public void o() {
        select(Calendar.getInstance(), false);
    }

    public void setOnCalendarSelectListener(j_2 listener) {
        this.selectListener = listener;
    }

    /** A long press calls the listener and, unless preventLongPressedSelected, also selects the day. */
    public void setOnCalendarLongClickListener(g_2 listener, boolean preventLongPressedSelected) {
        this.longClickListener = listener;
        this.preventLongPressedSelected = preventLongPressedSelected;
    }

    public void setOnMonthChangeListener(m_2 listener) {
        this.monthChangeListener = listener;
    }

    public void setOnYearChangeListener(p_2 listener) {
        this.yearChangeListener = listener;
    }

    /** Marks the days: each value is drawn on the day whose toString() is its key. */
    public void setSchemeDate(Map<String, CalendarDate> schemeDates) {
        schemes.clear();
        if (schemeDates != null) {
            schemes.putAll(schemeDates);
        }
        if (selected != null) {
            selected = makeDay(selected.getYear(), selected.getMonth(), selected.getDay(), shownMonth);
        }
        refresh();
    }

    // ---- work ----

    private void page(int step) {
        Calendar date = Calendar.getInstance();
        date.clear();
        if (weekMode) {
            date.set(selected.getYear(), selected.getMonth() - 1, selected.getDay());
            date.add(Calendar.DAY_OF_MONTH, 7 * step);
        } else {
            date.set(shownYear, shownMonth - 1, 1);
            date.add(Calendar.MONTH, step);
            Calendar today = Calendar.getInstance();
            // in today's month the selection goes to today, elsewhere to the 1st
            if (date.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                    && date.get(Calendar.MONTH) == today.get(Calendar.MONTH)) {
                date.set(Calendar.DAY_OF_MONTH, today.get(Calendar.DAY_OF_MONTH));
            }
        }
        select(date, false);
    }

    private void select(Calendar date, boolean isClick) {
        int year = date.get(Calendar.YEAR);
        int month = date.get(Calendar.MONTH) + 1;
        select(makeDay(year, month, date.get(Calendar.DAY_OF_MONTH), month), isClick);
    }

    private void select(CalendarDate day, boolean isClick) {
        int oldYear = shownYear;
        int oldMonth = shownMonth;
        shownYear = day.getYear();
        shownMonth = day.getMonth();
        if (!day.isCurrentMonth()) {
            day = makeDay(day.getYear(), day.getMonth(), day.getDay(), shownMonth);
        }
        selected = day;
        refresh();
        if (oldYear != shownYear || oldMonth != shownMonth) {
            if (monthChangeListener != null) {
                monthChangeListener.d(shownYear, shownMonth);
            }
            if (oldYear != shownYear && yearChangeListener != null) {
                yearChangeListener.f(shownYear);
            }
        }
        if (selectListener != null) {
            selectListener.b(selected, isClick);
        }
    }

    void onDayClick(CalendarDate day) {
        select(day, true);
    }

    void onDayLongClick(CalendarDate day) {
        if (longClickListener != null) {
            longClickListener.c(day);
        }
        if (!preventLongPressedSelected) {
            select(day, true);
        }
    }

    /** Folds the month to the selected week (CalendarLayout) or unfolds it. */
    void setWeekMode(boolean weekMode) {
        if (this.weekMode == weekMode) {
            return;
        }
        this.weekMode = weekMode;
        monthView.setVisibility(weekMode ? GONE : VISIBLE);
        weekView.setVisibility(weekMode ? VISIBLE : GONE);
        refresh();
    }

    boolean isWeekMode() {
        return weekMode;
    }

    /** Rebuilds the days of the shown month and of the selected week. */
    private void refresh() {
        Calendar cursor = Calendar.getInstance();
        cursor.clear();
        cursor.set(shownYear, shownMonth - 1, 1);
        cursor.add(Calendar.DAY_OF_MONTH, -(cursor.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY));
        List<CalendarDate> monthDays = new ArrayList<>();
        for (int index = 0; index < MonthView.ROWS * 7; index++) {
            monthDays.add(makeDay(cursor.get(Calendar.YEAR), cursor.get(Calendar.MONTH) + 1,
                    cursor.get(Calendar.DAY_OF_MONTH), shownMonth));
            cursor.add(Calendar.DAY_OF_MONTH, 1);
        }
        monthView.setItems(monthDays);

        cursor.clear();
        cursor.set(selected.getYear(), selected.getMonth() - 1, selected.getDay());
        cursor.add(Calendar.DAY_OF_MONTH, -(cursor.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY));
        List<CalendarDate> weekDays = new ArrayList<>();
        for (int index = 0; index < 7; index++) {
            weekDays.add(makeDay(cursor.get(Calendar.YEAR), cursor.get(Calendar.MONTH) + 1,
                    cursor.get(Calendar.DAY_OF_MONTH), shownMonth));
            cursor.add(Calendar.DAY_OF_MONTH, 1);
        }
        weekView.setItems(weekDays);
    }

    /** The day as the views show it: its scheme if one is set, with lunar text and whether it lies in the shown month. */
    private CalendarDate makeDay(int year, int month, int day, int shownMonth) {
        CalendarDate date = new CalendarDate();
        date.setYear(year);
        date.setMonth(month);
        date.setDay(day);
        CalendarDate scheme = schemes.get(date.toString());
        if (scheme != null) {
            date = scheme;
        }
        date.setCurrentMonth(month == shownMonth);
        date.setLunar(LunarText.of(year, month, day));
        return date;
    }

    /** Lunar day names, from the Chinese calendar of the platform's ICU. */
    static final class LunarText {
        private static final String[] MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
        private static final String[] TENS = {"初", "十", "廿", "三"};
        private static final String[] UNITS = {"十", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

        static String of(int year, int month, int day) {
            try {
                Calendar date = Calendar.getInstance();
                date.clear();
                date.set(year, month - 1, day, 12, 0);
                android.icu.util.ChineseCalendar lunar = new android.icu.util.ChineseCalendar(date.getTime());
                int lunarMonth = lunar.get(android.icu.util.Calendar.MONTH);
                int lunarDay = lunar.get(android.icu.util.Calendar.DAY_OF_MONTH);
                boolean leap = lunar.get(android.icu.util.ChineseCalendar.IS_LEAP_MONTH) == 1;
                if (lunarDay == 1) {
                    return (leap ? "闰" : "") + MONTHS[lunarMonth] + "月";
                }
                if (lunarDay == 10) {
                    return "初十";
                }
                if (lunarDay == 20) {
                    return "二十";
                }
                if (lunarDay == 30) {
                    return "三十";
                }
                return TENS[lunarDay / 10] + UNITS[lunarDay % 10];
            } catch (RuntimeException | LinkageError e) {
                return "";
            }
        }
    }

    /** Built-in month renderer: a filled circle behind the selected day, a dot under marked days. */
    static final class DefaultMonthView extends MonthView {
        DefaultMonthView(Context context) {
            super(context);
        }

        @Override
        protected void u(Canvas canvas, CalendarDate calendar, int x, int y) {
            drawSchemeDot(this, canvas, calendar, x, y);
        }

        @Override
        protected boolean v(Canvas canvas, CalendarDate calendar, int x, int y, boolean hasScheme) {
            canvas.drawCircle(x + q / 2f, y + p / 2f, Math.min(q, p) * 0.42f, i);
            return false;
        }

        @Override
        protected void w(Canvas canvas, CalendarDate calendar, int x, int y, boolean hasScheme, boolean isSelected) {
            drawDayText(this, canvas, calendar, x, y, isSelected);
        }
    }

    /** Built-in week renderer, drawn like DefaultMonthView. */
    static final class DefaultWeekView extends WeekView {
        DefaultWeekView(Context context) {
            super(context);
        }

        @Override
        protected void u(Canvas canvas, CalendarDate calendar, int x) {
            drawSchemeDot(this, canvas, calendar, x, 0);
        }

        @Override
        protected boolean v(Canvas canvas, CalendarDate calendar, int x, boolean hasScheme) {
            canvas.drawCircle(x + q / 2f, p / 2f, Math.min(q, p) * 0.42f, i);
            return false;
        }

        @Override
        protected void w(Canvas canvas, CalendarDate calendar, int x, boolean hasScheme, boolean isSelected) {
            drawDayText(this, canvas, calendar, x, 0, isSelected);
        }
    }

    static void drawSchemeDot(BaseView view, Canvas canvas, CalendarDate calendar, int x, int y) {
        int color = view.j.getColor();
        if (calendar.getSchemeColor() != 0) {
            color = calendar.getSchemeColor();
        }
        int saved = view.i.getColor();
        view.i.setColor(color);
        canvas.drawCircle(x + view.q / 2f, y + view.p - view.p / 8f, view.p / 20f, view.i);
        view.i.setColor(saved);
    }

    static void drawDayText(BaseView view, Canvas canvas, CalendarDate calendar, int x, int y, boolean isSelected) {
        float cx = x + view.q / 2f;
        float dayBaseline = y + view.r - view.p / 8f;
        float lunarBaseline = y + view.r + view.p / 5f;
        android.graphics.Paint dayPaint;
        android.graphics.Paint lunarPaint;
        if (isSelected) {
            dayPaint = view.k;
            lunarPaint = view.k;
        } else if (calendar.isToday()) {
            dayPaint = view.l;
            lunarPaint = view.m;
        } else if (calendar.isCurrentMonth()) {
            dayPaint = calendar.hasScheme() ? view.j : view.b;
            lunarPaint = view.d;
        } else {
            dayPaint = view.c;
            lunarPaint = view.c;
        }
        canvas.drawText(String.valueOf(calendar.getDay()), cx, dayBaseline, dayPaint);
        String lunar = calendar.getLunar();
        if (lunar != null && lunar.length() > 0) {
            float size = lunarPaint.getTextSize();
            lunarPaint.setTextSize(view.d.getTextSize());
            canvas.drawText(lunar, cx, lunarBaseline, lunarPaint);
            lunarPaint.setTextSize(size);
        }
    }
}
