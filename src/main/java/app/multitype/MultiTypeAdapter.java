package app.multitype;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ui.tree.BinderViewHolder;
import ui.tree.ExpandableItemBinder;
import ui.tree.ItemBinder;
import ui.tree.ItemTypeRegistry;

/**
 * RecyclerView adapter over a list of items of several types. Each item's type object (from
 * getItemType) becomes a view type, and createBinder gives the binder that shows items of that
 * type. Expandable binders report expand and collapse to the ItemChangeListener.
 */
public abstract class MultiTypeAdapter extends RecyclerView.Adapter<BinderViewHolder> {

    public interface ItemChangeListener {
        void onExpand(int position);

        void onCollapse(int position);
    }

    private final List<?> items;
    private final ItemTypeRegistry typeRegistry = new ItemTypeRegistry();
    private ItemChangeListener itemChangeListener;

    public MultiTypeAdapter(List<?> items) {
        this.items = items;
    }

    /**
     * @return the type object of the item; items with equal type objects share a binder kind.
     */
    public abstract Object getItemType(Object item);

    /**
     * @return a new binder for items of the given type.
     */
    public abstract ItemBinder<Object> createBinder(Object type);

    public void setItemChangeListener(ItemChangeListener itemChangeListener) {
        this.itemChangeListener = itemChangeListener;
    }

    @Override
    public int getItemViewType(int position) {
        return typeRegistry.indexFor(getItemType(items.get(position)));
    }

    @NonNull
    @Override
    public BinderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemBinder<Object> binder = createBinder(typeRegistry.types.get(viewType));
        if (binder instanceof ExpandableItemBinder) {
            ((ExpandableItemBinder) binder).setListener(new ExpandableItemBinder.ExpandListener() {
                @Override
                public void onExpand(int position) {
                    notifyItemChanged(position);
                    if (itemChangeListener != null) {
                        itemChangeListener.onExpand(position);
                    }
                }

                @Override
                public void onCollapse(int position) {
                    notifyItemChanged(position);
                    if (itemChangeListener != null) {
                        itemChangeListener.onCollapse(position);
                    }
                }
            });
        }
        return new BinderViewHolder(parent.getContext(), parent, binder);
    }

    @Override
    public void onBindViewHolder(@NonNull BinderViewHolder holder, int position) {
        holder.getBinder().bind(items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
