// Stand-in for the haibin CalendarView month page (com.haibin:calendarview is not served by any
// registry), with the obfuscated hook names the app's renderers override: it lays out the shown month
// as 6 rows of 7 days (Sunday first, with the neighbouring months' days around it) and asks the
// renderer to draw each day's selection, scheme and text.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.List;

import calendar.CalendarDate;

public abstract class MonthView extends BaseView {

    static final int ROWS = 6;

    private final List<CalendarDate> items = new ArrayList<>();

    public MonthView(Context context) {
        super(context);
    }

    void setItems(List<CalendarDate> days) {
        items.clear();
        items.addAll(days);
        invalidate();
    }

    /** Called before the days are drawn, once the cell sizes p and q are known. */
    protected void q() {
    }

    /** Draws the scheme (mark) of a day whose cell starts at (x, y). */
    protected abstract void u(Canvas canvas, CalendarDate calendar, int x, int y);

    /** Draws the selected day's background; returns whether its scheme is drawn as well. */
    protected abstract boolean v(Canvas canvas, CalendarDate calendar, int x, int y, boolean hasScheme);

    /** Draws a day's text. */
    protected abstract void w(Canvas canvas, CalendarDate calendar, int x, int y, boolean hasScheme, boolean isSelected);

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, p * ROWS);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (items.isEmpty() || getWidth() == 0) {
            return;
        }
        updateItemSize(getWidth());
        q();
        for (int index = 0; index < items.size(); index++) {
            CalendarDate day = items.get(index);
            int x = (index % 7) * q;
            int y = (index / 7) * p;
            boolean hasScheme = day.hasScheme();
            boolean selected = isSelected(day);
            if (hasScheme) {
                boolean drawScheme = true;
                if (selected) {
                    drawScheme = v(canvas, day, x, y, true);
                }
                if (drawScheme) {
                    u(canvas, day, x, y);
                }
            } else if (selected) {
                v(canvas, day, x, y, false);
            }
            w(canvas, day, x, y, hasScheme, selected);
        }
    }

    @Override
    CalendarDate dayAt(float x, float y) {
        if (q == 0 || p == 0 || x < 0 || y < 0) {
            return null;
        }
        int col = Math.min(6, (int) (x / q));
        int row = (int) (y / p);
        int index = row * 7 + col;
        return index < items.size() ? items.get(index) : null;
    }
}
