// Stand-in for AnimatedPieView's legend base view (com.github.razerdp:AnimatedPieView is not served by
// any registry), with the obfuscated hook names the app's code overrides. AnimatedPieView calls the
// hooks of the legend of each slice while it draws and when a slice is tapped.
package com.razerdp.widget.animatedpieview;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class BasePieLegendsView extends FrameLayout {

    public BasePieLegendsView(Context context) {
        super(context);
    }

    /** The slice has been drawn completely. */
    public abstract void a(q6.a_2 info);

    /** The slice starts to be drawn. */
    public abstract void b(q6.a_2 info);

    /** The slice is being drawn; progress runs from 0 to 1. */
    public abstract void c(q6.a_2 info, float progress);

    /** The slice sinks back after it was lifted; value runs from 1 down to 0. */
    public abstract void d(q6.a_2 info, float value);

    /** The slice is lifted after a tap; value runs from 0 up to 1. */
    public abstract void e(q6.a_2 info, float value);
}
