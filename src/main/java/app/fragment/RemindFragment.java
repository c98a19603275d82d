/*
 * Lists the logged-in user's reminders in a pull-to-refresh list, fetched from the server 20 at a
 * time. onCreateView inflates the layout, and initViews sets up the adapter, refresh colors,
 * scroll listener and settings click. onViewCreated turns on the spinner and loads page 1. A
 * pull-to-refresh and the scroll-triggered loadMore both call loadReminds, which resets or
 * advances pageNum and merges the results into remindList. A successful refresh that returns rows
 * also asks the server to clear unread reminders.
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

import com.syvitro.cal.activity.SettingPushTipsActivity;
import com.syvitro.cal.adapter.RemindAdapter;
import com.syvitro.cal.bean.RemindPRU;
import com.syvitro.cal.bean.api.BaseCallback;
import com.syvitro.cal.bean.api.RequRemindPage;
import com.syvitro.cal.bean.api.RequestMsg;
import com.syvitro.cal.bean.api.RespRemindList;
import com.syvitro.cal.bean.api.RespUnReadRemind;

import java.util.ArrayList;

import retrofit2.Response;

import com.syvitro.cal.base.BaseFragment;
import app.compat.ColorUtils;
import app.util.ActivityNavigator;
import app.util.ApiClient;
import app.util.EmptyChecks;
import app.util.LogUtils;
import app.util.RequestSigner;
import app.util.SharedPrefs;
import app.util.UserSession;

public class RemindFragment extends BaseFragment implements View.OnClickListener {

    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public RemindAdapter adapter;

    /**
     * One-based number of the last page requested, changed only inside loadReminds and its
     * callbacks.
     */
    public int pageNum = 1;
    /**
     * Handed to the adapter's constructor, and passed again through setReminds after each change.
     */
    public ArrayList<RemindPRU> remindList = new ArrayList<>();

    /**
     * hasMore becomes false after an empty page. loading is true while a load-more request is in
     * flight.
     */
    public boolean hasMore = true, loading = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(2131558553, container, false);

        initViews(view);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The spinner is shown before the first request; stopLoading(true) turns it off.
        swipeRefresh.setRefreshing(true);
        loadReminds(true);
    }

    /**
     * A refresh only stops the spinner. A load-more clears loading and hides the footer progress
     * so the next scroll can trigger again.
     */
    public final void stopLoading(boolean isRefresh) {
        if (isRefresh) {
            swipeRefresh.setRefreshing(false);
        } else {
            loading = false;
            adapter.hideProgress();
        }
    }

    public final void initViews(View container) {
        swipeRefresh = container.findViewById(2131362309);
        recyclerView = container.findViewById(2131362587);

        adapter = new RemindAdapter(getActivity(), remindList);
        recyclerView.setAdapter(adapter);

        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        swipeRefresh.setColorSchemeColors(
                ColorUtils.getColor(getContext(), 2131099907)
        );
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadReminds(true);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (remindList.size() > 0) {
                        // Fires when the last visible position equals the reminder count. For
                        // example, with 20 reminders it needs position 20, one past the last
                        // reminder, to be visible.
                        if (lastVisibleItemPosition == remindList.size()) {
                            loadMore();
                        }
                    }
                }
            }
        });

        container.findViewById(2131362327).setOnClickListener(this);
    }

    public final void loadMore() {
        // A load-more is also skipped while a pull-to-refresh is running.
        if (swipeRefresh.isRefreshing() || !hasMore || loading) {
            adapter.hideProgress();
        } else {
            adapter.showProgress();
            loading = true;
            loadReminds(false);
        }
    }

    public final synchronized void loadReminds(final boolean isRefresh) {
        // With no logged-in user, the spinner is stopped and no request is sent.
        if (!UserSession.isLoggedIn()) {
            stopLoading(true);
            return;
        }
        ApiClient.BbsApi api = ApiClient.getInstance().getRetrofit().create(ApiClient.BbsApi.class);
        RequRemindPage requRemindPage = new RequRemindPage();
        requRemindPage.setPageSize(20);
        if (isRefresh) {
            pageNum = 1;
        } else {
            pageNum++;
        }
        requRemindPage.setPageNum(pageNum);
        // Holds the page this call asked for, so the callbacks can tell whether a later call has
        // moved pageNum since. For example, a load-more asks for page 3, and a refresh then resets
        // pageNum to 1. When page 3 returns, pageNum is no longer 3, so the result is dropped and
        // nothing is rolled back.
        final int requestedPage = pageNum;
        requRemindPage.setRemindUserID(SharedPrefs.getString2("USER_ID", ""));
        RequestMsg requestMsg = new RequestMsg();
        requestMsg.setData(requRemindPage);
        api.getPageLastRemind(RequestSigner.sign(requRemindPage), requestMsg)
                .enqueue(new BaseCallback<RespRemindList>() {
                    @Override
                    public void onError(String error) {
                        stopLoading(isRefresh);
                        // A failed load-more rolls pageNum back only if no later call has moved
                        // it, so that page is asked for again next time.
                        if (!isRefresh && pageNum == requestedPage) pageNum--;
                        LogUtils.log("getPageRemindByUserID--failure:" + error);
                    }

                    @Override
                    public void onSuccess(Response<RespRemindList> response) {
                        LogUtils.log("getPageRemindByUserID--=" + response.raw().toString());
                        stopLoading(isRefresh);
                        // A stale load-more result is ignored after the loading state has been
                        // reset.
                        if (!isRefresh && pageNum != requestedPage) return;
                        hasMore = true;

                        if (response.body() == null || !response.body().isSuccess()) {
                            // An unsuccessful body rolls pageNum back the same way as a network
                            // error does.
                            if (!isRefresh && pageNum == requestedPage) pageNum--;
                            return;
                        }

                        RespRemindList.Data data = response.body().getData();
                        if (EmptyChecks.isListEmpty(data.getRemindPRUList())) {
                            hasMore = false;
                            if (isRefresh) {
                                adapter.setReminds(new ArrayList<RemindPRU>());
                            }
                        } else {
                            if (isRefresh) {
                                remindList.clear();
                                remindList.addAll(data.getRemindPRUList());

                                //标记为已读
                                clearUnreadReminds();

                            } else {
                                remindList.addAll(data.getRemindPRUList());
                            }
                            adapter.setReminds(remindList);
                        }
                    }
                });
    }

    /**
     * Sends the page-1, size-20 request for the current user to clearUnreadRemind. Both outcomes
     * are only logged, and nothing local is changed.
     */
    public final synchronized void clearUnreadReminds() {
        if (!UserSession.isLoggedIn()) return;
        ApiClient.BbsApi api = ApiClient.getInstance().getRetrofit().create(ApiClient.BbsApi.class);
        RequRemindPage requRemindPage = new RequRemindPage();
        requRemindPage.setPageSize(20);
        requRemindPage.setPageNum(1);
        requRemindPage.setRemindUserID(SharedPrefs.getString2("USER_ID", ""));
        RequestMsg requestMsg = new RequestMsg();
        requestMsg.setData(requRemindPage);
        api.clearUnreadRemind(RequestSigner.sign(requRemindPage), requestMsg)
                .enqueue(new BaseCallback<RespUnReadRemind>() {
                    @Override
                    public void onError(String error) {
                        LogUtils.log("clearUnreadByUserID--failure:" + error);
                    }

                    @Override
                    public void onSuccess(Response<RespUnReadRemind> response) {
                        LogUtils.log("clearUnreadByUserID--=" + response.raw().toString());
                        if (response.body() == null || !response.body().isSuccess()) return;
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The only handled click, wired in initViews, opens the push-tips settings screen.
            case 2131362327:
                ActivityNavigator.startFromActivity(getActivity(), SettingPushTipsActivity.class, null);
                break;
        }
    }
}
