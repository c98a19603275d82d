/*
 * Shows a swipe-to-refresh list of hot posts for the period named by the TYPE argument, default
 * "day", paging 20 at a time. The first page loads as soon as the view is built. Scrolling to the
 * end calls tryLoadMore, which requests the next page and appends it. The scroll listener and the
 * network callbacks share the loading and hasMore flags and the pageNum counter, which keep at
 * most one load-more pending and stop paging after an empty page.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syvitro.cal.R;
import com.syvitro.cal.adapter.PostListAdapter;
import com.syvitro.cal.bean.PostAndUser;
import com.syvitro.cal.bean.api.BaseCallback;
import com.syvitro.cal.bean.api.RequPostPage;
import com.syvitro.cal.bean.api.RequestMsg;
import com.syvitro.cal.bean.api.RespPostAndUserList;

import com.syvitro.cal.base.BaseFragment;
import app.binding.ListEmptyBinding;
import app.util.ApiClient;
import app.util.EmptyChecks;
import app.util.LogUtils;
import app.util.RequestSigner;
import app.util.SharedPrefs;
import app.util.ToastUtil;
import app.util.UserSession;

import java.util.ArrayList;

import retrofit2.Response;

public class PostListFragment2 extends BaseFragment {

  public PostListAdapter adapter;
  public LinearLayoutManager layoutManager;
  public ListEmptyBinding binding;
  public int pageNum = 1;
  /**
   * Sent as the request type; onCreate replaces it from the TYPE argument.
   */
  public String type = "day";

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      type = getArguments().getString("TYPE", "day");
    }
  }

  public ArrayList<PostAndUser> posts = new ArrayList<>();
  public boolean hasMore = true;
  public boolean loading = false;

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    binding = ListEmptyBinding.inflate(getLayoutInflater());
    initViews();
    // Loads page 1 right after initViews, which must run first because the callbacks use the
    // adapter and binding.
    loadPosts(true);
    return binding.getRoot();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

  }

  public final void initViews() {

    adapter = new PostListAdapter(getActivity(), posts);
    binding.recyclerView.setAdapter(adapter);
    layoutManager = new LinearLayoutManager(getActivity());
    binding.recyclerView.setLayoutManager(layoutManager);
    binding.refreshLayout.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.blue_theme));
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
        int visibleCount = layoutManager.findLastVisibleItemPosition();
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
          if (posts.size() > 0) {
            // Load-more fires when scrolling stops with the last visible position equal to
            // posts.size(), one past the last post index.
            if (visibleCount == posts.size()) {
              tryLoadMore();
            }
          }
        }
      }

      @Override
      public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
      }
    });
    // The page-jump control in this shared layout is hidden for this list.
    binding.listEmptyContainer.setVisibility(View.GONE);
  }

  /**
   * A refresh resets to page 1; otherwise the page number is advanced before the request, so
   * pageNum names the last page asked for, and is stepped back when a load-more fails.
   */
  public final synchronized void loadPosts(boolean isRefresh) {

    ApiClient.BbsApi api = ApiClient.getInstance().getRetrofit().create(ApiClient.BbsApi.class);

    RequPostPage requBody = new RequPostPage();
    requBody.setPageSize(20);
    if (isRefresh) {
      pageNum = 1;
    } else {
      pageNum += 1;
    }
    requBody.setPageNum(pageNum);
    // Captured so the callbacks can tell whether pageNum has moved since this request was sent.
    final int requestedPage = pageNum;
    // No topic is set; the request carries the type, plus the user id when logged in.
    requBody.setTopicID(null);
    requBody.setType(type);
    if (UserSession.isLoggedIn()) {
      requBody.setUserID(SharedPrefs.getString2("USER_ID", ""));
    }

    RequestMsg requestBody = new RequestMsg();
    requestBody.setData(requBody);
    api.getPageHotPost(RequestSigner.sign(requBody), requestBody)
        .enqueue(new BaseCallback<RespPostAndUserList>() {
          @Override
          public void onError(String msg) {
            finishLoading(isRefresh);
            // Steps back only if no later load-more has advanced pageNum. A failed page 4 leaves
            // pageNum at 3, so the next attempt asks for 4 again.
            if (!isRefresh && requestedPage == pageNum) {
              pageNum -= 1;
            }
            ToastUtil.showLongToast(getContext(), msg);
            LogUtils.log("getMottoList--failure:" + msg);
          }

          @Override
          public void onSuccess(Response<RespPostAndUserList> response) {
            LogUtils.log("getList--=" + response.raw().toString());
            finishLoading(isRefresh);
            // Stale load-more replies are dropped so the appended pages stay in order; refresh
            // replies always apply.
            if (!isRefresh && requestedPage != pageNum) {
              return;
            }
            hasMore = true;
            if (response.body() != null && response.body().isSuccess()) {
              RespPostAndUserList.Data data = response.body().getData();
              if (EmptyChecks.isListEmpty(data.getPuList())) {
                hasMore = false;
                if (isRefresh) {
                  // An empty first page shows an empty list in the adapter.
                  adapter.setPosts(new ArrayList<>());
                }
              } else {
                if (isRefresh) {
                  posts.clear();
                  posts.addAll(data.getPuList());
                } else {
                  posts.addAll(data.getPuList());
                }
                adapter.setPosts(posts);
              }
            } else if (response.body() != null) {
              ToastUtil.showLongToast(getContext(), response.body().getMsg());
            }
          }
        });
  }

  /**
   * Skips while refreshing, after an empty page, or while a load-more is pending. loading is set
   * before the request and cleared by finishLoading(false).
   */
  public final void tryLoadMore() {
    if (binding.refreshLayout.isRefreshing() || !hasMore || loading) {
      adapter.hideProgress();
      return;
    }
    adapter.showProgress();
    loading = true;
    loadPosts(false);
  }

  /**
   * Refresh replies stop the swipe spinner; load-more replies clear loading and hide the footer
   * progress.
   */
  public final void finishLoading(boolean isRefresh) {
    if (isRefresh) {
      binding.refreshLayout.setRefreshing(false);
    } else {
      loading = false;
      adapter.hideProgress();
    }
  }
}
