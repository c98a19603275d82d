/*
 * Runs a paged keyword search for posts and shows the results in a RecyclerView with
 * pull-to-refresh and load-more when scrolling stops at the bottom. search stores the keyword and
 * starts a refresh; requestSearchPage builds a signed request for page pageNum with 20 items and
 * enqueues it, and its callback merges the results into posts and hands them to the adapter.
 * pageNum, hasMore and loading are shared by the scroll listener, tryLoadNextPage and the
 * callbacks, while requestGen lets a refresh discard replies to older requests. The binding must
 * be inflated before search is called.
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
import com.syvitro.cal.bean.api.RequSearchPage;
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
import app.util.ToastUtil;
import app.util.UserSession;
import retrofit2.Call;

public class PostSearchFragment extends BaseFragment {

    public ListEmptyBinding binding;

    /**
     * 1-based number of the last page requested: set back to 1 on refresh, raised before each
     * next-page request, and lowered again when a next-page request fails.
     */
    public int pageNum = 1;
    /**
     * Backing list shared with the adapter; a refresh replaces its contents and each next page
     * appends to it.
     */
    public ArrayList<PostAndUser> posts = new ArrayList<>();
    /**
     * Turned false when a successful response holds an empty list, which stops tryLoadNextPage
     * until a later response sets it true again.
     */
    public boolean hasMore =true;
    /**
     * True while a next-page request is in flight, from tryLoadNextPage until
     * onLoadFinished(false).
     */
    public boolean loading = false;

    public PostListAdapter adapter;

    public LinearLayoutManager layoutManager;

    public String keyword;

    /**
     * Generation counter raised on each refresh; every request captures the current value, and a
     * callback whose captured value no longer matches returns at once, so a late reply to an older
     * search never touches pageNum or posts.
     */
    private int requestGen = 0;

    public PostSearchFragment() {
        // Required empty public constructor
    }

    /**
     * Ends whichever indicator the request used: the swipe spinner for a refresh, or the loading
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
    }

    /**
     * The adapter is built over posts, so it and this fragment share one list; the empty text is
     * hidden from the start.
     */
    public final void initRecyclerView() {

        adapter = new PostListAdapter(getActivity(),posts);
        binding.recyclerView.setAdapter(adapter);

        layoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(layoutManager);


        binding.refreshLayout.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestSearchPage(true);
            }
        });

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                super.onScrollStateChanged(recyclerView, newState);
                int lastPosition = layoutManager.findLastVisibleItemPosition();
                // Loads more only once scrolling has stopped, the list is non-empty and the last
                // visible adapter position equals posts.size(), one past the last post index; with
                // 20 posts that is position 20.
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


        binding.emptyText.setVisibility(View.GONE);
    }





    /**
     * With an empty keyword nothing is sent: the user is prompted and the indicator is ended,
     * leaving pageNum unchanged.
     */
    public final synchronized void requestSearchPage(final boolean isRefresh) {
        if (EmptyChecks.isStringEmpty(keyword)){
            ToastUtil.showShortToast(getActivity(),"请输入搜索关键词");
            onLoadFinished(isRefresh);
            return;
        }
        ApiClient.BbsApi apiService = ApiClient.getInstance().getRetrofit().create(ApiClient.BbsApi.class);

        RequSearchPage requCommonPage = new RequSearchPage();
        requCommonPage.setPageSize(20);
        // A refresh restarts at page 1, raises requestGen so every pending callback becomes stale,
        // and clears next-page state; otherwise pageNum moves forward, e.g. from 2 to 3.
        if (isRefresh) {
            pageNum = 1;
            requestGen++;
            loading = false;
            adapter.hideProgress();
        } else {
            pageNum++;
        }
        final int gen = requestGen;
        requCommonPage.setPageNum(pageNum);
        // The stored user id is attached only for a logged-in user; otherwise the request goes
        // without one.
        if (UserSession.isLoggedIn()) {
            requCommonPage.setUserID(SharedPrefs.getString2("USER_ID",""));
        }
        requCommonPage.setSearchKey(keyword);
        RequestMsg requestMsg = new RequestMsg();

        requestMsg.setData(requCommonPage);
        // RequestSigner produces the signature from the page request, and it is sent along with
        // the wrapped message.
        Call<RespPostAndUserList> replyAndUserListCall = apiService.getPageSearchPost(RequestSigner.sign(requCommonPage),requestMsg);

        replyAndUserListCall.enqueue(new BaseCallback<RespPostAndUserList>() {
                                         @Override
                                         public void onSuccess(retrofit2.Response<RespPostAndUserList> response) {
                                             // Drops the reply if a refresh happened after this
                                             // request was sent.
                                             if (gen != requestGen) return;

                                             LogUtils.d("getMottoList--=" + response.raw().toString());
                                             onLoadFinished(isRefresh);
                                             //初始化hasMore
                                             hasMore = true;
                                             // hasMore is reset to true just above, so only an
                                             // empty list in a successful body turns paging off.
                                             if (response.body() != null && response.body().isSuccess()) {
                                                 RespPostAndUserList.Data datas = response.body().getData();
                                                 // Empty page: a refresh clears the adapter with a
                                                 // new empty list and tells the user nothing was
                                                 // found; an empty next page only ends paging and
                                                 // leaves posts as they are.
                                                 if (EmptyChecks.isListEmpty(datas.getPuList())) {
                                                     hasMore = false;
                                                     if (isRefresh) {
                                                         adapter.setPosts(new ArrayList<>());
                                                         ToastUtil.showShortToast(getActivity(),"搜索结果为空");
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

                                             }else {
                                                 // An unsuccessful next page gives back its page
                                                 // number, so the next scroll asks for page 3 again
                                                 // rather than 4; the server's message is shown
                                                 // whenever a body exists.
                                                 if (!isRefresh) pageNum--;
                                                 if (response.body() != null){
                                                     ToastUtil.showLongToast(getContext(),response.body().getMsg());
                                                 }

                                             }
                                         }

                                         @Override
                                         public void onError(String s) {
                                             // Same stale check as onSuccess; then the indicator
                                             // ends and a failed next page restores pageNum.
                                             if (gen != requestGen) return;
                                             onLoadFinished(isRefresh);
                                             if (!isRefresh) pageNum--;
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
        requestSearchPage(false);
    }

    /**
     * Stores the keyword before requestSearchPage checks it, and shows the spinner because the
     * refresh path ends it in onLoadFinished.
     */
    public void search(String keyword) {
        this.keyword = keyword;
        binding.refreshLayout.setRefreshing(true);
        requestSearchPage(true);
    }
}
