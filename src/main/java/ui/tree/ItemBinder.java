package ui.tree;

import android.view.View;

/**
 * Binds an item of a certain type to a view.
 */
public abstract class ItemBinder<T> {
    /**
     * @return layout resource ID of the root view.
     */
    public abstract int getLayoutId();

    /**
     * Called when an item is ready to be bound.
     *
     * @param item    the bound item. This may be a plain reference to a POJO, or a {@link model.TreeItem} that wraps
     *                the POJO in a tree structure.
     * @param position the item position in the list
     */
    public abstract void bind(T item, int position);

    /**
     * Called when the root view of the item has been inflated.
     *
     * @param itemView the root view of the item
     */
    public abstract void bindView(View itemView);

    /**
     * Called once right after {@link #bindView(View)}.
     */
    public abstract void recycle();
}
