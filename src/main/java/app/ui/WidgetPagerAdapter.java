package app.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.fragment.MatterListFragment;
import app.fragment.VerticalWidgetFragment;
import app.fragment.WidgetListFragment;

/**
 * The placed home-screen widgets: line widgets (WidgetListFragment), vertical widgets
 * (VerticalWidgetFragment) and the list widget's events and settings (MatterListFragment).
 */
public class WidgetPagerAdapter extends FragmentPagerAdapter {

    public String[] titles = {"横排", "竖排", "列表"};

    public WidgetPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0: return new WidgetListFragment();
            case 1: return new VerticalWidgetFragment();
            case 2: return new MatterListFragment();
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
