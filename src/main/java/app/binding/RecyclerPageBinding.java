/*
 * Binds the recycler_page layout by looking up four required children under the root in order: a
 * FrameLayout, an ImageView, a SwipeRefreshLayout and a RecyclerView. The first one not found ends
 * the lookup with a NullPointerException naming its ID. Otherwise the root is cast to
 * RelativeLayout and wrapped. inflate produces the layout and routes its root through bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.syvitro.cal.R;

public final class RecyclerPageBinding {
    public final RelativeLayout root;
    /**
     * Frame found under R.id.contentFrame, received by the constructor as its overlay argument.
     */
    public final FrameLayout contentFrame;

    public RecyclerPageBinding(RelativeLayout root, FrameLayout overlay, ImageView backgroundImage, SwipeRefreshLayout swipeRefresh, RecyclerView list) {
        this.root = root;
        this.contentFrame = overlay;
    }

    public static RecyclerPageBinding bind(View view) {
        // id tracks the lookup in progress so the final throw reports the first missing view, e.g.
        // R.id.pic when contentFrame exists but pic does not.
        int id = R.id.contentFrame;
        FrameLayout overlay = ViewBindings.findChildViewById(view, R.id.contentFrame);
        if (overlay != null) {
            id = R.id.pic;
            ImageView backgroundImage = ViewBindings.findChildViewById(view, R.id.pic);
            if (backgroundImage != null) {
                id = R.id.refreshLayout;
                SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(view, R.id.refreshLayout);
                if (swipeRefresh != null) {
                    id = R.id.recyclerView;
                    RecyclerView list = ViewBindings.findChildViewById(view, R.id.recyclerView);
                    if (list != null) {
                        // Reached only when all four lookups returned views; the RelativeLayout
                        // cast of the root happens here and nowhere earlier.
                        return new RecyclerPageBinding((RelativeLayout) view, overlay, backgroundImage, swipeRefresh, list);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static RecyclerPageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RecyclerPageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout root rather than parent.
        View root = inflater.inflate(R.layout.recycler_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public RelativeLayout getRoot() {
        return root;
    }
}
