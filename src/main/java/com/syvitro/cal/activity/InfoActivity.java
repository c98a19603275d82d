/*
 * Shows one article's detail page and a bottom sheet listing the user's collected (bookmarked)
 * articles. The article comes from the launching intent, is rendered at once from a local database
 * copy when one exists, and is then refreshed from the server, saved back and re-rendered. Article
 * content is a single string cut into "#CAL_xxx&" tagged segments that become text, image or note
 * views appended to loadingContainer. The collect button sends add/remove requests and then
 * reloads page 1 of the collected list. That list is paged 10 at a time, triggered by scrolling,
 * and its first page is cached as JSON in shared preferences. imgList is shared by every image
 * click listener, so indices must match the order in which images are added.
 */
package com.syvitro.cal.activity;

import app.dialog.ShareInfoDialog;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.CoordinatorPageBinding;
import app.util.ActivityNavigator;
import app.util.ApiClient;
import app.util.DensityUtils;
import app.util.EmptyChecks;
import app.util.LogUtils;
import app.util.NetworkUtil;
import app.util.SharedPrefs;
import app.util.ShareUtil;
import app.util.TagParser;
import app.util.ToastUtil;
import app.util.UserSession;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syvitro.cal.R;
import com.syvitro.cal.adapter.ArticleAdapter;
import com.syvitro.cal.base.BaseActivity;
import com.syvitro.cal.bean.ArticleAndCollect;
import com.syvitro.cal.bean.InfoBean;
import com.syvitro.cal.bean.api.BaseCallback;
import com.syvitro.cal.bean.api.RequArticleCollect;
import com.syvitro.cal.bean.api.RequArticleGetById;
import com.syvitro.cal.bean.api.RequCommonPage;
import com.syvitro.cal.bean.api.RequestMsg;
import com.syvitro.cal.bean.api.RespArticleCollectList;
import com.syvitro.cal.bean.api.RespArticleGetById;
import com.syvitro.cal.bean.api.RespArticleIsCollect;
import com.syvitro.cal.bean.api.RespBaseBean;
import com.syvitro.cal.db.InfoDao;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import app.compat.ColorUtils;

import java.io.Serializable;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/***
 * 文章详情页
 * */
