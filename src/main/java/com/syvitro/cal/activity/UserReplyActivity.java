/*
 * Hosts UserReplyFragment in the f_content container under the title 我的评论, passing the USER_ID
 * extra on as the fragment's argument. The fragment is added only on a fresh start. After
 * recreation, the fragment manager restores the earlier fragment along with its arguments, so
 * adding another would duplicate it.
 */
package com.syvitro.cal.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.binding.FrameContainerBinding;
import app.fragment.UserReplyFragment;

import com.syvitro.cal.R;
import com.syvitro.cal.base.BaseActivity;

public class UserReplyActivity extends BaseActivity {

    public FrameContainerBinding binding;

    /**
     * Starts as an empty string but can become null, because Bundle.getString returns null when
     * USER_ID is absent.
     */
    public String userId = "";

    public final void loadArguments() {
        Bundle getBundle = getIntent().getExtras();
        if (getBundle != null) {
            userId = getBundle.getString("USER_ID");
        }
    }

    public final void initContent() {
        showReplyFragment();
    }

    public final void showReplyFragment() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = new UserReplyFragment();
        Bundle arguments = new Bundle();
        arguments.putString("USER_ID", userId);
        fragment.setArguments(arguments);
        fragmentTransaction.add(R.id.f_content, fragment);
        fragmentTransaction.show(fragment);
        fragmentTransaction.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding
        binding = FrameContainerBinding.inflate(getLayoutInflater());
        // Must run before initContent, which builds the fragment's argument from userId.
        loadArguments();
        setContentView(binding.getRoot());
        // Load
        initTitleBar("我的评论");
        if (savedInstanceState == null) {
            initContent();
        }
    }
}
