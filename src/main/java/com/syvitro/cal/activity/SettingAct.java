/*
 * Shows the settings menu, with entries that open PageActivity with two page keys, UserDeleteAct
 * and TabTargetActivity, plus logout and a copyable user-id line. One shared onClick switches on
 * the clicked view's id to open the matching activity or act directly. Logout clears the stored
 * login values, posts LogoutEvent and HasPayCourseOrderEvent, and leaves the screen. Which items
 * are visible and clickable depends on the login state when the screen is built.
 */
package com.syvitro.cal.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.view.View;

import app.binding.GridMenuBinding;
import app.event.HasPayCourseOrderEvent;
import app.event.LogoutEvent;
import app.util.ActivityNavigator;
import app.util.SharedPrefs;
import app.util.ToastUtil;
import app.util.UserSession;

import com.syvitro.cal.R;
import com.syvitro.cal.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

import login.QqLoginManager;

public class SettingAct extends BaseActivity implements View.OnClickListener {

    public GridMenuBinding binding;

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        binding = GridMenuBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initView();
    }

    public final void initView() {
        initTitleBar("设置");
        binding.menuShare.setOnClickListener(this);
        binding.menuSettings.setOnClickListener(this);
        binding.menuRate.setOnClickListener(this);
        binding.menuHome.setOnClickListener(this);

        // Logout, about and the user-id click are wired only when logged in. When logged out, the
        // two menu items are hidden and the id line gets no listener here, so it cannot copy
        // anything.
        if(UserSession.isLoggedIn()) {
            binding.menuLogout.setVisibility(View.VISIBLE);
            binding.menuLogout.setOnClickListener(this);
            binding.menuAbout.setVisibility(View.VISIBLE);
            binding.menuAbout.setOnClickListener(this);
            binding.versionText.setText("用户ID："+ UserSession.getUserId()+" （点击可复制）");
            binding.versionText.setOnClickListener(this);
        } else {
            binding.menuLogout.setVisibility(View.GONE);
            binding.menuAbout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();

        switch (id) {
            case R.id.menu_settings_real: {
                Bundle bundle = new Bundle();
                // Uses the same PageActivity target as the rate item, and the two are told apart
                // only by the PAGE_STR_ID value.
                bundle.putString("PAGE_STR_ID", "pricacyPolicy");
                ActivityNavigator.open(this, PageActivity.class,bundle);
                break;
            }
            case R.id.menu_share_real: {
                // Logged-out users get a toast instead of UserDeleteAct.
                if(!UserSession.isLoggedIn()) {
                    ToastUtil.showLongToast(this,"请先登录账号");
                    break;
                }
                ActivityNavigator.open(this, UserDeleteAct.class, null);
                break;
            }
            case R.id.menu_rate_real: {
                Bundle bundle = new Bundle();
                bundle.putString("PAGE_STR_ID", "userPolicy");
                ActivityNavigator.open(this, PageActivity.class,bundle);
                break;
            }
            case R.id.menu_home_real: {
                ActivityNavigator.open(this, TabTargetActivity.class, null);
                break;
            }
            case R.id.menu_logout_real: {

                QqLoginManager.getInstance("YOUR_QQ_APP_ID",this.getApplicationContext()).logout(this);

                // The stored values are cleared before the events are posted, so no subscriber
                // runs while the old user id is still stored.
                SharedPrefs.putValue("USER_ID","");
                SharedPrefs.putValue("USER_PHOTO","");
                SharedPrefs.putValue("USER_NICKNAME","");
                SharedPrefs.putValue("QQ_LOGIN_OPEN_ID","");
                SharedPrefs.putValue("QQ_LOGIN_ACCESS_TOKEN","");
                SharedPrefs.putValue("QQ_LOGIN_EXPIRES_IN","");
                SharedPrefs.putValue("WX_LOGIN_OPEN_ID","");
                SharedPrefs.putValue("WX_LOGIN_UNION_ID","");

                EventBus.getDefault().post(new LogoutEvent());
                EventBus.getDefault().post(new HasPayCourseOrderEvent());

                // Leaves the settings screen after logout, as the back key would.
                onBackPressed();
                break;
            }
            case R.id.version_text: {
                try {
                    ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    // Copies the id from UserSession, the same value shown in the line's text.
                    ClipData clipData = ClipData.newPlainText("Label", UserSession.getUserId());
                    cmb.setPrimaryClip(clipData);
                    ToastUtil.showLongToast(this,"已复制");
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showLongToast(this,"复制失败");
                }

                break;
            }
        }
    }
}
