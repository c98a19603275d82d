/*
 * Creates a new b_2.a_2 on every call, sets its a field to the placeholder argument and returns
 * it.
 */
package app.bridge;

import a4.b_2;

import android.graphics.PointF;
import android.graphics.Rect;
import android.net.Uri;

import java.util.Map;

public class RequestBuilder {
    public static b_2.a_2 buildRequest(Map<String, Object> options, Map<String, Object> extras,
                                       Map<String, Object> headers, Rect crop, String locale,
                                       PointF rotation, Map<String, Object> scale,
                                       Object placeholder, Uri source) {
        b_2.a_2 request = new b_2.a_2();
        if (crop != null) {
            // The crop size is read but not kept.
            crop.width();
            crop.height();
        }
        // placeholder is assigned as given, so a null argument leaves a null.
        request.a = placeholder;
        return request;
    }
}
