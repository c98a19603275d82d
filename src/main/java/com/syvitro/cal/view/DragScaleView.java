/*
 * Lets the user move an image view by dragging it, resize it by dragging near an edge or corner,
 * or scale it with a two-finger pinch. `onTouch` captures the view's bounds and the raw touch
 * point on each new pointer, and chooses a drag mode from where the touch landed. `handleAction`
 * turns each move into a delta, applies it through the `adjust*` helpers or `moveView`, and lays
 * the view out at the result. All bounds are clamped to the screen size plus `margin`, and
 * resizing keeps at least 200 px per side.
 */
package com.syvitro.cal.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.syvitro.cal.R;

import app.util.LogUtils;

public class DragScaleView extends AppCompatImageView implements View.OnTouchListener {

  public int touchStartY;
  public int touchStartX;
  public int screenWidth;
  public int screenHeight;
  /**
   * These are the working bounds being resized; they start from the view's position on each
   * pointer-down and are applied with `layout` after each move.
   */
  public int left;
  public int right;
  public int top;
  public int bottom;


  /**
   * Drag-mode codes returned by `getDragMode`. `dragMode` is reset to 0 on finger-up, which
   * matches no case, so later moves change nothing.
   */
  private static final int LEFT_TOP = 0x11;
  private static final int RIGHT_TOP = 0x12;
  private static final int LEFT_BOTTOM = 0x13;
  private static final int RIGHT_BOTTOM = 0x14;
  private static final int TOP = 0x15;
  private static final int LEFT = 0x16;
  private static final int BOTTOM = 0x17;
  private static final int RIGHT = 0x18;
  private static final int MOVE = 0x19;
  public int dragMode;
  private static final int TOUCH_DRAG = 0x21;
  public Paint borderPaint = new Paint();
  public int margin = 0;
  /**
   * Holds the finger spacing at the second finger's down event; pinch scale is measured against
   * it.
   */
  public float dism = 1.0F;

  public DragScaleView(Context context) {
    super(context);
    setOnTouchListener(this);
    initScreenSize();
  }

