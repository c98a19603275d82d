/*
 * Shows a forum feed in a RecyclerView: an optional tag header, one row per post, and a progress
 * footer at the end. getItemViewType maps each adapter position to a view type (0 footer, 1 post,
 * 2 header), onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it,
 * moving the position back by one when the header is present. Tapping like or collect calls
 * likePost or collectPost, which require a logged-in session and send a signed request; on success
 * they update the in-memory post's flag and counter and redraw the list. The fields posts,
 * topInfo, progressState and hideBbsTag make up the adapter's state, and every setter except
 * setHideBbsTag refreshes the whole list.
 */
package com.syvitro.cal.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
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

import app.event.ToCourseEvent;

import app.fragment.PostDetailDialog;

import app.util.AccountManager;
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.syvitro.cal.R;
import com.syvitro.cal.activity.BBSPostDetailActivity;
import com.syvitro.cal.activity.BBSTagActivity;
import com.syvitro.cal.activity.LoginActivity;
import com.syvitro.cal.activity.UserFollowActivity;
import com.syvitro.cal.bean.BBSTag;
import com.syvitro.cal.bean.PostAndUser;
import com.syvitro.cal.bean.PostTopInfo;
import com.syvitro.cal.bean.api.BaseCallback;
import com.syvitro.cal.bean.api.RequPostLike;
import com.syvitro.cal.bean.api.RequestMsg;
import com.syvitro.cal.bean.api.RespBaseBean;
import com.syvitro.cal.dialog.BBSMorePopup;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.ninegrid.NineGridView;

import grid.ImageGridAdapter;

import java.util.ArrayList;

import retrofit2.Response;

/**
 * One adapter serves three row kinds, and they share BaseViewHolder as a common holder type;
 * onBindViewHolder casts each holder back using the same view type that created it.
 */
public class PostListAdapter extends RecyclerView.Adapter<PostListAdapter.BaseViewHolder>{

    /**
     * Common supertype, so onCreateViewHolder can return any of the three concrete holders through
     * a single declared type.
     */
    public static class BaseViewHolder extends RecyclerView.ViewHolder
    {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for the footer row; its progressBar is shown or hidden according to the adapter's
     * progressState on every bind.
     */
    public static class ProgressViewHolder extends BaseViewHolder
    {
        public ProgressBar progressBar;

        public ProgressViewHolder(View view)
        {
            super(view);
            progressBar = view.findViewById(R.id.progressBar);
        }
    }

    /**
     * Holder for one post row; it looks up all child views once, when the holder is created, so
     * each rebind only sets their content and listeners.
     */
    public static class PostViewHolder extends BaseViewHolder
    {
        public LinearLayout postLayout;
        public LinearLayout likeLayout;
        public LinearLayout replyLayout;
        public LinearLayout collectLayout;
        public SimpleDraweeView avatar;
        public TextView nickName;
        public TextView time;
        public TextView title;
        public TextView content;
        public TextView tagText;
        public TextView likeCount;
        public ImageView likeIcon;
        public ImageView collectIcon;
        public TextView replyCount;
        public TextView collectCount;
        public FrameLayout moreLayout;
        public ImageView moreIcon;
        public NineGridView imageGrid;
        public TextView primaryBadge;

        public PostViewHolder(View view)
        {
            super(view);
            postLayout = view.findViewById(R.id.bbs_post_layout);
            likeLayout = view.findViewById(R.id.bbs_comment_like_layout);
            replyLayout = view.findViewById(R.id.bbs_comment_reply_layout);
            collectLayout = view.findViewById(R.id.bbs_collect_layout);
            avatar = view.findViewById(R.id.bbs_post_user_avatar);
            nickName=view.findViewById(R.id.bbs_post_user_nickname);
            time = view.findViewById(R.id.bbs_post_user_time);
            title = view.findViewById(R.id.bbs_post_title);
            tagText = view.findViewById(R.id.bbs_post_tag);
            content = view.findViewById(R.id.bbs_post_content);
            likeCount = view.findViewById(R.id.bbs_comment_like_count);
            likeIcon = view.findViewById(R.id.bbs_like_icon);
            collectIcon = view.findViewById(R.id.bbs_collect_icon);
            replyCount = view.findViewById(R.id.bbs_comment_reply_count);
            collectCount = view.findViewById(R.id.bbs_collect_count);
            moreLayout = view.findViewById(R.id.bbs_more_layout);
            moreIcon = view.findViewById(R.id.bbs_more_icon);
            imageGrid = view.findViewById(R.id.bbs_post_image_grid);
            primaryBadge = view.findViewById(R.id.bbs_post_primary_badge);
        }
    }

