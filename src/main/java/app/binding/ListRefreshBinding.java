/*
 * Binds a fixed layout whose root is itself a SwipeRefreshLayout containing a LinearLayout, a
 * RecyclerView, an image view and six text views. inflate creates the tree and passes it to bind.
 * bind looks up the children in order, takes the refresh layout from the root by cast instead of
 * by id, and throws naming the first missing id. As a result, rootView and refreshLayout hold the
 * same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

public final class ListRefreshBinding {
    public final SwipeRefreshLayout rootView;

    public final LinearLayout listContainer;

    /**
     * The same object as rootView, obtained in bind by casting the root.
     */
    public final SwipeRefreshLayout refreshLayout;

    public final RecyclerView recyclerView;

    public final TextView titleView;

    public final TextView subtitleView;

    public final TextView dateView;

    public final TextView countView;

    public final TextView statusView;

    public final TextView footerView;

    /**
     * Each stored argument keeps its own name. rootView and refreshLayout both receive the root.
     */
    public ListRefreshBinding(SwipeRefreshLayout rootView, LinearLayout listContainer,
            SwipeRefreshLayout refreshLayout, RecyclerView recyclerView, SimpleDraweeView avatar,
            TextView titleView, TextView subtitleView, TextView dateView, TextView countView,
            TextView statusView, TextView footerView) {
        this.rootView = rootView;
        this.listContainer = listContainer;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.dateView = dateView;
        this.countView = countView;
        this.statusView = statusView;
        this.footerView = footerView;
    }

    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attach.
     */
    public static ListRefreshBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ListRefreshBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, and parent only supplies layout params. The add is done by
        // hand below.
        View root = inflater.inflate(2131558585, parent, false);
        // parent must be non-null when this is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ListRefreshBinding bind(View rootView) {
        // Each required child is looked up in turn; the first missing one breaks out to the error below.
        int id;
        missingId: {
            id = 2131362298;
            // This lookup runs before the root cast, so a root that lacks this child reports the
            // missing id even if it is not a SwipeRefreshLayout.
            LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
            if (listContainer == null) {
                break missingId;
            }

            // The root is cast instead of searched because findChildViewById looks only below the
            // root. A root of another type throws ClassCastException here, after the first lookup.
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

            id = 2131362586;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = 2131362667;
            // The generic result is cast to the image view class at assignment, so a view of
            // another class under this id throws ClassCastException.
            SimpleDraweeView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = 2131362822;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = 2131362835;
            TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            id = 2131362888;
            TextView dateView = ViewBindings.findChildViewById(rootView, id);
            if (dateView == null) {
                break missingId;
            }

            id = 2131362889;
            TextView countView = ViewBindings.findChildViewById(rootView, id);
            if (countView == null) {
                break missingId;
            }

            id = 2131362891;
            TextView statusView = ViewBindings.findChildViewById(rootView, id);
            if (statusView == null) {
                break missingId;
            }

            id = 2131362950;
            TextView footerView = ViewBindings.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }

            // The root is cast again and passed as both rootView and refreshLayout.
            return new ListRefreshBinding((SwipeRefreshLayout) rootView, listContainer,
                    refreshLayout, recyclerView, avatar, titleView, subtitleView, dateView,
                    countView, statusView, footerView);
        }
        // Reached only through a break. id holds the id whose lookup returned null, and its
        // resource name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
