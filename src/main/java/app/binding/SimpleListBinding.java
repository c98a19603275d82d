/*
 * Binds a fixed layout whose root is a SwipeRefreshLayout wrapping a RecyclerView. inflate creates
 * it, and bind casts the root and finds the list, throwing if the list's id is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

public final class SimpleListBinding {
    public final SwipeRefreshLayout rootView;

    public final RecyclerView recyclerView;

    /**
     * The same object as rootView.
     */
    public final SwipeRefreshLayout refreshLayout;

    /**
     * The arguments arrive as srl and then rvAlbumList, the reverse of the field order, so callers
     * must keep that order.
     */
    public SimpleListBinding(SwipeRefreshLayout rootView, SwipeRefreshLayout srl,
            RecyclerView rvAlbumList) {
        this.rootView = rootView;
        this.recyclerView = rvAlbumList;
        this.refreshLayout = srl;
    }

    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    public static SimpleListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SimpleListBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // parent only shapes the root's layout params, and attaching is done below.
        View root = inflater.inflate(2131558587, parent, false);
        // parent must be non-null when this is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SimpleListBinding bind(View rootView) {
        // The root itself is the refresh layout; only the list has to be looked up.
        int id;
        missingId: {
            // A root of another type throws ClassCastException here, before the list is looked up.
            SwipeRefreshLayout srl = (SwipeRefreshLayout) rootView;

            id = 2131362586;
            RecyclerView rvAlbumList = ViewBindings.findChildViewById(rootView, id);
            if (rvAlbumList == null) {
                break missingId;
            }

            return new SimpleListBinding((SwipeRefreshLayout) rootView, srl, rvAlbumList);
        }
        // Reached only when the list lookup returns null, and id then holds the list's id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
