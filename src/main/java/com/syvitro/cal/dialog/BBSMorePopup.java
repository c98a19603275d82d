/*
 * Side popup offering report and delete actions for a forum post, a reply or a second-level reply,
 * chosen by replyType. Every click first requires a logged-in user. Delete goes through a
 * confirmation dialog and is sent only for a post owned by the current user. Report builds a
 * like-style request whose id comes from whichever object matches replyType. Both requests are
 * signed with RequestSigner and sent asynchronously through the Retrofit BbsApi, and the result is
 * shown as a toast. The caller must bind the matching post or reply before the user acts, because
 * the request builders read those fields directly.
 */
package com.syvitro.cal.dialog;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.syvitro.cal.R;
import com.syvitro.cal.activity.LoginActivity;
import com.syvitro.cal.bean.PostAndUser;
import com.syvitro.cal.bean.ReplyAndUser;
import com.syvitro.cal.bean.SecondReplyAndUser;
import com.syvitro.cal.bean.api.BaseCallback;
import com.syvitro.cal.bean.api.RequPostLike;
import com.syvitro.cal.bean.api.RequUpdatePost;
import com.syvitro.cal.bean.api.RequestMsg;
import com.syvitro.cal.bean.api.RespBaseBean;

import app.util.ActivityNavigator;
import app.util.ApiClient;
import app.util.DialogUtil;
import app.util.RequestSigner;
import app.util.SharedPrefs;
import app.util.ToastUtil;
import app.util.UserSession;

import razerdp.basepopup.BasePopupWindow;

import retrofit2.Call;
import retrofit2.Response;

public class BBSMorePopup extends BasePopupWindow implements View.OnClickListener{

    private LinearLayout reportView;
    private View ownerView;
    private LinearLayout deleteView;
    /**
     * Set by bindPost and read both by deletePost and by reportPost for posts.
     */
    private PostAndUser postAndUser;
    private ReplyAndUser replyAndUser;
    private SecondReplyAndUser secondReplyAndUser;
    /**
     * 0 means a post, 1 a reply, and any other value a second-level reply. It decides which bound
     * object and endpoint reportPost uses, and deletePost accepts only 0.
     */
    private int replyType;

    public BBSMorePopup(Context context,int replyType) {
        super(context);
        this.replyType = replyType;
        S(context.getResources().getColor(R.color.grenn_2));
    }


