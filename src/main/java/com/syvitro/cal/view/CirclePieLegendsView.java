/*
 * Draws one legend entry for an animated pie chart: a colored oval and a text label that scale and
 * fade together. `b` binds an item by painting the oval with `pieItem.c()` and setting the label
 * from `pieItem.a()`. It then calls `initPivotOnLayout`, which hides both views at zero scale and
 * centers their pivots after layout. `c` grows the pair from nothing to 0.8 scale as its fraction
 * rises, `d` and `e` scale between 0.8 and 0.9, and `a` restores full opacity at 0.8 scale.
 */
package com.syvitro.cal.view;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.razerdp.widget.animatedpieview.BasePieLegendsView;

import q6.a_2;

public class CirclePieLegendsView extends BasePieLegendsView {

  public View colorView;
  public TextView labelView;

  @Override
  public void a(a_2 pieItem) {
    // Resets both views to the same 0.8 resting scale that `c` reaches at fraction 1.
    colorView.setAlpha(1f);
    colorView.setScaleX(.8f);
    colorView.setScaleY(.8f);
    labelView.setAlpha(1f);
    labelView.setScaleX(.8f);
    labelView.setScaleY(.8f);
  }

  @Override
  public void b(a_2 pieItem) {
    // An existing `ShapeDrawable` background is reused and only recolored; any other background is
    // replaced by a new oval.
    Drawable shapeDrawable = colorView.getBackground();
    if (!(shapeDrawable instanceof ShapeDrawable)) {
      shapeDrawable = new ShapeDrawable(new OvalShape());
    }
    ((ShapeDrawable) shapeDrawable).getPaint().setColor(pieItem.c());
    // `setBackground` exists from API 16; older versions fall back to `setBackgroundDrawable`.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
      colorView.setBackground(shapeDrawable);
    } else {
      colorView.setBackgroundDrawable(shapeDrawable);
    }
    labelView.setText(pieItem.a());
    initPivotOnLayout();
  }

  @Override
  public void c(a_2 pieItem, float v) {
    // Alpha follows the fraction directly while scale tops out at 0.8. For example, v = 0.5 gives
    // alpha 0.5 and scale 0.4.
    colorView.setAlpha(v);
    colorView.setScaleX(.8f * v);
    colorView.setScaleY(.8f * v);
    labelView.setAlpha(v);
    labelView.setScaleX(.8f * v);
    labelView.setScaleY(.8f * v);
  }

  @Override
  public void d(a_2 pieItem, float v) {
    // At v = 0 the scale is 0.8, and at v = 1 it is 0.9.
    colorView.setScaleX(.8f + .1f * v);
    colorView.setScaleY(.8f + .1f * v);
    labelView.setScaleX(.8f + .1f * v);
    labelView.setScaleY(.8f + .1f * v);
  }

  @Override
  public void e(a_2 pieItem, float v) {
    // Uses the same 0.8 to 0.9 scale mapping as `d`.
    colorView.setScaleX(.8f + .1f * v);
    colorView.setScaleY(.8f + .1f * v);
    labelView.setScaleX(.8f + .1f * v);
    labelView.setScaleY(.8f + .1f * v);
  }

  // Hides both views and centers their pivots once they have been laid out.
  public final void initPivotOnLayout() {
    colorView.setScaleX(0f);
    colorView.setScaleY(0f);
    colorView.setAlpha(0f);
    labelView.setAlpha(0f);
    labelView.setScaleX(0f);
    labelView.setScaleY(0f);
    // Width and height are only known after layout, so the pivot is set in a one-shot listener
    // that removes itself; without the centered pivot, scaling would shrink toward the top-left
    // corner.
    colorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        colorView.setPivotX(colorView.getWidth() / 2);
        colorView.setPivotY(colorView.getHeight() / 2);
        colorView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
      }
    });
    labelView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        labelView.setPivotX(labelView.getWidth() / 2);
        labelView.setPivotY(labelView.getHeight() / 2);
        labelView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
      }
    });
  }

  protected CirclePieLegendsView() {
    super(null);
  }
}
