/*
 * Shows second-level replies under one top reply in a RecyclerView, with a trailing progress
 * footer handled like the other adapters: position replies.size() is type 0 and every earlier
 * position is type 1. Each reply row shows the author, an optional reply-to name, emoji-rendered
 * content, the time, a like count and an image grid decoded from a JSON string list. Row clicks
 * open the user screen, a comment dialog that receives the post and the clicked reply, or a more
 * popup. The like button calls likeReply, which sends a signed request and, on success, updates
 * the cached like flag and count before rebinding. replies starts empty and is replaced by
 * setReplies, while postAndUser and replyAndUser are the fixed context given to the constructor.
 */
package com.syvitro.cal.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.fragment.CommentDialogFragment;

import com.syvitro.cal.R;
import com.syvitro.cal.activity.LoginActivity;
import com.syvitro.cal.activity.UserFollowActivity;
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

import java.util.ArrayList;

import app.util.ActivityNavigator;
import app.util.ApiClient;
import app.util.DateUtils;
import app.util.EmojiUtils;
import app.util.EmptyChecks;
import app.util.ImageUrlUtils;
import app.util.RequestSigner;
import app.util.SharedPrefs;
import app.util.ToastUtil;
import app.util.UserSession;

import image.ImageItem;
import grid.ImageGridAdapter;

import retrofit2.Response;

/**
 * Adapter whose view types are 0 (footer) and 1 (second reply), the keys shared by
 * getItemViewType, onCreateViewHolder and onBindViewHolder.
 */
public class SecondReplyAdapter extends RecyclerView.Adapter<SecondReplyAdapter.SecondReplyBaseViewHolder> {

    public Context context;
    /**
     * Starts as an empty list, so before setReplies runs getItemCount returns 1 and only the
     * footer is shown.
     */
    public ArrayList<SecondReplyAndUser> replies = new ArrayList<>();
    /**
     * The top-level reply; its reply ID decides whether a row shows a reply-to name.
     */
    public ReplyAndUser replyAndUser;
    /**
     * Handed unchanged to the comment dialog opened from each row.
     */
    public PostAndUser postAndUser;

    /**
     * Footer spinner state, hidden until showProgress is called.
     */
    public SecondReplyProgressState progressState = SecondReplyProgressState.PROGRESS_GONE;

    public SecondReplyAdapter(Context context,PostAndUser postAndUser,ReplyAndUser replyAndUser){
        this.postAndUser = postAndUser;
        this.replyAndUser = replyAndUser;
        this.context = context;
    }

    public static class SecondReplyBaseViewHolder extends RecyclerView.ViewHolder{

        public SecondReplyBaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Row holder for item_second_reply; all child views are looked up once in the constructor.
     */
    public static class SecondReplyViewHolder extends SecondReplyBaseViewHolder{

        public LinearLayout contentLayout,likeLayout,replyLayout;

        public com.facebook.drawee.view.SimpleDraweeView avatar;
        public TextView nickName;
        public TextView time;
        public ImageView replyToIcon;
        public TextView replyToName;
        public TextView content;

        public TextView likeCount;

        public ImageView likeIcon;

        public FrameLayout moreLayout;
        public ImageView moreIcon;

        public NineGridView imageGrid;

        public SecondReplyViewHolder(@NonNull View itemView) {
            super(itemView);
            contentLayout = itemView.findViewById(R.id.linearLayout_secondReply_itemContentLayout);
            likeLayout = itemView.findViewById(R.id.linearLayout_secondReply_likeLayout);
            replyLayout = itemView.findViewById(R.id.linearLayout_secondReply_replyLayout);

            avatar = itemView.findViewById(R.id.roundingParamsSimpleDraweeView_userAvatar);

            nickName = itemView.findViewById(R.id.textView_userNickName);

            replyToIcon = itemView.findViewById(R.id.imageView_secondReply_reply_icon);
            replyToName = itemView.findViewById(R.id.textView_secondReply_replyToName);

            time = itemView.findViewById(R.id.textView_time);
            content = itemView.findViewById(R.id.textView_content);
            likeCount = itemView.findViewById(R.id.textView_secondReply_likeCount);
            likeIcon = itemView.findViewById(R.id.imageView_secondReply_icon);

            moreIcon = itemView.findViewById(R.id.imageView_moreIcon);
            moreLayout = itemView.findViewById(R.id.frameLayout_moreLayout);

            imageGrid = itemView.findViewById(R.id.nineGridView_secondReply_imgList);

        }
    }

