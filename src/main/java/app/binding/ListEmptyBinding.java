/*
 * Binds a fixed layout with a RelativeLayout root holding a SwipeRefreshLayout, a LinearLayout, a
 * RecyclerView and a hint text view. inflate creates the tree and passes it to bind. bind finds
 * the four children in order and throws naming the first id it cannot find, so a binding it
 * returns has no null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

public final class ListEmptyBinding {
    public final RelativeLayout rootView;

    public final SwipeRefreshLayout refreshLayout;

    public final LinearLayout listEmptyContainer;

    public final RecyclerView recyclerView;

    public final TextView emptyText;

    /**
     * rlHaveData is stored as listEmptyContainer and tvHint as emptyText, and the other two
     * arguments keep their names.
     */
    public ListEmptyBinding(RelativeLayout rootView, SwipeRefreshLayout refreshLayout,
            LinearLayout rlHaveData, RecyclerView recyclerView, TextView tvHint) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.listEmptyContainer = rlHaveData;
        this.recyclerView = recyclerView;
        this.emptyText = tvHint;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attach.
     */
    public static ListEmptyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ListEmptyBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only, and attaching is done below.
        View root = inflater.inflate(2131558551, parent, false);
        // parent must be non-null when this is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ListEmptyBinding bind(View rootView) {
        // Each required child is looked up in turn; the first missing one breaks out to the error below.
        int id;
        missingId: {
            id = 2131362309;
            // Here the refresh layout sits below the root, so it is found by id like the other
            // children.
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = 2131362366;
            LinearLayout rlHaveData = ViewBindings.findChildViewById(rootView, id);
            if (rlHaveData == null) {
                break missingId;
            }

            id = 2131362590;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = 2131362863;
            TextView tvHint = ViewBindings.findChildViewById(rootView, id);
            if (tvHint == null) {
                break missingId;
            }

            // The RelativeLayout cast runs after every lookup, so a root of another type with all
            // four children throws ClassCastException here.
            return new ListEmptyBinding((RelativeLayout) rootView, refreshLayout, rlHaveData,
                    recyclerView, tvHint);
        }
        // id still holds the value set just before the failed lookup, and its resource name goes
        // into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
