/*
 * The payload of the integrated-energy index response. It holds sales totals for the day, month,
 * year and overall, the saving and abatement figures, four lists for a chart (time, income,
 * expenditure, profit), and a breakdown of supply and consumption amounts. Every figure is a
 * String. When the four lists are read together by index, their lengths must match, but the class
 * stores them exactly as received.
 */
package com.torrelix.operation.bean;

import java.util.List;

public class IntegratedOperationData {
    private String siteId;
    /**
     * The four sales totals are kept as text. A caller that converts them to numbers must handle
     * null and non-numeric values itself.
     */
    private String daySaleTotal;
    private String monSaleTotal;
    private String yearSaleTotal;
    private String sumSaleamtTotal;
    // 节约能源
    private String saving;
    // 减排
    private String abatement;
    /**
     * Time points for the income, expenditure and profit series. Each of the four is a separate
     * list.
     */
    private List<String> time;
    private List<String> income;
    private List<String> expenditure;
    private List<String> profit;
    /**
     * The supply and consumption breakdown. It is null whenever it has not been set.
     */
    private IntegratedDetails details;

    public String getAbatement() {
        return abatement;
    }

    public String getDaySaleTotal() {
        return daySaleTotal;
    }

    public IntegratedDetails getDetails() {
        return details;
    }

    public List<String> getExpenditure() {
        return expenditure;
    }

    public List<String> getIncome() {
        return income;
    }

    public String getMonSaleTotal() {
        return monSaleTotal;
    }

    public List<String> getProfit() {
        return profit;
    }

    public String getSaving() {
        return saving;
    }

    public String getSiteId() {
        return siteId;
    }

    public String getSumSaleamtTotal() {
        return sumSaleamtTotal;
    }

    public List<String> getTime() {
        return time;
    }

    public String getYearSaleTotal() {
        return yearSaleTotal;
    }

    public void setAbatement(String abatement) {
        this.abatement = abatement;
    }

    public void setDaySaleTotal(String daySaleTotal) {
        this.daySaleTotal = daySaleTotal;
    }

    public void setDetails(IntegratedDetails details) {
        this.details = details;
    }

    public void setExpenditure(List<String> expenditure) {
        this.expenditure = expenditure;
    }

    public void setIncome(List<String> income) {
        this.income = income;
    }

    public void setMonSaleTotal(String monSaleTotal) {
        this.monSaleTotal = monSaleTotal;
    }

    public void setProfit(List<String> profit) {
        this.profit = profit;
    }

    public void setSaving(String saving) {
        this.saving = saving;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public void setSumSaleamtTotal(String sumSaleamtTotal) {
        this.sumSaleamtTotal = sumSaleamtTotal;
    }

    public void setTime(List<String> time) {
        this.time = time;
    }

    public void setYearSaleTotal(String yearSaleTotal) {
        this.yearSaleTotal = yearSaleTotal;
    }

    @Override
    public String toString() {
        return "IntegratedEnergyOperationData{" +
                "siteId='" + siteId + '\'' +
                ", daySaleTotal='" + daySaleTotal + '\'' +
                ", monSaleTotal='" + monSaleTotal + '\'' +
                ", yearSaleTotal='" + yearSaleTotal + '\'' +
                ", sumSaleamtTotal='" + sumSaleamtTotal + '\'' +
                ", saving='" + saving + '\'' +
                ", abatement='" + abatement + '\'' +
                ", time=" + time +
                ", income=" + income +
                ", expenditure=" + expenditure +
                ", profit=" + profit +
                ", details=" + details +
                '}';
    }

}
