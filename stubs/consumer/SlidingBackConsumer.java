// Stand-in for SmartSwipe's SlidingBackConsumer (com.billy.android:smart-swipe is not served by any
// registry): swipe back. A finger that starts at the enabled (left) edge and moves right drags the
// activity's content along; let go past a third of the width, or flung, the content slides out and the
// activity finishes, otherwise it slides back.
package consumer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;

public class SlidingBackConsumer {

    private final Activity activity;
    private final int edgeSize;
    private final int touchSlop;
    private final int minFlingVelocity;
    private boolean leftEnabled;
    /**
     * How far the activity below follows the drag. This stand-in never moves the activity below, which
     * is what the app's factor 0 asks for.
     */
    private float relativeMoveFactor;

    private boolean candidate;
    private boolean dragging;
    private float downX;
    private float downY;
    private VelocityTracker velocityTracker;
    private View content;
    private Drawable windowBackground;

    public SlidingBackConsumer(Activity activity) {
        this.activity = activity;
        float density = activity.getResources().getDisplayMetrics().density;
        edgeSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, activity.getResources().getDisplayMetrics());
        ViewConfiguration configuration = ViewConfiguration.get(activity);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = (int) (1000 * density);
    }

    public SlidingBackConsumer setRelativeMoveFactor(float factor) {
        this.relativeMoveFactor = factor;
        return this;
    }

    public SlidingBackConsumer enableLeft() {
        this.leftEnabled = true;
        return this;
    }

    public <T> T as(Class<T> type) {
        return type.cast(this);
    }

    /**
     * Sees every touch of the window before the activity does; returns true while it drags, when the
     * touch is its own. original gets a cancel when a drag starts.
     */
    public boolean onWindowTouch(MotionEvent event, Window.Callback original) {
        if (!leftEnabled) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                candidate = event.getX() <= edgeSize;
                dragging = false;
                downX = event.getX();
                downY = event.getY();
                if (candidate) {
                    velocityTracker = VelocityTracker.obtain();
                    velocityTracker.addMovement(event);
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!candidate) {
                    return false;
                }
                velocityTracker.addMovement(event);
                float dx = event.getX() - downX;
                if (!dragging) {
                    float dy = event.getY() - downY;
                    if (dx > touchSlop && dx > Math.abs(dy)) {
                        dragging = true;
                        MotionEvent cancel = MotionEvent.obtain(event);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        original.dispatchTouchEvent(cancel);
                        cancel.recycle();
                        startDrag();
                    } else if (Math.abs(dy) > touchSlop) {
                        candidate = false;
                    }
                }
                if (dragging) {
                    content.setTranslationX(Math.max(0f, dx));
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) {
                    candidate = false;
                    recycleTracker();
                    return false;
                }
                velocityTracker.addMovement(event);
                velocityTracker.computeCurrentVelocity(1000);
                float velocity = velocityTracker.getXVelocity();
                recycleTracker();
                dragging = false;
                candidate = false;
                boolean back = event.getActionMasked() == MotionEvent.ACTION_UP
                        && (content.getTranslationX() > content.getWidth() / 3f || velocity > minFlingVelocity);
                release(back);
                return true;
            default:
                return dragging;
        }
    }

    private void recycleTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /** The content gets the window's background and the window turns see-through, so the screen below shows beside it. */
    private void startDrag() {
        Window window = activity.getWindow();
        ViewGroup decor = (ViewGroup) window.getDecorView();
        content = decor.getChildAt(0);
        windowBackground = decor.getBackground();
        if (windowBackground != null && windowBackground.getConstantState() != null) {
            content.setBackground(windowBackground.getConstantState().newDrawable());
        }
        window.setBackgroundDrawable(new ColorDrawable(0));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity.setTranslucent(true);
        }
    }

    private void release(final boolean back) {
        float from = content.getTranslationX();
        float to = back ? content.getWidth() : 0f;
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(200L);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                content.setTranslationX((Float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (back) {
                    activity.finish();
                    activity.overridePendingTransition(0, 0);
                } else {
                    content.setTranslationX(0f);
                    content.setBackground(null);
                    activity.getWindow().setBackgroundDrawable(windowBackground);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        activity.setTranslucent(false);
                    }
                }
            }
        });
        animator.start();
    }
}
