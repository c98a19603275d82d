package model;

import java.util.List;

/**
 * An item that holds child items and can be shown expanded (children visible) or collapsed.
 */
public interface TreeItem {

    List<?> getChildItemList();

    boolean isExpanded();
}
