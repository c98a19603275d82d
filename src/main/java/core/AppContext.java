package core;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * What the app needs before its first screen: Fresco, which every SimpleDraweeView loads its
 * picture with.
 */
public class AppContext {

    public static void init(Application application) {
        Fresco.initialize(application);
    }
}
