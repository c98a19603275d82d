// Stand-in for the jaaksi pickerview library (org.jaaksi:pickerview is not served by any registry),
// with the obfuscated names the app's code sets: a vertical wheel of items that is dragged or flung
// and settles with one item in the centre, which is the selected one. The static fields are the
// defaults of every wheel made after they are set.
package org.jaaksi.pickerview.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;

public abstract class BasePickerView extends View {

    /** Visible items. */
    public static int M = 5;
    /** Height of an item in dp. */
    public static int N = 40;
    /** Whether the wheel wraps around. */
    public static boolean O = false;

    protected final int visibleItemCount;
    protected final int itemSize;
    protected final boolean circulation;
    protected int selectedPosition;
    /** Offset of the wheel from the selected item's resting place, in px (positive = moved down). */
    protected float offset;

    private final DefaultCenterDecoration centerDecoration;
    private final RectF centerRect = new RectF();
    private VelocityTracker velocityTracker;
    private float lastY;
    private ValueAnimator settleAnimator;
    private float animatedDistance;

    public BasePickerView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        visibleItemCount = M;
        itemSize = (int) (N * density + 0.5f);
        circulation = O;
        centerDecoration = new DefaultCenterDecoration(density);
    }

    /** Number of items. */
    public abstract int getItemCount();

    /** Draws the item at position centred on (cx, cy); fraction is 1 for the centre item, falling to 0 one item away. */
    protected abstract void drawItem(Canvas canvas, int position, float cx, float cy, float fraction);

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        cancelSettle();
        int count = getItemCount();
        selectedPosition = count == 0 ? 0 : Math.max(0, Math.min(count - 1, position));
        offset = 0f;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(width, itemSize * visibleItemCount);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getItemCount();
        if (count == 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        int half = visibleItemCount / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int position = selectedPosition + i;
            if (circulation) {
                position = ((position % count) + count) % count;
            } else if (position < 0 || position >= count) {
                continue;
            }
            float cy = centerY + i * itemSize + offset;
            float fraction = Math.max(0f, 1f - Math.abs(cy - centerY) / itemSize);
            drawItem(canvas, position, cx, cy, fraction);
        }
        centerRect.set(0, centerY - itemSize / 2f, getWidth(), centerY + itemSize / 2f);
        centerDecoration.draw(canvas, centerRect);
    }

    /** Moves the wheel by dy px, changing the selected item each time it passes half an item. */
    private void moveBy(float dy) {
        int count = getItemCount();
        if (count == 0) {
            return;
        }
        offset += dy;
        while (offset > itemSize / 2f) {
            if (!circulation && selectedPosition == 0) {
                offset = Math.min(offset, itemSize / 2f);
                break;
            }
            selectedPosition = circulation ? (selectedPosition - 1 + count) % count : selectedPosition - 1;
            offset -= itemSize;
        }
        while (offset < -itemSize / 2f) {
            if (!circulation && selectedPosition == count - 1) {
                offset = Math.max(offset, -itemSize / 2f);
                break;
            }
            selectedPosition = circulation ? (selectedPosition + 1) % count : selectedPosition + 1;
            offset += itemSize;
        }
        invalidate();
    }

    private void cancelSettle() {
        if (settleAnimator != null) {
            settleAnimator.cancel();
            settleAnimator = null;
        }
    }

    /** Rolls on by the fling's distance and stops with an item in the centre. */
    private void settle(float velocityY) {
        float distance = velocityY * 0.2f;
        int items = Math.round((offset + distance) / itemSize);
        final float total = items * itemSize - offset;
        animatedDistance = 0f;
        settleAnimator = ValueAnimator.ofFloat(0f, total);
        settleAnimator.setDuration((long) Math.min(800, 150 + Math.abs(total) / itemSize * 60));
        settleAnimator.setInterpolator(new DecelerateInterpolator());
        settleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                moveBy(value - animatedDistance);
                animatedDistance = value;
                if (animation.getAnimatedFraction() >= 1f) {
                    offset = 0f;
                    invalidate();
                }
            }
        });
        settleAnimator.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                cancelSettle();
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveBy(event.getY() - lastY);
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000,
                        ViewConfiguration.get(getContext()).getScaledMaximumFlingVelocity());
                float velocity = event.getActionMasked() == MotionEvent.ACTION_UP ? velocityTracker.getYVelocity() : 0f;
                velocityTracker.recycle();
                velocityTracker = null;
                settle(velocity);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
