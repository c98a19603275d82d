/*
 * Feeds a RecyclerView with notification rows built from RemindPRU bundles, followed by one
 * trailing footer row that holds a progress spinner. getItemViewType gives the position equal to
 * reminds.size() type 0, the footer, and every earlier position type 1. onCreateViewHolder
 * inflates the layout for that type and onBindViewHolder fills it. The footer's visibility follows
 * progressState, which showProgress and hideProgress switch before forcing a full rebind. Item
 * rows take their action text and body text from the remind type and from the attached post, reply
 * and newly added reply, and their click handlers open either the post detail screen or the user
 * screen.
 */
package com.syvitro.cal.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.syvitro.cal.R;
import com.syvitro.cal.activity.BBSPostDetailActivity;
import com.syvitro.cal.activity.UserFollowActivity;
import com.syvitro.cal.bean.Post;
import com.syvitro.cal.bean.PostAndUser;
import com.syvitro.cal.bean.PostReply;
import com.syvitro.cal.bean.Remind;
import com.syvitro.cal.bean.RemindPRU;
import com.syvitro.cal.bean.ReplyAndUser;
import com.syvitro.cal.bean.User;
import com.syvitro.cal.dialog.BBSMorePopup;

import java.util.ArrayList;

import app.util.ActivityNavigator;
import app.util.DateUtils;
import app.util.EmojiUtils;
import app.util.EmptyChecks;
import app.util.ImageUrlUtils;
import app.util.ToastUtil;

/**
 * Adapter whose view types are the ints 0 (footer) and 1 (remind); onCreateViewHolder and
 * onBindViewHolder both switch on these same two keys.
 */
public class RemindAdapter extends RecyclerView.Adapter<RemindAdapter.RemindBaseViewHolder> {

    /**
     * Used for inflating layouts, resolving colours, building popups and starting activities from
     * click handlers.
     */
    public Context context;
    /**
     * Backing list read directly by getItemCount and onBindViewHolder; it must not be null,
     * because getItemCount calls size() on it.
     */
    public ArrayList<RemindPRU> reminds;

    /**
     * Footer spinner state, hidden until showProgress is called.
     */
    public RemindProgressState progressState = RemindProgressState.PROGRESS_GONE;

    public RemindAdapter(Context context,ArrayList<RemindPRU> reminds){
        this.reminds = reminds;
        this.context = context;
    }

    /**
     * Common holder type so one adapter can return both row kinds; onBindViewHolder casts it back
     * to the subclass that matches the view type.
     */
    public static class RemindBaseViewHolder extends RecyclerView.ViewHolder{

        public RemindBaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Row holder for item_bbs_remind; all child views are looked up once here, so binding does no
     * view searches.
     */
    public static class RemindViewHolder extends RemindBaseViewHolder{

        public LinearLayout itemLayout;

        public com.facebook.drawee.view.SimpleDraweeView avatar;
        public TextView nickName;
        public TextView time;
        public TextView actionText;
        public TextView content;

        public FrameLayout moreLayout;
        public ImageView moreIcon,unreadDot;

        public RemindViewHolder(@NonNull View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.linearLayout_remindItem);
            avatar = itemView.findViewById(R.id.roundingParamsSimpleDraweeView_userAvatar);
            nickName = itemView.findViewById(R.id.textView_userNickName);
            time = itemView.findViewById(R.id.textView_time);
            actionText = itemView.findViewById(R.id.textView_bbs_myRemind_actionText);
            content = itemView.findViewById(R.id.textView_content);
            moreLayout = itemView.findViewById(R.id.frameLayout_moreLayout);
            moreIcon = itemView.findViewById(R.id.imageView_moreIcon);
            unreadDot = itemView.findViewById(R.id.imageView_bbs_myRemind_unreadDot);
        }
    }

