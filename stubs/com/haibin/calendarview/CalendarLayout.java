// Stand-in for the haibin CalendarLayout (com.haibin:calendarview is not served by any registry): a
// vertical layout holding a CalendarView and the content under it. Dragging up on the calendar folds
// it to the selected week, dragging down unfolds the whole month.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {

    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean onCalendar;

    public CalendarLayout(Context context) {
        this(context, null);
    }

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private static CalendarView findCalendarView(View view) {
        if (view instanceof CalendarView) {
            return (CalendarView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int index = 0; index < group.getChildCount(); index++) {
                CalendarView found = findCalendarView(group.getChildAt(index));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private boolean isOnView(View view, MotionEvent event) {
        int[] location = new int[2];
        int[] own = new int[2];
        view.getLocationInWindow(location);
        getLocationInWindow(own);
        float x = event.getX() + own[0];
        float y = event.getY() + own[1];
        return x >= location[0] && x < location[0] + view.getWidth()
                && y >= location[1] && y < location[1] + view.getHeight();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        CalendarView calendarView = findCalendarView(this);
        if (calendarView == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                onCalendar = isOnView(calendarView, event);
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                return onCalendar && Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        CalendarView calendarView = findCalendarView(this);
        if (calendarView == null || !onCalendar) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_UP:
                float dy = event.getY() - downY;
                if (dy < -touchSlop) {
                    calendarView.setWeekMode(true);
                } else if (dy > touchSlop) {
                    calendarView.setWeekMode(false);
                }
                onCalendar = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                onCalendar = false;
                return true;
            default:
                return true;
        }
    }
}
