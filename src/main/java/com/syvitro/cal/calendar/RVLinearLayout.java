/*
 * Couples a calendar pager with a list below it, so a vertical drag slides the list up over the
 * calendar and back down. measureLayout runs once after the first layout, or on the first
 * intercepted touch, and sets three things: the list's resting top (minTop), its raised top one
 * calendar row below the pager's top (maxTop), and the list's height. onInterceptTouchEvent
 * decides when to take a gesture from the children. onTouchEvent then moves the list and lifts the
 * pager, and on release animateSettle snaps both to one end. Once the list is raised, horizontal
 * drags are forwarded to MainActivity.viewPager.
 */
package com.syvitro.cal.calendar;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.syvitro.cal.activity.MainActivity;

import app.util.DensityUtils;
import app.util.LogUtils;

/**
 * 实现日历页滑动控制的顶部浮框和底部列表
 */
public class RVLinearLayout extends LinearLayout {

    public RecyclerView recyclerView;
    public int lastRawY;
    public int lastRawX;
    /**
     * Distance in pixels that a move must exceed before a drag is taken, read from
     * DensityUtils.getTouchSlop.
     */
    public int touchSlop = 0;
    public Context context;
    public int maxTop;
    public int minTop;
    public NonSlidableViewPager viewPager;

    /**
     * expanded is true when the list sits at maxTop, raised over the calendar. canExpand is true
     * when it rests at minTop and may be raised. Both are false mid-drag.
     */
    public boolean expanded = false;
    public boolean canExpand = true;
    /**
     * The pager's y at rest, recorded by measureLayout; all pager lifts are measured from it.
     */
    public float viewPagerStartY;

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * Both setters must be called before the first layout, since measureLayout reads both views.
     */
    public void setViewPager(NonSlidableViewPager viewPager) {
        this.viewPager = viewPager;
    }

    public RVLinearLayout(Context context) {
        super(context);
        // In the layout editor init is skipped, so no layout listener is registered there.
        if (isInEditMode()) return;
        init(context);
    }

