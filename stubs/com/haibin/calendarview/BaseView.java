// Stand-in for the base of the haibin CalendarView day views (com.haibin:calendarview is not served by
// any registry): the paints and cell sizes that MonthView and WeekView renderers draw with, under the
// obfuscated field names the app's renderers use, and the gestures on the days (tap selects, long
// press calls the long-click listener, a horizontal fling pages).
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import calendar.CalendarDate;

public abstract class BaseView extends View {

    /** Day text of the shown month. */
    protected Paint b = new Paint();
    /** Day text of the neighbouring months' days. */
    protected Paint c = new Paint();
    /** Lunar text of the shown month. */
    protected Paint d = new Paint();
    /** Background of the selected day. */
    protected Paint i = new Paint();
    /** Day text of a day with a scheme. */
    protected Paint j = new Paint();
    /** Day text of the selected day. */
    protected Paint k = new Paint();
    /** Day text of today. */
    protected Paint l = new Paint();
    /** Lunar text of today. */
    protected Paint m = new Paint();
    /** Height of a day cell. */
    protected int p;
    /** Width of a day cell. */
    protected int q;
    /** Baseline of the day text inside a cell, from the cell's top. */
    protected float r;

    CalendarView calendarView;
    private final GestureDetector gestureDetector;

    public BaseView(Context context) {
        super(context);
        initPaint(b, 0xFF333333, 16);
        initPaint(c, 0xFFC8C8C8, 16);
        initPaint(d, 0xFF999999, 10);
        initPaint(i, 0xFF6FA0F8, 16);
        i.setStyle(Paint.Style.FILL);
        initPaint(j, 0xFF333333, 16);
        initPaint(k, 0xFFFFFFFF, 16);
        initPaint(l, 0xFFE8553B, 16);
        initPaint(m, 0xFFE8553B, 10);
        p = dp(50);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                CalendarDate day = dayAt(e.getX(), e.getY());
                if (day != null && calendarView != null) {
                    calendarView.onDayClick(day);
                    performClick();
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                CalendarDate day = dayAt(e.getX(), e.getY());
                if (day != null && calendarView != null) {
                    calendarView.onDayLongClick(day);
                }
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (e1 == null || calendarView == null) {
                    return false;
                }
                float dx = e2.getX() - e1.getX();
                float dy = e2.getY() - e1.getY();
                if (Math.abs(dx) > Math.abs(dy) && Math.abs(dx) > dp(24)) {
                    if (dx < 0) {
                        calendarView.q(true);
                    } else {
                        calendarView.r(true);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    private void initPaint(Paint paint, int color, float sp) {
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(color);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                getResources().getDisplayMetrics()));
    }

    protected int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    /** Sets the cell sizes for the given width and the text baseline. */
    void updateItemSize(int width) {
        q = width / 7;
        Paint.FontMetrics metrics = b.getFontMetrics();
        r = p / 2f - metrics.descent + (metrics.bottom - metrics.top) / 2f;
    }

    /** The day drawn at (x, y), or null. */
    abstract CalendarDate dayAt(float x, float y);

    boolean isSelected(CalendarDate day) {
        return calendarView != null && day.equals(calendarView.getSelectedCalendar());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
