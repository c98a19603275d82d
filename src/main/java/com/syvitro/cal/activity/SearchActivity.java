/*
 * Hosts a search bar above a PostSearchFragment and forwards each submitted keyword to that
 * fragment's search method. The keyboard's search key and the submit button both clear focus, hide
 * the keyboard, then call submitSearch. The fragment is added on a fresh start and looked up again
 * after recreation, so resultFragment is the single link between the bar and the results.
 */
package com.syvitro.cal.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import app.binding.SearchBarBinding;
import app.fragment.PostSearchFragment;
import app.util.EmptyChecks;
import app.util.ToastUtil;

import com.syvitro.cal.R;
import com.syvitro.cal.base.BaseActivity;

public class SearchActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Null until the fragment is added or found, and submitSearch does nothing while it is null or
     * not yet attached.
     */
    public PostSearchFragment resultFragment;

    public SearchBarBinding binding;

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        binding = SearchBarBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initView();
        if (savedInstance == null) {
            showSearchResult();
        } else {
            // After recreation the fragment manager has already restored the fragment into
            // f_content, so it is fetched here rather than added a second time.
            resultFragment = (PostSearchFragment) getSupportFragmentManager().findFragmentById(R.id.f_content);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Applies the left-right animations to the exit that the finish call just before it
        // started.
        overridePendingTransition(R.anim.in_leftright, R.anim.out_leftright);
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();

        if(id == R.id.icon_first) {
            onBackPressed();
            return;
        }

        if(id == R.id.submit_button) {
            binding.searchInput.clearFocus();
            hideKeyboard(binding.searchInput);
            submitSearch();
        }
    }

    public final void submitSearch() {
        String q = binding.searchInput.getText().toString();

        if(EmptyChecks.isStringEmpty(q)) {
            ToastUtil.showShortToast(this,"关键词不能为空");
            return;
        }

        // The commit in replaceWithResultFragment is asynchronous, so a search entered before the
        // fragment attaches is dropped here without a message.
        if(null == resultFragment || !resultFragment.isAdded()) {
            return;
        }

        resultFragment.search(q);
    }

    public void hideKeyboard(View view) {
        try {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Any exception from the service lookup or the hide call is printed and swallowed, so
            // a failure only leaves the keyboard showing.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void initView() {
        binding.searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    binding.searchInput.clearFocus();
                    hideKeyboard(binding.searchInput);
                    submitSearch();
                    return true;
                }
                return false;
            }
        });
        binding.clearButton.setOnClickListener(this);
        binding.submitButton.setOnClickListener(this);
        binding.searchInput.requestFocus();
    }

    public final void showSearchResult() {
        replaceWithResultFragment();
    }

    public final void replaceWithResultFragment() {
        FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();

        resultFragment = new PostSearchFragment();

        fragmentManager.add(R.id.f_content, resultFragment);
        fragmentManager.show(resultFragment);
        fragmentManager.commit();
    }
}
