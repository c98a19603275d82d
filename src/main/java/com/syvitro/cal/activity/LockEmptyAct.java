/*
 * Shows an empty frame layout, then calls onBackPressed at the end of onCreate, so back handling
 * runs as soon as the screen is created.
 */
package com.syvitro.cal.activity;

import android.os.Bundle;

import app.binding.FrameBinding;

import com.syvitro.cal.base.BaseActivity;

public class LockEmptyAct extends BaseActivity {
    public FrameBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = FrameBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        onBackPressed();
    }
}
