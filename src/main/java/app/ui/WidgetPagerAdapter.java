package app.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.fragment.VerticalWidgetFragment;
import app.fragment.WidgetListFragment;

/**
 * The placed home-screen widgets: line widgets (WidgetListFragment) and vertical widgets
 * (VerticalWidgetFragment).
 */
public class WidgetPagerAdapter extends FragmentPagerAdapter {

    public String[] titles = {"横排", "竖排"};

    public WidgetPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0: return new WidgetListFragment();
            case 1: return new VerticalWidgetFragment();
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
