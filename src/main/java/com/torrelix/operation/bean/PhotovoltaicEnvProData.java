/*
 * The payload of the photovoltaic index call, split into three independent blocks: income totals
 * with their curve, cumulative environmental figures, and plan achievement. A block that is never
 * set stays null, so the result of each getter needs checking before use.
 */
package com.torrelix.operation.bean;

public class PhotovoltaicEnvProData {
    private PhoIncome phoIncome;
    private PhoEnvPro phoEnvPro;
    /**
     * The field is named phoPlanAchieve, while its type is PhoPlanAchieveData.
     */
    private PhoPlanAchieveData phoPlanAchieve;

    public PhoEnvPro getPhoEnvPro() {
        return phoEnvPro;
    }

    public PhoIncome getPhoIncome() {
        return phoIncome;
    }

    public PhoPlanAchieveData getPhoPlanAchieve() {
        return phoPlanAchieve;
    }

    public void setPhoEnvPro(PhoEnvPro phoEnvPro) {
        this.phoEnvPro = phoEnvPro;
    }

    public void setPhoIncome(PhoIncome phoIncome) {
        this.phoIncome = phoIncome;
    }

    public void setPhoPlanAchieve(PhoPlanAchieveData phoPlanAchieve) {
        this.phoPlanAchieve = phoPlanAchieve;
    }

    @Override
    public String toString() {
        return "PhotovoltaicEnvProData{" +
                "phoIncome=" + phoIncome +
                ", phoEnvPro=" + phoEnvPro +
                ", phoPlanAchieve=" + phoPlanAchieve +
                '}';
    }
}
