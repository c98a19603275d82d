/*
 * Draws a circle outline and fill sized to the view, with a check mark when selected. Colors come
 * from three XML resource attributes at construction (white stroke, `colorPrimary` fill and black
 * check by default). The three hex-string setters instead rebuild all three paints from the three
 * stored strings. `onSizeChanged` stores the size that `onDraw` uses for the circle and the check
 * mark.
 */
package com.syvitro.cal.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.syvitro.cal.R;

public class ColorCircleView extends View {
  public Paint strokePaint;
  public Paint fillPaint;
  public Paint checkPaint;

  /**
   * The string colors only take effect once a string setter runs, and a setter then rebuilds all
   * three paints from strings. Calling one setter therefore replaces all resource colors, using
   * "#333333" and "#ffffff" for the strings not yet set.
   */
  public String strokeColorStr;
  public String solidColorStr;

  public String selectedColorStr;

  public int checkColorId;
  public int strokeColorId;
  public int solidColorId;

  public boolean selected;

  public int width;
  public int height;

  public ColorCircleView(Context context, AttributeSet attrs) {
    super(context, attrs);

    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ColorCircleViewAttr);
    strokeColorId = typedArray.getResourceId(R.styleable.ColorCircleViewAttr_strokeColor, R.color.white);
    solidColorId = typedArray.getResourceId(R.styleable.ColorCircleViewAttr_solidCircleColor, R.color.colorPrimary);
    checkColorId = typedArray.getResourceId(R.styleable.ColorCircleViewAttr_checkCircleColor, R.color.black);
    typedArray.recycle();
    strokeColorStr = "#333333";
    solidColorStr = "#ffffff";
    selectedColorStr = "#ffffff";
    initPaintsByResId();
  }

  /**
   * `Color.parseColor` throws `IllegalArgumentException` for a string it cannot parse, such as one
   * missing the leading '#'.
   */
  public final void initPaintsByColorStr() {
    strokePaint = new Paint();
    strokePaint.setAntiAlias(true);
    strokePaint.setColor(Color.parseColor(strokeColorStr));
    strokePaint.setStyle(Paint.Style.STROKE);
    strokePaint.setStrokeWidth(3);

    fillPaint = new Paint();
    fillPaint.setAntiAlias(true);
    fillPaint.setColor(Color.parseColor(solidColorStr));
    fillPaint.setStyle(Paint.Style.FILL);

    checkPaint = new Paint();
    checkPaint.setAntiAlias(true);
    checkPaint.setColor(Color.parseColor(selectedColorStr));
    checkPaint.setStyle(Paint.Style.STROKE);
    checkPaint.setStrokeWidth(3);
  }

  /**
   * Stroke and check lines are 3 px wide, regardless of screen density.
   */
  public final void initPaintsByResId() {
    strokePaint = new Paint();
    strokePaint.setAntiAlias(true);
    strokePaint.setColor(ContextCompat.getColor(getContext(), strokeColorId));
    strokePaint.setStyle(Paint.Style.STROKE);
    strokePaint.setStrokeWidth(3);

    fillPaint = new Paint();
    fillPaint.setAntiAlias(true);
    fillPaint.setColor(ContextCompat.getColor(getContext(), solidColorId));
    fillPaint.setStyle(Paint.Style.FILL);

    checkPaint = new Paint();
    checkPaint.setAntiAlias(true);
    checkPaint.setColor(ContextCompat.getColor(getContext(), checkColorId));
    checkPaint.setStyle(Paint.Style.STROKE);
    checkPaint.setStrokeWidth(3);
  }

  public void setStorkeColorStr(String strokeColorStr) {
    this.strokeColorStr = strokeColorStr;
    initPaintsByColorStr();
    postInvalidate();
  }

  public void setSelectedColorStr(String selectedColorStr) {
    this.selectedColorStr = selectedColorStr;
    initPaintsByColorStr();
    postInvalidate();
  }

  public void setSolidColorStr(String solidColorStr) {
    this.solidColorStr = solidColorStr;
    initPaintsByColorStr();
    postInvalidate();
  }

  @Override
  public boolean isSelected() {
    return selected;
  }

  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // The radius is one third of the width, and the fill is drawn after the outline over the same
    // circle. It therefore covers the inner half of the 3 px stroke, leaving about 1.5 px of
    // outline visible.
    canvas.drawCircle(width / 2, height / 2, width / 3, strokePaint);
    canvas.drawCircle(width / 2, height / 2, width / 3, fillPaint);
    if (selected) {
      // Check mark drawn relative to the view size.
      Path path = new Path();
      // For a 100 x 100 view, the check runs from (30, 55) to (45, 65) and then up to (65, 35).
      // The points use integer division.
      path.moveTo(width * 6 / 20, height * 11 / 20);
      path.lineTo(width * 9 / 20, height * 13 / 20);
      path.lineTo(width * 13 / 20, height * 7 / 20);
      canvas.drawPath(path, checkPaint);
    }
  }

  @Override
  public void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    // The size stays 0 until the first size change, so nothing visible is drawn before layout.
    this.width = w;
    this.height = h;

  }

  @Override
  public void setSelected(boolean selected) {
    // `postInvalidate` requests a redraw and can be called from any thread.
    this.selected = selected;
    postInvalidate();
  }

}