    /**
     * Holder for the header row: three fixed tag slots and a course banner, so at most the first
     * three tags of topInfo can be shown.
     */
    public static class TagHeaderViewHolder extends BaseViewHolder
    {
        public LinearLayout tagLayout0;
        public LinearLayout tagLayout1;
        public LinearLayout tagLayout2;
        public LinearLayout courseLayout;
        public TextView tagText0;
        public TextView tagText1;
        public TextView tagText2;
        public TextView courseInfo;

        public TagHeaderViewHolder(View view) {
            super(view);
            tagLayout0 = view.findViewById(R.id.bbs_tag_layout0);
            tagLayout1 = view.findViewById(R.id.bbs_tag_layout1);
            tagLayout2 =view.findViewById(R.id.bbs_tag_layout2);
            courseLayout=view.findViewById(R.id.bbs_header_course_view);
            tagText0 = view.findViewById(R.id.bbs_tag0);
            tagText1 = view.findViewById(R.id.bbs_tag1);
            tagText2 = view.findViewById(R.id.bbs_tag2);
            courseInfo=view.findViewById(R.id.home_head_course_info);
        }
    }

    /**
     * When non-null, position 0 becomes the tag header and every post moves down one position;
     * null means there is no header.
     */
    public PostTopInfo topInfo;
    public Context context;
    /**
     * The adapter reads rows from this list by reference; likePost and collectPost change its
     * elements in place, and setPosts swaps in a new list.
     */
    public ArrayList<PostAndUser> posts;
    /**
     * When true, the per-post tag label stays hidden even if the post has a tag; it is read only
     * while a row is being bound.
     */
    public boolean hideBbsTag=false;

    public PostListAdapter(Context context, ArrayList<PostAndUser> posts)
    {
        this.posts=posts;
        this.context=context;
    }

    // One extra item for the progress footer, and one more for the header when top info is set
    @Override
    public int getItemCount() {


        // Example: with 10 posts and no header there are 11 items (posts 0–9, footer 10); with a
        // header there are 12 (header 0, posts 1–10, footer 11).
        if(topInfo==null)
            return posts.size()+1;
        else
            return posts.size()+2;
    }

    // 0: progress footer, 1: post, 2: tag header
    @Override
    public int getItemViewType(int position) {
        // Example with 3 posts: without a header, position 3 is the footer and 0–2 are posts; with
        // a header, position 0 is the header, 4 is the footer and 1–3 are posts.
        if(topInfo==null)
        {
            if(position==posts.size())
                return 0;
            else
                return 1;
        }
        else
        {
            if(position==0)
                return 2;
            else if(position==posts.size()+1)
                return 0;
            else
                return 1;
        }
    }

    /**
     * This does not refresh the list, so rows already on screen change only when they are next
     * bound.
     */
    public void setHideBbsTag(boolean hideBbsTag)
    {
        this.hideBbsTag=hideBbsTag;
    }

    /**
     * In both states the footer stays in the item count; the state only switches the progress bar
     * between VISIBLE and GONE.
     */
    public enum ProgressState
    {
        PROGRESS_SHOW,
        PROGRESS_GONE,
    }

    public ProgressState progressState=ProgressState.PROGRESS_GONE;

