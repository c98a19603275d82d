package app.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.fragment.ArticleListFragment;
import app.fragment.CourseChatFragment;
import app.fragment.CourseListFragment;
import app.fragment.DiscountFragment;

/**
 * The course tabs: the course introduction (its price reaches the buy header as a
 * CourseIntroEvent), recommended (TAB_ID 2) and latest (TAB_ID 1) course articles, the course list
 * and the course group.
 */
public class CoursePagerAdapter extends FragmentPagerAdapter {

    public String[] titles = {"介绍", "推荐", "最新", "排行", "课程"};

    public CoursePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0: return new DiscountFragment();
            case 1:
            case 2:
                ArticleListFragment articleListFragment = new ArticleListFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("TAB_ID", position == 1 ? 2 : 1);
                articleListFragment.setArguments(bundle);
                return articleListFragment;
            case 3: return new CourseListFragment();
            case 4: return new CourseChatFragment();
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
