package app.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.fragment.WallpaperFragment;
import app.fragment.WallpaperFragment2;

/**
 * The wallpaper pages: the live countdown wallpaper (WallpaperFragment2) and the week wallpaper
 * (WallpaperFragment).
 */
public class HmsWeekPagerAdapter extends FragmentPagerAdapter {

    public String[] titles = {"动态壁纸", "周历壁纸"};

    public HmsWeekPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0: return new WallpaperFragment2();
            case 1: return new WallpaperFragment();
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
