// Stand-in for the jaaksi pickerview library (org.jaaksi:pickerview is not served by any registry),
// with the obfuscated names the app's code sets: a wheel of text items; the centre item is drawn in
// the centre size and colour, the others shrink and fade to the outer size and colour.
package org.jaaksi.pickerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;

import java.util.ArrayList;
import java.util.List;

public class PickerView extends BasePickerView {

    /** Text size of the outer items, sp. */
    public static int d0 = 14;
    /** Text size of the centre item, sp. */
    public static int e0 = 18;
    /** Colour of the centre item. */
    public static int f0 = Color.BLACK;
    /** Colour of the outer items. */
    public static int g0 = Color.GRAY;

    private final List<String> items = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float outTextSize;
    private final float centerTextSize;
    private final int centerColor;
    private final int outColor;

    public PickerView(Context context) {
        super(context);
        outTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, d0, getResources().getDisplayMetrics());
        centerTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, e0, getResources().getDisplayMetrics());
        centerColor = f0;
        outColor = g0;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setItems(List<String> labels) {
        items.clear();
        items.addAll(labels);
        setSelectedPosition(selectedPosition);
        requestLayout();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    protected void drawItem(Canvas canvas, int position, float cx, float cy, float fraction) {
        paint.setTextSize(outTextSize + (centerTextSize - outTextSize) * fraction);
        paint.setColor(blend(outColor, centerColor, fraction));
        Paint.FontMetrics metrics = paint.getFontMetrics();
        canvas.drawText(items.get(position), cx, cy - (metrics.ascent + metrics.descent) / 2f, paint);
    }

    private static int blend(int from, int to, float fraction) {
        float inverse = 1f - fraction;
        return Color.argb((int) (Color.alpha(from) * inverse + Color.alpha(to) * fraction),
                (int) (Color.red(from) * inverse + Color.red(to) * fraction),
                (int) (Color.green(from) * inverse + Color.green(to) * fraction),
                (int) (Color.blue(from) * inverse + Color.blue(to) * fraction));
    }
}
