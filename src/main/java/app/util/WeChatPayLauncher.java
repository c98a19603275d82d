package app.util;

import android.app.Activity;

import com.syvitro.cal.bean.UnifyOrderBean;
import com.syvitro.cal.bean.api.BaseCallback;
import com.syvitro.cal.bean.api.RequWXPayUnify;
import com.syvitro.cal.bean.api.RequestMsg;
import com.syvitro.cal.bean.api.RespWXPayUnify;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import retrofit2.Response;

/**
 * Buys the course with WeChat Pay: the server places the order (PayApi.getWxPayUnify) and answers
 * the prepay fields, which go to WeChat as a PayReq. WeChat reports the outcome to
 * WXPayEntryActivity; the order only counts as paid once the server says so.
 */
public class WeChatPayLauncher {

    public static void startPay(final Activity activity) {
        RequWXPayUnify req = new RequWXPayUnify();
        req.setUserID(UserSession.getUserId());
        req.setUserWxOpenId(SharedPrefs.getString2("WX_LOGIN_OPEN_ID", ""));
        req.setUserQQOpenId(SharedPrefs.getString2("QQ_LOGIN_OPEN_ID", ""));
        req.setOrderType(RequWXPayUnify.ORDER_COURSE);
        req.setCourseId(1);
        RequestMsg<RequWXPayUnify> requestMsg = new RequestMsg<>();
        requestMsg.setData(req);

        ApiClient.PayApi payApi = ApiClient.getInstance().getRetrofit().create(ApiClient.PayApi.class);
        payApi.getWxPayUnify(requestMsg).enqueue(new BaseCallback<RespWXPayUnify>() {
            @Override
            public void onSuccess(Response<RespWXPayUnify> response) {
                UnifyOrderBean order = response.body().getData();
                if (order == null) {
                    ToastUtil.showLongToast(activity, "下单失败，请稍后再试");
                    return;
                }
                PayReq payReq = new PayReq();
                payReq.appId = order.getAppId();
                payReq.partnerId = order.getPartnerid();
                payReq.prepayId = order.getPrepayid();
                payReq.packageValue = order.getPackageStr();
                payReq.nonceStr = order.getNonceStr();
                payReq.timeStamp = String.valueOf(order.getTimestamp());
                payReq.sign = order.getSign();

                IWXAPI wxapi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
                wxapi.registerApp("YOUR_WECHAT_APP_ID");
                if (!wxapi.sendReq(payReq)) {
                    ToastUtil.showLongToast(activity, "无法打开微信支付");
                }
            }

            @Override
            public void onError(String msg) {
                LogUtils.error("getWxPayUnify--error=" + msg);
                ToastUtil.showLongToast(activity, "下单失败:" + msg);
            }
        });
    }
}
