/*
 * Shows a paged list of articles, with an optional banner strip, fetched from the course article
 * API for the tab id passed in the fragment arguments. onCreate picks the tab and its cache key,
 * and onCreateView builds the list. onViewCreated first shows the cached first page from
 * SharedPrefs and then starts a refresh. Pull-to-refresh calls loadArticles(true), while scrolling
 * to the end goes through loadMoreArticles to fetch the page after the last shown article id. The
 * articles, banners, hasMore and loading fields are shared by the scroll listener and the network
 * callback, and each non-empty first page is written back as the cache.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.binding.RecyclerPageBinding;
import app.util.ActivityNavigator;
import app.util.ApiClient;
import app.util.EmptyChecks;
import app.util.LogUtils;
import app.util.SharedPrefs;
import com.syvitro.cal.R;
import com.syvitro.cal.activity.CollectActivity;
import com.syvitro.cal.adapter.InfoListAdapter;
import com.syvitro.cal.bean.InfoBean;
import com.syvitro.cal.bean.api.BaseCallback;
import com.syvitro.cal.bean.api.RequGetArticleList;
import com.syvitro.cal.bean.api.RequestMsg;
import com.syvitro.cal.bean.api.RespArticleList;
import com.google.gson.Gson;

import app.compat.ColorUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

import com.syvitro.cal.base.BaseFragment;

public class ArticleListFragment extends BaseFragment implements View.OnClickListener {
    RecyclerPageBinding binding;
    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    InfoListAdapter articleAdapter;
    /**
     * Replaced as a whole on refresh or cache restore and appended to on load-more; the id of its
     * last element is the cursor for the next page request.
     */
    ArrayList<InfoBean> articles = new ArrayList<>();
    /**
     * Reset to true at the start of every successful response, then lowered when a page comes back
     * empty or shorter than 20 items.
     */
    private boolean hasMore = true;
    /**
     * When non-empty, the scroll listener expects one more row before the load-more position.
     */
    private ArrayList<InfoBean> banners = new ArrayList<>();
    /**
     * Guards only load-more requests; a refresh is tracked by the SwipeRefreshLayout's refreshing
     * state instead, and stopLoading clears whichever one applies.
     */
    private boolean loading = false;
    /**
     * Field initializers run in declaration order, so this is built before tabId's own initializer
     * runs and reads its default 0; without arguments the key stays "COURSE_APPLY_DATA_0".
     */
    private String cacheKey = "COURSE_APPLY_DATA_" + this.tabId;
    /**
     * 0 means no tab filter is sent in the request; 2 also shows the contentFrame entry.
     */
    private int tabId = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Recomputing the key here makes each tab cache separately, e.g. TAB_ID 3 reads and writes
        // "COURSE_APPLY_DATA_3".
        if (getArguments() != null) {
            tabId = getArguments().getInt("TAB_ID", 0);
            cacheKey = "COURSE_APPLY_DATA_" + tabId;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = RecyclerPageBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        // initViews creates articleAdapter, which restoreCache and the network callback both need,
        // so it must run before onViewCreated.
        initViews(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cache is shown before the request so the list is filled while it is in flight;
        // turning the spinner on also makes loadMoreArticles refuse to start a page fetch during
        // this first refresh.
        restoreCache();
        refreshLayout.setRefreshing(true);
        loadArticles(true);
    }

    @Override
    public void onClick(View v) {
        // contentFrame is visible only when tabId is 2; it opens CollectActivity with the extra
        // set to 1.
        if (v.getId() == R.id.contentFrame) {
            Bundle extras = new Bundle();
            extras.putInt("COLLECT_INFO_VIEWPAGER_CURRENT_ITEM", 1);
            ActivityNavigator.startActivity(getActivity(), CollectActivity.class, extras);
        }
    }

    /**
     * Must run on both error and success: the refresh path only stops the spinner, while the
     * load-more path clears loading and hides the adapter's progress row so another page can be
     * requested.
     */
    private void stopLoading(boolean refresh) {
        if (refresh) {
            refreshLayout.setRefreshing(false);
        } else {
            loading = false;
            articleAdapter.hideProgress();
        }
    }

    private void initViews(View view) {
        RelativeLayout root_view = view.findViewById(R.id.root_view);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);

        articleAdapter = new InfoListAdapter(getActivity(), articles);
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
                // The position is read on every state change but used only once scrolling goes
                // idle.
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //判断是否停止滚动
                    if (articles.size() > 0) {
                        //加载更多
                        if (banners.isEmpty()) {
                            // Load-more fires one row past the last article: with 20 articles and
                            // no banners the trigger is position 20 (the last article is index
                            // 19); with banners it is position 21.
                            if (lastVisibleItem == articles.size()) {
                                loadMoreArticles();
                            }
                        } else {
                            if (lastVisibleItem == articles.size() + 1) {
                                loadMoreArticles();
                            }
                        }
                    }

                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });

        if (tabId == 2) {
            binding.contentFrame.setVisibility(View.VISIBLE);
        } else {
            binding.contentFrame.setVisibility(View.GONE);
        }

        binding.contentFrame.setOnClickListener(this);

    }

    /**
     * Paging is by id cursor: a refresh sends Integer.MAX_VALUE as minId, and a load-more sends
     * the id of the last held article, which is why the scroll listener requires a non-empty list
     * first; the lock covers only building and enqueuing the call.
     */
    private synchronized void loadArticles(boolean refresh) {
        ApiClient.CourseArticleApi infoApi = ApiClient.getInstance().getRetrofit().create(ApiClient.CourseArticleApi.class);
        int minID = refresh ? Integer.MAX_VALUE : articles.get(articles.size() - 1).getId();
        RequGetArticleList req = new RequGetArticleList();
        req.setPageSize(20);
        req.setMinId(minID);
        // With tab 0 the tab field is left unset in the request.
        if (tabId != 0) {
            req.setTabId(tabId);
        }
        RequestMsg request = new RequestMsg();
        request.setData(req);
        Call<RespArticleList> call = infoApi.getApplyArticleList(request);
        call.enqueue(new BaseCallback<RespArticleList>() {
            @Override
            public void onError(String s) {
                // On failure the list and hasMore are left as they were; only the indicators stop.
                stopLoading(refresh);
                LogUtils.log("getMottoList--failure:" + s);

            }

            @Override
            public void onSuccess(Response<RespArticleList> response) {
                LogUtils.log("getMottoList--=" + response.raw().toString());
                stopLoading(refresh);
                hasMore = true;
                if (response.body() != null && response.body().isSuccess()) {
                    LogUtils.log("getMottoList--rawResponse=" + response.raw().toString() + "  response--" + response.body().toString());
                    RespArticleList.Data data = response.body().getData();
                    ArrayList<InfoBean> newInfoList = data.getArticle();
                    // An empty page on refresh clears articles and banners and stores an empty
                    // cache string, so restoreCache skips it next time; on load-more the shown
                    // list is kept and only paging stops.
                    if (EmptyChecks.isListEmpty(newInfoList)) {
                        //到达数据尽头
                        hasMore = false;
                        if (refresh) {
                            //清空列表
                            articles = new ArrayList<>();
                            if (data.getBanner() != null && !data.getBanner().isEmpty()) {
                                banners = data.getBanner();
                            } else {
                                banners = new ArrayList<>();
                            }
                            SharedPrefs.putValue(cacheKey, "");
                            articleAdapter.setBannerList(banners);
                            articleAdapter.setInfoList(articles);

                        }
                    } else {
                        if (refresh) {
                            // Only the first page is cached, as the whole Data object in JSON, so
                            // a restored view never includes pages loaded later.
                            SharedPrefs.putValue(cacheKey, new Gson().toJson(data));
                            // The response's own list becomes the field, so later load-more pages
                            // are appended to it.
                            articles = data.getArticle();

                            if (data.getBanner() != null && !data.getBanner().isEmpty()) {
                                banners = data.getBanner();
                            } else {
                                banners = new ArrayList<>();
                            }
                            articleAdapter.setBannerList(banners);
                        } else {
                            articles.addAll(data.getArticle());
                        }


                        articleAdapter.setInfoList(articles);
                        // A short page ends paging, e.g. 13 items is fewer than 20, so hasMore
                        // becomes false and no further request is made.
                        if (20 > newInfoList.size()) {
                            hasMore = false;
                        }
                    }


                }

            }
        });
    }

    private void loadMoreArticles() {
        // Skips while a refresh runs, after the last page, or while a page request is pending, and
        // hides the progress row in case it was already shown.
        if (refreshLayout.isRefreshing() || !hasMore || loading) {
            articleAdapter.hideProgress();
            return;
        }
        articleAdapter.showProgress();
        loading = true;
        loadArticles(false);
    }

    private synchronized void restoreCache() {
        String cache = SharedPrefs.getString2(cacheKey, "");
        // An empty string means nothing is cached, including after a refresh that returned no
        // articles.
        if (cache.length() <= 0)
            return;
        RespArticleList.Data list = null;
        try {
            // Malformed JSON is caught and leaves list null, so the method returns without
            // touching the current lists.
            list = new Gson().fromJson(cache, RespArticleList.Data.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (list == null)
            return;
        articles = list.getArticle();
        if (list.getBanner() != null && !list.getBanner().isEmpty()) {
            banners = list.getBanner();
        } else {
            banners = new ArrayList<>();
        }
        articleAdapter.setBannerList(banners);
        articleAdapter.setInfoList(articles);
    }

}
