/*
 * Searches rooms by keyword and shows paged results. The host calls search() with the keyword,
 * which starts a first-page request; pull-to-refresh repeats it, and scrolling to the end loads
 * the next page. searchRooms numbers pages from 1 through pageNum, sends the user id when logged
 * in, and signs the request with RequestSigner. The callback replaces or appends to roomList and
 * clears the loading state through stopLoading, while hasMore and loading gate further page
 * requests.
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

import app.binding.RefreshListBinding3;
import app.util.ApiClient;
import app.util.EmptyChecks;
import app.util.LogUtils;
import app.util.RequestSigner;
import app.util.SharedPrefs;
import app.util.ToastUtil;
import app.util.UserSession;
import com.syvitro.cal.R;
import com.syvitro.cal.adapter.RoomListAdapter;
import com.syvitro.cal.bean.Room;
import com.syvitro.cal.bean.api.BaseCallback;
import com.syvitro.cal.bean.api.RequSearchPage;
import com.syvitro.cal.bean.api.RequestMsg;
import com.syvitro.cal.bean.api.RespRoomList;

import app.compat.ColorUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

import com.syvitro.cal.base.BaseFragment;

public class RoomSearchFragment extends BaseFragment {
    /**
     * Null until search() is called, so a pull-to-refresh before that only shows the empty-keyword
     * toast.
     */
    String searchKey;
    LinearLayoutManager layoutManager;
    /**
     * The same list object is passed to the adapter and then cleared or appended to in place.
     */
    ArrayList<Room> roomList = new ArrayList<>();
    RoomListAdapter roomAdapter;
    RefreshListBinding3 binding;
    private boolean hasMore = true;
    private boolean loading = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = RefreshListBinding3.inflate(getLayoutInflater());
        initViews();

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Uses binding, so it must not be called before onCreateView.
     */
    public void search(String str) {
        searchKey = str;
        binding.refreshLayout.setRefreshing(true);
        searchRooms(true);
    }

    private void initViews() {
        roomAdapter = new RoomListAdapter(getActivity(), roomList);
        roomAdapter.setJoinedMode(1);
        binding.recyclerView.setAdapter(roomAdapter);
        layoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.refreshLayout.setColorSchemeColors(ColorUtils.getColor(getContext(), R.color.colorAccent));
        binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                searchRooms(true);

            }
        });

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //判断是否停止滚动
                    if (roomList.size() > 0) {
                        //加载更多
                        if (lastVisibleItem == roomList.size()) {
                            loadMore();
                        }
                    }

                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
    }

    private synchronized void searchRooms(boolean refresh) {
        if (EmptyChecks.isStringEmpty(searchKey)) {
            ToastUtil.showShortToast(getActivity(), "请输入搜索关键词");
            stopLoading(refresh);
            return;
        }
        ApiClient.RoomApi roomApi = ApiClient.getInstance().getRetrofit().create(ApiClient.RoomApi.class);
        RequSearchPage requSearchPage = new RequSearchPage();
        requSearchPage.setPageSize(20);
        // Load-more advances pageNum before the request; requestedPage keeps the page this call
        // asked for so a later rollback can check that no other request has moved the counter
        // since.
        if (refresh) {
            pageNum = 1;
        } else {
            pageNum++;
        }
        requSearchPage.setPageNum(pageNum);
        final int requestedPage = pageNum;
        if (UserSession.isLoggedIn()) {
            requSearchPage.setUserID(SharedPrefs.getString2("USER_ID", ""));
        }
        requSearchPage.setSearchKey(searchKey);
        RequestMsg request = new RequestMsg();
        request.setData(requSearchPage);
        Call<RespRoomList> call = roomApi.getPageSearchRoom(RequestSigner.sign(requSearchPage), request);
        call.enqueue(new BaseCallback<RespRoomList>() {
            @Override
            public void onError(String s) {
                stopLoading(refresh);
                // A failed page is undone so the next scroll asks for it again, e.g. page 3 fails,
                // pageNum goes back to 2, and the next load-more requests 3.
                if (!refresh && pageNum == requestedPage) {
                    pageNum--;
                }
                ToastUtil.showLongToast(getContext(), s);
                LogUtils.log("getMottoList--failure:" + s);
            }

            @Override
            public void onSuccess(Response<RespRoomList> response) {
                stopLoading(refresh);
                hasMore = true;
                if (response.body() != null && response.body().isSuccess()) {
                    RespRoomList.Data data = response.body().getData();
                    // Only an empty page ends paging; a short page still allows one more request,
                    // and on refresh the empty result clears the shown list and shows a toast.
                    if (EmptyChecks.isListEmpty(data.getRoomList())) {
                        //到达数据尽头
                        hasMore = false;
                        if (refresh) {
                            roomAdapter.setRooms(new ArrayList<>());
                            ToastUtil.showShortToast(getActivity(), "搜索结果为空");
                        }
                    } else {
                        if (refresh) {
                            roomList.clear();
                        }
                        roomList.addAll(data.getRoomList());
                        roomAdapter.setRooms(roomList);
                    }
                } else {
                    // A response that is not a success rolls back the page the same way and shows
                    // the server message when a body exists.
                    if (!refresh && pageNum == requestedPage) {
                        pageNum--;
                    }
                    if (response.body() != null) {
                        ToastUtil.showLongToast(getContext(), response.body().getMsg());
                    }
                }
            }
        });
    }

    private void stopLoading(boolean refresh) {
        if (refresh) {
            binding.refreshLayout.setRefreshing(false);
        } else {
            loading = false;
            roomAdapter.hideProgress();
        }
    }

    private void loadMore() {
        // Skips while a refresh runs, after an empty page, or while a page request is pending.
        if (binding.refreshLayout.isRefreshing() || !hasMore || loading) {
            roomAdapter.hideProgress();
            return;
        }
        roomAdapter.showProgress();
        loading = true;
        searchRooms(false);
    }

    /**
     * Page number of the last requested page, starting at 1.
     */
    private int pageNum = 1;

}
