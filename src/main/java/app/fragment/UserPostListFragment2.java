/*
 * Loads a paged list of posts and shows it in a RecyclerView with pull-to-refresh and load-more
 * when scrolling stops at the bottom. onViewCreated starts the first refresh; requestPage builds a
 * signed request for page pageNum with 20 items, adding the stored user id when logged in, and its
 * callback merges the returned posts into posts and hands them to the adapter. pageNum, hasMore
 * and loading are shared by the scroll listener, tryLoadNextPage and the callbacks, and each
 * request remembers its own page number so an error can tell whether pageNum has moved on since.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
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

import com.syvitro.cal.base.BaseFragment;
import app.binding.ListEmptyBinding;
import app.util.ApiClient;
import app.util.EmptyChecks;
import app.util.LogUtils;
import app.util.RequestSigner;
import app.util.SharedPrefs;
import app.util.UserSession;
import retrofit2.Call;

public class UserPostListFragment2 extends BaseFragment {

    public ListEmptyBinding binding;

    /**
     * 1-based number of the last page requested; a refresh sets it to 1 and each next-page request
     * raises it by one.
     */
    public int pageNum = 1;
    /**
     * Backing list shared with the adapter; a refresh replaces its contents and a next page
     * appends to it.
     */
    public ArrayList<PostAndUser> posts = new ArrayList<>();
    /**
     * Turned false when a successful response has an empty list, which blocks tryLoadNextPage
     * until a later response resets it.
     */
    public boolean hasMore =true;
    /**
     * True while a next-page request is in flight, from tryLoadNextPage until
     * onLoadFinished(false).
     */
    public boolean loading = false;

    public PostListAdapter adapter;

    public LinearLayoutManager layoutManager;

    public UserPostListFragment2() {
        // Required empty public constructor
    }

    /**
     * Ends the indicator matching the request: the swipe spinner for a refresh, or the loading
     * flag and the adapter's progress row for a next page.
     */
    public final void onLoadFinished(boolean isRefresh) {
        if (isRefresh) {
            binding.refreshLayout.setRefreshing(false);
        } else {
            loading = false;
            adapter.hideProgress();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = ListEmptyBinding.inflate(getLayoutInflater());
        initRecyclerView();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The spinner is shown by hand because the programmatic first load does not go through the
        // swipe gesture, and onLoadFinished(true) will turn it off.
        binding.refreshLayout.setRefreshing(true);
        requestPage(true);
    }

    public final void initRecyclerView() {

        // The adapter receives posts itself, so the fragment and adapter share one list.
        adapter = new PostListAdapter(getActivity(),posts);
        binding.recyclerView.setAdapter(adapter);

        layoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(layoutManager);


        binding.refreshLayout.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestPage(true);
            }
        });

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                super.onScrollStateChanged(recyclerView, newState);
                int lastPosition = layoutManager.findLastVisibleItemPosition();
                // Fires only after scrolling stops with a non-empty list and the last visible
                // adapter position equal to posts.size(), one past the last post index; with 40
                // posts that is position 40.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        //判断当前是底部
                        && posts.size() > 0 && lastPosition == posts.size()) {
                    //当前为最后一条，需要显示进度条，并开始获取更多资讯
                    tryLoadNextPage();
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * The page number is chosen before the request is built: a refresh resets to 1, otherwise
     * pageNum advances, e.g. from 2 to 3.
     */
    public final synchronized void requestPage(final boolean isRefresh) {
        ApiClient.BbsApi apiService = ApiClient.getInstance().getRetrofit().create(ApiClient.BbsApi.class);

        RequCommonPage requCommonPage = new RequCommonPage();
        requCommonPage.setPageSize(20);
        if (isRefresh) {
            pageNum = 1;
        } else {
            pageNum++;
        }
        requCommonPage.setPageNum(pageNum);
        // Captured so the error callback can compare it with pageNum when the reply arrives.
        final int requestedPage = pageNum;
        // The stored user id is added only for a logged-in user.
        if (UserSession.isLoggedIn()) {
            requCommonPage.setUserID(SharedPrefs.getString2("USER_ID",""));
        }
        RequestMsg requestMsg = new RequestMsg();

        requestMsg.setData(requCommonPage);
        // RequestSigner signs the page request, and the signature travels with the wrapped
        // message.
        Call<RespPostAndUserList> replyAndUserListCall = apiService.getPageLastUserPost(RequestSigner.sign(requCommonPage),requestMsg);

        replyAndUserListCall.enqueue(new BaseCallback<RespPostAndUserList>() {
                                         @Override
                                         public void onSuccess(retrofit2.Response<RespPostAndUserList> response) {

                                             LogUtils.d("getMottoList--=" + response.raw().toString());
                                             // The indicator is ended before the body is checked,
                                             // so it stops for successful and unsuccessful replies
                                             // alike.
                                             onLoadFinished(isRefresh);
                                             //初始化hasMore
                                             hasMore = true;
                                             if (response.body() != null && response.body().isSuccess()) {
                                                 LogUtils.d("getMottoList--rawResponse=" + response.raw().toString() + "  response--"
                                                         + response.body().toString());
                                                 RespPostAndUserList.Data datas = response.body().getData();
                                                 // Empty page: a refresh clears the adapter with a
                                                 // new empty list; an empty next page only ends
                                                 // paging and leaves posts as they are.
                                                 if (EmptyChecks.isListEmpty(datas.getPuList())) {
                                                     hasMore = false;
                                                     if (isRefresh) {
                                                         adapter.setPosts(new ArrayList<>());
                                                     }
                                                 } else {
                                                     if (isRefresh) {
                                                         posts.clear();
                                                         posts.addAll(datas.getPuList());
                                                     } else {
                                                         posts.addAll(datas.getPuList());

                                                     }
                                                     adapter.setPosts(posts);
                                                 }

                                             }
                                         }

                                         @Override
                                         public void onError(String s) {
                                             onLoadFinished(isRefresh);
                                             // pageNum is lowered only if nothing changed it since
                                             // this request; e.g. if page 3 fails after a refresh
                                             // has reset pageNum to 1, it stays 1.
                                             if (!isRefresh && pageNum == requestedPage) {
                                                 pageNum--;
                                             }
                                             LogUtils.d("getMottoList--failure:" + s);
                                         }
                                     }
        );

    }



    /**
     * Skips loading while a refresh spins, after the last page, or while another load runs, and
     * hides the progress row in that case.
     */
    public final void tryLoadNextPage() {
        if (binding.refreshLayout.isRefreshing() || !hasMore || loading) {
            adapter.hideProgress();
            return;
        }

        adapter.showProgress();
        loading = true;
        requestPage(false);
    }
}
