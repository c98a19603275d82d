/*
 * Supplies a pager with a single tab whose page is a new RoomRankFragment and whose title is the
 * one entry in titles.
 */
package app.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.fragment.RoomRankFragment;

public class MemberPagerAdapter extends FragmentPagerAdapter {
    public String[] titles = {"所有成员"};

    public MemberPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position){
        switch (position){
            case 0:
                return new RoomRankFragment();

        }
        // Reached only for positions other than 0, which a getCount of 1 never asks for.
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
