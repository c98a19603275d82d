/*
 * Supplies a pager with four tabs. It creates a fresh fragment for each position from a fixed
 * switch and takes the tab's name from the matching titles entry.
 */
package app.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.fragment.CalendarFragment;
import app.fragment.CalendarFragment3;
import app.fragment.HomeFragment;
import app.fragment.HostFragment;

public class HomePagerAdapter extends FragmentPagerAdapter {

    public String[] titles = {"锁机", "计划", "自习室", "日历"};

    public HomePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position){
        // Positions 0 to 3 map to the four fragments in the same order as titles. getCount keeps
        // requests within that range, and any other position falls through to null.
        switch (position){
            case 0: return new HomeFragment();
            case 1: return new CalendarFragment();
            case 2: return new HostFragment();
            case 3: return new CalendarFragment3();
        }
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public int getCount() {
        return titles.length;
    }
}
