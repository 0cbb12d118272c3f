// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served by any registry): an item that holds sub
// items, which BaseQuickAdapter.expand/collapse insert and remove after it.
package com.chad.library.adapter.base.entity;

import java.util.List;

public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    int getLevel();
}
