/*
 * Loads a paged list of replies for the user id passed in the arguments and shows it in a
 * RecyclerView with pull-to-refresh and load-more when scrolling stops at the bottom.
 * onViewCreated starts the first refresh; requestPage builds a signed request for page pageNum
 * with 20 items and that user id, and its callback merges the returned replies into replies and
 * hands them to the adapter. pageNum, hasMore and loading are shared by the scroll listener,
 * tryLoadNextPage and the callbacks, and each request records its own page number so late replies
 * can tell whether pageNum has moved on.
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
import com.syvitro.cal.adapter.UserReplyRvAdapter;
import com.syvitro.cal.bean.ReplyAndUser;
import com.syvitro.cal.bean.api.BaseCallback;
import com.syvitro.cal.bean.api.RequCommonPage;
import com.syvitro.cal.bean.api.RequestMsg;
import com.syvitro.cal.bean.api.RespReplyAndUserList;

import java.util.ArrayList;

import com.syvitro.cal.base.BaseFragment;
import app.binding.ListEmptyBinding;
import app.util.ApiClient;
import app.util.EmptyChecks;
import app.util.LogUtils;
import app.util.RequestSigner;
import app.util.ToastUtil;
import retrofit2.Call;

public class UserReplyListFragment extends BaseFragment {

    public ListEmptyBinding binding;

    /**
     * 1-based number of the last page requested; set to 1 on refresh, raised for each next page,
     * and lowered when a next page fails.
     */
    public int pageNum = 1;
    /**
     * List of loaded replies; a refresh replaces its contents, a next page appends, and the whole
     * list is passed to the adapter after each change.
     */
    public ArrayList<ReplyAndUser> replies = new ArrayList<>();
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

    public UserReplyRvAdapter adapter;

    public LinearLayoutManager layoutManager;

    /**
     * Read from the "USER_ID" argument, defaulting to an empty string; without any arguments it
     * stays null and is sent that way.
     */
    public String userId;

    public UserReplyListFragment() {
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
        // Without arguments the user is told the id is missing, but the fragment still goes on to
        // create its view and load.
        if (getArguments() != null) {
            userId = getArguments().getString("USER_ID", "");
        }else {
            ToastUtil.showLongToast(getActivity(), "缺少参数userID");
        }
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
        // The spinner is shown by hand for this first, programmatic load; onLoadFinished(true)
        // turns it off.
        binding.refreshLayout.setRefreshing(true);
        requestPage(true);
    }

    public final void initRecyclerView() {

        // This adapter is built without a list; data reaches it only through setReplies in the
        // callback.
        adapter = new UserReplyRvAdapter(getActivity());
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
                // adapter position equal to replies.size(), one past the last reply index; with 20
                // replies that is position 20.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        //判断当前是底部
                        && replies.size() > 0 && lastPosition == replies.size()) {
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
     * A refresh resets pageNum to 1, otherwise it advances, e.g. from 1 to 2, before the request
     * is built.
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
        requCommonPage.setUserID(userId);
        // Captured so both callbacks can tell whether a later refresh or page request has changed
        // pageNum.
        final int requestedPage = pageNum;

        RequestMsg requestMsg = new RequestMsg();

        requestMsg.setData(requCommonPage);
        // RequestSigner signs the page request, and the signature is sent with the wrapped
        // message.
        Call<RespReplyAndUserList> replyAndUserListCall = apiService.getPageLastLikedReply(RequestSigner.sign(requCommonPage),requestMsg);

        replyAndUserListCall.enqueue(new BaseCallback<RespReplyAndUserList>() {
                                         @Override
                                         public void onSuccess(retrofit2.Response<RespReplyAndUserList> response) {

                                             LogUtils.d("RespReplyAndUserList--=" + response.raw().toString());
                                             // The indicator is ended first, then a next-page
                                             // reply is dropped if pageNum has since changed, e.g.
                                             // page 3 answered after a refresh reset pageNum to 1.
                                             onLoadFinished(isRefresh);
                                             if (!isRefresh && pageNum != requestedPage) {
                                                 return;
                                             }
                                             //初始化hasMore
                                             hasMore = true;
                                             if (response.body() != null && response.body().isSuccess()) {
                                                 RespReplyAndUserList.Data datas = response.body().getData();
                                                 // Empty page: a refresh clears the adapter with a
                                                 // new empty list; an empty next page only ends
                                                 // paging and leaves replies unchanged.
                                                 if (EmptyChecks.isListEmpty(datas.getRuList())) {
                                                     hasMore = false;
                                                     if (isRefresh) {
                                                         adapter.setReplies(new ArrayList<>());
                                                     }
                                                 } else {
                                                     if (isRefresh) {
                                                         replies.clear();
                                                         replies.addAll(datas.getRuList());
                                                     } else {
                                                         replies.addAll(datas.getRuList());
                                                     }
                                                     adapter.setReplies(replies);
                                                 }

                                             } else {
                                                 // An unsuccessful next page gives back its page
                                                 // number so the next scroll asks for the same page
                                                 // again; the server message is shown when a body
                                                 // exists.
                                                 if (!isRefresh) {
                                                     pageNum--;
                                                 }
                                                 if (response.body() != null){
                                                     ToastUtil.showLongToast(getContext(),response.body().getMsg());
                                                 }

                                             }

                                         }

                                         @Override
                                         public void onError(String s) {
                                             onLoadFinished(isRefresh);
                                             // Lowered only if pageNum still equals the page this
                                             // request asked for, so a refresh that happened
                                             // meanwhile keeps its page 1; the error text is then
                                             // shown to the user.
                                             if (!isRefresh && pageNum == requestedPage) {
                                                 pageNum--;
                                             }
                                             ToastUtil.showLongToast(getContext(),s);
                                         }
                                     }
        );

    }

   

    /**
     * Skips loading while a refresh spins, after the last page, or while another load runs, hiding
     * the progress row in that case.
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
