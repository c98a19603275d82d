/*
 * Wraps a LinearLayout-rooted layout holding a SwipeRefreshLayout and a RecyclerView, and exposes
 * both as fields. inflate creates the tree, bind finds the refresh layout and then the list, and
 * the constructor stores them along with the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBindings;

public final class RefreshListBinding2 {
    public final LinearLayout rootView;
    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView list;

    public RefreshListBinding2(LinearLayout linearLayout, SwipeRefreshLayout swipeRefreshLayout, RecyclerView recyclerView) {
        rootView = linearLayout;
        this.refreshLayout = swipeRefreshLayout;
        this.list = recyclerView;
    }

    public static RefreshListBinding2 bind(View view) {
        // i tracks the current ID so the exception names whichever view was missing first. If the
        // refresh layout is absent, the list is never looked up.
        int i = 2131362309;
        SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(view, 2131362309);
        if (swipeRefreshLayout != null) {
            i = 2131362586;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, 2131362586);
            if (recyclerView != null) {
                return new RefreshListBinding2((LinearLayout) view, swipeRefreshLayout, recyclerView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static RefreshListBinding2 inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static RefreshListBinding2 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot false makes inflate return this layout's root for bind. When z is true,
        // viewGroup must be non-null because addView is called on it.
        View inflate = layoutInflater.inflate(2131558467, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
