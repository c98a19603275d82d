/*
 * Shows the widget pages from WidgetPagerAdapter in a tabbed pager and closes when the icon image
 * is tapped. MainActivity opens it when launched from a list widget.
 */
package com.syvitro.cal.activity;

import android.os.Bundle;
import android.view.View;

import com.syvitro.cal.R;
import com.syvitro.cal.base.BaseActivity;

import app.ui.WidgetPagerAdapter;

import app.binding.TabPagerAltBinding;

public class ManageWidgetActivity extends BaseActivity implements View.OnClickListener{
	private TabPagerAltBinding binding;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = TabPagerAltBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		initView();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iconImage:
			onBackPressed();
			break;
		}
	}
	
	private void initView() {
		binding.viewPager.setAdapter(new WidgetPagerAdapter(getSupportFragmentManager()));
		// Two pages on each side stay alive, so moving between nearby tabs does not recreate their
		// fragments.
		binding.viewPager.setOffscreenPageLimit(2);
		binding.tabStrip.setViewPager(binding.viewPager);
		binding.tabStrip.setFadeEnabled(true);
		binding.tabStrip.setShouldExpand(true);
		binding.iconImage.setOnClickListener(this);
	}
}
