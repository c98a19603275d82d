package utils;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Small view effects.
 */
public class ViewUtils {

    /**
     * Shakes the view sideways a few times, to point the user at it.
     */
    public static void shake(View view) {
        float d = 12 * view.getResources().getDisplayMetrics().density;
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", 0, -d, d, -d, d, -d / 2, d / 2, 0);
        animator.setDuration(500);
        animator.start();
    }
}
