/*
 * Shows a user's forum replies, one row per ReplyAndUser, followed by a loading footer. Each reply
 * row shows the author's nickname and avatar, emoji-rendered content and a formatted creation
 * time. Tapping a row opens the parent post's detail screen, and the more button opens a
 * BBSMorePopup for that reply. replies starts as an empty list, so before setReplies is called
 * only the footer is shown. showProgress and hideProgress only change the footer spinner's
 * visibility and rebind all rows.
 */
package com.syvitro.cal.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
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

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syvitro.cal.R;
import com.syvitro.cal.activity.BBSPostDetailActivity;
import com.syvitro.cal.bean.Post;
import com.syvitro.cal.bean.PostAndUser;
import com.syvitro.cal.bean.PostReply;
import com.syvitro.cal.bean.ReplyAndUser;
import com.syvitro.cal.bean.User;
import com.syvitro.cal.dialog.BBSMorePopup;

import java.util.ArrayList;

import app.util.ActivityNavigator;
import app.util.DateUtils;
import app.util.EmojiUtils;
import app.util.EmptyChecks;
import app.util.ImageUrlUtils;

public class UserReplyRvAdapter extends RecyclerView.Adapter<UserReplyRvAdapter.BaseHolder> {
    public Context context;
    /**
     * Starts empty, so getItemCount is 1 before data arrives; setReplies replaces the reference
     * and must not be given null.
     */
    public ArrayList<ReplyAndUser> replies = new ArrayList<>();

    public enum ProgressState { PROGRESS_SHOW, PROGRESS_GONE }
    public ProgressState progressState = ProgressState.PROGRESS_GONE;

    /**
     * Context serves inflation, color lookup, emoji replacement, navigation and the popup;
     * navigation here does not cast it to Activity.
     */
    public UserReplyRvAdapter(Context context) { this.context = context; }

    /**
     * The footer takes the slot after the last reply: 2 replies give 3 items, with the footer at
     * position 2.
     */
    @Override
    public int getItemCount() { return replies.size() + 1; }
    // The last row is the loading footer
    @Override
    public int getItemViewType(int position) { return position == replies.size() ? 0 : 1; }
    /**
     * notifyDataSetChanged rebinds every reply row as well as the footer.
     */
    public void showProgress() {
        progressState = ProgressState.PROGRESS_SHOW;
        notifyDataSetChanged();
    }
    public void hideProgress() {
        progressState = ProgressState.PROGRESS_GONE;
        notifyDataSetChanged();
    }
    /**
     * Replaces the list reference and rebinds all rows; later edits to the same list object need
     * their own notify.
     */
    public void setReplies(ArrayList<ReplyAndUser> replies) {
        this.replies = replies;
        notifyDataSetChanged();
    }

    @Override
    public UserReplyRvAdapter.BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        UserReplyRvAdapter.BaseHolder holder;
        View view;

        // getItemViewType yields only 0 or 1, so the default branch is not reached.
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(this.context).inflate(R.layout.list_progress_item, parent, false);
                holder = new ProgressHolder(view);
                break;
            case 1:
                view = LayoutInflater.from(context).inflate(R.layout.post_row_layout, parent, false);
                holder = new ReplyHolder(view);
                break;
            default:
                holder = null;
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(UserReplyRvAdapter.BaseHolder holder, int position) {
        int viewType = getItemViewType(position);

        switch (viewType) {
            case 0:
                ProgressHolder progressHolder = (ProgressHolder) holder;
                progressHolder.progressBar.getIndeterminateDrawable()
                        .setColorFilter(ContextCompat.getColor(context, R.color.colorAccent),
                                PorterDuff.Mode.MULTIPLY);
                switch (progressState) {
                    case PROGRESS_GONE:
                        progressHolder.progressBar.setVisibility(View.GONE);
                        break;
                    case PROGRESS_SHOW:
                        progressHolder.progressBar.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
                break;
            case 1:
                // Reply rows occupy positions 0 to size minus 1, so the position is used directly
                // as the list index.
                final ReplyAndUser replyAndUser = replies.get(position - 0);
                final ReplyHolder replyHolder = (ReplyHolder) holder;

                User user = replyAndUser.getUser();

                // A null or empty nickname falls back to a fixed placeholder string.
                if (TextUtils.isEmpty(user.getNickName())) {
                    replyHolder.nickname.setText("未设置昵称");
                } else {
                    replyHolder.nickname.setText(user.getNickName());
                }

                // A stored photo value is turned into a full URL by ImageUrlUtils; without one,
                // the bundled default avatar is set instead.
                if (EmptyChecks.isStringNotEmpty(user.getUserPhoto())) {
                    String url = ImageUrlUtils.buildImageUrl(user.getUserPhoto());
                    replyHolder.avatar.setImageURI(url);
                } else {
                    replyHolder.avatar.setImageResource(R.drawable.ic_default_avatar);
                }

                PostReply reply = replyAndUser.getReply();

                // Text is set before emoji replacement, so the view already holds this reply's
                // content when it is passed in. Empty content sets an empty string so a recycled
                // row drops its old text.
                if (EmptyChecks.isStringNotEmpty(reply.getContent())) {
                    replyHolder.content.setText(reply.getContent());
                    EmojiUtils.replaceEmoji(context, replyHolder.content);
                } else {
                    replyHolder.content.setText("");
                }
                replyHolder.time.setText(DateUtils.formatTime(reply.getCreateTime()));

                replyHolder.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // Builds a PostAndUser carrying only a Post with the reply's post ID and
                        // no user, and passes it to the detail screen under POSTANDUSER.
                        PostAndUser postAndUser = new PostAndUser();
                        Post post = new Post();
                        post.setPostID(replyAndUser.getReply().getPostID());
                        postAndUser.setPost(post);
                        bundle.putSerializable("POSTANDUSER", postAndUser);
                        ActivityNavigator.start(context, BBSPostDetailActivity.class, bundle);
                    }
                });

                replyHolder.moreLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A new popup is created on each tap, given this row's ReplyAndUser, and
                        // then W is called on it with moreIcon.
                        BBSMorePopup popup = new BBSMorePopup(context, 1);
                        popup.setReplyAndUser(replyAndUser);
                        popup.W(replyHolder.moreIcon);
                    }
                });
                break;
            default:
                break;
        }
    }

    public static class BaseHolder extends RecyclerView.ViewHolder {
        public BaseHolder(View itemView) { super(itemView); }
    }

    /**
     * Binds the post_row_layout views; in that layout container must be a LinearLayout, moreLayout
     * a FrameLayout and moreIcon an ImageView, or these assignments throw ClassCastException.
     */
    public static class ReplyHolder extends BaseHolder {
        public SimpleDraweeView avatar;
        public TextView nickname, content, time;
        public LinearLayout container;
        public FrameLayout moreLayout;
        public ImageView moreIcon;

        public ReplyHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.row_post_container);
            avatar = itemView.findViewById(R.id.row_post_avatar);
            nickname = itemView.findViewById(R.id.row_post_nickname);
            time = itemView.findViewById(R.id.row_post_time);
            content = itemView.findViewById(R.id.row_post_content);
            moreLayout = itemView.findViewById(R.id.row_post_more_container);
            moreIcon = itemView.findViewById(R.id.row_post_more_icon);
        }
    }

    /**
     * Footer holder; its spinner's tint and visibility are set in onBindViewHolder from
     * progressState.
     */
    public static class ProgressHolder extends BaseHolder {
        public ProgressBar progressBar;
        public ProgressHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.list_progress_item_progress);
        }
    }
}
