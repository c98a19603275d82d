/*
 * Holds one inflated item view for a RecyclerView and the ItemBinder it was built with. The
 * constructor inflates the binder's layout, makes the root clickable, then calls bindView and
 * recycle once on that view.
 */
package ui.tree;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A view holder of a specific view with a bound {@link ItemBinder}.
 */
public class BinderViewHolder extends RecyclerView.ViewHolder {

    public ItemBinder<Object> binder;

    public BinderViewHolder(Context context, ViewGroup parent, ItemBinder<Object> binder) {
        // attachToRoot is false because RecyclerView adds the view itself; parent only supplies
        // layout params.
        super(LayoutInflater.from(context).inflate(binder.getLayoutId(), parent, false));
        itemView.setClickable(true);
        this.binder = binder;
        this.binder.bindView(itemView);
        this.binder.recycle();
    }

    public ItemBinder<Object> getBinder() {
        return binder;
    }
}
