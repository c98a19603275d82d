/*
 * Binds a single row whose LinearLayout root must contain a RelativeLayout with ID container;
 * inflate creates it detached, optionally adds it to a parent and calls bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitro.cal.R;

import androidx.viewbinding.ViewBindings;

public final class SimpleRowBinding {
    public final RelativeLayout horizontalItemContainer;
    public final LinearLayout rootView;

    public SimpleRowBinding(LinearLayout linearLayout, RelativeLayout relativeLayout) {
        this.rootView = linearLayout;
        this.horizontalItemContainer = relativeLayout;
    }

    public static SimpleRowBinding bind(View view) {
        // There is only one required child, so i never changes and the exception, if thrown,
        // always names container.
        int i = R.id.container;
        RelativeLayout relativeLayout = ViewBindings.findChildViewById(view, R.id.container);
        if (relativeLayout != null) {
            return new SimpleRowBinding((LinearLayout) view, relativeLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static SimpleRowBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static SimpleRowBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflated detached so the LinearLayout root is what bind receives; z true requires a
        // non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.list_layout, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }
}
