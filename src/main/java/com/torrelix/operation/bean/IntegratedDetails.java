/*
 * Groups two lists of label and money pairs from the integrated-energy index response: one for
 * energy supply and one for energy consumption. Both lists use the same IntegratedSupply type.
 * Each stays null unless it is set, so callers should check before iterating.
 */
package com.torrelix.operation.bean;

import java.util.List;

public class IntegratedDetails {
    // 能源供应
    private List<IntegratedSupply> energySupply;
    // 能源消费
    private List<IntegratedSupply> energyMoney;

    public List<IntegratedSupply> getEnergyMoney() {
        return energyMoney;
    }

    public List<IntegratedSupply> getEnergySupply() {
        return energySupply;
    }

    public void setEnergyMoney(List<IntegratedSupply> energyMoney) {
        this.energyMoney = energyMoney;
    }

    public void setEnergySupply(List<IntegratedSupply> energySupply) {
        this.energySupply = energySupply;
    }

    @Override
    public String toString() {
        return "IntegratedDetails{" +
                "energySupply=" + energySupply +
                ", energyMoney=" + energyMoney +
                '}';
    }
}
