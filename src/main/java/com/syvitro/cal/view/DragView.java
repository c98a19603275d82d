package com.syvitro.cal.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Container of one wallpaper widget that the user moves with a finger. It must sit in a
 * FrameLayout with top|left gravity: its position is kept as the left and top margins of its
 * FrameLayout.LayoutParams, the same values the screens save and restore. A drag keeps the view
 * inside its parent; a touch that does not move past the touch slop is a click.
 */
public class DragView extends FrameLayout {

  public int touchSlop;
  public float downRawX;
  public float downRawY;
  public int startLeft;
  public int startTop;
  /**
   * True from ACTION_DOWN until the gesture ends, so a lone ACTION_UP neither clicks nor moves.
   */
  public boolean touching;
  public boolean dragging;

  public DragView(Context context) {
    super(context);
    init(context);
  }

  public DragView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public DragView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  public final void init(Context context) {
    touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
  }

  /**
   * Left edge inside the parent, in pixels: the left margin of the layout params.
   */
  public int getRealLeft() {
    if (getLayoutParams() instanceof MarginLayoutParams) {
      return ((MarginLayoutParams) getLayoutParams()).leftMargin;
    }
    return getLeft();
  }

  /**
   * Top edge inside the parent, in pixels: the top margin of the layout params.
   */
  public int getRealTop() {
    if (getLayoutParams() instanceof MarginLayoutParams) {
      return ((MarginLayoutParams) getLayoutParams()).topMargin;
    }
    return getTop();
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    switch (ev.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        startTouch(ev);
        return false;
      case MotionEvent.ACTION_MOVE:
        // A child keeps taps; once the finger travels past the slop the drag is taken over here.
        if (touching && pastSlop(ev)) {
          dragging = true;
          return true;
        }
        return false;
      default:
        return false;
    }
  }

  @SuppressLint("ClickableViewAccessibility")
  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    switch (ev.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        startTouch(ev);
        return true;
      case MotionEvent.ACTION_MOVE:
        if (!touching) {
          return true;
        }
        if (!dragging && pastSlop(ev)) {
          dragging = true;
        }
        if (dragging) {
          moveTo(startLeft + (int) (ev.getRawX() - downRawX), startTop + (int) (ev.getRawY() - downRawY));
        }
        return true;
      case MotionEvent.ACTION_UP:
        if (touching && !dragging) {
          performClick();
        }
        touching = false;
        dragging = false;
        return true;
      case MotionEvent.ACTION_CANCEL:
        touching = false;
        dragging = false;
        return true;
      default:
        return true;
    }
  }

  @Override
  public boolean performClick() {
    return super.performClick();
  }

  public final void startTouch(MotionEvent ev) {
    touching = true;
    dragging = false;
    downRawX = ev.getRawX();
    downRawY = ev.getRawY();
    startLeft = getRealLeft();
    startTop = getRealTop();
  }

  public final boolean pastSlop(MotionEvent ev) {
    return Math.abs(ev.getRawX() - downRawX) > touchSlop || Math.abs(ev.getRawY() - downRawY) > touchSlop;
  }

  /**
   * Moves the view to (left, top) inside the parent, clamped so that it stays fully visible when
   * the parent is large enough.
   */
  public final void moveTo(int left, int top) {
    View parent = (View) getParent();
    if (parent != null && parent.getWidth() > 0) {
      left = Math.min(left, parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight() - getWidth());
      top = Math.min(top, parent.getHeight() - parent.getPaddingTop() - parent.getPaddingBottom() - getHeight());
    }
    left = Math.max(0, left);
    top = Math.max(0, top);
    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getLayoutParams();
    layoutParams.leftMargin = left;
    layoutParams.topMargin = top;
    setLayoutParams(layoutParams);
  }
}
