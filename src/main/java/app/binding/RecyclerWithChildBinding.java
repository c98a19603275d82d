/*
 * Binds compat_recycler_with_child, a LinearLayout with a header and a RecyclerView, where the
 * header is its own layout bound through ImageProgressBinding. bind finds the header view, hands
 * it to ImageProgressBinding.bind, then finds the list and builds this binding from the root, the
 * nested binding and the list.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.syvitro.cal.R;

import androidx.viewbinding.ViewBindings;

public final class RecyclerWithChildBinding {

    @NonNull

    public final LinearLayout rootView;
    /**
     * Nested binding for the header subtree; the header's own views are reached through this
     * object rather than through fields here.
     */
    @NonNull

    public final ImageProgressBinding headerBinding;
    @NonNull

    public final RecyclerView recyclerView;

    public RecyclerWithChildBinding(@NonNull LinearLayout rootView,
            @NonNull ImageProgressBinding header, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.headerBinding = header;
        this.recyclerView = recyclerView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull

    public static RecyclerWithChildBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Parent lends layout params only; the root is added to it by hand afterwards, which requires
     * a non-null parent.
     */
    @NonNull

    public static RecyclerWithChildBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        View root = inflater.inflate(R.layout.compat_recycler_with_child, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull

    public static RecyclerWithChildBinding bind(@NonNull View rootView) {

        int id;
        missingId:
        {
            // id is reassigned before each lookup so the error path can name the absent view.
            id = R.id.header;
            View header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            // The header is bound before the list lookup; anything thrown from
            // ImageProgressBinding.bind propagates directly, since only a break reaches the
            // missing-ID message below.
            ImageProgressBinding binding_header = ImageProgressBinding.bind(header);

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new RecyclerWithChildBinding((LinearLayout) rootView, binding_header,
                    recyclerView);
        }
        // For example, a layout without recycler_view produces a message ending in
        // id/recycler_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