    /**
     * A full refresh is needed because the footer reads progressState only inside
     * onBindViewHolder.
     */
    public void showProgress()
    {
        progressState=ProgressState.PROGRESS_SHOW;
        notifyDataSetChanged();
    }

    public void hideProgress()
    {
        progressState=ProgressState.PROGRESS_GONE;
        notifyDataSetChanged();
    }



    /**
     * The list is replaced by reference, and from then on the adapter reads only the new list.
     */
    public void setPosts(ArrayList<PostAndUser> posts)
    {
        this.posts=posts;
        notifyDataSetChanged();
    }

    /**
     * Switching between null and non-null changes the item count by one and moves every position,
     * so the whole list must be refreshed.
     */
    public void setTopInfo(PostTopInfo topInfo)
    {
        this.topInfo=topInfo;
        notifyDataSetChanged();
    }

    /**
     * position is an index into posts that already excludes the header; state 1 adds a like and 0
     * removes it. When no user is logged in, it shows a toast, opens the login screen and sends
     * nothing.
     */
    public final synchronized void likePost(int position, int state)
    {
        if(!UserSession.isLoggedIn()) {
            ToastUtil.showLongToast(context, "请先登录账号");
            ActivityNavigator.startActivity(context, LoginActivity.class,null);
            return;
        }

        // A new service proxy is created from the shared Retrofit instance on every call.
        ApiClient.BbsApi bbsApi=ApiClient.getInstance().getRetrofit().create(ApiClient.BbsApi.class);

        RequPostLike requPostLike=new RequPostLike();
        requPostLike.setIsAdd(state);
        // The user id is read from shared preferences under "USER_ID", with an empty string as the
        // fallback.
        requPostLike.setUserID(SharedPrefs.getString2("USER_ID",""));
        // The item is captured now, so the callback updates this exact object when the response
        // arrives, even if the adapter's list has been replaced in the meantime.
        final PostAndUser target=posts.get(position);
        requPostLike.setPostID(target.getPost().getPostID());
        RequestMsg requestMsg=new RequestMsg();
        requestMsg.setData(requPostLike);

        // The signature is computed over the payload object itself, and the payload is also sent
        // wrapped in the RequestMsg envelope; the call runs asynchronously.
        bbsApi.updatePostLike(RequestSigner.sign(requPostLike),requestMsg).enqueue(new BaseCallback<RespBaseBean>() {
            @Override
            public void onError(String msg) {
                ToastUtil.showLongToast(context,msg);
            }

            @Override
            public void onSuccess(Response<RespBaseBean> response) {
                // The counter is adjusted locally instead of being fetched again. Example: likeNum
                // 4 with state 1 becomes 5; with state 0 it becomes 3.
                if(response.body()!=null && response.body().isSuccess())
                {
                    int isLike=state;
                    target.setIsLike(isLike);
                    int likeNum=target.getPost().getLikeNum();
                    if(isLike==1)
                        likeNum++;
                    else
                        likeNum--;
                    target.getPost().setLikeNum(likeNum);
                    target.setIsLike(isLike);
                    // A full refresh redraws the icon, colour and count from the updated item.
                    notifyDataSetChanged();

                }
                else
                    ToastUtil.showLongToast(context,response.body().getMsg());
            }
        });
    }

