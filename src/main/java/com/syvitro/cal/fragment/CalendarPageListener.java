package com.syvitro.cal.fragment;

import androidx.viewpager.widget.ViewPager;

/**
 * Page listener of TabCalendarFrag's month pager: each newly shown page picks its default day.
 */
class CalendarPageListener implements ViewPager.OnPageChangeListener {
    private final TabCalendarFrag fragment;

    CalendarPageListener(TabCalendarFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        fragment.calendarAdapter.selectDefaultDay(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
