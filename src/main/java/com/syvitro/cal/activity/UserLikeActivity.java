/*
 * Shows the pages of UserLikePagerAdapter in a ViewPager with a tab strip above it, opening on the
 * tab given by the VIEWPAGER_CURRENT_ITEM extra. onCreate inflates the binding, reads that extra,
 * and then runs initView. initView needs initialPage to be read first, because it applies that
 * value last, after the adapter and tabs are attached.
 */
package com.syvitro.cal.activity;

import android.os.Bundle;
import android.view.View;

import app.binding.TabPagerBinding;
import app.ui.UserLikePagerAdapter;

import com.syvitro.cal.base.BaseActivity;

public class UserLikeActivity extends BaseActivity {

    public TabPagerBinding binding;
    /**
     * Index of the tab to open with; it stays 0 when no extras are passed or the key is absent.
     */
    public int initialPage = 0;

    public final void loadArguments() {
        Bundle getBundle = getIntent().getExtras();
        if (getBundle != null) {
            initialPage = getBundle.getInt("VIEWPAGER_CURRENT_ITEM", 0);
        }
    }

    public final void initView() {
        UserLikePagerAdapter viewPagerAdapter = new UserLikePagerAdapter(getSupportFragmentManager());
        binding.viewPager.setAdapter(viewPagerAdapter);
        // Keeps one page on each side of the current page alive, so switching to a neighbouring
        // tab does not rebuild it.
        binding.viewPager.setOffscreenPageLimit(1);
        // Tab
        binding.tabStrip.setViewPager(binding.viewPager);
        binding.tabStrip.setFadeEnabled(true);
        binding.tabStrip.setShouldExpand(true);
        // The icon in the header acts as a back button.
        binding.iconImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // ViewPager
        binding.viewPager.setCurrentItem(initialPage);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding
        binding = TabPagerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Load
        loadArguments();
        // Initialize
        initView();
    }
}
