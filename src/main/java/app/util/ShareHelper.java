package app.util;

import android.content.Context;
import android.content.Intent;

/**
 * Text shares to other apps through the system share intent, and opening the apps where the user
 * pastes a copied text by hand. An app that is not installed gets a toast instead.
 */
public class ShareHelper {

    private static final String WECHAT = "com.tencent.mm";
    private static final String QQ = "com.tencent.mobileqq";
    private static final String WEIBO = "com.sina.weibo";
    private static final String TIEBA = "com.baidu.tieba";
    private static final String ZHIHU = "com.zhihu.android";

    /**
     * Sends the user's invite code (the user id) to a WeChat chat.
     */
    public static void shareToWeChat(Context context, String userId) {
        shareToWechat(context, "我在用高考日历App，填写我的邀请码 " + userId + " 即可领取30天高级会员");
    }

    public static void shareToWeibo(Context context) {
        open(context, WEIBO, "微博");
    }

    public static void shareToQq(Context context) {
        open(context, QQ, "QQ");
    }

    /**
     * Offers the text to any app that takes it.
     */
    public static void shareText(Context context, String text) {
        context.startActivity(Intent.createChooser(textIntent(text), "分享到"));
    }

    public static void shareToWechat(Context context, String text) {
        shareTo(context, WECHAT, "微信", text);
    }

    public static void shareToQQ(Context context, String text) {
        shareTo(context, QQ, "QQ", text);
    }

    public static void openTieba(Context context) {
        open(context, TIEBA, "百度贴吧");
    }

    public static void openZhihu(Context context) {
        open(context, ZHIHU, "知乎");
    }

    private static void shareTo(Context context, String packageName, String appName, String text) {
        if (!PackageUtils.isInstalled(context, packageName)) {
            ToastUtil.showShortToast(context, "您还没有安装" + appName);
            return;
        }
        Intent intent = textIntent(text);
        intent.setPackage(packageName);
        context.startActivity(intent);
    }

    private static void open(Context context, String packageName, String appName) {
        if (!PackageUtils.isInstalled(context, packageName)) {
            ToastUtil.showShortToast(context, "您还没有安装" + appName);
            return;
        }
        PackageUtils.launch(context, packageName);
    }

    private static Intent textIntent(String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        return intent;
    }
}
