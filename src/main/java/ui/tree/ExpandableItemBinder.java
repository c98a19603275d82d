/*
 * Extends ItemBinder with expand and collapse for TreeItem rows, reporting each change to an
 * ExpandListener by position. bind must run first so that position and item are set.
 */
package ui.tree;

import model.TreeItem;

/**
 * Binds an item of certain type to a view and handles expanding and collapsing of the item.
 */
public abstract class ExpandableItemBinder extends ItemBinder {
    /**
     * Stays -1 until bind is first called.
     */
    public int position = -1;
    public TreeItem item;
    public ExpandListener listener;
    @Override
    public void bind(Object item, int position) {
        this.position = position;
        // Any other item type leaves the previous item in place, which is null at first, and then
        // toggle does nothing.
        if (item instanceof TreeItem)
            this.item = (TreeItem) item;
    }
    public abstract void setExpanded(boolean expanded);

    public void expand() {
        // With no listener set, expand and collapse do nothing, not even setExpanded.
        if (listener != null) {
            setExpanded(true);
            listener.onExpand(position);
        }
    }

    public void collapse() {
        if (listener != null) {
            setExpanded(false);
            listener.onCollapse(position);
        }
    }

    public void toggle() {
        // Items without children are never toggled.
        if (item == null || item.getChildItemList() == null || item.getChildItemList().isEmpty()) {
            return;
        }

        // This class never sets the item's expanded flag; it only reads the flag to choose between
        // collapse and expand.
        if (getItem().isExpanded()) {
            collapse();
        } else {
            expand();
        }
    }

    public TreeItem getItem() {
        return item;
    }

    public void setListener(ExpandListener listener) {
        this.listener = listener;
    }

    public interface ExpandListener {
        void onExpand(int position);
        void onCollapse(int position);
    }
}
