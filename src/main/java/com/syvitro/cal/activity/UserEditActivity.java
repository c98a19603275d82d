/*
 * Lets the signed-in user change the avatar and nickname kept in SharedPrefs, and sends the result
 * to the server. Tapping the avatar row checks the storage permission and opens a single-image
 * gallery with a 1:1 circular crop. onActivityResult then compresses the cropped file and uploads
 * it once an upload token has been fetched. A successful upload saves the returned key under
 * USER_PHOTO and posts UpdateUserInfoEvent; this same activity receives that event on the main
 * thread, redraws, and sends the whole profile with updateUserInfo. When the server accepts the
 * profile, NetUpdateUserInfoSuccessEvent is posted so other screens can reload the user.
 */
package com.syvitro.cal.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.binding.AvatarCardBinding;
import app.event.NetUpdateUserInfoSuccessEvent;
import app.event.UpdateUserInfoEvent;

import com.syvitro.cal.R;
import com.syvitro.cal.base.BaseActivity;
import com.syvitro.cal.bean.User;
import com.syvitro.cal.bean.api.BaseCallback;
import com.syvitro.cal.bean.api.RequestMsg;
import com.syvitro.cal.bean.api.RespUser;
import com.syvitro.cal.dialog.PermissionTipsDialog;
import com.syvitro.cal.dialog.PermissionToSettingDialog;
import com.syvitro.cal.dialog.SetUserNickNameDialog;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import compress.ImageCompressor;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.List;

import app.util.ApiClient;
import app.util.ImageEngineFactory;
import app.util.ImageUrlUtils;
import app.util.LogUtils;
import app.util.RequestSigner;
import app.util.SharedPrefs;
import app.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * Profile-edit screen that acts both as the click listener for its rows and as an EventBus
 * subscriber, from onCreate until onDestroy.
 */
