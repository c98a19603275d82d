/*
 * Feeds a RecyclerView that shows one post followed by its replies: row 0 is the post, row 1 a
 * blank spacer, a hot-reply row at 2 only when hotReplies is non-empty, then one row per entry in
 * replies, and a loading row last. getItemViewType and getItemCount derive every position from the
 * sizes of hotReplies and replies, and onBindViewHolder subtracts the same offset to index into
 * replies, so the three must change together. Reply rows render user info, content, images parsed
 * from a JSON string, a like toggle and up to three second-level replies built by
 * buildSecondReplyText. Liking goes through likeReply, which sends a signed request and, on
 * success, updates the reply in memory and rebinds every row. showProgress and hideProgress flip
 * progressState and rebind so the last row shows or hides its spinner.
 */
package com.syvitro.cal.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.fragment.CommentDialogFragment;
import app.fragment.ReplyDialogFragment;
import app.util.ActivityNavigator;
import app.util.ApiClient;
import app.util.ApiClient.BbsApi;
import app.util.DateUtils;
import app.util.EmojiUtils;
import app.util.EmptyChecks;
import app.util.ImageUrlUtils;
import app.util.RequestSigner;
import app.util.SharedPrefs;
import app.util.ToastUtil;
import app.util.UserSession;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syvitro.cal.R;
import com.syvitro.cal.activity.LoginActivity;
import com.syvitro.cal.activity.UserFollowActivity;
import com.syvitro.cal.bean.Post;
import com.syvitro.cal.bean.PostAndUser;
import com.syvitro.cal.bean.PostReply;
import com.syvitro.cal.bean.ReplyAndUser;
import com.syvitro.cal.bean.SecondReplyAndUser;
import com.syvitro.cal.bean.User;
import com.syvitro.cal.bean.api.BaseCallback;
import com.syvitro.cal.bean.api.RequPostLike;
import com.syvitro.cal.bean.api.RequestMsg;
import com.syvitro.cal.bean.api.RespBaseBean;
import com.syvitro.cal.dialog.BBSMorePopup;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.ninegrid.NineGridView;

import image.ImageItem;

import app.compat.ColorUtils;

import grid.ImageGridAdapter;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 评论详情适配器
 */
public class PostDetailAdapter extends RecyclerView.Adapter<PostDetailAdapter.BaseViewHolder> {

    /**
     * Used for inflating, resources, toasts and navigation; the follow and reply dialogs cast it
     * to AppCompatActivity, so it must be one for those clicks to work.
     */
    public Context context;

    /**
     * 主贴
     */
    public PostAndUser postAndUser;

    /**
     * 回复
     */
    public ArrayList<ReplyAndUser> replies = new ArrayList<>();
    /**
     * 热贴
     */
    public ArrayList<ReplyAndUser> hotReplies = new ArrayList<>();

    /**
     * Read only when the last row binds; changed through showProgress and hideProgress, which both
     * rebind every row.
     */
    public ProgressState progressState;

    /**
     * When true the post row at position 0 is collapsed to zero height instead of rendering the
     * post, while the spacer and replies keep their positions.
     */
    public boolean hidePost;

    //各种类型定义
    private static final int ITEM_PROGRESS = 0x0;
    /**
     * View type ids. Positions map as: 0 post, 1 spacer, 2 hot reply only when hotReplies is
     * non-empty, then replies, then one loading row at the end.
     */
    private static final int ITEM_FIRST_POST = 0x1;
    private static final int ITEM_EMPTY = 0x2;
    private static final int ITEM_HOT_REPLY = 0x3;
    private static final int ITEM_REPLY = 0x4;

    /**
     * Starts with the loading row hidden; replies and hotReplies begin empty, so the first layout
     * has three rows: post, spacer and loading.
     */
    public PostDetailAdapter(Context context, PostAndUser postAndUser, boolean hidePost) {
        progressState = ProgressState.PROGRESS_GONE;
        this.postAndUser = postAndUser;
        this.context = context;
        this.hidePost = hidePost;
    }

