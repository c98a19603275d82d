/*
 * Fetches one article by a string page id and renders its body into a vertical LinearLayout as a
 * sequence of paragraphs, images and notes. The id arrives in the arguments bundle written by
 * newInstance and is read in onCreate. onCreateView binds the views, and onViewCreated starts the
 * request. A successful response resets the layout to cover plus title, stores the article, then
 * bindHeader and renderContent append views in order while collecting each image URL into
 * imageUrls. Every clickable image keeps its index into that list, so a tap opens
 * PhotoViewActivity at that position with the whole list.
 */
package app.fragment;

import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syvitro.cal.R;
import com.syvitro.cal.activity.PhotoViewActivity;
import com.syvitro.cal.bean.InfoBean;
import com.syvitro.cal.bean.api.RequPageGetByStrId;
import com.syvitro.cal.bean.api.RequestMsg;
import com.syvitro.cal.bean.api.RespArticleGetById;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.syvitro.cal.base.BaseFragment;
import app.compat.ColorUtils;
import app.util.ActivityNavigator;
import app.util.ApiClient;
import app.util.DensityUtils;
import app.util.LogUtils;
import app.util.NetworkUtil;
import app.util.TagParser;
import app.util.ToastUtil;

public class ArticleDetailFragment extends BaseFragment {
    /**
     * Stays "" when there are no arguments; readData can also set it to null, because
     * Bundle.getString returns null for a missing key.
     */
    public String pageStrId = "";
    /**
     * Assigned only in onResponse before bindHeader and renderContent, which both read it and need
     * it non-null.
     */
    public InfoBean article;
    public LinearLayout contentLayout;
    public TextView titleView;
    /**
     * The initial 24 is replaced in onCreate by 12dp converted to pixels, before any view is
     * built; it is the left, right and bottom margin of every body block.
     */
    public int imageMargin = 24;
    /**
     * Cover URL first, then each body image in the order its view is added; an ImageClickListener
     * index is a position in this list, so the add order must match the view order.
     */
    public ArrayList<String> imageUrls = new ArrayList<>();
    public SimpleDraweeView coverImage;
    public ProgressBar progressBar;

    /**
     * Uses the same "PAGE_STR_ID" key that readData looks up; a fragment created without this
     * factory keeps pageStrId as "".
     */
    public static ArticleDetailFragment newInstance(String pageStrId) {
        ArticleDetailFragment articleDetailFragment = new ArticleDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("PAGE_STR_ID", pageStrId);
        articleDetailFragment.setArguments(bundle);
        return articleDetailFragment;
    }

    // Drops the 9-character tag prefix such as "#CAL_PAR&"
    public final String obtainPlainText(String tagText) {
        // Callers pass only fragments that begin with a full 9-character tag, so index 9 lies
        // within the string; whitespace after the tag and at the end is trimmed, e.g. "#CAL_PAR&
        // Hi " gives "Hi".
        String content = tagText.substring(9).trim();
        StringBuilder sb = new StringBuilder();
        // Copies the trimmed text character by character, so the result has the same content as
        // content.
        for (int i = 0; i < content.length(); i++) {
            sb.append(content.charAt(i) + "");
        }
        return sb.toString();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readData();
        // Runs in onCreate, before onCreateView, so buildTextLayoutParams and the image params
        // already see the pixel value.
        imageMargin = DensityUtils.dip2px(getContext(), 12);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_article_detail, container, false);
        // Must run before loadData in onViewCreated, since fetchIfOnline shows progressBar.
        bindViews(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadData();
    }

    /**
     * Scales the image to the content width, the screen width minus 24dp (the two 12dp side
     * margins), keeping its aspect ratio; e.g. a 1080px screen where 24dp is 72px and w=800, h=600
     * gives (1080-72)*600/800 = 756px. Multiplying before dividing keeps integer precision, and a
     * width of 0 falls back to 100dp instead of dividing by zero.
     */
    public final int getHeightFromInfo(String json) {
        ImageSize imageSize = parseImageSize(json);
        if (imageSize.width == 0) {
            return DensityUtils.dip2px(getContext(), 100);
        }
        return (DensityUtils.getScreenWidth(getContext()) - DensityUtils.dip2px(getContext(), 24)) * imageSize.height / imageSize.width;
    }

