/*
 * Receives WeChat callbacks for this app and turns a successful authorization into a stored login.
 * onCreate and onNewIntent hand each intent to the WeChat API, which calls back onReq or onResp,
 * and both callbacks finish the activity at once. A successful auth response sends an access-token
 * request through HttpUtil with loginHandler as its target. LoginHandler later parses the reply,
 * stores the open id, blanks the QQ login keys and opens WXUserInfoActivity with the tokens,
 * holding the activity only weakly because the reply can arrive after it has finished.
 */
package com.syvitro.cal.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;

import app.util.HttpUtil;
import app.util.LogUtils;
import app.util.SharedPrefs;

import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler{
	
	public static String TAG = "MicroMsg.WXEntryActivity";
	
	public LoginHandler loginHandler;
	
	public IWXAPI wxApi;

	public static String getTag() {
		return TAG;
	}

	@Override
	public void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		
		// Signature checking is off (false), and onNewIntent reuses this same instance, so it must
		// be created before any intent is handled.
		wxApi=WXAPIFactory.createWXAPI(this,"YOUR_WX_APP_ID",false);
		loginHandler = new LoginHandler(this);
		try {
			Intent intent = getIntent();
			// handleIntent reads the WeChat extras and calls onReq or onResp on this activity; any
			// exception is printed so creation still completes.
			wxApi.handleIntent(intent, this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// Replacing the stored intent keeps getIntent in step with the callback now being handled.
		setIntent(intent);
		wxApi.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		req.getType();

		finish();
	}

	@Override
	public void onResp(BaseResp resp) {
		LogUtils.log("resp="+resp.getType());
		// Only a successful SendAuth response has its code exchanged; cancelled or denied logins
		// and other response types just finish.
		if(resp.getType()== ConstantsAPI.COMMAND_SENDAUTH && resp.errCode == BaseResp.ErrCode.ERR_OK){
			SendAuth.Resp sendResp = (SendAuth.Resp) resp;
			String code = sendResp.code;
			String url = String.format("https://api.weixin.qq.com/sns/oauth2/access_token?appid=%s&secret=%s&code=%s&grant_type=authorization_code", "YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET", code);
			// message id 1 is checked again in LoginHandler
			HttpUtil.get(loginHandler, url, 1);
		}
		resp.getType();
		
		finish();
	}

	public static class LoginHandler extends Handler {

		public final WeakReference<WXEntryActivity> activityRef;
		
		public LoginHandler(WXEntryActivity activity) {
			activityRef = new WeakReference<WXEntryActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			if (activityRef.get() == null) return;
			if(msg.what== 1){
				Bundle bundle = msg.getData();
				try {
					// getString throws JSONException when any of the four keys is absent, so a
					// reply without openid stores and launches nothing and is only logged.
					JSONObject jsonObject = new JSONObject(bundle.getString("result"));
					String openId = jsonObject.getString("openid");
					String access_token = jsonObject.getString("access_token");
					String refresh_token = jsonObject.getString("refresh_token");
					String scope = jsonObject.getString("scope");

					SharedPrefs.putValue("WX_LOGIN_OPEN_ID", openId);
					SharedPrefs.putValue("QQ_LOGIN_OPEN_ID", "");
					SharedPrefs.putValue("QQ_LOGIN_ACCESS_TOKEN", "");
					SharedPrefs.putValue("QQ_LOGIN_EXPIRES_IN", "");

					Intent intent = new Intent(activityRef.get(), WXUserInfoActivity.class);
					intent.putExtra("openId",openId);
					intent.putExtra("accessToken",access_token);
					intent.putExtra("refreshToken",refresh_token);
					intent.putExtra("scope",scope);

					activityRef.get().startActivity(intent);
				} catch (JSONException e) {
					Log.e(getTag(),e.getMessage());
				}
			}
		}

	}

}
