/*
 * Lets the user pick a tag, either from suggested rows or by searching, and hands the choice to a
 * listener before closing the bottom sheet. onCreateView inflates the binding and wires the
 * keyboard search action and icons. onViewCreated collects the five recommendation rows, loads the
 * recommended, hot and random lists, and watches the input. Any non-blank text switches from the
 * suggestion frame to the result frame and starts a search, and the search callback rebuilds the
 * results row only if the text still matches. Every tag tap calls listener.onTagSelected and then
 * dismiss, so setListener must be called before the sheet is used.
 */
package app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvitro.cal.R;
import com.syvitro.cal.bean.BBSTag;
import com.syvitro.cal.bean.api.BaseCallback;
import com.syvitro.cal.bean.api.RequCommonPage;
import com.syvitro.cal.bean.api.RequSearchPage;
import com.syvitro.cal.bean.api.RequestMsg;
import com.syvitro.cal.bean.api.RespTagList;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

import app.binding.FormPageBinding;
import app.util.EmptyChecks;
import app.util.LogUtils;
import app.util.RequestSigner;
import app.util.SharedPrefs;
import app.util.ToastUtil;
import app.util.UserSession;

public class TagSearchSheet extends BottomSheetDialogFragment implements View.OnClickListener {


    //点击监听
    public interface OnTagSelectedListener {
        /**
         * Receives the chosen tag before the sheet is dismissed.
         */
        void onTagSelected(BBSTag tag);
    }

    //绑定
    public FormPageBinding binding;

    /**
     * Null until setListener is called; each tag click calls it directly.
     */
    public OnTagSelectedListener listener;

