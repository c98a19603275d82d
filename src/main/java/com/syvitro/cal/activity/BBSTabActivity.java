/*
 * Shows a screen of swipeable tab pages under a tab strip, with a back button that closes the
 * screen. onCreate inflates the binding and sets it as content before calling initViews, which
 * reads the binding and would fail without it.
 */
package com.syvitro.cal.activity;

import android.os.Bundle;
import android.view.View;

import com.syvitro.cal.R;
import com.syvitro.cal.base.BaseActivity;

import adapter.BBSTabPagerAdapter;

import databinding.ActivityBBSTabBinding;

public class BBSTabActivity extends BaseActivity implements View.OnClickListener {
    public ActivityBBSTabBinding binding;

    public final void initViews() {
        binding.viewPager.setAdapter(new BBSTabPagerAdapter(getSupportFragmentManager()));
        // Keeps up to three pages on each side of the current one alive, so moving between nearby
        // tabs does not rebuild their fragments.
        binding.viewPager.setOffscreenPageLimit(3);
        binding.tabStrip.setViewPager(binding.viewPager);
        binding.tabStrip.setFadeEnabled(true);
        binding.tabStrip.setShouldExpand(true);
        binding.backBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_btn) {
            onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBBSTabBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initViews();
    }
}
