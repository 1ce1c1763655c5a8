// Stand-in for BaseRecyclerViewAdapterHelper's AbstractExpandableItem: holds an expanded flag and a sub-item list.
package com.chad.library.adapter.base.entity;

import java.util.List;

/**
 * Unlike the library, this stub has no setSubItems or addSubItem, so only subclasses fill
 * mSubItems.
 */
public abstract class AbstractExpandableItem<T> implements IExpandable<T> {
    protected boolean mExpandable = false;
    protected List<T> mSubItems;

    @Override
    public boolean isExpanded() {
        return mExpandable;
    }

    @Override
    public void setExpanded(boolean expanded) {
        mExpandable = expanded;
    }

    @Override
    public List<T> getSubItems() {
        return mSubItems;
    }
}
