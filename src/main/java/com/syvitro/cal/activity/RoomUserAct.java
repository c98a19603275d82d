/*
 * Member screen with a tabbed pager backed by MemberPagerAdapter. It opens on the tab given by the
 * VIEWPAGER_CURRENT_ITEM extra, and its back icon acts like the system back key.
 */
package com.syvitro.cal.activity;

import android.os.Bundle;
import android.view.View;

import app.binding.TabPagerBinding2;
import app.ui.MemberPagerAdapter;

import com.syvitro.cal.base.BaseActivity;

public class RoomUserAct extends BaseActivity {

    TabPagerBinding2 binding;
    int initialPage = 0; // Default to the first tab

    /**
     * Falls back to tab 0 when there are no extras or the key is absent.
     */
    private void readInitialPage() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            initialPage = extras.getInt("VIEWPAGER_CURRENT_ITEM", 0);
        }
    }

    private void initView() {
        MemberPagerAdapter adapter = new MemberPagerAdapter(getSupportFragmentManager());
        binding.viewPager.setAdapter(adapter);
        // Keeps one page on each side of the current one alive.
        binding.viewPager.setOffscreenPageLimit(1);
        // The tab strip is bound after the pager has its adapter. The start page is selected only
        // after this setup.
        binding.tabStrip.setViewPager(binding.viewPager);
        binding.tabStrip.setFadeEnabled(true);
        binding.tabStrip.setShouldExpand(true);

        binding.iconImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RoomUserAct.this.onBackPressed();
            }
        });

        // --- Jetzt, wo alles eingerichtet ist, wähle die Start-Seite ---
        binding.viewPager.setCurrentItem(initialPage);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = TabPagerBinding2.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        readInitialPage();
        initView();
    }
}
