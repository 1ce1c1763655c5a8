/*
 * The income block of the photovoltaic index response. It holds sales totals for the day, month,
 * year and overall, plus time and income lists for a curve. All values are Strings stored without
 * conversion.
 */
package com.torrelix.operation.bean;

import java.util.List;

public class PhoIncome {
    // 站点 ID
    private String siteId;
    private String daySaleTotal;
    private String monSaleTotal;
    private String yearSaleTotal;
    /**
     * The field is named sumSaleamtTotal, but its accessors are getSumSaleTotal and
     * setSumSaleTotal, and toString prints it as sumSaleTotal. Code reading the overall total
     * should go through those accessors.
     */
    private String sumSaleamtTotal;
    /**
     * Labels paired by index with income. Both lists are stored as given, so a caller plotting
     * them needs the two to be the same length.
     */
    private List<String> time;
    // 收益曲线
    private List<String> income;

    public String getDaySaleTotal() {
        return daySaleTotal;
    }

    public List<String> getIncome() {
        return income;
    }

    public String getMonSaleTotal() {
        return monSaleTotal;
    }

    public String getSiteId() {
        return siteId;
    }

    public String getSumSaleTotal() {
        return sumSaleamtTotal;
    }

    public List<String> getTime() {
        return time;
    }

    public String getYearSaleTotal() {
        return yearSaleTotal;
    }

    public void setDaySaleTotal(String daySaleTotal) {
        this.daySaleTotal = daySaleTotal;
    }

    public void setIncome(List<String> income) {
        this.income = income;
    }

    public void setMonSaleTotal(String monSaleTotal) {
        this.monSaleTotal = monSaleTotal;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public void setSumSaleTotal(String sumSaleTotal) {
        this.sumSaleamtTotal = sumSaleTotal;
    }

    public void setTime(List<String> time) {
        this.time = time;
    }

    public void setYearSaleTotal(String yearSaleTotal) {
        this.yearSaleTotal = yearSaleTotal;
    }

    @Override
    public String toString() {
        return "PhotovoltaicIncludeData{" +
                "siteId='" + siteId + '\'' +
                ", daySaleTotal='" + daySaleTotal + '\'' +
                ", monSaleTotal='" + monSaleTotal + '\'' +
                ", yearSaleTotal='" + yearSaleTotal + '\'' +
                ", sumSaleTotal='" + sumSaleamtTotal + '\'' +
                ", time=" + time +
                ", income=" + income +
                '}';
    }
}
