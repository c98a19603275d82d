package ui.tree;

import android.util.SparseArray;

/**
 * Maps items to their item view type indices.
 */
public class ItemTypeRegistry {
    public SparseArray<Object> types = new SparseArray<>();

    /**
     * @return the view type index of the given object, registering it if it is new.
     */
    public int indexFor(Object objectClass) {
        // indexOfValue compares by reference, so equal but distinct objects get separate indices.
        int index = types.indexOfValue(objectClass);
        if (index == -1) {
            // Keys stay dense from 0, so the third distinct object gets 2.
            index = types.size();
            types.put(index, objectClass);
        }
        return index;
    }

}
