/*
 * Shows one post's replies in a bottom sheet, with like, collect and comment actions on the post.
 * onCreate reads the post from the arguments and registers on the event bus. onCreateView builds
 * the binding, and initViews then wires up the list and buttons and loads the first page. Replies
 * are paged from the server into replyList, and the adapter is handed that list after each change.
 * An idle scroll at the end of the list calls loadMore, which checks hasMore and loading before
 * calling loadReplies. Like and collect clicks send the toggled flag to the server, and the post's
 * counters and icons change only after a successful reply.
 */
package app.fragment;

import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvitro.cal.activity.LoginActivity;
import com.syvitro.cal.adapter.PostDetailAdapter;
import com.syvitro.cal.bean.PostAndUser;
import com.syvitro.cal.bean.ReplyAndUser;
import com.syvitro.cal.bean.SecondReplyAndUser;
import com.syvitro.cal.bean.api.BaseCallback;
import com.syvitro.cal.bean.api.RequPostLike;
import com.syvitro.cal.bean.api.RequReplyPage;
import com.syvitro.cal.bean.api.RequestMsg;
import com.syvitro.cal.bean.api.RespBaseBean;
import com.syvitro.cal.bean.api.RespReplyAndUserList;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

import app.binding.DialogReplyListBinding;
import app.compat.ColorUtils;
import app.event.AddReplyEvent;
import app.util.ActivityNavigator;
import app.util.ApiClient;
import app.util.EmptyChecks;
import app.util.LogUtils;
import app.util.RequestSigner;
import app.util.SharedPrefs;
import app.util.ToastUtil;
import app.util.UserSession;

