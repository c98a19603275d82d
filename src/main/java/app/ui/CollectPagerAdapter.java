package app.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.fragment.CollectListFragment;
import app.fragment.FavoriteListFragment;
import app.util.UserSession;

/**
 * The user's collections: collected articles (TAB_ID 0), collected course articles (TAB_ID 1)
 * and collected posts of the current user.
 */
public class CollectPagerAdapter extends FragmentPagerAdapter {

    public String[] titles = {"文章", "课程", "帖子"};

    public CollectPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        switch (position) {
            case 0:
            case 1:
                CollectListFragment collectListFragment = new CollectListFragment();
                bundle.putInt("TAB_ID", position);
                collectListFragment.setArguments(bundle);
                return collectListFragment;
            case 2:
                FavoriteListFragment favoriteListFragment = new FavoriteListFragment();
                bundle.putString("USER_ID", UserSession.getUserId());
                favoriteListFragment.setArguments(bundle);
                return favoriteListFragment;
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
