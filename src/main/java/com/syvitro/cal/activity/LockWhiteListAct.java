package com.syvitro.cal.activity;

import android.os.Bundle;
import android.view.View;

import com.syvitro.cal.R;
import com.syvitro.cal.base.BaseActivity;

import app.binding.SimpleRowBinding;
import app.util.ActivityNavigator;

/**
 * 功能： 锁机白名单
 */
public class LockWhiteListAct extends BaseActivity implements View.OnClickListener{
    public SimpleRowBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SimpleRowBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initView();
    }

    /**
     * This page only forwards to LockWhiteListManageAct. The stored list itself is pruned in
     * LockSettingAct.refreshWhiteList.
     */
    public final void initView() {
        initTitleBar("应用白名单");

        binding.horizontalItemContainer.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.container: //应用白名单按钮
                ActivityNavigator.startActivity(this, LockWhiteListManageAct.class, null);
                break;
        }
    }
}