    /**
     * Works like likePost, reusing the RequPostLike payload, but calls updatePostCollect and
     * adjusts the collect flag and collectNum instead.
     */
    public final synchronized void collectPost(int position, int state)
    {
        if(UserSession.isLoggedIn()==false) {
            ToastUtil.showLongToast(context, "请先登录账号");
            ActivityNavigator.startActivity(context, LoginActivity.class,null);
            return;
        }

        ApiClient.BbsApi bbsApi=ApiClient.getInstance().getRetrofit().create(ApiClient.BbsApi.class);

        RequPostLike requPostLike=new RequPostLike();
        requPostLike.setIsAdd(state);
        requPostLike.setUserID(SharedPrefs.getString2("USER_ID",""));
        final PostAndUser target=posts.get(position);
        requPostLike.setPostID(target.getPost().getPostID());
        RequestMsg requestMsg=new RequestMsg();
        requestMsg.setData(requPostLike);

        // The signature and envelope are built the same way as for the like request.
        bbsApi.updatePostCollect(RequestSigner.sign(requPostLike),requestMsg).enqueue(new BaseCallback<RespBaseBean>() {
            @Override
            public void onError(String msg) {
                ToastUtil.showLongToast(context,msg);
            }

            @Override
            public void onSuccess(Response<RespBaseBean> response) {
                // Example: collectNum 2 with state 1 becomes 3; with state 0 it becomes 1.
                if(response.body()!=null && response.body().isSuccess())
                {
                    int isCollect=state;
                    target.setIsCollect(isCollect);
                    int collectNum=target.getPost().getCollectNum();
                    if(isCollect==1)
                        collectNum++;
                    else
                        collectNum--;
                    target.getPost().setCollectNum(collectNum);
                    target.setIsCollect(isCollect);
                    notifyDataSetChanged();

                }
                else
                    ToastUtil.showLongToast(context,response.body().getMsg());
            }
        });

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

        // The switch reuses getItemViewType, so each cast matches the holder class that
        // onCreateViewHolder built for that type.
        switch (getItemViewType(position))
        {
            case 0:
                ProgressViewHolder progressViewHolder = (ProgressViewHolder)holder;
                // The tint is applied on every bind; the main colour is multiplied into the
                // spinner's indeterminate drawable.
                progressViewHolder.progressBar.getIndeterminateDrawable().setColorFilter(androidx.core.content.ContextCompat.getColor(context,R.color.color_main_fix),PorterDuff.Mode.MULTIPLY);
                switch (progressState)
                {
                    case PROGRESS_GONE:
                    {
                        progressViewHolder.progressBar.setVisibility(View.GONE);
                        break;
                    }
                    case PROGRESS_SHOW:
                    {
                        progressViewHolder.progressBar.setVisibility(View.VISIBLE);
                        break;
                    }
                }
                break;
            case 1:
                // Skip the header item when present
                if(topInfo!=null)
                    position--;
                // Example: with a header, adapter position 1 becomes posts index 0.
                final PostAndUser item = posts.get(position);


                PostViewHolder tweetHolder = (PostViewHolder) holder;
                // An empty nickname is replaced by fixed placeholder text, so a recycled row never
                // keeps another user's name.
                if(EmptyChecks.isStringNotEmpty(item.getUser().getNickName()))
                    tweetHolder.nickName.setText(item.getUser().getNickName());
                else
                    tweetHolder.nickName.setText("未设置昵称");
                tweetHolder.time.setText(DateUtils.formatTime(item.getPost().getCreateTime()));
                // A stored photo path is expanded to a full URL before loading; without one, the
                // default avatar drawable replaces whatever image the recycled view showed.
                if(EmptyChecks.isStringNotEmpty(item.getUser().getUserPhoto())) {
                    final String photoUrl = ImageUrlUtils.getFullUrl(item.getUser().getUserPhoto());
                    tweetHolder.avatar.setImageURI(Uri.parse(photoUrl));
                } else {
                    tweetHolder.avatar.setImageResource(R.drawable.default_user_normal_photo);
                }

                // A single listener is shared by the nickname and the avatar; it passes the post's
                // user to the user page under the key "USER".
                View.OnClickListener userClickListener=new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle=new Bundle();
                        bundle.putSerializable("USER",item.getUser());
                        ActivityNavigator.startActivity(context, UserFollowActivity.class,bundle);
                    }
                };
                tweetHolder.nickName.setOnClickListener(userClickListener);
                tweetHolder.avatar.setOnClickListener(userClickListener);

