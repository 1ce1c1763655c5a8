/*
 * Holds one page of bill history: the page number, the total number of pages and the
 * HistoryBillItem rows on this page.
 */
package com.torrelix.module_business.bean;

import com.torrelix.common.base.model.BaseBean;

import java.util.List;

public class HistoryBillListEntity extends BaseBean<HistoryBillListEntity> {
    /**
     * Both page numbers default to 0 until set, so an entity whose setters were never called reads
     * as page 0 of 0.
     */
    private int currentPage;
    private List<HistoryBillItem> energyStationSettleMonthList;
    private int totalPage;

    public int getCurrentPage() {
        return currentPage;
    }

    public List<HistoryBillItem> getEnergyStationSettleMonthList() {
        return energyStationSettleMonthList;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setCurrentPage(final int currentPage) {
        this.currentPage = currentPage;
    }

    public void setEnergyStationSettleMonthList(final List<HistoryBillItem> energyStationSettleMonthList) {
        this.energyStationSettleMonthList = energyStationSettleMonthList;
    }

    public void setTotalPage(final int totalPage) {
        this.totalPage = totalPage;
    }
}
