/*
 * Shows a paged list of the users a given user follows, or of that user's followers, loaded 20 at
 * a time through a Retrofit API. onCreate reads the USER and IS_FOLLOWING extras and builds the
 * RecyclerView and swipe-refresh views. It then calls initData, which sets the title and requests
 * page 1. Pull-to-refresh calls loadPage(true), and stopping a scroll at the end of the list calls
 * loadMore, which checks the refresh, hasMore and loading state before calling loadPage(false).
 * The async callback clears or appends to followList, which the adapter was built with, and resets
 * the progress UI through onLoadFinished.
 */
package com.syvitro.cal.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syvitro.cal.R;
import com.syvitro.cal.adapter.UserFollowAdapter;
import com.syvitro.cal.base.BaseActivity;
import com.syvitro.cal.bean.User;
import com.syvitro.cal.bean.UserWithFollowStatus;
import com.syvitro.cal.bean.api.BaseCallback;
import com.syvitro.cal.bean.api.RequUserFollowPage;
import com.syvitro.cal.bean.api.RequestMsg;
import com.syvitro.cal.bean.api.RespUserFollowPage;

import app.compat.ColorUtils;

import app.binding.SwipeRecyclerBinding;

import app.util.ApiClient;
import app.util.EmptyChecks;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class UserFollowPageActivity extends BaseActivity {

    // Views
    public SwipeRecyclerBinding binding;

    // HTTP
    public ArrayList<UserWithFollowStatus> followList = new ArrayList<>();

    // arguments
    public User user;
    /**
     * Stays false when there are no extras, and getBoolean also returns false when the key is
     * missing, so the followers list is the default.
     */
    public boolean isFollowing; // 如果是true，则用户是follow，展示关注列表。否则是 befollow，展示粉丝列表

    // Adapter
    public UserFollowAdapter adapter;

    // Paging
    public int pageNum = 1;
    /**
     * Set to true at the start of every successful callback and to false when a page comes back
     * empty; while it is false, loadMore refuses to request further pages.
     */
    public boolean hasMore = true;
    /**
     * True from the moment loadMore starts a request until onLoadFinished handles that non-refresh
     * load, so only one load-more runs at a time; refresh loads never touch it.
     */
    public boolean loading = false;

    /**
     * Must run after the binding is inflated and before initData, because loadPage's callback uses
     * adapter and the refresh layout.
     */
    public final void initView() {
        // Adapter
        adapter = new UserFollowAdapter(this, followList);
        binding.recyclerView.setAdapter(adapter);
        // RecView
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(layoutManager);
        // 下拉刷新
        binding.refreshLayout.setColorSchemeColors(ColorUtils.getColor(this, R.color.colorThemeRed));
        // A refresh always restarts at page 1 by passing true.
        binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadPage(true);
            }
        });
        // 下滑加载
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // Reacts only once scrolling has stopped, and only when at least one user is
                // loaded, so no load-more starts before the first page arrives.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && followList.size() > 0) {
                    // With 20 users in positions 0 to 19, this matches only when position 20, one
                    // past the last user, is the last visible row.
                    if (lastVisibleItem == followList.size()) {
                        loadMore();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Called first in both the success and error paths, so the spinner or footer progress is reset
     * whatever the outcome. A refresh only stops the swipe spinner, while a load-more clears
     * loading and hides the adapter's progress.
     */
    public final void onLoadFinished(boolean isRefresh) {
        if (isRefresh) {
            binding.refreshLayout.setRefreshing(false);
        } else {
            loading = false;
            adapter.hideProgress();
        }
    }

    /**
     * Must run before initData, which reads user's nickname and ID.
     */
    public final void loadArguments() {
        Bundle getBundle = getIntent().getExtras();
        if (getBundle != null) {
            user = (User) getBundle.getSerializable("USER");
            isFollowing = getBundle.getBoolean("IS_FOLLOWING");
        }
    }

    /**
     * Calling setRefreshing(true) from code does not fire the OnRefreshListener, so loadPage is
     * called directly. The visible spinner also makes loadMore skip while the first page loads.
     */
    public final void initData() {
        if (isFollowing) {
            initTitleBar(user.getNickName() + "的关注");
        } else {
            initTitleBar(user.getNickName() + "的粉丝");
        }
        binding.refreshLayout.setRefreshing(true);
        loadPage(true);
    }

    /**
     * 由 initData、下拉刷新和 loadMore 调用，加载首页或下页数据
     *
     * @param isRefresh 是否刷新
     */
    public final synchronized void loadPage(final boolean isRefresh) {
        // A new API proxy is created from the shared Retrofit instance on each call.
        ApiClient.UserFollowApi api = ApiClient.getInstance().getRetrofit().create(ApiClient.UserFollowApi.class);
        RequUserFollowPage requUserFollowPage = new RequUserFollowPage();
        // Example: after page 1, each loadMore moves to 2, then 3, and so on; any refresh resets
        // the count to 1.
        if (isRefresh) {
            pageNum = 1;
        } else {
            pageNum++;
        }
        requUserFollowPage.setPageSize(20);
        requUserFollowPage.setPageNum(pageNum);
        // Captures this request's page. A failed load-more rolls pageNum back only if no later
        // loadPage has changed it in the meantime. For example, if page 3 fails while pageNum is
        // still 3, it drops to 2 so the next loadMore asks for 3 again.
        final int requestedPage = pageNum;
        // The query is for the user passed in the extras, not necessarily the signed-in user.
        requUserFollowPage.setInvokeUserID(user.getUserID());
        RequestMsg requestMsg = new RequestMsg();
        requestMsg.setData(requUserFollowPage);

        Call<RespUserFollowPage> call;
        if (isFollowing) {
            call = api.getPageFollowing(requestMsg);
        } else {
            call = api.getPageBeFollowed(requestMsg);
        }
        call.enqueue(new BaseCallback<RespUserFollowPage>() {
            @Override
            public void onSuccess(Response<RespUserFollowPage> response) {
                onLoadFinished(isRefresh);
                hasMore = true;
                if (response.body() != null && response.body().isSuccess()) {
                    ArrayList<UserWithFollowStatus> list = response.body().getData().getUserList();
                    // An empty page ends paging. On a refresh, the adapter is handed an empty list
                    // so the screen shows no users.
                    if (EmptyChecks.isListEmpty(list)) {
                        hasMore = false;
                        if (isRefresh) {
                            adapter.setUsers(new ArrayList<UserWithFollowStatus>());
                        }
                    } else {
                        // A refresh replaces the contents and a load-more appends. In both cases
                        // the adapter is given followList again to redraw.
                        if (isRefresh) {
                            followList.clear();
                        }
                        followList.addAll(list);
                        adapter.setUsers(followList);
                    }
                } else if (!isRefresh && pageNum == requestedPage) {
                    pageNum--;
                }
            }

            @Override
            public void onError(String errMsg) {
                // Network or callback failure follows the same rollback rule as an unsuccessful
                // response.
                onLoadFinished(isRefresh);
                if (!isRefresh && pageNum == requestedPage) {
                    pageNum--;
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: the binding is inflated and the arguments are read before initView and
        // initData, and initData's first request needs both the views and user.
        super.onCreate(savedInstanceState);
        // Binding
        binding = SwipeRecyclerBinding.inflate(getLayoutInflater());
        loadArguments();
        setContentView(binding.getRoot());
        // Initialize
        initView();
        initData();
    }

    /**
     * 下滑加载更多数据
     */
    public final void loadMore() {
        // Each early exit hides the adapter's progress: when a refresh is running, when the last
        // page returned nothing, or when a load-more is already in flight. Only the remaining case
        // shows progress and sets loading before it requests the next page.
        if (binding.refreshLayout.isRefreshing()) {
            adapter.hideProgress();
            return;
        }
        if (!hasMore) {
            adapter.hideProgress();
            return;
        }
        if (!loading) {
            adapter.showProgress();
            loading = true;
            loadPage(false);
        } else {
            adapter.hideProgress();
        }
    }
}