public class PostDetailDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    /**
     * Read from the "POST_AND_USER" argument in onCreate and stays null without it; initViews
     * dereferences it, so the dialog must be created with that argument.
     */
    public PostAndUser post;

    public LinearLayoutManager layoutManager;
    /**
     * hasMore becomes false once a page comes back empty, and is set back to true on every
     * successful reply. loading is true while a load-more request is in flight. Together they stop
     * loadMore from sending repeated or useless requests.
     */
    public boolean hasMore = true, loading = false;
    /**
     * First-level replies in display order. loadReplies replaces or extends this list, refreshUI
     * appends to it, and each change is passed to the adapter through setReplies.
     */
    public ArrayList<ReplyAndUser> replyList = new ArrayList<>();
    /**
     * One-based number of the last page requested; loadReplies moves it.
     */
    public int pageNum = 1;
    public DialogReplyListBinding binding;

    public PostDetailAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered here and unregistered in onDestroy, so refreshUI receives events for the
        // whole fragment lifetime, including when no view exists.
        EventBus.getDefault().register(this);

        if (getArguments() != null) {
            post = (PostAndUser) getArguments().getSerializable("POST_AND_USER");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initViews reads both binding and post, so it must run after this line and after
        // onCreate.
        binding = DialogReplyListBinding.inflate(getLayoutInflater());
        initViews();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // The dim flag set in onStart is cleared only while the fragment is still attached to an
        // activity.
        if (getActivity() == null || !isAdded()) return;
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getActivity() == null || getDialog() == null) return;
        Window window = getDialog().getWindow();
        if (window != null) {
            // Each start dims the content behind the sheet to a quarter opacity.
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(0.25f);
        }
    }

    /**
     * Increments firstReplyNum on the first reply in replyList whose id equals targetReplyID, for
     * example from 3 to 4. The loop stops at that match, and no match leaves the list unchanged.
     */
    public final void increaseFirstReplyNum(String targetReplyID) {
        for (ReplyAndUser _replyAndUser : replyList) {
            if (_replyAndUser.getReply().getReplyID().equals(targetReplyID)) {
                int num = _replyAndUser.getReply().getFirstReplyNum();
                num++;
                _replyAndUser.getReply().setFirstReplyNum(num);
                break;
            }
        }
    }

    /**
     * Runs on the main thread with priority 1, so it is handled ahead of default-priority
     * subscribers of the same event. Every event raises the post's total reply count by one,
     * whatever its type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1)
    public void refreshUI(AddReplyEvent event) {
        if (getActivity() == null || !isAdded()) return;

        int replyNum = post.getPost().getReplyNum();
        replyNum++;
        post.getPost().setReplyNum(replyNum);
        binding.tvReplyNum.setText("" + replyNum);

        SecondReplyAndUser secondReplyAndUser = event.getSecondReplyAndUser();
        String type = event.getType();
        // A TYPE_POST reply becomes a new first-level entry at the end of the list. The two reply
        // types only raise the count on the parent first-level reply, found through
        // getFirstReplyID. Any other type changes only the total shown above.
        switch (type) {
            case "TYPE_POST":
                ReplyAndUser replyAndUser = new ReplyAndUser();
                replyAndUser.setReply(secondReplyAndUser.getReply());
                replyAndUser.setUser(secondReplyAndUser.getUser());
                replyList.add(replyAndUser);
                break;
            case "TYPE_REPLY":
            case "TYPE_SECOND_REPLY":
                increaseFirstReplyNum(secondReplyAndUser.getReply().getFirstReplyID());
                break;
        }
        adapter.setReplies(replyList);

    }

    /**
     * Called first in both the success and error callbacks, so the refresh bar or load-more footer
     * is hidden and loading is cleared whatever the outcome.
     */
    public final void handleLoadState(boolean isRefresh) {
        if (isRefresh) {
            binding.progressBar.setVisibility(View.GONE);
        } else {
            loading = false;
            adapter.hideProgress();
        }
    }

    public final void initViews() {

        binding.recyclerView.setNestedScrollingEnabled(true);
        adapter = new PostDetailAdapter(getContext(), post, true);
        binding.recyclerView.setAdapter(adapter);

        layoutManager = new LinearLayoutManager(getContext());
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loading more starts only when scrolling has stopped, the list is not empty, and
                // the last visible position minus 2 equals the reply count. For example, with 20
                // replies it fires when position 22 is the last one visible.
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (replyList.size() > 0) {
                        if (lastVisibleItemPosition - 2 == replyList.size()) {
                            loadMore();
                        }
                    }
                }
            }
        });
        binding.progressBar.getIndeterminateDrawable().setColorFilter(ColorUtils.getColor(getContext(), 2131099907), PorterDuff.Mode.MULTIPLY);

        // The first page is loaded as a refresh, so the progress bar stays visible until
        // handleLoadState(true) hides it.
        loadReplies(true);

        binding.tvReplyNum.setText("" + post.getPost().getReplyNum());

        binding.closeButton.setOnClickListener(this);

        binding.likeButton.setOnClickListener(this);
        // The like and collect views are drawn from the post's current flags and counts before any
        // click.
        refreshLikeView();

        binding.collectButton.setOnClickListener(this);
        refreshCollectView();

        binding.commentButton.setOnClickListener(this);
    }

    /**
     * A refresh resets pageNum to 1. A load-more raises pageNum before the request is built, so
     * each call asks for the page after the last one requested, 20 rows at a time. A network
     * error on a load-more lowers pageNum again, so the same page is asked for on the next call.
     */
    public final synchronized void loadReplies(final boolean isRefresh) {
        ApiClient.BbsApi bbsApi = ApiClient.getInstance().getRetrofit().create(ApiClient.BbsApi.class);
        RequReplyPage requReplyPage = new RequReplyPage();
        requReplyPage.setPageSize(20);
        if (isRefresh) {
            pageNum = 1;
        } else {
            pageNum++;
        }
        requReplyPage.setPageNum(pageNum);
        requReplyPage.setPostID(this.post.getPost().getPostID());
        // The user id is added only for a logged-in user; otherwise it is left unset.
        if (UserSession.isLoggedIn()) {
            requReplyPage.setUserID(SharedPrefs.getString2("USER_ID", ""));
        }
        RequestMsg requestMsg = new RequestMsg();
        requestMsg.setData(requReplyPage);
        // The signature is computed from the same payload that RequestMsg wraps as its data.
        bbsApi.getPageFirstReply(RequestSigner.sign(requReplyPage), requestMsg)
                .enqueue(new BaseCallback<RespReplyAndUserList>() {
                    @Override
                    public void onError(String error) {
                        handleLoadState(isRefresh);
                        if (!isRefresh) {
                            pageNum--;
                        }
                        LogUtils.log("getMottoList--failure:" + error);
                    }

                    @Override
                    public void onSuccess(Response<RespReplyAndUserList> response) {
                        LogUtils.log("getMottoList--=" + response.raw().toString());

                        handleLoadState(isRefresh);
                        hasMore = true;

                        // A null or unsuccessful body stops here after the load state is reset.
                        // pageNum is not lowered on this path, so the next load-more asks for the
                        // following page.
                        if (response.body() == null || !response.body().isSuccess()) return;
                        LogUtils.log("getMottoList--rawResponse=" + response.raw().toString() + "  response--" + response.body().toString());

                        RespReplyAndUserList.Data data = response.body().getData();
                        // An empty page sets hasMore to false, which stops further loadMore
                        // requests. On a refresh, the adapter is also given a new empty list.
                        if (EmptyChecks.isListEmpty(data.getRuList())) {
                            hasMore = false;

                            if (isRefresh) {
                                adapter.setReplies(new ArrayList<>());
                            }

                        } else {
                            //数据获取成功
                            if (isRefresh) {
                                // A refresh replaces the rows; a load-more appends the new page
                                // after the existing ones.
                                replyList.clear();
                                replyList.addAll(data.getRuList());
                            } else {
                                replyList.addAll(data.getRuList());
                            }

                            adapter.setReplies(replyList);

                        }
                    }
                });
    }

    /**
     * isLike 1 adds a like and 0 removes one. A logged-out user gets a toast and the login screen,
     * and no request is sent. The local count changes only after the server reports success; for
     * example, 5 likes with isLike 1 becomes 6. The views are redrawn only while the fragment is
     * attached.
     */
    public final synchronized void requestLike(final int isLike) {
        if (!UserSession.isLoggedIn()) {
            ToastUtil.showLongToast(getContext(), "请先登录账号");
            ActivityNavigator.startActivity(getContext(), LoginActivity.class, null);
            return;
        }
        ApiClient.BbsApi api = ApiClient.getInstance().getRetrofit().create(ApiClient.BbsApi.class);
        RequPostLike requLike = new RequPostLike();
        requLike.setIsAdd(isLike);
        requLike.setUserID(SharedPrefs.getString2("USER_ID", ""));
        requLike.setPostID(post.getPost().getPostID());
        RequestMsg requestMsg = new RequestMsg();
        requestMsg.setData(requLike);
        api.updatePostLike(RequestSigner.sign(requLike), requestMsg).enqueue(new BaseCallback<RespBaseBean>() {
            @Override
            public void onError(String error) {
                ToastUtil.showLongToast(getContext(), error);
            }

            @Override
            public void onSuccess(Response<RespBaseBean> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    post.setIsLike(isLike);
                    int likeNum = post.getPost().getLikeNum();
                    if (isLike == 1) {
                        likeNum++;
                    } else {
                        likeNum--;
                    }
                    post.getPost().setLikeNum(likeNum);
                    if (isAdded()) {
                        refreshLikeView();
                    }
                } else {
                    ToastUtil.showLongToast(getContext(), response.body().getMsg());
                }
            }
        });
    }

    /**
     * Works like requestLike, but sends a RequPostLike payload to updatePostCollect and updates
     * isCollect and collectNum instead. For example, 2 collects with isCollect 0 becomes 1.
     */
    public final synchronized void requestCollect(final int isCollect) {
        if (!UserSession.isLoggedIn()) {
            ToastUtil.showLongToast(getContext(), "请先登录账号");
            ActivityNavigator.startActivity(getContext(), LoginActivity.class, null);
            return;
        }
        ApiClient.BbsApi api = ApiClient.getInstance().getRetrofit().create(ApiClient.BbsApi.class);
        RequPostLike requCollect = new RequPostLike();
        requCollect.setIsAdd(isCollect);
        requCollect.setUserID(SharedPrefs.getString2("USER_ID", ""));
        requCollect.setPostID(post.getPost().getPostID());
        RequestMsg requestMsg = new RequestMsg();
        requestMsg.setData(requCollect);
        api.updatePostCollect(RequestSigner.sign(requCollect), requestMsg).enqueue(new BaseCallback<RespBaseBean>() {
            @Override
            public void onError(String error) {
                ToastUtil.showLongToast(getContext(), error);
            }

            @Override
            public void onSuccess(Response<RespBaseBean> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    post.setIsCollect(isCollect);
                    int collectNum = post.getPost().getCollectNum();
                    if (isCollect == 1) {
                        collectNum++;
                    } else {
                        collectNum--;
                    }
                    post.getPost().setCollectNum(collectNum);
                    if (isAdded()) {
                        refreshCollectView();
                    }
                } else {
                    ToastUtil.showLongToast(getContext(), response.body().getMsg());
                }
            }
        });
    }

    /**
     * With nothing more to load, or a load already running, only the footer progress is hidden.
     * Otherwise loading is set before the request so that overlapping scroll events cannot start a
     * second one.
     */
    public final synchronized void loadMore() {
        if (!hasMore || loading) {
            adapter.hideProgress();
        } else {
            adapter.showProgress();
            loading = true;
            loadReplies(false);
        }
    }

    @Override
    public void onClick(View v) {
        // Each case compares the clicked view's id with a raw resource id; the listeners are set
        // in initViews.
        switch (v.getId()) {
            case 2131362204:
                dismiss();
                break;
            case 2131362374:
                // The comment dialog gets the same post and the TYPE_POST type under the argument
                // keys this dialog also reads.
                if (getActivity() == null) return;
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                CommentDialogFragment commentDialog = new CommentDialogFragment();
                Bundle args = new Bundle();
                args.putSerializable("POST_AND_USER", post);
                args.putString("TYPE", "TYPE_POST");
                commentDialog.setArguments(args);
                commentDialog.show(fragmentManager, "");
                break;
            case 2131362384:
                // A flag of 0 becomes 1, and any other value becomes 0. The local flag is not
                // changed until requestLike succeeds.
                int isLike = post.getIsLike();
                if (isLike == 0) {
                    isLike = 1;
                } else {
                    isLike = 0;
                }
                requestLike(isLike);
                break;
            case 2131362361:
                int isCollect = post.getIsCollect();
                if (isCollect == 0) {
                    isCollect = 1;
                } else {
                    isCollect = 0;
                }
                requestCollect(isCollect);

                break;
        }
    }

    /**
     * Icon and count color follow isCollect == 1; any other value gets the unselected look. The
     * count text is always rewritten.
     */
    public final void refreshCollectView() {
        if (post.getIsCollect() == 1) {
            binding.ivCollect.setImageResource(2131231138);
            binding.tvCollectNum.setTextColor(getResources().getColor(2131099907));
        } else {
            binding.ivCollect.setImageResource(2131231137);
            binding.tvCollectNum.setTextColor(getResources().getColor(2131099790));
        }
        binding.tvCollectNum.setText("" + post.getPost().getCollectNum());
    }

    /**
     * Same pattern as refreshCollectView, driven by isLike and likeNum.
     */
    public final void refreshLikeView() {
        if (post.getIsLike() == 1) {
            binding.ivLike.setImageResource(2131231074);
            binding.tvLikeNum.setTextColor(getResources().getColor(2131099907));
        } else {
            binding.ivLike.setImageResource(2131231075);
            binding.tvLikeNum.setTextColor(getResources().getColor(2131099790));
        }
        binding.tvLikeNum.setText("" + post.getPost().getLikeNum());
    }
}
