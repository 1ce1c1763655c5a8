/*
 * Cumulative environmental figures from the photovoltaic index response: the coSum, coalSum, noSum
 * and soSum totals. Each is stored as a String, exactly as received. A caller that adds or formats
 * these values must parse them and deal with null itself.
 */
package com.torrelix.operation.bean;

public class PhoEnvPro {
    // 累计碳减排
    private String coSum;
    // 累计节约标准煤
    private String coalSum;
    /**
     * Unlike the other three fields, this one has no label here. It is carried and printed
     * alongside them.
     */
    private String noSum;
    // 累计二氧化硫减排
    private String soSum;

    public String getCoSum() {
        return coSum;
    }

    public String getCoalSum() {
        return coalSum;
    }

    public String getNoSum() {
        return noSum;
    }

    public String getSoSum() {
        return soSum;
    }

    public void setCoSum(String coSum) {
        this.coSum = coSum;
    }

    public void setCoalSum(String coalSum) {
        this.coalSum = coalSum;
    }

    public void setNoSum(String noSum) {
        this.noSum = noSum;
    }

    public void setSoSum(String soSum) {
        this.soSum = soSum;
    }

    @Override
    public String toString() {
        return "PhotovoltaicEnvProData{" +
                "coSum='" + coSum + '\'' +
                ", soSum='" + soSum + '\'' +
                ", noSum='" + noSum + '\'' +
                ", coalSum='" + coalSum + '\'' +
                '}';
    }
}