    /**
     * The five pre-built rows that take the first five recommendations, in the order
     * collectTagViews adds them.
     */
    public ArrayList<LinearLayout> tagViews;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FormPageBinding.inflate(getLayoutInflater());
        // 初始化输入法监听
        bindListeners();
        return binding.getRoot();
    }


    //初始化输入
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 初始化标签视图
        collectTagViews();
        // Tag rows are collected first, since the recommendation callback indexes tagViews by
        // position.
        binding.iconEight.setOnClickListener(this);
        binding.labelSix.setOnClickListener(this);
        //加载推荐标签
        loadRecommendTags();


        //监听输入
        binding.input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // 检查输入框内容
                if (editable.toString().trim().length() > 0) {
                    // Each edit with non-blank text sends a new request, so typing "abc" issues
                    // three; searchTags drops the stale replies. Blank or whitespace-only text
                    // returns to the suggestion frame without a request, and the results row keeps
                    // its last content.
                    binding.frameSecond.setVisibility(View.VISIBLE);
                    binding.frameFirst.setVisibility(View.GONE);
                    submitSearch();

                } else {
                    binding.frameSecond.setVisibility(View.GONE);
                    binding.frameFirst.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    // 实例化所有标签视图并将它们添加到 ArrayList 中
    public final void collectTagViews() {
        // The order sets the index mapping: the first recommendation goes to rowThree and the
        // fifth to rowSeven.
        tagViews = new ArrayList<>();
        tagViews.add(binding.rowThree);
        tagViews.add(binding.rowFour);
        tagViews.add(binding.rowFive);
        tagViews.add(binding.rowSix);
        tagViews.add(binding.rowSeven);
    }

    //点击监听
    public void setListener(OnTagSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * 初始化输入法监听
     */
    public final void bindListeners() {

        // Handles only the keyboard's search action and returns true to consume it; other actions
        // return false, so default handling continues.
        binding.input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    binding.input.clearFocus();
                    // 输入法隐藏
                    hideKeyboard(binding.input);
                    submitSearch();
                    return true;
                }
                return false;
            }
        });

        binding.iconOne.setOnClickListener(this);
        binding.iconTwo.setOnClickListener(this);
    }

    public final void submitSearch() {
        // The untrimmed text is both checked and sent, so leading or trailing spaces stay in the
        // keyword.
        String content = binding.input.getText().toString();
        // An empty keyword shows a toast and sends nothing.
        if (EmptyChecks.isStringEmpty(content)) {
            ToastUtil.showShortToast(getActivity(), "关键词不能为空");
            return;
        }
        //搜索
        if (getActivity() != null && isAdded()) {
            // The attachment check stops a request from starting once the sheet is gone.
            searchTags(content);
        }
    }

    // 隐藏输入法
    public void hideKeyboard(View view) {
        // Any exception, such as a null input method service, is printed and ignored.
        try {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Requests the first page of up to 50 matching tags, adding the user ID from "USER_ID" only
     * when logged in. The lock covers only building and enqueuing the call; the response comes
     * later through the callback.
     */
    public final synchronized void searchTags(String keyword) {
        app.util.ApiClient.BbsApi bbsApi = app.util.ApiClient.getInstance().getRetrofit().create(app.util.ApiClient.BbsApi.class);

        RequSearchPage requSearchPage = new RequSearchPage();
        requSearchPage.setPageSize(50);
        requSearchPage.setPageNum(1);
        if (UserSession.isLoggedIn()) {
            requSearchPage.setUserID(SharedPrefs.getString2("USER_ID", ""));
        }
        requSearchPage.setSearchKey(keyword);

        RequestMsg requestMsg = new RequestMsg();
        requestMsg.setData(requSearchPage);

        Call<RespTagList> call = bbsApi.getPageSearchTag(RequestSigner.sign(requSearchPage), requestMsg);

        call.enqueue(new BaseCallback<RespTagList>() {

            @Override
            public void onError(String msg) {
                // Failures are only logged, and the results row keeps what it showed.
                LogUtils.log("getPageRemindByUserID--failure:" + msg);
            }

            @Override
            public void onSuccess(Response<RespTagList> response) {
                // Drops the reply when the sheet is detached or the text has changed since the
                // request. For example, a reply for "a" that arrives after the text became "ab" is
                // ignored, so only the latest keyword fills the results.
                if (!isAdded() || !keyword.equals(binding.input.getText().toString())) {
                    return;
                }
                if (response.body() != null && response.body().isSuccess()) {
                    RespTagList.Data data = response.body().getData();
                    if (EmptyChecks.isListNotEmpty(data.getTagList())) {
                        // Results replace rather than append: the row is cleared before new chips
                        // are added, and an empty list or failed response leaves it empty.
                        binding.rowEighth.removeAllViews();
                        for (BBSTag tag : data.getTagList()) {

                            LinearLayout tagLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.item_tag, null);
                            //布局处理
                            TextView tagNameTextView = tagLayout.findViewById(R.id.tag);
                            tagNameTextView.setText(tag.getTagName());

                            tagLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The tag is captured from the loop variable, so each chip
                                    // reports its own tag.
                                    listener.onTagSelected(tag);
                                    dismiss();
                                }
                            });

                            //追加布局
                            binding.rowEighth.addView(tagLayout);
                        }
                    } else {
                        binding.rowEighth.removeAllViews();
                    }
                } else {
                    binding.rowEighth.removeAllViews();
                }

            }
        });

    }

    /**
     * Fetches the first page of 20 suggestions, which carries the recommended, hot and random
     * lists. It runs again when onClick gets one of its reload ids.
     */
    public final synchronized void loadRecommendTags() {
        app.util.ApiClient.BbsApi bbsApi = app.util.ApiClient.getInstance().getRetrofit().create(app.util.ApiClient.BbsApi.class);

        RequCommonPage requCommonPage = new RequCommonPage();
        requCommonPage.setPageNum(1);
        requCommonPage.setPageSize(20);
        if (UserSession.isLoggedIn()) {
            requCommonPage.setUserID(SharedPrefs.getString2("USER_ID", ""));
        }

        RequestMsg requestMsg = new RequestMsg();
        requestMsg.setData(requCommonPage);

        Call<RespTagList> call = bbsApi.getPageTag(RequestSigner.sign(requCommonPage), requestMsg);

        call.enqueue(new BaseCallback<RespTagList>() {
            @Override
            public void onError(String msg) {
                LogUtils.log("getPageRemindByUserID--failure:" + msg);
            }

            @Override
            public void onSuccess(Response<RespTagList> response) {
                // Only attachment is checked here, since this reply does not depend on the input
                // text.
                if (!isAdded()) {
                    return;
                }
                if (response.body() != null && response.body().isSuccess()) {
                    RespTagList.Data data = response.body().getData();
                    //渲染推荐
                    LogUtils.log("getPageRemindByUserID--failure:");
                    if (EmptyChecks.isListNotEmpty(data.getRecommendList())) {
                        // Only the first five recommendations are used, one per row in tagViews,
                        // and the rest are ignored. Rows past the list's length keep any listener
                        // set by an earlier load, and this code sets only click listeners, not row
                        // text.
                        for (int i = 0; i < data.getRecommendList().size(); i++) {
                            if (i < 5) {
                                // Copied to a final local, so each anonymous listener reads its
                                // own position when clicked.
                                final int index = i;
                                tagViews.get(i).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        listener.onTagSelected(data.getRecommendList().get(index));
                                        dismiss();
                                    }
                                });

                            }
                        }
                    }

                    //渲染热门
                    if (EmptyChecks.isListNotEmpty(data.getHotList())) {
                        // Each row is cleared only when its new list is non-empty, so an empty hot
                        // or random list leaves earlier chips in place; a failed response changes
                        // nothing.
                        binding.rowFirst.removeAllViews();
                        for (BBSTag tag : data.getHotList()) {
                            LinearLayout tagLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.item_tag, null);
                            //布局处理
                            TextView tagNameTextView = tagLayout.findViewById(R.id.tag);
                            tagNameTextView.setText(tag.getTagName());
                            tagLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    listener.onTagSelected(tag);
                                    dismiss();
                                }
                            });
                            //追加布局
                            binding.rowFirst.addView(tagLayout);
                        }
                    }

                    //渲染随机
                    if (EmptyChecks.isListNotEmpty(data.getRandomList())) {
                        binding.rowSecond.removeAllViews();
                        for (BBSTag tag : data.getRandomList()) {
                            LinearLayout tagLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.item_tag, null);
                            //布局处理
                            TextView tagNameTextView = tagLayout.findViewById(R.id.tag);
                            tagNameTextView.setText(tag.getTagName());
                            tagLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    listener.onTagSelected(tag);
                                    dismiss();
                                }
                            });
                            //追加布局
                            binding.rowSecond.addView(tagLayout);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both ids reload the suggestion lists; any id not matched below is ignored.
            case R.id.label:
            case R.id.icon_third:
                //加载推荐标签
                loadRecommendTags();
                break;
            case R.id.icon_first:
                dismiss();
                break;
            case R.id.icon_second:
                submitSearch();
                break;
            default:
                break;

        }
    }
}
