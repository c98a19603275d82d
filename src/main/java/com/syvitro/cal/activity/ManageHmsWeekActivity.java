/*
 * Shows the pages from HmsWeekPagerAdapter in a pager under a tab strip whose tabs expand to fill
 * its width and fade their titles. The back icon closes the screen.
 */
package com.syvitro.cal.activity;

import android.os.Bundle;
import android.view.View;

import com.syvitro.cal.base.BaseActivity;

import app.ui.HmsWeekPagerAdapter;

import app.binding.TabPagerBinding5;

public class ManageHmsWeekActivity extends BaseActivity {
    private TabPagerBinding5 binding;
    /**
     * Page shown on start; it stays 0, the first tab.
     */
    private int startPage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TabPagerBinding5.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
    }

    private void initView() {
        binding.viewPager.setAdapter(new HmsWeekPagerAdapter(getSupportFragmentManager()));
        // Keeps one page on each side of the current one alive.
        binding.viewPager.setOffscreenPageLimit(1);
        binding.tabStrip.setViewPager(binding.viewPager);
        binding.tabStrip.setFadeEnabled(true);
        binding.tabStrip.setShouldExpand(true);
        binding.backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        binding.viewPager.setCurrentItem(startPage);
    }
}
