/*
 * Hosts a single TargetFragment in a container layout. The fragment is added only when
 * savedInstanceState is null, because on recreation the fragment manager restores the earlier
 * fragment itself, and adding another would stack a second copy in the container.
 */
package com.syvitro.cal.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.fragment.TargetFragment;

import com.syvitro.cal.base.BaseActivity;

import app.binding.ContainerBinding2;

public class TabTargetActivity extends BaseActivity {
    public ContainerBinding2 binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ContainerBinding2.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (savedInstanceState == null) {
            showDefaultFragment();
        }
    }

    /**
     * Called only on first creation. It delegates to addTabFragments, which builds and commits the
     * transaction.
     */
    public final void showDefaultFragment() {
        addTabFragments();
    }

    public final void addTabFragments() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        TargetFragment targetFragment = new TargetFragment();
        fragmentTransaction.add(2131363032, targetFragment);
        fragmentTransaction.show(targetFragment);
        fragmentTransaction.commit();
    }
}
