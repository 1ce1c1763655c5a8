/*
 * A label and money pair used in both the supply list and the consumption list of
 * IntegratedDetails. money is kept as text, so callers must parse it before summing or comparing.
 */
package com.torrelix.operation.bean;

public class IntegratedSupply {
    private String label;
    private String money;

    public String getLabel() {
        return label;
    }

    public String getMoney() {
        return money;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    @Override
    public String toString() {
        return "IntegratedSupply{" +
                "label='" + label + '\'' +
                ", money='" + money + '\'' +
                '}';
    }
}
