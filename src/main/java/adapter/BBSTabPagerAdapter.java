package adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.fragment.CalendarModeFragment;
import app.fragment.HomePostFragment;
import app.fragment.PostListFragment;
import app.fragment.TagFragment;

/**
 * The forum tabs: recommended posts, latest posts, hot posts (by day, week or month) and tags.
 */
public class BBSTabPagerAdapter extends FragmentPagerAdapter {

    public String[] titles = {"推荐", "最新", "热门", "标签"};

    public BBSTabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0: return new HomePostFragment();
            case 1: return new PostListFragment();
            case 2: return new CalendarModeFragment();
            case 3: return new TagFragment();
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
