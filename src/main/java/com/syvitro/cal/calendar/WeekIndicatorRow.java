/*
 * Draws one row of seven single-character day labels, each centered in an equal-width column. Both
 * constructors call initPaint to build the one shared Paint. onSizeChanged stores the view size
 * and the column width, and onDraw reads those values on every pass.
 */
package com.syvitro.cal.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.syvitro.cal.R;

import app.compat.ColorUtils;

import app.util.DensityUtils;

public class WeekIndicatorRow extends View {

    public WeekIndicatorRow(Context context) {
        super(context);
        initPaint();
    }

    public WeekIndicatorRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }
    public Paint paint;
    /**
     * Entry i is drawn in column i from the left, and onDraw reads indexes 0 to 6, so the array
     * needs at least seven entries.
     */
    public String[] weekLabels = {"日","一","二","三","四","五","六"};
    public int dayWidth;
    public int width;
    public int height;

    public final void initPaint(){
        // In the layout editor only a plain paint is built, so no resources or DensityUtils are
        // touched there.
        if(isInEditMode()){
            paint = new Paint();
            return;
        }
        paint = new Paint();
        paint.setColor(ColorUtils.getColor(getContext(), R.color._gray_dark));
        paint.setAntiAlias(true);
        // The 15 dp size is turned into pixels only once, when the view is built.
        int textSize = DensityUtils.dpToPx(getContext(),15);
        paint.setTextSize(textSize);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //绘制周几
        for(int i=0;i<7;i++){
            //每个text的内容
            String label = weekLabels[i];
            //每个文字画在格子中间
            float iconX = dayWidth*i+(dayWidth/2) - paint.measureText(label)/2;
            //计算垂直居中
            float ty =  (height-paint.ascent())/2;
            // Because ascent is negative, (height - ascent) / 2 centers the ascent band
            // vertically. For example, height 40 and ascent -14 give a baseline of 27.
            canvas.drawText(label,iconX,ty,paint);

        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.width = w;
        this.height = h;
        // Integer division leaves any remainder unused at the right edge: a width of 1080 gives
        // 154 px columns covering 1078 px. Until this runs, dayWidth and height are 0.
        dayWidth = width/7;
    }
}
