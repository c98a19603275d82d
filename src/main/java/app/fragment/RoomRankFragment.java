/*
 * Loads the current user's room ranking list and shows it sorted, with pull-down refresh.
 * setupList hands the adapter the roomUsers list, then the first fetch runs from onCreateView, and
 * each pull starts another fetch. fetchRoomRanks calls the server only for a logged-in session.
 * Its callbacks stop the spinner, show errors as a toast, and on success replace and sort the
 * list.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.binding.SimpleListBinding;
import app.util.ApiClient;
import app.util.ApiClient.RoomApi;
import app.util.EmptyChecks;
import app.util.ListSorter;
import app.util.RequestSigner;
import app.util.ToastUtil;
import app.util.UserSession;

import com.syvitro.cal.R;
import com.syvitro.cal.adapter.RankAdapter;
import com.syvitro.cal.bean.RoomUserRank;
import com.syvitro.cal.bean.api.BaseCallback;
import com.syvitro.cal.bean.api.RequCommonPage;
import com.syvitro.cal.bean.api.RequestMsg;
import com.syvitro.cal.bean.api.RespRoomUserRank;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import com.syvitro.cal.base.BaseFragment;

public class RoomRankFragment extends BaseFragment implements View.OnClickListener {
    private SimpleListBinding binding;
    private RankAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Shared with the adapter from setupList, then cleared, refilled and sorted in place on each
     * successful fetch.
     */
    private ArrayList<RoomUserRank> roomUsers = new ArrayList<>();

    @Override
    public void onClick(View v) {
        int id = v.getId();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SimpleListBinding.inflate(getLayoutInflater());
        setupList();
        // Runs after setupList, since the fetch callbacks use the adapter and refresh layout it
        // prepares.
        loadInitialRanks();

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }


    private void loadInitialRanks() {
        fetchRoomRanks();
    }

    private void setupList() {
        adapter = new RankAdapter(getActivity(), roomUsers);
        binding.recyclerView.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.refreshLayout.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.color_ac9ea4));
        binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchRoomRanks();
            }
        });
    }

    private void fetchRoomRanks() {
        // Without a session nothing is requested, and the spinner is stopped so a pull does not
        // keep spinning.
        if (!UserSession.isLoggedIn()) {
            stopRefreshing();
            return;
        }
        Retrofit retrofit = ApiClient.getInstance().getRetrofit();
        RoomApi mRoomApi = retrofit.create(RoomApi.class);
        RequCommonPage articlesListPage = new RequCommonPage();
        // Only the user ID is set on the request; its signature is sent alongside the wrapped
        // message.
        articlesListPage.setUserID(UserSession.getUserId());
        RequestMsg requestMsg = new RequestMsg();
        requestMsg.setData(articlesListPage);
        String sign = RequestSigner.sign(articlesListPage);
        Call<RespRoomUserRank> call = mRoomApi.getRankByUserId(sign, requestMsg);

        call.enqueue(new BaseCallback<RespRoomUserRank>() {




            @Override
            public void onError(String errorMsg) {
                // Both callbacks return early once the fragment has lost its activity or is no
                // longer added, so the views are not touched after it is detached.
                if (getActivity() == null) {
                    //当 fragment 被销毁时，getActivity() 会返回 null。
                    return;
                }
                if (!isAdded()) {
                    return;
                }
                stopRefreshing();
                ToastUtil.showLongToast(getActivity(), errorMsg);
            }

            @Override
            public void onSuccess(Response<RespRoomUserRank> rawResponse) {
                if (getActivity() == null) {
                    //当 fragment 被销毁时，getActivity() 会返回 null。
                    return;
                }
                if (!isAdded()) {
                    return;
                }

                stopRefreshing();
                // The spinner stops before the body check, so an unsuccessful response ends the
                // refresh quietly, without a toast.
                if (rawResponse.body() == null || !rawResponse.body().isSuccess()) {
                    return;
                }
                RespRoomUserRank.Data data = rawResponse.body().getData();
                // An empty result gives the adapter a new empty list; roomUsers itself is left
                // unchanged here.
                if (EmptyChecks.isListEmpty(data.getRoomUserRankList())) {
                    adapter.setRanks(new ArrayList<>());
                } else {
                    roomUsers.clear();
                    roomUsers.addAll(data.getRoomUserRankList());
                    sortRoomUsers();

                }
            }


        });


    }

    private void stopRefreshing() {
        binding.refreshLayout.setRefreshing(false);
    }


    /**
     * Sorts the shared list with the DESC argument, then passes the same list back to the adapter
     * to redraw.
     */
    private void sortRoomUsers() {
        ListSorter.sort(roomUsers, "DESC");
        adapter.setRanks(roomUsers);
    }


}
