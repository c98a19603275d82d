// Stand-in for the haibin CalendarView week row (com.haibin:calendarview is not served by any
// registry), with the obfuscated hook names the app's renderers override: it shows the 7 days (Sunday
// first) of the selected day's week, as the calendar does when its CalendarLayout is folded, and asks
// the renderer to draw each day's selection, scheme and text.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.List;

import calendar.CalendarDate;

public abstract class WeekView extends BaseView {

    private final List<CalendarDate> items = new ArrayList<>();

    public WeekView(Context context) {
        super(context);
    }

    void setItems(List<CalendarDate> days) {
        items.clear();
        items.addAll(days);
        invalidate();
    }

    /** Called before the days are drawn, once the cell sizes p and q are known. */
    protected void p() {
    }

    /** Draws the scheme (mark) of a day whose cell starts at x. */
    protected abstract void u(Canvas canvas, CalendarDate calendar, int x);

    /** Draws the selected day's background; returns whether its scheme is drawn as well. */
    protected abstract boolean v(Canvas canvas, CalendarDate calendar, int x, boolean hasScheme);

    /** Draws a day's text. */
    protected abstract void w(Canvas canvas, CalendarDate calendar, int x, boolean hasScheme, boolean isSelected);

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), p);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (items.isEmpty() || getWidth() == 0) {
            return;
        }
        updateItemSize(getWidth());
        p();
        for (int index = 0; index < items.size(); index++) {
            CalendarDate day = items.get(index);
            int x = index * q;
            boolean hasScheme = day.hasScheme();
            boolean selected = isSelected(day);
            if (hasScheme) {
                boolean drawScheme = true;
                if (selected) {
                    drawScheme = v(canvas, day, x, true);
                }
                if (drawScheme) {
                    u(canvas, day, x);
                }
            } else if (selected) {
                v(canvas, day, x, false);
            }
            w(canvas, day, x, hasScheme, selected);
        }
    }

    @Override
    CalendarDate dayAt(float x, float y) {
        if (q == 0 || x < 0) {
            return null;
        }
        int index = Math.min(6, (int) (x / q));
        return index < items.size() ? items.get(index) : null;
    }
}
