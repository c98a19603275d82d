package com.syvitro.cal.fragment;

import android.view.ViewTreeObserver;

/**
 * Once TabCalendarFrag's layout is done, moves the month pager to its middle page (100), so it
 * can be paged both ways, and then stops listening.
 */
class CalendarLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final TabCalendarFrag fragment;

    CalendarLayoutListener(TabCalendarFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        fragment.calendarPager.setCurrentItem(100, false);
        fragment.scrollLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
