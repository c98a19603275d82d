/*
 * Loads one user's replies page by page into a RecyclerView, with pull-to-refresh. onCreate reads
 * the user id, onCreateView builds the adapter and list, and onViewCreated starts the first
 * refresh. When scrolling stops at the end of the list, loadNextPage checks its guards and calls
 * requestReplies(false). requestReplies moves pageNum before the network call. Its callbacks
 * append to or replace the shared replies list and reset the loading flags through onLoadComplete.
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

import com.syvitro.cal.adapter.UserReplyRvAdapter;
import com.syvitro.cal.bean.ReplyAndUser;
import com.syvitro.cal.bean.api.BaseCallback;
import com.syvitro.cal.bean.api.RequCommonPage;
import com.syvitro.cal.bean.api.RequestMsg;
import com.syvitro.cal.bean.api.RespReplyAndUserList;

import java.util.ArrayList;

import com.syvitro.cal.base.BaseFragment;
import app.binding.ListEmptyBinding;
import app.compat.ColorUtils;
import app.util.ApiClient;
import app.util.EmptyChecks;
import app.util.LogUtils;
import app.util.RequestSigner;
import app.util.ToastUtil;
import retrofit2.Response;

/**
 * 用户回复页
 */
public class UserReplyFragment extends BaseFragment {
  public ListEmptyBinding binding;
  public LinearLayoutManager layoutManager;
  public UserReplyRvAdapter adapter;
  /**
   * This is the last page requested. Refresh resets it to 1, and each next-page request increments
   * it before the call. It is decremented again if that request fails.
   */
  public int pageNum = 1;
  /**
   * Rows from every loaded page accumulate here, and the whole list is passed to the adapter after
   * each non-empty response.
   */
  public ArrayList<ReplyAndUser> replies = new ArrayList<>();
  public String userId;

  public boolean hasMore = true;  //是否还有更多数据
  public boolean isLoading = false;//是否正在加载下一页

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Without arguments only a toast appears, and loading continues with userId still null. With
    // arguments but no USER_ID, userId is the empty string.
    if (getArguments() != null) {
      userId = getArguments().getString("USER_ID", "");

    } else {
      ToastUtil.showLongToast(getActivity(), "缺少参数userID");
    }
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    binding = ListEmptyBinding.inflate(getLayoutInflater());

    initView();

    return binding.getRoot();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // The spinner is turned on before the first request, so loadNextPage's isRefreshing check
    // blocks next-page loads until page 1 returns.
    binding.refreshLayout.setRefreshing(true);
    requestReplies(true);
  }

  /**
   * Both network callbacks call this first. On refresh it stops the swipe spinner. Otherwise it
   * clears isLoading and the footer progress, which lets loadNextPage run again.
   */
  public final void onLoadComplete(boolean isRefresh) {
    if (isRefresh) {
      binding.refreshLayout.setRefreshing(false);
    } else {
      isLoading = false;
      adapter.hideProgress();
    }
  }

  public final void initView() {
    adapter = new UserReplyRvAdapter(getActivity());
    binding.recyclerView.setAdapter(adapter);
    layoutManager = new LinearLayoutManager(getActivity());
    binding.recyclerView.setLayoutManager(layoutManager);
    binding.refreshLayout.setColorSchemeColors(ColorUtils.getColor(getContext(), 2131099907));
    binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        requestReplies(true);
      }
    });

    //设置滑动监听
    binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        int lastItem = layoutManager.findLastVisibleItemPosition();
        // This fires only when scrolling has settled, rows exist, and the last visible position
        // equals the reply count. For example, with 20 replies loaded it fires at position 20.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && replies.size() > 0 && lastItem == replies.size()) {
          loadNextPage();
        }

      }

      @Override
      public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

      }
    });
  }

  /**
   * 分页请求用户回复列表
   *
   * @param isRefresh true 时从第一页重新加载，否则加载下一页
   */
  public final synchronized void requestReplies(final boolean isRefresh) {
    ApiClient.BbsApi bbsApi = ApiClient.getInstance().getRetrofit().create(ApiClient.BbsApi.class);
    RequCommonPage requCommonPage = new RequCommonPage();
    // Each page holds 20 rows. A refresh asks for page 1, and a next-page load asks for pageNum +
    // 1.
    requCommonPage.setPageSize(20);
    if (isRefresh) {
      pageNum = 1;
    } else {
      pageNum += 1;
    }
    requCommonPage.setPageNum(pageNum);
    // The page is captured so the error handler can check whether pageNum still equals this
    // request before rolling it back.
    final int requestedPage = pageNum;
    requCommonPage.setUserID(userId);
    RequestMsg RequestMsg = new RequestMsg();
    RequestMsg.setData(requCommonPage);

    // The signature is built from the same page request object that is wrapped as the message
    // payload.
    bbsApi.getPageLastReply(RequestSigner.sign(requCommonPage), RequestMsg).enqueue(new BaseCallback<RespReplyAndUserList>() {
      @Override
      public void onSuccess(Response<RespReplyAndUserList> response) {
        LogUtils.d("RespReplyAndUserList--=" + response.raw().toString());

        onLoadComplete(isRefresh);
        // hasMore is reset to true on every reply and only an empty list turns it off, so an
        // unsuccessful body leaves paging enabled.
        hasMore = true;

        if (response.body() != null && response.body().isSuccess()) {
          RespReplyAndUserList.Data data = response.body().getData();
          // An empty page ends paging. On refresh the adapter also gets a new empty list, while
          // the replies field itself keeps its old rows.
          if (EmptyChecks.isListEmpty(data.getRuList())) {
            hasMore = false;
            if (isRefresh) {
              adapter.setReplies(new ArrayList<ReplyAndUser>());
            }

          } else {
            if (isRefresh) {
              replies.clear();
              replies.addAll(data.getRuList());
            } else {
              replies.addAll(data.getRuList());//把请求的数据添加到前面一页之后，形成一个完整的数据集
            }
            // The adapter receives the same list instance each time, so later appends modify the
            // list it already holds.
            adapter.setReplies(replies);
          }

        } else {
          // An unsuccessful body shows the server message, and a null body is ignored without
          // feedback.
          if (response.body() != null) {
            ToastUtil.showLongToast(getContext(), response.body().getMsg());
          }
        }
      }

      @Override
      public void onError(String msg) {
        // For example, if page 3 fails, pageNum drops back to 2 so the next scroll asks for page 3
        // again. A refresh error leaves pageNum at 1.
        if (!isRefresh && pageNum == requestedPage) {
          pageNum -= 1;
        }
        onLoadComplete(isRefresh);
        ToastUtil.showLongToast(getContext(), msg);
      }


    });
  }

  /**
   * 加载下一页
   */
  public final void loadNextPage() {
    // Loading needs no refresh in progress, more data available, and no next-page request already
    // running. isLoading is set before the call so repeated idle scrolls cannot start a second
    // one.
    if (!binding.refreshLayout.isRefreshing() && hasMore && !isLoading) {
      //如果有更多数据的话
      adapter.showProgress();
      isLoading = true;
      requestReplies(false);
    } else {
      adapter.hideProgress();
    }
  }

}
