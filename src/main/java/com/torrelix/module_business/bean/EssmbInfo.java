/*
 * Holds a station's daily summary: its id and name with the day's profit and gross profit rate,
 * each kept as a string.
 */
package com.torrelix.module_business.bean;

public class EssmbInfo {
    /**
     * Profit and rate arrive as strings, not numbers, so they must be parsed before any
     * arithmetic; a null or malformed value fails at that parse, not here.
     */
    private String dayGrossProfitRate;//总日毛利率
    private String dayProfit;//日利润
    private String energyStationId;//电站id
    private String energyStationName;//	电站名称

    public String getDayGrossProfitRate() {
        return dayGrossProfitRate;
    }

    public String getDayProfit() {
        return dayProfit;
    }

    public String getEnergyStationId() {
        return energyStationId;
    }

    public String getEnergyStationName() {
        return energyStationName;
    }

    public void setDayGrossProfitRate(final String dayGrossProfitRate) {
        this.dayGrossProfitRate = dayGrossProfitRate;
    }

    public void setDayProfit(final String dayProfit) {
        this.dayProfit = dayProfit;
    }

    public void setEnergyStationId(final String energyStationId) {
        this.energyStationId = energyStationId;
    }

    public void setEnergyStationName(final String energyStationName) {
        this.energyStationName = energyStationName;
    }
}
