package drag;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Drag-to-reorder for a list whose adapter implements DragDismissListener. Rows move up and down;
 * drags are started by the caller (ItemTouchHelper.startDrag), not by a long press here. When a
 * dragged row is dropped, the OnDragFinishListener is told.
 */
public class ItemDragCallback extends ItemTouchHelper.Callback {

    public interface DragDismissListener {
        void moveItem(int fromPosition, int toPosition);

        void dismissItem(int position);
    }

    public interface OnDragFinishListener {
        void onDragFinished();
    }

    private final DragDismissListener listener;
    private OnDragFinishListener onDragFinishListener;

    public ItemDragCallback(DragDismissListener listener) {
        this.listener = listener;
    }

    public void setOnDragFinishListener(OnDragFinishListener onDragFinishListener) {
        this.onDragFinishListener = onDragFinishListener;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        listener.moveItem(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        listener.dismissItem(viewHolder.getAdapterPosition());
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (onDragFinishListener != null) {
            onDragFinishListener.onDragFinished();
        }
    }
}
