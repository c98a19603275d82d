/*
 * Shows the outcome of a WeChat payment and broadcasts it to the rest of the app. onCreate
 * inflates the layout and wires the views before handing the launching intent to the WeChat API,
 * because onResp writes to those layouts. For a pay response, onResp posts an OrderWXPayEvent
 * carrying the error code over EventBus, then shows the success or failure layout and records an
 * analytics event. Every button leaves through onBackPressed, and onDestroy posts
 * HasPayCourseOrderEvent whatever the result.
 */
package com.syvitro.cal.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.event.HasPayCourseOrderEvent;
import app.event.OrderWXPayEvent;

import com.syvitro.cal.R;
import com.syvitro.cal.base.BaseActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

import app.util.LogUtils;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler,View.OnClickListener{
	
    public IWXAPI wxApi;

    public RelativeLayout payFailLayout,paySuccessLayout;
    public Button primaryButton,secondaryButton;
        
	@Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.wxpayentry);

    	// initView runs first so the layout fields are set before any onResp call uses them.
    	initView();
    	wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        wxApi.handleIntent(getIntent(), this);
    }

	public final void initView(){
		((ImageView) findViewById(R.id.btn_back)).setOnClickListener(this);

		paySuccessLayout = (RelativeLayout) findViewById(R.id.paySuccessLayout);
		payFailLayout = (RelativeLayout) findViewById(R.id.payFailLayout);

		primaryButton = (Button) findViewById(R.id.primaryButton);
		primaryButton.setOnClickListener(this);
		secondaryButton = (Button) findViewById(R.id.secondaryButton);
		secondaryButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()){
			case R.id.btn_back:
				onBackPressed();
				break;
			case R.id.primaryButton:
				onBackPressed();
				break;
			case R.id.secondaryButton:
				onBackPressed();
				break;
		}
	}

    @Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		setIntent(intent);
        wxApi.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
    	LogUtils.log("onPayFinish, errCode = " + resp.errCode);
    	
    	if( resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX){
    		// The event is posted for every pay error code, including the ones the switch below
    		// ignores.
    		EventBus.getDefault().post(new OrderWXPayEvent(resp.errCode));
    		switch (resp.errCode){
				case BaseResp.ErrCode.ERR_OK:
					paySuccessLayout.setVisibility(View.VISIBLE);
					payFailLayout.setVisibility(View.GONE);
					MobclickAgent.onEvent(this,"PAY_SUCCESS");
					break;

				// A communication error and a user cancel get the same treatment: the failure
				// layout and the PAY_FAIL analytics event.
				case BaseResp.ErrCode.ERR_COMM:
					paySuccessLayout.setVisibility(View.GONE);
					payFailLayout.setVisibility(View.VISIBLE);
					MobclickAgent.onEvent(this,"PAY_FAIL");
					break;

				case BaseResp.ErrCode.ERR_USER_CANCEL:
					paySuccessLayout.setVisibility(View.GONE);
					payFailLayout.setVisibility(View.VISIBLE);
					MobclickAgent.onEvent(this,"PAY_FAIL");
					break;

				// Any other code leaves both layouts as the inflated layout set them.
				default:
					break;

			}
		}
	}

	@Override
	public void onDestroy() {
		// Posted on every destruction, whether or not a payment response arrived or succeeded.
		EventBus.getDefault().post(new HasPayCourseOrderEvent());
		super.onDestroy();
	}
}
