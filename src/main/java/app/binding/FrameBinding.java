/*
 * Wraps the root of the frame_container layout, which has no required child views, so bind only
 * rejects null and casts the root to FrameLayout, and inflate creates the layout before handing
 * its root to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.syvitro.cal.R;

import java.util.Objects;

public final class FrameBinding {
    public final FrameLayout root;

    public FrameBinding(FrameLayout root) {
        this.root = root;
    }

    public static FrameBinding bind(View view) {
        // Casting null would not fail, so without this check a null view would be stored; a
        // non-null root of another type still fails the cast below with ClassCastException.
        Objects.requireNonNull(view, "rootView");
        return new FrameBinding((FrameLayout) view);
    }

    public static FrameBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FrameBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.frame_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public FrameLayout getRoot() {
        return root;
    }
}
