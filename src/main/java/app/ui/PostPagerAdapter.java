/*
 * Supplies a pager with a single tab. Its page is a new PostListFragment3 built for the user given
 * at construction.
 */
package app.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.fragment.PostListFragment3;

import com.syvitro.cal.bean.User;

public class PostPagerAdapter extends FragmentPagerAdapter {

    public String[] titles = {"帖子"};

    /**
     * Passed to the fragment as a Serializable under the USER key each time getItem builds it.
     */
    public User user;

    public PostPagerAdapter(FragmentManager fm, User user) {
        super(fm);
        this.user = user;
    }

    @Override
    public Fragment getItem(int position){
        Fragment fragment;
        switch (position){
            case 0:
                // The fragment receives its user through arguments rather than a constructor, and
                // a new fragment is built on every call.
                fragment = new PostListFragment3();
                Bundle bundle = new Bundle();
                bundle.putSerializable("USER", user);
                fragment.setArguments(bundle);
                return fragment;

        }
        // Only position 0 exists because getCount is 1, so any other position returns null.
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
