package d5;

/**
 * A row that shows when it is being dragged and when the drag has settled.
 */
public interface DragHighlightListener {

    void onDragStarted();

    void onDragSettled();
}
