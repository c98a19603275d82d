// Stand-in for AnimatedPieView's legend binding callback (com.github.razerdp:AnimatedPieView is not
// served by any registry), under the obfuscated name the app's code uses.
package p6;

import android.view.ViewGroup;

import com.razerdp.widget.animatedpieview.BasePieLegendsView;

public interface a_2<V extends BasePieLegendsView> {

    /** Creates the legend view for the slice at the given position. */
    V a(int position, q6.a_2 info);

    /** Adds the legend view to parent itself and returns true, or returns false to let the pie add it. */
    boolean b(ViewGroup parent, V view);
}
