package oaid;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * Reads the phone's OAID (the anonymous device id of the MSA standard) from the system identifier
 * service that supporting phones provide. The callback runs on the main thread, and only when an
 * id was found.
 */
public class OaidFetcher {

    public interface OaidCallback {
        void onOaid(String oaid);
    }

    private final OaidCallback callback;

    public OaidFetcher(OaidCallback callback) {
        this.callback = callback;
    }

    public void fetch(final Context context) {
        final Context appContext = context.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String oaid = readOaid(appContext);
                if (TextUtils.isEmpty(oaid)) {
                    return;
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onOaid(oaid);
                    }
                });
            }
        }).start();
    }

    private static String readOaid(Context context) {
        try {
            Class<?> manager = Class.forName("com.android.id.IdentifierManager");
            Method getOaid = manager.getMethod("getOAID", Context.class);
            Object value = getOaid.invoke(null, context);
            return value == null ? null : value.toString();
        } catch (Exception e) {
            // no identifier service on this phone
            return null;
        }
    }
}