    /**
     * Footer holder whose spinner is tinted and shown or hidden during binding.
     */
    public static class SecondReplyProgressViewHolder extends SecondReplyBaseViewHolder{
        public ProgressBar progressBar;
        public SecondReplyProgressViewHolder(@NonNull View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progress);
        }
    }

    public enum SecondReplyProgressState {
        PROGRESS_SHOW,
        PROGRESS_GONE
    }


    @Override
    public int getItemCount() {
        // One extra slot for the footer row after the last reply.
        return replies.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // the last position holds the loading footer
        if(position == replies.size()){
            return 0;
        }else{
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull SecondReplyBaseViewHolder holder, @SuppressLint("RecyclerView") int position) {
        int type = getItemViewType(position);
        switch (type){
            case 0:
                SecondReplyProgressViewHolder progressViewHolder = (SecondReplyProgressViewHolder)holder;
                // Tints the spinner with the primary colour and then sets visibility in both
                // states, because holders are recycled.
                progressViewHolder.progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary), android.graphics.PorterDuff.Mode.MULTIPLY);
                switch (progressState){
                    case PROGRESS_GONE:
                        progressViewHolder.progressBar.setVisibility(View.GONE);
                        break;
                    case PROGRESS_SHOW:
                        progressViewHolder.progressBar.setVisibility(View.VISIBLE);
                        break;
                }
                break;
            case 1:
                // The footer comes after all replies, so the adapter position is the list index
                // unchanged.
                int realPosition = position - 0;

                SecondReplyAndUser secondReplyAndUser = replies.get(realPosition);
                SecondReplyViewHolder secondReplyViewHolder = (SecondReplyViewHolder) holder;

                // user is dereferenced without a null check, so every SecondReplyAndUser must
                // carry a User.
                User user = secondReplyAndUser.getUser();
                if (TextUtils.isEmpty(user.getNickName())) {
                    secondReplyViewHolder.nickName.setText("未设置昵称");
                } else {
                    secondReplyViewHolder.nickName.setText(user.getNickName());
                }
                // A stored photo path is turned into a full URL by ImageUrlUtils; otherwise the
                // default avatar drawable is set.
                if (EmptyChecks.isStringNotEmpty(user.getUserPhoto())) {
                    String picUrl = ImageUrlUtils.resolveUrl(user.getUserPhoto());
                    secondReplyViewHolder.avatar.setImageURI(picUrl);
                } else {
                    secondReplyViewHolder.avatar.setImageResource(R.drawable.user_normal);
                }

                // One listener shared by nickname and avatar, passing this row's user under
                // "USER".
                View.OnClickListener onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("USER", user);
                        ActivityNavigator.startActivity(context, UserFollowActivity.class, bundle);
                    }
                };
                secondReplyViewHolder.nickName.setOnClickListener(onClickListener);
                secondReplyViewHolder.avatar.setOnClickListener(onClickListener);

                // The reply-to name shows only when a parent user exists and the row's parent is
                // not the top reply: with top reply ID "R1", parent ID "R1" hides it and parent ID
                // "R7" shows the parent user's nickname. getParentID must be non-null whenever a
                // parent user is present.
                if (secondReplyAndUser.getParentUser() != null && !secondReplyAndUser.getReply().getParentID().equals(replyAndUser.getReply().getReplyID())) {
                    secondReplyViewHolder.replyToIcon.setVisibility(View.VISIBLE);
                    secondReplyViewHolder.replyToName.setVisibility(View.VISIBLE);
                    String parentUserNickName;
                    if (!TextUtils.isEmpty(secondReplyAndUser.getParentUser().getNickName())) {
                        parentUserNickName = secondReplyAndUser.getParentUser().getNickName();
                    } else {
                        parentUserNickName = "未设置昵称";
                    }
                    secondReplyViewHolder.replyToName.setText(parentUserNickName);
                } else {
                    secondReplyViewHolder.replyToIcon.setVisibility(View.GONE);
                    secondReplyViewHolder.replyToName.setVisibility(View.GONE);
                }

                PostReply postReply = secondReplyAndUser.getReply();
                // Empty content is cleared explicitly so a recycled row does not keep the previous
                // reply's text.
                if (EmptyChecks.isStringNotEmpty(postReply.getContent())) {
                    secondReplyViewHolder.content.setText(postReply.getContent());
                    EmojiUtils.displayEmoji(context, secondReplyViewHolder.content);
                } else {
                    secondReplyViewHolder.content.setText("");
                }
                String time = DateUtils.formatTime((long) postReply.getCreateTime());
                secondReplyViewHolder.time.setText(time);

                secondReplyViewHolder.contentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });

                // The count is shown only when positive; INVISIBLE rather than GONE keeps its
                // space in the layout.
                if (postReply.getLikeNum() > 0) {
                    secondReplyViewHolder.likeCount.setVisibility(View.VISIBLE);
                    secondReplyViewHolder.likeCount.setText(postReply.getLikeNum() + "");
                } else {
                    secondReplyViewHolder.likeCount.setVisibility(View.INVISIBLE);
                }
                // The red icon and primary colour are used only when a user is logged in and
                // isLike is above 0; every other case gets the normal icon and colour.
                if (UserSession.isLoggedIn() && secondReplyAndUser.getIsLike() > 0) {
                    secondReplyViewHolder.likeIcon.setImageResource(R.drawable.ic_icon_like_red);
                    secondReplyViewHolder.likeCount.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                } else {
                    secondReplyViewHolder.likeIcon.setImageResource(R.drawable.ic_icon_like_normal);
                    secondReplyViewHolder.likeCount.setTextColor(context.getResources().getColor(R.color.bbs_post_replay_num));
                }
                secondReplyViewHolder.likeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Toggles the like: isLike 0 requests an add (1), and any other value
                        // requests a removal (0).
                        int isAdd = 1;
                        if (secondReplyAndUser.getIsLike() == 0) {
                            isAdd = 1;
                        } else {
                            isAdd = 0;
                        }
                        // realPosition is captured at bind time and used by likeReply to pick the
                        // reply from the list.
                        likeReply(realPosition, isAdd);
                    }
                });

                secondReplyViewHolder.replyLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The cast requires the adapter's context to be an AppCompatActivity,
                        // which supplies the fragment manager.
                        FragmentManager fragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
                        CommentDialogFragment commentDialogFragment = new CommentDialogFragment();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("POST_AND_USER", postAndUser);
                        // The clicked second reply is wrapped as a ReplyAndUser and marked
                        // TYPE_SECOND_REPLY, so the dialog targets this reply and not the top one.
                        bundle.putSerializable("REPLY_AND_USER", new ReplyAndUser(secondReplyAndUser.getReply(), secondReplyAndUser.getUser()));
                        bundle.putString("TYPE", "TYPE_SECOND_REPLY");
                        commentDialogFragment.setArguments(bundle);
                        commentDialogFragment.show(fragmentManager, "");
                    }
                });

                secondReplyViewHolder.moreLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Mode 2 popup that receives the whole SecondReplyAndUser of this row.
                        BBSMorePopup bbsMorePopup = new BBSMorePopup(context, 2);
                        bbsMorePopup.setSecondReplyAndUser(secondReplyAndUser);
                        bbsMorePopup.W(secondReplyViewHolder.moreIcon);
                    }
                });
                // imgList holds a JSON array of URL strings; each URL is used as both thumbnail
                // and full image, so '["a.jpg","b.jpg"]' gives two ImageItems. A JSON null gives
                // an empty grid adapter while the grid stays visible.
                if (EmptyChecks.isStringNotEmpty(secondReplyAndUser.getReply().getImgList())) {
                    secondReplyViewHolder.imageGrid.setVisibility(View.VISIBLE);
                    ArrayList<ImageItem> imageItems = new ArrayList<>();
                    Gson gson = new Gson();
                    ArrayList<String> imgList = gson.fromJson(secondReplyAndUser.getReply().getImgList(), new TypeToken<ArrayList<String>>() {
                    }.getType());
                    if (imgList != null && imgList.size() > 0) {
                        for (String url : imgList) {
                            ImageItem imageItem = new ImageItem();
                            imageItem.setBigImageUrl(url);
                            imageItem.setThumbnailUrl(url);
                            imageItems.add(imageItem);
                        }
                    }
                    ImageGridAdapter imageGridAdapter = new ImageGridAdapter(context, imageItems);
                    secondReplyViewHolder.imageGrid.setAdapter(imageGridAdapter);
                } else {
                    // Hidden explicitly so a recycled row does not show another reply's images.
                    secondReplyViewHolder.imageGrid.setVisibility(View.GONE);
                }
                break;
        }
    }

    @NonNull
    @Override
    public SecondReplyBaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates item_progress for type 0 and item_second_reply for type 1.
        switch (viewType){
            case 0:
                View progressView = LayoutInflater.from(context).inflate(R.layout.item_progress,parent,false);
                SecondReplyProgressViewHolder progressViewHolder = new SecondReplyProgressViewHolder(progressView);
                return progressViewHolder;
            case 1:
                View itemView = LayoutInflater.from(context).inflate(R.layout.item_second_reply,parent,false);
                SecondReplyViewHolder secondReplyViewHolder = new SecondReplyViewHolder(itemView);
                return secondReplyViewHolder;
        }
        return null;
    }

    /**
     * Switches the footer state and rebinds every row to apply it.
     */
    public void showProgress(){
        progressState = SecondReplyProgressState.PROGRESS_SHOW;
        notifyDataSetChanged();
    }

    public void hideProgress(){
        progressState = SecondReplyProgressState.PROGRESS_GONE;
        notifyDataSetChanged();
    }

    /**
     * Stores the caller's list reference, which likeReply later indexes by position.
     */
    public void setReplies(ArrayList<SecondReplyAndUser> replies) {
        this.replies = replies;
        notifyDataSetChanged();
    }

    /**
     * synchronized on the adapter instance, which covers only building and enqueuing the request;
     * the callback runs later, outside the lock.
     */
    public final synchronized void likeReply(int position, int isAdd) {
        // Without a login no request is sent; a toast is shown and the login screen is opened.
        if (!UserSession.isLoggedIn()) {
            ToastUtil.showLongToast(context, "请先登录账号");
            ActivityNavigator.startActivity(context, LoginActivity.class, null);
        } else {
            ApiClient.BbsApi api = ApiClient.getInstance().getRetrofit().create(ApiClient.BbsApi.class);
            RequPostLike requPostLike = new RequPostLike();
            requPostLike.setIsAdd(isAdd);
            // The user ID comes from shared preferences under "USER_ID", defaulting to an empty
            // string.
            requPostLike.setUserID(SharedPrefs.getString2("USER_ID", ""));
            // The position must still be in range when the click happens, because the reply is
            // taken from the current list here.
            SecondReplyAndUser target = replies.get(position);
            requPostLike.setReplyID(target.getReply().getReplyID());
            RequestMsg requestMsg = new RequestMsg();
            requestMsg.setData(requPostLike);
            // The signature is computed from the bare RequPostLike and sent alongside the message
            // that wraps it.
            api.updateReplyLike(RequestSigner.sign(requPostLike), requestMsg).enqueue(new BaseCallback<RespBaseBean>() {
                @Override
                public void onSuccess(Response<RespBaseBean> response) {
                    if (response.body() != null && response.body().isSuccess()) {
                        // target is the reply taken from the list when the request was sent, so a
                        // later list change does not redirect the update.
                        target.setIsLike(isAdd);
                        // The count is adjusted locally instead of being fetched again: likeNum 4
                        // becomes 5 for an add and 3 for a removal.
                        int likeNum = target.getReply().getLikeNum();
                        if (isAdd == 1) {
                            likeNum++;
                        } else {
                            likeNum--;
                        }
                        target.getReply().setLikeNum(likeNum);
                        target.setIsLike(isAdd);
                        SecondReplyAdapter.this.notifyDataSetChanged();
                    } else {
                        // A failure reported in the body shows the server's message as a toast.
                        ToastUtil.showLongToast(context, response.body().getMsg());
                    }
                }

                @Override
                public void onError(String errorMsg) {
                    // Transport or parse errors surface only as a toast; the local like state
                    // stays unchanged.
                    ToastUtil.showLongToast(context, errorMsg);
                }
            });
        }
    }

}
