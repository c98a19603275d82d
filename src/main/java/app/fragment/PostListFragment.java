/*
 * Shows a paged list of posts from the BBS API, 20 per page, with pull-to-refresh, loading more at
 * the bottom, jumping to a chosen page, and prepending earlier pages when scrolled to the top. The
 * loaded window is tracked as firstPageNum (top) through pageIndex (bottom). listVersion is
 * captured by each request so responses from before a refresh or jump can be ignored. loadPosts,
 * loadLastPage and jumpToPage build the same signed request: the user id is added when logged in,
 * and tag lists add the tag id and use the tag endpoint. The loading, loadingTop and hasMore flags
 * gate the scroll-triggered loads.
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

import com.syvitro.cal.base.BaseFragment;
import app.binding.ListEmptyBinding;
import app.dialog.PageNumDialog;
import app.event.CheckHasUnreadRemindEvent;
import app.util.ApiClient;
import app.util.ApiClient.BbsApi;
import app.util.EmptyChecks;
import app.util.LogUtils;
import app.util.RequestSigner;
import app.util.SharedPrefs;
import app.util.ToastUtil;
import app.util.UserSession;

import com.syvitro.cal.R;
import com.syvitro.cal.adapter.PostListAdapter;
import com.syvitro.cal.bean.PostAndUser;
import com.syvitro.cal.bean.PostTopInfo;
import com.syvitro.cal.bean.api.BaseCallback;
import com.syvitro.cal.bean.api.RequPostPage;
import com.syvitro.cal.bean.api.RequestMsg;
import com.syvitro.cal.bean.api.RespPostAndUserList;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class PostListFragment extends BaseFragment implements View.OnClickListener{

    @Override
    public void onClick(View view) {
        switch(view.getId()){
            case R.id.list_empty_container:
                // The dialog offers 30 pages, matching the cap on the page indicator, and the
                // chosen page replaces the list through jumpToPage.
                PageNumDialog dialog=new PageNumDialog(getActivity(), 30, new PageNumDialog.OnPageSelectedListener() {
                    @Override
                    public void onPageSelected(int page) {
                        jumpToPage(page);
                    }
                });
                dialog.show();
                break;
        }
    }

    private ListEmptyBinding binding;
    /**
     * Both values are 1-based: pageIndex is the last page appended at the bottom, and firstPageNum
     * is the earliest page shown at the top.
     */
    private int pageIndex=1,firstPageNum=1;
    private LinearLayoutManager layoutManager;
    private PostListAdapter adapter;
    private String listType="TYPE_HOME_PAGE";
    private ArrayList<PostAndUser> posts=new ArrayList<>();
    /**
     * hasMore turns false after an empty page. loading blocks overlapping bottom loads, and
     * loadingTop blocks overlapping loads at the top.
     */
    private boolean hasMore=true,loading=false,loadingTop=false;
    /**
     * This is incremented by refresh and jump; a callback whose captured copy differs is treated
     * as stale.
     */
    private int listVersion=0;
    /**
     * This stays null unless the type is TYPE_WITH_TAG_ID. Every tagId!=0 check sits behind that
     * type check, so the && short-circuit avoids unboxing null.
     */
    private Integer tagId;
    /**
     * When non-null, the adapter shows a header row, which shifts every post one position down.
     */
    private PostTopInfo topInfo;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments()!=null){
            listType=getArguments().getString("TYPE","TYPE_HOME_PAGE");
            if (listType.equals("TYPE_WITH_TAG_ID")){
                // A missing TAG_ID_PARAMS gives 0, which the later checks treat as an untagged
                // list.
                tagId=getArguments().getInt("TAG_ID_PARAMS",0);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding=ListEmptyBinding.inflate(getLayoutInflater());
        initViews();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first load runs after initViews, because the callback's stopLoading needs the
        // binding and the adapter.
        loadPosts(true);
    }

    /**
     * Refreshes only hide the swipe spinner, while bottom loads clear the loading flag and the
     * footer progress. loadLastPage and jumpToPage pass true, so they never touch loading.
     */
    private void stopLoading(boolean isRefresh){
        if (isRefresh){
            binding.refreshLayout.setRefreshing(false);
        }else{
            loading=false;
            adapter.hideProgress();
        }
    }

    private void initViews(){
        adapter=new PostListAdapter(getActivity(),posts);
        if (listType.equals("TYPE_WITH_TAG_ID")&&tagId!=0){
            adapter.setHideBbsTag(true);
        }
        binding.recyclerView.setAdapter(adapter);
        layoutManager=new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.refreshLayout.setColorSchemeColors(ContextCompat.getColor(getContext(),R.color.colorPrimary));
        binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads from page 1 and also asks for an unread-reminder check.
                loadPosts(true);
                EventBus.getDefault().post(new CheckHasUnreadRemindEvent());
            }
        });
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener(){

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int lastVisibleItem=PostListFragment.this.layoutManager.findLastVisibleItemPosition();
                if (newState==RecyclerView.SCROLL_STATE_IDLE&&posts.size()>0){
                    // The load-more trigger is the row one past the last post: position
                    // posts.size() without a header, or posts.size()+1 when the topInfo header
                    // shifts rows.
                    if (topInfo==null&&lastVisibleItem==posts.size()){
                        tryLoadMore();
                    }else if (topInfo!=null&&lastVisibleItem==posts.size()+1) {
                        tryLoadMore();
                    }
                }
                // The indicator shows (lastVisibleItem-1)/20 + firstPageNum, capped at 30. For
                // example, with firstPageNum 3 and last visible row 45, 44/20 = 2, giving page 5.
                int topPageNum=20,currentPageOfTop=(lastVisibleItem-1)/topPageNum+firstPageNum;
                if (currentPageOfTop>30){
                    currentPageOfTop=30;
                }
                binding.emptyText.setText(""+currentPageOfTop);

                int firstVisibleItem=PostListFragment.this.layoutManager.findFirstVisibleItemPosition();
                if (newState==RecyclerView.SCROLL_STATE_IDLE&&posts.size()>0){//下滑到顶回看前页
                    // firstPageNum is decremented before the request, and loadLastPage's onError
                    // restores it if the load fails.
                    if (firstVisibleItem==0&&firstPageNum!=1&&!loadingTop){
                        firstPageNum--;
                        loadLastPage(firstPageNum);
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
     * A refresh resets both page bounds to 1 and increments listVersion, while a load-more only
     * advances pageIndex. The version is captured before enqueueing so the callbacks can compare
     * it.
     */
    private synchronized void loadPosts(boolean isRefresh){
        BbsApi api= ApiClient.getInstance().getRetrofit().create(BbsApi.class);
        RequPostPage postPage=new RequPostPage();
        postPage.setPageSize(20);
        if (isRefresh){
            pageIndex=1;
            firstPageNum=1;
            listVersion++;
        }else{
            pageIndex++;
        }
        final int version=listVersion;
        postPage.setPageNum(pageIndex);
        if (UserSession.isLoggedIn()){
            postPage.setUserID(SharedPrefs.getString2("USER_ID",""));
        }
        if (listType.equals("TYPE_WITH_TAG_ID")&&tagId!=0){
            postPage.setTagID1(tagId);
        }
        RequestMsg requestMsg=new RequestMsg();
        requestMsg.setData(postPage);
        // The signature is computed over the page request and sent along with the message that
        // wraps it.
        String sign= RequestSigner.sign(postPage);
        Call<RespPostAndUserList> request=api.getPageLastPost(sign,requestMsg);
        if (listType.equals("TYPE_WITH_TAG_ID")&&tagId!=0){
            request=api.getPageLastWithTagId(sign,requestMsg);
        }
        request.enqueue(new BaseCallback<RespPostAndUserList>() {
            @Override
            public void onError(String err) {
                stopLoading(isRefresh);
                // A failed load-more rolls pageIndex back (for example, 4 to 3) so the same page
                // is requested again, but only if no refresh or jump has reset the counter since.
                if (!isRefresh&&version==listVersion){
                    pageIndex--;
                }
                ToastUtil.showLongToast(getContext(),err);
                LogUtils.log("getMottoList--failure:"+err);
            }

            @Override
            public void onSuccess(Response<RespPostAndUserList> response) {
                stopLoading(isRefresh);
                // hasMore is reset on every successful response, and only an empty page turns it
                // off.
                hasMore=true;
                if (response.body()!=null&&response.body().isSuccess()){
                    RespPostAndUserList.Data data=response.body().getData();
                    if (EmptyChecks.isListEmpty(data.getPuList())){
                        hasMore=false;
                        // An empty refresh clears the list, while an empty load-more keeps the
                        // posts already shown.
                        if (isRefresh){
                            posts.clear();
                            adapter.setPosts(posts);
                        }
                    }else{
                        if (isRefresh){
                            posts.clear();
                            // topInfo is only replaced on refresh, so the header persists across
                            // load-more pages.
                            topInfo = data.getTopInfo();
                            adapter.setTopInfo(topInfo);

                            posts.addAll(data.getPuList());
                        }else if (version==listVersion){
                            posts.addAll(data.getPuList());
                        }
                        adapter.setPosts(posts);
                    }
                }else if (response.body()!=null) {
                    ToastUtil.showLongToast(getContext(),response.body().getMsg());
                }
            }
        });
    }

    private void tryLoadMore(){
        // The footer progress is hidden without a request while a refresh runs, after the last
        // page, or while another load is in flight.
        if (binding.refreshLayout.isRefreshing()||!hasMore||loading){
            adapter.hideProgress();
        }else{
            adapter.showProgress();

            loading=true;
            loadPosts(false);
        }
    }

    private void scrollTo(int top){
        // -1 means no scroll. scrollToPositionWithOffset with offset 0 aligns the row with the top
        // edge.
        if (top!=-1){
            binding.recyclerView.scrollToPosition(top);
            LinearLayoutManager mLayoutManager =
                    (LinearLayoutManager) binding.recyclerView.getLayoutManager();
            mLayoutManager.scrollToPositionWithOffset(top, 0);
        }
    }

    /**
     * Fetches pageNum and prepends it. loadingTop stays true until either callback clears it,
     * which blocks repeat top loads.
     */
    private synchronized void loadLastPage(int pageNum){

        LogUtils.log("zzzz---netListLastPage="+pageNum);
        loadingTop=true;
        final int version=listVersion;
        BbsApi api= ApiClient.getInstance().getRetrofit().create(BbsApi.class);
        RequPostPage postPage=new RequPostPage();
        postPage.setPageSize(20);
        postPage.setPageNum(pageNum);
        if (UserSession.isLoggedIn()){
            postPage.setUserID(SharedPrefs.getString2("USER_ID",""));
        }
        if (listType.equals("TYPE_WITH_TAG_ID")&&tagId!=0){
            postPage.setTagID1(tagId);
        }
        RequestMsg requestMsg=new RequestMsg();
        requestMsg.setData(postPage);
        String sign= RequestSigner.sign(postPage);
        Call<RespPostAndUserList> request=api.getPageLastPost(sign,requestMsg);
        if (listType.equals("TYPE_WITH_TAG_ID")&&tagId!=0){
            request=api.getPageLastWithTagId(sign,requestMsg);
        }
        request.enqueue(new BaseCallback<RespPostAndUserList>() {
            @Override
            public void onError(String err) {
                stopLoading(true);
                loadingTop=false;
                // If firstPageNum still equals the failed page and no refresh intervened, it moves
                // back up. For example, a failed page 3 restores 4, so reaching the top again
                // retries page 3.
                if (version==listVersion&&firstPageNum==pageNum){
                    firstPageNum=pageNum+1;
                }
                ToastUtil.showLongToast(getContext(),err);
                LogUtils.log("getMottoList--failure:"+err);
            }

            @Override
            public void onSuccess(Response<RespPostAndUserList> response) {
                stopLoading(true);
                loadingTop=false;
                hasMore=true;
                if (response.body()!=null&&response.body().isSuccess()){
                    RespPostAndUserList.Data data=response.body().getData();
                    if (EmptyChecks.isListEmpty(data.getPuList())){
                        hasMore=false;
                    }else{

                        // Posts are inserted at index 0 of the data, but at adapter position 1
                        // when the topInfo header holds position 0.
                        posts.addAll(0,data.getPuList());
                        adapter.notifyItemRangeInserted(topInfo!=null?1:0,data.getPuList().size());
                    }
                }else if (response.body()!=null) {
                    ToastUtil.showLongToast(getContext(),response.body().getMsg());
                }
            }
        });
    }

    /**
     * The chosen page becomes both window bounds, and listVersion is incremented so in-flight
     * results from the previous window are ignored. After a successful load, the previous page is
     * chained through loadLastPage. For example, jumping to 5 loads page 5 and then prepends page
     * 4.
     */
    private synchronized void jumpToPage(int pageNum){
        this.firstPageNum=pageNum;
        listVersion++;
        binding.emptyText.setText(""+pageNum);
        BbsApi api= ApiClient.getInstance().getRetrofit().create(BbsApi.class);
        RequPostPage postPage=new RequPostPage();
        postPage.setPageSize(20);

        this.pageIndex=pageNum;
        postPage.setPageNum(pageIndex);
        if (UserSession.isLoggedIn()){
            postPage.setUserID(SharedPrefs.getString2("USER_ID",""));
        }
        if (listType.equals("TYPE_WITH_TAG_ID")&&tagId!=0){
            postPage.setTagID1(tagId);
        }
        RequestMsg requestMsg=new RequestMsg();
        requestMsg.setData(postPage);
        String sign= RequestSigner.sign(postPage);
        Call<RespPostAndUserList> request=api.getPageLastPost(sign,requestMsg);
        if (listType.equals("TYPE_WITH_TAG_ID")&&tagId!=0){
            request=api.getPageLastWithTagId(sign,requestMsg);
        }

        // The spinner is shown before enqueueing, and both callbacks hide it through
        // stopLoading(true).
        binding.refreshLayout.setRefreshing(true);

        request.enqueue(new BaseCallback<RespPostAndUserList>() {
            @Override
            public void onError(String err) {
                stopLoading(true);
                ToastUtil.showLongToast(getContext(),err);
                LogUtils.log("getMottoList--failure:"+err);
            }

            @Override
            public void onSuccess(Response<RespPostAndUserList> response) {
                stopLoading(true);
                hasMore=true;
                if (response.body()!=null&&response.body().isSuccess()){
                    RespPostAndUserList.Data data=response.body().getData();
                    if (EmptyChecks.isListEmpty(data.getPuList())){
                        hasMore=false;
                        // An empty target page leaves the list empty, and no earlier page is
                        // fetched.
                        posts.clear();
                        adapter.setPosts(posts);
                    }else{
                        posts.clear();

                        posts.addAll(data.getPuList());
                        adapter.setPosts(posts);
                        // Position 1 is targeted before the earlier page is prepended above it.
                        scrollTo(1);
                        if (firstPageNum!=1){
                            firstPageNum--;
                            loadLastPage(firstPageNum);
                        }

                    }
                }else if (response.body()!=null) {
                    ToastUtil.showLongToast(getContext(),response.body().getMsg());
                }
            }
        });
    }
}
