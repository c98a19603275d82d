/*
 * Room search screen. The keyword typed in the input box is handed to a RoomSearchFragment placed
 * in a container view. The keyboard search action and the submit button both clear focus, hide the
 * keyboard and run performSearch. The activity listens for RoomJoinEvent and closes on any such
 * event, and its finish adds a custom transition.
 */
package com.syvitro.cal.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.binding.SearchBarBinding;
import app.event.RoomJoinEvent;
import app.fragment.RoomSearchFragment;

import com.syvitro.cal.base.BaseActivity;

import app.util.EmptyChecks;
import app.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用来搜索自习室。
 */
public class RoomSearchActivity extends BaseActivity implements View.OnClickListener {

    private SearchBarBinding binding;
    private RoomSearchFragment resultFragment;

    @Override
    public void finish() {
        super.finish();
        // Applies the transition on every finish, including the one triggered by RoomJoinEvent.
        overridePendingTransition(2130771999, 2130772000);
    }

    /**
     * The raw, untrimmed text is checked for emptiness. Nothing is searched if the fragment is not
     * attached yet.
     */
    private void performSearch() {
        String keyword = binding.searchInput.getText().toString();

        if (EmptyChecks.isStringEmpty(keyword)) {
            ToastUtil.showShortToast(this, "关键词不能为空");
            return;
        }

        if (resultFragment != null && resultFragment.isAdded()) {
            resultFragment.search(keyword);
        }
    }

    /**
     * Any exception while hiding the keyboard is only printed, so the search that follows still
     * runs.
     */
    public void hideKeyboard(View v) {
        try {
            InputMethodManager imm = (InputMethodManager) v.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    private void initFragments() {
        addResultFragment();
    }

    private void initView() {
        binding.searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the search action. Other actions return false and fall
                // through to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    binding.searchInput.clearFocus();
                    hideKeyboard(binding.searchInput);
                    performSearch();
                    return true;
                }
                return false;
            }
        });

        binding.clearButton.setOnClickListener(this);
        binding.submitButton.setOnClickListener(this);
        binding.searchInput.requestFocus();
        binding.searchInput.setHint("输入 自习室号 或 自习室名称");
    }

    /**
     * Reuses a RoomSearchFragment already in the container, as after the activity is recreated, so
     * a second copy is not added. Otherwise it adds and commits a new one.
     */
    private void addResultFragment() {
        FragmentManager manager = getSupportFragmentManager();
        Fragment existing = manager.findFragmentById(2131362085);
        if (existing instanceof RoomSearchFragment) {
            resultFragment = (RoomSearchFragment) existing;
            return;
        }
        FragmentTransaction transaction = manager.beginTransaction();

        resultFragment = new RoomSearchFragment();
        transaction.add(2131362085, resultFragment);

        transaction.show(resultFragment);
        transaction.commit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case 2131362148:
                onBackPressed();
                break;
            case 2131362228:
                binding.searchInput.clearFocus();
                hideKeyboard(binding.searchInput);
                performSearch();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SearchBarBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        EventBus.getDefault().register(this);

        initView();
        initFragments();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void roomJoin(RoomJoinEvent event) {
        finish();
    }
}
