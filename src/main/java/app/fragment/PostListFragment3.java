/*
 * Lists one user's posts with pull-to-refresh, loading 20 per page. The user arrives as the
 * serializable USER argument, and onViewCreated starts a refresh straight away. loadPosts signs
 * the page request with RequestSigner and calls getPageLastNoSelfPost. Its callback replaces or
 * appends to postAndUserList, and finishLoading stops whichever indicator started the request. The
 * scroll listener calls loadMore when scrolling stops at the end of the list.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syvitro.cal.base.BaseFragment;
import app.binding.ListEmptyBinding;
import app.util.ApiClient;
import app.compat.ColorUtils;
import app.util.EmptyChecks;
import app.util.LogUtils;
import app.util.RequestSigner;
import com.syvitro.cal.adapter.PostListAdapter;
import com.syvitro.cal.bean.PostAndUser;
import com.syvitro.cal.bean.User;
import com.syvitro.cal.bean.api.BaseCallback;
import com.syvitro.cal.bean.api.RequCommonPage;
import com.syvitro.cal.bean.api.RequestMsg;
import com.syvitro.cal.bean.api.RespPostAndUserList;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class PostListFragment3 extends BaseFragment {

    public ListEmptyBinding binding;
    public PostListAdapter postListAdapter;
    public LinearLayoutManager linearLayoutManager;
    public ArrayList<PostAndUser> postAndUserList = new ArrayList<>();
    public boolean hasMore = true;
    public int pageNum = 1;
    public boolean loading = false;
    public User currentUser;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // loadPosts reads the user id from currentUser, so the USER argument must be present
            // before the first load.
            currentUser = (User) getArguments().getSerializable("USER");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ListEmptyBinding.inflate(getLayoutInflater());
        initView();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The spinner is shown by hand because setRefreshing does not call the refresh listener;
        // loadPosts(true) then does the first load.
        binding.refreshLayout.setRefreshing(true);
        loadPosts(true);
    }

    public final void initView() {
        postListAdapter = new PostListAdapter(getActivity(), postAndUserList);
        binding.recyclerView.setAdapter(postListAdapter);

        linearLayoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(linearLayoutManager);

        binding.refreshLayout.setColorSchemeColors(ColorUtils.getColor(getContext(), 2131099907));
        binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadPosts(true);
            }
        });

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                // Fires only when scrolling has stopped and the last visible position equals the
                // post count, one past the last post index.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && postAndUserList.size() > 0 && lastVisibleItemPosition == postAndUserList.size()) {
                    loadMore();
                }
            }
        });
    }

    // 获取用户帖子列表，refresh 为 true 时从第一页开始
    public final synchronized void loadPosts(final boolean refresh) {
        ApiClient.BbsApi bbsApi = ApiClient.getInstance().getRetrofit().create(ApiClient.BbsApi.class);

        RequCommonPage requCommonPage = new RequCommonPage();
        requCommonPage.setPageSize(20);
        if (refresh) {
            pageNum = 1;
        } else {
            pageNum++;
        }
        requCommonPage.setPageNum(pageNum);
        // Records the page for this call, so the callback can tell whether a later request has
        // moved pageNum since.
        final int requestedPage = pageNum;
        requCommonPage.setUserID(currentUser.getUserID());

        RequestMsg msg = new RequestMsg();
        msg.setData(requCommonPage);

        Call<RespPostAndUserList> call =
                bbsApi.getPageLastNoSelfPost(RequestSigner.sign(requCommonPage), msg);
        call.enqueue(new BaseCallback<RespPostAndUserList>() {
            @Override
            public void onError(String message) {
                // Steps back only if no other request changed pageNum in the meantime; for
                // example, if page 3 fails while pageNum is still 3, pageNum goes back to 2.
                if (!refresh && pageNum == requestedPage) {
                    pageNum--;
                }
                finishLoading(refresh);
                LogUtils.log("getMottoList--failure:" + message);
            }

            @Override
            public void onSuccess(Response<RespPostAndUserList> response) {
                // Once detached, the callback returns before touching the binding or the adapter.
                if (getActivity() == null || !isAdded()) {
                    return;
                }
                LogUtils.log("getMottoList--=" + response.raw().toString());

                finishLoading(refresh);
                // A load-more response whose page no longer matches pageNum is dropped after the
                // indicators have been stopped.
                if (!refresh && pageNum != requestedPage) {
                    return;
                }
                // Reset on every accepted response; only an empty page turns it off, so paging
                // continues until the server returns no posts.
                hasMore = true;

                if (response.body() != null && response.body().isSuccess()) {
                    LogUtils.log("getMottoList--rawResponse=" + response.raw().toString()
                            + "  response--" + response.body().toString());

                    RespPostAndUserList.Data data = response.body().getData();

                    // An empty page ends paging; on a refresh the adapter is given a new empty
                    // list.
                    if (EmptyChecks.isListEmpty(data.getPuList())) {
                        hasMore = false;
                        if (refresh) {
                            postListAdapter.setPosts(new ArrayList<PostAndUser>());
                        }
                    } else {
                        if (refresh) {
                            // Cleared and refilled in place, so the list object the adapter was
                            // built with stays the same.
                            postAndUserList.clear();
                            postAndUserList.addAll(data.getPuList());
                        } else {
                            postAndUserList.addAll(data.getPuList());
                        }
                        postListAdapter.setPosts(postAndUserList);
                    }
                }
            }
        });
    }

    /**
     * Does nothing while a pull-to-refresh or another load-more is running, or after an empty
     * page; in those cases it only hides the progress row.
     */
    public final void loadMore() {
        if (!binding.refreshLayout.isRefreshing()
                && hasMore && !loading) {
            postListAdapter.showProgress();
            // Set before the request so repeated idle scroll events do not load the same next page
            // twice; finishLoading(false) clears it.
            loading = true;
            loadPosts(false);
        } else {
            postListAdapter.hideProgress();
        }
    }

    /**
     * A refresh stops only the swipe spinner; a load-more clears loading and the adapter's
     * progress row.
     */
    public final void finishLoading(boolean refresh) {
        if (refresh) {
            binding.refreshLayout.setRefreshing(false);
        } else {
            loading = false;
            postListAdapter.hideProgress();
        }
    }
}
