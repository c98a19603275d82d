package com.syvitro.cal.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import app.event.QQOrWxLoginEvent;
import app.util.HttpUtil;
import app.util.SharedPrefs;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信登录第二步：用access_token和openid获取微信用户信息（昵称、头像），
 * 保存后通知MineFragment（QQOrWxLoginEvent），由它完成账号查找或绑定手机号。
 */
public class WXUserInfoActivity extends Activity {

	public static String TAG = "MicroMsg.WXUserInfoActivity";

	@Override
	public void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);

		String openId = getIntent().getStringExtra("openId");
		String accessToken = getIntent().getStringExtra("accessToken");
		String scope = getIntent().getStringExtra("scope");
		String url = String.format("https://api.weixin.qq.com/sns/userinfo?access_token=%s&openid=%s", accessToken, openId);
		// The handler needs no activity, so the page closes at once, as WXEntryActivity does.
		HttpUtil.get(new UserInfoHandler(scope), url, 1);

		finish();
	}

	public static class UserInfoHandler extends Handler {

		public final String scope;

		public UserInfoHandler(String scope) {
			super(Looper.getMainLooper());
			this.scope = scope;
		}

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				Bundle bundle = msg.getData();
				try {
					JSONObject jsonObject = new JSONObject(bundle.getString("result"));
					String nickname = jsonObject.getString("nickname");
					String photo = jsonObject.getString("headimgurl");

					SharedPrefs.putValue("USER_NICKNAME", nickname);
					SharedPrefs.putValue("USER_PHOTO", photo);
					SharedPrefs.putValue("WX_LOGIN_UNION_ID", jsonObject.optString("unionid"));

					QQOrWxLoginEvent event = new QQOrWxLoginEvent();
					event.setType(QQOrWxLoginEvent.TYPE_WX);
					event.setNickName(nickname);
					event.setUserPhoto(photo);
					event.setScope(scope);
					event.setSex(jsonObject.optString("sex"));
					event.setProvince(jsonObject.optString("province"));
					event.setCity(jsonObject.optString("city"));
					event.setCountry(jsonObject.optString("country"));
					EventBus.getDefault().post(event);
				} catch (JSONException e) {
					Log.e(TAG, e.getMessage());
				}
			}
		}

	}

}
