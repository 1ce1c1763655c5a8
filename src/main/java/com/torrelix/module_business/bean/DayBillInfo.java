/*
 * Holds one day's bill. Bought energy is grouped by source company as BusinessTitle entries, each
 * with its own energy rows, while sold energy is a flat list of BusinessEnergy rows. It also
 * carries the station's figures in an EssmbInfo and a page count.
 */
package com.torrelix.module_business.bean;

import com.torrelix.common.base.model.BaseBean;

import java.util.List;

public class DayBillInfo extends BaseBean<DayBillInfo> {
    private int                 allPage;
    /**
     * The buy side has two levels (company, then rows) but the sell side is flat, so code that
     * walks both must handle them differently.
     */
    private List<BusinessTitle> buyEnergyCompanyList;
    private EssmbInfo           essmbInfo;
    private List<BusinessEnergy> sellToEnergyInfoList;

    public int getAllPage() {
        return allPage;
    }

    public List<BusinessTitle> getBuyEnergyCompanyList() {
        return buyEnergyCompanyList;
    }

    public EssmbInfo getEssmbInfo() {
        return essmbInfo;
    }


    public List<BusinessEnergy> getSellToEnergyInfoList() {
        return sellToEnergyInfoList;
    }


    public void setAllPage(final int allPage) {
        this.allPage = allPage;
    }

    public void setBuyEnergyCompanyList(final List<BusinessTitle> buyEnergyCompanyList) {
        this.buyEnergyCompanyList = buyEnergyCompanyList;
    }

    public void setEssmbInfo(final EssmbInfo essmbInfo) {
        this.essmbInfo = essmbInfo;
    }


    public void setSellToEnergyInfoList(final List<BusinessEnergy> sellToEnergyInfoList) {
        this.sellToEnergyInfoList = sellToEnergyInfoList;
    }
}
