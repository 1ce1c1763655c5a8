/*
 * A plain holder for one labelled quantity inside an integrated-energy run category: the label,
 * the energy type, the count and the unit. All four are Strings stored as received. A caller that
 * needs to do arithmetic on count must parse it and handle null or non-numeric text itself.
 */
package com.torrelix.operation.bean;

public class IntegrateRunEnergy {
    // 标签名称
    private String lable;
    /**
     * A type tag for this quantity. This class defines no fixed set of values for it.
     */
    private String energyType;
    // 数量
    private String count;
    // 单位
    private String unit;

    public String getCount() {
        return count;
    }

    public String getEnergyType() {
        return energyType;
    }

    public String getLable() {
        return lable;
    }

    public String getUnit() {
        return unit;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setEnergyType(String energyType) {
        this.energyType = energyType;
    }

    public void setLable(String lable) {
        this.lable = lable;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    @Override
    public String toString() {
        return "IntegrateRunEnergy{" +
                "lable='" + lable + '\'' +
                ", energyType='" + energyType + '\'' +
                ", count='" + count + '\'' +
                ", unit='" + unit + '\'' +
                '}';
    }
}
