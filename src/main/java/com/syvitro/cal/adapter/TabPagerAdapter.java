/*
 * Supplies the three main tab fragments to a pager by position: calendar at 0, targets at 1 and
 * info at 2. getItem builds a new fragment on each call, and getCount fixes the page count at 3.
 */
package com.syvitro.cal.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.syvitro.cal.fragment.TabCalendarFrag;
import com.syvitro.cal.fragment.TabInfoFrag;
import com.syvitro.cal.fragment.TabTargetFrag;

public class TabPagerAdapter extends FragmentStatePagerAdapter {

    private int pageCount = 3;

    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // A position outside 0–2 matches no case and returns null. getCount keeps the pager from
        // asking for such positions.
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = new TabCalendarFrag();
                break;
            case 1:
                fragment = new TabTargetFrag();
                break;
            case 2:
                fragment = new TabInfoFrag();
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return pageCount;
    }
}