    /**
     * The loading row sits right after the last reply. Example with 5 replies and no hot replies:
     * positions 2 to 6 are replies and 7 is loading; with hot replies the hot row takes 2, replies
     * move to 3 to 7 and loading to 8.
     */
    @Override
    public int getItemViewType(int position) {
        int viewType;
        if (position == 0) {
            viewType = ITEM_FIRST_POST;
        } else if (position == 1) {
            viewType = ITEM_EMPTY;
        } else if (hotReplies.isEmpty()) {
            // replies.size() + 2 is one past the last reply when replies start at position 2.
            if (position == replies.size() + 2) {
                viewType = ITEM_PROGRESS;
            } else {
                viewType = ITEM_REPLY;
            }
        } else {
            // The hot row is a single row at position 2, so every reply and the loading row shift
            // down by one.
            if (position == 2) {
                viewType = ITEM_HOT_REPLY;
            } else if (position == replies.size() + 3) {
                viewType = ITEM_PROGRESS;
            } else {
                viewType = ITEM_REPLY;
            }
        }
        return viewType;
    }

    /**
     * Each type gets its own layout; the hot-reply row inflates item_reply and uses
     * ReplyViewHolder, the same as ordinary replies.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = null;
        switch (viewType) {
            case ITEM_PROGRESS: {
                View view = LayoutInflater.from(context).inflate(R.layout.item_progress, parent, false);
                baseViewHolder = new ProgressViewHolder(view);
                break;
            }
            case ITEM_FIRST_POST: {
                View view = LayoutInflater.from(context).inflate(R.layout.item_post, parent, false);
                baseViewHolder = new PostViewHolder(view);
                break;
            }
            case ITEM_EMPTY: {
                View view = LayoutInflater.from(context).inflate(R.layout.item_empty, parent, false);
                baseViewHolder = new EmptyViewHolder(view);
                break;
            }
            case ITEM_REPLY: {
                View view = LayoutInflater.from(context).inflate(R.layout.item_reply, parent, false);
                baseViewHolder = new ReplyViewHolder(view);
                break;
            }
            case ITEM_HOT_REPLY: {

                View view = LayoutInflater.from(context).inflate(R.layout.item_reply, parent, false);
                baseViewHolder = new ReplyViewHolder(view);
                break;
            }
            default:
        }
        return baseViewHolder;
    }

    /**
     * The type is recomputed from the position rather than read from the holder, so the casts
     * below rely on getItemViewType giving the same answer as when the holder was created.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int type = getItemViewType(position);
        switch (type) {
            case ITEM_PROGRESS: {
                ProgressViewHolder viewHolder = (ProgressViewHolder) holder;
                Drawable drawable = viewHolder.progressBar.getIndeterminateDrawable();
                // The tint is reapplied on every bind; MULTIPLY multiplies the spinner drawable's
                // pixels by theme red.
                drawable.setColorFilter(ColorUtils.getColor(context, R.color.theme_red), PorterDuff.Mode.MULTIPLY);
                switch (progressState) {
                    case PROGRESS_SHOW:
                        viewHolder.progressBar.setVisibility(View.VISIBLE);
                        break;
                    case PROGRESS_GONE:
                        viewHolder.progressBar.setVisibility(View.GONE);
                        break;
                    default:
                }
                break;
            }
            case ITEM_FIRST_POST: {
                PostViewHolder viewHolder = (PostViewHolder) holder;
                if (hidePost) {
                    viewHolder.itemView.setVisibility(View.GONE);
                    // Besides hiding the row, its height is set to 0 and the params reassigned,
                    // which requests a new layout with the row taking no height; the break then
                    // skips all post binding.
                    viewHolder.itemView.getLayoutParams().height = 0;
                    viewHolder.itemView.setLayoutParams(viewHolder.itemView.getLayoutParams());
                    break;
                }

                // The user may be null; each use below falls back to the default avatar or the
                // placeholder nickname.
                final User user = postAndUser.getUser();
                //主贴头像
                if (user != null && EmptyChecks.isStringNotEmpty(user.getUserPhoto())) {
                    String url = ImageUrlUtils.buildUrl(user.getUserPhoto());
                    viewHolder.ivPhoto.setImageURI(url);
                } else {
                    viewHolder.ivPhoto.setImageResource(R.drawable.headicon);
                }

                //主贴昵称
                if (user != null && EmptyChecks.isStringNotEmpty(user.getNickName())) {
                    viewHolder.tvNickName.setText(user.getNickName());
                } else {
                    viewHolder.tvNickName.setText("未设置昵称");
                }
                // Avatar and nickname share one listener that opens UserFollowActivity with the
                // poster's User under key USER; when the user is null, null is put in the bundle.
                View.OnClickListener listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("USER", user);
                        ActivityNavigator.navigateTo(context, UserFollowActivity.class, bundle);
                    }
                };
                viewHolder.tvNickName.setOnClickListener(listener);
                viewHolder.ivPhoto.setOnClickListener(listener);

                Post post = postAndUser.getPost();
                // Post time is only set when createTime exists; otherwise the view keeps whatever
                // text it had.
                if (post.getCreateTime() != null) {
                    viewHolder.tvTime.setText(DateUtils.formatTime(post.getCreateTime().longValue()));
                }

                //主贴标题
                if (EmptyChecks.isStringNotEmpty(post.getTitle())) {
                    viewHolder.tvTitle.setVisibility(View.VISIBLE);
                    viewHolder.tvTitle.setText(post.getTitle());
                    EmojiUtils.applyEmoji(context, viewHolder.tvTitle);
                } else {
                    viewHolder.tvTitle.setVisibility(View.GONE);
                }

                //主贴内容
                if (EmptyChecks.isStringNotEmpty(post.getContent())) {
                    viewHolder.tvContent.setText(post.getContent());
                    EmojiUtils.applyEmoji(context, viewHolder.tvContent);
                }

                //主贴图片
                if (EmptyChecks.isStringNotEmpty(post.getImgList())) {
                    // imgList holds a JSON array of URL strings; each URL becomes both the large
                    // and the thumbnail image. Example: ["a.jpg","b.jpg"] yields two ImageItems.
                    // If the JSON parses to null or an empty array, the grid is still shown with
                    // an empty adapter.
                    viewHolder.nineGridView.setVisibility(View.VISIBLE);
                    ArrayList<ImageItem> imageItems = new ArrayList<>();
                    ArrayList<String> images;
                    Gson gson = new Gson();
                    images = gson.fromJson(post.getImgList(), new TypeToken<ArrayList<String>>() {
                    }.getType());
                    if (images != null && images.size() > 0) {
                        for (String url : images) {
                            ImageItem imageItem = new ImageItem();
                            imageItem.setBigImageUrl(url);
                            imageItem.setThumbnailUrl(url);
                            imageItems.add(imageItem);
                        }
                    }

                    ImageGridAdapter adapter = new ImageGridAdapter(context, imageItems);
                    viewHolder.nineGridView.setAdapter(adapter);
                } else {
                    viewHolder.nineGridView.setVisibility(View.GONE);
                }
                break;
            }
            // The spacer row has no data to bind.
            case ITEM_EMPTY:
                EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
                break;
            case ITEM_REPLY: {
                // Replies start at position 2, or 3 when the hot-reply row is present; for example
                // position 4 with hot replies maps to replies index 1.
                int pos = position - (hotReplies.isEmpty() ? 2 : 3);
                final ReplyAndUser replyAndUser = replies.get(pos);
                // fpos is the index captured at bind time; likeReply reads the reply at that index
                // when the request is sent.
                final int fpos = pos;
                ReplyViewHolder viewHolder = (ReplyViewHolder) holder;
                //加载用户信息
                final User user = replyAndUser.getUser();
                // Here the reply's user must be non-null; there is no null fallback as in the post
                // row.
                if (TextUtils.isEmpty(user.getNickName())) {
                    viewHolder.tvNickName.setText("未设置昵称");
                } else {
                    viewHolder.tvNickName.setText(user.getNickName());
                }
                //加载头像
                if (EmptyChecks.isStringNotEmpty(user.getUserPhoto())) {
                    String url = ImageUrlUtils.buildUrl(user.getUserPhoto());
                    viewHolder.ivPhoto.setImageURI(url);
                } else {
                    viewHolder.ivPhoto.setImageResource(R.drawable.headicon);
                }
                View.OnClickListener listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("USER", user);
                        ActivityNavigator.navigateTo(context, UserFollowActivity.class, bundle);
                    }
                };
                viewHolder.tvNickName.setOnClickListener(listener);
                viewHolder.ivPhoto.setOnClickListener(listener);

                //内容
                PostReply reply = replyAndUser.getReply();
                // Empty content clears the text so a recycled holder does not show an earlier
                // reply's content.
                if (EmptyChecks.isStringNotEmpty(reply.getContent())) {
                    viewHolder.tvContent.setText(reply.getContent());
                    EmojiUtils.applyEmoji(context, viewHolder.tvContent);
                } else {
                    viewHolder.tvContent.setText("");
                }

                //时间
                viewHolder.tvTime.setText(DateUtils.formatTime(reply.getCreateTime().longValue()));
                //点赞
                if (reply.getLikeNum() > 0) {
                    // A count of zero or less hides the number with INVISIBLE, which keeps its
                    // space so the like icon does not shift.
                    viewHolder.tvLikeNum.setVisibility(View.VISIBLE);
                    viewHolder.tvLikeNum.setText(reply.getLikeNum() + "");
                } else {
                    viewHolder.tvLikeNum.setVisibility(View.INVISIBLE);
                }
                //点赞图标状态
                if (UserSession.isLoggedIn()) {
                    //判断是否已经点过赞
                    if (replyAndUser.getIsLike() > 0) {
                        // Red icon and count only when logged in and this reply's isLike is above
                        // 0; logged-out users always see the grey state, whatever the stored flag.
                        viewHolder.ivLike.setImageResource(R.drawable.bbs_like_red);
                        viewHolder.tvLikeNum.setTextColor(context.getResources().getColor(R.color.theme_red));
                    } else {
                        viewHolder.ivLike.setImageResource(R.drawable.bbs_like);
                        viewHolder.tvLikeNum.setTextColor(context.getResources().getColor(R.color.text_color_3));
                    }

                } else {
                    //未登录状态修改点赞状态
                    viewHolder.ivLike.setImageResource(R.drawable.bbs_like);
                    viewHolder.tvLikeNum.setTextColor(context.getResources().getColor(R.color.text_color_3));
                }

                //点赞、取消点赞
                viewHolder.likeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The request is chosen from the reply's current flag: 0 sends 1 (like),
                        // any other value sends 0 (unlike). The flag itself only changes after the
                        // server confirms, in likeReply.
                        int isAdd = 0;
                        //未点赞
                        if (replyAndUser.getIsLike() == 0) {
                            //点赞
                            isAdd = 1;
                        } else {
                            //点过赞了,取消赞
                            isAdd = 0;
                        }
                        likeReply(fpos, isAdd);
                    }
                });
                //跟帖
                viewHolder.followLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens CommentDialogFragment with the post, this reply and TYPE set to
                        // TYPE_REPLY; the cast requires context to be an AppCompatActivity.
                        FragmentManager fragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
                        CommentDialogFragment replyBottomSheet = new CommentDialogFragment();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("POST_AND_USER", postAndUser);
                        bundle.putSerializable("REPLY_AND_USER", replyAndUser);
                        bundle.putString("TYPE", "TYPE_REPLY");
                        replyBottomSheet.setArguments(bundle);
                        replyBottomSheet.show(fragmentManager, "");
                    }
                });
                //回复某某
                viewHolder.replyLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Same post and reply arguments as the follow dialog but without TYPE,
                        // shown in ReplyDialogFragment.
                        FragmentManager fragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
                        ReplyDialogFragment replyDialogFragment = new ReplyDialogFragment();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("POST_AND_USER", postAndUser);
                        bundle.putSerializable("REPLY_AND_USER", replyAndUser);
                        replyDialogFragment.setArguments(bundle);
                        replyDialogFragment.show(fragmentManager, "");
                    }
                });

                //弹窗点击事件
                viewHolder.ivMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The popup is given this row's ReplyAndUser, then W is called with the
                        // more icon.
                        BBSMorePopup morePopup = new BBSMorePopup(context, 1);
                        morePopup.setReplyAndUser(replyAndUser);
                        morePopup.W(viewHolder.ivMore);
                    }
                });

                //图片
                if (EmptyChecks.isStringNotEmpty(reply.getImgList())) {
                    // Same JSON-to-ImageItem conversion as the post row; without images the grid
                    // is hidden so a recycled row does not keep old pictures.
                    viewHolder.nineGridView.setVisibility(View.VISIBLE);
                    ArrayList<ImageItem> imageItems = new ArrayList<>();
                    ArrayList<String> images;
                    Gson gson = new Gson();
                    images = gson.fromJson(reply.getImgList(), new TypeToken<ArrayList<String>>() {

                    }.getType());
                    if (images != null && images.size() > 0) {
                        for (String url : images) {
                            ImageItem imageItem = new ImageItem();
                            imageItem.setBigImageUrl(url);
                            imageItem.setThumbnailUrl(url);
                            imageItems.add(imageItem);
                        }
                    }
                    ImageGridAdapter imageGridAdapter = new ImageGridAdapter(context, imageItems);
                    viewHolder.nineGridView.setAdapter(imageGridAdapter);
                } else {
                    viewHolder.nineGridView.setVisibility(View.GONE);
                }

                //二级回复，最多显示3条
                ArrayList<SecondReplyAndUser> replies = replyAndUser.getSecondReplyAndUserArrayList();
                // This local replies is the reply's second-level list and shadows the replies
                // field for the rest of this case.
                if (EmptyChecks.isListEmpty(replies)) {
                    //隐藏回复layout
                    viewHolder.secondReplyLayout.setVisibility(View.GONE);
                } else {
                    //显示回复列表
                    viewHolder.secondReplyLayout.setVisibility(View.VISIBLE);
                    //'查看更多回复(n)',回复数不超过3时隐藏
                    int replyCount = replyAndUser.getReply().getFirstReplyNum();
                    // The more-replies label depends on the reply's firstReplyNum, not on the list
                    // size: firstReplyNum 5 shows 查看更多回复(5) while at most three entries are drawn.
                    if (replyCount <= 3) {
                        viewHolder.tvMoreReply.setVisibility(View.GONE);
                    } else {
                        viewHolder.tvMoreReply.setVisibility(View.VISIBLE);
                        viewHolder.tvMoreReply.setText("查看更多回复(" + replyCount + ")");
                    }

                    // List size 1, 2, or 3 and more decides how many of the three slots are shown;
                    // entries past the third are not drawn. Each shown slot gets the spanned text
                    // and then emoji processing.
                    if (replies.size() == 1) {
                        viewHolder.tvSecondReply1.setVisibility(View.VISIBLE);
                        viewHolder.tvSecondReply2.setVisibility(View.GONE);
                        viewHolder.tvSecondReply3.setVisibility(View.GONE);
                        viewHolder.tvSecondReply1.setText(buildSecondReplyText(replies.get(0)));
                        EmojiUtils.applyEmoji(context, viewHolder.tvSecondReply1);
                    }

                    if (replies.size() == 2) {
                        viewHolder.tvSecondReply1.setVisibility(View.VISIBLE);
                        viewHolder.tvSecondReply2.setVisibility(View.VISIBLE);
                        viewHolder.tvSecondReply3.setVisibility(View.GONE);
                        viewHolder.tvSecondReply1.setText(buildSecondReplyText(replies.get(0)));
                        viewHolder.tvSecondReply2.setText(buildSecondReplyText(replies.get(1)));
                        EmojiUtils.applyEmoji(context, viewHolder.tvSecondReply1);
                        EmojiUtils.applyEmoji(context, viewHolder.tvSecondReply2);
                    }

                    if (replies.size() >= 3) {
                        viewHolder.tvSecondReply1.setVisibility(View.VISIBLE);
                        viewHolder.tvSecondReply2.setVisibility(View.VISIBLE);
                        viewHolder.tvSecondReply3.setVisibility(View.VISIBLE);
                        viewHolder.tvSecondReply1.setText(buildSecondReplyText(replies.get(0)));
                        viewHolder.tvSecondReply2.setText(buildSecondReplyText(replies.get(1)));
                        viewHolder.tvSecondReply3.setText(buildSecondReplyText(replies.get(2)));
                        EmojiUtils.applyEmoji(context, viewHolder.tvSecondReply1);
                        EmojiUtils.applyEmoji(context, viewHolder.tvSecondReply2);
                        EmojiUtils.applyEmoji(context, viewHolder.tvSecondReply3);
                    }

                }

                break;
            }
            default:
        }
    }

    /**
     * The post row, the spacer and the loading row are always counted, plus one per reply, plus
     * one hot row when hotReplies is non-empty: 5 replies give 8, or 9 with hot replies.
     */
    @Override
    public int getItemCount() {
        int itemCount;
        if (hotReplies.isEmpty()) {
            itemCount = 3 + replies.size();
        } else {
            itemCount = 4 + replies.size();
        }
        return itemCount;
    }

