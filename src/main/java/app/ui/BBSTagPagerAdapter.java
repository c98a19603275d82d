package app.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.syvitro.cal.bean.BBSTag;

import app.fragment.HomePostFragment;
import app.fragment.PostListFragment;

/**
 * The posts of one tag: recommended (HomePostFragment) and latest (PostListFragment), both
 * filtered by the tag's id.
 */
public class BBSTagPagerAdapter extends FragmentPagerAdapter {

    public String[] titles = {"推荐", "最新"};
    public BBSTag tag;

    public BBSTagPagerAdapter(FragmentManager fm, BBSTag tag) {
        super(fm);
        this.tag = tag;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        if (position == 0) {
            fragment = new HomePostFragment();
        } else {
            fragment = new PostListFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putString("TYPE", "TYPE_WITH_TAG_ID");
        bundle.putInt("TAG_ID_PARAMS", tag.getTagID());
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
