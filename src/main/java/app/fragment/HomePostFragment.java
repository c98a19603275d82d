/*
 * Shows a paged feed of posts in a swipe-to-refresh list: the home recommendations, or the posts
 * for one tag when the arguments carry a tag id. The list grows in both directions. Scrolling to
 * the end calls tryLoadMore, which appends the page after pageNum, and resting on the top row
 * prepends the page before currentPage. Tapping the page label opens a picker of pages 1 to 30
 * that calls jumpToPage. pageNum is the last page requested for the tail and currentPage the first
 * page held, and the load-more and prepend callbacks compare them with the page they asked for so
 * late replies do not undo newer state.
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
import app.dialog.PageNumDialog;
import app.util.ApiClient;
import app.util.EmptyChecks;
import app.util.LogUtils;
import app.util.RequestSigner;
import app.util.SharedPrefs;
import app.util.ToastUtil;
import app.util.UserSession;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class HomePostFragment extends BaseFragment implements View.OnClickListener {

  public PostListAdapter adapter;
  public LinearLayoutManager layoutManager;
  public ListEmptyBinding binding;
  /**
   * Last page requested for the tail of the list; it is advanced before a load-more is sent.
   */
  public int pageNum = 1;
  /**
   * First page held at the top of the list; it is lowered before a prepend and raised back if that
   * prepend fails.
   */
  public int currentPage = 1;
  /**
   * Set from the arguments only in tag mode. Elsewhere it is compared with 0 after a type check,
   * so the && short-circuit unboxes it only when type is TYPE_WITH_TAG_ID.
   */
  public Integer tagId;
  public String type = "TYPE_HOME_PAGE";
  public ArrayList<PostAndUser> posts = new ArrayList<>();
  public boolean hasMore = true;
  /**
   * True while a load-more is in flight. tryLoadMore sets it and finishLoading(false) clears it,
   * so further scrolling does not fire a second request.
   */
  public boolean loading = false;
  /**
   * Stops prepends from stacking while one is in flight; both prependPage callbacks clear it.
   */
  private boolean prepending = false;

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.list_empty_container:
        // Show page number dialog.
        new PageNumDialog(getActivity(), 30, new PageNumDialog.OnPageSelectedListener() {
          @Override
          public void onPageSelected(int page) {
            jumpToPage(page);
          }
        }).show();
        break;
      default:
        break;
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      type = getArguments().getString("TYPE", "TYPE_HOME_PAGE");
      // tagId stays null in home mode. If the tag argument is absent it defaults to 0, which the
      // code below treats as no tag.
      if (type.equals("TYPE_WITH_TAG_ID")) {
        tagId = getArguments().getInt("TAG_ID_PARAMS", 0);
      }
    }
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    binding = ListEmptyBinding.inflate(getLayoutInflater());
    initViews();
    return binding.getRoot();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The first load runs here, after onCreateView has built the adapter and binding that the
    // callbacks use.
    loadPosts(true);
  }

  public final void initViews() {

    adapter = new PostListAdapter(getActivity(), posts);
    // Set the adapter to handle tag display specially.
    if (type.equals("TYPE_WITH_TAG_ID") && tagId != 0) {
      adapter.setHideBbsTag(true);
    }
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
            // Load-more fires when scrolling stops and the last visible position equals
            // posts.size(), one past the last post index. The row after the posts must therefore
            // be on screen.
            if (visibleCount == posts.size()) {
              tryLoadMore();
            }
          }
        }
        // 切换显示页码数量,page size of the list.
        int pageSize = 20;
        // Estimates the page under the last visible row, counting from the first page held. With
        // 20 posts per page, last visible position 45 and currentPage 2 give 45 / 20 + 2 = 4.
        int basedCurrentPage = visibleCount / pageSize + currentPage;
        // max is 30.
        if (basedCurrentPage <= 30) {
          binding.emptyText.setText(basedCurrentPage + "");
        } else {
          binding.emptyText.setText("30");
        }

        // Try load previous page.
        int firstVisibleCount = layoutManager.findFirstVisibleItemPosition();
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
          if (posts.size() > 0) {
            // Resting on the very top while earlier pages are still unloaded prepends the previous
            // page. currentPage is lowered first so the label and later checks see the new first
            // page, and the prepending flag blocks repeats until the reply arrives.
            if (firstVisibleCount == 0 && currentPage != 1 && !prepending) {
              currentPage -= 1;
              prependPage(currentPage);
            }
          }
        }
      }

      @Override
      public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
      }
    });
    binding.listEmptyContainer.setOnClickListener(this);
  }

  /**
   * A refresh resets both page counters to 1 and replaces the list; a load-more requests pageNum +
   * 1 and appends. requestedPage is captured so the callbacks can tell whether another load or a
   * jump has changed pageNum since.
   */
  public final synchronized void loadPosts(boolean isRefresh) {

    ApiClient.BbsApi api = ApiClient.getInstance().getRetrofit().create(ApiClient.BbsApi.class);

    RequPostPage requBody = new RequPostPage();
    requBody.setPageSize(20);
    if (isRefresh) {
      pageNum = 1;
      currentPage = 1;
    } else {
      pageNum += 1;
    }
    requBody.setPageNum(pageNum);
    final int requestedPage = pageNum;
    if (UserSession.isLoggedIn()) {
      requBody.setUserID(SharedPrefs.getString2("USER_ID", ""));
    }
    if (type.equals("TYPE_WITH_TAG_ID") && tagId != 0) {
      requBody.setTagID1(tagId);
    }

    RequestMsg requestBody = new RequestMsg();
    requestBody.setData(requBody);
    // The signature is computed over the inner page request and sent alongside the wrapped
    // message.
    String sign = RequestSigner.sign(requBody);

    // In tag mode the call is replaced with the tag endpoint before anything is enqueued.
    Call<RespPostAndUserList> call = api.getPageRecommendPost(sign, requestBody);
    if (type.equals("TYPE_WITH_TAG_ID") && tagId != 0) {
      call = api.getPageRecommendWithTagId(sign, requestBody);
    }

    call.enqueue(new BaseCallback<RespPostAndUserList>() {
      @Override
      public void onError(String msg) {
        finishLoading(isRefresh);
        // The page advance is undone only if no newer request has moved pageNum. For example, a
        // failed request for page 3 returns pageNum to 2, so the next load-more asks for 3 again.
        if (!isRefresh && pageNum == requestedPage) {
          pageNum -= 1;
        }
        ToastUtil.showLongToast(getContext(), msg);
        LogUtils.log("getMottoList--failure:" + msg);
      }

      @Override
      public void onSuccess(Response<RespPostAndUserList> response) {
        LogUtils.log("getMottoList--=" + response.raw().toString());
        finishLoading(isRefresh);
        // A load-more reply is dropped when pageNum no longer matches, for instance after
        // jumpToPage reset it. Refresh replies are always applied.
        if (!isRefresh && pageNum != requestedPage) {
          return;
        }
        // hasMore is reset on every reply and cleared only by an empty page, and an empty page
        // stops tryLoadMore.
        hasMore = true;
        if (response.body() != null && response.body().isSuccess()) {
          RespPostAndUserList.Data data = response.body().getData();
          if (EmptyChecks.isListEmpty(data.getPuList())) {
            hasMore = false;
            if (isRefresh) {
              posts.clear();
              adapter.setPosts(posts);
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
          if (!isRefresh && pageNum == requestedPage) {
            pageNum -= 1;
          }
          ToastUtil.showLongToast(getContext(), response.body().getMsg());
        }
      }

    });
  }

  /**
   * Fetches page loadPage and inserts its posts before the current ones, notifying only the
   * inserted range so the rows already shown stay in place. On failure, currentPage goes back to
   * loadPage + 1 unless it has changed since. It reports through finishLoading(true), so it stops
   * the swipe spinner and leaves the load-more flag alone.
   */
  public final synchronized void prependPage(int loadPage) {
    LogUtils.log("zzzz---netListLastPage=" + loadPage);
    prepending = true;
    ApiClient.BbsApi api = ApiClient.getInstance().getRetrofit().create(ApiClient.BbsApi.class);

    RequPostPage requBody = new RequPostPage();
    requBody.setPageSize(20);
    requBody.setPageNum(loadPage);
    if (UserSession.isLoggedIn()) {
      requBody.setUserID(SharedPrefs.getString2("USER_ID", ""));
    }
    if (type.equals("TYPE_WITH_TAG_ID") && tagId != 0) {
      requBody.setTagID1(tagId);
    }

    RequestMsg requestBody = new RequestMsg();
    requestBody.setData(requBody);

    String sign = RequestSigner.sign(requBody);
    Call<RespPostAndUserList> call = api.getPageRecommendPost(sign, requestBody);
    if (type.equals("TYPE_WITH_TAG_ID") && tagId != 0) {
      call = api.getPageLastWithTagId(sign, requestBody);
    }

    call.enqueue(new BaseCallback<RespPostAndUserList>() {
      @Override
      public void onError(String msg) {
        finishLoading(true);
        prepending = false;
        if (currentPage == loadPage) {
          currentPage = loadPage + 1;
        }
        ToastUtil.showLongToast(getContext(), msg);
        LogUtils.log("getMottoList--failure:" + msg);
      }

      @Override
      public void onSuccess(Response<RespPostAndUserList> response) {
        finishLoading(true);
        prepending = false;
        hasMore = true;
        if (response.body() != null && response.body().isSuccess()) {
          RespPostAndUserList.Data data = response.body().getData();
          if (EmptyChecks.isListEmpty(data.getPuList())) {
            // An empty earlier page also sets hasMore to false, which blocks load-more until the
            // next reply resets it.
            hasMore = false;
          } else {
            // Inserting at index 0 keeps earlier pages above later ones.
            posts.addAll(0, data.getPuList());
            adapter.notifyItemRangeInserted(0, data.getPuList().size());
          }
        } else if (response.body() != null) {
          if (currentPage == loadPage) {
            currentPage = loadPage + 1;
          }
          ToastUtil.showLongToast(getContext(), response.body().getMsg());
        }
      }
    });
  }

  /**
   * Replaces the list with the chosen page and sets both counters to it, so later load-mores
   * continue from there. On success it then prepends the page before: jumping to 5 shows pages 4
   * and 5, with currentPage 4 and pageNum 5. Its replies are not checked against the page
   * counters.
   */
  public final synchronized void jumpToPage(int targetPage) {
    currentPage = targetPage;
    binding.emptyText.setText(targetPage + "");
    ApiClient.BbsApi api = ApiClient.getInstance().getRetrofit().create(ApiClient.BbsApi.class);

    RequPostPage requBody = new RequPostPage();
    requBody.setPageSize(20);
    pageNum = targetPage;
    requBody.setPageNum(targetPage);
    if (UserSession.isLoggedIn()) {
      requBody.setUserID(SharedPrefs.getString2("USER_ID", ""));
    }
    if (type.equals("TYPE_WITH_TAG_ID") && tagId != 0) {
      requBody.setTagID1(tagId);
    }

    RequestMsg requestBody = new RequestMsg();
    requestBody.setData(requBody);

    String sign = RequestSigner.sign(requBody);
    Call<RespPostAndUserList> call = api.getPageRecommendPost(sign, requestBody);
    if (type.equals("TYPE_WITH_TAG_ID") && tagId != 0) {
      call = api.getPageLastWithTagId(sign, requestBody);
    }

    // The swipe spinner shows that the jump is in progress; both callbacks clear it through
    // finishLoading(true).
    binding.refreshLayout.setRefreshing(true);

    call.enqueue(new BaseCallback<RespPostAndUserList>() {
      @Override
      public void onError(String msg) {
        finishLoading(true);
        ToastUtil.showLongToast(getContext(), msg);
        LogUtils.log("getMottoList--failure:" + msg);
      }

      @Override
      public void onSuccess(Response<RespPostAndUserList> response) {
        finishLoading(true);
        hasMore = true;
        if (response.body() != null && response.body().isSuccess()) {
          RespPostAndUserList.Data data = response.body().getData();
          if (EmptyChecks.isListEmpty(data.getPuList())) {
            hasMore = false;
            posts.clear();
            adapter.setPosts(posts);
          } else {
            posts.clear();
            posts.addAll(data.getPuList());
            adapter.setPosts(posts);
            if (currentPage != 1) {
              currentPage -= 1;
              prependPage(currentPage);
            }
          }
        } else if (response.body() != null) {
          ToastUtil.showLongToast(getContext(), response.body().getMsg());
        }
      }
    });
  }

  public final void tryLoadMore() {
    // Skips while a refresh or jump shows the spinner, after an empty page, or while a load-more
    // is pending, and hides the footer progress in each case.
    if (binding.refreshLayout.isRefreshing() || !hasMore || loading) {
      adapter.hideProgress();
      return;
    }
    adapter.showProgress();
    loading = true;
    loadPosts(false);
  }

  /**
   * Refresh, jump and prepend replies pass true and only stop the swipe spinner. Load-more replies
   * pass false, which clears loading and hides the footer progress.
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
