/*
 * Shows one item fetched by id, chosen by an intent extra: in apply mode an article, otherwise a
 * course info record. onCreate reads the extras, wires the views and calls fetchCourseInfo. Its
 * success callback rebuilds loadingContainer with the header image, the title and views built by
 * renderContent from the tagged content text. Apply mode also sets up a bottom sheet that lists
 * the user's collected articles; loadCollectList pages it using pageNum, canLoadMore and isLoading
 * and caches page one in SharedPrefs under collectCacheKey. Header and body images share imgList,
 * so PhotoClickListener opens any of them by index.
 */
package com.syvitro.cal.activity;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.CoordinatorPageBinding;
import app.util.ActivityNavigator;
import app.util.ApiClient;
import app.util.ApiClient.CourseApi;
import app.util.ApiClient.CourseArticleApi;
import app.util.DensityUtils;
import app.util.EmptyChecks;
import app.util.LogUtils;
import app.util.NetworkUtil;
import app.util.SharedPrefs;
import app.util.TagParser;
import app.util.ToastUtil;
import app.util.UserSession;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syvitro.cal.R;
import com.syvitro.cal.adapter.ArticleAdapter;
import com.syvitro.cal.base.BaseActivity;
import com.syvitro.cal.bean.ArticleAndCollect;
import com.syvitro.cal.bean.CourseInfoBean;
import com.syvitro.cal.bean.InfoBean;
import com.syvitro.cal.bean.api.BaseCallback;
import com.syvitro.cal.bean.api.RequArticleCollect;
import com.syvitro.cal.bean.api.RequArticleGetById;
import com.syvitro.cal.bean.api.RequCommonPage;
import com.syvitro.cal.bean.api.RequCourseInfoGetById;
import com.syvitro.cal.bean.api.RequestMsg;
import com.syvitro.cal.bean.api.RespArticleCollectList;
import com.syvitro.cal.bean.api.RespArticleGetById;
import com.syvitro.cal.bean.api.RespArticleIsCollect;
import com.syvitro.cal.bean.api.RespBaseBean;
import com.syvitro.cal.bean.api.RespCourseInfoGetById;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 进入有两种模式
 * 1、作为咨询详情使用
 * 2、作为通票信息使用
 */
public class CourseInfoActivity extends BaseActivity implements View.OnClickListener {

    // 布局绑定器
    private CoordinatorPageBinding binding;

    // 上下文引用
    private Activity activity;

    // 默认布局间距
    private int margin = 24;

    // 图片缓存列表，用于点击查看大图
    private ArrayList<String> imgList = new ArrayList<>();

    // 咨询详情数据
    private CourseInfoBean courseInfo;

    // 推荐文章 :文章列表组件
    private ArticleAdapter adapter;

    // 推荐文章 :文章列表缓存的数据
    private ArrayList<ArticleAndCollect> articleList = new ArrayList<>();

    /**
     * 推荐文章 :加载更多的参数：滚动到最底部
     *
     */
    private boolean canLoadMore = true;

    /**
     * 推荐文章 :当前是否有信息流在后台加载
     * 防止多次调用加载方法 产生信息流冲突问题
     */
    private boolean isLoading = false;

    /**
     * 底部滑动控件，推荐文章
     */
    private BottomSheetBehavior sheetBehavior;

    /**
     * 推荐文章 :是否首次加载
     */
    private boolean firstLoad = true;

    /**
     * 推荐文章 :缓存key的组成部分（用来区分缓存数据）
     */
    private int cacheVersion = 1;

    /**
     * 推荐文章 :缓存key的组成部分（用来区分缓存数据）
     */
    private int cacheSuffix = 0;

    /**
     * 推荐文章 :收藏列表缓存的key
     */
    private String collectCacheKey = "COLLECT_DATA_" + cacheVersion+"_"+cacheSuffix;

    // 当前页码
    private int pageNum = 1;

    // 总页数
    private int totalPage = 10;

    /**
     * id值
     */
    private int courseId;

    /**
     * 是否是申请流程
     * true：申请流程
     * false：通票流程
     */
    private boolean isApplyType;

    // onCreate方法：页面开始配置，包括网络检查、设置数据、设置控件功能
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE stops the window content from showing in screenshots, screen recordings and
        // the recent-apps thumbnail.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // 页面初始化
        binding = CoordinatorPageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // 获取上一个activity 传递过来的参数
        readIntentExtras();

        // renderContent, computeImageHeight and the image views use activity as their Context, so
        // it must be set before any network callback can render content.
        activity = this;

