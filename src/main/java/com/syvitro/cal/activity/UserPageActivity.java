/*
 * Profile screen for the signed-in user, filled from values stored in SharedPrefs rather than
 * fetched from the network. onCreate sets the layout, registers with EventBus, finds the views and
 * displays the stored ID, nickname and photo. The edit button, the avatar and the logout row all
 * route to onClick. Logout clears the stored QQ and WX login values, posts LogoutEvent and
 * HasPayCourseOrderEvent, and closes the screen. An UpdateUserInfoEvent re-reads the prefs, so
 * edits made elsewhere show up here.
 */
package com.syvitro.cal.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import app.event.HasPayCourseOrderEvent;
import app.event.LogoutEvent;
import app.event.UpdateUserInfoEvent;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syvitro.cal.R;
import com.syvitro.cal.base.BaseActivity;

import login.QqLoginManager;

import java.util.ArrayList;

import app.util.ActivityNavigator;
import app.util.ImageUrlUtils;
import app.util.SharedPrefs;

import me.grantland.widget.AutofitTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页
 */
public class UserPageActivity extends BaseActivity implements View.OnClickListener {

    // UI
    public Button editButton;
    public AutofitTextView userIdText;
    public AutofitTextView nicknameText;
    public SimpleDraweeView avatarView;
    public RelativeLayout logoutLayout;

    /**
     * Only delegates to showUserInfo.
     */
    public final void loadUserInfo() {
        showUserInfo();
    }

    /**
     * Reads the prefs on every call, so calling it again after an update event picks up new
     * values.
     */
    public final void showUserInfo() {
        // UserID
        String userID = SharedPrefs.getString2("USER_ID", "");
        // INVISIBLE keeps the row's space in the layout. The text is still set, so an empty ID
        // would read "用户ID: ".
        if (TextUtils.isEmpty(userID)) {
            userIdText.setVisibility(View.INVISIBLE);
        } else {
            userIdText.setVisibility(View.VISIBLE);
        }
        userIdText.setText("用户ID: " + userID);

        // UserNickname
        String nickname = SharedPrefs.getString2("USER_NICKNAME", "");
        if (TextUtils.isEmpty(nickname)) {
            nicknameText.setText("用户名未设置");
        } else {
            nicknameText.setText(nickname);
        }

        // Photo
        String photoUrl = SharedPrefs.getString2("USER_PHOTO", "");
        // Falls back to the bundled default icon when no photo is stored. Otherwise the stored
        // value is turned into a URL by ImageUrlUtils.
        if (TextUtils.isEmpty(photoUrl)) {
            avatarView.setImageResource(R.drawable.default_user_icon);
        } else {
            avatarView.setImageURI(ImageUrlUtils.getImageUrl(photoUrl));
        }
    }

    /**
     * Must run after setContentView, since every lookup uses findViewById on that layout.
     */
    public final void initView() {
        // View
        initTitleBar("个人主页");
        editButton = (Button) findViewById(R.id.btn_user_edit);
        editButton.setOnClickListener(this);
        avatarView = (SimpleDraweeView) findViewById(R.id.iv_avatar);
        avatarView.setOnClickListener(this);
        userIdText = (AutofitTextView) findViewById(R.id.tv_user_id);
        nicknameText = (AutofitTextView) findViewById(R.id.tv_nickname);
        logoutLayout = (RelativeLayout) findViewById(R.id.rl_logout);
        logoutLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_user_edit:
                ActivityNavigator.startActivity(this, UserEditActivity.class, null);
                break;
            // Opens the photo viewer on a one-image list at position 0. It passes the raw stored
            // photo value, which is not run through ImageUrlUtils as the avatar is.
            case R.id.iv_avatar:
                Bundle getBundle = new Bundle();
                getBundle.putInt("position", 0);
                ArrayList<String> images = new ArrayList<>();
                images.add(SharedPrefs.getString2("USER_PHOTO", ""));
                getBundle.putStringArrayList("imgList", images);
                ActivityNavigator.startActivity(this, PhotoViewActivity.class, getBundle);
                break;

            // The steps run in order: the QQ SDK logout, then the stored user, QQ and WX values
            // are blanked, then the events are posted, and finally the screen is closed.
            case R.id.rl_logout:
                // Logout QQ
                QqLoginManager mQqLoginManager = QqLoginManager.getInstance("YOUR_QQ_APP_ID", getApplicationContext());
                mQqLoginManager.logout(this);
                // Clear UserInfo
                SharedPrefs.putValue("USER_ID", "");
                SharedPrefs.putValue("USER_PHOTO", "");
                SharedPrefs.putValue("USER_NICKNAME", "");
                // Clear QQ Info
                SharedPrefs.putValue("QQ_LOGIN_OPEN_ID", "");
                SharedPrefs.putValue("QQ_LOGIN_ACCESS_TOKEN", "");
                SharedPrefs.putValue("QQ_LOGIN_EXPIRES_IN", "");
                // Clear WX Info
                SharedPrefs.putValue("WX_LOGIN_OPEN_ID", "");
                SharedPrefs.putValue("WX_LOGIN_UNION_ID", "");
                // Notify
                EventBus.getDefault().post(new LogoutEvent());
                EventBus.getDefault().post(new HasPayCourseOrderEvent());

                // finish
                onBackPressed();
                break;

            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_mine_user_page);
        // EventBus
        EventBus.getDefault().register(this);
        // View
        initView();
        // Load User
        loadUserInfo();
    }

    @Override
    public void onDestroy() {
        // Matches the register call in onCreate; without it EventBus would keep delivering events
        // to a destroyed activity.
        super.onDestroy();
        // unbind EventBus
        EventBus.getDefault().unregister(this);
    }

    ////////////////////// EventBus //////////////////////

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateUserInfo(UpdateUserInfoEvent event) {
        // ThreadMode.MAIN delivers this on the UI thread, so the views can be updated directly.
        showUserInfo();
    }
}
