/*
 * Pager adapter for an effectively unbounded month calendar: page p shows the month p − 100 steps
 * from the month a new card starts on. Live cards are kept in a map by position so the hosting
 * screen can reselect a default day or reload matters on the page it is showing.
 */
package com.syvitro.cal.calendar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * 日历界面的一页就是一个月=日历卡
 */
public class CalendarViewAdapter<V extends View> extends PagerAdapter {
    private Context context;

    /**
     * Holds only pages currently instantiated; destroyItem removes them, so lookups for other
     * positions return null and are ignored.
     */
    private Map<Integer, CalendarCard> cards = new HashMap<>();

    public CalendarViewAdapter(Context context) {
        this.context = context;
    }

    /**
     * Passes refresh false, so the chosen day is published to listeners rather than only drawn.
     */
    public void selectDefaultDay(int item) {
        if (cards.get(item) != null) {
            cards.get(item).selectDefaultDay(false);
        }
    }

    public void reloadMatters(int item) {
        if (cards.get(item) != null) {
            cards.get(item).loadMatters();
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        cards.remove(Integer.valueOf(position));
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // 200 pages: position 0 is 100 months back, 199 is 99 months ahead.
        return 200;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        CalendarCard card = new CalendarCard(context);
        cards.put(position, card);
        // The constructor has already built a grid; this rebuilds it for the offset, e.g. position
        // 101 gives one month ahead.
        card.setCardMonth(position - 100);
        container.addView(card);
        return card;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // The card view itself is the page key returned by instantiateItem.
        return arg0 == arg1;
    }
}
