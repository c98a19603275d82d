package app.util;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Plain GET requests outside the app's server API. The answer reaches the handler as a message
 * with the given what; its data bundle holds the body under "result". A failed request sends no
 * message.
 */
public class HttpUtil {

    private static final OkHttpClient client = new OkHttpClient();

    public static void get(final Handler handler, String url, final int what) {
        Request request = new Request.Builder().url(url).get().build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.error("HttpUtil.get--failure=" + e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body() == null ? "" : response.body().string();
                Bundle bundle = new Bundle();
                bundle.putString("result", body);
                Message message = handler.obtainMessage(what);
                message.setData(bundle);
                handler.sendMessage(message);
            }
        });
    }
}
