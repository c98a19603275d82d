/*
 * Shows the settings page with the stored user ID and app version, and logs the user out when the
 * logout row is tapped. Logout ends the QQ session, blanks the stored user fields and the QQ and
 * WX login keys, and posts LogoutEvent and HasPayCourseOrderEvent. It then tells the application
 * the user is now null and goes back.
 */
package com.syvitro.cal.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.event.HasPayCourseOrderEvent;
import app.event.LogoutEvent;

import com.syvitro.cal.R;
import com.syvitro.cal.base.BaseActivity;
import com.syvitro.cal.base.BaseApplication;

import org.greenrobot.eventbus.EventBus;

import app.util.SharedPrefs;
import app.util.PackageUtils;

import login.QqLoginManager;

public class LogoutActivity extends BaseActivity implements View.OnClickListener {
    public TextView userIdView;
    public RelativeLayout logoutLayout;
    public TextView versionView;

    /* 显示当前用户ID */
    public final void showUserId() {
        // 显示用户信息
        String userId = SharedPrefs.getString2("USER_ID", "");
        // INVISIBLE keeps the view's space; the label text is set in either case.
        if (TextUtils.isEmpty(userId)) {
            userIdView.setVisibility(View.INVISIBLE);
        }
        userIdView.setText("用户ID: "+ userId);
    }

    public final void initView() {
        initTitleBar(getResources().getString(R.string.mine_setting_title));

        userIdView = (TextView) findViewById(R.id.userIdView);
        versionView = (TextView) findViewById(R.id.versionView);
        versionView.setText(PackageUtils.getVersionName(this));

        logoutLayout = (RelativeLayout) findViewById(R.id.logoutLayout);
        logoutLayout.setOnClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_service);
        initView();
        // showUserId must run after initView, which finds userIdView.
        showUserId();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.logoutLayout: {
                // 退出登录
                QqLoginManager.getInstance("YOUR_QQ_APP_ID", getApplicationContext()).logout(this);
                // Keys are set to empty strings, which showUserId treats the same as a missing ID
                // and hides.
                SharedPrefs.putValue("USER_ID", "");
                SharedPrefs.putValue("USER_PHOTO", "");
                SharedPrefs.putValue("USER_NICKNAME", "");
                SharedPrefs.putValue("QQ_LOGIN_OPEN_ID", "");
                SharedPrefs.putValue("QQ_LOGIN_ACCESS_TOKEN", "");
                SharedPrefs.putValue("QQ_LOGIN_EXPIRES_IN", "");

                SharedPrefs.putValue("WX_LOGIN_OPEN_ID", "");
                SharedPrefs.putValue("WX_LOGIN_UNION_ID", "");

                EventBus.getDefault().post(new LogoutEvent());
                EventBus.getDefault().post(new HasPayCourseOrderEvent());
                // Passing null tells the application that no user is signed in; the page then
                // closes through onBackPressed.
                BaseApplication.getInstance().onUserChanged(null);
                onBackPressed();
                break; }

        }
    }
}
