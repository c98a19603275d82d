/*
 * Paints each date cell of a week row for the com.haibin.calendarview WeekView base class, with
 * the same bar, inset rectangle and two text lines as IndexMonthView. There is no y argument, so
 * every vertical position is measured from the top of the row. The p override is empty, whereas
 * ProgressWeekView uses that same hook to size its rings.
 */
package com.syvitro.cal.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.WeekView;

import calendar.CalendarDate;

/**
 * 周视图：选中项绘制方形背景，标记日期在底部绘制短横条
 */

public class IndexWeekView extends WeekView {

    public Paint markPaint;
    public int markWidth;
    public int gap;
    public int bottomMargin;

    public IndexWeekView(Context context) {
        super(context);

        markPaint = new Paint();
        markPaint.setAntiAlias(true);
        markPaint.setStyle(Paint.Style.FILL);
        markPaint.setTextAlign(Paint.Align.CENTER);
        markPaint.setColor(0xFF333333);
        markPaint.setFakeBoldText(true);
        bottomMargin = dpToPx(getContext(),4);
        gap = dpToPx(getContext(),2);
        // At density 3 these come to bottomMargin 12, gap 6 and markWidth 24 px.
        markWidth = dpToPx(getContext(),8);

    }

    /**
     * The empty body means this class computes nothing extra at this step.
     */
    @Override
    public void p() {
    }

    @Override
    public void u(Canvas canvas, CalendarDate calendarDate, int x) {
        // The bar runs vertically from p - 2*gap - bottomMargin to p - gap - bottomMargin. With p
        // 150 and density 3, that is 126 to 132, a 6 px band.
        markPaint.setColor(calendarDate.getSchemeColor());
        //绘制标记
        canvas.drawRect(x+q/2-markWidth/2, p-2*gap-bottomMargin,
                x+q/2+markWidth/2,p-gap-bottomMargin,markPaint);

    }




    /**
     * dpi转px工具
     */
    public static int dpToPx(Context context, float dpi){
        float density = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: density 1.5 times 2 dp gives 3.5, which is cast down to 3.
        return (int)(density*dpi + 0.5f);
    }

    @Override
    public boolean v(Canvas canvas, CalendarDate calendarDate, int x, boolean hasScheme) {
        //选中背景颜色
        i.setStyle(Paint.Style.FILL);
        // The rectangle is inset by bottomMargin on each side. Its top is bottomMargin and its
        // bottom is p - bottomMargin, both measured from the row top.
        canvas.drawRect(x+bottomMargin,bottomMargin,x+q-bottomMargin,p-bottomMargin,i);
        return true;
    }

    @Override
    public void w(Canvas canvas, CalendarDate calendarDate, int x, boolean hasScheme, boolean isSelected) {
        int cx = x + q / 2;
        // cy is negative, so the day baseline is r - p/6 and the lunar baseline is r + p/10. With
        // p 90, they are r - 15 and r + 9.
        int cy = -p / 6;
        if (hasScheme) {
            // Today uses l. Otherwise the paint is chosen by calendarDate.hasScheme() rather than
            // by the hasScheme argument.
            canvas.drawText(String.valueOf(calendarDate.getDay()), cx, r+cy,
                    calendarDate.isToday() ? l : (calendarDate.hasScheme() ? j : b));
            canvas.drawText(calendarDate.getLunar(), cx, r + p / 10, calendarDate.isToday() ? m : d);
        } else {
            canvas.drawText(String.valueOf(calendarDate.getDay()), cx, r+cy, calendarDate.isToday() ? l :
                    (calendarDate.hasScheme() ? b : b));
            // The lunar line uses m for today and d otherwise, as in the other branch.
            canvas.drawText(calendarDate.getLunar(), cx, r + p / 10, calendarDate.isToday() ? m : d);
        }
    }
}
