/*
 * Shows the second-level replies under one first-level reply in a bottom sheet, with paging and
 * live additions. The post and reply come from the arguments in onCreate, which also registers for
 * EventBus events until onDestroy. setupList builds the adapter and loads page 1. Scrolling to the
 * end calls loadMore, which requests the next page and uses the loading and hasMore flags to skip
 * overlapping or useless requests. Replies posted elsewhere arrive as AddReplyEvent and are
 * appended to the same list the adapter shows.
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
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.FragmentSearchBinding;
import app.event.AddReplyEvent;
import app.util.ApiClient;
import app.util.ApiClient.BbsApi;
import app.util.EmptyChecks;
import app.util.LogUtils;
import app.util.RequestSigner;
import app.util.SharedPrefs;
import app.util.UserSession;

import com.syvitro.cal.R;
import com.syvitro.cal.adapter.SecondReplyAdapter;
import com.syvitro.cal.bean.PostAndUser;
import com.syvitro.cal.bean.ReplyAndUser;
import com.syvitro.cal.bean.SecondReplyAndUser;
import com.syvitro.cal.bean.api.BaseCallback;
import com.syvitro.cal.bean.api.RequReplyPage;
import com.syvitro.cal.bean.api.RequestMsg;
import com.syvitro.cal.bean.api.RespSecondReplyAndUserList;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ReplyDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener {
    private FragmentSearchBinding binding;
    private SecondReplyAdapter replyAdapter;
    private LinearLayoutManager layoutManager;

    private PostAndUser post;
    private ReplyAndUser reply;
    /**
     * Replies accumulated across pages; the adapter is handed this same list after each load or
     * added reply.
     */
    private ArrayList<SecondReplyAndUser> secondReplies = new ArrayList<>();
    /**
     * The last page requested; it moves forward before a request and back again if a next-page
     * request fails.
     */
    private int pageNum = 1;
    private boolean hasMore = true;
    /**
     * True while a next-page request is in flight; set in loadMore and cleared in
     * updateLoadingState.
     */
    private boolean loading = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 在这里注册
        EventBus.getDefault().register(this);

        // Both values are needed later, and setupList reads reply directly, so the sheet expects
        // REPLY_AND_USER in its arguments.
        if (getArguments() != null) {
            post = (PostAndUser) getArguments().getSerializable("POST_AND_USER");
            reply = (ReplyAndUser) getArguments().getSerializable("REPLY_AND_USER");

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentSearchBinding.inflate(getLayoutInflater());
        setupList();

        return binding.getRoot();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        //在这里取消注册
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The dim flag added in onStart is removed here, but only while the dialog and its window
        // still exist.
        if (getActivity() == null || !isAdded() || getDialog() == null ||
                getDialog().getWindow() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getActivity() == null || getDialog() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Dims the screen behind the sheet to a quarter of full darkness each time the sheet
        // starts.
        window.setDimAmount(0.25f);
    }

    private void setupList() {
        binding.recyclerView.setNestedScrollingEnabled(true);
        replyAdapter = new SecondReplyAdapter(getContext(), post, reply);
        binding.recyclerView.setAdapter(replyAdapter);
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
                // The next page is requested only after scrolling stops with items loaded and the
                // last visible position equal to the list size plus two; with 20 replies that is
                // position 22.
                int lastPosition = layoutManager.findLastVisibleItemPosition();
                if (newState == RecyclerView.SCROLL_STATE_IDLE && secondReplies.size() > 0) {
                    if (lastPosition - 2 == secondReplies.size()) {
                        loadMore();
                    }
                }
            }
        });

        binding.progressBar.getIndeterminateDrawable()
                .setColorFilter(ContextCompat.getColor(getContext(), R.color.color_ac9ea4), PorterDuff.Mode.MULTIPLY);


        // The first page loads as a refresh, so its progress is shown by the layout's progress bar
        // rather than the adapter's footer.
        loadSecondReplies(true);
        // The title shows the reply count carried by the reply object, not the number of loaded
        // items.
        binding.titleText.setText("" + reply.getReply().getFirstReplyNum());

        binding.bodyLayout.setOnClickListener(this);
        binding.coverImage.setOnClickListener(this);
        binding.loadingLayout.setVisibility(View.INVISIBLE);
        binding.layoutTop.setVisibility(View.INVISIBLE);
    }

    /**
     * Requests one page of 20 second-level replies for this reply's post and ID. A refresh
     * restarts at page 1; otherwise the page number advances first. The user ID is sent only for a
     * logged-in session.
     */
    private synchronized void loadSecondReplies(boolean refresh) {
        Retrofit retrofit = ApiClient.getInstance().getRetrofit();
        BbsApi postsApi = retrofit.create(BbsApi.class);
        RequReplyPage articlesListPage = new RequReplyPage();

        articlesListPage.setPageSize(20);
        if (refresh) {
            pageNum = 1;
        } else {
            pageNum++;
        }
        articlesListPage.setPageNum(pageNum);
        articlesListPage.setPostID(reply.getReply().getPostID());
        articlesListPage.setFirstReplyID(reply.getReply().getReplyID());

        if (UserSession.isLoggedIn()) {
            articlesListPage.setUserID(SharedPrefs.getString2("USER_ID", ""));
        }


        RequestMsg requestMsg = new RequestMsg();
        requestMsg.setData(articlesListPage);
        // The signature is computed over the page request itself and sent alongside the wrapped
        // message.
        String sign = RequestSigner.sign(articlesListPage);
        Call<RespSecondReplyAndUserList> call = postsApi.getSecondPageFirstReply(sign, requestMsg);

        call.enqueue(new BaseCallback<RespSecondReplyAndUserList>() {
            @Override
            public void onError(String errorMsg) {

                // A failed next page rolls the counter back, so the next loadMore asks for the
                // same page again; for example 2 becomes 3, fails, and returns to 2.
                if (!refresh) {
                    pageNum--;
                }
                updateLoadingState(refresh);

                LogUtils.debug("getMottoList--failure:" + errorMsg);
            }

            @Override
            public void onSuccess(Response<RespSecondReplyAndUserList> rawResponse) {
                LogUtils.debug("getMottoList--=" + rawResponse.raw().toString());
                // Loading state is cleared before the body is checked, so a failed or empty body
                // still ends the progress display.
                updateLoadingState(refresh);
                hasMore = true;
                if (rawResponse.body() == null || !rawResponse.body().isSuccess()) {
                    return;
                }

                LogUtils.debug("getMottoList--rawResponse=" + rawResponse.raw().toString() + "  response--" + rawResponse.body().toString());
                RespSecondReplyAndUserList.Data data = rawResponse.body().getData();
                // An empty page means no more data. On a refresh the adapter also gets a fresh
                // empty list, while secondReplies keeps its old items.
                if (EmptyChecks.isListEmpty(data.getSruList())) {
                    hasMore = false;
                    if (refresh) {
                        replyAdapter.setReplies(new ArrayList<>());
                    }
                } else {

                    // A refresh replaces the items, while a next page appends them.
                    if (refresh) {
                        secondReplies.clear();
                        secondReplies.addAll(data.getSruList());
                    } else {
                        secondReplies.addAll(data.getSruList());
                    }

                    replyAdapter.setReplies(secondReplies);
                }
            }


        });


    }

    private synchronized void loadMore() {
        // While a request runs or after the last page, only the footer is hidden and no request is
        // made.
        if (!hasMore || loading) {
            replyAdapter.hideProgress();
        } else {
            replyAdapter.showProgress();
            loading = true;
            loadSecondReplies(false);
        }
    }


    /**
     * A refresh only hides the main progress bar. A next-page load clears the loading flag and
     * hides the adapter's footer so loadMore can run again.
     */
    private void updateLoadingState(boolean refresh) {
        if (refresh) {
            binding.progressBar.setVisibility(View.GONE);
        } else {
            loading = false;
            replyAdapter.hideProgress();
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Opens a comment sheet for answering this reply, passing the same post and reply with the
        // TYPE_REPLY type.
        if (id == R.id.body_layout) {
            FragmentManager manager = getActivity().getSupportFragmentManager();
            CommentDialogFragment postSheet = new CommentDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("POST_AND_USER", post);
            bundle.putSerializable("REPLY_AND_USER", reply);
            bundle.putString("TYPE", "TYPE_REPLY");
            postSheet.setArguments(bundle);
            postSheet.show(manager, "");
        } else if (id == R.id.cover_image) {
            dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUI(AddReplyEvent event) {
        // Events can arrive while the fragment is detached, since it stays registered until
        // onDestroy.
        if (getActivity() == null || !isAdded()) {
            return;
        }
        int firstReplyNum = reply.getReply().getFirstReplyNum();
        reply.getReply().setFirstReplyNum(firstReplyNum);
        binding.titleText.setText("" + firstReplyNum);

        SecondReplyAndUser secondReplyAndUser = event.getSecondReplyAndUser();
        String type = event.getType();
        // Both event types append the new reply to the end of the list; other types only update
        // the title above.
        switch (type) {
            case "TYPE_REPLY":
            case "TYPE_SECOND_REPLY":
                secondReplies.add(secondReplyAndUser);
                replyAdapter.setReplies(secondReplies);
                break;
        }
    }
}
