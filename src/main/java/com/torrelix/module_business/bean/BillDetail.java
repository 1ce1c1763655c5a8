/*
 * Holds one month's bill: the energy bought and the energy sold, each as a list of BusinessEnergy
 * rows, with the month's profit, the settlement-month id and a page count. Each field stays null,
 * or zero for allPage, until its setter runs.
 */
package com.torrelix.module_business.bean;

import com.torrelix.common.base.model.BaseBean;

import java.math.BigDecimal;
import java.util.List;

public class BillDetail extends BaseBean<BillDetail> {
    private int allPage;
    /**
     * Bought rows here and sold rows below share the BusinessEnergy type, so only the list a row
     * sits in tells the two sides apart unless isBuy is set on it.
     */
    private List<BusinessEnergy> buyEnergyInfoList;
    private String inMonth;
    /**
     * Kept as BigDecimal so the profit stays exact; it is null until set, so check it before any
     * arithmetic.
     */
    private BigDecimal monthProfit;
    private List<BusinessEnergy> sellToEnergyInfoList;
    private String settleMonthId;

    public int getAllPage() {
        return allPage;
    }

    public List<BusinessEnergy> getBuyEnergyInfoList() {
        return buyEnergyInfoList;
    }

    public String getInMonth() {
        return inMonth;
    }
    public BigDecimal getMonthProfit() {
        return monthProfit;
    }

    public List<BusinessEnergy> getSellToEnergyInfoList() {
        return sellToEnergyInfoList;
    }

    public String getSettleMonthId() {
        return settleMonthId;
    }

    public void setAllPage(int allPage) {
        this.allPage = allPage;
    }

    public void setBuyEnergyInfoList(List<BusinessEnergy> buyEnergyInfoList) {
        this.buyEnergyInfoList = buyEnergyInfoList;
    }

    public void setInMonth(String inMonth) {
        this.inMonth = inMonth;
    }

    public void setMonthProfit(BigDecimal monthProfit) {
        this.monthProfit = monthProfit;
    }

    public void setSellToEnergyInfoList(List<BusinessEnergy> sellToEnergyInfoList) {
        this.sellToEnergyInfoList = sellToEnergyInfoList;
    }

    public void setSettleMonthId(String settleMonthId) {
        this.settleMonthId = settleMonthId;
    }
}
