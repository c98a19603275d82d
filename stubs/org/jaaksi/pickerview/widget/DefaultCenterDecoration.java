// Stand-in for the jaaksi pickerview library (org.jaaksi:pickerview is not served by any registry),
// with the obfuscated names the app's code sets: the two lines drawn above and below a wheel's centre
// item, their width (dp), colour and margins (px; negative top/bottom moves them outwards).
package org.jaaksi.pickerview.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

public class DefaultCenterDecoration {

    /** Line width in dp. */
    public static float g = 1f;
    /** Line colour. */
    public static int f = 0xFFE0E0E0;
    /** Margins of the lines around the centre item. */
    public static Rect i = new Rect();

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float lineWidth;
    private final Rect margin;

    DefaultCenterDecoration(float density) {
        lineWidth = g * density;
        margin = new Rect(i);
        paint.setColor(f);
        paint.setStyle(Paint.Style.FILL);
    }

    /** Draws the lines around the centre item's rectangle. */
    void draw(Canvas canvas, RectF centre) {
        float left = centre.left + margin.left;
        float right = centre.right - margin.right;
        float top = centre.top + margin.top;
        float bottom = centre.bottom - margin.bottom;
        canvas.drawRect(left, top, right, top + lineWidth, paint);
        canvas.drawRect(left, bottom - lineWidth, right, bottom, paint);
    }
}