    /**
     * Moves from one parent width to the right back to the view's own place, decelerating over 350
     * ms, so the popup slides in from the right edge.
     */
    @Override
    public Animation C() {
        TranslateAnimation rightOut = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f);
        rightOut.setInterpolator(new DecelerateInterpolator());
        rightOut.setDuration(350L);
        return rightOut;
    }


    /**
     * Assigns the three views from the popup layout and routes clicks on report and delete to
     * onClick; the owner tip gets no listener. bindPost changes deleteView and ownerView, so it
     * needs them assigned here first.
     */
    @Override
    public void O(View view) {
        super.O(view);

        reportView = k(R.id.popup_bbs_more_report);
        reportView.setOnClickListener(this);

        ownerView = k(R.id.popup_bbs_more_owner_tip);

        deleteView = k(R.id.popup_bbs_more_delete);
        deleteView.setOnClickListener(this);
    }

    @Override
    public View x() {
        return g(R.layout.popup_bbs_more);
    }

    /**
     * The reverse of C: moves from the view's place to one parent width right over 350 ms, sliding
     * out to the right.
     */
    @Override
    public Animation y() {
        TranslateAnimation rightOut = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f);
        rightOut.setInterpolator(new DecelerateInterpolator());
        rightOut.setDuration(350L);
        return rightOut;
    }

    /**
     * Without a login, a click shows a toast, opens LoginActivity and runs no action.
     */
    @Override
    public void onClick(View view) {
        if (!UserSession.isLoggedIn()){
            ToastUtil.showLongToast(l(),"请先登录账号");
            ActivityNavigator.openActivity(l(), LoginActivity.class,null);
            return;
        }
        switch (view.getId()){
            case R.id.popup_bbs_more_report:
                reportPost();
                break;
            case R.id.popup_bbs_more_delete:
                showDeleteConfirm();
                break;
        }
    }

    /**
     * The confirm button's listener runs deletePost, so no delete request is made unless the user
     * confirms.
     */
    private void showDeleteConfirm(){
        View.OnClickListener closeListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BBSMorePopup.this.deletePost();
                h();
            }
        };
        DialogUtil.showSingleButtonDialog(l(),closeListener);
    }

    /**
     * Proceeds only when replyType is 0 and the session user id equals the post's userID. Every
     * other case shows a toast and sends nothing.
     */
    private synchronized void deletePost(){
        if (replyType != 0){
            ToastUtil.showShortToast(l(),"非帖子类型");
            return;
        }
        if (!UserSession.isLoggedIn()){
            ToastUtil.showShortToast(l(),"未登录账号");
            return;
        }
        if (UserSession.isLoggedIn() && (!UserSession.getUserID().equals(postAndUser.getPost().getUserID()))){
            ToastUtil.showShortToast(l(),"账号不符合删帖");
            return;
        }
        //请求
        ApiClient.BbsApi bbsApi = ApiClient.getInstance().getRetrofit().create(ApiClient.BbsApi.class);
        RequUpdatePost requUpdatePost = new RequUpdatePost();
        requUpdatePost.setIsDeleted(1);
        if (UserSession.isLoggedIn()){
            // The user id sent comes from the USER_ID entry in SharedPrefs, not from UserSession.
            requUpdatePost.setUserID(SharedPrefs.getString2("USER_ID",""));
        }
        requUpdatePost.setPostID(postAndUser.getPost().getPostID());
        RequestMsg<RequUpdatePost> requestMsg = new RequestMsg();
        requestMsg.setData(requUpdatePost);
        // The hash is taken after every field of requUpdatePost is set, so it matches the body
        // that is sent.
        String hashValue = RequestSigner.sign(requUpdatePost);

        Call<RespBaseBean> callback = bbsApi.updatePostByPublishUser(hashValue,requestMsg);
        // The result arrives asynchronously. Only a non-null body whose isSuccess is true counts
        // as success; any other outcome shows the server's message.
        callback.enqueue(new BaseCallback<RespBaseBean>() {
            @Override
            public void onError(String errInfo) {
                ToastUtil.showLongToast(l(),errInfo);
            }

            @Override
            public void onSuccess(Response<RespBaseBean> response) {
                if (response.body() != null && response.body().isSuccess()){
                    ToastUtil.showLongToast(l(),"删帖成功~  请刷新列表");
                    h();
                }else {
                    ToastUtil.showLongToast(l(),response.body().getMsg());
                }
            }
        });
    }

    /**
     * Sends a report with isAdd set to 1 and, unlike delete, does no ownership check. replyType 0
     * needs bindPost, 1 needs setReplyAndUser, and other values need setSecondReplyAndUser to have
     * been called.
     */
    private synchronized void reportPost(){
        //请求
        ApiClient.BbsApi bbsApi = ApiClient.getInstance().getRetrofit().create(ApiClient.BbsApi.class);
        RequPostLike requPostLike = new RequPostLike();
        requPostLike.setIsAdd(1);
        if (UserSession.isLoggedIn()){
            requPostLike.setUserID(SharedPrefs.getString2("USER_ID",""));
        }
        RequestMsg<RequPostLike> requestMsg = new RequestMsg();
        requestMsg.setData(requPostLike);

        Call<RespBaseBean> callback;

        // Each branch sets its id first, so the signature covers the body as it is sent.
        if (replyType == 0){
            requPostLike.setPostID(postAndUser.getPost().getPostID());
            callback = bbsApi.updatePostReport(RequestSigner.sign(requPostLike),requestMsg);
        }else if(replyType == 1){
            requPostLike.setReplyID(replyAndUser.getReply().getReplyID());
            callback = bbsApi.updateReplyReport(RequestSigner.sign(requPostLike),requestMsg);
        }else{
            requPostLike.setReplyID(secondReplyAndUser.getReply().getReplyID());
            callback = bbsApi.updateReplyReport(RequestSigner.sign(requPostLike),requestMsg);
        }

        callback.enqueue(new BaseCallback<RespBaseBean>() {
            @Override
            public void onError(String errInfo) {
                ToastUtil.showLongToast(l(),errInfo);
            }

            @Override
            public void onSuccess(Response<RespBaseBean> response) {
                if (response.body() != null && response.body().isSuccess()){
                    ToastUtil.showLongToast(l(),"举报成功：此帖子或评论已屏蔽，并等待管理员审核。感谢您的反馈! 请刷新列表");
                    h();
                }else {
                    ToastUtil.showLongToast(l(),response.body().getMsg());
                }
            }
        });

    }


    /**
     * Stores the post and, when the logged-in user wrote it, shows the delete action and the owner
     * tip. Otherwise their visibility stays as the layout sets it.
     */
    public void bindPost(PostAndUser postAndUser){
        this.postAndUser = postAndUser;
        if (UserSession.isLoggedIn()){
            if (postAndUser.getPost().getUserID().equals(UserSession.getUserID())){
                deleteView.setVisibility(View.VISIBLE);
                ownerView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Must be set before a report when replyType is 1.
     */
    public void setReplyAndUser(ReplyAndUser replyAndUser) {
        this.replyAndUser = replyAndUser;
    }

    /**
     * Must be set before a report when replyType is neither 0 nor 1.
     */
    public void setSecondReplyAndUser(SecondReplyAndUser secondReplyAndUser) {
        this.secondReplyAndUser = secondReplyAndUser;
    }
}
