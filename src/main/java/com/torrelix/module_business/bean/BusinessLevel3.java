package com.torrelix.module_business.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Footer entry row of a section (type 3); type "expert" picks the expert icon.
 */
public class BusinessLevel3 implements MultiItemEntity {
    private String title;
    /**
     * Starts empty, not null, so comparing it with "expert" needs no null check. setType(null)
     * undoes that.
     */
    private String type = "";

    public BusinessLevel3(String title) {
        this.title = title;
    }

    @Override
    public int getItemType() {
        return 3;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
