/*
 * A ViewPager that can be locked. When slidable is false it takes every touch away from its pages
 * and forwards each event to parentViewPager instead of paging itself. Its height is fixed at six
 * calendar rows, each one seventh of the width times CalendarCard.cellHeightRatio.
 */
package com.syvitro.cal.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class NonSlidableViewPager extends ViewPager {
    
    public boolean slidable = true;

    public ViewPager parentViewPager;

    public NonSlidableViewPager(Context context) {
        super(context);
    }

    public NonSlidableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (slidable) {
            return super.onInterceptTouchEvent(ev);
        }
        // Intercepting while locked keeps touches from reaching the pages.
        return true;
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (slidable) {
            return super.onTouchEvent(event);
        } else {
            if (parentViewPager != null) {
                parentViewPager.onTouchEvent(event);
            }
            // Returns false to report the event as not consumed by this pager.
            return false;
        }
    }

    public void setSlidable(boolean slidable) {
        this.slidable = slidable;
    }
    
    public void setParentViewpager(ViewPager parentViewPager) {
        this.parentViewPager = parentViewPager;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        // width / 7 is integer division done before the ratio is applied, so width 700 gives 100 *
        // ratio * 6.
        setMeasuredDimension(width, (int) ((width / 7) * CalendarCard.cellHeightRatio * 6));
    }
    
}
