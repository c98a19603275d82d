package d5;

/**
 * A list that can move one of its items to another position and remove an item.
 */
public interface ReorderAndRemoveListener {

    /**
     * @return true if the item was moved.
     */
    boolean moveItem(int fromPosition, int toPosition);

    void removeItem(int position);
}
