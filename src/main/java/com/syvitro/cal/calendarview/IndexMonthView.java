/*
 * Paints each date cell of a month grid for the com.haibin.calendarview MonthView base class,
 * working from the inherited fields q, p and r and the inherited paints. One override draws a
 * short bar near the bottom of the cell in the date's scheme color. A second fills a rectangle
 * inset from the cell edges with paint i, and the third writes the day number above the lunar
 * text. The pixel sizes used by the bar and the rectangle are fixed once in the constructor
 * through dpToPx.
 */
package com.syvitro.cal.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.MonthView;

import calendar.CalendarDate;

/**
 * 月视图：选中项绘制方形背景，标记日期在底部绘制短横条
 */

public class IndexMonthView extends MonthView {

    public Paint markPaint;
    public int markWidth;
    public int gap;
    public int bottomMargin;

    public IndexMonthView(Context context) {
        super(context);

        markPaint = new Paint();
        markPaint.setAntiAlias(true);
        markPaint.setStyle(Paint.Style.FILL);
        markPaint.setTextAlign(Paint.Align.CENTER);
        markPaint.setColor(0xFF333333);
        markPaint.setFakeBoldText(true);
        // At density 2 these come to bottomMargin 8, gap 4 and markWidth 16 px.
        bottomMargin = dpToPx(getContext(),4);
        gap = dpToPx(getContext(),2);
        markWidth = dpToPx(getContext(),8);

    }



    @Override
    public void u(Canvas canvas, CalendarDate calendarDate, int x, int y) {
        // The color is replaced for every date, so the constructor's 0xFF333333 is only a starting
        // value. The bar is markWidth wide around x + q/2 and gap tall, and it ends gap +
        // bottomMargin above y + p. With y 0, p 100 and density 2, it spans 84 to 88.
        markPaint.setColor(calendarDate.getSchemeColor());
        //绘制标记
        canvas.drawRect(x+q/2-markWidth/2, y+p-2*gap-bottomMargin,
                x+q/2+markWidth/2,y+p-gap-bottomMargin,markPaint);

    }




    /**
     * dpi转px工具
     */
    public static int dpToPx(Context context, float dpi){
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: density
        // 2.75 times 4 dp gives 11.5, which becomes 11.
        return (int)(density*dpi + 0.5f);
    }

    @Override
    public boolean v(Canvas canvas, CalendarDate calendarDate, int x, int y, boolean hasScheme) {
        //选中背景颜色
        i.setStyle(Paint.Style.FILL);
        // Paint i is set to FILL just before this, so the rectangle is solid whatever style it
        // held. The rectangle is pulled in by bottomMargin on all four sides.
        canvas.drawRect(x+bottomMargin,y+bottomMargin,x+q-bottomMargin,y+p-bottomMargin,i);
        return true;
    }

    @Override
    public void w(Canvas canvas, CalendarDate calendarDate, int x, int y, boolean hasScheme, boolean isSelected) {
        int cx = x + q / 2;
        // The day baseline is r + y - p/6 and the lunar baseline is r + y + p/10. With p 120, they
        // sit 20 px above and 12 px below r + y.
        int cy = y - p / 6;
        // With a scheme, the day number uses l for today, j for other days in the current month
        // and c for the rest. The lunar text uses m for today and d otherwise.
        if (hasScheme) {
            canvas.drawText(String.valueOf(calendarDate.getDay()), cx, r+cy,
                    calendarDate.isToday() ? l : (calendarDate.isCurrentMonth() ? j : c));
            canvas.drawText(calendarDate.getLunar(), cx, r + y + p / 10, calendarDate.isToday() ? m : d);
        } else {
            // Without a scheme, current-month days switch from j to b, and the lunar text always
            // uses d.
            canvas.drawText(String.valueOf(calendarDate.getDay()), cx, r+cy, calendarDate.isToday() ? l :
                    (calendarDate.isCurrentMonth() ? b : c));
            canvas.drawText(calendarDate.getLunar(), cx, r + y + p / 10, d);
        }
    }
}