    /**
     * 点赞回复
     *
     * @param replyPos 回复在列表中的位置
     * @param isLike   0取消赞; 1点赞
     */
    public final synchronized void likeReply(final int replyPos, final int isLike) {
        // Logged-out users get a toast and the login screen instead of a request.
        if (!UserSession.isLoggedIn()) {
            ToastUtil.showLongToast(context, "请先登录账号");
            ActivityNavigator.navigateTo(context, LoginActivity.class, null);
            return;
        }

        // Builds the request body with the add or remove flag, the stored user id and the reply
        // id, and signs that body for the call.
        BbsApi apiService = ApiClient.getInstance().getRetrofit().create(BbsApi.class);
        RequPostLike requPostLike = new RequPostLike();
        requPostLike.setIsAdd(isLike);
        requPostLike.setUserID(SharedPrefs.getString2("USER_ID", ""));
        // The reply is taken from the list when the request is sent, so a page prepended while it
        // is pending does not redirect the update.
        final ReplyAndUser target = replies.get(replyPos);
        requPostLike.setReplyID(target.getReply().getReplyID());
        RequestMsg requestMsg = new RequestMsg();
        requestMsg.setData(requPostLike);
        Call<RespBaseBean> call = apiService.updateReplyLike(RequestSigner.sign(requPostLike), requestMsg);
        // The response is handled asynchronously; synchronized only covers building and enqueuing
        // the request, not this callback.
        call.enqueue(new BaseCallback<RespBaseBean>() {
            @Override
            public void onSuccess(Response<RespBaseBean> response) {
                // Only a successful body changes local state: the flag is set and the count moves
                // by one, so 3 becomes 4 on like or 2 on unlike, then every row rebinds. A failed
                // body shows the server message; a null body shows nothing.
                if (response.body() != null && response.body().isSuccess()) {
                    target.setIsLike(isLike);
                    int likeNum = target.getReply().getLikeNum();
                    if (isLike == 1) {
                        likeNum++;
                    } else {
                        likeNum--;
                    }
                    target.getReply().setLikeNum(likeNum);
                    target.setIsLike(isLike);
                    notifyDataSetChanged();
                } else if (response.body() != null) {
                    ToastUtil.showLongToast(context, response.body().getMsg());
                }
            }

            @Override
            public void onError(String errorMsg) {
                // Errors reported by the callback only show the message; the reply's flag and
                // count stay as they were.
                ToastUtil.showLongToast(context, errorMsg);
            }
        });
    }

