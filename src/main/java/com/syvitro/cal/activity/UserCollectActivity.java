/*
 * Shows a user's favorites by hosting a FavoriteListFragment and passing it the USER_ID extra from
 * the launching intent. loadUserId runs before the fragment is built. The fragment is added only
 * on first creation, because after a configuration change the fragment manager restores it
 * together with its saved arguments.
 */
package com.syvitro.cal.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.fragment.FavoriteListFragment;

import com.syvitro.cal.R;
import com.syvitro.cal.base.BaseActivity;

import app.binding.FrameContainerBinding;

public class UserCollectActivity extends BaseActivity {
    public FrameContainerBinding binding;
    /**
     * Stays the empty string when the intent has no extras at all.
     */
    public String userId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FrameContainerBinding.inflate(getLayoutInflater());
        loadUserId();
        setContentView(binding.getRoot());
        if (savedInstanceState == null) {
            setupFragment();
        }
    }

    public final void loadUserId() {
        Bundle extralData = getIntent().getExtras();
        if (extralData != null) {
            userId = extralData.getString("USER_ID");
        }
    }

    public final void setupFragment() {
        addCollectFragment();
    }

    public final void addCollectFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment fragment = new FavoriteListFragment();
        Bundle bundle = new Bundle();
        // Passing the ID through the arguments bundle keeps it available when the framework
        // recreates the fragment.
        bundle.putString("USER_ID", userId);
        fragment.setArguments(bundle);
        fragmentTransaction.add(R.id.f_content, fragment);
        fragmentTransaction.show(fragment);
        fragmentTransaction.commit();
    }
}
