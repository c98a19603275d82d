/*
 * Binds a layout with a LinearLayout root that must contain a FrameLayout with ID 2131362085.
 * inflate builds the tree, and bind checks for the frame before building the object. Only the root
 * is kept, so callers reach the frame through the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

public final class FrameContainerBinding {
    public final LinearLayout rootView;

    public FrameContainerBinding(LinearLayout linearLayout, FrameLayout frameLayout) {
        rootView = linearLayout;
    }

    public static FrameContainerBinding bind(View view) {
        FrameLayout frameLayout = ViewBindings.findChildViewById(view, 2131362085);
        if (frameLayout != null) {
            return new FrameContainerBinding((LinearLayout) view, frameLayout);
        }
        // With a single lookup, the ID is written out again rather than tracked in a variable.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131362085)));
    }

    public static FrameContainerBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FrameContainerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(2131558434, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
