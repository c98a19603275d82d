/*
 * Shows the signed-in user's collected articles in a pull-to-refresh list that loads 10 items per
 * page. The TAB_ID and IS_TOP arguments set tabId and isTop, which together pick the cache key;
 * tabId alone picks which of two collect-list endpoints is called, and tabId 1 also puts the
 * adapter in its apply mode. When the view is created, the cached first page is read from
 * SharedPrefs and shown. After that, pull-to-refresh calls loadCollects(true), and stopping at the
 * list end calls loadMore, which calls loadCollects(false). The callback from createCallback
 * merges the results into articleAndCollectList, updates hasMore and currentPage, and calls
 * finishLoading to stop whichever indicator started the request.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syvitro.cal.base.BaseFragment;
import app.binding.RefreshListBinding4;
import app.util.ApiClient;
import app.compat.ColorUtils;
import app.util.EmptyChecks;
import app.util.LogUtils;
import app.util.SharedPrefs;
import app.util.ToastUtil;
import app.util.UserSession;
import com.syvitro.cal.adapter.ArticleAdapter;
import com.syvitro.cal.bean.ArticleAndCollect;
import com.syvitro.cal.bean.api.BaseCallback;
import com.syvitro.cal.bean.api.RequCommonPage;
import com.syvitro.cal.bean.api.RequestMsg;
import com.syvitro.cal.bean.api.RespArticleCollectList;
import com.google.gson.Gson;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class CollectListFragment extends BaseFragment {

    public RefreshListBinding4 binding;
    public ArrayList<ArticleAndCollect> articleAndCollectList = new ArrayList<>();
    public ArticleAdapter adapter;
    public boolean hasMore = true;
    public boolean loading = false;
    public int tabId = 0;
    public int isTop = 0;
    /**
     * Field initializers run before onCreate, so at first this is the key for tabId 0 and isTop 0,
     * COLLECT_DATA_0_0; onCreate rebuilds it only when arguments exist.
     */
    public String cacheKey = "COLLECT_DATA_" + tabId + "_" + isTop;
    public int currentPage = 1;
    /**
     * Overwritten by each successful response; it is used only in the equality check that ends
     * paging.
     */
    public int totalPage = 10;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            tabId = getArguments().getInt("TAB_ID", 0);
            isTop = getArguments().getInt("IS_TOP", 0);
            // Rebuilt here because the field initializer used the default values; for example,
            // TAB_ID 1 and IS_TOP 0 give COLLECT_DATA_1_0.
            cacheKey = "COLLECT_DATA_" + tabId + "_" + isTop;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = RefreshListBinding4.inflate(getLayoutInflater());
        // initView needs binding already set, and it runs before onViewCreated, so the adapter
        // exists when restoreFromCache calls setArticles.
        initView();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only cached data is shown here and no request is sent; server data arrives through
        // pull-to-refresh or loadMore.
        restoreFromCache();
    }

    // 获取文章收藏列表
    public final synchronized void loadCollects(final boolean refresh) {
        // When not logged in, finishLoading still runs so the spinner or progress row stops;
        // currentPage is untouched because it only changes after this check.
        if (!UserSession.isLoggedIn()) {
            ToastUtil.showLongToast(getActivity(), "获取文章收藏列表 需要先登录账号");
            finishLoading(refresh);
            return;
        }

        Call<RespArticleCollectList> call;

        RequCommonPage requCommonPage = new RequCommonPage();
        requCommonPage.setPageSize(10);

        // The page is chosen before the request is sent: refresh resets it to 1 and load-more
        // advances it, for example from 2 to 3. The callback steps it back if the request fails.
        if (refresh) {
            currentPage = 1;
        } else {
            currentPage++;
        }
        requCommonPage.setPageNum(currentPage);
        requCommonPage.setUserID(SharedPrefs.getString2("USER_ID", ""));

        RequestMsg msg = new RequestMsg();
        msg.setData(requCommonPage);

        // tabId 0 uses the article collect endpoint; any other value uses the course article
        // endpoint.
        if (tabId == 0) {
            ApiClient.ArticleApi articleApi =
                    ApiClient.getInstance().getRetrofit().create(ApiClient.ArticleApi.class);
            call = articleApi.getArticleCollectList(msg);
        } else {
            ApiClient.CourseArticleApi courseArticleApi =
                    ApiClient.getInstance().getRetrofit().create(ApiClient.CourseArticleApi.class);
            call = courseArticleApi.getApplyArticleCollectList(msg);
        }

        call.enqueue(createCallback(refresh));
    }

    /**
     * Each callback captures refresh, so it undoes the correct page step and stops the correct
     * indicator.
     */
    public final BaseCallback<RespArticleCollectList> createCallback(final boolean refresh) {
        return new BaseCallback<RespArticleCollectList>() {
            @Override
            public void onError(String message) {
                finishLoading(refresh);
                // Undoes the increment made in loadCollects, so the next load-more asks for the
                // same page again.
                if (!refresh) {
                    currentPage--;
                }
                LogUtils.log("getMottoList--failure:" + message);
                ToastUtil.showLongToast(getActivity(), message);
            }

            @Override
            public void onSuccess(Response<RespArticleCollectList> response) {
                LogUtils.log("getCollectList--=" + response.raw().toString());

                finishLoading(refresh);
                // Reset before the body is inspected; an empty page or reaching totalPage turns it
                // off again.
                hasMore = true;

                if (response.body() != null && response.body().isSuccess()) {
                    RespArticleCollectList.Data data = response.body().getData();
                    ArrayList<ArticleAndCollect> list = data.getAcList();
                    totalPage = data.getTotalPage();
                    // An empty page ends paging. On a refresh it also empties the list, the cache
                    // and the adapter, so old items do not remain.
                    if (EmptyChecks.isListEmpty(list)) {
                        hasMore = false;
                        if (refresh) {
                            articleAndCollectList = new ArrayList<ArticleAndCollect>();
                            SharedPrefs.putValue(cacheKey, "");
                            adapter.setArticles(articleAndCollectList);
                        }
                    } else {
                        // Only a refresh writes the cache, so it holds either the first page's
                        // Data as JSON or an empty string; restoreFromCache parses this same Data
                        // type back.
                        if (refresh) {
                            // 保存在本地
                            SharedPrefs.putValue(cacheKey, new Gson().toJson(data));

                            articleAndCollectList = data.getAcList();
                        } else {
                            articleAndCollectList.addAll(data.getAcList());
                        }
                        adapter.setArticles(articleAndCollectList);
                        // Exact equality: with totalPage 3, paging stops once page 3 has been
                        // loaded.
                        if (totalPage == currentPage) {
                            hasMore = false;
                        }
                    }
                } else if (response.body() != null && response.body().getMsg() != null) {
                    // The server failed but sent a message, so the page is stepped back as in
                    // onError and the message is shown.
                    if (!refresh) {
                        currentPage--;
                    }
                    ToastUtil.showLongToast(getActivity(), response.body().getMsg());
                } else {
                    if (!refresh) {
                        currentPage--;
                    }
                    ToastUtil.showLongToast(getActivity(), "调用获取文章收藏列表接口失败");
                }
            }
        };
    }

    public final void initView() {
        binding.recyclerView.setNestedScrollingEnabled(false);
        boolean isForApply = tabId == 1;
        adapter = new ArticleAdapter(getActivity(), articleAndCollectList, isForApply);
        binding.recyclerView.setAdapter(adapter);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(layoutManager);

        binding.swipeRefreshLayout.setColorSchemeColors(ColorUtils.getColor(getActivity(), 2131099907));
        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadCollects(true);
            }
        });

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                // Fires only when scrolling has stopped and the last visible position equals the
                // item count, one past the last article index; with 10 articles it needs position
                // 10.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && articleAndCollectList.size() > 0 && lastVisibleItemPosition == articleAndCollectList.size()) {
                    loadMore();
                }
            }
        });
    }

    /**
     * Does nothing while a pull-to-refresh or another load-more is running, or after the last
     * page; in those cases it only hides the adapter's progress row.
     */
    public final void loadMore() {
        if (!binding.swipeRefreshLayout.isRefreshing()
                && hasMore && !loading) {
            adapter.showProgress();
            // Set before the request, so repeated idle scroll events do not start a second page;
            // finishLoading(false) clears it.
            loading = true;
            loadCollects(false);
        } else {
            adapter.hideProgress();
        }
    }

    /**
     * Refresh and load-more use separate indicators: a refresh stops only the swipe spinner, while
     * a load-more clears loading and the progress row.
     */
    public final void finishLoading(boolean refresh) {
        if (refresh) {
            binding.swipeRefreshLayout.setRefreshing(false);
        } else {
            loading = false;
            adapter.hideProgress();
        }
    }

    /**
     * An empty string means nothing was cached or an empty refresh cleared it. A parse failure
     * leaves data null, and the current list stays as it is.
     */
    public final synchronized void restoreFromCache() {
        // 读取本地
        final String cacheJson = SharedPrefs.getString2(cacheKey, "");
        // 解析
        if (cacheJson.length() > 0) {
            RespArticleCollectList.Data data = null;
            try {
                data = new Gson().fromJson(cacheJson, RespArticleCollectList.Data.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (data == null) {
                return;
            }

            // The field is replaced with the parsed list, so later load-more pages are appended to
            // the cached items.
            articleAndCollectList = data.getAcList();
            adapter.setArticles(articleAndCollectList);
        }
    }
}
