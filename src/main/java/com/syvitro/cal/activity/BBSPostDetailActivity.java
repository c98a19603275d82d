/*
 * Shows one forum post with its first-level replies in a paged, pull-to-refresh list, and lets the
 * user like or collect the post. onCreate reads the post from the intent and builds the view, then
 * starts loadPostDetail and loadReplies(true) side by side; the detail response replaces
 * postAndUser, sets maxPage and may close the screen. Replies come in pages of 20: loadReplies
 * appends later pages tracked by replyPage, loadPreviousReplies prepends earlier pages tracked by
 * currentPage, and jumpToPage resets both to a chosen page. The flags hasMore, loadingMore and
 * loadingPrevious gate the loads that scrolling starts, and an EventBus subscription keeps counts
 * in step with newly added replies.
 */
package com.syvitro.cal.activity;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.dialog.PageNumDialog;
import app.event.AddReplyEvent;
import app.fragment.CommentDialogFragment;
import app.binding.MainScreenBinding;
import app.util.ActivityNavigator;
import app.util.ApiClient;
import app.util.EmptyChecks;
import app.util.LogUtils;
import app.util.RequestSigner;
import app.util.SharedPrefs;
import app.util.ToastUtil;
import app.util.UserSession;

import com.syvitro.cal.R;
import com.syvitro.cal.adapter.PostDetailAdapter;
import com.syvitro.cal.base.BaseActivity;
import com.syvitro.cal.bean.Post;
import com.syvitro.cal.bean.PostAndUser;
import com.syvitro.cal.bean.ReplyAndUser;
import com.syvitro.cal.bean.SecondReplyAndUser;
import com.syvitro.cal.bean.api.BaseCallback;
import com.syvitro.cal.bean.api.RequPostLike;
import com.syvitro.cal.bean.api.RequReplyPage;
import com.syvitro.cal.bean.api.RequestMsg;
import com.syvitro.cal.bean.api.RespBaseBean;
import com.syvitro.cal.bean.api.RespPostAndUser;
import com.syvitro.cal.bean.api.RespReplyAndUserList;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class BBSPostDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Last page number requested for forward loading; loadReplies(false) increments it before
     * sending and decrements it again if the request fails.
     */
    private int replyPage = 1;
    /**
     * Cleared when a reply page comes back empty, which makes loadMoreReplies stop; every
     * successful reply response first sets it back to true, so only the latest response decides.
     */
    private boolean hasMore = true;
    /**
     * Set by loadMoreReplies before a forward request and cleared by finishLoading(false), so a
     * second scroll to the bottom can't start an overlapping request.
     */
    private boolean loadingMore = false;
    /**
     * Guards loadPreviousReplies against being started again while an earlier-page request is
     * still in flight.
     */
    private boolean loadingPrevious = false;
    private PostDetailAdapter replyAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Replies in display order; the scroll and insert arithmetic treats adapter positions as
     * replyList indexes shifted by two.
     */
    private ArrayList<ReplyAndUser> replyList = new ArrayList<>();
    /**
     * Page number of the earliest page held in replyList; decremented as earlier pages are
     * prepended, and used as the base when computing the page label.
     */
    private int currentPage = 1;
    /**
     * Number of reply pages, computed in loadPostDetail; stays 1 until the detail response
     * arrives.
     */
    private int maxPage = 1;
    /**
     * Starts as the intent's copy and is replaced by the server's version in loadPostDetail; the
     * like, collect and count views all read it.
     */
    private PostAndUser postAndUser;
    private MainScreenBinding binding;




    /**
     * Must run after readIntentExtras, because it reads postAndUser to build the adapter and to
     * show the initial reply and like counts.
     */
    private void initView() {
        binding.backImage.setOnClickListener(this);
        replyAdapter = new PostDetailAdapter(this, postAndUser, false);
        binding.recyclerView.setAdapter(replyAdapter);
        layoutManager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(layoutManager);
        //设置下拉刷新样式
        binding.refreshLayout.setColorSchemeColors(ContextCompat.getColor(this, 2131099907));
        // A pull reloads the post detail and restarts replies from page 1; loadReplies(true) also
        // resets currentPage.
        binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadPostDetail();
                loadReplies( true);
            }
        });
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Two checks run on each idle scroll: one loads the next page at the bottom, the
                // other loads the previous page at the top.
                int lastPosition = layoutManager.findLastVisibleItemPosition();
                //向下滚动
                if (replyList.size() > 0 && newState == RecyclerView.SCROLL_STATE_IDLE && lastPosition - 2 == replyList.size()) {
                    loadMoreReplies();
                }
                //计算页面

                LogUtils.debug("kkk-" + (lastPosition));
                LogUtils.debug("kkk-" + (lastPosition - 1) / 20);
                // Converts the last visible position to a page number counted from currentPage;
                // for example currentPage 3 and lastPosition 45 give (43 / 20) + 3 = 5, then
                // clamped to the range 1..maxPage.
                int page = ((lastPosition - 2) / 20) + currentPage;
                if (page > maxPage) {
                    page = maxPage;
                }
                if (page < 1) {
                    page = 1;
                }
                binding.labelText.setText(page + "");
                //向上滚动
                int firstPosition = layoutManager.findFirstVisibleItemPosition();
                // Reaching the top with earlier pages still unloaded moves currentPage back one
                // before the request; loadPreviousReplies restores it if the request fails.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && replyList.size() > 0 && firstPosition == 0 && currentPage != 1 && !loadingPrevious) {
                    currentPage--;
                    loadPreviousReplies(currentPage);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        binding.frontImage.setOnClickListener(this);
        binding.topImage.setOnClickListener(this);
        binding.summaryText.setText(postAndUser.getPost().getReplyNum() + "");
        binding.subtitleText.setText(postAndUser.getPost().getLikeNum() + "");
        binding.sectionExtra.setOnClickListener(this);
        binding.sectionTop.setOnClickListener(this);
        binding.sectionMiddle.setOnClickListener(this);
    }

    /**
     * Jumps straight to a chosen page: both currentPage and replyPage become that page, so later
     * forward loads continue from page + 1 and upward scrolling prepends from page - 1.
     */
    private void jumpToPage(int page) {
        currentPage = page;
        binding.labelText.setText(page + "");
        ApiClient.BbsApi api = ApiClient.getInstance().getRetrofit().create(ApiClient.BbsApi.class);
        RequReplyPage requReplyPage = new RequReplyPage();
        requReplyPage.setPageSize(20);
        replyPage = page;
        requReplyPage.setPageNum(replyPage);
        requReplyPage.setPostID(postAndUser.getPost().getPostID());
        if (UserSession.isLoggedIn()) {
            requReplyPage.setUserID(SharedPrefs.getString2("USER_ID", ""));
        }
        RequestMsg msg = new RequestMsg();
        msg.setData(requReplyPage);
        String signature = RequestSigner.sign(requReplyPage);
        Call<RespReplyAndUserList> call = api.getPageFirstReply(signature, msg);
        call.enqueue(new BaseCallback<RespReplyAndUserList>() {
            @Override
            public void onError(String message) {
                // Passing true hides the loading view and stops the refresh spinner, whichever of
                // them is showing.
                finishLoading(true);
                LogUtils.debug("getMottoList--failure:" + message);


            }

            @Override
            public void onSuccess(Response<RespReplyAndUserList> response) {
                LogUtils.debug("getMottoList--=" + response.raw().toString());
                finishLoading(true);
                hasMore = true;

                if (response.body() != null && response.body().isSuccess()) {
                    // 在这里处理成功的请求
                    LogUtils.debug("getMottoList--rawResponse=" + response.raw().toString() + "  response--" + response.body().toString());
                    RespReplyAndUserList.Data data = response.body().getData();
                    if (EmptyChecks.isListEmpty(data.getRuList())) {
                        hasMore = false;
                        replyAdapter.setReplies(new ArrayList<ReplyAndUser>());
                        return;
                    }
                    // A jump replaces the whole list instead of appending to it, because the pages
                    // before the chosen one are not loaded.
                    replyList.clear();
                    replyList.addAll(data.getRuList());
                    replyAdapter.setReplies(replyList);
                    // Scrolls to adapter position 2, where the first reply of the loaded page sits
                    // after the two leading rows.
                    scrollToFloor(2); // 2楼


                    // Right after a jump past page 1, the page before it is prepended so the user
                    // can scroll upward; for example jumping to page 4 shows page 4, then sets
                    // currentPage to 3 and loads page 3 above it.
                    if (currentPage != 1) {
                        currentPage--;
                        loadPreviousReplies(currentPage);
                    }
                }
            }
        });
    }


    // 滚动到指定的楼层
    private void scrollToFloor(int floor) {
        if (floor != -1) {
            binding.recyclerView.scrollToPosition(floor);
            LinearLayoutManager layoutManager = (LinearLayoutManager) binding.recyclerView.getLayoutManager();
            layoutManager.scrollToPositionWithOffset(floor, 0);
        }
    }

    /**
     * Ends one load: isRefresh true stops the pull-to-refresh spinner; false clears loadingMore
     * and hides the adapter's footer progress. The full-screen loading view is hidden in both
     * cases.
     */
    private void finishLoading(boolean isRefresh) {
        binding.loadingView.setVisibility(View.GONE);
        if (isRefresh) {
            binding.refreshLayout.setRefreshing(false);
        } else {
            loadingMore = false;
            replyAdapter.hideProgress();
        }
    }


    /**
     * Loads one page of first-level replies. A refresh resets to page 1; otherwise the next page
     * is requested, so with pages 1 and 2 loaded (replyPage 2) it asks for page 3.
     */
    private synchronized void loadReplies(final boolean isRefresh) {
        ApiClient.BbsApi api = ApiClient.getInstance().getRetrofit().create(ApiClient.BbsApi.class);
        RequReplyPage resPostAndUserList = new RequReplyPage();
        resPostAndUserList.setPageSize(20);
        if (isRefresh) {
            replyPage = 1;
            currentPage = 1;
        } else {
            replyPage++;
        }
        resPostAndUserList.setPageNum(replyPage);
        resPostAndUserList.setPostID(postAndUser.getPost().getPostID());
        if (UserSession.isLoggedIn()) {
            resPostAndUserList.setUserID(SharedPrefs.getString2("USER_ID", ""));
        }
        RequestMsg msg = new RequestMsg();
        msg.setData(resPostAndUserList);
        String signature = RequestSigner.sign(resPostAndUserList);
        Call<RespReplyAndUserList> call = api.getPageFirstReply(signature, msg);
        call.enqueue(new BaseCallback<RespReplyAndUserList>() {
            @Override
            public void onError(String message) {
                finishLoading(isRefresh);
                // Rolls replyPage back so the next scroll retries the page that failed rather than
                // skipping it.
                if (!isRefresh) {
                    replyPage--;
                }
                LogUtils.debug("getMottoList--failure:" + message);
            }

            @Override
            public void onSuccess(Response<RespReplyAndUserList> response) {
                LogUtils.debug("getMottoList--=" + response.raw().toString());
                finishLoading(isRefresh);
                hasMore = true;

                if (response.body() != null && response.body().isSuccess()) {
                    // 在这里处理成功的请求
                    LogUtils.debug("getMottoList--rawResponse=" + response.raw().toString() + "  response--" + response.body().toString());


                    RespReplyAndUserList.Data data = response.body().getData();
                    // An empty page ends paging via hasMore; on a refresh it also clears what the
                    // adapter shows, while an empty forward page leaves the list as it is.
                    if (EmptyChecks.isListEmpty(data.getRuList())) {
                        hasMore = false;
                        if (isRefresh) {
                            // 如果是刷新操作，清空列表
                            replyAdapter.setReplies(new ArrayList<ReplyAndUser>());
                        }
                        return;
                    }
                    // A refresh replaces the list with page 1; a forward load appends the new page
                    // after the existing replies.
                    if (isRefresh) {
                        // 如果是刷新操作，清空列表
                        replyList.clear();
                        replyList.addAll(data.getRuList());
                    } else {
                        // 否则，只添加新数据
                        replyList.addAll(data.getRuList());
                    }
                    replyAdapter.setReplies(replyList);


                }
            }
        });
    }

    /**
     * Shows the full-screen loading view, which finishLoading hides once the first reply page
     * returns or fails.
     */
    private void loadInitialData() {
        binding.loadingView.setVisibility(View.VISIBLE);
        loadPostDetail();
        loadReplies( true);
    }

    /**
     * Redraws the like and collect buttons and counts from postAndUser.
     */
    private void refreshActionViews() {
        refreshLikeView();
        refreshCollectView();
    }

    /**
     * The intent must carry a PostAndUser under "POSTANDUSER"; without it postAndUser stays null,
     * and initView and every loader read it.
     */
    private void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            postAndUser = (PostAndUser) bundle.getSerializable("POSTANDUSER");
        }
    }

    /**
     * Fetches the post's current state for this user, replaces postAndUser, and closes the screen
     * if the post can't be shown to this user.
     */
    private synchronized void loadPostDetail() {
        ApiClient.BbsApi api = ApiClient.getInstance().getRetrofit().create(ApiClient.BbsApi.class);
        RequPostLike requPostLike = new RequPostLike();
        requPostLike.setPostID(postAndUser.getPost().getPostID());
        if (UserSession.isLoggedIn()) {
            requPostLike.setUserID(SharedPrefs.getString2("USER_ID", ""));
        }
        RequestMsg msg = new RequestMsg();
        msg.setData(requPostLike);
        String signature = RequestSigner.sign(requPostLike);
        Call<RespPostAndUser> call = api.getPostDetail(signature, msg);
        call.enqueue(new BaseCallback<RespPostAndUser>() {
            @Override
            public void onError(String message) {
                LogUtils.debug("netPostDetail--failure:" + message);
                ToastUtil.showShortToast(BBSPostDetailActivity.this, message);
            }

            @Override
            public void onSuccess(Response<RespPostAndUser> response) {
                LogUtils.debug("netPostDetail--=" + response.raw().toString());

                if (response.body() != null && response.body().isSuccess()) {
                    // 在这里处理成功的请求
                    PostAndUser postAndUserRet = response.body().getData();

                    if (postAndUserRet != null) {
                        postAndUser = postAndUserRet;
                        // The adapter gets the new object, so its header shows the server's
                        // version rather than the intent's copy.
                        replyAdapter.setPostAndUser(postAndUser);
                        refreshActionViews();
                        Post post = postAndUser.getPost();
                        // Rounds the first-level reply count up to whole pages of 20: 45 replies
                        // give 2 + 1 = 3 pages, 40 give 2, and 0 give 0.
                        int maxPage = post.getCountReplyFirst() % 20 == 0 ? post.getCountReplyFirst() / 20 : post.getCountReplyFirst() / 20 + 1;
                        binding.valueText.setText(maxPage + "");
                        BBSPostDetailActivity.this.maxPage = maxPage;
                        // finish() does not return, so the later checks still run; a post with
                        // several of these flags set can show more than one toast.
                        if (post.getIsDeleted() == 1) {
                            ToastUtil.showShortToast(BBSPostDetailActivity.this, "此贴已被楼主删除");
                            BBSPostDetailActivity.this.finish();
                        }
                        if (post.getIsBlock() == 1) {
                            ToastUtil.showShortToast(BBSPostDetailActivity.this, "此贴已被管理员隐藏");
                            BBSPostDetailActivity.this.finish();
                        }
                        if (post.getAuditStatus() == 1) {
                            ToastUtil.showShortToast(BBSPostDetailActivity.this, "此贴正在审核中");
                            BBSPostDetailActivity.this.finish();
                        }
                        if (post.getIsHideByUs() == 1) {
                            ToastUtil.showShortToast(BBSPostDetailActivity.this, "此贴已被管理员隐藏");
                            BBSPostDetailActivity.this.finish();
                        }
                        // A post marked this way stays open only for a logged-in user whose ID
                        // matches the post's author ID.
                        if (post.getIsPrimary() == 1) {
                            if (!UserSession.isLoggedIn()) {
                                ToastUtil.showShortToast(BBSPostDetailActivity.this, "此贴已被楼主设为仅自己可见");
                                BBSPostDetailActivity.this.finish();
                            } else {
                                if (!UserSession.getUserId().equals(post.getUserID())) {
                                    ToastUtil.showShortToast(BBSPostDetailActivity.this, "此贴已被楼主设为仅自己可见");
                                    BBSPostDetailActivity.this.finish();
                                }
                            }
                        }
                    } else {
                        ToastUtil.showShortToast(BBSPostDetailActivity.this, "此贴不存在");
                        BBSPostDetailActivity.this.finish();
                    }
                } else {
                    ToastUtil.showShortToast(BBSPostDetailActivity.this, response.body().getMsg());
                }
            }
        });
    }


    /**
     * method 1 adds the post to the user's collection and 0 removes it; onClick passes the
     * opposite of the current state. A user who is not logged in is sent to LoginActivity and no
     * request is made.
     */
    private synchronized void collectPost(final int method) {
        if (!UserSession.isLoggedIn()) {
            ToastUtil.showShortToast(BBSPostDetailActivity.this, "请先登录账号");
            ActivityNavigator.start(this, LoginActivity.class, null);
            return;
        }
        ApiClient.BbsApi api = ApiClient.getInstance().getRetrofit().create(ApiClient.BbsApi.class);
        RequPostLike requPostLike = new RequPostLike();
        requPostLike.setIsAdd(method);
        requPostLike.setUserID(SharedPrefs.getString2("USER_ID", ""));
        requPostLike.setPostID(postAndUser.getPost().getPostID());
        RequestMsg msg = new RequestMsg();
        msg.setData(requPostLike);
        String signature = RequestSigner.sign(requPostLike);
        Call<RespBaseBean> call = api.updatePostCollect(signature, msg);
        call.enqueue(new BaseCallback<RespBaseBean>() {
            @Override
            public void onError(String message) {
                ToastUtil.showShortToast(BBSPostDetailActivity.this, message);
            }

            @Override
            public void onSuccess(Response<RespBaseBean> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    // On success the local state and the count change by one instead of reloading
                    // the post, so the screen shows the change at once.
                    postAndUser.setIsCollect(method);
                    int collectNum = postAndUser.getPost().getCollectNum();
                    if (method == 1) {
                        collectNum++;
                    } else {
                        collectNum--;
                    }
                    postAndUser.getPost().setCollectNum(collectNum);
                    refreshCollectView();
                } else {
                    ToastUtil.showShortToast(BBSPostDetailActivity.this, response.body().getMsg());
                }
            }
        });

    }

    /**
     * Picks one icon and text colour when the post is collected and another when it isn't, then
     * shows the collect count.
     */
    private void refreshCollectView() {
        if (postAndUser.getIsCollect() == 1) {
            binding.frontImage.setImageResource(2131231138);
            binding.titleText.setTextColor(getResources().getColor(2131099907));
        } else {
            binding.frontImage.setImageResource(2131231137);
            binding.titleText.setTextColor(getResources().getColor(2131099790));
        }
        binding.titleText.setText(postAndUser.getPost().getCollectNum() + "");
    }


    /**
     * Same flow as collectPost but for likes: method 1 likes, 0 unlikes, login is required, and
     * the like count changes by one locally on success.
     */
    private synchronized void likePost(final int method) {
        if (!UserSession.isLoggedIn()) {
            ToastUtil.showShortToast(BBSPostDetailActivity.this, "请先登录账号");
            ActivityNavigator.start(this, LoginActivity.class, null);
            return;
        }
        ApiClient.BbsApi api = ApiClient.getInstance().getRetrofit().create(ApiClient.BbsApi.class);
        RequPostLike requPostLike = new RequPostLike();
        requPostLike.setIsAdd(method);
        requPostLike.setUserID(SharedPrefs.getString2("USER_ID", ""));
        requPostLike.setPostID(postAndUser.getPost().getPostID());
        RequestMsg msg = new RequestMsg();
        msg.setData(requPostLike);
        String signature = RequestSigner.sign(requPostLike);
        Call<RespBaseBean> call = api.updatePostLike(signature, msg);
        call.enqueue(new BaseCallback<RespBaseBean>() {
            @Override
            public void onError(String message) {
                ToastUtil.showShortToast(BBSPostDetailActivity.this, message);
            }

            @Override
            public void onSuccess(Response<RespBaseBean> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    postAndUser.setIsLike(method);
                    int likeNum = postAndUser.getPost().getLikeNum();
                    if (method == 1) {
                        likeNum++;
                    } else {
                        likeNum--;
                    }
                    postAndUser.getPost().setLikeNum(likeNum);
                    refreshLikeView();
                } else {
                    ToastUtil.showShortToast(BBSPostDetailActivity.this, response.body().getMsg());
                }
            }
        });


    }

    /**
     * Starts a forward page load unless a pull-refresh is running, the last page came back empty,
     * or a forward load is already in flight; when skipped it still hides the footer progress.
     */
    private void loadMoreReplies() {
        if (binding.refreshLayout.isRefreshing() || !hasMore || loadingMore) {
            replyAdapter.hideProgress();
            return;
        }
        replyAdapter.showProgress();
        loadingMore = true;
        loadReplies( false);
    }

    /**
     * Loads the given earlier page and inserts it above the current replies. The scroll listener
     * and jumpToPage pass the already decremented currentPage as the page.
     */
    private synchronized void loadPreviousReplies(int page) {
        loadingPrevious = true;
        ApiClient.BbsApi api = ApiClient.getInstance().getRetrofit().create(ApiClient.BbsApi.class);
        RequReplyPage requReplyPage = new RequReplyPage();
        requReplyPage.setPageSize(20);

        requReplyPage.setPageNum(page);
        requReplyPage.setPostID(postAndUser.getPost().getPostID());
        if (UserSession.isLoggedIn()) {
            requReplyPage.setUserID(SharedPrefs.getString2("USER_ID", ""));
        }
        RequestMsg msg = new RequestMsg();
        msg.setData(requReplyPage);
        String signature = RequestSigner.sign(requReplyPage);
        Call<RespReplyAndUserList> call = api.getPageFirstReply(signature, msg);
        call.enqueue(new BaseCallback<RespReplyAndUserList>() {
            @Override
            public void onError(String message) {
                loadingPrevious = false;
                // If no other load has moved currentPage since, it goes back to page + 1 so a
                // later scroll to the top asks for the same page again.
                if (currentPage == page) {
                    currentPage = page + 1;
                }
                finishLoading(true);
                LogUtils.debug("getMottoList--failure:" + message);
            }

            @Override
            public void onSuccess(Response<RespReplyAndUserList> response) {
                LogUtils.debug("getMottoList--=" + response.raw().toString());
                loadingPrevious = false;
                finishLoading(true);
                hasMore = true;

                if (response.body() != null && response.body().isSuccess()) {
                    // 在这里处理成功的请求
                    LogUtils.debug("getMottoList--rawResponse=" + response.raw().toString() + "  response--" + response.body().toString());


                    RespReplyAndUserList.Data data = response.body().getData();
                    if (EmptyChecks.isListEmpty(data.getRuList())) {
                        hasMore = false;
                        return;
                    }
                    // Prepends the page and notifies only the inserted range, starting at adapter
                    // position 2 after the two leading rows; 20 new replies notify positions 2 to
                    // 21.
                    replyList.addAll(0, data.getRuList());
                    replyAdapter.notifyItemRangeInserted(2, data.getRuList().size());

                }
            }
        });
    }


    /**
     * Order matters: the binding must exist before initView, readIntentExtras must run before
     * initView and the loaders, and refreshActionViews draws the intent's like and collect state
     * until the detail response replaces it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        binding = MainScreenBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        readIntentExtras();
        initView();
        loadInitialData();
        refreshActionViews();
    }

    /**
     * Unregisters the subscriber registered in onCreate, so events stop reaching this screen after
     * it is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread for each AddReplyEvent. Every event adds one to the post's reply
     * count, whatever its type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1)
    public void refreshUI(AddReplyEvent event) {
        postAndUser.getPost().setReplyNum(postAndUser.getPost().getReplyNum() + 1);
        binding.summaryText.setText(postAndUser.getPost().getReplyNum() + "");
        SecondReplyAndUser secondReplyAndUser = event.getSecondReplyAndUser();
        switch (event.getType()) {
            // A new first-level reply is built from the event's reply and user and appended to the
            // end of the list.
            case "TYPE_POST":
                ReplyAndUser replyAndUser = new ReplyAndUser();
                replyAndUser.setReply(secondReplyAndUser.getReply());
                replyAndUser.setUser(secondReplyAndUser.getUser());
                replyList.add(replyAndUser);
                break;
            case "TYPE_REPLY":
            // A reply to a reply only raises the child count of the first-level reply it belongs
            // to; no row is added.
            case "TYPE_SECOND_REPLY":
                //让replyList中对应replyID的数量加一
                incrementFirstReplyNum(secondReplyAndUser.getReply().getFirstReplyID());
                break;
        }
        replyAdapter.setReplies(replyList);
    }

    /**
     * Linear search by reply ID that stops at the first match; if the first-level reply is not
     * loaded, nothing changes.
     */
    private void incrementFirstReplyNum(String firstReplyID) {
        for (ReplyAndUser replyAndUser : replyList) {
            if (replyAndUser.getReply().getReplyID().equals(firstReplyID)) {
                int num = replyAndUser.getReply().getFirstReplyNum();
                replyAndUser.getReply().setFirstReplyNum(num + 1);
                break;
            }
        }
    }

    /**
     * Picks one icon and text colour when the post is liked and another when it isn't, then shows
     * the like count.
     */
    private void refreshLikeView() {
        if (postAndUser.getIsLike() == 1) {
            binding.topImage.setImageResource(2131231074);
            binding.subtitleText.setTextColor(getResources().getColor(2131099907));
        } else {
            binding.topImage.setImageResource(2131231075);
            binding.subtitleText.setTextColor(getResources().getColor(2131099790));
        }
        binding.subtitleText.setText(postAndUser.getPost().getLikeNum() + "");
    }

    /**
     * Click router for the screen's views; like and collect toggle, where state 0 sends 1 and any
     * other value sends 0.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sectionTop:
                //跳转到顶部
                binding.recyclerView.scrollToPosition(1);
                break;
            case R.id.list_empty_container:
                //跳转到指定页
                new PageNumDialog(this, maxPage, new PageNumDialog.OnPageSelectedListener() {
                    @Override
                    public void onPageSelected(int page) {
                        jumpToPage(page);
                    }
                }).show();
                break;
            case R.id.top_layout://回复
                FragmentManager fragmentManager = getSupportFragmentManager();
                CommentDialogFragment bottomSheet = new CommentDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("POST_AND_USER", postAndUser);
                // "TYPE_POST" is the same type that refreshUI handles by appending a new
                // first-level reply.
                bundle.putString("TYPE", "TYPE_POST");
                bottomSheet.setArguments(bundle);
                bottomSheet.show(fragmentManager, "");
                break;
            case R.id.icon_first://返回
                onBackPressed();
                break;
            case R.id.front_image:
                //收藏
                collectPost(postAndUser.getIsCollect()==0?1:0);
                break;
            case R.id.top_image:
                //点赞
                likePost(postAndUser.getIsLike()==0?1:0);
                break;
        }
    }
}
