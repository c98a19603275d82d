package app.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.fragment.UserPostListFragment;
import app.fragment.UserReplyListFragment;
import app.util.UserSession;

/**
 * What the current user liked: posts and replies.
 */
public class UserLikePagerAdapter extends FragmentPagerAdapter {

    public String[] titles = {"帖子", "回复"};

    public UserLikePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        if (position == 0) {
            fragment = new UserPostListFragment();
        } else {
            fragment = new UserReplyListFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putString("USER_ID", UserSession.getUserId());
        fragment.setArguments(bundle);
        return fragment;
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