    public final void readData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            pageStrId = arguments.getString("PAGE_STR_ID");
        }
    }

    /**
     * Full width and wrap height with left, right and bottom margins but no top margin, so the gap
     * between stacked blocks comes from each block's bottom margin; a new object is built on each
     * call.
     */
    public final LinearLayout.LayoutParams buildTextLayoutParams() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.bottomMargin = imageMargin;
        layoutParams.leftMargin = imageMargin;
        layoutParams.rightMargin = imageMargin;
        return layoutParams;
    }

    public final void loadData() {
        fetchIfOnline();
    }

    public final void bindHeader() {
        // An empty head image list hides the cover; otherwise the cover shows the first image and
        // its URL becomes entry 0, because onResponse clears imageUrls just before calling this.
        if (TextUtils.isEmpty(article.getHeadImgList())) {
            coverImage.setVisibility(8);
        } else {
            InfoBean.showFirstImg(coverImage, article.getHeadImgList());
            imageUrls.add((String) InfoBean.processHeadImgList(article.getHeadImgList()).get(0));
            coverImage.setOnClickListener(new ImageClickListener(imageUrls.size() - 1));
        }
        titleView.setText(article.getTitle());
    }

    public final void bindViews(View view) {
        progressBar = view.findViewById(R.id.progressBar);
        // Tints the spinner's indeterminate drawable with the progress_bar colour using MULTIPLY
        // blending.
        progressBar.getIndeterminateDrawable().setColorFilter(ColorUtils.getColor(getContext(),R.color.progress_bar), PorterDuff.Mode.MULTIPLY);
        titleView = view.findViewById(R.id.fragmentTitle);
        contentLayout = view.findViewById(R.id.contentLayout);
        coverImage = view.findViewById(R.id.coverImage);
    }

    /**
     * Any exception thrown while parsing yields a 100x100 size, which getHeightFromInfo turns into
     * a square block as tall as the content width.
     */
    public final ImageSize parseImageSize(String json) {
        ImageSize imageSize = new ImageSize(100, 100);
        try {
            return new Gson().fromJson(json, ImageSize.class);
        } catch (Exception e) {
            e.printStackTrace();
            return imageSize;
        }
    }

    public final void fetchIfOnline() {
        // When offline only a long toast is shown: the spinner stays hidden and no request is
        // made.
        if (!NetworkUtil.isNetworkAvailable(getContext())) {
            Toast.makeText(getContext(), "网络未连接", Toast.LENGTH_LONG).show();
        } else if (NetworkUtil.isNetworkAvailable(getContext())) {
            // The spinner shown here is hidden again in both callbacks of requestArticle.
            progressBar.setVisibility(View.VISIBLE);
            requestArticle();
        }
    }

    public final void requestArticle() {
        // Wraps the page id, with update time 0, in a RequestMsg and enqueues it, so the request
        // runs asynchronously and one of the two callbacks below receives the outcome.
        ApiClient.PageApi pageApi = ApiClient.getInstance().getRetrofit().create(ApiClient.PageApi.class);
        RequestMsg requestMsg = new RequestMsg();
        RequPageGetByStrId requArticleGetById = new RequPageGetByStrId();
        requArticleGetById.setPageStrID(this.pageStrId);
        requArticleGetById.setUpdateTime(0L);
        requestMsg.setData(requArticleGetById);
        pageApi.getPage(requestMsg).enqueue(new Callback<RespArticleGetById>() {
            @Override
            public void onFailure(Call<RespArticleGetById> call, Throwable throwable) {
                // The callback can arrive after the fragment is detached, so the UI is touched
                // only while it is still added and has a context.
                if(getContext()!=null && isAdded()){
                    if(progressBar!=null)
                        progressBar.setVisibility(View.GONE);
                    LogUtils.log("netArticleById--failure");
                    ToastUtil.showLongToast(getContext(), "加载失败" + throwable.getLocalizedMessage());
                }
            }

            @Override
            public void onResponse(Call<RespArticleGetById> call, Response<RespArticleGetById> response) {
                // Hidden before the isAdded check, so the spinner also goes away when the fragment
                // is no longer attached.
                if(progressBar!=null)
                    progressBar.setVisibility(View.GONE);
                if(!isAdded()|| getContext() == null)
                    return;
                // Only a successful body with non-null data and content rebuilds the layout; any
                // other result leaves the current views as they are.
                if (response.body() != null && response.body().isSuccess()) {
                    InfoBean data = response.body().getData();
                    if (data != null && data.getContent() != null) {
                        synchronized (getContext()){
                            // Clearing and re-adding cover and title keeps them at the top and
                            // stops repeated loads from stacking duplicate blocks.
                            contentLayout.removeAllViews();
                            contentLayout.addView(coverImage);
                            contentLayout.addView(titleView);
                            article = data;
                            // Cleared before bindHeader so image indices restart at 0 and match
                            // the rebuilt views.
                            imageUrls.clear();
                            bindHeader();
                            renderContent();
                        }
                    }
                }
                if (response.body() != null && !response.body().isSuccess()) {
                    // Concatenating with "" turns a null message into the text "null" rather than
                    // failing.
                    String message = "" + response.body().getMsg();
                    if(getContext()!=null && isAdded()){
                        ToastUtil.showLongToast(getContext(), message);
                    }
                }
            }
        });
    }

    public final void renderContent() {
        // Two passes: first record where each tag starts, then slice the content between those
        // positions and turn each slice into a view.
        synchronized (getContext()){
            String wholeContent = article.getContent();
            ArrayList<Integer> tagPositionList = new ArrayList<>();
            // Tags such as "#CAL_PAR&" are 9 characters long
            for (int i = 0; i < wholeContent.length(); i++) {
                // A '#' closer than 9 characters to the end is not recorded as a tag start.
                // Only a '#' that begins a "#CAL_xxx&" tag is recorded.
                if (wholeContent.charAt(i) == "#".charAt(0) && i + 9 <= wholeContent.length()
                        && wholeContent.startsWith("#CAL_", i) && wholeContent.charAt(i + 8) == '&') {
                    String tag = wholeContent.substring(i, i + 9);
                    TagParser.parseTag(tag);
                    // E.g. content "#CAL_PAR&Hi#CAL_IMG&a.jpg" records positions 0 and 11, giving
                    // the fragments "#CAL_PAR&Hi" and "#CAL_IMG&a.jpg"; any text before the first
                    // tag is never shown.
                    tagPositionList.add(i);
                }
            }
            // Each fragment runs from its '#' to the next recorded '#' or to the end. A fragment
            // that starts with none of the three tags below adds no view.
            for (int index = 0; index < tagPositionList.size(); index++) {
                int next = index + 1;
                String fragment = next < tagPositionList.size() ? wholeContent.substring(tagPositionList.get(index), tagPositionList.get(next)) : wholeContent.substring(tagPositionList.get(index));
                if (fragment.startsWith("#CAL_PAR&")) {
                    String text = obtainPlainText(fragment);
                    TextView textView = new TextView(getContext());
                    textView.setLayoutParams(buildTextLayoutParams());
                    // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the paragraph is 16sp, and its text
                    // is interpreted as HTML.
                    textView.setTextSize(2, 16.0f);
                    textView.setTextColor(ColorUtils.getColor(getContext(),R.color.gray_light));
                    textView.setTextIsSelectable(true);
                    textView.setText(Html.fromHtml(text));
                    contentLayout.addView(textView);
                }
                if (fragment.startsWith("#CAL_IMG&")) {
                    SimpleDraweeView draweeView = new SimpleDraweeView(getContext());
                    String content = obtainPlainText(fragment);
                    // Stays 100dp when the content has no braces.
                    int imageHeight = DensityUtils.dip2px(getContext(), 100);
                    // An image URL may be followed by its size as JSON
                    if (content.contains("{") && content.contains("}")) {
                        // Everything from the first '{' is the size JSON and everything before it
                        // is the URL, e.g. "a.jpg{"w":800,"h":600}" gives URL "a.jpg" and a height
                        // from 800x600.
                        String json = content.substring(content.indexOf("{"));
                        content = content.substring(0, content.indexOf("{"));
                        imageHeight = getHeightFromInfo(json);
                    }
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imageHeight);
                    layoutParams.leftMargin = imageMargin;
                    layoutParams.rightMargin = imageMargin;
                    layoutParams.bottomMargin = imageMargin;
                    draweeView.setLayoutParams(layoutParams);
                    draweeView.setBackgroundColor(ColorUtils.getColor(getContext(),R.color.placeholder));
                    draweeView.setImageURI(Uri.parse(content));
                    // Added before the listener is made, so imageUrls.size() - 1 is this image's
                    // own index.
                    imageUrls.add(content);
                    draweeView.setOnClickListener(new ImageClickListener(imageUrls.size() - 1));
                    contentLayout.addView(draweeView);
                }
                if (fragment.startsWith("#CAL_NOT&")) {
                    // Inflated without a parent and then given the text block params; the note
                    // body goes into noteText as HTML.
                    RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_note, null, false);
                    relativeLayout.setLayoutParams(buildTextLayoutParams());
                    ((TextView) relativeLayout.findViewById(R.id.noteText)).setText(Html.fromHtml(obtainPlainText(fragment)));
                    contentLayout.addView(relativeLayout);
                }
            }
        }
    }

    /**
     * Keeps only an index; imageUrls is read when the click happens, so the viewer receives the
     * list as it stands after the latest render.
     */
    public class ImageClickListener implements View.OnClickListener {
        public int position;

        public ImageClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            Bundle bundle = new Bundle();
            bundle.putInt("position", position);
            bundle.putStringArrayList("imgList", imageUrls);
            ActivityNavigator.navigate(getContext(), PhotoViewActivity.class, bundle);
        }
    }

    /**
     * Gson fills it from "h" or "height" and from "w" or "width"; the constructor takes width
     * first.
     */
    public class ImageSize implements Serializable {
        @SerializedName(value = "h", alternate = {"height"})
        public int height;
        @SerializedName(value = "w", alternate = {"width"})
        public int width;

        public ImageSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
