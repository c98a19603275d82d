/*
 * Week-row counterpart of ProgressMonthView for the com.haibin.calendarview WeekView base class.
 * It draws the same progress ring, enclosing circle and day number, but with no y argument, so
 * vertical positions are taken from the top of the row. The p override sets radius and dotRadius
 * from the inherited q and p. The ring and circle overrides read those two fields, which are 0
 * until p has run.
 */
package com.syvitro.cal.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.syvitro.cal.R;
import com.haibin.calendarview.WeekView;

import calendar.CalendarDate;

public class ProgressWeekView extends WeekView {


    public Paint progressPaint = new Paint();
    public Paint trackPaint = new Paint();
    public int radius;  // 像素大小
    public int dotRadius;  // 像素大小

    public ProgressWeekView(Context context) {
        super(context);
        // Both paints stroke a 2 dp outline and differ only in their color resource.
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(dpToPx(context, 2));
        progressPaint.setColor(context.getResources().getColor(R.color.blue));
        trackPaint.setAntiAlias(true);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(dpToPx(context, 2));
        trackPaint.setColor(context.getResources().getColor(R.color.calendarview_background));
    }


    /**
     * dpi转px工具
     */
    public static int dpToPx(Context context, float dpi){
        float density = context.getResources().getDisplayMetrics().density;
        return (int)(density*dpi + 0.5f);
    }

    public static int percentToDegrees(int percent) {
        // Truncating conversion: 50 gives 180, and 7 gives 25.2, which becomes 25.
        return (int) (percent * 3.6);
    }


    @Override
    public void p() {
        int minSize = Math.min(q, p);
        // Dividing first drops the remainder: a 100 px minimum gives 100 / 13 = 7, times 4 = 28,
        // not the exact 30.8.
        radius = minSize / 13 * 4;  // 最小边长的4/13
        // At density 2 this is 28 + 4 = 32.
        dotRadius = radius + dpToPx(getContext(), 2); // 比圆环大2dp
    }

    @Override
    public void u(Canvas canvas, CalendarDate calendarItem, int x) {
        int cx = x + q / 2;
        // The center sits at half of p from the row top.
        int cy = p / 2;
        // Integer.parseInt throws NumberFormatException unless the scheme is a decimal integer
        // string.
        int angle = percentToDegrees(Integer.parseInt(calendarItem.getScheme()));
        // The progress arc starts at the top (-90 in Android's clockwise degrees). For 50%, it
        // sweeps 180 degrees to the bottom.
        canvas.drawArc(new RectF(cx - radius, cy - radius, cx + radius, cy + radius),
                -90, angle, false, progressPaint);
        // The track picks up at angle - 90 and covers the remaining 360 - angle degrees. For 50%,
        // it runs from 90 through 180 degrees.
        canvas.drawArc(new RectF(cx - radius, cy - radius, cx + radius, cy + radius),
                angle - 90, 360 - angle, false, trackPaint);
    }

    @Override
    public boolean v(Canvas canvas, CalendarDate calendar, int x, boolean hasScheme) {
        //选中背景颜色
        int cx = x + q / 2;
        int cy = p / 2;
        // The filled circle is centered with the ring, and its radius is 2 dp larger.
        canvas.drawCircle(cx, cy, dotRadius, i);
        return false;
    }

    @Override
    public void w(Canvas canvas, CalendarDate calendarDate, int x, boolean hasScheme, boolean isSelected) {
        int cx = x + q / 2;
        //根据不同的状态绘制不同的calendar
        if (isSelected){
            // Selection wins: k is used whatever the scheme and today flags are.
            canvas.drawText(String.valueOf(calendarDate.getDay()), cx, r, k);
        } else if (hasScheme) {
            // Today uses l. Current-month days use j with a scheme and b without, and the rest use
            // c.
            canvas.drawText(String.valueOf(calendarDate.getDay()), cx, r, calendarDate.isToday() ? l : (calendarDate.isCurrentMonth() ? j : c));
        } else {
            canvas.drawText(String.valueOf(calendarDate.getDay()), cx, r, calendarDate.isToday() ? l : (calendarDate.isCurrentMonth() ? b : c));
        }

    }
}
