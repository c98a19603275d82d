package app.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.fragment.CoursePayFragment;
import app.fragment.MainTabsFragment;
import app.fragment.MineFragment;
import app.fragment.PostListFragment;
import app.fragment.SubTabsFragment;

/**
 * The five pages of the main screen, in the order of the bottom bar: home sub-tabs, the forum
 * post feed, articles, the course and mine. The bottom bar has no titles, so none are given.
 */
public class MainPagerAdapter2 extends FragmentPagerAdapter {

    public MainPagerAdapter2(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0: return new SubTabsFragment();
            case 1: return new PostListFragment();
            case 2: return new MainTabsFragment();
            case 3: return new CoursePayFragment();
            case 4: return new MineFragment();
        }
        return null;
    }

    @Override
    public int getCount() {
        return 5;
    }
}
