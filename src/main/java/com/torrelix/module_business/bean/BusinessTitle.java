/*
 * Defines a top-level, expandable header that groups energy rows under the company the energy was
 * bought from. Its buyEnergyInfoList is a plain field, separate from the sub-item list that
 * AbstractExpandableItem keeps. The rows shown on expand are therefore whatever has been added as
 * sub-items, not this field. isSell and isFirst are plain flags, false until set.
 */
package com.torrelix.module_business.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class BusinessTitle extends AbstractExpandableItem<BusinessEnergy> implements MultiItemEntity {
    private List<BusinessEnergy>            buyEnergyInfoList;//能源信息
    private String                          buyFromCompanyId;//	购入用能园区
    private String                          buyFromCompanyName;//	购入用能园区-
    private boolean isSell;
    private boolean isFirst;

    public List<BusinessEnergy> getBuyEnergyInfoList() {
        return buyEnergyInfoList;
    }

    public void setBuyEnergyInfoList(final List<BusinessEnergy> buyEnergyInfoList) {
        this.buyEnergyInfoList = buyEnergyInfoList;
    }

    public String getBuyFromCompanyId() {
        return buyFromCompanyId;
    }

    public void setBuyFromCompanyId(final String buyFromCompanyId) {
        this.buyFromCompanyId = buyFromCompanyId;
    }

    public String getBuyFromCompanyName() {
        return buyFromCompanyName;
    }

    public void setBuyFromCompanyName(final String buyFromCompanyName) {
        this.buyFromCompanyName = buyFromCompanyName;
    }

    /**
     * Item type 1 selects the header layout in the multi-type adapter; BusinessEnergy uses 2 and
     * BusinessLoadMore 4.
     */
    @Override
    public int getItemType() {
        return 1;
    }

    /**
     * Level 1 marks this header as the outermost expandable level, above BusinessEnergy's level 3.
     */
    @Override
    public int getLevel() {
        return 1;
    }

    public boolean isSell() {
        return isSell;
    }

    public void setSell(final boolean sell) {
        isSell = sell;
    }

    public boolean isFirst() {
        return isFirst;
    }

    public void setFirst(final boolean first) {
        isFirst = first;
    }
}