  public DragScaleView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOnTouchListener(this);
    initScreenSize();
  }


  public DragScaleView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setOnTouchListener(this);
    initScreenSize();
  }

  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    borderPaint.setColor(Color.GRAY);
    borderPaint.setStrokeWidth(4);
    borderPaint.setStyle(Paint.Style.STROKE);
  }

  @SuppressLint("ClickableViewAccessibility")
  @Override
  public boolean onTouch(View v, MotionEvent event) {
    // The border background is set on every touch event, not only the first.
    setBackgroundResource(R.drawable.border_drag_view);
    // Masking drops the pointer index bits, so a second finger reports plain
    // `ACTION_POINTER_DOWN`.
    int action = event.getAction() & MotionEvent.ACTION_MASK;
    if (action == MotionEvent.ACTION_DOWN) {
      left = v.getLeft();
      right = v.getRight();
      top = v.getTop();
      bottom = v.getBottom();
      touchStartY = (int) event.getRawY();
      touchStartX = (int) event.getRawX();
      // The mode uses view-relative coordinates, while the deltas use raw screen coordinates, so
      // the view moving under the finger does not distort them.
      dragMode = getDragMode(v, (int) event.getX(), (int) event.getY());
    }
    if (action == MotionEvent.ACTION_POINTER_DOWN) {
      left = v.getLeft();
      right = v.getRight();
      top = v.getTop();
      bottom = v.getBottom();
      touchStartY = (int) event.getRawY();
      touchStartX = (int) event.getRawX();
      dragMode = TOUCH_DRAG;
      dism = calcSpacing(event);
    }
    handleAction(v, event, action);
    invalidate();
    // Returning false leaves the event unconsumed; whether more events in the gesture arrive
    // depends on the view's other handling.
    return false;
  }

  public void handleAction(View v, MotionEvent event, int action) {
    switch (action) {
      case MotionEvent.ACTION_MOVE:
        // The start point is reset after every move, so each delta is incremental, not measured
        // from the first touch.
        int dx = (int) event.getRawX() - touchStartX;
        int dy = (int) event.getRawY() - touchStartY;
        switch (dragMode) {
          case LEFT_TOP:
            adjustLeft(v, dx);
            adjustTop(v, dy);
            break;
          case LEFT:
            adjustLeft(v, dx);
            break;
          case TOP:
            adjustTop(v, dy);
            break;
          case RIGHT_TOP:
            adjustRight(v, dx);
            adjustTop(v, dy);
            break;
          case RIGHT_BOTTOM:
            adjustRight(v, dx);
            adjustBottom(v, dy);
            break;
          case RIGHT:
            adjustRight(v, dx);
            break;
          case BOTTOM:
            adjustBottom(v, dy);
            break;
          case LEFT_BOTTOM:
            adjustLeft(v, dx);
            adjustBottom(v, dy);
            break;
          case MOVE:
            moveView(v, dx, dy);
            break;
          case TOUCH_DRAG:
            // Two-finger pinch: grow or shrink every edge by the spacing ratio.
            float dis = calcSpacing(event);
            float scale = dis / dism;
            int line = 50;
            // `dism` is not updated during the pinch, so the scale is against the starting spacing
            // and the view keeps changing while the fingers hold apart. Example: width 300 and
            // scale 1.2 give px 60 and dpx 1, so each side moves 1 px per move event.
            int px = (int) (scale * (right - left) - (right - left));
            int dpx = px / line;
            int py = (int) (scale * (bottom - top) - (bottom - top));
            int dpy = py / line;
            float sp = 10;
            // Pinches with the fingers under 10 px apart are ignored.
            if (dis > sp) {
              adjustLeft(v, -dpx);
              adjustTop(v, -dpy);
              adjustRight(v, dpx);
              adjustBottom(v, dpy);
            }
            break;
        }
        // `moveView` lays itself out from the view's current position, so the resize layout is
        // skipped for that mode.
        if (dragMode != MOVE) {
          v.layout(left, top, right, bottom);
        }
        touchStartX = (int) event.getRawX();
        touchStartY = (int) event.getRawY();
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_POINTER_UP:
        // Lifting any finger ends the gesture, so the remaining finger does not keep resizing.
        dragMode = 0;
        break;
    }
  }

  /**
   * This requires at least two pointers, because `getX(1)` has no second pointer otherwise.
   */
  public final float calcSpacing(MotionEvent event) {
    float tx = event.getX(0) - event.getX(1);
    float ty = event.getY(0) - event.getY(1);
    return (float) Math.sqrt(tx * tx + ty * ty);
  }

  /**
   * Corners are tested before edges, so a corner touch wins. Example: for a 400 x 300 view, a
   * touch at (390, 10) is within 80 px of the right and top edges and gives `RIGHT_TOP`. Only the
   * view's width and height matter, because the locals are turned into sizes.
   */
  public int getDragMode(View v, int x, int y) {
    int left = v.getLeft();
    int right = v.getRight();
    int bottom = v.getBottom();
    int top = v.getTop();
    int dis = 80;
    if (x < dis && y < dis) {
      return LEFT_TOP;
    }
    if (y < dis && (right - left) - x < dis) {
      return RIGHT_TOP;
    }
    if (x < dis && (bottom - top) - y < dis) {
      return LEFT_BOTTOM;
    }
    if ((right - left) - x < dis && (bottom - top) - y < dis) {
      return RIGHT_BOTTOM;
    }
    if (x < dis) {
      return LEFT;
    }
    if (y < dis) {
      return TOP;
    }
    if ((right - left) - x < dis) {
      return RIGHT;
    }
    if (bottom - top - y < dis) {
      return BOTTOM;
    }
    return MOVE;
  }

  public void initScreenSize() {
    // The usable height is 40 px less than the display height.
    screenHeight = getResources().getDisplayMetrics().heightPixels - 40;
    screenWidth = getResources().getDisplayMetrics().widthPixels;
  }

  /**
   * The left edge is clamped to no further out than `-margin`, then pushed back to keep a 200 px
   * minimum width. Example with margin 0 and right 500: a left of 350 would leave 150 px, so left
   * becomes 300.
   */
  public final void adjustLeft(View v, int dx) {
    left += dx;
    if (left < -margin) {
      left = -margin;
    }
    if ((right - left) - 2 * margin < 200) {
      left = right - 2 * margin - 200;
    }
  }

  /**
   * The right edge is capped at the screen width plus the margin, and then the 200 px minimum
   * width is enforced from the left edge.
   */
  public final void adjustRight(View v, int dx) {
    right += dx;
    if (right > screenWidth + margin) {
      right = screenWidth + margin;
    }
    if ((right - left) - 2 * margin < 200) {
      right = left + 2 * margin + 200;
    }
  }

  public final void adjustTop(View v, int dy) {
    top += dy;
    if (top < -margin) {
      top = -margin;
    }
    if ((bottom - top) - 2 * margin < 200) {
      top = bottom - 2 * margin - 200;
    }
  }

  public final void adjustBottom(View v, int dy) {
    bottom += dy;
    if (bottom > screenHeight + margin) {
      bottom = screenHeight + margin;
    }
    if ((bottom - top) - 2 * margin < 200) {
      bottom = top + 2 * margin + 200;
    }
  }

  /**
   * Moving keeps the view's size. When an edge passes the bounds, the view is shifted back by its
   * full width or height instead of being shrunk.
   */
  public final void moveView(View v, int dx, int dy) {
    int left = v.getLeft() + dx;
    int top = v.getTop() + dy;
    int right = v.getRight() + dx;
    int bottom = v.getBottom() + dy;
    if (left < -margin) {
      left = -margin;
      right = left + v.getWidth();
    }
    if (right > screenWidth + margin) {
      right = screenWidth + margin;
      left = right - v.getWidth();
    }
    if (top < -margin) {
      top = -margin;
      bottom = top + v.getHeight();
    }
    if (bottom > (screenHeight + margin)) {
      bottom = screenHeight + margin;
      top = bottom - v.getHeight();
    }
    LogUtils.debug("raydrag " + left + "  " + top + "  " + right + "  " + bottom + "  " + dx);
    v.layout(left, top, right, bottom);
  }
}