    public static class RemindProgressViewHolder extends RemindBaseViewHolder{
        public ProgressBar progressBar;
        public RemindProgressViewHolder(@NonNull View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progress);
        }
    }

    public enum RemindProgressState {
        PROGRESS_SHOW,
        PROGRESS_GONE
    }

    @Override
    public int getItemCount() {
        // One extra slot for the footer, so an empty list still yields a single row: the footer.
        return reminds.size() + 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RemindBaseViewHolder holder, @SuppressLint("RecyclerView") int position) {
        int type = getItemViewType(position);
        switch (type){
            case 0:
                RemindProgressViewHolder progressViewHolder = (RemindProgressViewHolder)holder;
                // Tints the indeterminate spinner drawable with the primary colour on every bind.
                progressViewHolder.progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary), android.graphics.PorterDuff.Mode.MULTIPLY);
                // Holders are recycled, so visibility is set explicitly in both states rather than
                // only when showing.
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
                // Type 1 is only returned for positions below reminds.size(), so this get stays in
                // range.
                RemindPRU remindPRU = reminds.get(position);
                Remind remind = remindPRU.getRemind();
                Post post = remindPRU.getPost();
                PostReply postReply = remindPRU.getReply();
                PostReply newAddReply = remindPRU.getNewAddReply();
                User user = remindPRU.getUser();
                RemindViewHolder remindViewHolder = (RemindViewHolder)holder;

                // Falls back to the placeholder nickname when the user is missing or has an empty
                // nickname.
                if (user != null && EmptyChecks.isStringNotEmpty(user.getNickName())) {
                    remindViewHolder.nickName.setText(remindPRU.getUser().getNickName());
                } else {
                    remindViewHolder.nickName.setText("未设置昵称");
                }
                // remind is dereferenced without a null check, so every RemindPRU must carry a
                // Remind.
                String time = DateUtils.formatTime(remind.getCreateTime());
                remindViewHolder.time.setText(time);

                if(user != null && EmptyChecks.isStringNotEmpty(user.getUserPhoto())) {
                    String picUrl = ImageUrlUtils.resolveUrl(user.getUserPhoto());
                    remindViewHolder.avatar.setImageURI(Uri.parse(picUrl));
                }else{
                    remindViewHolder.avatar.setImageResource(R.drawable.user_normal);
                }

                // One listener shared by nickname and avatar; it passes the user, which may be
                // null, under the "USER" key.
                View.OnClickListener openUserFollowActivity = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("USER",user);
                        ActivityNavigator.startActivity(context,UserFollowActivity.class,bundle);
                    }
                };
                remindViewHolder.nickName.setOnClickListener(openUserFollowActivity);
                remindViewHolder.avatar.setOnClickListener(openUserFollowActivity);

                // Post content is written first and reply content second, so when both are present
                // the reply text is what remains.
                if (post != null && EmptyChecks.isStringNotEmpty(post.getContent())) {
                    remindViewHolder.content.setText(post.getContent());
                    EmojiUtils.displayEmoji(context,remindViewHolder.content);
                }

                if (postReply != null && EmptyChecks.isStringNotEmpty(postReply.getContent())) {
                    remindViewHolder.content.setText(postReply.getContent());
                    EmojiUtils.displayEmoji(context,remindViewHolder.content);
                }

                // Type 2 writes the post wording when a post ID is present and then the comment
                // wording when a reply ID is present, so a remind carrying both IDs ends with the
                // comment wording.
                if (remind.getRemindType() == 2) {
                    if (EmptyChecks.isStringNotEmpty(remind.getPostID())) {
                        remindViewHolder.actionText.setText("点赞了你的帖子");
                    }
                    if (EmptyChecks.isStringNotEmpty(remind.getReplyID())) {
                        remindViewHolder.actionText.setText("点赞了你的评论");
                    }
                }
                if (remind.getRemindType() == 3) {
                    if (EmptyChecks.isStringNotEmpty(remind.getPostID())) {
                        remindViewHolder.actionText.setText("收藏了你的帖子");
                    }
                }
                // Types 0 and 1 append the new reply's content to the prefix; a missing reply or
                // empty content gives the hidden-comment suffix instead.
                if (remind.getRemindType() == 0) {
                    if (EmptyChecks.isStringNotEmpty(remind.getPostID())) {
                        if(newAddReply != null && EmptyChecks.isStringNotEmpty(newAddReply.getContent())) {
                            remindViewHolder.actionText.setText("回复你的帖子: " + remindPRU.getNewAddReply().getContent());
                            EmojiUtils.displayEmoji(context,remindViewHolder.actionText);
                        }else{
                            remindViewHolder.actionText.setText("回复你的帖子: 此评论已被隐藏");
                        }
                    }
                }

                if (remind.getRemindType() == 1) {
                    if (EmptyChecks.isStringNotEmpty(remind.getReplyID())) {
                        if (newAddReply != null && EmptyChecks.isStringNotEmpty(newAddReply.getContent())) {
                            remindViewHolder.actionText.setText("回复你的评论: " + remindPRU.getNewAddReply().getContent());
                            EmojiUtils.displayEmoji(context,remindViewHolder.actionText);
                        } else {
                            remindViewHolder.actionText.setText("回复你的评论: 此评论已被隐藏");
                        }
                    }
                }

                // Overwrites both texts; displayEmoji turns the bracketed tags in the fixed
                // content into emoji.
                if (remind.getRemindType() == 4) {
                    remindViewHolder.actionText.setText("关注了你");
                    remindViewHolder.content.setText("新增加一名粉丝[agz][agz][agz]");
                    EmojiUtils.displayEmoji(context,remindViewHolder.content);
                }

                // These hide checks run after all text above, so any single flag equal to 1
                // overrides the content chosen earlier; the post also checks isPrimary, which the
                // reply checks do not.
                if (post != null) {
                    if (post.getIsBlock() == 1 || post.getIsPrimary() == 1 || post.getIsHideByUs() == 1 || post.getIsDeleted() == 1) {
                        remindViewHolder.content.setText("此帖已被隐藏");
                    }
                }

                if (postReply != null) {
                    if (postReply.getIsBlock() == 1 || postReply.getIsHideByUs() == 1 || postReply.getIsDeleted() == 1) {
                        remindViewHolder.content.setText("此评论已被隐藏");
                    }
                }

                // A hidden new reply replaces the whole action text, including any prefix set by
                // the type branches.
                if (newAddReply != null) {
                    if (newAddReply.getIsBlock() == 1 || newAddReply.getIsHideByUs() == 1 || newAddReply.getIsDeleted() == 1) {
                        remindViewHolder.actionText.setText("此评论已被隐藏");
                    }
                }

                remindViewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Marks the remind read only in memory and rebinds every row, so the
                        // unread dot disappears; no request is sent from here.
                        remind.setHasRead(1);
                        notifyDataSetChanged();
                        // Types 0 to 3 open post detail with a stub Post that carries only an ID.
                        if (remind.getRemindType() == 0 || remind.getRemindType() == 1 || remind.getRemindType() == 2 || remind.getRemindType() == 3) {
                            Bundle bundle = new Bundle();
                            PostAndUser postAndUser = new PostAndUser();
                            Post post = new Post();
                            // "NoPost" stays when neither the remind nor its reply supplies a post
                            // ID.
                            post.setPostID("NoPost");
                            if (EmptyChecks.isStringNotEmpty(remind.getPostID())) {
                                post.setPostID(remind.getPostID());
                            }
                            // For reply reminds the reply's own post ID wins: with remind post ID
                            // "A" and postReply.getPostID() "B", the detail screen gets "B".
                            if (EmptyChecks.isStringNotEmpty(remind.getReplyID())) {
                                if (postReply != null && EmptyChecks.isStringNotEmpty(postReply.getPostID())) {
                                    post.setPostID(postReply.getPostID());
                                }
                            }
                            postAndUser.setPost(post);
                            bundle.putSerializable("POSTANDUSER", postAndUser);
                            ActivityNavigator.startActivity(context, BBSPostDetailActivity.class, bundle);
                        }

                        // Type 4 opens the same user screen as the avatar and nickname clicks.
                        if(remind.getRemindType() == 4){
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("USER",user);
                            ActivityNavigator.startActivity(context,UserFollowActivity.class,bundle);
                        }
                    }
                });

                // The more button is shown only for types 0 and 1; other types set GONE so a
                // recycled row does not keep it.
                if(remind.getRemindType() == 0 || remind.getRemindType() == 1) {
                    remindViewHolder.moreLayout.setVisibility(View.VISIBLE);
                    remindViewHolder.moreLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // With a new reply, a mode 1 popup receives it wrapped in a
                            // ReplyAndUser; without one, only a toast is shown.
                            if(newAddReply != null) {
                                BBSMorePopup bbsMorePopup = new BBSMorePopup(context, 1);
                                ReplyAndUser replyAndUser = new ReplyAndUser();
                                replyAndUser.setReply(newAddReply);
                                bbsMorePopup.setReplyAndUser(replyAndUser);
                                bbsMorePopup.W(remindViewHolder.moreIcon);
                            }else{
                                ToastUtil.showShortToast(context,"已举报");
                            }
                        }
                    });
                }else{
                    remindViewHolder.moreLayout.setVisibility(View.GONE);
                }

                // Only hasRead 0 shows the dot; any other value hides it.
                if(remind.getHasRead() == 0){
                    remindViewHolder.unreadDot.setVisibility(View.VISIBLE);
                }else{
                    remindViewHolder.unreadDot.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // the last position holds the loading footer
        if(position == reminds.size()){
            return 0;
        }else{
            return 1;
        }
    }

    @NonNull
    @Override
    public RemindBaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType){
            case 0:
                View progressView = LayoutInflater.from(context).inflate(R.layout.item_progress,parent,false);
                RemindProgressViewHolder progressViewHolder = new RemindProgressViewHolder(progressView);
                return progressViewHolder;
            case 1:
                View itemView = LayoutInflater.from(context).inflate(R.layout.item_bbs_remind,parent,false);
                RemindViewHolder remindViewHolder = new RemindViewHolder(itemView);
                return remindViewHolder;
        }
        return null;
    }

    /**
     * notifyDataSetChanged rebinds every row, not just the footer, to apply the new state.
     */
    public void showProgress(){
        progressState = RemindProgressState.PROGRESS_SHOW;
        notifyDataSetChanged();
    }

    public void hideProgress(){
        progressState = RemindProgressState.PROGRESS_GONE;
        notifyDataSetChanged();
    }

    /**
     * Stores the caller's list reference, so later changes the caller makes to that list are read
     * directly by the adapter.
     */
    public void setReminds(ArrayList<RemindPRU> remidPRUList) {
        this.reminds = remidPRUList;
        notifyDataSetChanged();
    }
}