        // This overwrites the field's starting value of 24 with 12 dp in pixels before any content
        // is laid out, so every paragraph, note and image margin uses the converted value.
        margin = DensityUtils.dpToPx(this, 12);

        initView();

        // loadData must run after initView because its callbacks write into binding views that are
        // already set up by then.
        loadData();

        // The sheet behavior is bound here for both modes so onBackPressed and onClick can read
        // its state before any article has loaded; initBottomSheet binds it again later.
        sheetBehavior = BottomSheetBehavior.from(binding.emptyContainer);

        sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        // In course info mode initBottomSheet never runs, so adapter stays null; hiding the entry
        // keeps the recommended-list button from showing.
        if (!isApplyType){
            // 通票流程没有文章推荐
            binding.middleContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        // 页面销毁
        super.onDestroy();
    }

    /**
     * 获取上一个activity 传递过来的参数
     */
    private void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // If there are extras but no COURSE_INFO_ID, the id is -1 and apply mode is the
            // default. With no extras at all, both fields keep their Java defaults: id 0 and
            // course info mode.
            courseId = bundle.getInt("COURSE_INFO_ID", -1);
            isApplyType = bundle.getBoolean("COURSE_TYPE_IS_APPLY", true);
        }
    }

    /**
     * 页面相关控件初始化
     */
    public final void initView() {
        binding.bottomContainer.setVisibility(View.GONE);
        binding.iconFirst.setOnClickListener(this);
        // 设置加载条样式
        binding.progressBar.getIndeterminateDrawable().setColorFilter(androidx.core.content.ContextCompat.getColor(this, R.color.theme_color), android.graphics.PorterDuff.Mode.MULTIPLY);
        // 底部选项初始化
        setupBottomButtons();
    }

    // 接口数据请求方法：获取内容（咨询详情/通票信息）
    private void loadData() {
        // 获取内容详情数据，这里的方法会根据isApplyType判断调用申请流程接口还是通票信息接口
        fetchCourseInfo();

    }

    // 底部按钮点击事件
    private void setupBottomButtons() {
        // 返回布局点击事件
        binding.topContainer.setOnClickListener(this);
        // 文章推荐布局点击事件
        binding.middleContainer.setOnClickListener(this);
    }

    /**
     * 加载头图
     */
    private void showHeadImage() {
        // 判断展示第一张图片
        if (!TextUtils.isEmpty(courseInfo.getHeadImgList())) {
            // 可以直接展示图片
            InfoBean.showFirstImg(binding.avatarImage, courseInfo.getHeadImgList());
            // 这里将第一张图片添加到缓存里面
            imgList.add((String) InfoBean.processHeadImgList(courseInfo.getHeadImgList()).get(0));
            // 给图片绑定点击事件，点击跳转到大图浏览界面
            binding.avatarImage.setOnClickListener(new PhotoClickListener(imgList.size() - 1));
        } else {
            // 没有头图时隐藏图片位置
            binding.avatarImage.setVisibility(View.GONE);
        }
        // The title is set whether or not there is a header image.
        binding.countText.setText(courseInfo.getTitle());
    }

    // 图片点击事件实现
    // 该监听器用于处理图片的点击事件，点击后会启动 PhotoViewActivity 展示图片。
    // 传递图片的位置信息和图片列表到 PhotoViewActivity 进行展示
    private class PhotoClickListener implements View.OnClickListener {
        /**
         * position is an index into imgList, taken when the view is built.
         */
        private int position;

        public PhotoClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            Bundle bundle = new Bundle();
            bundle.putInt("position", position);
            // The bundle gets the shared imgList, so at click time it holds the header image plus
            // every body image renderContent added, in display order.
            bundle.putStringArrayList("imgList", imgList);
            ActivityNavigator.startActivity(CourseInfoActivity.this, PhotoViewActivity.class, bundle);
        }
    }

    /**
     * 返回按钮按下操作
     */
    @Override
    public void onBackPressed() {
        // The first back press only hides an open sheet; once it is hidden, the next press leaves
        // the page.
        if (sheetBehavior.getState()!=BottomSheetBehavior.STATE_HIDDEN){
            sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        }else {
            super.onBackPressed();
        }
    }

    // 控件点击事件实现
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 退出按钮
            case R.id.top_container:
            case R.id.fl_finish:
                if (sheetBehavior.getState()!=BottomSheetBehavior.STATE_HIDDEN){
                    sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                }else {
                    // The sheet is already hidden here, so onBackPressed goes straight to the
                    // default back handling.
                    onBackPressed();
                }
                break;

            // 文章跟随按钮
            case R.id.middle_container: {
                // adapter is created only after an article loads in apply mode, so taps before
                // then, or in course info mode, do nothing.
                if (adapter == null) {
                    break;
                }
                // 文章跟随流程
                if (firstLoad){
                    // 第一次加载
                    firstLoad = false;
                    // On the first open the cached list fills the adapter at once, and a refresh
                    // from page 1 then replaces it. initRecyclerView has already started one
                    // refresh when the article loaded.
                    loadCachedCollectList();
                    loadCollectList(true);
                }
                // COLLAPSED shows the sheet at its peek height; the overlay click and back press
                // return it to HIDDEN.
                sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
            break;

            // 隐藏底部列表
            case R.id.overlay_container: {
                sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            }
            break;

            // 收藏按钮
            case R.id.title_text:
            // 收藏按钮
            case R.id.icon_fourth:{
                // An empty USER_ID means no login: the user is sent to LoginActivity and no
                // collect request is made.
                if (TextUtils.isEmpty(SharedPrefs.getString2("USER_ID", ""))){
                    ToastUtil.showLongToast(this, "请先登录账号");
                    ActivityNavigator.startActivity(CourseInfoActivity.this, LoginActivity.class, null);
                    return;
                }
                // The icon and label flip at once, before the server answers. updateCollect's
                // callbacks call refreshCollectIcon, which redraws from courseInfo.getIsCollect,
                // so a failed request restores the old look because isCollect is left unchanged.
                if (courseInfo.getIsCollect() == 0) {
                    binding.iconFourth.setImageDrawable(getResources().getDrawable(com.syvitro.cal.R.drawable.ic_follow));
                    binding.titleText.setText("点此取消收藏");
                    // 添加收藏
                    updateCollect(1);
                } else {
                    binding.iconFourth.setImageDrawable(getResources().getDrawable(com.syvitro.cal.R.drawable.ic_follow_no));
                    binding.titleText.setText("点此收藏本文");
                    // 取消收藏
                    updateCollect(0);
                }
            }
            break;
        }
    }

    /*************************************推荐文章模块定义******************************************/

    /**
     * 初始化recyclerView
     * 请求列表内容
     */
    private void initRecyclerView() {
        // 推荐文章 :设置滑动自动适配高度
        binding.recyclerView.setNestedScrollingEnabled(true);

        // 推荐文章 :设置适配器
        adapter = new ArticleAdapter(this, articleList, true);
        // The adapter is handed the current articleList object, but later code replaces
        // articleList with new lists, so each change is pushed again through adapter.setArticles.
        binding.recyclerView.setAdapter(adapter);

        // 推荐文章 :设置布局样式
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(layoutManager);

        // 推荐文章 :recyclerView 滑动监听，实现加载更多功能
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // 滚动监听器回调函数
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 滚动时候调用信息流加载方法
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                // This fires only while scrolling down, and only when the last visible position
                // equals the article count. Example: with 10 articles it fires when position 10
                // becomes visible; loadMore then drops repeat calls while isLoading is true.
                if (articleList.size() > 0 && dy > 0 && lastVisibleItemPosition == articleList.size()) {
                    // 到底部，加载更多
                    loadMore();
                }
            }
        });
        // 收藏点击按钮
        binding.iconFourth.setOnClickListener(this);
        // The collect controls get their listeners only here, so they respond only after an
        // article has loaded in apply mode.
        binding.titleText.setOnClickListener(this);

        // 加载收藏记录
        loadCollectList(true);
    }

    /**
     * 初始化推荐文章布局（布局创建、请求最新的文章列表、设置跟随点击）
     */
    private void initBottomSheet() {
        // 获取data后初始化底部布局
        sheetBehavior = BottomSheetBehavior.from(binding.emptyContainer);
        // This binds the same view as onCreate and hides the sheet again, so it stays closed until
        // the user taps the recommended entry.
        sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);

        // 初始化推荐文章列表
        initRecyclerView();

        // 点击蒙层关闭底部列表
        binding.overlayContainer.setOnClickListener(this);

        // 加载该数据的收藏状态
        checkCollectStatus();
    }



    /*************************************推荐文章模块结束定义******************************************/

    /**
     * 计算图片高度
     * @param imgSizeStr 格式化的表示图片信息的字符串 如；{w:872,h:628}
     * @return 按屏幕宽度等比例计算出的图片高度
     */
    private int computeImageHeight(String imgSizeStr) {
        // The height keeps the image's aspect ratio at screen width minus 24 dp. Example:
        // {w:872,h:628} on a 1080 px screen where 24 dp is 72 px gives 1008*628/872 = 725 px after
        // integer division; a zero width falls back to 100 dp.
        ImageSize imageSize = parseImageSize(imgSizeStr);
        if (imageSize.width == 0) {
            return DensityUtils.dpToPx(activity, 100);
        }
        // 占满全屏 且减去DensityUtils.dpToPx(this, 24)的距离空间
        return (DensityUtils.getScreenWidth(activity) - DensityUtils.dpToPx(activity, 24)) * imageSize.height / imageSize.width;
    }

    /**
     * 临时对象 用来标记图片的属性（宽 高）
     */
    private class ImageSize implements Serializable {
        @SerializedName(value = "w", alternate = {"width"})
        int width;
        @SerializedName(value = "h", alternate = {"height"})
        int height;

        public ImageSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    // 将字符串内容转换为图片属性类的方法（json格式化）
    private ImageSize parseImageSize(String imgSizeStr) {
        // Gson matches the JSON keys w and h, or width and height, to the fields. This 100x100 value is
        // returned only when fromJson throws.
        ImageSize imageSize = new ImageSize(100, 100);
        try {
            Gson gson = new Gson();
            imageSize = gson.fromJson(imgSizeStr, ImageSize.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imageSize;
    }

    /**
     * 获取详情内容
     */
    private void fetchCourseInfo() {
        // With no network the user only sees a toast; nothing retries, and the progress bar is
        // never shown.
        if (!NetworkUtil.isNetworkConnected(this)) {
            Toast.makeText(this, "网络未连接", Toast.LENGTH_LONG).show();
            return;
        } else {
            if (NetworkUtil.isNetworkConnected(this)){
                // The progress bar stays visible until one of the request callbacks hides it, on
                // success or failure.
                binding.progressBar.setVisibility(View.VISIBLE);
                if (isApplyType){
                    // 申请流程调用 咨询详情接口
                    requestArticleInfo();
                }else{
                    requestCourseInfo();
                }
            }
        }
    }

    /**
     * 获取咨询详情的数据
     */
    private void requestArticleInfo() {
        CourseArticleApi mainApi = ApiClient.getInstance().getRetrofit().create(CourseArticleApi.class);
        RequestMsg requestMsg = new RequestMsg();

        RequArticleGetById idRequest = new RequArticleGetById();
        idRequest.setId(courseId);
        idRequest.setUpdateTime(0L);

        requestMsg.setData(idRequest);

        // 通过解析器api获取网络请求实例
        mainApi.getApplyArticleById(requestMsg).enqueue(new Callback<RespArticleGetById>() {
            // 请求失败回调
            @Override
            public void onFailure(Call<RespArticleGetById> call, Throwable t) {
                binding.progressBar.setVisibility(View.GONE);
                LogUtils.logInfo("netInfoById--" + "failure");
            }
            @Override
            public void onResponse(Call<RespArticleGetById> call, Response<RespArticleGetById> response) {
                binding.progressBar.setVisibility(View.GONE);
                // Only a successful body with non-null data and content is rendered; any other
                // reply leaves the page empty with the progress bar hidden.
                if (response.body() != null && response.body().isSuccess()) {
                    // 成功
                    InfoBean info = response.body().getData();
                    if (info != null && info.getContent() != null) {
                        synchronized (CourseInfoActivity.this) {// 保证线程安全
                            // removeAllViews also detaches avatarImage and countText. They are
                            // added back first so they stay on top, and renderContent then appends
                            // the paragraphs below them. Without the clear, a second response
                            // would duplicate the content.
                            binding.loadingContainer.removeAllViews();

                            binding.loadingContainer.addView(binding.avatarImage);
                            binding.loadingContainer.addView(binding.countText);
                            // 数据类型转换
                            courseInfo = toCourseInfo(info);
                            // 清空缓存列表
                            imgList.clear();
                            // 设置顶部头部占位图片
                            showHeadImage();
                            // 绑定文章的内容
                            renderContent();
                            // 请求推荐文章的内容
                            initBottomSheet();
                        }
                    }
                }
            }
        });
    }

    /**
     * 获取收藏的跟随文章列表
     */
    private synchronized void loadCollectList(final boolean isRefresh) {
        // Without a login there is no request; finishLoading still clears isLoading for a
        // next-page call so later scrolls can retry.
        if (!UserSession.isLoggedIn()) {
            ToastUtil.showLongToast(this, "获取文章收藏列表 需要先登录账号");
            finishLoading(isRefresh);
            return;
        }
        final CourseArticleApi mainApi = ApiClient.getInstance().getRetrofit().create(CourseArticleApi.class);
        RequCommonPage requCommonPage = new RequCommonPage();
        requCommonPage.setPageSize(10);
        if (isRefresh) {
            // Refresh restarts at page 1. A next-page call increments pageNum before the request,
            // and it is rolled back if the call fails.
            pageNum = 1;
        } else {
            pageNum++;
        }
        requCommonPage.setPageNum(pageNum);
        requCommonPage.setUserID(SharedPrefs.getString2("USER_ID", ""));

        RequestMsg requestMsg = new RequestMsg();
        requestMsg.setData(requCommonPage);

        mainApi.getApplyArticleCollectList(requestMsg).enqueue(new BaseCallback<RespArticleCollectList>() {
            @Override
            public void onError(String error) {
                // finishLoading runs first so isLoading is cleared and the footer progress hidden
                // even though the page failed.
                finishLoading(isRefresh);
                if (!isRefresh) {
                    pageNum--;
                }
                LogUtils.logInfo("getMottoList--" + "failure:" + error);
                ToastUtil.showLongToast(CourseInfoActivity.this, error);
            }

            @Override
            public void onSuccess(Response<RespArticleCollectList> response) {
                LogUtils.logInfo("getCollectList--=" + response.raw().toString());
                finishLoading(isRefresh);
                // Each reply makes paging possible again; the empty-page and last-page checks
                // below turn it off.
                canLoadMore = true; // 每次返回后先重置

                if (response.body() != null && response.body().isSuccess()) {
                    RespArticleCollectList.Data acData = response.body().getData();

                    // getData is read without a null check, so a successful reply is expected to
                    // always carry a data object.
                    ArrayList<ArticleAndCollect> acList = acData.getAcList();
                    // 设置总页数
                    totalPage = acData.getTotalPage();
                    // An empty page stops paging. On refresh it also empties articleList, the saved
                    // cache and the adapter.
                    if (EmptyChecks.isListEmpty(acList)) {
                        canLoadMore = false;
                        if (isRefresh) {
                            // A new empty list is used rather than clearing the old one. The cache
                            // is set to "", which loadCachedCollectList treats as having nothing
                            // cached.
                            articleList = new ArrayList<ArticleAndCollect>();
                            SharedPrefs.putValue(collectCacheKey, "");
                            adapter.setArticles(articleList);
                        }
                        return;
                    }
                    if (isRefresh) {
                        // 首次加载，更新缓存
                        SharedPrefs.putValue(collectCacheKey, new Gson().toJson(acData));
                        // 刷新时替换为新的列表
                        articleList = acData.getAcList();
                    } else {
                        // 翻页拼接数据
                        articleList.addAll(acData.getAcList());
                    }
                    // 更新适配器数据
                    adapter.setArticles(articleList);

                    // 已到最后一页，不再加载更多
                    if (totalPage==pageNum) {
                        canLoadMore = false;
                    }
                } else {
                    // pageNum is lowered again so the next scroll asks for the same page that
                    // failed.
                    if (!isRefresh) {
                        pageNum--;
                    }
                    if (response.body() != null && response.body().getMsg() != null) {
                        ToastUtil.showLongToast(CourseInfoActivity.this, response.body().getMsg());
                    } else {
                        ToastUtil.showLongToast(CourseInfoActivity.this, "调用获取文章收藏列表接口失败");
                    }
                }
            }
        });
    }

    /**
     * 获取通票信息的数据
     */
    private void requestCourseInfo() {
        // Course info mode uses a separate API interface and request type, which send the id as a
        // course info id rather than as an article id.
        CourseApi mainApi = ApiClient.getInstance().getRetrofit().create(CourseApi.class);
        RequestMsg requestMsg = new RequestMsg();

        RequCourseInfoGetById data = new RequCourseInfoGetById();
        data.setCourseInfoId(courseId);

        requestMsg.setData(data);

        // 通过解析器api获取网络请求实例
        mainApi.getCourseInfoById(requestMsg).enqueue(new Callback<RespCourseInfoGetById>() {
            // 请求失败回调
            @Override
            public void onFailure(Call<RespCourseInfoGetById> call, Throwable t) {
                binding.progressBar.setVisibility(View.GONE);
                LogUtils.logInfo("netInfoById--" + "failure");
            }
            @Override
            public void onResponse(Call<RespCourseInfoGetById> call, Response<RespCourseInfoGetById> response) {
                binding.progressBar.setVisibility(View.GONE);
                if (response.body() != null && response.body().isSuccess()) {
                    // 成功
                    CourseInfoBean info = response.body().getData();
                    if (info != null && info.getContent() != null) {
                        // This mirrors the article callback but skips initBottomSheet, so course
                        // info mode has no collected-article list or collect status request.
                        synchronized (CourseInfoActivity.this) {// 保证线程安全
                            binding.loadingContainer.removeAllViews();

                            binding.loadingContainer.addView(binding.avatarImage);
                            binding.loadingContainer.addView(binding.countText);
                            courseInfo = info;
                            // 清空缓存列表
                            imgList.clear();
                            // 设置顶部头部占位图片
                            showHeadImage();
                            // 绑定文章的内容
                            renderContent();
                        }
                    }
                }
            }
        });
    }
    // 类型转换工具
    private CourseInfoBean toCourseInfo(InfoBean infoBean){
        // Field-by-field copy: the article id becomes the course id and isCollect carries over, so
        // the icon state is right before checkCollectStatus answers.
        CourseInfoBean courseInfoBean = new CourseInfoBean();
        courseInfoBean.setCourseId(infoBean.getId());
        courseInfoBean.setType(infoBean.getType());
        courseInfoBean.setHeadImgList(infoBean.getHeadImgList());
        courseInfoBean.setTitle(infoBean.getTitle());
        courseInfoBean.setSummary(infoBean.getSummary());
        courseInfoBean.setContent(infoBean.getContent());
        courseInfoBean.setHeadImgType(infoBean.getHeadImgType());
        courseInfoBean.setIsCollect(infoBean.getIsCollect());
        courseInfoBean.setUpdateTime(infoBean.getUpdateTime());
        return courseInfoBean;
    }
    // 判断我的收藏中是否存在当前文章的方法
    private void checkCollectStatus() {
        CourseArticleApi mainApi = ApiClient.getInstance().getRetrofit().create(CourseArticleApi.class);
        RequArticleCollect requArticleCollect = new RequArticleCollect();
        requArticleCollect.setUserID(SharedPrefs.getString2("USER_ID", ""));
        // courseId is sent as the article id, so this only makes sense in apply mode, which is the
        // only caller path.
        requArticleCollect.setArticleID(courseId);

        RequestMsg requestMsg = new RequestMsg();
        requestMsg.setData(requArticleCollect);

        mainApi.isApplyArticleCollected(requestMsg).enqueue(new BaseCallback<RespArticleIsCollect>() {
            @Override
            public void onError(String error) {
                LogUtils.logInfo("collectAdd--" + "failure:" + error);
                ToastUtil.showLongToast(CourseInfoActivity.this, error);
            }

            @Override
            public void onSuccess(Response<RespArticleIsCollect> response) {
                LogUtils.logInfo("collectAdd--=" + response.raw().toString());
                if (response.body() != null && response.body().isSuccess()) {
                    RespArticleIsCollect respArticleIsCollect = response.body();
                    // The server's value replaces the one copied from the article, and
                    // refreshCollectIcon redraws the collect controls to match.
                    courseInfo.setIsCollect(respArticleIsCollect.getData().getIsCollect());
                    refreshCollectIcon();
                }
                if (response.body() != null && !response.body().isSuccess()) {
                    ToastUtil.showLongToast(CourseInfoActivity.this, response.body().getMsg());
                }
            }
        });
    }
    /**
     * 0为取消收藏
     * 1为新增收藏
     * @param addOrDelete
     */
    private synchronized void updateCollect(final int addOrDelete) {

        CourseArticleApi mainApi = ApiClient.getInstance().getRetrofit().create(CourseArticleApi.class);
        RequArticleCollect requArticleCollect = new RequArticleCollect();
        requArticleCollect.setUserID(SharedPrefs.getString2("USER_ID", ""));
        requArticleCollect.setArticleID(courseId);
        // isTop is always sent as 0 for both the add and the delete request.
        requArticleCollect.setIsTop(0);

        RequestMsg requestMsg = new RequestMsg();
        requestMsg.setData(requArticleCollect);

        Call<RespBaseBean> call = null;
        // Any value other than 1 takes the delete branch, so call is always assigned before
        // enqueue.
        if (addOrDelete == 1){
            //添加
            call = mainApi.addApplyArticleCollect(requestMsg);
        }else {
            //取消
            call = mainApi.deleteApplyArticleCollect(requestMsg);
        }
        call.enqueue(new BaseCallback<RespBaseBean>() {
            @Override
            public void onError(String error) {
                refreshCollectIcon();
                LogUtils.logInfo("collectAdd--" + "failure:" + error);
                ToastUtil.showLongToast(CourseInfoActivity.this, error);
            }

            @Override
            public void onSuccess(Response<RespBaseBean> response) {
                LogUtils.logInfo("collectAdd--=" + response.raw().toString());
                if (response.body() != null && response.body().isSuccess()) {
                    // Only here does the stored state change, to the requested value; the list is
                    // then reloaded from page 1 so it includes or drops this article.
                    courseInfo.setIsCollect(addOrDelete);
                    refreshCollectIcon();
                    // 重新请求列表数据
                    loadCollectList(true);
                } else {
                    // On a failed reply isCollect is unchanged, so this redraw undoes the change
                    // onClick made in advance.
                    refreshCollectIcon();
                }
                if (response.body() != null && !response.body().isSuccess()) {
                    ToastUtil.showLongToast(CourseInfoActivity.this, response.body().getMsg());
                }
            }
        });
    }
    /**
     * 请求信息流数据
     */
    private void loadMore() {
        // isLoading is set before the request and cleared in finishLoading, so scroll events
        // during a request do not start a second next-page load.
        if (canLoadMore && !isLoading) {
            adapter.showProgress();
            isLoading = true;
            loadCollectList(false);
        } else {
            // When paging is over or a load is running, the footer progress is hidden.
            adapter.hideProgress();
        }
    }

    /**
     * 按文章内容中的tag拆分并生成对应的布局
     */
    private void renderContent() {
        synchronized (this) {// 保证线程安全
            String contentString = courseInfo.getContent();
            ArrayList<Integer> replaceList = new ArrayList<>();
            // A '#' that starts one of the three 9-character tags is a paragraph boundary; any other
            // '#' stays in the text. Text before the first tag is dropped. Example: "#CAL_PAR&Hi#CAL_IMG&u"
            // splits at 0 and 11 into "#CAL_PAR&Hi" and "#CAL_IMG&u".
            for (int i = 0; i < contentString.length(); i++) {
                // Only a '#' with at least 9 characters left can start a tag, so a '#' near the
                // end of the text is never read past the end of the string.
                if (contentString.charAt(i) == "#".charAt(0)) {
                    // 遍历整个字符串 , 如果遇到tag 的 "#"标记，对tag标识符范围进行截取
                    if (i + 9 <= contentString.length()) {
                        String tag = contentString.substring(i, i + 9);
                        // TagParser.parseTag gets every 9-character window that starts with '#',
                        // whether or not it is one of the three tags; its result is not used.
                        TagParser.parseTag(tag);
                        // 记录下符合内容的下标
                        if (tag.equals("#CAL_PAR&") || tag.equals("#CAL_IMG&") || tag.equals("#CAL_NOT&")) {
                            replaceList.add(i);
                        }
                    }
                }
            }
            for (int i = 0; i < replaceList.size(); i++) {
                // 截取首尾下标范围内的任何内容
                String paragraph;
                // Each paragraph runs from its tag up to the next tag, and the last one runs to
                // the end of the text, so its tag stays at the front for the startsWith checks.
                if ((i + 1) < replaceList.size()) {
                    paragraph = contentString.substring(replaceList.get(i), replaceList.get(i + 1));
                } else {
                    paragraph = contentString.substring(replaceList.get(i));
                }
                // Each paragraph starts with exactly one of the three tags, so only one of the
                // three branches below runs for it.
                if (paragraph.startsWith("#CAL_PAR&")) {
                    // 掐头去尾
                    String text = stripTag(paragraph);
                    // 文字布局创建
                    TextView textView = new TextView(activity);
                    // 设置间距
                    textView.setLayoutParams(createContentLayoutParams());
                    // 设置style
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                    textView.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.boldtext_color));
                    // Text views are added in paragraph order, so the page shows the content in
                    // the order it was written.
                    textView.setTextIsSelectable(false);
                    // 文本类型为html文件
                    textView.setText(Html.fromHtml(text));
                    // 添加到文章加载器
                    binding.loadingContainer.addView(textView);
                }
                // An image paragraph may hold its size after the URL, e.g. "u.png{w:872,h:628}";
                // without the braces the view is 100 dp tall.
                if (paragraph.startsWith("#CAL_IMG&")) {
                    // 图片布局创建
                    SimpleDraweeView imgeView = new SimpleDraweeView(activity);

                    // 花括号内为图片尺寸信息
                    String formatGetStr = "{";
                    String formatEndStr = "}";
                    String imgSizeStr = "";

                    // 对获取的文章内容进行剪切 切分出图片路径
                    String imgUrl = stripTag(paragraph);

                    //根据获取的图片属性，为图片赋予对应比例大小
                    int imgHeight = DensityUtils.dpToPx(activity, 100);

                    // 如果获取到的数据具备{}标识，进行数据化格式源数据处理
                    if (imgUrl.contains(formatGetStr) && imgUrl.contains(formatEndStr)) {
                        // The size string runs from the first '{' to the end, and the URL is
                        // everything before it, so a URL that itself contains '{' would be cut
                        // there.
                        imgSizeStr = imgUrl.substring(imgUrl.indexOf(formatGetStr));
                        imgUrl = imgUrl.substring(0, imgUrl.indexOf(formatGetStr));

                        imgHeight = computeImageHeight(imgSizeStr);
                    }

                    // 设置图片布局的长宽参数
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, imgHeight);
                    // Images use the same side and bottom margin as text, but a fixed height
                    // instead of wrap_content, so the layout does not jump when the picture loads.
                    layoutParams.leftMargin = margin;
                    layoutParams.rightMargin = margin;
                    layoutParams.bottomMargin = margin;
                    imgeView.setLayoutParams(layoutParams);
                    // 设置style
                    imgeView.setBackgroundColor(androidx.core.content.ContextCompat.getColor(this, R.color.q_0_bible));
                    imgeView.setImageURI(Uri.parse(imgUrl));

                    // 记录图片地址，用于点击查看大图
                    imgList.add(imgUrl);
                    // The position is taken after the add, so it is this image's index in imgList,
                    // counted after the header image added by showHeadImage.
                    imgeView.setOnClickListener(new PhotoClickListener(imgList.size() - 1));
                    binding.loadingContainer.addView(imgeView);
                }
                if (paragraph.startsWith("#CAL_NOT&")) {
                    // The note layout is inflated with no parent, so its root layout params are
                    // replaced right away by the shared content params.
                    RelativeLayout rl_root = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.note_head_layout, null, false);
                    rl_root.setLayoutParams(createContentLayoutParams());
                    TextView removeText = rl_root.findViewById(R.id.note_text_view);
                    String noteText = stripTag(paragraph);
                    removeText.setText(Html.fromHtml(noteText));
                    binding.loadingContainer.addView(rl_root);
                }
            }
        }
    }

    /**
     * 去掉段落开头9个字符的tag并去除首尾空白
     * @param paragraph
     * @return
     */
    private String stripTag(String paragraph) {
        // The 9 characters removed are the tag itself, then surrounding whitespace is trimmed.
        // Example: "#CAL_PAR& Hi " becomes "Hi". The loop copies each character in order, so the
        // result equals the trimmed substring.
        String substring = paragraph.substring(9).trim();
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < substring.length(); i++) {
            builder.append(substring.charAt(i) + "");
        }
        return builder.toString();
    }

    /**
     * 创建内容文本布局属性参数类
     *
     */
    private LinearLayout.LayoutParams createContentLayoutParams() {
        // Full width and wrap height, with margin on the left, right and bottom only, so blocks
        // stack with one margin gap between them.
        LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lps.bottomMargin = margin;
        lps.leftMargin = margin;
        lps.rightMargin = margin;
        return lps;

    }

    // 刷新收藏按钮状态
    private void refreshCollectIcon(){
        // Only 1 counts as collected; any other value shows the uncollected icon and label. The
        // second and third icons are swapped so exactly one of them is visible.
        if (courseInfo.getIsCollect() == 1) {
            binding.iconFourth.setImageDrawable(getResources().getDrawable(com.syvitro.cal.R.drawable.ic_follow));
            binding.titleText.setText("点此取消收藏");
            binding.iconSecond.setVisibility(View.GONE);
            binding.iconThird.setVisibility(View.VISIBLE);
        } else {
            binding.iconFourth.setImageDrawable(getResources().getDrawable(com.syvitro.cal.R.drawable.ic_follow_no));
            binding.titleText.setText("点此收藏本文");
            binding.iconSecond.setVisibility(View.VISIBLE);
            binding.iconThird.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定缓存文章的收藏列表
     */
    private synchronized void loadCachedCollectList() {
        // An empty string means nothing is cached, whether no key was ever written or the last
        // refresh came back empty.
        String json = SharedPrefs.getString2(collectCacheKey, "");
        if (json.length() > 0) {
            RespArticleCollectList.Data store = null;
            try {
                Gson gson = new Gson();
                store = gson.fromJson(json, RespArticleCollectList.Data.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A parse failure leaves store null, so the adapter keeps its current list rather than
            // being cleared.
            if (store != null) {
                // 使用反序列化的数据作为当前列表
                articleList = store.getAcList();
                adapter.setArticles(articleList);
            }
        }
    }

    /**
     * 每次信息流加载完成后调用此接口
     * @param isRefresh
     */
    private void finishLoading(boolean isRefresh) {
        // Refresh loads never set isLoading, so only next-page loads need it cleared and the
        // footer progress hidden.
        if (!isRefresh) {
            isLoading = false;
            adapter.hideProgress();
        }
    }

}
