/*
 * Binds the panel_container layout. bind requires a FrameLayout with ID R.id.container beneath the
 * given root. Once that view is found, bind casts the root to LinearLayout and wraps it. inflate
 * builds the layout through a LayoutInflater and then calls bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.syvitro.cal.R;

public final class PanelContainerBinding {
    public final LinearLayout root;

    public PanelContainerBinding(LinearLayout root, FrameLayout frameContainer) {
        this.root = root;
    }

    public static PanelContainerBinding bind(View view) {
        int id = R.id.container;
        FrameLayout frameContainer = ViewBindings.findChildViewById(view, R.id.container);
        // A missing container stops binding with a NullPointerException carrying the full resource
        // name of R.id.container, before the root cast is attempted.
        if (frameContainer == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return new PanelContainerBinding((LinearLayout) view, frameContainer);
    }

    public static PanelContainerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PanelContainerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the returned view is the layout root that bind
        // expects, not parent.
        View root = inflater.inflate(R.layout.panel_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public LinearLayout getRoot() {
        return root;
    }
}
