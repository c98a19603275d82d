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

import app.binding.RecyclerPageBinding;
import app.util.ApiClient;
import app.util.EmptyChecks;
import app.util.LogUtils;
import com.syvitro.cal.R;
import com.syvitro.cal.adapter.BannerInfoAdapter;
import com.syvitro.cal.bean.InfoBean;
import com.syvitro.cal.bean.api.BaseCallback;
import com.syvitro.cal.bean.api.RequGetArticleListByPageNum;
import com.syvitro.cal.bean.api.RequestMsg;
import com.syvitro.cal.bean.api.RespArticleList;

import app.compat.ColorUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

import com.syvitro.cal.base.BaseFragment;

/**
 * Article list for one tab of the article pager (TAB_ID 0 is every article), paged by page
 * number, with the banners of the first page heading the list. A row opens the article.
 */
public class ArticleListFragment2 extends BaseFragment {
    RecyclerPageBinding binding;
    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    BannerInfoAdapter articleAdapter;
    ArrayList<InfoBean> articles = new ArrayList<>();
    private ArrayList<InfoBean> banners = new ArrayList<>();
    private boolean hasMore = true;
    private boolean loading = false;
    private int pageNum = 1;
    private int tabId = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            tabId = getArguments().getInt("TAB_ID", 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = RecyclerPageBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        initViews(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout.setRefreshing(true);
        loadArticles(true);
    }

    private void stopLoading(boolean refresh) {
        if (refresh) {
            refreshLayout.setRefreshing(false);
        } else {
            loading = false;
            articleAdapter.hideProgress();
        }
    }

    private void initViews(View view) {
        refreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);

        articleAdapter = new BannerInfoAdapter(getActivity(), articles);
        recyclerView.setAdapter(articleAdapter);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        refreshLayout.setColorSchemeColors(ColorUtils.getColor(getContext(), R.color.colorAccent));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadArticles(true);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // The footer row follows the articles, one row further down when banners head the
                // list.
                int footer = banners.isEmpty() ? articles.size() : articles.size() + 1;
                if (newState == RecyclerView.SCROLL_STATE_IDLE && articles.size() > 0
                        && lastVisibleItem == footer) {
                    loadMoreArticles();
                }
            }
        });

        // The collection entry of the course-article list has no place here.
        binding.contentFrame.setVisibility(View.GONE);
    }

    private synchronized void loadArticles(final boolean refresh) {
        ApiClient.ArticleApi articleApi = ApiClient.getInstance().getRetrofit().create(ApiClient.ArticleApi.class);
        final int page = refresh ? 1 : pageNum + 1;
        RequGetArticleListByPageNum req = new RequGetArticleListByPageNum();
        req.setPageNum(page);
        req.setPageSize(20);
        // Tab 0 leaves the tab unset in the request.
        if (tabId != 0) {
            req.setTabId(tabId);
        }
        RequestMsg request = new RequestMsg();
        request.setData(req);
        Call<RespArticleList> call = articleApi.getArticleListByPageNum(request);
        call.enqueue(new BaseCallback<RespArticleList>() {
            @Override
            public void onError(String s) {
                stopLoading(refresh);
                LogUtils.log("getArticleListByPageNum--failure:" + s);
            }

            @Override
            public void onSuccess(Response<RespArticleList> response) {
                LogUtils.log("getArticleListByPageNum--=" + response.raw().toString());
                if (getActivity() == null || !isAdded()) {
                    return;
                }
                stopLoading(refresh);
                if (response.body() != null && response.body().isSuccess() && response.body().getData() != null) {
                    RespArticleList.Data data = response.body().getData();
                    ArrayList<InfoBean> newInfoList = data.getArticle();
                    pageNum = page;
                    hasMore = !EmptyChecks.isListEmpty(newInfoList) && newInfoList.size() >= 20;
                    if (refresh) {
                        articles = EmptyChecks.isListEmpty(newInfoList) ? new ArrayList<InfoBean>() : newInfoList;
                        if (data.getBanner() != null && !data.getBanner().isEmpty()) {
                            banners = data.getBanner();
                        } else {
                            banners = new ArrayList<>();
                        }
                        articleAdapter.setBannerList(banners);
                    } else if (!EmptyChecks.isListEmpty(newInfoList)) {
                        articles.addAll(newInfoList);
                    }
                    articleAdapter.setInfoList(articles);
                }
            }
        });
    }

    private void loadMoreArticles() {
        // Skips while a refresh runs, after the last page, or while a page is already loading.
        if (refreshLayout.isRefreshing() || !hasMore || loading) {
            articleAdapter.hideProgress();
            return;
        }
        articleAdapter.showProgress();
        loading = true;
        loadArticles(false);
    }

}
