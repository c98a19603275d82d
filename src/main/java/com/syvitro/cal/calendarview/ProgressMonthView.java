/*
 * Draws month-grid cells for the com.haibin.calendarview MonthView base class as progress rings. A
 * date's scheme string holds a whole-number percentage that becomes an arc in progressPaint, and
 * the rest of the circle is drawn in trackPaint. The q override sets radius and dotRadius from the
 * inherited q and p; both stay 0 until it runs. Another override fills a circle slightly larger
 * than the ring with paint i, and the text override chooses the day number's paint from its
 * selected, scheme and today flags.
 */
package com.syvitro.cal.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.syvitro.cal.R;
import com.haibin.calendarview.MonthView;

import calendar.CalendarDate;

public class ProgressMonthView extends MonthView {

    public Paint progressPaint = new Paint();
    public Paint trackPaint = new Paint();
    public int radius;  // 像素大小
    public int dotRadius;  // 像素大小

    public ProgressMonthView(Context context) {
        super(context);
        // Both paints draw a 2 dp stroke rather than a fill, so the ring is an outline. They
        // differ only in their color resource.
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
        // Maps 0 to 100 onto 0 to 360 and truncates toward zero: 25 gives 90, and 33 gives 118.8,
        // which becomes 118.
        return (int) (percent * 3.6);
    }

    @Override
    public void q() {
        int minSize = Math.min(q, p);
        // Division happens before multiplication, so a 120 px minimum gives 120 / 13 = 9, times 4
        // = 36, not the exact 36.9.
        radius = minSize / 13 * 4;  // 最小边长的4/13
        // At density 3 this is 36 + 6 = 42.
        dotRadius = radius + dpToPx(getContext(), 2); // 比圆环大2dp
    }

    @Override
    public void u(Canvas canvas, CalendarDate calendarItem, int x, int y) {
        int cx = x + q / 2;
        int cy = y + p / 2;
        // The scheme must be a decimal integer string. Integer.parseInt throws
        // NumberFormatException for null or any other text.
        int angle = percentToDegrees(Integer.parseInt(calendarItem.getScheme()));
        // Android measures angles clockwise from 3 o'clock, so a start of -90 begins at the top.
        // For 25%, the arc sweeps 90 degrees to 3 o'clock.
        canvas.drawArc(new RectF(cx - radius, cy - radius, cx + radius, cy + radius),
                -90, angle, false, progressPaint);
        // The track starts where the progress arc stops and sweeps the remaining degrees. For 25%,
        // it starts at 0 and sweeps 270, so the two arcs close the circle.
        canvas.drawArc(new RectF(cx - radius, cy - radius, cx + radius, cy + radius),
                angle - 90, 360 - angle, false, trackPaint);
    }

    @Override
    public boolean v(Canvas canvas, CalendarDate calendar, int x, int y, boolean hasScheme) {
        //选中背景颜色
        int cx = x + q / 2;
        int cy = y + p / 2;
        // The circle shares the ring's center but uses dotRadius, so it reaches 2 dp beyond the
        // ring's radius.
        canvas.drawCircle(cx, cy, dotRadius, i);
        return false;
    }

    @Override
    public void w(Canvas canvas, CalendarDate calendarDate, int x, int y, boolean hasScheme, boolean isSelected) {
        int cx = x + q / 2;
        //根据不同的状态绘制不同的calendar
        if (isSelected){
            // A selected date always uses k, whatever its scheme or today state.
            canvas.drawText(String.valueOf(calendarDate.getDay()), cx, r + y, k);
        } else if (hasScheme) {
            // Today uses l. Current-month days use j when they have a scheme and b when they do
            // not, and days outside the month use c.
            canvas.drawText(String.valueOf(calendarDate.getDay()), cx, r + y, calendarDate.isToday() ? l : (calendarDate.isCurrentMonth() ? j : c));
        } else {
            canvas.drawText(String.valueOf(calendarDate.getDay()), cx, r + y, calendarDate.isToday() ? l : (calendarDate.isCurrentMonth() ? b : c));
        }
    }
}
