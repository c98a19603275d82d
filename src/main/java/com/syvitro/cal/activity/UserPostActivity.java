/*
 * Hosts UserPostListFragment2 in the f_content container under the title 我的帖子. showPostFragment
 * returns early when the container already holds a fragment of that type, for example one the
 * fragment manager restored after the activity was recreated, so a second copy is never stacked on
 * top.
 */
package com.syvitro.cal.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import app.binding.FrameContainerBinding;
import app.fragment.UserPostListFragment2;

import com.syvitro.cal.R;
import com.syvitro.cal.base.BaseActivity;

public class UserPostActivity extends BaseActivity {

    public FrameContainerBinding binding;

    public final void initContent() {
        showPostFragment();
    }

    public final void showPostFragment() {
        if (getSupportFragmentManager().findFragmentById(R.id.f_content) instanceof UserPostListFragment2) {
            return;
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        UserPostListFragment2 fragment = new UserPostListFragment2();

        // The commit is asynchronous, so the fragment appears after the current main-thread work
        // finishes.
        fragmentTransaction.add(R.id.f_content, fragment);
        fragmentTransaction.show(fragment);
        fragmentTransaction.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding
        binding = FrameContainerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Load
        initTitleBar("我的帖子");
        initContent();
    }
}
