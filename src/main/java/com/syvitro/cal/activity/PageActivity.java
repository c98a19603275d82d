/*
 * Shows a single article detail screen. The id from the launching intent goes to an
 * ArticleDetailFragment in the container, and the back icon closes the activity.
 */
package com.syvitro.cal.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.fragment.ArticleDetailFragment;

import com.syvitro.cal.R;
import com.syvitro.cal.base.BaseActivity;

public class PageActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Defaults to an empty string, which is what the fragment receives when the intent has no
     * extras.
     */
    private String pageId = "";
    private ArticleDetailFragment pageFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page);
        // Must run before loadPageContent, which hands pageId to a newly created fragment.
        readPageId();
        initView();
        loadPageContent();
    }

    private void readPageId() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Bundle.getString returns null when the key is absent, so pageId can become null
            // here.
            pageId = bundle.getString("PAGE_STR_ID");
        }
    }

    private void loadPageContent() {
        showPageFragment();
    }

    /**
     * A null field first takes the fragment restored in R.id.container, if any. The fragment is
     * created and added only while the field is still null. show and commit run on every call.
     */
    private void showPageFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (pageFragment == null) {
            pageFragment = (ArticleDetailFragment) fm.findFragmentById(R.id.container);
        }
        if (pageFragment == null) {
            pageFragment = ArticleDetailFragment.newInstance(pageId);
            ft.add(R.id.container, pageFragment);
        }

        ft.show(pageFragment);
        ft.commit();
    }

    private void initView(){
        ImageView iconImage = findViewById(R.id.iconImage);
        iconImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iconImage:
                onBackPressed();
                break;
        }
    }
}
