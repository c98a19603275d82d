/*
 * Binds the stack_container layout. bind requires a FrameLayout with ID R.id.container under the
 * given root and throws a NullPointerException naming that ID when it is absent. Otherwise bind
 * casts the root to LinearLayout and wraps it. inflate creates the layout and then calls bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.syvitro.cal.R;

public final class StackContainerBinding {
    public final LinearLayout root;

    public StackContainerBinding(LinearLayout root, FrameLayout frameStack) {
        this.root = root;
    }

    public static StackContainerBinding bind(View view) {
        int id = R.id.container;
        FrameLayout frameStack = ViewBindings.findChildViewById(view, R.id.container);
        // The check comes before the cast, so a missing child is reported even when the root is
        // also of the wrong type.
        if (frameStack == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return new StackContainerBinding((LinearLayout) view, frameStack);
    }

    public static StackContainerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static StackContainerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the return value the layout root, which is what bind expects.
        View root = inflater.inflate(R.layout.stack_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public LinearLayout getRoot() {
        return root;
    }
}
