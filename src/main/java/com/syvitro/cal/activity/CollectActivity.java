/*
 * Shows a tabbed pager built by CollectPagerAdapter. It inflates the layout and reads which page
 * to start on from the intent extras, then wires the pager, tabs and back icon before selecting
 * that page.
 */
package com.syvitro.cal.activity;

import android.os.Bundle;
import android.view.View;

import com.syvitro.cal.base.BaseActivity;

import app.binding.TabPagerBinding3;
import app.ui.CollectPagerAdapter;

public class CollectActivity extends BaseActivity{
    public int viewPagerItem = 0;
    public TabPagerBinding3 binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TabPagerBinding3.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        readIntentExtras();
        initView();
    }

    public final void readIntentExtras() {
        Bundle b = this.getIntent().getExtras();
        if (b != null) {
            // This defaults to page 0 when the key is missing; with no extras at all the field
            // keeps its initial 0.
            viewPagerItem = b.getInt("COLLECT_INFO_VIEWPAGER_CURRENT_ITEM", 0);
        }
    }

    public final void initView() {
        binding.pager.setAdapter(new CollectPagerAdapter(getSupportFragmentManager()));
        // Two offscreen pages are kept on each side, so switching between nearby tabs does not
        // rebuild them.
        binding.pager.setOffscreenPageLimit(2);

        binding.tabs.setViewPager(binding.pager);
        binding.tabs.setFadeEnabled(true);
        binding.tabs.setShouldExpand(true);

        binding.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CollectActivity.this.onBackPressed();
            }
        });

        // The page is selected last, after the adapter is attached, so the index refers to an
        // existing page.
        binding.pager.setCurrentItem(viewPagerItem);
    }
}
