/*
 * Defines a list row that carries only a title, with item type 4 so a multi-type adapter gives it
 * a layout of its own, apart from the header and energy rows.
 */
package com.torrelix.module_business.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class BusinessLoadMore implements MultiItemEntity {
    private String              title;

    public BusinessLoadMore(final String title) {
        this.title = title;
    }

    @Override
    public int getItemType() {
        return 4;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(final String title) {
        this.title = title;
    }
}
