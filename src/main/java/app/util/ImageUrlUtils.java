package app.util;

import android.content.Context;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.syvitro.cal.bean.api.BaseCallback;
import com.syvitro.cal.bean.api.RequGetQiniuToken;
import com.syvitro.cal.bean.api.RequestMsg;
import com.syvitro.cal.bean.api.RespQiniuToken;

import java.io.File;

import okhttp3.HttpUrl;
import retrofit2.Response;

/**
 * Uploaded images. An upload is stored under a key; the image is then served by the app's server
 * (the host of ApiClient's base URL) at /files/&lt;key&gt;. Uploads go through the Qiniu SDK to the
 * root of that same host, with a token the server hands out.
 */
public class ImageUrlUtils {

    public interface UploadCallback {
        void onSuccess(String token);
    }

    private static UploadManager uploadManager;

    /**
     * Turns a stored upload key into the image's URL. A value that already is a URL (or is blank)
     * is returned as it is.
     */
    public static String getImageUrl(String key) {
        if (EmptyChecks.isStringEmpty(key) || key.contains("://")) {
            return key;
        }
        HttpUrl base = ApiClient.getInstance().getRetrofit().baseUrl();
        return base.resolve("/files/" + key).toString();
    }

    public static String getFullUrl(String key) {
        return getImageUrl(key);
    }

    public static String resolveUrl(String key) {
        return getImageUrl(key);
    }

    public static String buildUrl(String key) {
        return getImageUrl(key);
    }

    public static String buildImageUrl(String key) {
        return getImageUrl(key);
    }

    public static String toFullUrl(String key) {
        return getImageUrl(key);
    }

    /**
     * Asks the server for an upload token and hands it to the callback. A failure is shown as a
     * toast and the callback is not called.
     */
    public static void getUploadToken(final Context context, final UploadCallback callback) {
        RequGetQiniuToken req = new RequGetQiniuToken();
        req.setValidKey(UserSession.getUserId());
        RequestMsg<RequGetQiniuToken> requestMsg = new RequestMsg<>();
        requestMsg.setData(req);
        ApiClient.QiniuApi api = ApiClient.getInstance().getRetrofit().create(ApiClient.QiniuApi.class);
        api.getQiniuToken(RequestSigner.sign(req), requestMsg).enqueue(new BaseCallback<RespQiniuToken>() {
            @Override
            public void onSuccess(Response<RespQiniuToken> response) {
                callback.onSuccess(response.body().getData());
            }

            @Override
            public void onError(String msg) {
                LogUtils.error("getQiniuToken--error=" + msg);
                ToastUtil.showShortToast(context, "获取上传凭证失败:" + msg);
            }
        });
    }

    /**
     * Uploads the file with the token; the server picks the key. The handler gets the server's
     * answer ({"key": ..., "hash": ...}).
     */
    public static void upload(File file, String token, UpCompletionHandler handler) {
        getUploadManager().put(file, null, token, handler, null);
    }

    public static void uploadFile(File file, String token, UpCompletionHandler handler) {
        upload(file, token, handler);
    }

    private static synchronized UploadManager getUploadManager() {
        if (uploadManager == null) {
            HttpUrl base = ApiClient.getInstance().getRetrofit().baseUrl();
            Configuration configuration = new Configuration.Builder()
                    .zone(new FixedZone(new String[]{base.host() + ":" + base.port()}))
                    .useHttps(base.isHttps())
                    .build();
            uploadManager = new UploadManager(configuration);
        }
        return uploadManager;
    }
}
