/*
 * Shows a device-specific guide fragment for allowing auto-start and background running, chosen
 * from the DeviceUtils type checks and added to the container once. It follows the push-tips
 * screen, except that types C and D map to PermissionHelpFragment and PermissionSettingFragment.
 */
package com.syvitro.cal.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import app.binding.PanelContainerBinding;
import app.fragment.PermissionFragment;
import app.fragment.PermissionGuideFragment;
import app.fragment.PermissionGuideFragment2;
import app.fragment.PermissionHelpFragment;
import app.fragment.PermissionSettingFragment;
import app.util.DeviceUtils;

import com.syvitro.cal.R;
import com.syvitro.cal.base.BaseActivity;

import com.syvitro.cal.base.BaseFragment;

public class SettingTipsActivity extends BaseActivity implements View.OnClickListener {

    public PanelContainerBinding binding;

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        binding = PanelContainerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initView();
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
    }

    public final void initView() {
        initTitleBar("允许自启动、允许后台运行");

        // Returning before any fragment is built means a recreated screen keeps its restored
        // fragment and creates nothing extra.
        if (getSupportFragmentManager().findFragmentById(R.id.container) != null) {
            return;
        }

        FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();

        BaseFragment fragment = null;

        // These are separate ifs, not else-if, so the last true check decides: a device reporting
        // types B and D gets PermissionSettingFragment.
        if(DeviceUtils.isTypeA()) {
            fragment = new PermissionFragment();
        }
        if(DeviceUtils.isTypeB()) {
            fragment = new PermissionGuideFragment();
        }
        if(DeviceUtils.isTypeC()) {
            fragment = new PermissionHelpFragment();
        }
        if(DeviceUtils.isTypeD()) {
            fragment = new PermissionSettingFragment();
        }
        if(DeviceUtils.isTypeE()) {
            fragment = new PermissionGuideFragment2();
        }

        // No type matched, so the generic guide is used.
        if(null == fragment) {
            fragment = new PermissionGuideFragment();
        }

        fragmentManager.add(R.id.container, fragment);
        fragmentManager.show(fragment);
        fragmentManager.commit();
    }
}