    /**
     * 显示加载条
     */
    public void showProgress() {
        // The spinner appears when the last row next binds; notifyDataSetChanged forces that
        // rebind along with every other row.
        progressState = ProgressState.PROGRESS_SHOW;
        notifyDataSetChanged();
    }

    /**
     * 隐藏加载条
     */
    public void hideProgress() {
        progressState = ProgressState.PROGRESS_GONE;
        notifyDataSetChanged();
    }


    /**
     * Replaces the post shown at position 0 and rebinds all rows.
     */
    public void setPostAndUser(PostAndUser postAndUser) {
        this.postAndUser = postAndUser;
        notifyDataSetChanged();
    }

    /**
     * Keeps the given list itself rather than a copy, so caller and adapter share it; positions
     * and counts are recomputed from it on the rebind. A pending like request still updates the
     * ReplyAndUser it captured, even if that object is no longer in the new list.
     */
    public void setReplies(ArrayList<ReplyAndUser> replies) {
        this.replies = replies;
        notifyDataSetChanged();
    }


    /**
     * viewholder的基类
     */
    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        /**
         * Common supertype so the adapter can hold any row's holder; onBindViewHolder casts it
         * back by view type.
         */
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class EmptyViewHolder extends BaseViewHolder {

        /**
         * Holder for the spacer row; it keeps no view references.
         */
        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class PostViewHolder extends BaseViewHolder {
        //主贴头像
        public SimpleDraweeView ivPhoto;
        //主贴昵称
        public TextView tvNickName;
        //主贴时间
        public TextView tvTime;
        //主贴标题
        public TextView tvTitle;
        //主贴内容
        public TextView tvContent;
        //图片
        public NineGridView nineGridView;

        /**
         * Each view is looked up once here so every later bind reuses the references.
         */
        public PostViewHolder(View itemView) {
            super(itemView);
            ivPhoto = itemView.findViewById(R.id.iv_photo);
            tvNickName = itemView.findViewById(R.id.tv_nick_name);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvContent = itemView.findViewById(R.id.tv_content);
            nineGridView = itemView.findViewById(R.id.nine_grid_view);
        }
    }

    public static class ReplyViewHolder extends BaseViewHolder {
        //回复某某
        public LinearLayout replyLayout;
        //点赞layout
        public LinearLayout likeLayout;
        //跟帖
        public LinearLayout followLayout;
        public LinearLayout secondReplyLayout;
        //头像
        public SimpleDraweeView ivPhoto;
        //姓名
        public TextView tvNickName;
        //时间
        public TextView tvTime;
        //内容
        public TextView tvContent;
        //点赞数
        public TextView tvLikeNum;
        //点赞图标
        public ImageView ivLike;
        //弹窗点击事件
        public ImageView ivMore;
        //图片
        public NineGridView nineGridView;
        //回复列表
        public TextView tvSecondReply1;
        public TextView tvSecondReply2;
        public TextView tvSecondReply3;
        //查看更多回复
        public TextView tvMoreReply;

        /**
         * All views are found once here; these ids must exist in item_reply, which both reply and
         * hot-reply rows inflate.
         */
        public ReplyViewHolder(View itemView) {
            super(itemView);
            replyLayout = itemView.findViewById(R.id.ll_like);
            likeLayout = itemView.findViewById(R.id.ll_reply);
            followLayout = itemView.findViewById(R.id.ll_comment);
            secondReplyLayout = itemView.findViewById(R.id.ll_second_reply);
            ivPhoto = itemView.findViewById(R.id.iv_photo);
            tvNickName = itemView.findViewById(R.id.tv_nick_name);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvLikeNum = itemView.findViewById(R.id.tv_like_num);
            ivLike = itemView.findViewById(R.id.iv_like);
            FrameLayout fl_like_container = itemView.findViewById(R.id.fl_like_container);
            ivMore = itemView.findViewById(R.id.iv_more);
            nineGridView = itemView.findViewById(R.id.nine_grid_view);
            tvSecondReply1 = itemView.findViewById(R.id.tv_second_post1);
            tvSecondReply2 = itemView.findViewById(R.id.tv_second_post2);
            tvSecondReply3 = itemView.findViewById(R.id.tv_second_post3);
            tvMoreReply = itemView.findViewById(R.id.tv_more_reply);
        }
    }

    public static class ProgressViewHolder extends BaseViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View itemView) {
            super(itemView);
            // The ProgressBar must exist with id progress, since onBindViewHolder reads its
            // indeterminate drawable on every bind of the loading row.
            progressBar = itemView.findViewById(R.id.progress);
        }
    }

    /**
     * 加载进度的状态
     */
    public enum ProgressState {
        /**
         * PROGRESS_SHOW makes the spinner VISIBLE and PROGRESS_GONE sets it GONE, both applied on
         * the next bind of the loading row.
         */
        PROGRESS_SHOW,
        PROGRESS_GONE
    }

    /**
     * 构建二次回复的字符串
     */
    public final SpannableStringBuilder buildSecondReplyText(SecondReplyAndUser secondPostReplyAndUser) {
        // Builds nickname, a full-width colon, then content, with the nickname span in theme blue
        // and the content span in text_color_2. Example: nickname abc and content hi give abc：hi.
        // The user, the reply and its content must be non-null, and an empty nickname becomes the
        // placeholder.
        SpannableStringBuilder sb = new SpannableStringBuilder();
        //昵称处理
        String nickName;
        if (EmptyChecks.isStringEmpty(secondPostReplyAndUser.getUser().getNickName())) {
            nickName = "未设置昵称";
        } else {
            nickName = secondPostReplyAndUser.getUser().getNickName();
        }

        SpannableString ss = new SpannableString(nickName);
        ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.theme_blue)), 0, nickName.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        sb.append(ss).append("：");

        //内容
        ss = new SpannableString(secondPostReplyAndUser.getReply().getContent());
        // The colour span runs from 0 to the content length, so it covers the whole content and
        // nothing appended after it.
        ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.text_color_2)), 0, secondPostReplyAndUser.getReply().getContent().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        sb.append(ss);

        //图片
        if (!EmptyChecks.isStringEmpty(secondPostReplyAndUser.getReply().getImgList())) {
            // The image marker is plain text with no colour span of its own, added only when the
            // second reply's imgList is non-empty.
            sb.append("{附有图片}");
        }
        return sb;

    }
}
