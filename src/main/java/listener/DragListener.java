package listener;

/**
 * Told about the drag state of a picture in a picture grid: whether a drag is going on, and
 * whether it has finished.
 */
public interface DragListener {

    void onDragFinished(boolean finished);

    void onDragging(boolean dragging);
}
