// Stand-in for BaseRecyclerViewAdapterHelper's MultiItemEntity: an item that names its own row type.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    /** The row type; BaseMultiItemQuickAdapter picks the layout registered for it. */
    int getItemType();
}
