/*
 * Represents one month in the bill history list: the month, its settlement-month id, and three
 * monthly totals for energy bought, spending on that energy and income from sales.
 */
package com.torrelix.module_business.bean;

import java.math.BigDecimal;

public class HistoryBillItem {
    private String inMonth;//	账单月份
    /**
     * Each total is an exact BigDecimal and stays null until set, so display and summing code must
     * handle a missing total.
     */
    private BigDecimal monBuyTotal;//	月购入能源总费用
    private BigDecimal monExpenditureTotal;//	月购入能源支出总费用
    private BigDecimal monProfitTotal;//	该月售出能源总收入
    private String settleMonthId;//	结算月ID

    public String getInMonth() {
        return inMonth;
    }

    public BigDecimal getMonBuyTotal() {
        return monBuyTotal;
    }

    public BigDecimal getMonExpenditureTotal() {
        return monExpenditureTotal;
    }

    public BigDecimal getMonProfitTotal() {
        return monProfitTotal;
    }

    public String getSettleMonthId() {
        return settleMonthId;
    }

    public void setInMonth(final String inMonth) {
        this.inMonth = inMonth;
    }

    public void setMonBuyTotal(final BigDecimal monBuyTotal) {
        this.monBuyTotal = monBuyTotal;
    }

    public void setMonExpenditureTotal(final BigDecimal monExpenditureTotal) {
        this.monExpenditureTotal = monExpenditureTotal;
    }

    public void setMonProfitTotal(final BigDecimal monProfitTotal) {
        this.monProfitTotal = monProfitTotal;
    }

    public void setSettleMonthId(final String settleMonthId) {
        this.settleMonthId = settleMonthId;
    }
}
