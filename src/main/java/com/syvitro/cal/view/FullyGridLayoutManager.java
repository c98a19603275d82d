package com.syvitro.cal.view;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid layout manager that measures every row (or column), so a grid placed inside a scroll view
 * takes the full size of its content instead of scrolling on its own.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

  public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
    super(context, spanCount, orientation, reverseLayout);
  }

  /**
   * Measuring is done here in onMeasure, so RecyclerView's own auto-measure is switched off.
   */
  @Override
  public boolean isAutoMeasureEnabled() {
    return false;
  }

  /**
   * onMeasure asks the recycler for each item by its position after the adapter's pending changes;
   * a predictive pre-layout would look a removed item up there and throw, so it is switched off.
   */
  @Override
  public boolean supportsPredictiveItemAnimations() {
    return false;
  }

  @Override
  public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
    int widthMode = View.MeasureSpec.getMode(widthSpec);
    int heightMode = View.MeasureSpec.getMode(heightSpec);
    int widthSize = View.MeasureSpec.getSize(widthSpec);
    int heightSize = View.MeasureSpec.getSize(heightSpec);
    int spanCount = getSpanCount();
    boolean vertical = getOrientation() == VERTICAL;

    // Each item gets its share of the cross axis; the main axis is left free.
    int childWidthSpec;
    int childHeightSpec;
    if (vertical && widthMode != View.MeasureSpec.UNSPECIFIED) {
      int cell = (widthSize - getPaddingLeft() - getPaddingRight()) / spanCount;
      childWidthSpec = View.MeasureSpec.makeMeasureSpec(Math.max(0, cell), View.MeasureSpec.EXACTLY);
      childHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    } else if (!vertical && heightMode != View.MeasureSpec.UNSPECIFIED) {
      int cell = (heightSize - getPaddingTop() - getPaddingBottom()) / spanCount;
      childWidthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
      childHeightSpec = View.MeasureSpec.makeMeasureSpec(Math.max(0, cell), View.MeasureSpec.EXACTLY);
    } else {
      childWidthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
      childHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    }

    int width = 0;
    int height = 0;
    int lineMain = 0;
    int lineCross = 0;
    int itemCount = state.getItemCount();
    for (int i = 0; i < itemCount; i++) {
      View child = recycler.getViewForPosition(i);
      RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
      child.measure(childWidthSpec, childHeightSpec);
      int childWidth = child.getMeasuredWidth() + params.leftMargin + params.rightMargin;
      int childHeight = child.getMeasuredHeight() + params.topMargin + params.bottomMargin;
      recycler.recycleView(child);

      // A row (or column) is as tall (or wide) as its largest item; rows add up.
      if (vertical) {
        lineMain = Math.max(lineMain, childHeight);
        lineCross += childWidth;
      } else {
        lineMain = Math.max(lineMain, childWidth);
        lineCross += childHeight;
      }
      if (i % spanCount == spanCount - 1 || i == itemCount - 1) {
        if (vertical) {
          height += lineMain;
          width = Math.max(width, lineCross);
        } else {
          width += lineMain;
          height = Math.max(height, lineCross);
        }
        lineMain = 0;
        lineCross = 0;
      }
    }
    width += getPaddingLeft() + getPaddingRight();
    height += getPaddingTop() + getPaddingBottom();

    if (widthMode == View.MeasureSpec.EXACTLY) {
      width = widthSize;
    } else if (widthMode == View.MeasureSpec.AT_MOST) {
      width = Math.min(width, widthSize);
    }
    if (heightMode == View.MeasureSpec.EXACTLY) {
      height = heightSize;
    } else if (heightMode == View.MeasureSpec.AT_MOST) {
      height = Math.min(height, heightSize);
    }
    setMeasuredDimension(width, height);
  }
}
