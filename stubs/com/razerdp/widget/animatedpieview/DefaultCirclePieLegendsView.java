// Stand-in for AnimatedPieView's default legend view (com.github.razerdp:AnimatedPieView is not
// served by any registry), under the obfuscated names the app's code calls: a coloured dot and the
// slice's description in a row, which appears while its slice is drawn and grows when it is lifted.
package com.razerdp.widget.animatedpieview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class DefaultCirclePieLegendsView extends BasePieLegendsView {

    private final View dot;
    private final TextView label;
    private final LinearLayout row;

    public DefaultCirclePieLegendsView(Context context) {
        super(context);
        int dotSize = dp(context, 10);
        int padding = dp(context, 4);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(padding, padding, padding, padding);
        dot = new View(context);
        LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(dotSize, dotSize);
        dotParams.rightMargin = padding;
        row.addView(dot, dotParams);
        label = new TextView(context);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        row.addView(label, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** Creates a legend view. */
    public static DefaultCirclePieLegendsView i(Context context) {
        return new DefaultCirclePieLegendsView(context);
    }

    private static int dp(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    @Override
    public void a(q6.a_2 info) {
        row.setAlpha(1f);
        row.setScaleX(1f);
        row.setScaleY(1f);
    }

    @Override
    public void b(q6.a_2 info) {
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(info.c());
        dot.setBackground(circle);
        label.setText(info.a());
        label.setTextColor(info.c());
        row.setAlpha(0f);
    }

    @Override
    public void c(q6.a_2 info, float progress) {
        row.setAlpha(progress);
    }

    @Override
    public void d(q6.a_2 info, float value) {
        row.setScaleX(1f + .1f * value);
        row.setScaleY(1f + .1f * value);
    }

    @Override
    public void e(q6.a_2 info, float value) {
        row.setScaleX(1f + .1f * value);
        row.setScaleY(1f + .1f * value);
    }
}