                // An empty title or body is set to GONE so it takes no space; emoji parsing runs
                // after setText because it works on the TextView's current text.
                if(!TextUtils.isEmpty(item.getPost().getTitle()))
                {
                    tweetHolder.title.setVisibility(View.VISIBLE);
                    tweetHolder.title.setText(item.getPost().getTitle());
                    EmojiUtils.parseEmoji(context,tweetHolder.title);
                }
                else
                {
                    tweetHolder.title.setVisibility(View.GONE);
                }

                if(!TextUtils.isEmpty(item.getPost().getContent()))
                {
                    tweetHolder.content.setVisibility(View.VISIBLE);
                    tweetHolder.content.setText(item.getPost().getContent());
                    EmojiUtils.parseEmoji(context,tweetHolder.content);
                }
                else
                {
                    tweetHolder.content.setVisibility(View.GONE);
                }

                // A count of zero or less is shown as empty text instead of "0".
                if(item.getPost().getLikeNum()>0)
                    tweetHolder.likeCount.setText(""+item.getPost().getLikeNum());
                else
                {
                    tweetHolder.likeCount.setText("");
                }

                // The liked style appears only when a user is logged in and isLike is positive; a
                // logged-out user always sees the off icon and hint colour.
                if(UserSession.isLoggedIn() && item.getIsLike()>0)
                {
                    tweetHolder.likeIcon.setImageResource(R.drawable.bbs_like_icon);
                    tweetHolder.likeCount.setTextColor(context.getResources().getColor(R.color.color_main_fix));
                }
                else
                {
                    tweetHolder.likeIcon.setImageResource(R.drawable.bbs_like_icon_off);
                    tweetHolder.likeCount.setTextColor(context.getResources().getColor(R.color.color_hint_text));
                }

