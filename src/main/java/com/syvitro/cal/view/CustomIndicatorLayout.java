/*
 * Lays out its children in a row and adds a colored bar beneath them, as wide as one child's share
 * of the width. `onFinishInflate` records the child count, and `onMeasure` measures the children
 * normally and then makes the view taller by the bar height. `onDraw` paints the bar at the stored
 * `left` offset and just below the children.
 */
package com.syvitro.cal.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.syvitro.cal.R;

public class CustomIndicatorLayout extends LinearLayout {
  public Paint paint;
  public int indicatorColor;
  public int indicatorHeight;

  /**
   * `left` is 0 unless set from outside, so the bar sits under the first slot by default.
   */
  public int left;
  public int top;
  public int itemWidth;

  public int childCount;

  public CustomIndicatorLayout(Context context) {
    this(context, null);
  }

  public CustomIndicatorLayout(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);

    indicatorColor = ContextCompat.getColor(context, R.color.boldYellow);
    paint = new Paint();
    paint.setColor(indicatorColor);
    paint.setAntiAlias(true);
    // The density is truncated before multiplying. For example, a density of 2.75 gives 2 * 3 = 6
    // px.
    indicatorHeight = (int) getResources().getDisplayMetrics().density * 3;
  }

  @Override
  public void onDraw(Canvas canvas) {
    int right = left + itemWidth;
    int bottom = top + indicatorHeight;
    canvas.drawRect(new Rect(left, top, right, bottom), paint);
    super.onDraw(canvas);
  }

  @Override
  public void onFinishInflate() {
    super.onFinishInflate();
    // The count is taken once after XML inflation, so children added later do not change the bar
    // width.
    childCount = getChildCount();
  }

  // Adds room below the children for the indicator bar.
  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    top = getMeasuredHeight();
    int measuredWidth = getMeasuredWidth();
    // This needs at least one child from inflation. For example, 3 children in a 900 px row give a
    // 300 px bar.
    itemWidth = measuredWidth / childCount;
    setMeasuredDimension(measuredWidth, top + indicatorHeight);
  }

}
