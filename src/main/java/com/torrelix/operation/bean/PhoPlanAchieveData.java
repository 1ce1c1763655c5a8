/*
 * Plan-achievement figures from the photovoltaic index response. It holds the achieved amount and
 * the achievement ratio, once for the month and once for the year. All four are Strings with no
 * conversion. Whether a rate carries a percent sign or is a plain number depends entirely on the
 * text the server sends, so display code must parse accordingly.
 */
package com.torrelix.operation.bean;

public class PhoPlanAchieveData {
    // 月计划达成
    private String monthAchieve;
    // 月达成占比
    private String monthRate;
    // 年计划达成
    private String yearAchieve;
    // 年达成占比
    private String yearRate;

    public String getMonthAchieve() {
        return monthAchieve;
    }

    public String getMonthRate() {
        return monthRate;
    }

    public String getYearAchieve() {
        return yearAchieve;
    }

    public String getYearRate() {
        return yearRate;
    }

    public void setMonthAchieve(String monthAchieve) {
        this.monthAchieve = monthAchieve;
    }

    public void setMonthRate(String monthRate) {
        this.monthRate = monthRate;
    }

    public void setYearAchieve(String yearAchieve) {
        this.yearAchieve = yearAchieve;
    }

    public void setYearRate(String yearRate) {
        this.yearRate = yearRate;
    }

    @Override
    public String toString() {
        return "PhoPlanAchieveData{" +
                "monthAchieve='" + monthAchieve + '\'' +
                ", monthRate='" + monthRate + '\'' +
                ", yearAchieve='" + yearAchieve + '\'' +
                ", yearRate='" + yearRate + '\'' +
                '}';
    }
}
