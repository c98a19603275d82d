/*
 * Binds a list screen made of a SwipeRefreshLayout and a RecyclerView under a LinearLayout root.
 * bind looks up refresh_layout then recycler and throws naming the first missing one; inflate
 * builds the layout detached, adds it to a parent if asked and binds it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syvitro.cal.R;

import androidx.viewbinding.ViewBindings;

public final class SwipeRecyclerBinding {
    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public final LinearLayout rootView;

    public SwipeRecyclerBinding(LinearLayout linearLayout, SwipeRefreshLayout swipeRefreshLayout, RecyclerView recyclerView) {
        this.rootView = linearLayout;
        this.refreshLayout = swipeRefreshLayout;
        this.recyclerView = recyclerView;
    }

    public static SwipeRecyclerBinding bind(View view) {
        // Lookups search the subtrees below the root, so recycler may sit inside the refresh
        // layout or beside it.
        int i = R.id.refresh_layout;
        SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(view, R.id.refresh_layout);
        if (swipeRefreshLayout != null) {
            i = R.id.recycler;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.recycler);
            if (recyclerView != null) {
                // The root is cast to LinearLayout without a check, so another root type throws
                // ClassCastException.
                return new SwipeRecyclerBinding((LinearLayout) view, swipeRefreshLayout, recyclerView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static SwipeRecyclerBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static SwipeRecyclerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Detached inflation returns the list root itself; when z is true, viewGroup must be
        // non-null.
        View inflate = layoutInflater.inflate(R.layout.list_layout2, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }
}
