/*
 * Supplies a pager with a new ArticleListFragment2 for each of the seven tab titles, passing each
 * fragment a TAB_ID argument. It also supplies the title shown on each tab.
 */
package app.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.fragment.ArticleListFragment2;

public class ArticlePagerAdapter extends FragmentPagerAdapter {

    public String[] titles = {"全部", "高考", "励志", "学习", "大学", "专业", "志愿"};


    public ArticlePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position){
        ArticleListFragment2 fragment;
        fragment = new ArticleListFragment2();
        // Positions map to TAB_ID as 0 to 0, 1 to 2, 2 to 3 and so on, so the last tab (position
        // 6) gets 7.
        Bundle bundle = new Bundle();
        // tab ids skip the value 1
        bundle.putInt("TAB_ID", position<1?position:position+1);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public int getCount() {
        // The tab count follows the titles array, so getItem and getPageTitle are asked only for
        // positions 0 to 6.
        return titles.length;
    }

}
