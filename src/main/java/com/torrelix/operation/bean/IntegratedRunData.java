/*
 * One category in the integrated-energy run response. It pairs the category name with a list of
 * IntegrateRunEnergy quantities, each having its own label, count and unit. The list stays null
 * until it is set, so callers must check it before looping.
 */
package com.torrelix.operation.bean;

import java.util.List;

public class IntegratedRunData {
    // 综合能源名称
    private String category;
    // 综合能源额外的数据
    private List<IntegrateRunEnergy> energy;

    public String getCategory() {
        return category;
    }

    public List<IntegrateRunEnergy> getEnergy() {
        return energy;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setEnergy(List<IntegrateRunEnergy> energy) {
        this.energy = energy;
    }

    @Override
    public String toString() {
        return "IntegratedRunData{" +
                "category='" + category + '\'' +
                ", energy=" + energy +
                '}';
    }
}