                // replaceIndex is the posts index after the header shift, fixed when the row is
                // bound. When tapped, the current isLike is read: 0 sends 1 (like), and any other
                // value sends 0 (unlike).
                final int replaceIndex=position;
                tweetHolder.likeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int toLike=0;
                        if(posts.get(replaceIndex).getIsLike()==0)
                        {
                            toLike=1;
                        }
                        likePost(replaceIndex, toLike);

                    }
                });

                // Same display rule as likes: a collect count of zero or less shows as empty text.
                if(item.getPost().getCollectNum()>0)
                    tweetHolder.collectCount.setText(""+item.getPost().getCollectNum());
                else
                {
                    tweetHolder.collectCount.setText("");
                }

                // The collected style also requires a logged-in user and a positive isCollect.
                if(UserSession.isLoggedIn() && item.getIsCollect()>0)
                {
                    tweetHolder.collectIcon.setImageResource(R.drawable.icon_collect_on);
                    tweetHolder.collectCount.setTextColor(context.getResources().getColor(R.color.color_main_fix));
                }
                else
                {
                    tweetHolder.collectIcon.setImageResource(R.drawable.icon_collect_off);
                    tweetHolder.collectCount.setTextColor(context.getResources().getColor(R.color.color_hint_text));
                }

                // Toggles using the same rule as likes: isCollect 0 sends 1, and any other value
                // sends 0.
                tweetHolder.collectLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int toCollect=0;
                        if(posts.get(replaceIndex).getIsCollect()==0)
                        {
                            toCollect=1;
                        }
                        collectPost(replaceIndex, toCollect);
                    }
                });

                // The reply count follows the same rule: it is shown only when it is positive.
                if(item.getPost().getReplyNum()>0)
                    tweetHolder.replyCount.setText(""+item.getPost().getReplyNum());
                else
                    tweetHolder.replyCount.setText("");

                // Opens the post detail as a dialog fragment. The context must be an
                // AppCompatActivity for this cast to work.
                tweetHolder.replyLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FragmentManager fragmentManager= ((AppCompatActivity)context).getSupportFragmentManager();
                        PostDetailDialog postDetailDialog=new PostDetailDialog();
                        Bundle bundle1=new Bundle();
                        bundle1.putSerializable("POST_AND_USER",item);
                        postDetailDialog.setArguments(bundle1);
                        postDetailDialog.show(fragmentManager,"");
                    }
                });

                // A tap on the row body opens the detail activity; the post is passed under
                // "POSTANDUSER", which is a different key from the "POST_AND_USER" used for the
                // dialog.
                tweetHolder.postLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle=new Bundle();
                        bundle.putSerializable("POSTANDUSER",item);
                        ActivityNavigator.startActivity(context, BBSPostDetailActivity.class,bundle);
                    }
                });

                // A new popup is built on every tap and bound to this row's post before it is
                // called with the more icon.
                tweetHolder.moreLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BBSMorePopup bbsMorePopup=new BBSMorePopup(context,0);
                        bbsMorePopup.bindPost(item);
                        bbsMorePopup.W(tweetHolder.moreIcon);
                    }
                });

                // The try block covers malformed image JSON; any exception hides the grid instead
                // of breaking the bind.
                try {
                    if(EmptyChecks.isStringNotEmpty(item.getPost().getImgList())) {
                        tweetHolder.imageGrid.setVisibility(View.VISIBLE);

                        ArrayList<ImageItem> imageItems=new ArrayList<>();

                        // The image list is stored as a JSON array of URLs
                        ArrayList<String> images=new Gson().fromJson(item.getPost().getImgList(),new TypeToken<ArrayList<String>>(){}.getType());
                        // A null or empty array still leaves the grid visible, with an adapter
                        // holding zero items. Example: "[]" gives a visible, empty grid.
                        if(images!=null && images.size()>0)
                        {
                            for(String url:images)
                            {
                                // The same URL is used for both the thumbnail and the full-size
                                // image.
                                ImageItem imageItem=new ImageItem();
                                imageItem.setThumbnailUrl(url);
                                imageItem.setBigImageUrl(url);
                                imageItems.add(imageItem);
                            }
                        }

                        tweetHolder.imageGrid.setAdapter(new ImageGridAdapter(context,imageItems));
                    }
                    else
                    {
                        tweetHolder.imageGrid.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    tweetHolder.imageGrid.setVisibility(View.GONE);
                    e.printStackTrace();
                }

                // The tag label needs a tag object, a non-empty tag name and hideBbsTag false.
                // Example: the name "Travel" is shown as "#Travel#".
                if(item.getBbsTag()!=null && EmptyChecks.isStringNotEmpty(item.getBbsTag().getTagName()) && !hideBbsTag)
                {
                    tweetHolder.tagText.setText("#"+item.getBbsTag().getTagName()+"#");
                    tweetHolder.tagText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle=new Bundle();
                            bundle.putSerializable("BBS_TAG",item.getBbsTag());
                            ActivityNavigator.startActivity(context, BBSTagActivity.class,bundle);
                        }
                    });
                    tweetHolder.tagText.setVisibility(View.VISIBLE);
                }
                else
                {
                    tweetHolder.tagText.setVisibility(View.GONE);
                }

                // The badge is shown only when isPrimary is exactly 1; any other value hides it.
                if(item.getPost().getIsPrimary()==1)
                    tweetHolder.primaryBadge.setVisibility(View.VISIBLE);
                else
                    tweetHolder.primaryBadge.setVisibility(View.GONE);

                break;
            case 2:
                TagHeaderViewHolder tagHeaderViewHolder=(TagHeaderViewHolder)holder;
                // All three slots are hidden first, so a rebind never keeps slots left over from a
                // longer list. Example: with two tags, slots 0 and 1 become visible and slot 2
                // stays gone; tags past the third are ignored.
                if(topInfo!=null)
                {
                    tagHeaderViewHolder.tagLayout0.setVisibility(View.GONE);
                    tagHeaderViewHolder.tagLayout1.setVisibility(View.GONE);
                    tagHeaderViewHolder.tagLayout2.setVisibility(View.GONE);

                    if(EmptyChecks.isListNotEmpty(topInfo.getTagList()))
                    {
                        if(topInfo.getTagList().size()>2)
                        {
                            tagHeaderViewHolder.tagLayout2.setVisibility(View.VISIBLE);
                            // Each slot reads its tag into a local variable that the click
                            // listener captures, and the listener opens that tag's page under
                            // "BBS_TAG".
                            BBSTag tag=topInfo.getTagList().get(2);
                            tagHeaderViewHolder.tagText2.setText(tag.getTagName());
                            tagHeaderViewHolder.tagLayout2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Bundle bundle=new Bundle();
                                    bundle.putSerializable("BBS_TAG",tag);
                                    ActivityNavigator.startActivity(context, BBSTagActivity.class,bundle);
                                }
                            });
                        }
                        if(topInfo.getTagList().size()>1)
                        {
                            tagHeaderViewHolder.tagLayout1.setVisibility(View.VISIBLE);
                            BBSTag tag=topInfo.getTagList().get(1);
                            tagHeaderViewHolder.tagText1.setText(tag.getTagName());
                            tagHeaderViewHolder.tagLayout1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Bundle bundle=new Bundle();
                                    bundle.putSerializable("BBS_TAG",tag);
                                    ActivityNavigator.startActivity(context, BBSTagActivity.class,bundle);
                                }
                            });
                        }
                        if(topInfo.getTagList().size()>0)
                        {
                            tagHeaderViewHolder.tagLayout0.setVisibility(View.VISIBLE);
                            BBSTag tag=topInfo.getTagList().get(0);
                            tagHeaderViewHolder.tagText0.setText(tag.getTagName());
                            tagHeaderViewHolder.tagLayout0.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Bundle bundle=new Bundle();
                                    bundle.putSerializable("BBS_TAG",tag);
                                    ActivityNavigator.startActivity(context, BBSTagActivity.class,bundle);
                                }
                            });
                        }
                    }
                    // A user whose account info reports a payment never sees the course banner;
                    // other users see it only when topInfo has a course.
                    if(AccountManager.getUserInfo().isHasPay()) {
                        tagHeaderViewHolder.courseLayout.setVisibility(View.GONE);
                    } else {
                        if(topInfo.getCourse()!=null) {
                            tagHeaderViewHolder.courseLayout.setVisibility(View.VISIBLE);
                            tagHeaderViewHolder.courseLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The tap only posts a ToCourseEvent on the default EventBus
                                    // and leaves the response to its subscribers.
                                    org.greenrobot.eventbus.EventBus.getDefault().post(new ToCourseEvent());
                                }
                            });

                            // The course text is parsed as HTML markup, and only when it is
                            // non-empty.
                            if(EmptyChecks.isStringNotEmpty(topInfo.getCourse().getShowHomeInfo())) {
                                tagHeaderViewHolder.courseInfo.setText(Html.fromHtml(topInfo.getCourse().getShowHomeInfo()));
                            }
                        } else {
                            tagHeaderViewHolder.courseLayout.setVisibility(View.GONE);
                        }
                    }
                }
                break;
        }

    }

    /**
     * Each layout is inflated against the parent without attaching it, because RecyclerView
     * attaches the row itself. getItemViewType produces only 0, 1 and 2, and these match the three
     * cases here.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The value stays null for a view type outside 0–2.
        BaseViewHolder baseViewHolder=null;

        switch (viewType){
            case 0:{
                View v= LayoutInflater.from(context).inflate(R.layout.bbs_progress_layout,parent,false);
                baseViewHolder= new ProgressViewHolder(v);
                break;
            }
            case 1:{
                View v = LayoutInflater.from(context).inflate(R.layout.bbs_post_item, parent, false);
                baseViewHolder = new PostViewHolder(v);
                break;
            }
            case 2:{
                View v = LayoutInflater.from(context).inflate(R.layout.bbs_tag_layout, parent, false);
                baseViewHolder = new TagHeaderViewHolder(v);
                break;
            }
        }
        return baseViewHolder;
    }


}
