/*
 * Searches tags as the user types and lists each match as a tappable row that opens BBSTagActivity
 * for that tag. Text edits that leave non-blank text, the keyboard search key and the submit
 * button all go through submitSearchText, which rejects empty input and calls searchTags.
 * searchTags numbers each request from searchSeq, and each callback checks that number before
 * touching toolbarRow.
 */
package com.syvitro.cal.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.SearchBarBinding2;
import app.util.ActivityNavigator;
import app.util.ApiClient;
import app.util.EmptyChecks;
import app.util.LogUtils;
import app.util.RequestSigner;
import app.util.SharedPrefs;
import app.util.ToastUtil;
import app.util.UserSession;

import com.syvitro.cal.R;
import com.syvitro.cal.base.BaseActivity;
import com.syvitro.cal.bean.BBSTag;
import com.syvitro.cal.bean.api.BaseCallback;
import com.syvitro.cal.bean.api.RequSearchPage;
import com.syvitro.cal.bean.api.RequestMsg;
import com.syvitro.cal.bean.api.RespTagList;

import retrofit2.Response;

public class SearchTagActivity extends BaseActivity implements View.OnClickListener {


    public SearchBarBinding2 binding;

    /**
     * Counts the tag searches sent. It only grows, and each callback compares its captured value
     * with it to spot stale replies.
     */
    private int searchSeq = 0;

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        binding = SearchBarBinding2.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        
        initView();
        initData();
    }

    @Override
    public void finish() {
        super.finish();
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
            submitSearchText();
        }


    }

    public final void submitSearchText() {

        String q = binding.searchInput.getText().toString();

        if(EmptyChecks.isStringEmpty(q)) {
            ToastUtil.showShortToast(this,"关键词不能为空");
            return;
        }
        
        // The keyword is passed untrimmed, because the watcher trims only to decide whether to
        // search.
        searchTags(q);
    }

    public void hideKeyboard(View view) {
        try {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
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
                    submitSearchText();
                    return true;
                }
                return false;
            }
        });
        binding.clearButton.setOnClickListener(this);
        binding.voiceButton.setOnClickListener(this);
        binding.searchInput.requestFocus();

        binding.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {

                String q = s.toString().trim();

                // A search goes out on every edit that leaves non-blank text, so typing "abc"
                // sends three requests. Clearing the field sends none and leaves the last rows
                // shown.
                if(q.length() > 0) {
                    submitSearchText();
                }

            }
        });

    }

    public final void initData() {

    }

    /**
     * synchronized only covers building and enqueuing the call. Replies come back independently
     * and only the reply to the latest request rebuilds the row.
     */
    public final synchronized void searchTags(String q) {

        // Captured for this request's callback. The increment happens inside the synchronized
        // method, so two calls never get the same number.
        final int seq = ++searchSeq;

        ApiClient.BbsApi api = ApiClient.getInstance().getRetrofit().create(ApiClient.BbsApi.class);

        RequSearchPage req = new RequSearchPage();
        req.setPageSize(50);
        req.setPageNum(1);

        // A logged-in search carries the id stored under "USER_ID" in SharedPrefs, and otherwise
        // no user id is set on the request.
        if(UserSession.isLoggedIn()) {
            req.setUserID(SharedPrefs.getString2("USER_ID",""));
        }

        req.setSearchKey(q);

        RequestMsg rmsg = new RequestMsg();
        rmsg.setData(req);

        api.getPageSearchTag(RequestSigner.sign(req),rmsg).enqueue(new BaseCallback<RespTagList>() {
            @Override
            public void onSuccess(Response<RespTagList> response) {

                // Example: typing "a" then "ab" sends requests 1 and 2. If reply 1 arrives after
                // request 2 was sent, searchSeq is 2, so reply 1 is ignored even when it comes
                // back last.
                if(seq != searchSeq) {
                    return;
                }

                boolean isOk = null != response.body() && response.body().isSuccess();

                if(isOk) {
                    RespTagList.Data data = response.body().getData();


                    if(EmptyChecks.isListNotEmpty(data.getTagList())) {

                        // The row is emptied first, so each drawn result set replaces the previous
                        // one instead of being added to it.
                        binding.toolbarRow.removeAllViews();

                        for(BBSTag tag : data.getTagList()) {

                            LinearLayout ll = (LinearLayout) getLayoutInflater().inflate(R.layout.item_search_tag,null);
                            TextView textView = ll.findViewById(R.id.tag_name_text);
                            textView.setText(tag.getTagName());
                            ll.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Bundle bundle = new Bundle();
                                    // Each click listener captures its own tag from the loop, so
                                    // every row opens the tag it shows.
                                    bundle.putSerializable("BBS_TAG",tag);
                                    ActivityNavigator.open(SearchTagActivity.this,BBSTagActivity.class,bundle);
                                }
                            });

                            binding.toolbarRow.addView(ll);
                        }
                    } else {
                        // An empty match list clears the row, just as an unsuccessful reply does
                        // below.
                        binding.toolbarRow.removeAllViews();
                    }

                } else {
                    binding.toolbarRow.removeAllViews();
                }
            }

            @Override
            public void onError(String errorMsg) {
                // Errors are only logged, with no sequence check and no toast, and the current
                // rows stay.
                LogUtils.logMessage("getPageRemindByUserID--failure:" + errorMsg);
            }
        });
    }
}