public class InfoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Replaced by the database copy in loadArticle and by the server copy in fetchArticle; every
     * request and render reads it.
     */
    public InfoBean infoBean;
    /**
     * Pixel margin for content views; the 24 default is replaced by 12dp in pixels in onCreate
     * before any content is built.
     */
    public int margin = 24;
    public Activity activity;
    //文章收藏列表
    public ArticleAdapter adapter;
    /**
     * Backing list for the adapter; it is replaced (not cleared) on a first-page load or cache
     * restore, so the adapter must be handed the new list each time.
     */
    public ArrayList<ArticleAndCollect> articleList = new ArrayList<>();
    //表示是否还有下一页
    public boolean hasMore = true;
    /**
     * With hasMore, stops loadNextPage from starting a second page request while one is in flight.
     */
    public boolean loading = false;
    /*图片列表 */
    public ArrayList<String> imgList = new ArrayList<>();
    /*ui框架初始化*/
    public CoordinatorPageBinding binding;
    /**
     * Created in setupBottomSheet, so onBackPressed and onClick assume onCreate has finished.
     */
    public BottomSheetBehavior behavior;
    /**
     * Makes the cache restore and first-page fetch happen only the first time the sheet is opened.
     */
    public boolean first = true;
    public int loadingCount;
    public int loadingStep;
    /**
     * Built once when the field is initialised, while loadingCount and loadingStep are still 0, so
     * later changes to those fields do not change the key.
     */
    public String cacheKey = "COLLECT_DATA_" + loadingCount + "_" + loadingStep;
    public int pageNum = 1;//当前页码

    /**
     * Placeholder until the first successful page response sets it from the server.
     */
    public int totalPage = 10;
    /**
     * Looks up the stored copy by the current article's id; null means no copy has been saved yet.
     */
    public final InfoBean queryLocalInfo() {
        return InfoDao.getInstance(activity).getInfoBeanById(infoBean.getId());
    }

    /**
     * Called only after a successful server fetch, so the database holds the latest full content
     * for the next offline open.
     */
    public final void saveInfo() {
        InfoDao.getInstance(activity).insertInfo(infoBean);
    }

    /**
     * Only a false argument does anything: it clears the loading flag and hides the footer
     * progress, which ends a page-after-the-first load; with true (a first-page load) nothing
     * changes.
     */
    public final void onLoadFinished(boolean finish) {
        if (!finish) {// 完成了
            loading = false;
            adapter.hideProgress();
            return;
        }

    }

    /* 根据图片内容，动态设置高度*/
    public final int calcImageHeight(String str) {
        // Height keeps the image's aspect ratio across the content width. Example: screen 1080px
        // at density 3, 24dp = 72px, width 1008; a size of w 600, h 400 gives 1008 * 400 / 600 =
        // 672px. Multiplying before dividing keeps integer precision.
        ImageSize imageSize = parseImageSize(str);
        // A width of 0, as when the JSON has neither "w" nor "width", would divide by zero, so a
        // fixed 100dp is used.
        if (imageSize.width == 0) {
            return DensityUtils.dp2px(activity, 100);
        }
        int screenWidth = DensityUtils.getScreenWidth(activity);
        // Local 24dp shadows the field; it equals the 12dp left plus 12dp right margins set on
        // image views.
        int margin = DensityUtils.dp2px(activity, 24);
        int width = screenWidth - margin;
        int height = width * imageSize.height / imageSize.width;
        return height;
    }

    /*
     * 获取文章信息
     */

    public final void readInfoFromIntent() {
        // The launcher must put an InfoBean under "infoBean"; every later request and render uses
        // its id.
        Bundle extras = getIntent().getExtras();
        InfoBean info = (InfoBean) extras.getSerializable("infoBean");
        infoBean = info;
    }

    /**
     * Margins on the left, right and bottom only, so stacked items are spaced by one margin with
     * none above the first.
     */
    public final LinearLayout.LayoutParams createItemParams(int position, int size) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.bottomMargin = margin;
        params.leftMargin = margin;
        params.rightMargin = margin;
        return params;
    }

    /**
     * Builds the collected-articles list inside the bottom sheet and wires the collect icon and
     * its caption to onClick.
     */
    public final void setupRecycler() {
        binding.recyclerView.setNestedScrollingEnabled(true);
        adapter = new ArticleAdapter(this, articleList, false);
        binding.recyclerView.setAdapter(adapter);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(layoutManager);

        /* 滚动监听 */
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Paging fires only while scrolling down (dy > 0), on a non-empty list, when the
                // last visible position equals articleList.size(); loadNextPage then applies the
                // hasMore and loading gates.
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();//当前RecyclerView显示出来的最后一个的item的位置
                int totalItemCount = articleList.size();

                if (totalItemCount > 0 && dy > 0) {
                /*
                 * 开始调用加载更多的接口*/
                    if (lastVisibleItem == articleList.size()) {
                        loadNextPage();
                    }
                }

            }
        });

        binding.iconFourth.setOnClickListener(this);
        binding.titleText.setOnClickListener(this);
    }

    /**
     * The sheet starts hidden; setupRecycler must run before any collected-list load because the
     * load callbacks use the adapter.
     */
    public final void setupBottomSheet() {
        behavior = BottomSheetBehavior.from(binding.emptyContainer);
        behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        setupRecycler();
        binding.overlayContainer.setOnClickListener(this);
        // Fetches the collect state once at start so the button reflects the server rather than
        // the intent's value.
        checkCollectState();
    }

    /**
     * The header is drawn from the intent's data first so the title shows before any database or
     * network read.
     */
    public final void initData() {
        /*显示头部内容*/
        showHeadImage();
        /*内容*/
        loadArticle();
    }

    /**
     * Adds the first head image to imgList and gives its click listener that index; when imgList
     * is empty, as on first show or after fetchArticle clears it, the head image is index 0 and
     * content images follow.
     */
    public final void showHeadImage() {
        if (!TextUtils.isEmpty(infoBean.getHeadImgList())) {
            InfoBean.showFirstImg(binding.avatarImage, infoBean.getHeadImgList());
            imgList.add((String) InfoBean.processHeadImgList(infoBean.getHeadImgList()).get(0));
            binding.avatarImage.setOnClickListener(new ImageClickListener(imgList.size() - 1));
        } else {
            // Without a head image the title is pushed down 66dp so it does not sit directly under
            // the top bar.
            binding.avatarImage.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.countText.getLayoutParams();
            params.topMargin = DensityUtils.dp2px(this, 66);
            binding.countText.setLayoutParams(params);
        }
        /*标题*/
        binding.countText.setText(infoBean.getTitle());
    }

    /**
     * topContainer behaves like back; middleContainer opens the collected-articles sheet.
     */
    public final void setupCollectButtons() {
        binding.topContainer.setOnClickListener(this);
        binding.middleContainer.setOnClickListener(this);
    }

    /**
     * * 解析图片尺寸
     */
    public final ImageSize parseImageSize(String str) {
        // Default of 100x100 is returned only when Gson throws; JSON that parses but lacks a size
        // key leaves that side at 0.
        ImageSize imageSize = new ImageSize(100, 100);
        try {
            Gson gson = new Gson();
            imageSize = gson.fromJson(str, ImageSize.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imageSize;
    }

    /**
     * Offline-first: a stored copy is drawn immediately, then a network fetch replaces it when a
     * connection exists. The spinner appears only when nothing local is showing.
     */
    public final void loadArticle() {
        InfoBean localInfoBean = queryLocalInfo();
        if (localInfoBean != null) {
            infoBean = localInfoBean;
            renderContent();
            addShareLayout();
        }

        // Nothing to show and no way to fetch: only the toast is shown and the page keeps just its
        // header.
        if (localInfoBean == null && !NetworkUtil.isNetworkAvailable(this)) {
            /*两者都无的情况*/
            Toast.makeText(this, "网络未连接", Toast.LENGTH_LONG).show();
            return;
        }
        if (NetworkUtil.isNetworkAvailable(this)) {
            if (localInfoBean == null) {
                binding.progressBar.setVisibility(View.VISIBLE);
            }
            fetchArticle();
        }
    }

    /**
     * Sends the article id with the updateTime it already holds; the response replaces the page
     * only if it carries data with non-null content.
     */
    public final void fetchArticle() {
        ApiClient.ArticleApi articleApi = ApiClient.getInstance().getRetrofit().create(ApiClient.ArticleApi.class);
        RequestMsg requestMsg = new RequestMsg();
        RequArticleGetById articleGetById = new RequArticleGetById();
        articleGetById.setId(infoBean.getId());
        articleGetById.setUpdateTime(infoBean.getUpdateTime());
        requestMsg.setData(articleGetById);

        articleApi.getArticleById(requestMsg).enqueue(new Callback<RespArticleGetById>() {

            @Override
            public void onFailure(Call<RespArticleGetById> call, Throwable t) {
                // The activity may be closing by the time the callback arrives, so views are left
                // untouched.
                if (isFinishing()) return;
                binding.progressBar.setVisibility(View.GONE);
                LogUtils.log("netArticleById--failure");
            }

            @Override
            public void onResponse(Call<RespArticleGetById> call, Response<RespArticleGetById> response) {
                if (isFinishing()) return;
                binding.progressBar.setVisibility(View.GONE);
                if (response.body() != null && response.body().isSuccess()) {
                    InfoBean content = response.body().getData();
                    // When the body has no content the page keeps whatever loadArticle already
                    // rendered from the database.
                    if (content != null && content.getContent() != null) {
                        synchronized (InfoActivity.this) {
                            // Clearing and re-adding only the header and title drops the content
                            // and share views from any earlier render, so the refresh does not
                            // duplicate them.
                            binding.loadingContainer.removeAllViews();
                            binding.loadingContainer.addView(binding.avatarImage);
                            binding.loadingContainer.addView(binding.countText);
                            infoBean = content;

                            // Cleared before showHeadImage so image indices restart at 0 and match
                            // the listeners created in this render.
                            imgList.clear();
                            showHeadImage();
                            renderContent();
                            addShareLayout();
                            // Persisted after rendering so the next open can draw this version
                            // without the network.
                            saveInfo();
                        }
                    }
                }
            }
        });
    }
    /**
     * clear=true loads page 1 and replaces the list; false loads the next page and appends.
     */
    public final synchronized void loadCollectList(final boolean clear) {
        // When logged out, onLoadFinished(clear) is called, which ends a paging load.
        if (!UserSession.isLoggedIn()) {
            ToastUtil.showLongToast(this, "获取文章收藏列表 需要先登录账号");
            onLoadFinished(clear);
            return;
        }
        ApiClient.ArticleApi articleApi = ApiClient.getInstance().getRetrofit().create(ApiClient.ArticleApi.class);
        RequCommonPage requMottoList = new RequCommonPage();
        // Pages hold 10 items; hasMore is cleared when the server returns an empty page or the
        // page equals totalPage.
        requMottoList.setPageSize(10);
        // pageNum is moved before the request and moved back on failure. Example: on page 2, a
        // paging load sends 3; if it fails pageNum returns to 2 so the next scroll retries page 3.
        if (clear) {
            pageNum = 1;
        } else {
            pageNum = pageNum + 1;
        }
        requMottoList.setPageNum(pageNum);
        requMottoList.setUserID(SharedPrefs.getString2("USER_ID", ""));

        RequestMsg requestMsg = new RequestMsg();
        requestMsg.setData(requMottoList);

        articleApi.getArticleCollectList(requestMsg).enqueue(new BaseCallback<RespArticleCollectList>() {
            @Override
            public void onError(String error) {
                onLoadFinished(clear);
                if (!clear) pageNum = pageNum - 1;
                LogUtils.log("getMottoList--failure:" + error);
                ToastUtil.showLongToast(InfoActivity.this, error);
            }

            @Override
            public void onSuccess(Response<RespArticleCollectList> response) {
                LogUtils.log("getCollectList--=" + response.raw().toString());
                onLoadFinished(clear);
                // Reset on every success so a refresh after reaching the end allows paging again.
                hasMore = true;
                if (response.body() != null && response.body().isSuccess()) {
                    RespArticleCollectList.Data validList = response.body().getData();
                    ArrayList<ArticleAndCollect> list = validList.getAcList();
                    totalPage = validList.getTotalPage();
                    // An empty page ends paging; on a refresh it also empties the list and stores
                    // "" under cacheKey, which restoreCollectCache treats as nothing cached.
                    if (EmptyChecks.isListEmpty(list)) {
                        hasMore = false;
                        if (clear) {
                            articleList = new ArrayList<>();
                            SharedPrefs.putValue(cacheKey, "");
                            adapter.setArticles(articleList);
                        }
                        return;
                    }

                    // Only page 1 is cached, so the sheet can show the last known first page
                    // before its network reload finishes.
                    if (clear) {
                        String data = new Gson().toJson(validList);
                        SharedPrefs.putValue(cacheKey, data);
                        articleList = validList.getAcList();
                    } else {
                        articleList.addAll(validList.getAcList());
                    }
                    adapter.setArticles(articleList);

                    // Example: totalPage 3 and pageNum 3 stop paging; a later page with no items
                    // also stops it through the empty check above.
                    if (totalPage == pageNum) {
                        hasMore = false;
                    }
                } else if (response.body() != null && response.body().getMsg() != null) {
                    // Server reported failure with a message: the paging step is undone as in
                    // onError and the message is shown.
                    if (!clear) pageNum = pageNum - 1;
                    ToastUtil.showLongToast(InfoActivity.this, response.body().getMsg());
                } else {
                    if (!clear) pageNum = pageNum - 1;
                    ToastUtil.showLongToast(InfoActivity.this, "调用获取文章收藏列表接口失败");
                }
            }
        });
    }

    /**
     * 查询文章收藏状态
     */
    public final void checkCollectState() {
        //未登录，则跳过
        if (!UserSession.isLoggedIn()) {
            // Logged-out users see the button in the state set by the intent or database copy,
            // with no message.
            return;
        }
        ApiClient.ArticleApi articleApi = ApiClient.getInstance().getRetrofit().create(ApiClient.ArticleApi.class);
        RequArticleCollect requArticleCollect = new RequArticleCollect();
        requArticleCollect.setUserID(SharedPrefs.getString2("USER_ID", ""));
        requArticleCollect.setArticleID(infoBean.getId());

        RequestMsg requestMsg = new RequestMsg();
        requestMsg.setData(requArticleCollect);

        articleApi.isArticleCollected(requestMsg).enqueue(new BaseCallback<RespArticleIsCollect>() {
            @Override
            public void onError(String error) {
                LogUtils.log("collectAdd--failure:" + error);
                ToastUtil.showLongToast(InfoActivity.this, error);
            }

            @Override
            public void onSuccess(Response<RespArticleIsCollect> response) {
                LogUtils.log("collectAdd--=" + response.raw().toString());
                // The server's value overwrites infoBean's flag; updateCollectView then sets icon,
                // caption and the two side icons from it.
                if (response.body() != null && response.body().isSuccess()) {
                    RespArticleIsCollect respArticleIsCollect = response.body();
                    infoBean.setIsCollect(respArticleIsCollect.getData().getIsCollect());
                    updateCollectView();
                }
                if (response.body() != null && !response.body().isSuccess()) {
                    ToastUtil.showLongToast(InfoActivity.this, response.body().getMsg());
                }
            }
        });
    }

    /**
     * 点击响应收藏
     */
    public final synchronized void updateCollect(int isCollect) {
        // isCollect 1 sends an add request, any other value a delete.
        if (!UserSession.isLoggedIn()) {
            ToastUtil.showLongToast(this, "添加/删除文章收藏 需要先登录账号");
            return;
        }
        ApiClient.ArticleApi articleApi = ApiClient.getInstance().getRetrofit().create(ApiClient.ArticleApi.class);
        RequArticleCollect requArticleCollect = new RequArticleCollect();
        requArticleCollect.setUserID(SharedPrefs.getString2("USER_ID", ""));
        requArticleCollect.setArticleID(infoBean.getId());
        // New collections are always sent as not pinned.
        requArticleCollect.setIsTop(0);

        RequestMsg requestMsg = new RequestMsg();
        requestMsg.setData(requArticleCollect);

        final Call<RespBaseBean> respBaseBeanCall;//isCollect 1则收藏
        if (isCollect == 1) {
            respBaseBeanCall = articleApi.addArticleCollect(requestMsg);
        } else {//取消收藏
            respBaseBeanCall = articleApi.deleteArticleCollect(requestMsg);
        }
        respBaseBeanCall.enqueue(new BaseCallback<RespBaseBean>() {
            @Override
            public void onError(String error) {
                LogUtils.log("collectAdd--failure:" + error);
                // onClick already switched the icon and caption; since infoBean's flag is
                // unchanged on failure, this restores the view to the stored state.
                updateCollectView();
                ToastUtil.showLongToast(InfoActivity.this, error);
            }

            @Override
            public void onSuccess(Response<RespBaseBean> response) {
                LogUtils.log("collectAdd--=" + response.raw().toString());
                if (response.body() != null && response.body().isSuccess()) {
                    // The flag changes only after the server confirms, then page 1 of the
                    // collected list is reloaded because the current article entered or left it.
                    infoBean.setIsCollect(isCollect);
                    updateCollectView();
                    //一旦收藏或取消收藏时，则直接刷新titile collect区域内容。
                    loadCollectList(true);
                } else {
                    updateCollectView();
                }
                if (response.body() != null && !response.body().isSuccess()) {
                    ToastUtil.showLongToast(InfoActivity.this, response.body().getMsg());
                }
            }
        });
    }

    /**
     * Shows the footer progress before requesting so the user sees loading; when no more pages
     * exist or a load is running it just hides it.
     */
    public final void loadNextPage() {
        if (hasMore && !loading) {
            adapter.showProgress();
            loading = true;
            loadCollectList(false);
        } else {
            adapter.hideProgress();
        }
    }

    /**
     * Runs in two passes: the first finds the start of every tag, the second cuts the text between
     * consecutive starts into segments. Example: "#CAL_PAR&Hello#CAL_IMG&a.jpg" gives starts 0 and
     * 14, segments "#CAL_PAR&Hello" and "#CAL_IMG&a.jpg". Views are appended to loadingContainer
     * after the header and title.
     */
    public final void renderContent() {
        synchronized (this) {
            String content = infoBean.getContent();
            ArrayList<Integer> list = new ArrayList<Integer>();
            for (int i = 0; i < content.length(); i++) {
                // Every '#' that begins a "#CAL_xxx&" tag starts a new segment, and each segment
                // runs to the next such '#' or to the end. The bound i + 9 <= length keeps
                // substring(i, i + 9) in range. A '#' inside body text stays in the text, and
                // a segment that does not open with one of the three tags below adds no view.
                if (content.charAt(i) == "#".charAt(0) && i + 9 <= content.length()
                        && content.startsWith("#CAL_", i) && content.charAt(i + 8) == '&') {
                    String str = content.substring(i, i + 9);
                    TagParser.parse(str);
                    list.add(i);
                }
            }

            for (int i = 0; i < list.size(); i++) {
                String str;
                // The last segment runs to the end of the content.
                if (i + 1 < list.size()) {
                    str = content.substring(list.get(i), list.get(i + 1));
                } else {
                    str = content.substring(list.get(i));
                }

                if (str.startsWith("#CAL_PAR&")) {
                    // Paragraph text is read as HTML, so markup inside a segment is rendered
                    // rather than shown literally.
                    String itemStr = extractText(str);
                    TextView textView = new TextView(activity);
                    textView.setLayoutParams(createItemParams(i, list.size()));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                    textView.setTextColor(ColorUtils.getColor(this, R.color.text));
                    textView.setTextIsSelectable(true);
                    textView.setText(Html.fromHtml(itemStr));
                    binding.loadingContainer.addView(textView);
                }
                if (str.startsWith("#CAL_IMG&")) {
                    SimpleDraweeView imageView = new SimpleDraweeView(activity);
                    String imgUrl = extractText(str);

                    // Images with no size suffix get a fixed 100dp height.
                    int height = DensityUtils.dp2px(activity, 100);
                    // The URL may carry a JSON size after the first '{', e.g.
                    // "a.jpg{"w":600,"h":400}"; the URL is cut at the '{' and the suffix is parsed
                    // for the height.
                    if (imgUrl.contains("{") && imgUrl.contains("}")) {
                        String imgSize = imgUrl.substring(imgUrl.indexOf("{"));
                        imgUrl = imgUrl.substring(0, imgUrl.indexOf("{"));
                        height = calcImageHeight(imgSize);
                    }

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                    params.leftMargin = margin;
                    params.rightMargin = margin;
                    params.bottomMargin = margin;
                    // Only when the final segment is an image does it get the wider bottom margin;
                    // text and note segments keep the single margin.
                    if (i == list.size() - 1) {
                       /*最后一项底边留白更大*/
                        params.bottomMargin = margin * 5;
                    }
                    imageView.setLayoutParams(params);
                    imageView.setBackgroundColor(ColorUtils.getColor(this, R.color.loading));
                    imageView.setImageURI(Uri.parse(imgUrl));
                    String imgUrl1 = imgUrl;
                    // Added before the listener is created so imgList.size() - 1 is this image's
                    // own index for the photo viewer.
                    imgList.add(imgUrl1);
                    imageView.setOnClickListener(new ImageClickListener(imgList.size() - 1));
                    binding.loadingContainer.addView(imageView);
                }
                // Notes use an inflated layout instead of a plain TextView, with the same HTML
                // rendering.
                if (str.startsWith("#CAL_NOT&")) {
                    RelativeLayout itemView = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.view_note_right, null, false);
                    itemView.setLayoutParams(createItemParams(i, list.size()));
                    TextView textView = itemView.findViewById(R.id.tv_info);
                    String itemStr = extractText(str);
                    textView.setText(Html.fromHtml(itemStr));
                    binding.loadingContainer.addView(itemView);
                }
            }
        }
    }

    /**
     * Drops the 9-character tag ("#CAL_PAR&", "#CAL_IMG&" or "#CAL_NOT&") and trims; the loop
     * copies the rest character by character, so the result equals the trimmed text.
     */
    public final String extractText(String str) {
        str = str.substring(9).trim();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            sb.append(str.charAt(i) + "");
        }
        return sb.toString();
    }

    /**
     * A flag of 1 means collected; iconSecond and iconThird are always shown opposite to each
     * other.
     */
    public final void updateCollectView() {
        if (infoBean.getIsCollect() == 1) {
            binding.iconFourth.setImageDrawable(getResources().getDrawable(R.drawable.ic_collect0));
            binding.titleText.setText("点此取消收藏");
            binding.iconSecond.setVisibility(View.GONE);
            binding.iconThird.setVisibility(View.VISIBLE);
        } else {
            binding.iconFourth.setImageDrawable(getResources().getDrawable(R.drawable.ic_collect1));
            binding.titleText.setText("点此收藏本文");
            binding.iconSecond.setVisibility(View.VISIBLE);
            binding.iconThird.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the sheet from the cached first page before the network reload; a parse failure leaves
     * list null and the adapter unchanged.
     */
    public final synchronized void restoreCollectCache() {
        String json = SharedPrefs.getString2(cacheKey, "");
        // An empty string means no cached page, either never stored or cleared by an empty
        // refresh.
        if (json.length() > 0) {
            RespArticleCollectList.Data list = null;
            try {
                Gson gson = new Gson();
                list = gson.fromJson(json, RespArticleCollectList.Data.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (list == null) return;
            articleList = list.getAcList();
            adapter.setArticles(articleList);
        }
    }

    public final void initView() {
        ImageView backBtn = (ImageView) findViewById(R.id.back_btn);
        backBtn.setOnClickListener(this);

        // Tints the spinner's drawable rather than the view, using MULTIPLY with the page
        // background colour.
        Drawable drawable = binding.progressBar.getIndeterminateDrawable();
        drawable.setColorFilter(ColorUtils.getColor(this, R.color.backgroundPage), PorterDuff.Mode.MULTIPLY);
        setupCollectButtons();
        binding.iconFirst.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open bottom sheet first; only a hidden sheet lets the activity finish.
        if (behavior.getState() != BottomSheetBehavior.STATE_HIDDEN) {
            behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.icon_fourth:
            case R.id.title_text: {
                // Login is judged here by a stored user id, while the request methods check
                // UserSession; without an id the user is sent to the login screen.
                if (TextUtils.isEmpty(SharedPrefs.getString2("USER_ID", ""))) {
                    ToastUtil.showLongToast(this, "请先登录账号");
                    ActivityNavigator.startActivity(this, LoginActivity.class, null);
                    break;
                }
                // Icon and caption switch at once, before the request; the collect flag itself
                // changes only in updateCollect's success path.
                if (infoBean.getIsCollect() == 0) {
                    binding.iconFourth.setImageDrawable(getResources().getDrawable(R.drawable.ic_collect0));
                    binding.titleText.setText("点此取消收藏");
                    //收藏
                    updateCollect(1);
                } else {
                    binding.iconFourth.setImageDrawable(getResources().getDrawable(R.drawable.ic_collect1));
                    binding.titleText.setText("点此收藏本文");
                    //取消收藏
                    updateCollect(0);
                }
            }
            break;
            case R.id.icon_first:
                new ShareInfoDialog(this, infoBean).show();
                break;
            case R.id.middle_container:
                // The sheet opens collapsed on every click, but its data is loaded only on the
                // first.
                if (first) {
                    first = false;
                    restoreCollectCache();
                    loadCollectList(true);
                }
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                break;
            case R.id.overlay_container:
                behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                break;
            case R.id.top_container:
            case R.id.back_btn: {
                // If the sheet is open this only hides it; otherwise onBackPressed finishes the
                // activity.
                if (behavior.getState() != BottomSheetBehavior.STATE_HIDDEN) {
                    behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                    return;
                }
                onBackPressed();

            }
            break;
            case R.id.share_wx:
                ShareUtil.shareArticle(this, infoBean, ShareUtil.ShareTarget.WX);
                break;
            case R.id.share_pengyou:
                ShareUtil.shareArticle(this, infoBean, ShareUtil.ShareTarget.PENGYOU);
                break;
            case R.id.share_qq:
                ShareUtil.shareArticle(this, infoBean, ShareUtil.ShareTarget.QQ);
                break;
            case R.id.share_zone:
                ShareUtil.shareArticle(this, infoBean, ShareUtil.ShareTarget.ZONE);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before anything else, since every later step reads its views.
        binding = CoordinatorPageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        readInfoFromIntent();
        // Set before initData because queryLocalInfo, renderContent and calcImageHeight all use
        // activity.
        activity = this;

        // Must happen before initData so content views use the 12dp margin rather than the
        // default.
        margin = DensityUtils.dp2px(this, 12);
    /*初始化view*/
        initView();

    /*列表动态加载，没有网络的情况下，也可以应对*/
        initData();
        // Comes after initData, so the collect-state request uses the id of the intent or database
        // copy.
        setupBottomSheet();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Appended after the content on each render; its four buttons are handled by the share cases
     * in onClick.
     */
    public final void addShareLayout() {
        LinearLayout shareLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.view_goshare, null, false);
        // fetchArticle's removeAllViews drops an earlier share layout, so a refresh leaves only
        // one.
        binding.loadingContainer.addView(shareLayout);
        shareLayout.findViewById(R.id.share_wx).setOnClickListener(this);
        shareLayout.findViewById(R.id.share_pengyou).setOnClickListener(this);
        shareLayout.findViewById(R.id.share_zone).setOnClickListener(this);
        shareLayout.findViewById(R.id.share_qq).setOnClickListener(this);
    }

    /**
     * Holds an image's size parsed from the JSON suffix of an image segment.
     */
    public class ImageSize implements Serializable {
        public ImageSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        /**
         * Accepts either the short keys "w"/"h" or the full names "width"/"height".
         */
        @SerializedName(value = "w", alternate = {"width"})
        public int width;
        @SerializedName(value = "h", alternate = {"height"})
        public int height;
    }

    /**
     * Opens the photo viewer at a given index into imgList.
     */
    public class ImageClickListener implements View.OnClickListener {
        public ImageClickListener(int position) {
            this.position = position;
        }

        public int position;

        @Override
        public void onClick(View v) {
            Bundle bundle = new Bundle();
            bundle.putInt("position", position);
            // imgList is read when clicked, so the viewer gets every image added so far, with this
            // listener's index as the start.
            bundle.putStringArrayList("imgList", imgList);
            ActivityNavigator.startActivity(InfoActivity.this, PhotoViewActivity.class, bundle);
        }
    }
}