public class UserEditActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Set in onCreate before any listener or subscriber is attached, so later callbacks use it
     * without a null check.
     */
    private AvatarCardBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AvatarCardBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Registering here lets events posted while the screen is open reach updateUserInfoEvent,
        // including the one this class posts itself after an avatar upload.
        EventBus.getDefault().register(this);

        initView();
        refreshUserInfo();
    }

    /**
     * Only redraws from local SharedPrefs and makes no network request.
     */
    private void refreshUserInfo() {
        showUserInfo();
    }

    private void initView() {
        initTitleBar("编辑资料");

        binding.llButton3.setOnClickListener(this);
        binding.llButton.setOnClickListener(this);
        binding.llInfo.setOnClickListener(this);
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with the register call in onCreate; without it the default bus would keep the
        // destroyed activity reachable and keep delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it touches views. It redraws from SharedPrefs first, so a
     * new photo key or nickname shows at once, and then sends the stored profile to the server.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUserInfoEvent(UpdateUserInfoEvent event) {
        showUserInfo();
        updateUserInfo();
    }

    /**
     * Builds a User from SharedPrefs. The user ID is always set; the QQ and WeChat open IDs, the
     * photo key and the nickname are set only when non-empty, so empty preferences leave those
     * fields unset on the request object. The body wraps the user in RequestMsg, and the signature
     * is computed from that same User.
     */
    private void updateUserInfo() {
        ApiClient.UserApi userApi = ApiClient.getInstance().getRetrofit().create(ApiClient.UserApi.class);

        User user = new User();
        user.setUserID(SharedPrefs.getString2("USER_ID", ""));

        String openID = SharedPrefs.getString2("QQ_LOGIN_OPEN_ID", "");
        String wxOpenID = SharedPrefs.getString2("WX_LOGIN_OPEN_ID", "");

        if (!TextUtils.isEmpty(openID)) user.setQqOpenID(openID);
        if (!TextUtils.isEmpty(wxOpenID)) user.setWxOpenID(wxOpenID);

        String userPhoto = SharedPrefs.getString2("USER_PHOTO", "");
        String userName = SharedPrefs.getString2("USER_NICKNAME", "");
        if (!TextUtils.isEmpty(userPhoto)) user.setUserPhoto(userPhoto);
        if (!TextUtils.isEmpty(userName)) user.setNickName(userName);

        RequestMsg requestMsg = new RequestMsg();
        requestMsg.setData(user);

        userApi.updateUser(RequestSigner.sign(user), requestMsg).enqueue(new BaseCallback<RespUser>() {

            @Override
            public void onSuccess(Response<RespUser> response) {
                // Three outcomes: a successful body shows a toast and posts the event; a body with
                // isSuccess false shows the server's message; a null body shows nothing.
                if (response.body() != null && response.body().isSuccess()) {
                    ToastUtil.showLongToast(UserEditActivity.this, "更新用户信息成功");

                    // UserFollowActivity subscribes to this event and refetches its user, which is
                    // how a profile page opened earlier picks up the edit.
                    EventBus.getDefault().post(new NetUpdateUserInfoSuccessEvent());
                } else if (response.body() != null) {
                    ToastUtil.showLongToast(UserEditActivity.this, "更新用户信息失败:" + response.body().getMsg());
                }
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtil.showLongToast(UserEditActivity.this, "更新用户信息失败：" + errorMsg);
            }
        });
    }


    @Override
    public void onClick(View v) {
        // IDs not listed in the switch do nothing.
        int id = v.getId();

        switch (id) {
            case R.id.action_row:
                // Below API 23, permissions are granted at install time, so the gallery opens
                // directly. From 23 up, the permission is checked first; if it is missing, a tips
                // dialog explains the need before the system request.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (XXPermissions.isGranted(UserEditActivity.this, Permission.MANAGE_EXTERNAL_STORAGE)) {
                        openGallery5();
                    } else {
                        PermissionTipsDialog tipsDialog = new PermissionTipsDialog(UserEditActivity.this, R.style.AppRoundDialog, "选择图片，需要访问存储权限");
                        tipsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                // The system request is made only after the user agrees in the
                                // tips dialog; dismissing it any other way ends the flow.
                                if (tipsDialog.isAgreed()) {
                                    XXPermissions.with(UserEditActivity.this)
                                            .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                                            .request(new OnPermissionCallback() {
                                                @Override
                                                public void onGranted(List<String> granted, boolean all) {
                                                    // A partial grant counts as refusal, so the gallery
                                                    // opens only when every requested permission was
                                                    // granted.
                                                    if (!all) {
                                                        return;
                                                    }
                                                    openGallery5();
                                                }

                                                @Override
                                                public void onDenied(List<String> denied, boolean never) {
                                                    // After a permanent denial the system prompt can no
                                                    // longer appear, so a dialog leading to the settings
                                                    // page is shown instead; an ordinary denial just
                                                    // returns.
                                                    if (never) {
                                                        new PermissionToSettingDialog(UserEditActivity.this).show();
                                                    }
                                                }
                                            });
                                }
                            }
                        });

                        tipsDialog.show();
                    }
                } else {
                    openGallery5();
                }
                break;
            case R.id.info_row:
                // The dismiss listener is empty, so this screen redraws the nickname only when
                // updateUserInfoEvent runs.
                Dialog setPwdDialog = new SetUserNickNameDialog(this);
                setPwdDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {

                    }
                });

                setPwdDialog.show();
                break;
        }
    }

    /**
     * Opens the picker for exactly one still image, with GIFs excluded, and returns straight after
     * the pick because of isSingleDirectReturn. The picker's own compression is off. Instead, a
     * 1:1 crop with a circular mask is saved at quality 100, and that cropped file is compressed
     * later in onActivityResult. The pick is started with request code 188.
     */
    private void openGallery5() {
        PictureWindowAnimationStyle windowAnimationStyle = new PictureWindowAnimationStyle();
        windowAnimationStyle.ofAllAnimation(com.luck.picture.lib.R.anim.picture_anim_up_in, com.luck.picture.lib.R.anim.picture_anim_down_out);

        PictureSelector
                .create(UserEditActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .isGif(false)
                .loadImageEngine(ImageEngineFactory.create())
                .isWeChatStyle(true)
                .theme(com.luck.picture.lib.R.style.picture_WeChat_style)
                .setPictureWindowAnimationStyle(windowAnimationStyle)
                .isUseCustomCamera(false)
                .selectionMode(PictureConfig.SINGLE)
                .isSingleDirectReturn(true)
                .imageSpanCount(3)
                .compress(false)//图片压缩返回
                .enableCrop(true)//是否裁剪
                .cutOutQuality(100)//压缩输出质量 0~ 100
                .setCircleDimmedColor(ContextCompat.getColor(this, R.color.mask))//设置圆形裁剪背景色值
                .setCircleDimmedBorderColor(ContextCompat.getColor(getApplicationContext(), R.color.white))//设置圆形裁剪边框色值
                .setCircleStrokeWidth(3)//设置圆形裁剪边框粗细
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(true)//是否圆形裁剪
                .showCropFrame(false)//是否显示裁剪边框 true|false
                .showCropGrid(false)//是否显示裁剪矩形网格 圆形裁剪时建议设为false true|false
                .withAspectRatio(1, 1)//1:1 裁剪比
                .minimumCompressSize(100)//小于多少KB
                .forResult(188);
    }

    /**
     * An empty nickname shows a placeholder text, and an empty photo key falls back to the bundled
     * avatar drawable. Otherwise ImageUrlUtils turns the stored key into the URL that is loaded.
     */
    private void showUserInfo() {
        String nickName = SharedPrefs.getString2("USER_NICKNAME", "");
        if (TextUtils.isEmpty(nickName)) {
            binding.subtitle.setText("用户名未设置");
        } else {
            binding.subtitle.setText(nickName);
        }

        String userPhoto = SharedPrefs.getString2("USER_PHOTO", "");
        if (TextUtils.isEmpty(userPhoto)) {
            binding.avatar.setImageResource(R.drawable.avatar);
        } else {
            binding.avatar.setImageURI(ImageUrlUtils.getImageUrl(userPhoto));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed pick does not return RESULT_OK and is ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // In single selection mode the list normally holds one item, but every item is
                    // still processed, and each one starts its own compression and upload.
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectList) {
                        LogUtils.log("是否压缩:" + media.isCompressed());
                        LogUtils.log("压缩:" + media.getCompressPath());
                        LogUtils.log("原图:" + media.getPath());
                        LogUtils.log("是否裁剪:" + media.isCut());
                        LogUtils.log("裁剪:" + media.getCutPath());
                        LogUtils.log("是否开启原图:" + media.isOriginal());
                        LogUtils.log("原图路径:" + media.getOriginalPath());
                        LogUtils.log("Android Q 特有Path:" + media.getAndroidQToPath());
                        LogUtils.log("----------------------");
                        LogUtils.log("原图地址::" + media.getPath());

                        // Sizes are logged in whole kilobytes by integer division. A 150,000-byte
                        // file logs as 146k, and a path with no file gives a length of 0.
                        long originalSize = new File(media.getPath()).length() / 1024;
                        LogUtils.log("原图文件大小::" + originalSize + "k");

                        if (media.isCut()) {
                            LogUtils.log("裁剪地址::" + media.getCutPath());
                            long commpressedSize = new File(media.getCutPath()).length() / 1024;
                            LogUtils.log("裁剪文件大小::" + commpressedSize + "k");
                        }
                        if (media.isCompressed()) {
                            LogUtils.log("压缩地址::" + media.getCompressPath());
                            long commpressedSize = new File(media.getCompressPath()).length() / 1024;
                            LogUtils.log("压缩后文件大小::" + commpressedSize + "k");
                        }
                        if (!TextUtils.isEmpty(media.getAndroidQToPath())) {
                            LogUtils.log("Android Q特有地址::" + media.getAndroidQToPath());
                        }
                        if (media.isOriginal()) {
                            LogUtils.log("是否开启原图功能::" + true);
                            LogUtils.log("开启原图功能后地址::" + media.getOriginalPath());
                        }

                        // The cropped file is used rather than the original because openGallery5
                        // always enables cropping; the circular crop is what becomes the avatar.
                        File f = new File(media.getCutPath());

                        // Compresses to JPEG with a max size of 200 at level 4. The result goes to
                        // the first Consumer; any failure goes to the second, which only logs and
                        // shows a toast.
                        ImageCompressor.compress(UserEditActivity.this, f).setMaxSize(200)
                                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                                .setLevel(4)
                                .asObservable().subscribe(new Consumer<File>() {
                                    @Override
                                    public void accept(File file) throws Exception {
                                        LogUtils.log("Luban压缩地址::" + file.getPath());
                                        long commpressedSize = file.length() / 1024;
                                        LogUtils.log("Luban压缩后文件大小::" + commpressedSize + "k");

                                        // The local file is shown right away, so the new avatar
                                        // appears before the upload finishes.
                                        binding.avatar.setImageURI(Uri.parse("file://" + file.getPath()));
                                        uploadAvatar(file);
                                    }
                                }, new Consumer<Throwable>() {

                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        throwable.printStackTrace();
                                        ToastUtil.showShortToast(UserEditActivity.this, "头像压缩失败");
                                    }
                                });
                    }
                    break;
            }
        }
    }

    /**
     * Works in two asynchronous steps: fetch an upload token, then upload the file with it. The
     * lock covers only starting the token request, since both steps finish in callbacks. What gets
     * stored is the response's key field, not a URL; showUserInfo later builds the URL from it.
     */
    private synchronized void uploadAvatar(File file) {
        ImageUrlUtils.getUploadToken(this, new ImageUrlUtils.UploadCallback() {

            @Override
            public void onSuccess(String token) {
                ImageUrlUtils.upload(file, token,
                        new UpCompletionHandler() {

                            @Override
                            public void complete(String key, ResponseInfo info,
                                                 JSONObject response) {
                                // On a non-OK result USER_PHOTO is left unchanged, so the next
                                // showUserInfo call draws the previous avatar again.
                                if (info.isOK()) {
                                    LogUtils.log("uploadPhoto:info=" + info.toString());
                                    LogUtils.log("uploadPhoto:response="
                                            + response.toString());

                                    try {
                                        // The key must be saved before the event is posted,
                                        // because the handler redraws and sends the profile from
                                        // SharedPrefs. A response without a key field lands in the
                                        // catch, and no event is posted.
                                        SharedPrefs.putValue("USER_PHOTO", response.getString("key"));
                                        EventBus.getDefault().post(new UpdateUserInfoEvent());
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    ToastUtil.showLongToast(UserEditActivity.this, "上传头像失败:" + info.toString());
                                }
                            }
                        });
            }
        });
    }
}
