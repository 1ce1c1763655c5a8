package com.torrelix.module_business.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Section heading row of the business lists (type 0).
 */
public class BusinessLevel0 implements MultiItemEntity {
    public String title;

    public BusinessLevel0(String title) {
        this.title = title;
    }

    @Override
    public int getItemType() {
        // Must stay distinct from the other row types, e.g. BusinessLevel3's 3.
        return 0;
    }
}