    public RVLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (isInEditMode()) return;
        init(context);
    }

    public final void init(Context context) {
        this.context = context;
        touchSlop = DensityUtils.getTouchSlop();
        addGlobalLayoutListener();
    }

    /**
     * allow inner elements to be flexible
     */
    public final void addGlobalLayoutListener() {
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                // Runs once after the first layout pass, when child tops are known, then removes
                // itself.
                measureLayout();
                LogUtils.log("globalListener--inner");
                getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }

    public final void measureLayout() {
        // Height of one calendar row: the screen width over seven columns, times the cell height
        // ratio.
        int headHeight = (int) (DensityUtils.getScreenWidth(getContext()) / 7 * CalendarCard.cellHeightRatio);
        maxTop = viewPager.getTop() + headHeight;
        LogUtils.log("recyclerViewMaxTop="+maxTop+" viewPager.getTop()="+viewPager.getTop()+" --view.getY()="+viewPager.getY());
        minTop = recyclerView.getTop();
        int[] location = new int[2];
        viewPager.getLocationOnScreen(location);
        int locationTop = location[1] + headHeight;
        // The list height runs from one row below the pager's on-screen top to the bottom of the
        // screen, so the list fills the rest of the screen when raised to maxTop.
        int targetHeight = DensityUtils.getScreenHeight(context) - locationTop;
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
        param.height = targetHeight;
        recyclerView.setLayoutParams(param);
        invalidate();
        viewPagerStartY = viewPager.getY();
    }

    public final void animateSettle(final int offsetY) {
        // Direction comes from the last move's delta. A downward step (positive) returns the list
        // to minTop and the pager to its start. Zero or upward raises the list to maxTop and lifts
        // the pager by the selected row times the row height; with row 3 and rows of 100 px the
        // pager moves up 300 px, putting that row where the first row was.
        int finalTop = offsetY > 0 ? minTop : maxTop;

        int v = CalendarCard.selectedRow;
        int height = (int) (DensityUtils.getScreenWidth(getContext()) / 7 * CalendarCard.cellHeightRatio);
        float vpTop = offsetY > 0 ? viewPagerStartY
                : viewPagerStartY - v * height;

        ObjectAnimator animator1 = ObjectAnimator.ofFloat(recyclerView, "y", finalTop);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(viewPager, "y", vpTop);
        animator1.setDuration(180);
        animator2.setDuration(180);
        animator1.setInterpolator(new AccelerateDecelerateInterpolator());
        animator2.setInterpolator(new AccelerateDecelerateInterpolator());
        // Only the list animator updates the flags, when it ends; both animations start together
        // and last 180 ms.
        animator1.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (offsetY > 0) {
                    RVLinearLayout.this.canExpand = true;
                    RVLinearLayout.this.expanded = false;
                } else {
                    RVLinearLayout.this.canExpand = false;
                    RVLinearLayout.this.expanded = true;
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator1.start();
        animator2.start();


    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        boolean handle = super.dispatchTouchEvent(ev);
        LogUtils.log("RVLinearLayout--dispatchTouchEvent--action=" + ev.getAction() + "--handle=" + handle);
        return handle;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int currentRawX = (int) event.getRawX();
        int currentRawY = (int) event.getRawY();

        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastRawX = currentRawX;
                lastRawY = currentRawY;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A horizontal drag claimed for the main pager ends there and skips the settle
                // animation.
                if (passToViewPager) {
                    passToViewPager = false;
                    // On CANCEL the main pager has already taken the gesture over; handing it the
                    // CANCEL as well would snap it back.
                    if (action == MotionEvent.ACTION_UP) {
                        MainActivity.viewPager.onTouchEvent(event);
                    }
                    break;
                }
                // offsetY here is the field, holding the delta of the last MOVE, because the local
                // variable of that name is declared later in the switch.
                animateSettle(offsetY);
                break;
            case MotionEvent.ACTION_MOVE:

                if (passToViewPager) {
                    lastRawX = currentRawX;
                    lastRawY = currentRawY;
                    // While passing on, every move goes to the main pager and the list stays put.
                    MainActivity.viewPager.onTouchEvent(event);
                    return false;
                }
                // This is a per-event delta, since lastRawY is updated at the end of each move.
                int offsetY = currentRawY - lastRawY;
                this.offsetY = offsetY;

                LogUtils.log("RVLinearLayout--onTouchEvent--offsetY=" + offsetY);
                // The list moves only while its new top stays strictly between maxTop and minTop.
                // A step that would cross either end is dropped rather than clamped, and only the
                // flags change.
                if (recyclerView.getY() + offsetY > maxTop && recyclerView.getY() + offsetY < minTop) {
                    recyclerView.setY(recyclerView.getY() + offsetY);
                    int weekIndex = CalendarCard.selectedRow;
                    // The pager lift grows with the list's travel, scaled by the selected row and
                    // capped at that row times the row height. Travel of 100 px at row 2 with rows
                    // of 100 px gives 100 / 5 * 2 = 40 px, below the 200 px cap.
                    float alpha = (float) (minTop - recyclerView.getY()) / (5 * 1f) * weekIndex;
                    int height = (int) (DensityUtils.getScreenWidth(getContext()) / 7 * CalendarCard.cellHeightRatio);
                    float yIncrease = (float) height * weekIndex;
                    if (alpha > yIncrease) {
                        viewPager.setY(viewPagerStartY - yIncrease);
                    } else {
                        viewPager.setY(viewPagerStartY - alpha);
                    }
                    expanded = false;
                    canExpand = false;
                } else if (recyclerView.getY() + offsetY < maxTop) {
                    expanded = true;
                    canExpand = false;
                } else {
                    expanded = false;
                    canExpand = true;
                }
                lastRawX = currentRawX;
                lastRawY = currentRawY;
                // Consumed here so that the drag goes no further.
                return true;
        }
        // DOWN and any other action fall through to the LinearLayout handling.
        boolean handle = super.onTouchEvent(event);
        LogUtils.log("RVLinearLayout--onTouchEvent--action=" + event.getAction() + "--handle=" + handle);
        return handle;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public int offsetY = 0;

    public boolean passToViewPager = false;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Measures lazily if the global layout listener has not run yet.
        if (maxTop == 0) measureLayout();
        int currentRawX = (int) event.getRawX();
        int currentRawY = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastRawX = currentRawX;
                lastRawY = currentRawY;
                break;
            case MotionEvent.ACTION_MOVE:
                // dx and dy are measured from the DOWN point, because the lastRaw values change
                // here only on DOWN or when a move is taken.
                int dx = currentRawX - lastRawX;
                int dy = currentRawY - lastRawY;
                // When expanded, horizontal drags are passed on to the main ViewPager
                if (expanded) {
                    // Claimed only past the slop and when mostly horizontal. The following moves
                    // then reach onTouchEvent, which forwards them to the main pager.
                    if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                        passToViewPager = true;
                        return true;
                    } else {
                        passToViewPager = false;
                    }
                }
                // Once the list is scrolled away from its top, vertical drags are left to the
                // list's own scrolling.
                if (recyclerView.computeVerticalScrollOffset() != 0) {
                    return false;
                }
                int offsetY = currentRawY - lastRawY;
                if (!expanded && Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
                    LogUtils.log("RVLinearLayout--onInterceptTouchEvent--");
                    // Resetting the start point makes onTouchEvent's first delta count from where
                    // the drag was taken, not from the DOWN point.
                    lastRawX = currentRawX;
                    lastRawY = currentRawY;
                    return true;
                } else if (expanded && offsetY > 0 && Math.abs(dy) > Math.abs(dx)) {
                    lastRawX = currentRawX;
                    lastRawY = currentRawY;
                    return true;
                } else if (canExpand && offsetY < 0 && Math.abs(dy) > Math.abs(dx)) {
                    lastRawX = currentRawX;
                    lastRawY = currentRawY;
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        return super.onInterceptTouchEvent(event);
    }
}
