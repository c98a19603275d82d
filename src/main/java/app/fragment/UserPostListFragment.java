/*
 * Lists the posts a user has liked, 20 per page, in a RecyclerView with swipe-to-refresh. The user
 * id from the arguments is required; without it a toast is shown and the active indicator is
 * cleared. A refresh resets to page 1 and replaces posts; an idle scroll to the end calls
 * loadMoreIfNeeded, which guards against overlapping loads and appends the next page to the list
 * the adapter was built with. finishRequest clears the refresh spinner or the load-more progress
 * and loading flag, depending on which kind of request ran.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syvitro.cal.R;
import com.syvitro.cal.adapter.PostListAdapter;
import com.syvitro.cal.bean.PostAndUser;
import com.syvitro.cal.bean.api.BaseCallback;
import com.syvitro.cal.bean.api.RequCommonPage;
import com.syvitro.cal.bean.api.RequestMsg;
import com.syvitro.cal.bean.api.RespPostAndUserList;

import java.util.ArrayList;

import retrofit2.Response;

import com.syvitro.cal.base.BaseFragment;
import app.binding.ListEmptyBinding;
import app.compat.ColorUtils;
import app.util.ApiClient;
import app.util.EmptyChecks;
import app.util.LogUtils;
import app.util.RequestSigner;
import app.util.ToastUtil;

public class UserPostListFragment extends BaseFragment {
    /**
     * Number of the last page requested; raised before each load-more and lowered again in
     * onError.
     */
    public int page = 1;
    public ListEmptyBinding binding;
    public LinearLayoutManager layoutManager;
    public PostListAdapter postListAdapter;
    public ArrayList<PostAndUser> posts = new ArrayList<>();
    /**
     * Set false by an empty page, blocking load-more until the next successful callback sets it
     * true.
     */
    public boolean hasMore = true;
    /**
     * Set by loadMoreIfNeeded and cleared only by finishRequest(false), allowing one load-more at
     * a time.
     */
    public boolean loading = false;
    public String userId;

    public final void finishRequest(boolean isRefresh) {
        if (isRefresh) {
            binding.refreshLayout.setRefreshing(false);
            return;
        }
        loading = false;
        postListAdapter.hideProgress();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Defaults to "" when the key is missing; with no arguments at all userId stays null
            // and loadPosts stops at its empty check.
            userId = getArguments().getString("USER_ID", "");
        } else {
            ToastUtil.showLongToast(getActivity(), "缺少参数userID");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ListEmptyBinding.inflate(getLayoutInflater());
        setupViews();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set by hand because setRefreshing(true) does not trigger the refresh listener; the first
        // load is then started directly.
        binding.refreshLayout.setRefreshing(true);
        loadPosts(true);
    }

    public final void setupViews() {
        postListAdapter = new PostListAdapter(getActivity(), posts);
        binding.recyclerView.setAdapter(postListAdapter);
        layoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.refreshLayout.setColorSchemeColors(ColorUtils.getColor(getContext(),R.color.colorPrimary));
        binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadPosts(true);
            }
        });
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int findLastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                // newState 0 is SCROLL_STATE_IDLE; fires only when the last visible position
                // equals posts.size(), e.g. position 20 with 20 posts.
                if (newState == 0 && posts.size() > 0 && findLastVisibleItemPosition == posts.size()) {
                    loadMoreIfNeeded();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    public final synchronized void loadPosts(final boolean isRefresh) {
        if(EmptyChecks.isStringEmpty(userId)){
            ToastUtil.showLongToast(getContext(), "缺少参数userID");
            // Clears the spinner or the load-more state so the list does not stay stuck showing
            // progress.
            finishRequest(isRefresh);
            return;
        }
        ApiClient.BbsApi bbsApi = ApiClient.getInstance().getRetrofit().create(ApiClient.BbsApi.class);
        RequCommonPage requCommonPage = new RequCommonPage();
        requCommonPage.setPageSize(20);
        if (isRefresh) {
            page = 1;
        } else {
            // E.g. page 2 becomes 3 and requestedPage captures 3; if the load fails while page is
            // still 3 it returns to 2, so the next load-more asks for page 3 again.
            int i = page + 1;
            page = i;
        }
        requCommonPage.setPageNum(page);
        final int requestedPage = page;
        requCommonPage.setUserID(userId);
        RequestMsg requestMsg = new RequestMsg();
        requestMsg.setData(requCommonPage);
        // The request object is passed through RequestSigner.sign and the result is sent as the
        // first argument, with the message as the second.
        bbsApi.getPageLastLikedPost(RequestSigner.sign(requCommonPage), requestMsg).enqueue(new BaseCallback<RespPostAndUserList>() {
            @Override
            public void onError(String message) {
                finishRequest(isRefresh);
                // Rolls back only if no later call has changed page in the meantime.
                if (!isRefresh && page == requestedPage) {
                    page = requestedPage - 1;
                }
                LogUtils.log("getMottoList--failure:" + message);
            }

            @Override
            public void onSuccess(Response<RespPostAndUserList> response) {
                LogUtils.log("getMottoList--=" + response.raw().toString());
                finishRequest(isRefresh);
                // Reset on every successful callback, whatever the body holds, and cleared below
                // only by an empty page.
                hasMore = true;
                if (response.body() != null && response.body().isSuccess()) {
                    LogUtils.log("getMottoList--rawResponse=" + response.raw().toString() + "  response--" + response.body().toString());
                    RespPostAndUserList.Data data = response.body().getData();
                    if (EmptyChecks.isListEmpty(data.getPuList())) {
                        hasMore = false;
                        if (isRefresh) {
                            // An empty refresh hands the adapter a new empty list; an empty
                            // load-more page leaves the shown posts unchanged.
                            postListAdapter.setPosts(new ArrayList<>());
                        }
                    } else if (isRefresh) {
                        posts.clear();
                        posts.addAll(data.getPuList());
                        postListAdapter.setPosts(posts);
                    } else {
                        posts.addAll(data.getPuList());
                        postListAdapter.setPosts(posts);
                    }
                }
            }
        });
    }

    public final void loadMoreIfNeeded() {
        // While a refresh is running, after the last page or during another load-more, only the
        // footer progress is hidden.
        if (binding.refreshLayout.isRefreshing() || !hasMore || loading) {
            postListAdapter.hideProgress();
            return;
        }
        postListAdapter.showProgress();
        loading = true;
        loadPosts(false);
    }
}
