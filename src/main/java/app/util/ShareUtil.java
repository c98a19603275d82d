/*
 * Sends shares to WeChat through its OpenSDK and to QQ through c_2, for images, articles and
 * invitations. The entry points shareArticle, shareInvite and shareByTarget build a URL or take an
 * image path and map a ShareTarget to one of four destinations: WeChat chat, WeChat timeline, QQ,
 * or QQ zone. The WeChat senders create an IWXAPI per call. The QQ senders cast the given Context
 * to Activity, so they need an Activity.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.syvitro.cal.R;
import com.syvitro.cal.bean.InfoBean;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import h7.b_2;
import h7.c_2;
import h7.d_2;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

public class ShareUtil {
    /**
     * Both branches send req_type 5 with the local image path through n; the zone branch only adds
     * cflag 1.
     */
    public static void shareImageToQQ(Context context, String url, boolean isToZone) {
        Bundle params = new Bundle();
        params.putString("imageLocalUrl", url);
        params.putString("appName", "高考日历");
        c_2 qqManager = c_2.c("YOUR_QQ_APP_ID",context.getApplicationContext());
        // Errors are only logged as text; success and cancel results are not acted on.
        b_2 thirdLoginCallback = new b_2() {
            @Override
            public void a(d_2 thirdPartyError) {
                LogUtils.log(thirdPartyError.toString());
            }

            @Override
            public void b(Object result) {

            }

            @Override
            public void onCancel() {

            }
        };
        if (isToZone) {
            params.putInt("req_type", 5);
            params.putInt("cflag", 1);
            qqManager.n((Activity)context,params,thirdLoginCallback);
        } else {
            params.putInt("req_type", 5);
            qqManager.n((Activity)context,params,thirdLoginCallback);
        }
    }

    public static void shareWebpageToQQ(Context context, String url, String title, String summary, boolean isToZone) {
        Bundle params = new Bundle();
        params.putString("title", title);
        params.putString("summary", summary);
        params.putString("targetUrl", url);
        params.putString("imageUrl", "http://image.studyplanner.example/share_logo.png");
        params.putString("appName", "高考日历");
        c_2 qqManager = c_2.c("YOUR_QQ_APP_ID",context.getApplicationContext());
        b_2 thirdLoginCallback = new b_2() {
            @Override
            public void a(d_2 thirdPartyError) {

            }

            @Override
            public void b(Object result) {

            }

            @Override
            public void onCancel() {

            }
        };
        // For the zone, the single imageUrl string is replaced by a one-element list under the
        // same Bundle key, and the request goes through o instead of n; both branches send
        // req_type 1.
        if (isToZone) {
            ArrayList<String> imageList = new ArrayList();
            imageList.add("http://image.studyplanner.example/share_logo.png");
            params.putStringArrayList("imageUrl", imageList);
            params.putInt("req_type", 1);
            qqManager.o((Activity)context,params,thirdLoginCallback);
        } else {
            params.putInt("req_type", 1);
            qqManager.n((Activity)context,params,thirdLoginCallback);
        }
    }

    public static void shareArticle(Context context, InfoBean infoBean, ShareTarget shareTarget) {
        String articleTok = "";
        String articleId = "";
        // The id becomes a string by concatenation with "", is encrypted by
        // AesCipher.encryptWithSecondKey, then URL-encoded so any reserved characters in the token
        // survive as the articleID query value.
        articleId += infoBean.getId();
        articleTok = AesCipher.encryptWithSecondKey(articleId);
        try {
            articleTok = URLEncoder.encode(articleTok, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        String url = "https://www.studyplanner.example/#/Article/?articleID=" + articleTok;
        String title = infoBean.getTitle();
        String summary = infoBean.getSummary();
        // A null shareTarget throws NullPointerException at the switch; every enum value has a
        // case, so default is never reached.
        switch (shareTarget) {
            case WX:
                sendWechatWebpage(context, url, title, summary, false);
                break;
            case PENGYOU:
                sendWechatWebpage(context, url, title, summary, true);
                break;
            case QQ:
                shareWebpageToQQ(context, url, title, summary, false);
                break;
            case ZONE:
                shareWebpageToQQ(context, url, title, summary, true);
                break;
            default:
                break;

        }
    }

    public static void shareInvite(Context context, ShareTarget shareTarget) {
        // The invite code is the current user id from UserSession; title and summary are the same
        // for all four targets.
        String url = "https://www.studyplanner.example/#/Invite?inviteCode=" + UserSession.getUserId();
        switch (shareTarget) {
            case WX:
                sendWechatWebpage(context, url, "帮我点一下Thanks♪(･ω･)ﾉ", "好友赠送您30天高级会员", false);
                break;
            case PENGYOU:
                sendWechatWebpage(context, url, "帮我点一下Thanks♪(･ω･)ﾉ", "好友赠送您30天高级会员", true);
                break;
            case QQ:
                shareWebpageToQQ(context, url, "帮我点一下Thanks♪(･ω･)ﾉ", "好友赠送您30天高级会员", false);
                break;
            case ZONE:
                shareWebpageToQQ(context, url, "帮我点一下Thanks♪(･ω･)ﾉ", "好友赠送您30天高级会员", true);
                break;
            default:
                break;
        }
    }

    /**
     * The image path is passed unchanged to both the WeChat and the QQ senders as a local file
     * path.
     */
    public static void shareByTarget(Context context, String imagePath, ShareUtil.ShareTarget shareTarget) {
        switch (shareTarget) {
            case WX:
                sendWechatImage(context, imagePath, false);
                break;
            case PENGYOU:
                sendWechatImage(context, imagePath, true);
                break;
            case QQ:
                shareImageToQQ(context, imagePath, false);
                break;
            case ZONE:
                shareImageToQQ(context, imagePath, true);
                break;
        }
    }

    public static void sendWechatImage(Context context, String imagePath, boolean isTimeline) {
        // When WeChat is not installed, a short toast is shown and nothing is sent.
        IWXAPI wxapi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");

        // 检查是否已安装微信
        if (!wxapi.isWXAppInstalled()) {
            ToastUtil.showShortToast(context, "您还没有安装微信");
            return;
        }

        WXImageObject img = new WXImageObject();
        img.setImagePath(imagePath);
        WXMediaMessage msg = new WXMediaMessage(img);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // transaction tags the request; timeline posts to WeChat Moments, otherwise the image goes
        // to a chat session.
        req.transaction = "img";
        req.message = msg;
        if (isTimeline) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }
        wxapi.sendReq(req);
    }

    public static void sendWechatWebpage(Context context, String url, String title, String content, boolean isTimeline) {
        IWXAPI wxapi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");

        // 检查是否已安装微信
        if (!wxapi.isWXAppInstalled()) {
            ToastUtil.showShortToast(context, "您还没有安装微信");
            return;
        }

        WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl =url;
        WXMediaMessage msg = new WXMediaMessage(webPage);
        msg.title = title;
        msg.description = content;
        // The thumbnail is decoded from the share_logo drawable on every call.
        Bitmap bmpImg = BitmapFactory.decodeResource(context.getResources(), R.drawable.share_logo);
        msg.setThumbImage(bmpImg);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage";
        req.message = msg;
        if (isTimeline) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }
        wxapi.sendReq(req);
    }

    /**
     * WX and PENGYOU map to WeChat chat and timeline, QQ and ZONE to the QQ senders with isToZone
     * false and true.
     */
    public enum ShareTarget {
        WX, PENGYOU, ZONE, QQ
    }
}
