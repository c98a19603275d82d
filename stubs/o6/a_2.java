// Stand-in for AnimatedPieView's configuration (com.github.razerdp:AnimatedPieView is not served by
// any registry), under the obfuscated names the app's code calls: the slices to draw and how to draw
// and animate them. Every setter returns the config, so calls chain.
package o6;

import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

public class a_2 {

    public final List<q6.a_2> data = new ArrayList<>();
    public float startAngle = -90f;
    public boolean drawText;
    public long duration = 1000L;
    public float textSize = 24f;
    /** Length of the guide line from the pie's edge to a slice's label, in px. */
    public int textMargin = 16;
    /** Width of the ring in px; 0 draws full slices. */
    public int strokeWidth;
    public Interpolator interpolator = new LinearInterpolator();
    public ViewGroup legendsParent;
    public p6.a_2<?> legendsListener;

    public a_2() {
    }

    /** Adds a slice. */
    public a_2 a(q6.a_2 info) {
        data.add(info);
        return this;
    }

    /** Angle in degrees where the first slice starts (0 = 3 o'clock, clockwise). */
    public a_2 k0(float startAngle) {
        this.startAngle = startAngle;
        return this;
    }

    /** Whether each slice's description is written beside it. */
    public a_2 j(boolean drawText) {
        this.drawText = drawText;
        return this;
    }

    /** Length of the drawing animation in milliseconds. */
    public a_2 k(long duration) {
        this.duration = duration;
        return this;
    }

    /** Size of the slice descriptions in px. */
    public a_2 p0(float textSize) {
        this.textSize = textSize;
        return this;
    }

    public a_2 r(int textMargin) {
        this.textMargin = textMargin;
        return this;
    }

    public a_2 n0(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }

    public a_2 V(Interpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    /** Legend views are made by the listener, one for each slice, and added to parent. */
    public a_2 e0(ViewGroup parent, p6.a_2<?> listener) {
        this.legendsParent = parent;
        this.legendsListener = listener;
        return this;
    }
}
