/*
 * Picks a device-specific help fragment for missing push reminders and places it in the container
 * once. The checks run as separate ifs, not else-if, so when several DeviceUtils type checks are
 * true the last one wins. PermissionGuideFragment is the fallback when none match.
 */
package com.syvitro.cal.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import app.binding.StackContainerBinding;
import app.fragment.PermissionFragment;
import app.fragment.PermissionGuideFragment;
import app.fragment.PermissionGuideFragment2;
import app.fragment.PermissionSettingsFragment;
import app.fragment.SettingsFragment;
import app.util.DeviceUtils;

import com.syvitro.cal.R;
import com.syvitro.cal.base.BaseActivity;

import com.syvitro.cal.base.BaseFragment;

public class SettingPushTipsActivity extends BaseActivity implements View.OnClickListener {

    public StackContainerBinding binding;

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        binding = StackContainerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initView();
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
    }

    public final void initView() {
        initTitleBar("收不到推送提醒？");

        FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();

        BaseFragment fragment = null;

        if(DeviceUtils.isTypeA()) {
            fragment = new PermissionFragment();
        }
        if(DeviceUtils.isTypeB()) {
            fragment = new PermissionGuideFragment();
        }
        if(DeviceUtils.isTypeC()) {
            fragment = new SettingsFragment();
        }
        if(DeviceUtils.isTypeD()) {
            fragment = new PermissionSettingsFragment();
        }
        // Example: if both isTypeA and isTypeE return true, fragment ends up as
        // PermissionGuideFragment2.
        if(DeviceUtils.isTypeE()) {
            fragment = new PermissionGuideFragment2();
        }

        // Reached only when no type check matched.
        if(null == fragment) {
            fragment = new PermissionGuideFragment();
        }

        // After recreation the container already holds the restored fragment, so the newly built
        // one is discarded and the transaction is never committed.
        if (getSupportFragmentManager().findFragmentById(R.id.container) == null) {
            fragmentManager.add(R.id.container, fragment);
            fragmentManager.show(fragment);
            fragmentManager.commit();
        }
    }
}
